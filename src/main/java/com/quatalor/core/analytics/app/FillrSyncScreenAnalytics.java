/*
 * Turns the sync-screen codes SYNC_IMPORT (0) and SYNC_EXPORT (1) into analytics events for the
 * sync screen. The two events differ only in their action, IMPORT or EXPORT, and both carry the
 * SDK version name. Any other code is passed to the base class's sendEvent.
 */
package com.quatalor.core.analytics.app;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrSyncScreenAnalytics extends FillrScreenBaseAnalytics {

    public static final int SYNC_IMPORT = 0;
    public static final int SYNC_EXPORT = 1;

    public FillrSyncScreenAnalytics(Context context) {
        super(context);
    }

    @Override
    public void sendEvent(int eventOrder) {
        switch (eventOrder) {
            case SYNC_IMPORT:
                syncImport();
                break;

            case SYNC_EXPORT:
                syncExport();
                break;

            // Codes outside 0 and 1 are left to the base class, so subclasses can add codes
            // without having to list every one.
            default:
                super.sendEvent(eventOrder);
        }
    }

    /**
     * Sends the IMPORT action under the SYNC category; it has no label or value.
     */
    private void syncImport() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("SYNC SCREEN");
        event.setCategory("SYNC");
        event.setAction("IMPORT");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);

    }
    private void syncExport() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("SYNC SCREEN");
        event.setCategory("SYNC");
        event.setAction("EXPORT");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

}
