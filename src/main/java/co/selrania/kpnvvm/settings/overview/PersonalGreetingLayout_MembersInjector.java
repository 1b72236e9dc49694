/*
 * Sets the analytics field of a PersonalGreetingLayout from a Dagger Provider, either through
 * injectMembers or through the static injectAnalytics helper.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalGreetingLayout_MembersInjector implements MembersInjector<PersonalGreetingLayout> {
  private final Provider<VoicemailAnalytics> analyticsProvider;

  public PersonalGreetingLayout_MembersInjector(Provider<VoicemailAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PersonalGreetingLayout> create(
      Provider<VoicemailAnalytics> analyticsProvider) {
    return new PersonalGreetingLayout_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(PersonalGreetingLayout instance) {
    // get is called on every injection, so whether layouts share one analytics object depends on
    // how the provider is bound.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(PersonalGreetingLayout instance,
      VoicemailAnalytics analytics) {
    instance.analytics = analytics;
  }
}
