/*
 * Drives the tour dialog on a live activity under Robolectric. The tests tap its slide buttons,
 * advance the paused main looper past the fade, and then check four things: whether the dialog is
 * showing, how often the dismiss listener ran, the tutorial-seen flag in default preferences, and
 * the logged completion event. JUnit builds a new instance for each test, so every test gets its
 * own set-up activity and a zeroed dismissal counter.
 */
package com.quatalor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ViewFlipper;

import com.quatalor.analytics.FillrAnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FETutorialDefaultTest {

    /**
     * The activity is taken through its whole start-up lifecycle, so isActive stays true until a
     * test calls finish.
     */
    private final BaseActionbarActivity activity = Robolectric.buildActivity(BaseActionbarActivity.class).setup().get();
    /**
     * Counts calls of the dismiss listener passed to showTour.
     */
    private final AtomicInteger dismissals = new AtomicInteger();

    private boolean tutorialSeen() {
        // Reads with a default of false, so an absent key means the tour was not seen.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(FETutorialDefault.PREF_KEY_TUTORIAL, false);
    }

    private static void finishFade() {
        // Runs the main-looper tasks due within two seconds of simulated time. The tests rely on
        // this to cover the fade that the done button waits on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tourFlipsThroughSlidesAndCompletesAfterTheFade() {
        FETutorialDefault tour = new FETutorialDefault(activity);
        // The dismiss listener is handed to showTour, which returns the dialog it built.
        Dialog dialog = tour.showTour(d -> dismissals.incrementAndGet());
        assertTrue(dialog.isShowing());
        ViewFlipper flipper = dialog.findViewById(R.id.tour_view_flipper);

        dialog.findViewById(R.id.btn_tour_one_next).performClick();
        dialog.findViewById(R.id.btn_tour_two_next).performClick();
        // Two next taps move the flipper from the first slide to the third.
        assertEquals(R.id.tour_slide_3, flipper.getCurrentView().getId());
        dialog.findViewById(R.id.btn_tour_three_done).performClick();
        // Done only starts the fade, so dismissal and the stored flag wait on the looper.
        assertTrue("nothing happens before the fade ends", dialog.isShowing());
        finishFade();

        assertFalse(dialog.isShowing());
        // Exactly one dismissal is expected.
        assertEquals(1, dismissals.get());
        assertTrue(tutorialSeen());
        // The completion event is the first line logged under the analytics tag.
        assertEquals("event {screen=Fill Screen, category=Fill Tour, action=Tour Completed, embeddedSdkVersion=5.4.1}",
                ShadowLog.getLogsForTag(FillrAnalyticsService.TAG).get(0).msg);

        // The same tour shown again advances from its first slide
        Dialog again = tour.showTour(null);
        // Shown again, the tour starts over, so one next tap lands on child index 1.
        again.findViewById(R.id.btn_tour_one_next).performClick();
        assertEquals(1, ((ViewFlipper) again.findViewById(R.id.tour_view_flipper)).getDisplayedChild());
    }

    @Test
    public void tourBranches() {
        FETutorialDefault tour = new FETutorialDefault(activity);
        Dialog first = tour.showTour(d -> dismissals.incrementAndGet());

        // Done before the last slide does nothing
        first.findViewById(R.id.btn_tour_three_done).performClick();
        // Done was tapped on the first slide, so even after the fade time passes, the dialog stays
        // up and the flag stays unset.
        finishFade();
        assertTrue(first.isShowing());
        assertFalse(tutorialSeen());

        // A second tour dismisses the first
        Dialog second = tour.showTour(null);
        // Runs the posted work, so the first dialog's dismissal completes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        // Replacing the first dialog runs its listener once; the second was given none.
        assertEquals(1, dismissals.get());
        assertTrue(second.isShowing());

        // No preferences: nothing is stored
        FETutorialDefault.markTutorialAsCompleted(null);
        // A null preferences argument is accepted and leaves the flag unset.
        assertFalse(tutorialSeen());

        // A finishing activity gets the dialog back unshown
        activity.finish();
        // Once finish is called, isActive is false, yet showTour still returns a dialog, just not
        // shown.
        Dialog unshown = tour.showTour(null);
        assertNotNull(unshown);
        assertFalse(unshown.isShowing());
    }
}
