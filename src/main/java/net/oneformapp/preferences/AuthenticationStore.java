package net.oneformapp.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Keeps the user's encrypted PIN in the default shared preferences.
 */
@EBean
public class AuthenticationStore {

    public static final String PREF_KEY_ENCRYPTED_PIN = "com_quatalor_encrypted_pin";

    @RootContext
    Context mContext;

    /**
     * The stored encrypted PIN, null when none is stored.
     */
    public String getEncrptedPin() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(PREF_KEY_ENCRYPTED_PIN, null);
    }
}
