/*
 * Drives AppReviewService through its counters and checks when it is eligible for a review. Use
 * just below the thresholds is not enough, one more expand makes it eligible, a negative dialog
 * answer makes it ineligible until the thresholds are reached again, and a positive answer keeps
 * it ineligible.
 */
package co.selrania.kpnvvm.appreview.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppReviewServiceTest {

    /**
     * Brings starts and visits to their minimums but expands to one short of theirs, so the single
     * extra expand a caller adds is what crosses the last threshold.
     */
    private static void use(AppReviewService service) {
        for (int i = 0; i < AppReviewService.MIN_APP_STARTS; i++) {
            service.onAppCreated();
        }
        for (int i = 0; i < AppReviewService.MIN_VISITS; i++) {
            service.onAppLeaveForeGround();
        }
        for (int i = 0; i < AppReviewService.MIN_EXPANDS - 1; i++) {
            service.onVoicemailExpandedCollapsed();
        }
    }

    @Test
    public void eligibleAfterEnoughUseUntilAReviewCompleted() {
        AppReviewService service = new AppReviewService(RuntimeEnvironment.getApplication());
        use(service);
        assertFalse(service.isEligibleForAppReview());
        service.onVoicemailExpandedCollapsed();
        // Counts are kept across instances, as across app starts.
        assertTrue(new AppReviewService(RuntimeEnvironment.getApplication()).isEligibleForAppReview());

        // After a refusal, eligibility returns only once a full round of use is counted again.
        service.onAppReviewDialogResponse(false);
        assertFalse(service.isEligibleForAppReview());
        use(service);
        service.onVoicemailExpandedCollapsed();
        assertTrue(service.isEligibleForAppReview());

        // After an accepted review, the same amount of use no longer makes the service eligible.
        service.onAppReviewDialogResponse(true);
        use(service);
        service.onVoicemailExpandedCollapsed();
        assertFalse(service.isEligibleForAppReview());
    }
}
