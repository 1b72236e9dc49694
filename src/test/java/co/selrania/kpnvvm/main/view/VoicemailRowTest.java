/*
 * Exercises inbox rows inside a set-up TrashActivity whose list an inbox MainPresenter fills.
 * Three voicemails are synced through SyncedInboxRule, and the Contacts provider supplies one
 * phone contact. The rule's helpers lay out rows, open them with player and run overflow items
 * through pick, running the main looper between steps. Tests read the row's views, the intents the
 * host started, the audio and notification services, the local repository and the platform's INBOX
 * flags. Sync returns newest first while the senders were added oldest first, so row 0 is
 * 0401234567, row 1 is 0301234567 and row 2 is 0201234567.
 */
package co.selrania.kpnvvm.main.view;

import static co.selrania.kpnvvm.main.view.SyncedInboxRule.click;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.confirm;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.pick;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.player;
import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.presenter.MainPresenter;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout;
import co.selrania.kpnvvm.platform.PlatformRule;
import co.selrania.kpnvvm.settings.service.SettingsService;

import jakarta.mail.Flags;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Inbox rows, their player and actions, hosted in the trash screen (same adapter, rows and player)
 * and driven by a MainPresenter with Mailbox.INBOX.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VoicemailRowTest {
    @Rule
    public SyncedInboxRule vvm = new SyncedInboxRule();

    private List<Voicemail> mVoicemails;
    private TrashActivity mHost;

    /** The phone's contacts: one, for the oldest voicemail's sender. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("0201234567".equals(uri.getLastPathSegment())) {
                cursor.newRow().add(PhoneLookup.PHOTO_ID, -1).add(PhoneLookup.DISPLAY_NAME, "Ann Example")
                        .add(PhoneLookup._ID, 7).add(PhoneLookup.TYPE, Phone.TYPE_MOBILE);
            }
            return cursor;
        }

        /**
         * Creation succeeds and every write operation changes nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Contact lookups need this permission; the provider is then registered under the contacts
        // authority so the app's queries reach it.
        shadowOf(vvm.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Synced before the host and presenter are built, so loadLocalMessages finds all three.
        mVoicemails = vvm.sync(3);
        // Gives every source a 12 second duration, long enough for the seek to 5 seconds in the
        // play test.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
        mHost = Robolectric.buildActivity(TrashActivity.class).setup().get();
        // The host is the presenter's view, so loadLocalMessages shows the three inbox voicemails
        // in the host's list. Each row then gets this presenter, so its actions act on the inbox.
        MainPresenter inbox = new MainPresenter(mHost, Mailbox.INBOX, mHost.mMailbox, mHost.mVoicemailClient,
                mHost.mFileStore, mHost.mContactService, mHost);
        inbox.loadLocalMessages();
        for (int i = 0; i < mVoicemails.size(); i++) {
            row(i).bindPresenter(inbox);
        }
    }

    private VoicemailLayout row(int position) {
        return SyncedInboxRule.row(mHost.mBinding.list, position);
    }

    private boolean expanded(int position) {
        return row(position).findViewById(R.id.expandedPanelBottomContainer).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void expandsOneRowAtATimeAndCancelsItsNotification() {
        NotificationManager notifications = (NotificationManager) mHost.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the voicemail uid cast to int, the id the row cancels when it is
        // opened.
        int id = (int) mVoicemails.get(1).getUid();
        notifications.notify(id, new Notification());

        // player() expands each closed row; opening row 1 closes row 0.
        player(row(0));
        player(row(1));

        assertTrue(expanded(1));
        assertFalse(expanded(0));
        assertNull(shadowOf(notifications).getNotification(id));
        // Tapping the expand button of the open row collapses it again.
        click(row(1).findViewById(R.id.btn_expand));
        assertFalse(expanded(1));
    }

    @Test
    public void longPressEntersSelectionWithTheCountInTheTitle() {
        // A long press on the last row shows checkboxes, including on row 0, and the title counts
        // one selected.
        row(2).findViewById(R.id.btn_expand).performLongClick();

        assertEquals(android.view.View.VISIBLE, row(0).findViewById(R.id.checkBox).getVisibility());
        assertEquals("1 " + mHost.getString(R.string.main_txt_selected), mHost.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void playsPausesAndSeeks() {
        VoicemailAudioPlayerLayout player = player(row(0));
        AudioManager audio = (AudioManager) mHost.getSystemService(Context.AUDIO_SERVICE);

        click(player.findViewById(R.id.btn_playpause));
        PlatformRule.await(player::isPlaying);
        // While playing, the audio mode is in-communication and the button describes the pause
        // action. Pausing returns the mode to normal.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(mHost.getString(R.string.main_detail_btn_pause), player.findViewById(R.id.btn_playpause).getContentDescription());

        SeekBar seekbar = player.findViewById(R.id.seekbar);
        // The player seeks when tracking stops, so onStopTrackingTouch follows setting 5000 ms,
        // which is shown as 0:05.
        seekbar.setProgress(5_000);
        player.onStopTrackingTouch(seekbar);
        TextView progress = player.findViewById(R.id.txt_progress);
        PlatformRule.await(() -> "0:05".equals(progress.getText().toString()));

        click(player.findViewById(R.id.btn_playpause));
        assertFalse(player.isPlaying());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // the focus given up is the one asked for
        ShadowAudioManager focus = shadowOf(audio);
        assertEquals(focus.getLastAudioFocusRequest().listener, focus.getLastAbandonedAudioFocusListener());

        // another app takes the focus for good: the play-back stops
        click(player.findViewById(R.id.btn_playpause));
        PlatformRule.await(player::isPlaying);
        // The listener the player registered gets the loss directly, and playback is checked as
        // stopped without a wait.
        focus.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.isPlaying());
    }

    @Test
    public void speakerFollowsTheAlwaysSpeakerSettingAndItsButton() {
        // Set before the row is opened, so the player starts with the speaker on. The button's
        // description names the action it would take, which is turning the speaker off.
        new SettingsService(mHost).setAlwaysSpeakerSetting(true);
        VoicemailAudioPlayerLayout player = player(row(0));
        assertTrue(player.isSpeakerOn());
        assertEquals(mHost.getString(R.string.main_detail_btn_speaker_off), player.findViewById(R.id.btn_speaker).getContentDescription());

        click(player.findViewById(R.id.btn_speaker));

        assertFalse(player.isSpeakerOn());
        assertEquals(mHost.getString(R.string.main_detail_btn_speaker_on), player.findViewById(R.id.btn_speaker).getContentDescription());
    }

    @Test
    public void playingThenStoppingMarksSeenOnBothSidesAndMarkUnreadStaysLocal() {
        Voicemail voicemail = mVoicemails.get(0);
        VoicemailAudioPlayerLayout player = player(row(0));
        click(player.findViewById(R.id.btn_playpause));
        PlatformRule.await(player::isPlaying);

        // Collapsing the row while playing marks the voicemail seen locally at once; the server's
        // flag is awaited.
        click(row(0).findViewById(R.id.btn_expand));

        assertTrue(mHost.mVoicemailRepo.findById(voicemail.getId()).isSeen());
        PlatformRule.await(() -> seenOnServer(voicemail));

        // Mark unread changes only the local record, and the server keeps SEEN.
        pick(player(row(0)), R.id.btn_markunread);
        assertFalse(mHost.mVoicemailRepo.findById(voicemail.getId()).isSeen());
        assertTrue(seenOnServer(voicemail));
    }

    /**
     * Looks the voicemail up in the platform's INBOX by its uid and checks the mail SEEN flag.
     */
    private boolean seenOnServer(Voicemail voicemail) {
        return vvm.platform.folder(MSISDN, "INBOX").getMessage(voicemail.getUid()).getFlags().contains(Flags.Flag.SEEN);
    }

    @Test
    public void callsBackByDialOrDirectCall() {
        // Without CALL_PHONE the button opens the dialer for row 0's sender; once the permission
        // is granted, it calls directly.
        click(player(row(0)).findViewById(R.id.btn_call));
        Intent dial = shadowOf(mHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0401234567", dial.getDataString());

        shadowOf(vvm.app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(player(row(0)).findViewById(R.id.btn_call));
        assertEquals(Intent.ACTION_CALL, shadowOf(mHost).getNextStartedActivity().getAction());
    }

    @Test
    public void callAndTextButtonsShowForAKnownSenderAndAreDimmedForAPrivateNumber() {
        Voicemail hidden = mHost.mVoicemailRepo.findById(mVoicemails.get(0).getId());
        // This repository copy gets the sender "unknown", which the player treats as a private
        // number. Binding it dims both buttons to 0.3, and binding the original restores full
        // opacity.
        hidden.setDecodedSender("unknown");
        VoicemailAudioPlayerLayout player = player(row(0));
        assertOpacity(player, 1f);

        player.bind(hidden, null);
        assertOpacity(player, 0.3f);

        player.bind(mVoicemails.get(0), null);
        assertOpacity(player, 1f);
    }

    private static void assertOpacity(VoicemailAudioPlayerLayout player, float alpha) {
        // Dimming uses only the view alpha; the image alpha must stay at the full 255.
        for (int id : new int[] {R.id.btn_call, R.id.btn_sms}) {
            ImageButton button = player.findViewById(id);
            assertEquals(alpha, button.getAlpha(), 0.01f);
            assertEquals(255, button.getImageAlpha());
        }
    }

    @Test
    public void textsBackThroughTheComposerAndAddsTheUnknownSenderAsContact() {
        // Row 1's sender 0301234567 has no contact, so tapping the image offers to insert or edit
        // one.
        click(player(row(1)).findViewById(R.id.btn_sms));
        Intent sms = shadowOf(mHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.fromParts("smsto", "0301234567", null), sms.getData());

        click(row(1).findViewById(R.id.img_contact));
        Intent contact = shadowOf(mHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
    }

    @Test
    public void viewsTheKnownContact() {
        // Row 2's sender matches the provider's row, so the row shows the contact name and the
        // mobile label, and the overflow menu offers to view the contact.
        assertEquals("Ann Example", ((TextView) row(2).findViewById(R.id.txt_contact)).getText().toString());
        assertEquals(mHost.getString(R.string.phonetype_mobile),
                ((TextView) row(2).findViewById(R.id.txt_phone_type)).getText().toString());
        VoicemailAudioPlayerLayout player = player(row(2));
        click(player.findViewById(R.id.btn_overflow));
        assertTrue(player.mPopupMenu.getMenu().findItem(R.id.btn_viewcontact).isVisible());

        pick(player, R.id.btn_viewcontact);

        Intent quickContact = shadowOf(mHost).getNextStartedActivity();
        assertEquals(ContactsContract.QuickContact.ACTION_QUICK_CONTACT, quickContact.getAction());
        // The quick-contact URI ends with the provider's _ID of 7.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), quickContact.getData());
    }

    @Test
    public void sharesTheDecryptedAudioThroughTheFileProvider() throws Exception {
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        // Registers an activity that answers ACTION_CHOOSER in the default category, so the
        // chooser that sharing starts can resolve.
        shadowOf(mHost.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(mHost.getPackageManager()).addIntentFilterForActivity(chooser, chooses);

        pick(player(row(0)), R.id.btn_share);

        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = shadowOf(mHost).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/amr", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("co.selrania.kpnvvm.VVMFileProvider", stream.getAuthority());
        // The shared copy sits in the cache's public folder under the stream's last path segment,
        // named after row 0's sender.
        File copy = new File(new File(mHost.getCacheDir(), "public"), stream.getLastPathSegment());
        assertTrue(copy.getName().endsWith("0401234567.amr"));
        // ISO-8859-1 maps each byte to one char. The copy must begin with the AMR header, which
        // shows it is the decrypted audio.
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "ISO-8859-1").startsWith("#!AMR"));
    }

    @Test
    public void deletesToTheTrashAfterConfirming() {
        Voicemail voicemail = mVoicemails.get(0);
        // Deleting from the inbox archives the voicemail locally and drops its row. It also
        // removes the message from the platform's INBOX, which the test awaits.
        pick(player(row(0)), R.id.btn_delete);
        confirm();

        assertTrue(mHost.mVoicemailRepo.findById(voicemail.getId()).isArchived());
        assertEquals(2, mHost.mBinding.list.getAdapter().getItemCount());
        PlatformRule.await(() -> vvm.platform.folder(MSISDN, "INBOX").getMessageCount() == 2);
        assertNull(vvm.platform.folder(MSISDN, "INBOX").getMessage(voicemail.getUid()));
    }
}
