package com.talteza.android.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of Glide's API for MyAppGlideModule: its request managers are GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * The returned requests follow the activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // GeneratedRequestManagerFactory builds every request manager as a GlideRequests.
        return (GlideRequests) Glide.with(activity);
    }
}
