/*
 * Acts as the launch screen and decides where the app opens. onCreate finishes at once when the
 * activity is not the task root; otherwise it records the app run and reads the first-run flag
 * once into firstRun. Each onStart with a network starts a Branch session whose callback,
 * openDeepLink, parses the link's search model and opens a destination, hotel or flight screen.
 * Any failure or missing link falls back to startPrehostAct, which fetches Remote Config and then
 * opens onboarding or the prehost screen depending on firstRun. Without a network, onResume shows
 * a dialog that offers Settings or exit.
 */
package com.talteza.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.talteza.android.model.deeplinks.DestinationDeepLinkModel;
import com.talteza.android.model.deeplinks.FlightDeepLinkModel;
import com.talteza.android.model.deeplinks.HotelsDeepLinkModel;
import com.talteza.android.quarterAct.QuarterActivity;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.analytics.Analytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Set only in onCreate, because isFirstRun clears the stored flag. The Remote Config callback
     * in startPrehostAct reads it later to choose between onboarding and the prehost screen.
     */
    private boolean firstRun;
    private static final String TAG = "SplashActivity";
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Key in the Branch link data whose value is the search model, held as a JSON string.
     */
    public static final String SEARCH_MODEL = "search_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Finishing before the analytics calls means a non-root launch counts neither as an app
        // run nor as the first run. Because finish inside onCreate skips onStart and onResume, no
        // Branch session and no network dialog follow.
        if (!isTaskRoot() ) {
            // Application creation and start other Activity
            finish();
            return;
        }

        Analytics.getInstance().onApplicationRun();

        // isFirstRun writes false as it reads, so a second call would always return false.
        firstRun = isFirstRun();

        if (firstRun) {
            Analytics.getInstance().onFirstRun();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so a link delivered through onNewIntent is read by a fresh Branch
        // session. Without a network the app waits on the dialog of onResume; returning from
        // Settings starts it here.
        if (isNetworkConnected()) {
            callBranch();
        }
    }

    /**
     * Each path ends either in one target activity followed by finish, or in startPrehostAct. An
     * error, a missing key, a parse failure or a missing screen type all take the fallback. An
     * enum value with no case reaches the empty default.
     */
    protected void openDeepLink(JSONObject branchData, BranchError e) {

        Log.e(TAG, "call branch \n" + branchData);

        if(e == null && branchData.has(SEARCH_MODEL)) {
            try {
                // Every backslash is removed, so escaped quotes become plain JSON:
                // {\"screen_type\":...} becomes {"screen_type":...}. Backslashes inside values are
                // dropped as well.
                String finalSearchModel = branchData.getString(SEARCH_MODEL).replaceAll("\\\\", "");

                // The same Gson instance and text are parsed a second time inside the switch, into
                // the model type of the chosen screen.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                DestinationDeepLinkModel destinationModel = gson.fromJson(finalSearchModel, DestinationDeepLinkModel.class);
                // No model, or a screen type that is absent or unknown (Gson reads it as null).
                if (destinationModel == null || destinationModel.getScreen_type() == null) {
                    startPrehostAct();
                    return;
                }

                // runOnUiThread runs the Runnable at once when already on the UI thread, and
                // otherwise posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (destinationModel.getScreen_type()) {
                            case DESTINATIONS:
                                Intent intent = new Intent(SplashActivity.this, HostpageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("destination_deep", destinationModel);
                                // The model sits inside a Bundle stored under the same key, so the
                                // receiver must read the Bundle extra first and then the
                                // parcelable.
                                intent.putExtra("destination_deep", bundle);
                                // If HostpageActivity is already in the task, the activities above
                                // it are cleared and the existing instance gets onNewIntent
                                // instead of a new instance being created.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                startActivity(intent);
                                finish();

                                break;
                            case HOTELS:
                                HotelsDeepLinkModel hotelModel = gson.fromJson(finalSearchModel, HotelsDeepLinkModel.class);
                                // A hotel link that carries a flights part opens QuarterActivity;
                                // otherwise it opens HostpageActivity. Both get the model under
                                // "hotel_deep".
                                if (hotelModel.getFlightsBean() != null) {
                                    intent = new Intent(SplashActivity.this, QuarterActivity.class);
                                } else {
                                    intent = new Intent(SplashActivity.this, HostpageActivity.class);
                                }

                                bundle = new Bundle();
                                bundle.putParcelable("hotel_deep", hotelModel);
                                intent.putExtra("hotel_deep", bundle);

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                                break;
                            case FLIGHTS:
                                intent = new Intent(SplashActivity.this, ItineraryActivity.class);

                                FlightDeepLinkModel flight = gson.fromJson(finalSearchModel, FlightDeepLinkModel.class);

                                bundle = new Bundle();
                                bundle.putParcelable("flight_deep", flight);
                                intent.putExtra("flight_deep", bundle);

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }catch (IllegalArgumentException | JsonParseException iae){
                Log.e(BaseActivity.class.getCanonicalName(),"openDeepLink", iae);
                startPrehostAct();
            }catch (JSONException je){
                Log.e(BaseActivity.class.getCanonicalName(),"openDeepLink", je);
                startPrehostAct();
            }
        }
        else {
            startPrehostAct();
        }
    }

    /**
     * Passes the current intent's data URI, so a link set by onNewIntent is the one read. Both
     * success and error results go to openDeepLink.
     */
    protected void callBranch(){
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject branchData, BranchError e) {
                openDeepLink(branchData, e);
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // After this, getIntent returns the new intent, and callBranch in the following onStart
        // reads its link data.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from Settings runs this check again.
        if(!isNetworkConnected()) {
            // Positive opens system Settings and negative closes the splash. Because this runs on
            // every resume, coming back from Settings still offline shows the dialog again.
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.splash_act_wifi_disabled_content))
                    .theme(Theme.LIGHT)
                    .positiveColorRes(R.color.permissions_green)
                    .negativeColorRes(R.color.permissions_green)
                    .icon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_wifi_green_36dp))
                    .positiveText(getString(R.string.splash_act_wifi_disabled_positive))
                    .negativeText(getString(R.string.splash_act_wifi_disabled_negative))
                    .onPositive(((dialog, which) -> startActivity(new Intent(Settings.ACTION_SETTINGS))))
                    .onNegative(((dialog, which) -> finish()))
                    .show();
        }
    }

    /**
     * On completion, whether the fetch succeeded or failed, the base URL is stored and the splash
     * finishes into the next screen. A failed fetch still yields the active or default value, so
     * startup never stalls here.
     */
    void startPrehostAct() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // cacheExpiration is set to 3600 (1 hour)
        mFirebaseRemoteConfig.fetch(3600)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Fetched values become visible to getString only after activation; on
                        // failure, getString returns the previously active value or the default
                        // from the XML.
                        mFirebaseRemoteConfig.activateFetched();
                    }

                    Context context = getApplicationContext();
                    DataUtil.setSkyscannerBaseUrl(context, mFirebaseRemoteConfig.getString("skyscanner_server_base_url"));

                    if(firstRun) {
                        startActivity(new Intent(this, OnboardingActivity.class));
                        finish();
                    }
                    else {
                        PrehostActivity.start(this);
                        finish();
                    }
                });
    }

    /**
     * Only checks that an active network exists, not that it reaches the internet.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    private void setupStatusBar() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    /**
     * Returns true only when the key is missing, as after a fresh install or cleared data, and
     * stores false each time. For example, the first call returns true and every later call
     * returns false. apply writes to disk asynchronously.
     */
    public boolean isFirstRun() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("APP_CFG", Context.MODE_PRIVATE);
        boolean result = prefs.getBoolean("FIRST_RUN", true);
        prefs.edit().putBoolean("FIRST_RUN", false).apply();
        return result;
    }
}
