/*
 * A source-retained annotation type used only as a namespace for the mailbox list screen. Its int
 * constants pick which list the screen shows, and its nested View and Presenter interfaces split
 * the screen into a display side and a logic side that reacts to user actions.
 */
package co.selrania.kpnvvm.main;

import androidx.fragment.app.FragmentActivity;

import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * It is called Mailbox but it's about the mailbox list activity.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Mailbox {

    /**
     * Mailbox type values that the presenter compares against; MainPresenter acts only on these
     * two, and any other value leaves its type-dependent methods doing nothing.
     */
    int INBOX = 0;
    int TRASH = 1;

    interface View {
        void showForegroundLoading();
        void showBackgroundLoading(boolean enabled);
        void showData(List<Voicemail> list);
        void showEmpty();
        void showNoInternet();
        void showAuthenticationError();
        void showErrorMessage();
    }

    interface Presenter {
        int getMailboxType();
        void loadMessages();
        void loadLocalMessages();
        void reloadMessages();
        void onRequestContactsPermission(FragmentActivity fragmentActivity, Runnable callback);
        void onCleanTrash();
        void onMessageDeleted();
        void onShareMessage(Voicemail voicemail);
        void onShowMessageOptions(VoicemailAudioPlayerLayout voicemailAudioPlayerLayout);
        void onRecallMessage(Voicemail voicemail);
        void onDeleteMessage(Voicemail voicemail);
        void onPermanentlyDeleteMessage(Voicemail voicemail);
    }

}
