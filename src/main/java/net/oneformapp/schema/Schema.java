package net.oneformapp.schema;

import android.content.Context;

import com.quatalor.core.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The profile schema: the names of the profile's fields, bundled as a string-array resource.
 */
@EBean
public class Schema {

    @RootContext
    Context mContext;

    public String[] getFieldNames() {
        return mContext.getResources().getStringArray(R.array.profile_schema_fields);
    }

    public int getTotalCountFields() {
        return getFieldNames().length;
    }
}
