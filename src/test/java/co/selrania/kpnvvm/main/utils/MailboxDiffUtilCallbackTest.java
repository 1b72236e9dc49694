/*
 * Runs DiffUtil with MailboxDiffUtilCallback over two small inbox lists and records every update
 * it dispatches as text. The exact sequence an adapter would receive can then be compared.
 */
package co.selrania.kpnvvm.main.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.kpnvvm.core.model.database.Voicemail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The update VoicemailAdapter.setCollection dispatches when the inbox list is replaced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailboxDiffUtilCallbackTest {

    /**
     * Only id and seen are set, so the diff has to tell items apart and spot content changes from
     * these two fields alone.
     */
    private static Voicemail voicemail(String id, boolean seen) {
        Voicemail voicemail = new Voicemail();
        voicemail.setId(id);
        voicemail.setSeen(seen);
        return voicemail;
    }

    @Test
    public void replacedListGivesRemoveChangeAndInsert() {
        // Old list 1,2,3 and new list 2,3,4 with 2 now seen: 1 goes, 4 arrives, 2 stays with
        // changed contents and 3 is untouched.
        ArrayListObservable<Voicemail> oldList = new ArrayListObservable<>(Arrays.asList(
                voicemail("1", false), voicemail("2", false), voicemail("3", false)));
        ArrayListObservable<Voicemail> newList = new ArrayListObservable<>(Arrays.asList(
                voicemail("2", true), voicemail("3", false), voicemail("4", false)));
        List<String> updates = new ArrayList<>();

        DiffUtil.calculateDiff(new MailboxDiffUtilCallback(oldList, newList)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                updates.add("insert " + position + "+" + count);
            }

            @Override
            public void onRemoved(int position, int count) {
                updates.add("remove " + position + "+" + count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                updates.add("move " + fromPosition + ">" + toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                updates.add("change " + position + "+" + count);
            }
        });

        // Updates run from the end of the list backwards, so each position holds at its moment.
        // Insert at 3 gives 1,2,3,4, the change at 1 hits 2, and the removal at 0 leaves 2,3,4. No
        // move is reported.
        assertEquals(Arrays.asList("insert 3+1", "change 1+1", "remove 0+1"), updates);
    }
}
