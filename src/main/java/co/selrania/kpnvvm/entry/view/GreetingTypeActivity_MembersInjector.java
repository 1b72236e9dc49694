/*
 * Fills GreetingTypeActivity's mailbox, analytics and navigator fields through Dagger's
 * MembersInjector. The constructor, or create, keeps one provider for each. injectMembers draws a
 * value from each provider in turn and passes it to a static setter that writes the
 * package-visible field directly.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GreetingTypeActivity_MembersInjector
    implements MembersInjector<GreetingTypeActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public GreetingTypeActivity_MembersInjector(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GreetingTypeActivity> create(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new GreetingTypeActivity_MembersInjector(
        mMailboxProvider, mVoicemailAnalyticsProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(GreetingTypeActivity instance) {
    // The activity reads its analytics field right after injection, so all three fields must be
    // set before injectMembers returns, as this method does.
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * The static setters let a caller set one field alone; they perform no null check on the value.
   */
  public static void injectMMailbox(GreetingTypeActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(
      GreetingTypeActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  public static void injectMNavigator(GreetingTypeActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
