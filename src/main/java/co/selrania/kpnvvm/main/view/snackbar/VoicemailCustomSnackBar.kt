/*
 * Base for the app's snackbars: construction sets up a CustomSnackbar with the subclass's
 * duration, layout and view binding, and show displays it.
 */
package co.selrania.kpnvvm.main.view.snackbar

import android.content.Context
import android.view.View

import androidx.annotation.LayoutRes

import com.kishandonga.csbx.CustomSnackbar

abstract class VoicemailCustomSnackBar(context: Context) {

    val snackbar: CustomSnackbar = CustomSnackbar(context)

    /**
     * getDuration and getCustomView run here before subclass property initializers, so their
     * overrides must not rely on subclass fields.
     */
    init {
        snackbar.duration(getDuration())
        snackbar.customView(getCustomView())
        snackbar.withCustomView { withCustomView(it) }
    }

    fun show() {
        snackbar.show()
    }

    abstract fun withCustomView(view: View)

    @LayoutRes
    abstract fun getCustomView(): Int

    open fun getDuration(): Int {
        return 0
    }
}
