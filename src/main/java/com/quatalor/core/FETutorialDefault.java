/*
 * Shows a multi-slide tutorial tour in a full-screen dialog over the hosting activity. A
 * ViewFlipper cross-fades between slides when a next button is tapped. Tapping done on the third
 * slide fades the flipper out, then sends a tour-completed analytics event, dismisses the dialog
 * and stores a seen flag in the default shared preferences. The dialog field and the nextTapped
 * flag are shared between showTour and its click listeners, so each call to showTour replaces the
 * previous dialog and resets the flag.
 */
package com.quatalor.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quatalor.analytics.AnalyticsEvent;
import com.quatalor.analytics.eventparams.FillrAnalyticsScreen;
import com.quatalor.core.analytics.FillrAnalyticsServiceBuilder;

public class FETutorialDefault {

    /**
     * Key of the boolean preference that markTutorialAsCompleted sets to true once the tour has
     * been finished.
     */
    public static final String PREF_KEY_TUTORIAL = "com_quatalor_ebates_tutorial_seen";
    protected final SharedPreferences preferences;
    protected BaseActionbarActivity hostingActivity;
    /**
     * The tour dialog most recently built by showTour; the completion callback reads this field
     * when the fade ends rather than capturing a local copy.
     */
    Dialog dialog;
    /**
     * Set when done is tapped on the last slide. Next taps are then ignored so the flipper cannot
     * advance during the fade-out. showTour clears it for each new tour.
     */
    protected boolean nextTapped = false;

    public FETutorialDefault(BaseActionbarActivity ctx) {
        hostingActivity = ctx;
        // Initialize Preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Returns the new dialog even when it was not shown because the activity was inactive; the
     * given listener runs on any dismissal of it, including the one made after the tour completes.
     */
    public Dialog showTour(DialogInterface.OnDismissListener onDismissListener) {
        // Dismiss any tour dialog that is already showing
        if(dialog != null){
            dialog.dismiss();
        }
        // Resets the flag so that next buttons work again after an earlier tour finished and left
        // it set.
        nextTapped = false;
        // Setup the tour dialog
        dialog = new Dialog(hostingActivity, android.R.style.Theme_Black_NoTitleBar);
        // The window feature has to be requested before setContentView is called, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the tour layout be drawn over the black
            // no-title theme.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Add animation
            window.setWindowAnimations(R.style.tour_dialog_entry_animation);
        }
        // Show content
        dialog.setContentView(R.layout.tour_main_dialog);
        // Call on dismiss
        dialog.setOnDismissListener(onDismissListener);
        // Views are looked up on the dialog only after setContentView has inflated the tour layout
        // into it.
        final ViewFlipper viewFlipper = dialog.findViewById(R.id.tour_view_flipper);

        //load the animations and set them on your view flipper.
        Animation in = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_out);
        // With these set, each showNext fades the current slide out while the next slide fades in.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);

        // One listener is shared by both next buttons, because either one only advances the
        // flipper by one slide.
        View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps once the tour is finishing
                if (!nextTapped) {
                    viewFlipper.showNext();
                }
            }
        };
        // Handle the slide animation for each child
        viewFlipper.findViewById(R.id.btn_tour_one_next).setOnClickListener(nextClickListener);
        viewFlipper.findViewById(R.id.btn_tour_two_next).setOnClickListener(nextClickListener);
        viewFlipper.findViewById(R.id.btn_tour_three_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the tour
                if (viewFlipper.getCurrentView().getId() == R.id.tour_slide_3) {
                    nextTapped = true;
                    // A separate fade-out is built so that a listener can run the completion
                    // steps, leaving the flipper's own slide animations untouched.
                    Animation out = AnimationUtils.loadAnimation(hostingActivity, R.anim.fade_out);
                    out.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Completion runs only after the fade ends, so the dialog stays on
                            // screen until the slides have faded away.
                            onLastTourSlideViewed(dialog);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Delays the fade by 500 ms, so completion runs 500 ms plus the fade_out
                    // duration after the tap.
                    out.setStartOffset(500);
                    // Stops any animation already running on the flipper so the new fade starts at
                    // once.
                    viewFlipper.clearAnimation();
                    viewFlipper.startAnimation(out);
                }
            }
        });
        // Show if the activity is still active
        if (hostingActivity.isActive()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Sends the analytics event first, then dismisses the dialog, then saves the seen flag.
     */
    private void onLastTourSlideViewed(Dialog dialog){
        sendTourCompletedAnalyticEvent(hostingActivity);
        dialog.dismiss();
        markTutorialAsCompleted(preferences);
    }

    /**
     * Protected so that subclasses can change or replace the completion event; it is tagged with
     * the fill screen and the SDK version name.
     */
    protected void sendTourCompletedAnalyticEvent(Context context){
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreen(FillrAnalyticsScreen.FILL_SCREEN);
        event.setCategory("Fill Tour");
        event.setAction("Tour Completed");
        event.setEmbeddedSdkVersion(BuildConfig.VERSION_NAME);
        FillrAnalyticsServiceBuilder.build().sendEvent(context, event);
    }

    // Mark the tutorial as completed
    public static void markTutorialAsCompleted(SharedPreferences preferences) {
        if (preferences != null) {
            preferences.edit().putBoolean(PREF_KEY_TUTORIAL, true).apply();
        }
    }
}
