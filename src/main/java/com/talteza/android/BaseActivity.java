/*
 * Shared base for activities, tying their lifecycle to three SDKs. On creation it starts Appsee.
 * On each start it forwards the event to Batch, then sends Amplitude a set of user properties
 * built from the saved profile. Stop, destroy and new-intent events go to Batch before the
 * framework's own handling runs.
 */
package com.talteza.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.appsee.Appsee;
import com.batch.android.Batch;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.DataUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity with batch hooks and amplitude
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Appsee.start("YOUR_APPSEE_API_KEY");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Batch.onStart(this);

        // Set user properties
        UserProfile profile = DataUtil.getUserProfile(this);
        JSONObject properties = new JSONObject();
        try {
            // The Batch session id is always sent; profile fields and locale are added only when a
            // saved profile exists, so an anonymous user still reports its session id.
            properties.put("Batch_ID", Batch.getSessionID());
            if (profile != null) {
                properties.put("id", profile.id);
                properties.put("email", profile.email);
                properties.put("first_name", profile.first_name);
                properties.put("last_name", profile.last_name);
                properties.put("birth_year", profile.birth_year);
                properties.put("gender", profile.gender);
                properties.put("username", profile.username);
                properties.put("regType", profile.regType);
                properties.put("home_city", profile.home_city);
                properties.put("language", Locale.getDefault().getLanguage());
                properties.put("locale", Locale.getDefault().toString());
            }
            // This runs on every start, even with a null profile, in which case Amplitude gets
            // only Batch_ID.
            Amplitude.getInstance().setUserProperties(properties);
        } catch (JSONException e) {
            // A failed put skips setUserProperties entirely; the error is only printed and the
            // activity starts normally.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Batch hears about the stop before super.onStop runs, the reverse of onStart, where super
        // runs first.
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Batch receives the new intent before the framework handles it.
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
