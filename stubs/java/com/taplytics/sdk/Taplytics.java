// Stand-in for the Taplytics SDK (com.taplytics.sdk.Taplytics): starts nothing.
package com.taplytics.sdk;

import android.content.Context;

public final class Taplytics {

    private Taplytics() {
    }

    public static void startTaplytics(Context context, String apiKey) {
    }
}
