// Stand-in for a Places prediction (com.google.android.gms.location.places.AutocompletePrediction):
// a place name split at its first ", " into primary text (e.g. "Paris") and secondary text (e.g.
// "France"). The stand-in backend gives no place ids, so the full name serves as the id. The
// character style, which the real one applies to the matched part, is ignored.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

public class AutocompletePrediction implements Freezable<AutocompletePrediction> {

    private final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? fullText : fullText.substring(0, comma);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? "" : fullText.substring(comma + 2);
    }

    public String getPlaceId() {
        return fullText;
    }

    /**
     * Predictions do not change, so the frozen copy is the prediction itself.
     */
    @Override
    public AutocompletePrediction freeze() {
        return this;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }
}
