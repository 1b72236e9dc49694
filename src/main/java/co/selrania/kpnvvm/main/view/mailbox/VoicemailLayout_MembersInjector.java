/*
 * Fills the four injected fields of a VoicemailLayout from providers. The analytics and repo
 * providers are wrapped in DoubleCheck.lazy, so nothing is resolved until get() is first called,
 * and each wrapper then keeps the value it got. The contact and app review services are fetched
 * right away during injectMembers. Each static inject method sets one package-private field and
 * can be called on its own.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VoicemailLayout_MembersInjector implements MembersInjector<VoicemailLayout> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<VoicemailRepo> mVoicemailRepoProvider;

  private final Provider<ContactService> mContactServiceProvider;

  private final Provider<AppReviewService> mAppReviewServiceProvider;

  public VoicemailLayout_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<VoicemailRepo> mVoicemailRepoProvider,
      Provider<ContactService> mContactServiceProvider,
      Provider<AppReviewService> mAppReviewServiceProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mVoicemailRepoProvider = mVoicemailRepoProvider;
    this.mContactServiceProvider = mContactServiceProvider;
    this.mAppReviewServiceProvider = mAppReviewServiceProvider;
  }

  /**
   * Factory that passes the four providers to the constructor unchanged.
   */
  public static MembersInjector<VoicemailLayout> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<VoicemailRepo> mVoicemailRepoProvider,
      Provider<ContactService> mContactServiceProvider,
      Provider<AppReviewService> mAppReviewServiceProvider) {
    return new VoicemailLayout_MembersInjector(
        mVoicemailAnalyticsProvider,
        mVoicemailRepoProvider,
        mContactServiceProvider,
        mAppReviewServiceProvider);
  }

  @Override
  public void injectMembers(VoicemailLayout instance) {
    // Each call creates new Lazy wrappers, so two layouts do not share memoized values unless the
    // provider itself returns a shared instance.
    injectMVoicemailAnalytics(instance, DoubleCheck.lazy(mVoicemailAnalyticsProvider));
    injectMVoicemailRepo(instance, DoubleCheck.lazy(mVoicemailRepoProvider));
    // Resolved during injection, so a failure in this provider happens while the layout is being
    // constructed.
    injectMContactService(instance, mContactServiceProvider.get());
    injectMAppReviewService(instance, mAppReviewServiceProvider.get());
  }

  public static void injectMVoicemailAnalytics(
      VoicemailLayout instance, Lazy<VoicemailAnalytics> mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  public static void injectMVoicemailRepo(
      VoicemailLayout instance, Lazy<VoicemailRepo> mVoicemailRepo) {
    instance.mVoicemailRepo = mVoicemailRepo;
  }

  public static void injectMContactService(
      VoicemailLayout instance, ContactService mContactService) {
    instance.mContactService = mContactService;
  }

  public static void injectMAppReviewService(
      VoicemailLayout instance, AppReviewService mAppReviewService) {
    instance.mAppReviewService = mAppReviewService;
  }
}
