// Stand-in for the Facebook SDK's login manager (com.facebook.login.LoginManager): a login starts
// StandInLoginActivity, whose result reaches the registered callback through the calling
// activity's onActivityResult and CallbackManager.onActivityResult. No network.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    /** Request code of the login activity. */
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_TOKEN = "com.facebook.login.token";
    public static final String EXTRA_USER_ID = "com.facebook.login.user_id";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    /**
     * No session is kept, so there is nothing to clear.
     */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, StandInLoginActivity.class), REQUEST_CODE);
    }
}
