/*
 * Fills a VoicemailAudioPlayerLayout's inherited fields from four providers, and each assignment
 * goes through AudioPlayerLayout_MembersInjector's static setters. create and the constructor only
 * store the providers, and nothing is resolved until injectMembers runs.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VoicemailAudioPlayerLayout_MembersInjector implements MembersInjector<VoicemailAudioPlayerLayout> {
  private final Provider<FileStore> mFileStoreProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<SettingsService> mSettingsServiceProvider;

  public VoicemailAudioPlayerLayout_MembersInjector(Provider<FileStore> mFileStoreProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    this.mFileStoreProvider = mFileStoreProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mSettingsServiceProvider = mSettingsServiceProvider;
  }

  public static MembersInjector<VoicemailAudioPlayerLayout> create(
      Provider<FileStore> mFileStoreProvider, Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    return new VoicemailAudioPlayerLayout_MembersInjector(mFileStoreProvider, mMailboxProvider,
        mVoicemailAnalyticsProvider, mSettingsServiceProvider);
  }

  /**
   * File store, mailbox and analytics are wrapped in DoubleCheck.lazy, so each comes from its
   * provider on the first get() and is then reused by that Lazy. The settings service is resolved
   * at once, which is why the layout calls mMailbox.get() but reads mSettingsService directly.
   */
  @Override
  public void injectMembers(VoicemailAudioPlayerLayout instance) {
    AudioPlayerLayout_MembersInjector.injectMFileStore(instance, DoubleCheck.lazy(mFileStoreProvider));
    AudioPlayerLayout_MembersInjector.injectMMailbox(instance, DoubleCheck.lazy(mMailboxProvider));
    AudioPlayerLayout_MembersInjector.injectMVoicemailAnalytics(instance, DoubleCheck.lazy(mVoicemailAnalyticsProvider));
    AudioPlayerLayout_MembersInjector.injectMSettingsService(instance, mSettingsServiceProvider.get());
  }
}
