/*
 * Tells RecyclerView's DiffUtil how two voicemail lists differ, so the adapter can animate only
 * the rows that changed. Voicemails are matched by id, and a matched pair counts as unchanged only
 * when the two objects are equal.
 */
package co.selrania.kpnvvm.main.utils;

import androidx.recyclerview.widget.DiffUtil;

import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.kpnvvm.core.model.database.Voicemail;

public class MailboxDiffUtilCallback extends DiffUtil.Callback {

    private ArrayListObservable<Voicemail> mOldList;
    private ArrayListObservable<Voicemail> mNewList;

    public MailboxDiffUtilCallback(ArrayListObservable<Voicemail> oldList, ArrayListObservable<Voicemail> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0, so DiffUtil never asks for items from it.
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching by id keeps a voicemail whose flags changed on the same row; areContentsTheSame
        // then decides whether that row is rebound.
        return mOldList.get(oldItemPosition).getId().equals(mNewList.getItem(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.getItem(oldItemPosition).equals(mNewList.getItem(newItemPosition));
    }
}
