package co.selrania.kpnvvm.main.view;

import static co.selrania.omtp.sms.service.SmsMessagingImplKt.INTENT_FILTER;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.model.database.DatabaseManager;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import vvmplatform.VoicemailPlatform;

/**
 * The platform rule with the subscriber activated, and voicemails put on the platform and synced
 * into the app's own store on demand.
 */
public class SyncedInboxRule extends PlatformRule {
    public static final String[] SENDERS = {"0201234567", "0301234567", "0401234567"};

    @Override
    protected void before() throws Throwable {
        super.before();
        try {
            platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
            handOn(platform.receiveSms(MSISDN, "Activate:pv=13;ct=6;pt=1;//VVM:"));
            await(() -> client().hasActivation());
        } catch (Throwable failed) {
            after();
            throw failed;
        }
    }

    /** What lives as long as the process, here the test: database manager, WorkManager, SMS listener. */
    @Override
    protected void after() {
        DatabaseManager.sDefaultDB = null;
        WorkManagerImpl.setDelegate(null);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(app.mOmtpProvider.mSmsMessaging);
        super.after();
    }

    /**
     * Gives the app an SMS of the platform as BinarySmsReceiver hands one on, by the local
     * broadcast SmsMessagingImpl listens to (the phone network's delivery leg is left out here).
     */
    public void handOn(VoicemailPlatform.Sms sms) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(INTENT_FILTER).putExtra("message", sms.body));
        idle();
    }

    /** Voicemails from the first count senders, a minute apart, synced in; newest first. */
    public List<Voicemail> sync(int count) {
        for (int i = 0; i < count; i++) {
            platform.addVoicemail(MSISDN, SENDERS[i], 10 + i, new Date(1_700_000_000_000L + i * 60_000L));
        }
        await(mailbox().syncAllVoicemails().test()).assertComplete();
        return mailbox().getLocalVoicemails();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife's click listeners take the next one only after the main looper ran. */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** The row at an adapter position of a laid-out list. */
    public static VoicemailLayout row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (VoicemailLayout) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's player, expanding the row first when it is closed. */
    public static VoicemailAudioPlayerLayout player(VoicemailLayout row) {
        if (row.findViewById(R.id.btn_playpause) == null || !row.findViewById(R.id.btn_playpause).isShown()) {
            click(row.findViewById(R.id.btn_expand));
        }
        View view = row.findViewById(R.id.btn_playpause);
        while (!(view instanceof VoicemailAudioPlayerLayout)) {
            view = (View) view.getParent();
        }
        return (VoicemailAudioPlayerLayout) view;
    }

    /** Opens the player's overflow menu and picks an item of it. */
    public static void pick(VoicemailAudioPlayerLayout player, int itemId) {
        click(player.findViewById(R.id.btn_overflow));
        player.onMenuItemClick(player.mPopupMenu.getMenu().findItem(itemId));
        idle();
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
