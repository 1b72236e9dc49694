/*
 * Snackbar that shows one string resource on the snackbar_simple layout in its default style. With
 * isError true it also recolours the side strip, container background and status icon to the
 * caution look.
 */
package co.selrania.kpnvvm.main.view.snackbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.selrania.kpnvvm.R

class SimpleSnackBar(private val context: Context,
                     private val textId: Int,
                     private val isError: Boolean = false) : VoicemailCustomSnackBar(context) {

    override fun withCustomView(view: View) {
        view.findViewById<TextView>(R.id.txt_snack_bar_success_message).setText(textId)
        // Only the error case touches these views; otherwise they keep the styling they were
        // inflated with.
        if (isError) {
            view.findViewById<View>(R.id.side_view).setBackgroundColor(ContextCompat.getColor(context, R.color.cautionFull))
            view.findViewById<LinearLayout>(R.id.container)
                    .setBackgroundResource(R.drawable.caution_rounded_bg)
            val icon = view.findViewById<ImageView>(R.id.icon_status)
            icon.setImageResource(R.drawable.ico_warning)
            // Tints the warning icon with the same caution colour used for the side strip.
            icon.setColorFilter(ContextCompat.getColor(context, R.color.cautionFull))
        }
    }

    override fun getCustomView(): Int {
        return R.layout.snackbar_simple
    }
}
