package co.selrania.android.ui.util

import android.view.View
import android.view.ViewGroup

/**
 * The child views of this group, in order.
 */
fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }
