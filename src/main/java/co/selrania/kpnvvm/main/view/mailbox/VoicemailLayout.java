/*
 * Shows one voicemail as a list row that switches between a collapsed and an expanded form and
 * shows a selection checkbox in edit mode. Construction injects services, and onFinishInflate
 * binds child views and builds the two ConstraintSets that the expand and collapse steps apply.
 * The adapter holds the checked and expanded state for each voicemail id, so setAdapter must come
 * before bind, and bind copies that state back into a recycled row. Expanding inflates the audio
 * player panel from a ViewStub on first use, hands it the presenter and model, and cancels the
 * voicemail's notification.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.selrania.android.application.util.ScreenUtils;
import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.collections.bindable.view.IBindableView;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.utils.DurationFormatter;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.core.utils.TimestampFormatter;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.utils.ContactBindingUtils;
import co.selrania.kpnvvm.main.view.InboxView;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.Lazy;

import javax.inject.Inject;

public class VoicemailLayout extends ConstraintLayout implements IBindableView<Voicemail> {

    /**
     * Analytics is looked up only when it is first used, which happens when a row is opened.
     */
    @Inject Lazy<VoicemailAnalytics> mVoicemailAnalytics;
    @Inject Lazy<VoicemailRepo> mVoicemailRepo;
    @Inject ContactService mContactService;
    @Inject AppReviewService mAppReviewService;

    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.img_contact) ImageView mImgContact;
    @BindView(R.id.txt_contact) TextView mTxtName;
    @BindView(R.id.txt_phone_type) TextView mTxtPhoneType;
    @BindView(R.id.txt_duration) TextView mTxtDuration;
    @BindView(R.id.txt_time) TextView mTxtTime;
    @BindView(R.id.expandedPanelBottomStub) ViewStub mExpandedPanelBottomStub;
    @BindView(R.id.checkBox) CheckBox mCheckBox;
    /**
     * Stays null until the first expand inflates the stub, so each use outside the expand path
     * checks for null.
     */
    VoicemailAudioPlayerLayout mExpandedPanelBottom;
    /**
     * Mirrors what this row last wrote to the adapter through setExpanded, and decides which way
     * the expand button toggles.
     */
    private boolean mExpanded = false;
    /**
     * Both sets are copies of the inflated layout and differ only in the visibility of the divider
     * and the two expanded panels.
     */
    private ConstraintSet mExpandedConstraintSet = new ConstraintSet();
    private ConstraintSet mCollapsedConstraintSet = new ConstraintSet();
    private Voicemail mModel;
    private ContactService.ContactLookup mContact;
    private Mailbox.Presenter mPresenter;
    private NotificationManagerCompat mNotificationManager;
    /**
     * Set to false while bind restores the checkbox from the adapter, so the listener does not
     * write that same value back.
     */
    private boolean mAllowCheckedChange = true;
    private VoicemailAdapter mAdapter;
    /**
     * Guards onEnterEditMode and onExitEditMode so margins and visibility change once per switch.
     */
    private boolean mInEditMode = false;

    public VoicemailLayout(Context context) {
        super(context);
        init(context, null);
    }

    public VoicemailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoicemailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Fills the @Inject fields before any of them is read. Every constructor runs this.
        ApplicationController.getInjectorFrom(context).inject(this);
        mNotificationManager = NotificationManagerCompat.from(context);
    }

    public void setAdapter(VoicemailAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The sets are cloned after binding so that they start from the layout as inflated.
        mExpandedConstraintSet.clone(this);
        mCollapsedConstraintSet.clone(this);

        mExpandedConstraintSet.setVisibility(R.id.divider, ConstraintSet.INVISIBLE);
        mExpandedConstraintSet.setVisibility(R.id.expandedPanelTop, ConstraintSet.VISIBLE);
        mExpandedConstraintSet.setVisibility(R.id.expandedPanelBottomContainer, ConstraintSet.VISIBLE);
        mCollapsedConstraintSet.setVisibility(R.id.expandedPanelTop, ConstraintSet.GONE);
        mCollapsedConstraintSet.setVisibility(R.id.expandedPanelBottomContainer, ConstraintSet.GONE);

        // A freshly inflated row starts collapsed until bind reads the adapter's expanded state.
        mCollapsedConstraintSet.applyTo(this);
    }

    public void bindPresenter(Mailbox.Presenter presenter) {
        this.mPresenter = presenter;
        // If the panel already exists it gets the new presenter now. Otherwise setExpanded passes
        // it on when the stub is inflated.
        if (mExpandedPanelBottom != null) {
            mExpandedPanelBottom.bindPresenter(presenter);
        }
    }

    /**
     * Sets the voicemail details.
     * @param model The model.
     */
    @Override
    public void bind(Voicemail model) {
        mModel = model;
        // The voicemail id is stored as the view tag, so code holding only the view can tell which
        // voicemail it shows.
        setTag(mModel.getId());

        mAllowCheckedChange = false;

        // The adapter owns the selection, because this row may have shown a different voicemail
        // before it was recycled.
        boolean checked = mAdapter.isChecked(mModel.getId());
        mCheckBox.setChecked(checked);
        setSelected(checked);

        mAllowCheckedChange = true;

        String sender = mModel.getContact();
        // Contacts are looked up only when READ_CONTACTS is granted, the number is not private and
        // the sender is not empty. In every other case the row shows the formatted sender with no
        // contact.
        if (!PermissionUtil.hasPermission(this.getContext(), android.Manifest.permission.READ_CONTACTS)
                || SenderFormatter.isPrivateNumber(mModel) || sender == null || TextUtils.isEmpty(sender)) {
            mContact = null;
        } else {
            String decodedSender = null;
            if (!TextUtils.isEmpty(sender)) {
                decodedSender = SenderFormatter.decodeSender(sender);
            }
            // If decoding gives null, no lookup is made and the row behaves as if no contact
            // matched.
            if (decodedSender != null) {
                mContact = mContactService.lookupContact(getContext(), decodedSender);
            } else {
                mContact = null;
            }
        }

        // Restoring the expanded state is not animated because the row is being rebound, not
        // toggled by the user.
        setExpanded(mAdapter.isExpanded(mModel.getId()), false);

        // Update view
        mTxtName.setText(mContact != null ? mContact.name : SenderFormatter.privacyAwareFormat(getContext(), mModel));
        mTxtDuration.setText(DurationFormatter.format(mModel.getDuration()));
        mTxtTime.setText(TimestampFormatter.formatCreated(getContext(), mModel.getCreated()));

        // Unseen voicemails get the unread colours and typeface on both the name and the time.
        if (!mModel.isSeen()) {
            applyUnreadStyle();
        } else {
            applyReadStyle();
        }

        ContactBindingUtils.bindContact(mImgContact, mContactService, mContact, SenderFormatter.getDecodedSender(mModel));
        ContactBindingUtils.bindContactPhoneType(mTxtPhoneType, mContact);
    }

    public void applyReadStyle() {
        applyReadStyle(mTxtName, R.color.textContactRead);
        applyReadStyle(mTxtTime, R.color.textTimeRead);
    }

    public void applyUnreadStyle() {
        applyUnreadStyle(mTxtName, R.color.textContactUnread);
        applyUnreadStyle(mTxtTime, R.color.textTimeUnread);
    }

    @OnClick(R.id.btn_expand)
    void onExpandClick() {
        // Analytics fires only when opening, and only for the INBOX or TRASH mailbox types.
        // Closing a row tracks nothing.
        if (!mExpanded) {
            // Mailbox type INBOX is the overview, TRASH the removed voicemails
            if (mPresenter != null && mPresenter.getMailboxType() == Mailbox.INBOX) {
                mVoicemailAnalytics.get().trackVoicemailsOverviewDetail();
            }
            if (mPresenter != null && mPresenter.getMailboxType() == Mailbox.TRASH) {
                mVoicemailAnalytics.get().trackVoicemailsRemovedDetail();
            }
        }

        // An InboxView parent handles the expand or collapse itself. Any other parent gets a
        // delayed transition that must start before setExpanded, so the constraint change runs as
        // an animation.
        if (getParent() instanceof InboxView) {
            ((InboxView) getParent()).onExpandCollapse();
        } else {
            ViewGroup root = (ViewGroup) this.getParent();
            TransitionSet set = new AutoTransition().setOrdering(AutoTransition.ORDERING_TOGETHER);
            TransitionManager.beginDelayedTransition(root, set);
        }

        // After the toggle, the app review service is told that a voicemail was expanded or
        // collapsed.
        setExpanded(!mExpanded, true);
        mAppReviewService.onVoicemailExpandedCollapsed();
    }

    @OnLongClick(R.id.btn_expand)
    boolean onLongClick() {
        // Edit mode starts only if the adapter is not already in it and allows it. Checking the
        // box here fires onCheckedChange, which marks this voicemail in the adapter. Returning
        // true consumes the long press.
        if (!mAdapter.isInEditMode() && mAdapter.canEnterEditMode()) {
            mAdapter.onEnterEditMode();
            mCheckBox.setChecked(true);
            setSelected(true);
            return true;
        }
        return false;
    }

    @OnCheckedChanged(R.id.checkBox)
    void onCheckedChange(CheckBox view) {
        // Changes made by bind are ignored. Only user or programmatic changes outside bind reach
        // the adapter.
        if (!mAllowCheckedChange) {
            return;
        }
        boolean checked = view.isChecked();
        mAdapter.setChecked(mModel.getId(), checked);
        setSelected(checked);
    }

    /**
     * Handle other panels opening.
     */
    public void onCollapse() {
        // Runs only on an open row, so collapsing a closed one does nothing and does not notify
        // the panel.
        if (mExpanded) {
            setExpanded(false, true);
        }
    }

    private void setExpanded(boolean expanded, boolean animate) {

        if (expanded) {
            // A ViewStub can be inflated only once, so the panel reference is kept and reused on
            // later expands.
            if (mExpandedPanelBottom == null) {
                // First time we expand, so inflate panel
                mExpandedPanelBottom = (VoicemailAudioPlayerLayout) mExpandedPanelBottomStub.inflate();
                mExpandedPanelBottom.bindPresenter(mPresenter);
            }

            // The panel is rebound only when it holds a different voicemail id, as happens after
            // the row is recycled. Reopening the same voicemail keeps its current state.
            if (mModel != null && !mModel.getId().equals(mExpandedPanelBottom.getVoicemailId())) {
                mExpandedPanelBottom.bind(mModel, mContact);
            }

            mAdapter.clearState();
            mAdapter.notifyExpanded(this);
            // The expanded constraints are applied only after the adapter has been told about this
            // row.
            mExpandedConstraintSet.applyTo(this);

            mExpandedPanelBottom.onOpen(true);

            // Dismiss notification
            if (mModel != null) {
                // The notification id is the voicemail uid narrowed to int, so the notification
                // for this voicemail is cancelled once it is opened.
                mNotificationManager.cancel((int) mModel.getUid());
            }

        } else {
            mCollapsedConstraintSet.applyTo(this);
            if (mExpandedPanelBottom != null) {
                // The panel may never have been inflated if this row was never opened.
                mExpandedPanelBottom.onClose(animate);
            }
        }
        mExpanded = expanded;

        if (mAdapter != null) {
            // The new state is saved under the voicemail id, which is what bind reads back when
            // the row is reused.
            mAdapter.setExpanded(mModel.getId(), expanded);
        }
    }

    private void applyUnreadStyle(TextView tv, int textColorId) {
        tv.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        // Read and unread styles use the same colour path and differ only in their colour
        // resources and font string resources.
        tv.setTypeface(TypefaceUtils.load(getContext(), getContext().getString(R.string.font1)));
    }

    private void applyReadStyle(TextView tv, int textColorId) {
        tv.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        tv.setTypeface(TypefaceUtils.load(getContext(), getContext().getString(R.string.font2)));
    }

    public void onEnterEditMode() {
        // A row with no bound voicemail stays as it is.
        if (mInEditMode || mModel == null) {
            return;
        }

        // Animate checkbox in
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TransitionSet set = new AutoTransition().setOrdering(AutoTransition.ORDERING_TOGETHER);
            TransitionManager.beginDelayedTransition((ViewGroup) mCheckBox.getParent(), set);
        }

        mInEditMode = true;

        mCheckBox.setVisibility(View.VISIBLE);

        // The contact image sits in a LinearLayout, so its params are cast to that type. Its left
        // margin drops to 0 to make room for the checkbox.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgContact.getLayoutParams();
        params.leftMargin = 0;
        mImgContact.setLayoutParams(params);

        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) mDivider.getLayoutParams();
        // The divider is pushed right to 112 dp to line up with the shifted content.
        // onExitEditMode restores 72 dp.
        dividerParams.leftMargin = (int) ScreenUtils.dp2px(getContext(), 112);
        mDivider.setLayoutParams(dividerParams);
    }

    public void onExitEditMode() {
        if (!mInEditMode) {
            return;
        }
        // Animate checkbox out
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TransitionSet set = new AutoTransition().setOrdering(AutoTransition.ORDERING_TOGETHER);
            TransitionManager.beginDelayedTransition((ViewGroup) mCheckBox.getParent(), set);
        }

        mCheckBox.setVisibility(View.GONE);

        // Unchecking fires onCheckedChange, which clears this voicemail's checked flag in the
        // adapter.
        mCheckBox.setChecked(false);
        setSelected(false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgContact.getLayoutParams();
        // Restores the 16 dp image margin and 72 dp divider margin that are in use outside edit
        // mode.
        params.leftMargin = (int) ScreenUtils.dp2px(getContext(), 16);
        mImgContact.setLayoutParams(params);

        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) mDivider.getLayoutParams();
        dividerParams.leftMargin = (int) ScreenUtils.dp2px(getContext(), 72);
        mDivider.setLayoutParams(dividerParams);

        mInEditMode = false;
    }
}
