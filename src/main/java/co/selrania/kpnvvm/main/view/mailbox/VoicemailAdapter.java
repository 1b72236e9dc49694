/*
 * Feeds an observable voicemail list to a RecyclerView, with an optional header view at position 0
 * and an optional footer after the last item. When a header is set, every item position is shifted
 * by one. Each VoicemailLayout row is handed the adapter, so rows read and write the per-id
 * expanded and checked state kept here. Rows are also tracked through soft references, so entering
 * or leaving edit mode can reach every live row, and each bind re-applies the current mode.
 * setCollection diffs the old and new lists and reports the changes with the header offset
 * applied.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter;
import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.utils.MailboxDiffUtilCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Basic Voicemail adapter w/ header and footer.
 */
public class VoicemailAdapter extends RecyclerView.Adapter {

    /**
     * Every other row uses the default type 0 from RecyclerView.Adapter, so these two values must
     * not collide with 0.
     */
    private static final int KEY_VIEWTYPE_HEADER = 99998;
    private static final int KEY_VIEWTYPE_FOOTER = 99999;

    protected Context mContext;
    private Mailbox.Presenter mPresenter;
    private LayoutInflater mInflater;

    // Store voicemail expanded states (key: voicemail id, value: expanded)
    private Map<String, Boolean> mExpandedState = new HashMap<>();

    // Store voicemail checked states
    private List<String> mCheckedState = new ArrayList<>();

    // Store collection
    private ArrayListObservable<Voicemail> mCollection;

    // Optional header
    private View mHeader;

    // Optional footer
    private View mFooter;

    // Layout manager
    private RecyclerView.LayoutManager mLayoutManager;

    // Store created layouts to switch their edit mode
    private List<SoftReference<VoicemailLayout>> mLayoutList = new Vector<>();

    /**
     * Only a soft reference is held, so the listener can be collected under memory pressure. After
     * that, setChecked quietly stops notifying.
     */
    private SoftReference<CheckedChangeListener> mOnCheckedChangeListener;

    private boolean mInEditMode = false;

    /**
     * Only stored and reported by canEnterEditMode. Nothing in this adapter checks it before
     * entering edit mode.
     */
    private boolean mCanEnterEditMode = true;

    public VoicemailAdapter(Context context, Mailbox.Presenter presenter, ArrayListObservable<Voicemail> collection) {
        mContext = context;
        mPresenter = presenter;
        mCollection = collection;
        mInflater = LayoutInflater.from(context);
        // With stable ids, getItemId must give each position a fixed id: one below -2 per header
        // view, -2 for the footer, and the voicemail uid otherwise.
        setHasStableIds(true);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mLayoutManager stays null until the adapter is attached, and notifyExpanded needs it to
        // be set.
        mLayoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = onCreateView(viewType, mInflater, parent);

        // The row needs the adapter so it can query and update expanded and checked state and edit
        // mode.
        if (view instanceof VoicemailLayout) {
            ((VoicemailLayout) view).setAdapter(this);
        }

        RecyclerView.ViewHolder holder = new BindableRecycleViewAdapter.BindableViewHolder(view);
        // A header holder wraps one header view, so it is never reused for another.
        holder.setIsRecyclable(viewType != KEY_VIEWTYPE_HEADER);
        return holder;
    }

    protected View onCreateView(int viewType, LayoutInflater inflater, ViewGroup parent) {
        // If a header type is requested after the header was cleared, this falls through and a
        // voicemail row is inflated instead.
        if (viewType == KEY_VIEWTYPE_HEADER && mHeader != null) {
            return mHeader;
        }

        if (viewType == KEY_VIEWTYPE_FOOTER && mFooter != null) {
            return mFooter;
        }

        View view = inflater.inflate(getLayoutIdForViewType(viewType), parent, false);

        if (view instanceof VoicemailLayout) {
            // The list only grows. Entries whose layouts were collected return null later and are
            // skipped by the edit-mode loops.
            mLayoutList.add(new SoftReference<>((VoicemailLayout) view));
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) {
            return KEY_VIEWTYPE_HEADER;
        }

        // Example: a header, a footer and 3 voicemails give a count of 5. Position 0 is the
        // header, positions 1 to 3 are items, and position 4 is the footer.
        if (mFooter != null && position == getItemCount() - 1) {
            return KEY_VIEWTYPE_FOOTER;
        }

        return super.getItemViewType(position);
    }

