// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): logged exceptions go to the
// Android log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
