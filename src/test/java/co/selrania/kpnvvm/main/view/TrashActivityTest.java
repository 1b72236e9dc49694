/*
 * Fills the trash by syncing three voicemails through SyncedInboxRule and archiving them all
 * locally, then drives a set-up TrashActivity. It covers the list, each row's overflow menu, the
 * multi-selection action mode and the empty-all action. Row and menu helpers from the rule lay out
 * the list, open a row's player and run the main looper between steps. Results are read from the
 * screen's list, the local store and the platform's INBOX folder.
 */
package co.selrania.kpnvvm.main.view;

import static co.selrania.kpnvvm.main.view.SyncedInboxRule.click;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.confirm;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.pick;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.player;
import static co.selrania.kpnvvm.main.view.SyncedInboxRule.row;
import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

/** The trash: archived voicemails listed, restored, deleted for good, emptied. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrashActivityTest {
    @Rule
    public SyncedInboxRule vvm = new SyncedInboxRule();

    private List<Voicemail> mArchived;
    private TrashActivity mTrash;

    @Before
    public void setUp() {
        // an opened row's player auto-plays a second later; without media info that play fails and
        // marks the voicemail as a corrupt download
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // Archiving happens before the screen is built, so its first load already lists all three.
        for (Voicemail voicemail : vvm.sync(3)) {
            vvm.mailbox().markAsArchived(voicemail);
        }
        // Kept in the store's archived order, which the screen's rows follow, so index 0 is the
        // top row.
        mArchived = vvm.mailbox().getLocalArchivedVoicemails();
        mTrash = Robolectric.buildActivity(TrashActivity.class).setup().get();
    }

    @Test
    public void listsTheArchivedVoicemails() {
        assertEquals(3, mTrash.mBinding.list.getAdapter().getItemCount());
        // The empty-trash title stays hidden while there are rows.
        assertEquals(View.GONE, mTrash.mBinding.txtTitle.getVisibility());
        TextView name = row(mTrash.mBinding.list, 0).findViewById(R.id.txt_contact);
        assertEquals(SenderFormatter.privacyAwareFormat(mTrash, mArchived.get(0)), name.getText().toString());
    }

    @Test
    public void restoresOneFromItsMenu() {
        // Restoring drops the row from the trash and puts the voicemail back at the top of the
        // local inbox.
        pick(player(row(mTrash.mBinding.list, 0)), R.id.btnRecall);

        assertEquals(2, mTrash.mBinding.list.getAdapter().getItemCount());
        assertEquals(mArchived.get(0).getId(), vvm.mailbox().getLocalVoicemails().get(0).getId());
    }

    @Test
    public void deletesOnePermanentlyAfterConfirming() {
        pick(player(row(mTrash.mBinding.list, 0)), R.id.btnDeletePermanently);
        confirm();

        assertEquals(2, mTrash.mBinding.list.getAdapter().getItemCount());
        // The record is still found after permanent deletion and is flagged deleted, while its
        // audio file is gone from the files directory.
        Voicemail deleted = mTrash.mVoicemailRepo.findById(mArchived.get(0).getId());
        assertTrue(deleted.isDeleted());
        assertFalse(new File(vvm.app.getFilesDir(), deleted.getFilename()).exists());
    }

    @Test
    public void deletesSeveralPermanentlyFromTheSelection() {
        // A long press starts selection with row 0 picked, and the checkbox adds row 1, so the
        // title counts 2.
        row(mTrash.mBinding.list, 0).findViewById(R.id.btn_expand).performLongClick();
        click(row(mTrash.mBinding.list, 1).findViewById(R.id.checkBox));
        assertEquals("2 " + mTrash.getString(R.string.main_txt_selected),
                mTrash.getSupportActionBar().getTitle().toString());

        shadowOf(mTrash).clickMenuItem(R.id.btnMultiDelete);
        confirm();

        // every dirty voicemail's flags go to the server, so all archived ones get \Deleted + expunge
        PlatformRule.await(() -> vvm.platform.folder(MSISDN, "INBOX").getMessageCount() == 0);
        // Only the unpicked third voicemail remains, and the cleared title shows that the
        // selection mode has ended.
        assertEquals(1, mTrash.mBinding.list.getAdapter().getItemCount());
        assertEquals(mArchived.get(2).getId(), vvm.mailbox().getLocalArchivedVoicemails().get(0).getId());
        assertEquals("", mTrash.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void emptiesTheTrash() {
        shadowOf(mTrash).clickMenuItem(R.id.btnRemoveAll);
        confirm();

        assertTrue(vvm.mailbox().getLocalArchivedVoicemails().isEmpty());
        // Once the store holds no archived voicemails, the screen shows its empty-trash title.
        assertEquals(View.VISIBLE, mTrash.mBinding.txtTitle.getVisibility());
        assertEquals(mTrash.getString(R.string.trashbin_empty_title), mTrash.mBinding.txtTitle.getText().toString());
    }
}
