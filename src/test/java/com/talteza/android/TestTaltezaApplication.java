package com.talteza.android;

import android.Manifest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric picks this class for the tests in place of TaltezaApplication. On a device the
 * installer grants the manifest's normal permissions; Robolectric grants none, and the analytics
 * SDKs refuse to start without INTERNET.
 */
public class TestTaltezaApplication extends TaltezaApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
