package net.oneformapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.oneformapp.schema.Schema;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The user's profile: one value per schema field, kept in shared preferences keyed by field name.
 */
@EBean
public class ProfileStore {

    public static final String PROFILE_PREFERENCES = "com_quatalor_profile";

    @RootContext
    Context mContext;

    /**
     * How many of the schema's fields hold a non-empty value in the stored profile.
     */
    public int getProfileDataCount(Schema schema) {
        SharedPreferences profile = mContext.getSharedPreferences(PROFILE_PREFERENCES, Context.MODE_PRIVATE);
        int count = 0;
        for (String field : schema.getFieldNames()) {
            if (!TextUtils.isEmpty(profile.getString(field, null))) {
                count++;
            }
        }
        return count;
    }
}
