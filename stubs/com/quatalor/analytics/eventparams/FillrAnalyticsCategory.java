/*
 * Stand-in for the maker's analytics library, which no registry serves: categories of events.
 */
package com.quatalor.analytics.eventparams;

public final class FillrAnalyticsCategory {
    public static final String FILL = "Fill";
}
