/*
 * Receives the full list of checked voicemail ids after each selection change.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import java.util.List;

public interface CheckedChangeListener {
    void onCheckedChange(List<String> voicemailIds);
}
