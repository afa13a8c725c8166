/*
 * Turns the home-screen event code into an analytics event; the only known code is the dashboard
 * view. That event is sent only when the build flavor is not exactly "fillrEmbedded". Unknown
 * codes are logged as errors and nothing is sent.
 */
package com.quatalor.core.analytics.app;

import android.content.Context;
import android.util.Log;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrHomeScreenAnalytics extends FillrScreenBaseAnalytics {

    public static final int DASHBOARD_VIEW_EVENT = 0;


    public FillrHomeScreenAnalytics(Context context) {
        super(context);
    }


    @Override
    public void sendEvent(int eventOrder) {
        switch (eventOrder) {
            case DASHBOARD_VIEW_EVENT:
                dashboardViewed();
                break;

            // Unlike some other screen trackers, unknown codes are only logged here and are not
            // passed to the base class.
            default:
                Log.e(this.getClass().getSimpleName(), "Error - Please check analytics method");
        }
    }

    private void dashboardViewed() {
        // An exact string match is used, so the flavor "fillrEmbeddedQuadpayLite" is not equal to
        // "fillrEmbedded" and the dashboard event is still sent.
        if (!BuildConfig.FLAVOR.equals("fillrEmbedded")) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setScreen("Home Screen");
            event.setAction("Dashboard View");
            event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
            FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
        }

    }


}
