package com.quatalor.core.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * App values kept in the default shared preferences.
 */
public class AppPreferenceStore {

    public static final String PREF_KEY_FORMS_FILLED = "com_quatalor_forms_filled_count";

    private final SharedPreferences mPreferences;

    public AppPreferenceStore(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The number of forms filled so far, 0 when none is stored.
     */
    public int getCountOfFormsFilled() {
        return mPreferences.getInt(PREF_KEY_FORMS_FILLED, 0);
    }
}
