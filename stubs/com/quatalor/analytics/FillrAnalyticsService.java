/*
 * Stand-in for the maker's analytics library, which no registry serves: in place of the analytics
 * back end, the service writes each event to the log, one line per event with every field set.
 */
package com.quatalor.analytics;

import android.content.Context;
import android.util.Log;

public class FillrAnalyticsService {

    public static final String TAG = "FillrAnalytics";

    public void sendEvent(Context context, AnalyticsEvent event) {
        Log.i(TAG, "event " + event);
    }
}
