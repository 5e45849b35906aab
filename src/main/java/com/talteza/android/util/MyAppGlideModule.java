/*
 * Registers this app with Glide through the annotation, adding no custom settings.
 */
package com.talteza.android.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
