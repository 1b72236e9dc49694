/*
 * Sets the review service and analytics fields of an AppReviewDialogFragment from two providers.
 * create and the constructor only store the providers, so nothing is fetched until injectMembers
 * runs. injectMembers calls get on each provider and hands the results to the two static setters.
 * Those setters write the fragment's fields directly, so they can also be used alone to place a
 * chosen service or analytics object.
 */
package co.selrania.kpnvvm.appreview;

import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppReviewDialogFragment_MembersInjector implements MembersInjector<AppReviewDialogFragment> {
  private final Provider<AppReviewService> appReviewServiceProvider;

  private final Provider<VoicemailAnalytics> analyticsProvider;

  public AppReviewDialogFragment_MembersInjector(
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<VoicemailAnalytics> analyticsProvider) {
    this.appReviewServiceProvider = appReviewServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppReviewDialogFragment> create(
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<VoicemailAnalytics> analyticsProvider) {
    return new AppReviewDialogFragment_MembersInjector(appReviewServiceProvider, analyticsProvider);
  }

  /**
   * Asks each provider again on every call, so whether fragments share one service or analytics
   * instance depends on the provider.
   */
  @Override
  public void injectMembers(AppReviewDialogFragment instance) {
    injectAppReviewService(instance, appReviewServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAppReviewService(AppReviewDialogFragment instance,
      AppReviewService appReviewService) {
    instance.appReviewService = appReviewService;
  }

  public static void injectAnalytics(AppReviewDialogFragment instance,
      VoicemailAnalytics analytics) {
    instance.analytics = analytics;
  }
}
