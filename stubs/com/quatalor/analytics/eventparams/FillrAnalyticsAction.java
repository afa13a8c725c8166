/*
 * Stand-in for the maker's analytics library, which no registry serves: actions of events.
 */
package com.quatalor.analytics.eventparams;

public final class FillrAnalyticsAction {
    public static final String WEB_FORM_FILLED = "Web Form Filled";
}
