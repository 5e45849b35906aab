// Stand-in for the Facebook SDK's callback manager (com.facebook.CallbackManager): hands the
// result of the stand-in login activity to the callback registered through LoginManager.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    /**
     * Used by LoginManager.registerCallback.
     */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    /**
     * Returns false for results that are not the login's, so the activity can handle them.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra(LoginManager.EXTRA_TOKEN) != null) {
            AccessToken token = new AccessToken(data.getStringExtra(LoginManager.EXTRA_TOKEN),
                    data.getStringExtra(LoginManager.EXTRA_USER_ID));
            loginCallback.onSuccess(new LoginResult(token));
        } else {
            loginCallback.onError(new FacebookException("Login failed"));
        }
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
