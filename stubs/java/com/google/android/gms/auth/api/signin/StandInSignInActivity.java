// Stand-in for the Google sign-in screen: returns at once with the test account's ID token, from
// the system property talteza.google.id_token.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInSignInActivity extends Activity {

    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_ID_TOKEN, System.getProperty("talteza.google.id_token", "google-test-token"));
        setResult(RESULT_OK, data);
        finish();
    }
}
