/*
 * Dagger members injector for SettingsActivity. It holds one provider per injected field and, in
 * injectMembers, takes an instance from each and passes it to the matching static setter, which
 * writes the activity's field directly. Fields are filled in a fixed order: mailbox, voicemail
 * client, analytics, settings service.
 */
package co.selrania.kpnvvm.settings;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<SettingsService> mSettingsServiceProvider;

  /**
   * Providers are only stored here; no instance is fetched until injectMembers runs.
   */
  public SettingsActivity_MembersInjector(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mSettingsServiceProvider = mSettingsServiceProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<SettingsService> mSettingsServiceProvider) {
    return new SettingsActivity_MembersInjector(
        mMailboxProvider,
        mVoicemailClientProvider,
        mVoicemailAnalyticsProvider,
        mSettingsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each call draws values from all four providers; whether they are shared instances depends on
    // their bindings.
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
    injectMSettingsService(instance, mSettingsServiceProvider.get());
  }

  /**
   * Static setters can be used on their own with already resolved instances; they do not check for
   * null.
   */
  public static void injectMMailbox(SettingsActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailClient(
      SettingsActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMVoicemailAnalytics(
      SettingsActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  public static void injectMSettingsService(
      SettingsActivity instance, SettingsService mSettingsService) {
    instance.mSettingsService = mSettingsService;
  }
}
