/*
 * Stand-in for the maker's analytics library, which no registry serves: screen names of events.
 */
package com.quatalor.analytics.eventparams;

public final class FillrAnalyticsScreen {
    public static final String FILL_SCREEN = "Fill Screen";
    public static final String SDK_SIGNUP = "SDK-SignUp Screen";
}
