// Stands in for the data-binding runtime (android.databinding.adapters, non-AndroidX): the
// android:text binding adapter.
package android.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a TextView's text from a binding expression.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows, so an unchanged value does
     * not reset the cursor or relayout the view. Null and empty count as the same text.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
