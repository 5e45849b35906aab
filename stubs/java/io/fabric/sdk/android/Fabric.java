// Stand-in for Fabric (io.fabric.sdk.android.Fabric): accepts the kits and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
