/*
 * A playback view for one voicemail that adds a full timestamp, call and SMS buttons and an
 * overflow menu to the shared audio player. bind stores the message as mVoicemail and dims the
 * call and SMS buttons for private numbers, and the click handlers for those buttons then return
 * early. An overflow tap hands this view to the presenter's onShowMessageOptions, and the two
 * public menu builders show a popup whose item clicks route to share, delete, permanent delete,
 * recall and mark-unread actions, most of which delegate to the presenter. Before acting, each
 * user action is reported to analytics according to the presenter's mailbox type. Both
 * bindPresenter and bind must run before any button or playback toggle is used, because the
 * handlers and trackers read mPresenter and mVoicemail.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.omtp.sms.service.Messaging;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Message;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.core.utils.TimestampFormatter;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.visual.analytics.VoicemailAnalytics;

/**
 * Acts as its own popup listener: both menu builders register this, so onMenuItemClick handles
 * items from either menu.
 */
public class VoicemailAudioPlayerLayout extends AudioPlayerLayout
    implements PopupMenu.OnMenuItemClickListener {

  @BindView(R.id.txt_fulltimestamp)
  TextView mTxtFullTimestamp;

  @BindView(R.id.btn_overflow)
  View mBtnOverflow;

  @BindView(R.id.btn_sms)
  ImageButton mBtnSms;

  @BindView(R.id.btn_call)
  ImageButton mBtnCall;

  /**
   * Set by bind. getVoicemailId returns null until then, while the click handlers and menu
   * builders expect it to be set.
   */
  private Voicemail mVoicemail;
  /**
   * Set by bindPresenter and read by every tracker and by the overflow, recall, share and delete
   * paths.
   */
  private Mailbox.Presenter mPresenter;

  /**
   * Holds the most recently shown popup, and each menu builder replaces it with a new one.
   */
  public PopupMenu mPopupMenu;

  public VoicemailAudioPlayerLayout(Context context) {
    super(context);
    init(context, null);
  }

  public VoicemailAudioPlayerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Skips injection when the view is rendered in edit mode. Otherwise the injector reached from
   * the context fills inherited fields such as mMailbox, mVoicemailAnalytics and mSettingsService,
   * which are used below.
   */
  private void init(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      ApplicationController.getInjectorFrom(context).inject(this);
    }
  }

  public VoicemailAudioPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Override public void bind(Message message, ContactService.ContactLookup contact) {
    super.bind(message, contact);
    // The cast assumes the message is a Voicemail. Any other Message type throws
    // ClassCastException after the parent bind has already run.
    mVoicemail = (Voicemail) message;
    String fullTimestamp =
        TimestampFormatter.formatFullTimestamp(getContext(), mVoicemail.getCreated());
    mTxtFullTimestamp.setText(fullTimestamp);
    // Alpha 0.3 only dims the buttons, which stay clickable, and the click handlers ignore private
    // numbers. Both branches set alpha, so rebinding the view to another voicemail resets the
    // dimming.
    if (SenderFormatter.isPrivateNumber(mVoicemail)) {
      mBtnSms.setAlpha(0.3f);
      mBtnCall.setAlpha(0.3f);
    } else {
      mBtnSms.setAlpha(1f);
      mBtnCall.setAlpha(1f);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding runs after inflation so that the child views with these ids exist, and the annotated
    // fields stay null until then.
    ButterKnife.bind(this);
  }

  public void bindPresenter(Mailbox.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override protected void togglePlayPause() {
    // Tracks by the state before toggling, so a tap while playing logs a pause. Reading isPlaying
    // after super would invert the event.
    if (isPlaying()) {
      trackPauseButton();
    } else {
      trackPlayButton();
    }
    super.togglePlayPause();
  }

  @Override protected void toggleSpeakerState() {
    // Passes the state the speaker will have after the toggle: if it is off now, the 'on' event is
    // logged.
    trackToggleSpeakerState(!isSpeakerOn());
    super.toggleSpeakerState();
  }

  @Override protected boolean shouldAutoPlay(Message message) {
    // Voicemails follow the user's auto-play setting, and any other message type always
    // auto-plays.
    return message instanceof Voicemail ? mSettingsService.getAutoPlaySetting() : true;
  }

  @OnClick(R.id.btn_sms) void onSmsClick() {

    if (SenderFormatter.isPrivateNumber(mVoicemail)) {
      return;
    }

    trackSms();
    // Opens the messaging composer addressed to the formatted sender, after the analytics event is
    // recorded.
    Messaging.with(getContext())
        .to(SenderFormatter.format(mVoicemail))
        .byComposer()
        .start(getContext());
  }

  @OnClick(R.id.btn_call) void onCallClick() {

    if (SenderFormatter.isPrivateNumber(mVoicemail)) {
      return;
    }

    trackCallButton();
    // Permission is optional, fall back on the default call intent
    Intent callIntent = PermissionUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)
        ? Voicemail.buildDirectCallIntent(SenderFormatter.decodeSender(mVoicemail.getEncodedSender()))
        : Voicemail.buildCallIntent(SenderFormatter.decodeSender(mVoicemail.getEncodedSender()));

    // Both intent choices carry the same decoded sender and are started from the view's context.
    getContext().startActivity(callIntent);
  }

  @OnClick(R.id.btn_overflow) void onOverflowClick() {
    // Leaves the choice of menu to the presenter and passes this view to it.
    mPresenter.onShowMessageOptions(this);
  }

  public void onShowInboxVoicemailMenu() {
    // View contact shows only for a known contact, and Mark unread shows only when the voicemail
    // has already been seen.
    mPopupMenu = new PopupMenu(getContext(), mBtnOverflow);
    mPopupMenu.inflate(R.menu.main_menu_detail);
    ContactService.ContactLookup contact = this.getContact();
    mPopupMenu.getMenu().findItem(R.id.btn_viewcontact).setVisible(contact != null && contact.isKnown);
    mPopupMenu.getMenu().findItem(R.id.btn_markunread).setVisible(mVoicemail.isSeen());
    mPopupMenu.setOnMenuItemClickListener(this);
    mPopupMenu.show();
  }

  public void onShowTrashVoicemailMenu() {
    mPopupMenu = new PopupMenu(getContext(), mBtnOverflow);
    // Same as the inbox menu but inflated from the trash menu resource. Both menus need
    // btn_viewcontact and btn_markunread, since findItem would return null and setVisible would
    // throw.
    mPopupMenu.inflate(R.menu.trashbin_menu_detail);
    ContactService.ContactLookup contact = this.getContact();
    mPopupMenu.getMenu().findItem(R.id.btn_viewcontact).setVisible(contact != null && contact.isKnown);
    mPopupMenu.getMenu().findItem(R.id.btn_markunread).setVisible(mVoicemail.isSeen());
    mPopupMenu.setOnMenuItemClickListener(this);
    mPopupMenu.show();
  }

  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    // Returns true for each handled item and false for unknown ids. View contact also needs a
    // non-null contact, and without one it falls through every check and returns false.
    ContactService.ContactLookup contact = this.getContact();
    // View contact
    if (menuItem.getItemId() == R.id.btn_viewcontact && contact != null) {
      trackViewContactButton();
      // Opens the system quick-contact card anchored at the overflow button.
      ContactsContract.QuickContact.showQuickContact(getContext(), mBtnOverflow, contact.contentUri,
          ContactsContract.QuickContact.MODE_LARGE, null);
      return true;
    }

    // Share
    if (menuItem.getItemId() == R.id.btn_share) {
      onShare();
      return true;
    }

    // Delete
    if (menuItem.getItemId() == R.id.btn_delete) {
      onDelete();
      return true;
    }

    if (menuItem.getItemId() == R.id.btnDeletePermanently) {
      onPermanentlyDelete();
      return true;
    }

    if (menuItem.getItemId() == R.id.btnRecall) {
      // Recall goes straight to the presenter, without a confirmation dialog.
      trackRecallButton();
      mPresenter.onRecallMessage(mVoicemail);
      return true;
    }

    // Mark as unread
    if (menuItem.getItemId() == R.id.btn_markunread) {
      onMarkUnread();
      return true;
    }

    return false;
  }

  private void onMarkUnread() {
    // Updates the local mailbox store first, then the view's read styling and the seen flag.
    trackMarkAsUnread();
    mMailbox.get().markAsUnseenLocally(mVoicemail);
    markUIAsSeen(false);
    flagAsSeen(false);
  }

  private void onShare() {
    trackShareButton();
    mPresenter.onShareMessage(mVoicemail);
  }

  private void onDelete() {

    // Nothing happens until confirmation. On confirm, the event is tracked, the presenter deletes
    // the message and playback stops, and decline only closes the dialog.
    new AlertDialog.Builder(getContext()).setMessage(
        R.string.main_detail_alert_delete_txt_body)
        .setPositiveButton(R.string.main_detail_alert_delete_btn_confirm,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                trackDeleteButton();
                mPresenter.onDeleteMessage(mVoicemail);
                stop();
              }
            })
        .setNegativeButton(R.string.main_detail_alert_delete_btn_decline, null)
        .create()
        .show();
  }

  private void onPermanentlyDelete() {
    // Works like onDelete, but uses the trash-bin body text and onPermanentlyDeleteMessage, and it
    // reuses the delete confirm and decline labels.
    new AlertDialog.Builder(getContext()).setMessage(
        R.string.trashbin_alert_delete_permanently_txt_body)
        .setPositiveButton(R.string.main_detail_alert_delete_btn_confirm,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {

                // Only the TRASH mailbox type records this event; the permanent delete itself runs for
                // every type.
                if (mPresenter.getMailboxType() == Mailbox.TRASH) {
                  mVoicemailAnalytics.get().trackVoicemailsRemovedAction(
                      VoicemailAnalytics.VoicemailsRemovedActionDetailbutton.DEFINITIEF_VERWIJDEREN
                  );
                }

                mPresenter.onPermanentlyDeleteMessage(mVoicemail);
                stop();
              }
            })
        .setNegativeButton(R.string.main_detail_alert_delete_btn_decline, null)
        .create()
        .show();
  }

  public String getVoicemailId() {
    // Returns null before bind, so callers can query it before a voicemail is bound.
    return mVoicemail != null ? mVoicemail.getId() : null;
  }

  /**
   * Analytics
   */
  private void trackViewContactButton() {
    // Only the trash mailbox records view-contact, and taps in the inbox record nothing.
    if (mPresenter.getMailboxType() == Mailbox.TRASH) {

      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.BEKIJK_CONTACT
          );
    }
  }

  /**
   * Each tracker below records an overview action for mailbox type INBOX and a removed action for
   * type TRASH. Any other type records nothing.
   */
  private void trackPauseButton() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.PAUZE
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.PAUZE
          );
    }
  }

  private void trackPlayButton() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.AFSPELEN
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.AFSPELEN
          );
    }
  }

  /**
   * Receives the post-toggle state from toggleSpeakerState and picks the on or off event for
   * either mailbox type.
   */
  private void trackToggleSpeakerState(boolean isSpeakerOn) {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              isSpeakerOn ? VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.SPEAKER_AAN: VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.SPEAKER_UIT
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              isSpeakerOn ? VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.SPEAKER_AAN : VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.SPEAKER_UIT
          );
    }
  }

  private void trackCallButton() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.BELLEN
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.BELLEN
          );
    }
  }

  private void trackSms() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.SMS
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.SMS
          );
    }
  }

  private void trackDeleteButton() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.VERWIJDEREN
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.VERWIJDEREN
          );
    }
  }

  /**
   * Sharing is tracked for mailbox type INBOX only.
   */
  private void trackShareButton() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.DELEN
          );
    }
  }

  /**
   * Recall is tracked for mailbox type TRASH only.
   */
  private void trackRecallButton() {
    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.ZET_TERUG
          );
    }
  }

  private void trackMarkAsUnread() {
    if (mPresenter.getMailboxType() == Mailbox.INBOX) {
      mVoicemailAnalytics.get()
          .trackVoicemailsOverviewDetailAction(
              VoicemailAnalytics.VoicemailsOverviewDetailActionDetailbutton.MARKEREN_ALS_ONGELEZEN
          );
    }

    if (mPresenter.getMailboxType() == Mailbox.TRASH) {
      mVoicemailAnalytics.get()
          .trackVoicemailsRemovedDetailAction(
              VoicemailAnalytics.VoicemailsRemovedDetailActionDetailbutton.MARKEREN_ALS_ONGELEZEN
          );
    }
  }
}
