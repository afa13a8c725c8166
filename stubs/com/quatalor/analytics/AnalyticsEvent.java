/*
 * Stand-in for the maker's analytics library, which no registry serves: an event is the fields
 * that were set on it, in the order they were set.
 */
package com.quatalor.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setScreen(String screen) {
        fields.put("screen", screen);
    }

    public void setCategory(String category) {
        fields.put("category", category);
    }

    public void setAction(String action) {
        fields.put("action", action);
    }

    public void setLabel(String label) {
        fields.put("label", label);
    }

    public void setValue(String value) {
        fields.put("value", value);
    }

    public void setEmbeddedSdkVersion(String embeddedSdkVersion) {
        fields.put("embeddedSdkVersion", embeddedSdkVersion);
    }

    public void setProfileCompleteness(int profileCompleteness) {
        fields.put("profileCompleteness", profileCompleteness);
    }

    public void setFormsFilled(int formsFilled) {
        fields.put("formsFilled", formsFilled);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
