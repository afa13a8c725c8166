/*
 * Sends the fill-related analytics events for the form approval flow, choosing one through the
 * integer code given to sendEvent. Each fill event sets its value to the stored count of forms
 * filled, as text. additionalFillData then adds the profile completeness percentage, the same
 * count as a number and the SDK version name. The profile store, schema and preference store are
 * obtained once in the constructor and reused by every event. missingFieldsPrompt is static and
 * needs only a context, so it sends its event without these stores.
 */
package com.quatalor.core.analytics.sdk;

import android.content.Context;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.analytics.eventparams.FillrAnalyticsAction;
import com.quatalor.analytics.eventparams.FillrAnalyticsCategory;
import com.quatalor.analytics.eventparams.FillrAnalyticsScreen;
import com.quatalor.core.BuildConfig;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;
import com.quatalor.core.analytics.FillrScreenBaseAnalytics;
import com.quatalor.core.utilities.AppPreferenceStore;

import net.oneformapp.ProfileStore;
import net.oneformapp.ProfileStore_;
import net.oneformapp.schema.Schema_;

public class FillrFormApproveScreenAnalytics extends FillrScreenBaseAnalytics {


    /**
     * These are event codes for sendEvent, not flags; each value from 0 to 3 selects one private
     * tracking method.
     */
    public static final int initScreen = 0;
    public static final int trackSignUpFill = 1;
    public static final int trackFill = 2;
    public static final int trackFirstTimeFill = 3;

    private ProfileStore mProfileStore;
    private Schema_ mSchema;
    private AppPreferenceStore mPreferenceStore;


    public FillrFormApproveScreenAnalytics(Context context) {
        super(context);
        // The stores are fetched here so that each later event reads the current profile, schema
        // and fill count from them.
        mProfileStore = ProfileStore_.getInstance_(context);
        mSchema = Schema_.getInstance_(context);
        mPreferenceStore = new AppPreferenceStore(context);
    }

    private void initScreen() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        event.setCategory("FILLEXT");
        event.setAction("FILL");
        event.setLabel("Fill Initiated");
        // The forms-filled count goes into the value as text here, and additionalFillData sets it
        // again as a number.
        event.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(event);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);


    }

    private void trackSignUpFill() {

        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        event.setCategory(FillrAnalyticsCategory.FILL);
        event.setAction("Sign Up Fill");
        event.setLabel("Sign Up Fill");
        event.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(event);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    private void trackFill() {
        AnalyticsEvent event = new AnalyticsEvent();
        // Both trackFill and the first-time fill report under the SDK sign-up screen, not the fill
        // screen used by initScreen, and they set no label.
        event.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        event.setCategory(FillrAnalyticsCategory.FILL);
        event.setAction(FillrAnalyticsAction.WEB_FORM_FILLED);
        event.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(event);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    private void trackFillFirstTimeFill() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(FillrAnalyticsScreen.SDK_SIGNUP);
        event.setCategory(FillrAnalyticsCategory.FILL);
        event.setAction("Web Form Filled First Time");
        event.setValue(String.valueOf(mPreferenceStore.getCountOfFormsFilled()));
        additionalFillData(event);
        FillrAnalyticsServiceBuilder.build().sendEvent(mContext, event);
    }

    private void additionalFillData(AnalyticsEvent event) {

        int profileTotalCount = mSchema.getTotalCountFields();
        int profileSetFields = mProfileStore.getProfileDataCount(mSchema);
        // The guard returns 0 when the schema has no fields; without it, 0/0 would be NaN and any
        // other count over 0 would be Infinity. For example, 45 set fields out of 60 gives 75.0.
        float percentage = (profileTotalCount > 0) ? (profileSetFields * 100.0f / profileTotalCount) : 0.0f;
        // Math.round on a float gives an int with halves rounded up; for example 2 of 3 fields is
        // 66.67, which is sent as 67.
        event.setProfileCompleteness(Math.round(percentage));
        event.setFormsFilled(mPreferenceStore.getCountOfFormsFilled());
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
    }


    /**
     * Sends the number of missing fields as the label text, for example "4"; unlike the other fill
     * events, it has no completeness or forms-filled data.
     */
    public static void missingFieldsPrompt(Context context, int numFields) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        event.setCategory(FillrAnalyticsCategory.FILL);
        event.setAction("Missing Fields Prompt");
        event.setLabel(Integer.toString(numFields));
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(context, event);
    }

    @Override
    public void sendEvent(int eventOrder) {
        switch (eventOrder) {
            case initScreen:
                initScreen();
                break;

            case trackSignUpFill:
                trackSignUpFill();
                break;

            case trackFill:
                trackFill();
                break;
            case trackFirstTimeFill:
                trackFillFirstTimeFill();
                break;

            default:
                // Codes above 3 or below 0 go to the base class's handling.
                super.sendEvent(eventOrder);
        }
    }

}
