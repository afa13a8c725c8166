package com.quatalor.core.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Base of the screen analytics classes. Subclasses send the events they know by code and hand
 * any other code to sendEvent here.
 */
public class FillrScreenBaseAnalytics {

    protected Context mContext;

    public FillrScreenBaseAnalytics(Context context) {
        mContext = context;
    }

    /**
     * Fallback for codes a subclass does not handle: logs the code and sends nothing.
     */
    public void sendEvent(int eventOrder) {
        Log.w(this.getClass().getSimpleName(), "No analytics event for code " + eventOrder);
    }
}
