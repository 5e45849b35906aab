// Stand-in for the Facebook login screen: returns at once with the test account's token and user
// id, from the system properties talteza.facebook.token and talteza.facebook.user_id.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(LoginManager.EXTRA_TOKEN, System.getProperty("talteza.facebook.token", "facebook-test-token"));
        data.putExtra(LoginManager.EXTRA_USER_ID, System.getProperty("talteza.facebook.user_id", "1000001"));
        setResult(RESULT_OK, data);
        finish();
    }
}
