/*
 * Sends analytics events for the PIN screen, selected by the integer codes 0 to 4 given to
 * sendEvent. The sign-up PIN events share one screen name, while the login events use "SDK Pin
 * Screen". The authentication store passed to the constructor is read only when the
 * login-authentication event is sent. There it decides whether the label is PIN_ON or PIN_OFF.
 * Unknown codes are logged as errors and no event is sent.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;
import android.util.Log;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;

import net.oneformapp.preferences.AuthenticationStore_;

public class FillrPinScreenAnalytics extends FillrScreenBaseAnalytics{

    public static final int pinScreenInit = 0;
    public static final int pinScreenAuth = 1;
    public static final int pinScreenInitSDK = 2;
    public static final int create1stPin = 3;
    public static final int createConfirmPin = 4;

    /**
     * Screen name shared by the PIN entry view and both PIN creation events.
     */
    private static final String mSDKSignUpScreen = "SDK-SignUp Pin Screen";
    private static final String mActivityDefault = "PIN_ACTIVITY_DEFAULT";

    /**
     * May be null; pinScreenAuth then reports PIN_OFF.
     */
    AuthenticationStore_ mAuthStore = null;


    public FillrPinScreenAnalytics(Context context, AuthenticationStore_ authStore){
        super(context);
        mAuthStore = authStore;
    }

    @Override
    public void sendEvent(int eventOrder) {
        switch (eventOrder) {
            case pinScreenInit:
                pinScreenInit();
                break;

            case pinScreenAuth:
                pinScreenAuth();
                break;

            case pinScreenInitSDK:
                pinScreenInitSDK();
                break;

            case create1stPin:
                create1stPin();
                break;

            case createConfirmPin:
                createConfirmPin();
                break;



            // Codes outside 0 to 4 are only logged; they are not passed to the base class.
            default:
                Log.e(this.getClass().getSimpleName(), "Error - Please check analytics method");
        }
    }

    /**
     * Reports a PIN login view under PIN_ACTIVITY, with a fixed sign-up label rather than the PIN
     * state.
     */
    private void pinScreenInit() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("SDK Pin Screen");
        event.setCategory("PIN_ACTIVITY");
        event.setAction("LOGIN");
        event.setLabel("SDK SignUp Screen");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    /**
     * The label stays PIN_OFF unless a store is present and it returns a non-null encrypted PIN.
     * For example, a null store or a null PIN gives PIN_OFF, and any stored PIN gives PIN_ON.
     */
    private void pinScreenAuth() {
        String label = "PIN_OFF";
        if(mAuthStore != null){
            if(mAuthStore.getEncrptedPin() != null) {
                label = "PIN_ON";
            }
        }
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen("SDK Pin Screen");
        event.setCategory("FILLAPP_AUTH");
        event.setAction("LOGIN");
        event.setLabel(label);
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    /**
     * This event and the two creation events below differ only in their action and label, which
     * are the same text within each event.
     */
    private void pinScreenInitSDK() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(mSDKSignUpScreen);
        event.setCategory("PIN_ACTIVITY");
        event.setAction("Pin Entry View");
        event.setLabel("Pin Entry View");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    /**
     * First PIN entry while a PIN is being created; createConfirmPin records the second,
     * confirming entry.
     */
    private void create1stPin() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(mSDKSignUpScreen);
        event.setCategory("PIN_ACTIVITY");
        event.setAction("Pin Entry Event 1");
        event.setLabel("Pin Entry Event 1");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    private void createConfirmPin() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(mSDKSignUpScreen);
        event.setCategory("PIN_ACTIVITY");
        event.setAction("Pin Entry Event 2");
        event.setLabel("Pin Entry Event 2");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }
}
