package co.selrania.kpnvvm.appreview;

import androidx.fragment.app.DialogFragment;

import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

/**
 * Review prompt; the screens ask through the Play in-app review flow instead, so nothing shows it.
 */
public class AppReviewDialogFragment extends DialogFragment {
    @Inject AppReviewService appReviewService;
    @Inject VoicemailAnalytics analytics;
}
