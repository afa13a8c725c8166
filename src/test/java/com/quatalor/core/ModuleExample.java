/*
 * Plays the host app's part under Robolectric and prints what happens instead of asserting it. It
 * taps through all three tour slides and lets the fade run out. It then prints the tutorial-seen
 * flag and sends one event through each of the five screen analytics classes, plus the static
 * missing-fields prompt. The analytics service writes events to the log, and the log is echoed to
 * standard output, so each event appears as one printed line.
 */
package com.quatalor.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.quatalor.core.analytics.app.FillrHomeScreenAnalytics;
import com.quatalor.core.analytics.app.FillrSyncScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrFormApproveScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrPinScreenAnalytics;
import com.quatalor.core.analytics.sdk.FillrSignUpAnalytics;

import net.oneformapp.preferences.AuthenticationStore_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The host app's part, with Robolectric as the host: shows the tour and taps through it, then
 * sends one event through each screen analytics class. Run it with `mvn -q test -Dtest=ModuleExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

    @Test
    public void run() {
        // Echoes every Robolectric log line to the console, including the analytics lines and any
        // fallback warnings.
        ShadowLog.stream = System.out;
        BaseActionbarActivity activity = Robolectric.buildActivity(BaseActionbarActivity.class).setup().get();

        Dialog tour = new FETutorialDefault(activity).showTour(dialog -> System.out.println("Tour dismissed"));
        tour.findViewById(R.id.btn_tour_one_next).performClick();
        tour.findViewById(R.id.btn_tour_two_next).performClick();
        tour.findViewById(R.id.btn_tour_three_done).performClick();
        // Two seconds of simulated time let the fade finish, so the listener prints and the flag
        // gets stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After done on the third slide, this prints true.
        System.out.println("Tour seen (" + FETutorialDefault.PREF_KEY_TUTORIAL + "): "
                + PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(FETutorialDefault.PREF_KEY_TUTORIAL, false));

        new FillrHomeScreenAnalytics(activity).sendEvent(FillrHomeScreenAnalytics.DASHBOARD_VIEW_EVENT);
        new FillrSyncScreenAnalytics(activity).sendEvent(FillrSyncScreenAnalytics.SYNC_IMPORT);
        new FillrSignUpAnalytics(activity).sendEvent(FillrSignUpAnalytics.trackNewSignUp);
        // The pin analytics needs the authentication store, which decides the auth event's label;
        // with no pin stored yet, that label is PIN_OFF.
        new FillrPinScreenAnalytics(activity, AuthenticationStore_.getInstance_(activity))
                .sendEvent(FillrPinScreenAnalytics.pinScreenAuth);
        new FillrFormApproveScreenAnalytics(activity).sendEvent(FillrFormApproveScreenAnalytics.trackFill);
        // Static helper that needs no instance; the count 3 becomes the event label.
        FillrFormApproveScreenAnalytics.missingFieldsPrompt(activity, 3);
    }
}
