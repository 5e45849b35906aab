// Stand-in for the Urban Airship SDK (com.urbanairship.UAirship): only the push manager the app
// reaches through the Segment integration callback.
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {

    private final PushManager pushManager = new PushManager();

    public PushManager getPushManager() {
        return pushManager;
    }
}
