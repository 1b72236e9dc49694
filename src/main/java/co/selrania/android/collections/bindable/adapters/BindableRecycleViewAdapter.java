package co.selrania.android.collections.bindable.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view holder of adapters whose rows bind themselves
 * ({@link co.selrania.android.collections.bindable.view.IBindableView}).
 */
public final class BindableRecycleViewAdapter {

    private BindableRecycleViewAdapter() {
    }

    public static class BindableViewHolder extends RecyclerView.ViewHolder {

        public BindableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
