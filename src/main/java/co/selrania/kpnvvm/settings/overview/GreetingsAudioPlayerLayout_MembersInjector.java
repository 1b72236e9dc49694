/*
 * Fills the four dependencies that GreetingsAudioPlayerLayout inherits from AudioPlayerLayout,
 * writing them through the static field setters of AudioPlayerLayout's injector. The constructor
 * and create only store the providers; nothing is resolved until injectMembers runs for a view
 * instance.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout_MembersInjector;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class GreetingsAudioPlayerLayout_MembersInjector
    implements MembersInjector<GreetingsAudioPlayerLayout> {
  private final Provider<FileStore> mFileStoreProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<SettingsService> mSettingsServiceProvider;

  public GreetingsAudioPlayerLayout_MembersInjector(
      Provider<FileStore> mFileStoreProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    this.mFileStoreProvider = mFileStoreProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mSettingsServiceProvider = mSettingsServiceProvider;
  }

  public static MembersInjector<GreetingsAudioPlayerLayout> create(
      Provider<FileStore> mFileStoreProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    return new GreetingsAudioPlayerLayout_MembersInjector(
        mFileStoreProvider, mMailboxProvider, mVoicemailAnalyticsProvider, mSettingsServiceProvider);
  }

  @Override
  public void injectMembers(GreetingsAudioPlayerLayout instance) {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get and returns the
    // same object afterwards; a new Lazy is made for each injected view, so that cached value
    // belongs to one instance.
    AudioPlayerLayout_MembersInjector.injectMFileStore(
        instance, DoubleCheck.lazy(mFileStoreProvider));
    AudioPlayerLayout_MembersInjector.injectMMailbox(
        instance, DoubleCheck.lazy(mMailboxProvider));
    AudioPlayerLayout_MembersInjector.injectMVoicemailAnalytics(
        instance, DoubleCheck.lazy(mVoicemailAnalyticsProvider));
    // Unlike the other three, the settings service is fetched from its provider right away and
    // stored as a plain object.
    AudioPlayerLayout_MembersInjector.injectMSettingsService(
        instance, mSettingsServiceProvider.get());
  }
}
