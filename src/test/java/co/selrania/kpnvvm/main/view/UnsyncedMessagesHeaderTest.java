/*
 * Stores SYNC SMS messages by handing the platform's new-message SMS to the app, then binds an
 * UnsyncedMessagesLayout from what the mailbox kept. One test covers the single-message form.
 * Another covers the count form, followed by the refresh that syncs the announced voicemails. A
 * third checks that VoicemailAdapter swaps a new header into position 0. WorkManager is given an
 * executor that runs no work, so the only sync is the one a test starts.
 */
package co.selrania.kpnvvm.main.view;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.authentication.model.pojo.Sms;
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms;
import co.selrania.kpnvvm.core.utils.DurationFormatter;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.core.utils.TimestampFormatter;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.presenter.MainPresenter;
import co.selrania.kpnvvm.main.view.mailbox.UnsyncedMessagesLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAdapter;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Date;

/**
 * The unsynced-messages header from the SYNC SMS that SmsHandler stored, built and bound as the
 * inbox does it (MainActivity.updateAdapter, which the decommissioning check keeps from running).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnsyncedMessagesHeaderTest {
    /**
     * Fixed so the expected time text can be formatted from the same value.
     */
    private static final long DATE = 1_700_000_000_000L;

    @Rule
    public SyncedInboxRule vvm = new SyncedInboxRule();

    private TrashActivity mHost;
    private UnsyncedMessagesLayout mHeader;

    @Before
    public void setUp() {
        // SmsHandler schedules a sync through WorkManager; here that work is held, and the
        // header's tap syncs instead
        try {
            // An executor that drops every task keeps the scheduled sync from running. WorkManager
            // throws IllegalStateException on a second initialize in the same process.
            WorkManager.initialize(vvm.app, new Configuration.Builder().setExecutor(work -> { }).build());
        } catch (IllegalStateException alreadyInitialized) {
            // an earlier test of this run set it up
        }
        mHost = Robolectric.buildActivity(TrashActivity.class).setup().get();
        // Inflated without a parent; each test binds or attaches it itself.
        mHeader = (UnsyncedMessagesLayout) LayoutInflater.from(mHost).inflate(R.layout.main_li_unsyncedmessage, null);
    }

    /**
     * Puts the voicemail on the platform and hands on the SMS announcing its uid, which the app
     * stores as unsynced. The uid is returned.
     */
    private long announce(String sender, int seconds) {
        long uid = vvm.platform.addVoicemail(MSISDN, sender, seconds, new Date(DATE));
        vvm.handOn(vvm.platform.newMessageSms(MSISDN, uid));
        return uid;
    }

    private String text(int id) {
        return ((TextView) mHeader.findViewById(id)).getText().toString();
    }

    @Test
    public void oneMessageShowsSenderDateAndLength() {
        announce("0201234567", 42);

        assertEquals(1, vvm.mailbox().getUnsyncedMessageCount());
        // The stored latest message is raw SMS text; parsing it yields the SyncSms the header
        // binds, with sender, date and length.
        mHeader.bindSingle((SyncSms) Sms.parse(vvm.mailbox().getLatestUnsyncedMessage()));

        assertEquals(SenderFormatter.privacyAwareFormat(mHost, "0201234567"), text(R.id.txtContact));
        assertEquals(TimestampFormatter.formatCreated(mHost, DATE), text(R.id.txtTime));
        assertEquals(DurationFormatter.format(42), text(R.id.txtDuration));
        assertEquals(mHost.getString(R.string.main_detail_unsyncedmessage_body_single), text(R.id.txtPhonetype));
    }

    @Test
    public void aNewHeaderTakesTheShownOnesPlace() {
        RecyclerView list = new RecyclerView(mHost);
        list.setLayoutManager(new LinearLayoutManager(mHost));
        // The list is empty, so the header is the only row and sits at position 0.
        VoicemailAdapter adapter = new VoicemailAdapter(mHost, null, new ArrayListObservable<>(new ArrayList<>()));
        adapter.setHeader(mHeader);
        list.setAdapter(adapter);
        mHost.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        View next = LayoutInflater.from(mHost).inflate(R.layout.main_li_unsyncedmessage, null);

        // After the swap and another looper run, position 0 holds the new view itself, not the old
        // header.
        adapter.setHeader(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(next, list.getLayoutManager().findViewByPosition(0));
    }

    @Test
    public void severalShowTheCountAndATapSyncsThem() {
        announce("0201234567", 42);
        announce("0301234567", 7);

        mHeader.bindMultiple(vvm.mailbox().getUnsyncedMessageCount());
        // The count text is compared as literal English, so the test expects the default
        // resources.
        assertEquals("2 new voicemails", text(R.id.txtContact));
        assertEquals(mHost.getString(R.string.main_detail_unsyncedmessage_body_multiple), text(R.id.txtPhonetype));

        // the header's tap is the inbox's refresh
        new MainPresenter(mHost, Mailbox.INBOX, mHost.mMailbox, mHost.mVoicemailClient, mHost.mFileStore,
                mHost.mContactService, mHost).reloadMessages();
        PlatformRule.await(() -> vvm.mailbox().getUnsyncedMessageCount() == 0);
        assertEquals(2, vvm.mailbox().getLocalVoicemails().size());
    }
}
