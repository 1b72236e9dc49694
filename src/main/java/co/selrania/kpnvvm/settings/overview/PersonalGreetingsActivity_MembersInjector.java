/*
 * Fills the mMailbox and mVoicemailAnalytics fields of PersonalGreetingsActivity from two Dagger
 * providers. injectMembers sets the mailbox first and then the analytics, calling get once on each
 * provider per injection. The static inject methods let a caller set either field on its own.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalGreetingsActivity_MembersInjector implements MembersInjector<PersonalGreetingsActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public PersonalGreetingsActivity_MembersInjector(Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<PersonalGreetingsActivity> create(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new PersonalGreetingsActivity_MembersInjector(mMailboxProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(PersonalGreetingsActivity instance) {
    // Each get may return a new or a shared object depending on the provider's binding; the
    // activity only needs both fields set before its first loadUI.
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMMailbox(PersonalGreetingsActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(PersonalGreetingsActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
