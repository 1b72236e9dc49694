/*
 * Lays out voicemail lists as a vertical, non-reversed linear list that prepares items beyond the
 * visible area. Every constructor forces vertical orientation and no reversal, even when the
 * attributes ask for something else.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.selrania.android.application.util.ScreenUtils;

/**
 * Voicemail LinearLayoutManager for providing additional space on the screen.
 */

public class VoicemailLayoutManager extends LinearLayoutManager {

    /**
     * Kept so the extra space can be converted through ScreenUtils later.
     */
    private Context mContext;

    public VoicemailLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public VoicemailLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    public VoicemailLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setOrientation(LinearLayoutManager.VERTICAL);
        this.setReverseLayout(false);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Adds ScreenUtils.dp2px of 400, truncated to int, to the base extra space on every layout
        // pass.
        return super.getExtraLayoutSpace(state) + (int) ScreenUtils.dp2px(mContext, 400);
    }
}
