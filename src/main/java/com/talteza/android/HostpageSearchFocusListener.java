/*
 * When the view gains focus the toolbar title is emptied so a new query can be typed; losing focus
 * does nothing.
 */
package com.talteza.android;

import android.view.View;

class HostpageSearchFocusListener implements View.OnFocusChangeListener {
    final HostpageActivity activity;

    HostpageSearchFocusListener(HostpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.binding.toolbarTitle.setText("");
        }
    }
}
