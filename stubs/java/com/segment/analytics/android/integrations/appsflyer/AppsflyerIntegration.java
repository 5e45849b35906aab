// Stand-in for the AppsFlyer Segment integration
// (com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration): its factory makes
// no integration.
package com.segment.analytics.android.integrations.appsflyer;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class AppsflyerIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            // Always null in this stub, where the real factory builds an AppsFlyer integration.
            return null;
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    private AppsflyerIntegration() {
    }
}
