/*
 * Snackbar that shows an error string resource and a try-again button; tapping the button
 * dismisses the snackbar and then runs the callback set through onTryAgain.
 */
package co.selrania.kpnvvm.main.view.snackbar

import android.content.Context
import android.view.View
import android.widget.TextView

import co.selrania.kpnvvm.R

class ErrorActionSnackBar(context: Context,
                          private val errorTextId: Int): VoicemailCustomSnackBar(context) {

    /**
     * Defaults to a no-op, so until a callback is set the button only dismisses.
     */
    private var onTryAgain: () -> Unit = {}

    override fun withCustomView(view: View) {
        view.findViewById<View>(R.id.btn_try_again).setOnClickListener {
            snackbar.dismiss()
            onTryAgain()
        }

        view.findViewById<TextView>(R.id.txt_error_message).setText(errorTextId)
    }

    override fun getCustomView(): Int {
        return R.layout.snack_bar_error_action
    }

    fun onTryAgain(onTryAgain: () -> Unit) {
        this.onTryAgain = onTryAgain
    }
}
