/*
 * Checks which event fields each screen analytics class sends for each code, by reading the lines
 * the analytics service logs under its tag. Each logged event is the map of fields in the order
 * they were set. Because of that, each expected string fixes the field order as well as the
 * values, with embeddedSdkVersion always last. One test sends code 99 to every class and expects
 * only a warning under the class's own name, with no event logged.
 */
package com.quatalor.core.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.quatalor.analytics.FillrAnalyticsService;
import com.quatalor.core.analytics.app.FillrHomeScreenAnalytics;
import com.quatalor.core.analytics.app.FillrSyncScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrFormApproveScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrPinScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrSignUpAnalytics;
import com.quatalor.core.utilities.AppPreferenceStore;

import net.oneformapp.ProfileStore;
import net.oneformapp.preferences.AuthenticationStore;
import net.oneformapp.preferences.AuthenticationStore_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenAnalyticsTest {

    /**
     * Every event ends with this version field.
     */
    private static final String VERSION = ", embeddedSdkVersion=5.4.1}";
    /**
     * The zero-value test relies on preferences starting empty in each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Sends each code and returns the events the analytics service delivered, in order. */
    private static List<String> delivered(FillrScreenBaseAnalytics analytics, int... codes) {
        // Codes are sent in the given order, and the log keeps that order.
        for (int code : codes) {
            analytics.sendEvent(code);
        }
        return delivered();
    }

    /** The events the analytics service delivered since the last call, in order. */
    private static List<String> delivered() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FillrAnalyticsService.TAG)) {
            events.add(item.msg.replace("event ", ""));
        }
        // Clears the log for every tag, so the next call sees only events logged after this one.
        ShadowLog.clear();
        return events;
    }

    @Test
    public void homeSendsDashboardView() {
        // The home event carries no category.
        assertEquals(List.of("{screen=Home Screen, action=Dashboard View" + VERSION),
                delivered(new FillrHomeScreenAnalytics(context), FillrHomeScreenAnalytics.DASHBOARD_VIEW_EVENT));
    }

    @Test
    public void syncSendsImportAndExport() {
        // Import and export come back in the order their codes were sent.
        assertEquals(Arrays.asList(
                        "{screen=SYNC SCREEN, category=SYNC, action=IMPORT" + VERSION,
                        "{screen=SYNC SCREEN, category=SYNC, action=EXPORT" + VERSION),
                delivered(new FillrSyncScreenAnalytics(context), FillrSyncScreenAnalytics.SYNC_IMPORT,
                        FillrSyncScreenAnalytics.SYNC_EXPORT));
    }

    @Test
    public void signUpSendsViewAndNewSignUp() {
        // The two sign-up codes differ in screen and category as well as action.
        assertEquals(Arrays.asList(
                        "{screen=Signup Screen, category=FILLAPP_LAUNCH, action=SIGN_UP, label=Step 1" + VERSION,
                        "{screen=SDK SignUp Screen, category=Signup_ACTIVITY_DEFAULT, action=User Signed Up, label=User Signed Up" + VERSION),
                delivered(new FillrSignUpAnalytics(context), FillrSignUpAnalytics.initialisationView,
                        FillrSignUpAnalytics.trackNewSignUp));
    }

    @Test
    public void pinSendsCodesZeroToFour() {
        // Codes are passed as raw numbers 0 to 4. Code 1 is the auth event, which reads PIN_OFF
        // because no pin is stored.
        assertEquals(Arrays.asList(
                        "{screen=SDK Pin Screen, category=PIN_ACTIVITY, action=LOGIN, label=SDK SignUp Screen" + VERSION,
                        "{screen=SDK Pin Screen, category=FILLAPP_AUTH, action=LOGIN, label=PIN_OFF" + VERSION,
                        "{screen=SDK-SignUp Pin Screen, category=PIN_ACTIVITY, action=Pin Entry View, label=Pin Entry View" + VERSION,
                        "{screen=SDK-SignUp Pin Screen, category=PIN_ACTIVITY, action=Pin Entry Event 1, label=Pin Entry Event 1" + VERSION,
                        "{screen=SDK-SignUp Pin Screen, category=PIN_ACTIVITY, action=Pin Entry Event 2, label=Pin Entry Event 2" + VERSION),
                delivered(new FillrPinScreenAnalytics(context, AuthenticationStore_.getInstance_(context)), 0, 1, 2, 3, 4));
    }

    @Test
    public void pinAuthLabelFollowsTheAuthStore() {
        // A null authentication store also yields PIN_OFF.
        assertEquals(List.of("{screen=SDK Pin Screen, category=FILLAPP_AUTH, action=LOGIN, label=PIN_OFF" + VERSION),
                delivered(new FillrPinScreenAnalytics(context, null), FillrPinScreenAnalytics.pinScreenAuth));
        // Any non-empty encrypted pin under this key turns the label to PIN_ON. commit writes
        // synchronously, so the next send sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AuthenticationStore.PREF_KEY_ENCRYPTED_PIN, "c2VjcmV0").commit();
        assertEquals(List.of("{screen=SDK Pin Screen, category=FILLAPP_AUTH, action=LOGIN, label=PIN_ON" + VERSION),
                delivered(new FillrPinScreenAnalytics(context, AuthenticationStore_.getInstance_(context)),
                        FillrPinScreenAnalytics.pinScreenAuth));
    }

    @Test
    public void fillEventsCarryCompletenessAndFormsFilled() {
        // The stored count of 5 shows up twice in each fill event: as the value string and as
        // formsFilled.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(AppPreferenceStore.PREF_KEY_FORMS_FILLED, 5).commit();
        // 4 of the schema's 6 fields hold a value: 66.67 rounds to 67; an empty value does not count
        context.getSharedPreferences(ProfileStore.PROFILE_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("PersonalDetails.FirstName", "Ada").putString("PersonalDetails.LastName", "Lovelace")
                .putString("PersonalDetails.Email", "ada@example.com").putString("AddressDetails.PostalAddress", "London")
                .putString("PersonalDetails.Phone", "").commit();
        // All four fill codes share these value, completeness and formsFilled fields; only the
        // screen, category, action and label ahead of them differ.
        String fill = ", value=5, profileCompleteness=67, formsFilled=5" + VERSION;
        assertEquals(Arrays.asList(
                        "{screen=Fill Screen, category=FILLEXT, action=FILL, label=Fill Initiated" + fill,
                        "{screen=SDK-SignUp Screen, category=Fill, action=Sign Up Fill, label=Sign Up Fill" + fill,
                        "{screen=SDK-SignUp Screen, category=Fill, action=Web Form Filled" + fill,
                        "{screen=SDK-SignUp Screen, category=Fill, action=Web Form Filled First Time" + fill),
                delivered(new FillrFormApproveScreenAnalytics(context), 0, 1, 2, 3));

        // The static prompt labels the event with the missing-field count and adds no completeness
        // or forms fields.
        FillrFormApproveScreenAnalytics.missingFieldsPrompt(context, 3);
        assertEquals(List.of("{screen=Fill Screen, category=Fill, action=Missing Fields Prompt, label=3" + VERSION),
                delivered());
    }

    @Test
    public void fillWithNothingStoredSendsZeros() {
        // With nothing stored, the forms count reads 0 and no schema field holds a value, so every
        // number is 0.
        assertEquals(List.of("{screen=SDK-SignUp Screen, category=Fill, action=Web Form Filled, value=0, profileCompleteness=0, formsFilled=0" + VERSION),
                delivered(new FillrFormApproveScreenAnalytics(context), FillrFormApproveScreenAnalytics.trackFill));
    }

    @Test
    public void unknownCodesSendNothing() {
        List<FillrScreenBaseAnalytics> screens = Arrays.asList(new FillrHomeScreenAnalytics(context),
                new FillrSyncScreenAnalytics(context), new FillrSignUpAnalytics(context),
                new FillrPinScreenAnalytics(context, null), new FillrFormApproveScreenAnalytics(context));
        for (FillrScreenBaseAnalytics screen : screens) {
            // Code 99 is mapped by no class, so it falls through to the base fallback.
            screen.sendEvent(99);
            String tag = screen.getClass().getSimpleName();
            // Exactly one warning, logged under the class's simple name; that name also serves as
            // the assertion message.
            assertEquals(tag, 1, ShadowLog.getLogsForTag(tag).size());
        }
        // No analytics event was logged for any of the unknown codes.
        assertEquals(List.of(), ShadowLog.getLogsForTag(FillrAnalyticsService.TAG));
    }
}
