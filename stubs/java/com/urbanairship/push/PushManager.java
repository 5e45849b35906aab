// Stand-in for the Urban Airship push manager (com.urbanairship.push.PushManager): keeps the flag
// and registers nothing.
package com.urbanairship.push;

public class PushManager {

    private boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
