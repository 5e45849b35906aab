// Stand-in for the Urban Airship Segment integration
// (com.urbanairship.extension.segment.UrbanAirshipIntegration): its factory makes no integration,
// so Segment never reports it ready.
package com.urbanairship.extension.segment;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class UrbanAirshipIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Urban Airship";
        }
    };

    private UrbanAirshipIntegration() {
    }
}
