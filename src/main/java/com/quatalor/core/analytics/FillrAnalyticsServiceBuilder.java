package com.quatalor.core.analytics;

import com.quatalor.analytics.FillrAnalyticsService;

/**
 * Gives the analytics service that the screen analytics classes send their events through.
 */
public class FillrAnalyticsServiceBuilder {

    public static FillrAnalyticsService build() {
        return new FillrAnalyticsService();
    }
}
