/*
 * Sets the dependency fields of an AudioPlayerLayout from four providers. injectMembers wraps the
 * file store, mailbox and analytics providers in DoubleCheck.lazy, so each of those is fetched
 * only when the layout first asks for it and the same value is returned afterwards. The settings
 * service is fetched at once with get() during injection. The static inject methods each assign
 * one field, so callers can set a single field without building an injector.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AudioPlayerLayout_MembersInjector
    implements MembersInjector<AudioPlayerLayout> {
  private final Provider<FileStore> mFileStoreProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<SettingsService> mSettingsServiceProvider;

  public AudioPlayerLayout_MembersInjector(
      Provider<FileStore> mFileStoreProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    this.mFileStoreProvider = mFileStoreProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mSettingsServiceProvider = mSettingsServiceProvider;
  }

  public static MembersInjector<AudioPlayerLayout> create(
      Provider<FileStore> mFileStoreProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    return new AudioPlayerLayout_MembersInjector(
        mFileStoreProvider,
        mMailboxProvider,
        mVoicemailAnalyticsProvider,
        mSettingsServiceProvider);
  }

  @Override
  public void injectMembers(AudioPlayerLayout instance) {
    // DoubleCheck.lazy calls the provider at most once per returned Lazy, so each injected layout
    // gets its own cached value and no work is done until first use.
    injectMFileStore(instance, DoubleCheck.lazy(mFileStoreProvider));
    injectMMailbox(instance, DoubleCheck.lazy(mMailboxProvider));
    injectMVoicemailAnalytics(instance, DoubleCheck.lazy(mVoicemailAnalyticsProvider));
    // The settings service is resolved at injection time, so a failure in its provider shows up
    // here rather than when the layout first uses it.
    injectMSettingsService(instance, mSettingsServiceProvider.get());
  }

  public static void injectMFileStore(AudioPlayerLayout instance, Lazy<FileStore> mFileStore) {
    instance.mFileStore = mFileStore;
  }

  public static void injectMMailbox(AudioPlayerLayout instance, Lazy<Mailbox> mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(
      AudioPlayerLayout instance, Lazy<VoicemailAnalytics> mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  public static void injectMSettingsService(
      AudioPlayerLayout instance, SettingsService mSettingsService) {
    instance.mSettingsService = mSettingsService;
  }
}