    protected Voicemail getItem(int position) {
        if (mCollection == null) {
            return null;
        }

        // Example: with a header, adapter position 1 reads collection index 0.
        return mCollection.getItem(mHeader != null ? position - 1 : position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Out of range
        if (mCollection == null || getItemCount() <= position) {
            return;
        }

        // Bind the Voicemail to component
        if (holder.itemView instanceof VoicemailLayout) {
            Voicemail item = getItem(position);

            if (item != null) {
                VoicemailLayout voicemailLayout = (VoicemailLayout) holder.itemView;

                voicemailLayout.bind(item);
                voicemailLayout.bindPresenter(mPresenter);

                // A recycled row may have been created in the other mode, so every bind sets the
                // current one.
                if (mInEditMode) {
                    voicemailLayout.onEnterEditMode();
                }
                else {
                    voicemailLayout.onExitEditMode();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = mCollection != null ? mCollection.size() : 0;

        if (mFooter != null) {
            size++;
        }

        if (mHeader != null) {
            size++;
        }

        return size;
    }

    @Override
    public long getItemId(int position) {
        switch (getItemViewType(position)) {
            case KEY_VIEWTYPE_HEADER:
                // Each header view has its own id, so a new header is not taken for the old one.
                return -3L - System.identityHashCode(mHeader);

            case KEY_VIEWTYPE_FOOTER:
                return -2;

            default:
                // Stable ids require uids to be unique across the list, or RecyclerView will
                // confuse rows.
                return getItem(position).getUid();
        }
    }

    public void setCollection(ArrayListObservable<Voicemail> collection) {
        // The diff is computed against the old list before mCollection is replaced. mCollection is
        // swapped before dispatch, so notified positions match the new list.
        DiffUtil.Callback callback = new MailboxDiffUtilCallback(mCollection, collection);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        mCollection = collection;
        if (mHeader == null) {
            result.dispatchUpdatesTo(this);
        }
        else {
            // Shift all positions past the header
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    // DiffUtil reports collection indexes. Example: an insert at index 0 becomes
                    // adapter position 1, below the header. The footer needs no shift because it
                    // always follows the list.
                    notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position + 1, count, payload);
                }
            });
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Removing the header notifies removal at 0, adding one notifies insertion, and replacing one
     * notifies a change with the new header as payload. Setting null over null notifies nothing.
     */
    public void setHeader(View header) {
        View oldHeader = mHeader;
        mHeader = header;

        if (oldHeader != null && header == null) {
            // Remove old header
            notifyItemRemoved(0);
        }
        else if (header != null && oldHeader == null) {
            // Add new header
            notifyItemInserted(0);
        }
        else if (header != null && oldHeader != null) {
            notifyItemChanged(0, mHeader);
        }
    }

    public void setExpanded(String uid, boolean expanded) {
        // Update state
        mExpandedState.put(uid, expanded);
    }

    public boolean isExpanded(String uid) {
        // Get state
        return mExpandedState.containsKey(uid) ? mExpandedState.get(uid) : false;
    }

    public void notifyExpanded(View view) {
        // Only rows currently attached to the layout manager are visited, and every
        // VoicemailLayout among them except the given view is collapsed. mExpandedState is not
        // changed here.
        for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
            View child = mLayoutManager.getChildAt(i);

            if (child != null && !child.equals(view) && child instanceof VoicemailLayout) {
                ((VoicemailLayout) child).onCollapse();
            }
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        mOnCheckedChangeListener = new SoftReference<>(listener);
    }

    public List<String> getCheckedIds() {
        // Returns the live list rather than a copy, so later selection changes and clears show
        // through it. Listeners receive this same list.
        return mCheckedState;
    }

    public void setChecked(String voicemailId, boolean checked) {
        if (checked) {
            // Add to list if new
            if (!mCheckedState.contains(voicemailId)) {
                mCheckedState.add(voicemailId);
            }
        }
        else {
            // Remove from list
            mCheckedState.remove(voicemailId);
        }

        // Notify listeners of a change
        if (mOnCheckedChangeListener != null && mOnCheckedChangeListener.get() != null) {
            // The listener is notified even when the state did not change, for example when an
            // unchecked id is unchecked again.
            mOnCheckedChangeListener.get().onCheckedChange(mCheckedState);
        }
    }

    public boolean isChecked(String voicemailId) {
        return mCheckedState.contains(voicemailId);
    }

    public void clearState() {
        // Only expansion is reset, so checked ids survive a state reset.
        mExpandedState.clear();
        // NOTE: do not clear selected state
    }

    public void setEditModeEnabled(boolean enabled) {
        mCanEnterEditMode = enabled;
    }

    public boolean canEnterEditMode() {
        return mCanEnterEditMode;
    }

    public boolean isInEditMode() {
        return mInEditMode;
    }

    public void onEnterEditMode() {
        // The guard makes repeated calls harmless and avoids pushing edit mode to rows twice.
        if (mInEditMode) {
            return;
        }

        mInEditMode = true;

        // Loop through Voicemail Layouts
        for (SoftReference<VoicemailLayout> ref : mLayoutList) {
            VoicemailLayout layout = ref.get();

            if (layout != null) {
                layout.onEnterEditMode();
            }
        }
    }

    public void onExitEditMode() {
        if (!mInEditMode) {
            return;
        }

        mInEditMode = false;

        // Reset state
        clearCheckedState();

        // Loop through Voicemail Layouts
        for (SoftReference<VoicemailLayout> ref : mLayoutList) {
            VoicemailLayout layout = ref.get();

            if (layout != null) {
                layout.onExitEditMode();
            }
        }
    }

    public void clearCheckedState() {
        // Does not notify the checked-change listener.
        mCheckedState.clear();
    }

    protected int getLayoutIdForViewType(int viewType) {
        // viewType is ignored, so every non-header, non-footer row inflates the same voicemail
        // layout unless a subclass overrides this.
        return R.layout.main_li_voicemail;
    }
}
