package com.quatalor.core;

import android.app.Activity;

/**
 * Base activity of the module's screens. The tour dialog is shown on it only while it is active.
 */
public class BaseActionbarActivity extends Activity {

    /**
     * True while the activity can still show a dialog, that is neither finishing nor destroyed.
     */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }
}
