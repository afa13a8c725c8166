/*
 * Sends sign-up analytics events for two codes: 0 for the first sign-up step being viewed and 1
 * for a completed sign-up. The two events use different screen names and categories, and both
 * carry the SDK version name. Any other code is passed to the base class's sendEvent.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

public class FillrSignUpAnalytics extends FillrScreenBaseAnalytics {

    public static final int initialisationView = 0;
    public static final int trackNewSignUp = 1;

    /**
     * Declared but not read by the methods here; both events set their screen names directly.
     */
    private static final String SIGN_UPSCREEN  = "SDK-SignUp SignUp Screen";

    public FillrSignUpAnalytics(Context context)
    {
        super(context);
    }

    @Override
    public void sendEvent(int eventOrder) {
        switch (eventOrder) {
            case initialisationView:
                initialisationView();
                break;

            case trackNewSignUp:
                trackNewSignUp();
                break;

            // Codes other than 0 and 1 go to the base class's handling.
            default:
                super.sendEvent(eventOrder);
        }
    }

    /**
     * Records that step 1 of sign-up was shown, under the app launch category.
     */
    private void initialisationView() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("Signup Screen");
        event.setCategory("FILLAPP_LAUNCH");
        event.setAction("SIGN_UP");
        event.setLabel("Step 1");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    /**
     * The same text is used for both action and label, so the two fields always match for this
     * event.
     */
    private void trackNewSignUp() {
        String action = "User Signed Up";
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("SDK SignUp Screen");
        event.setCategory("Signup_ACTIVITY_DEFAULT");
        event.setAction(action);
        event.setLabel(action);
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

}
