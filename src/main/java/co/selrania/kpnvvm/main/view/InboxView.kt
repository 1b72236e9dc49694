/*
 * A RecyclerView that animates layout changes inside its rows when they expand or collapse.
 * onExpandCollapse starts a delayed AutoTransition on every attached row. addView ends any pending
 * transition on a row before attaching it, so a re-added row starts from its settled layout.
 */
package co.selrania.kpnvvm.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import co.selrania.android.ui.util.children

class InboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun addView(child: View, index: Int) {
        // The cast requires every child to be a ViewGroup; any other child throws
        // ClassCastException.
        TransitionManager.endTransitions(child as ViewGroup)
        super.addView(child, index)
    }

    fun onExpandCollapse() {
        children().forEach { v ->
            val container = v as ViewGroup
            TransitionManager.beginDelayedTransition(
                container,
                AutoTransition().setOrdering(TransitionSet.ORDERING_TOGETHER)
            )
        }
    }
}
