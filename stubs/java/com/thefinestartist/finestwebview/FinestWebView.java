// Stand-in for FinestWebView (com.thefinestartist.finestwebview.FinestWebView): the builder takes
// the styling calls the app makes and show(url) opens StandInWebViewActivity on the URL. Of the
// settings only the JavaScript switch is applied.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    private FinestWebView() {
    }

    public static class Builder {

        private final Context context;
        private boolean javaScriptEnabled;

        public Builder(Activity activity) {
            this.context = activity;
        }

        /**
         * In this stub, every styling setter from here to setCustomAnimations ignores its argument
         * and returns the builder. The library applies these to its toolbar, icons, progress bar,
         * menu strings and transitions.
         */
        public Builder titleColorRes(int colorRes) {
            return this;
        }

        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            this.javaScriptEnabled = enabled;
            return this;
        }

        public Builder showDivider(boolean showDivider) {
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            return this;
        }

        public Builder iconDisabledColorRes(int colorRes) {
            return this;
        }

        public Builder iconPressedColorRes(int colorRes) {
            return this;
        }

        public Builder progressBarHeight(int height) {
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            return this;
        }

        public Builder stringResRefresh(int stringRes) {
            return this;
        }

        public Builder stringResShareVia(int stringRes) {
            return this;
        }

        public Builder stringResCopyLink(int stringRes) {
            return this;
        }

        public Builder stringResOpenWith(int stringRes) {
            return this;
        }

        public Builder backPressToClose(boolean backPressToClose) {
            return this;
        }

        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            return this;
        }

        /**
         * Only the URL and the JavaScript flag reach the screen opened here, which has no toolbar
         * or menu, unlike the library's browser activity.
         */
        public void show(String url) {
            context.startActivity(new Intent(context, StandInWebViewActivity.class)
                    .putExtra(StandInWebViewActivity.EXTRA_URL, url)
                    .putExtra(StandInWebViewActivity.EXTRA_JAVASCRIPT, javaScriptEnabled));
        }
    }
}
