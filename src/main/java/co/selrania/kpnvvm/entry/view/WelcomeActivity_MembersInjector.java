/*
 * Fills WelcomeActivity's three injected fields from providers. injectMembers takes one instance
 * from each provider on every call and assigns it straight into the activity's package-visible
 * fields, in the order client, navigator, analytics. The static inject methods do the actual
 * assignments and can also be called one at a time for a single field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Works only because the target fields are not private and this class shares the activity's
 * package.
 */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public WelcomeActivity_MembersInjector(
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  /**
   * Same as calling the constructor; returned as the MembersInjector interface.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new WelcomeActivity_MembersInjector(
        mVoicemailClientProvider, mNavigatorProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, with no null check on the value.
   */
  public static void injectMVoicemailClient(
      WelcomeActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMNavigator(WelcomeActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMVoicemailAnalytics(
      WelcomeActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
