// Stand-in for the Batch SDK (com.batch.android.Batch): accepts the lifecycle, push and user calls
// the app makes and sends nothing.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

import com.batch.android.json.JSONObject;

import java.util.UUID;

public final class Batch {

    private static Config config;
    private static String sessionId;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    /**
     * A new session id is made on the first start after the config is set.
     */
    public static void onStart(Activity activity) {
        if (sessionId == null && config != null) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Null until a session has started.
     */
    public static String getSessionID() {
        return sessionId;
    }

    public static final class Push {

        private Push() {
        }

        public static void setGCMSenderId(String senderId) {
        }
    }

    public static final class User {

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(String event) {
        }

        public static void trackEvent(String event, String label, JSONObject data) {
        }
    }
}
