package co.selrania.visual.analytics;

import android.content.Context;

import co.selrania.android.analytics.CoreAnalyticsEnvironment;
import co.selrania.android.analytics.Tracker;
import co.selrania.android.analytics.adobe.AdobeAnalytics;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's analytics: one Adobe tracker under "adobe_1".
 */
public class AnalyticsEnvironment extends CoreAnalyticsEnvironment {

    public enum Brand {
        KPN
    }

    private final AdobeAnalytics mAdobeAnalytics;

    public AnalyticsEnvironment(Context context, boolean logging) {
        super(context, null);
        mAdobeAnalytics = new AdobeAnalytics(context, logging);
        mTrackers = new HashMap<String, Tracker>();
        mTrackers.put("adobe_1", mAdobeAnalytics);
    }

    /**
     * The brand goes with every later event as the variable "brand".
     */
    public void setBrand(Brand brand) {
        mAdobeAnalytics.setVariable("brand", brand.name().toLowerCase(Locale.ROOT));
    }
}
