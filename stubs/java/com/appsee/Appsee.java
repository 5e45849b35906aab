// Stand-in for the Appsee SDK (com.appsee.Appsee): accepts the calls the app makes and records
// nothing.
package com.appsee;

import java.util.Map;

public final class Appsee {

    private Appsee() {
    }

    public static void start(String apiKey) {
    }

    public static void addEvent(String eventName) {
    }

    public static void addEvent(String eventName, Map<String, Object> properties) {
    }
}
