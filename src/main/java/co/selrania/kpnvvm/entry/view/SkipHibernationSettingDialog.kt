/*
 * Shows a two-button confirmation alert. The positive button runs the callback given to the
 * constructor, and the negative button has no listener, so it only dismisses the dialog.
 */
package co.selrania.kpnvvm.entry.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.selrania.kpnvvm.R

/**
 * Offers to skip the hibernation setting; [onConfirm] runs when the user confirms.
 */
class SkipHibernationSettingDialog(private val onConfirm: () -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return AlertDialog.Builder(requireContext())
                .setMessage(R.string.alert_skip_hibernation_body)
                .setPositiveButton(R.string.alert_confirm) { _, _ -> onConfirm() }
                .setNegativeButton(R.string.alert_cancel, null)
                .create()
    }
}
