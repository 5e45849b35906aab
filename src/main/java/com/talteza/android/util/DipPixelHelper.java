package com.talteza.android.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels for the current screen.
 */
public class DipPixelHelper {

    /**
     * @return the dip value in pixels, rounded to the nearest pixel
     */
    public static int convertDipToPixel(Context context, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }
}
