/*
 * Number greeting row: tapping the title toggles expansion, the activate button passes the tap to
 * the activate listener, and setGreetingSelected shows the checkmark and disables the activate
 * button while this greeting is the active one. An analytics event is sent each time the row
 * expands through the animated path.
 */
package co.selrania.kpnvvm.settings.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class NumberGreetingLayout extends GreetingLayout {

    @BindView(R.id.btnActivate)
    View btnActivate;
    @BindView(R.id.imgSelected)
    View imgSelected;

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    public NumberGreetingLayout(final Context context) {
        super(context);
        init(context, null);
    }

    public NumberGreetingLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumberGreetingLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Injection runs in the constructor, before inflation reaches onFinishInflate; in edit mode it
     * is skipped and the analytics field stays null.
     */
    private void init(final Context context, final AttributeSet attrs) {
        // dependency injection
        if (!isInEditMode()) {
            ApplicationController.getInjectorFrom(context).inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Binding comes first, so btnActivate and imgSelected are set before the base class clones
        // its constraints and applies the collapsed set.
        ButterKnife.bind(this);

        super.onFinishInflate();
    }

    /**
     * Only onExpand is overridden, so the instant expandNow the overview screen uses to restore a
     * row sends no event.
     */
    @Override
    protected void onExpand() {
        super.onExpand();

        mVoicemailAnalytics.trackSettingsGreetingDetail();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.txtTitle)
    void onTitleClick() {
        toggleExpanded();
    }

    @OnClick(R.id.btnActivate)
    void onActivateClick() {
        notifyActivateListener();
    }

    @Override
    public void setGreetingSelected(boolean isSelected) {
        imgSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        btnActivate.setEnabled(!isSelected);
    }

}
