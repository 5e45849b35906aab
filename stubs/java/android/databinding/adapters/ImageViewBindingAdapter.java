// Stands in for the data-binding runtime (android.databinding.adapters, non-AndroidX): the
// android:src binding adapter for drawables.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets an ImageView's drawable from a binding expression.
 */
public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
