/*
 * Clears the toolbar title text when the view gains focus, so typing starts from empty; losing
 * focus changes nothing.
 */
package com.talteza.android;

import android.view.View;

class HostpageFocusListener implements View.OnFocusChangeListener {
    final HostpageActivity activity;

    HostpageFocusListener(HostpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.binding.toolbarTitle.setText("");
        }
    }
}
