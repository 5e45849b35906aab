package com.talteza.android.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of {@link GlideRequests}. MyAppGlideModule adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
