/*
 * Entry screen for users who are not yet signed in. On create it reads the stored profile and, for
 * a registered user, loads their data, opens the host page and closes itself; otherwise it offers
 * sign-up, log-in, skip, Facebook and Google sign-in. Both provider logins return through
 * onActivityResult, which feeds the Facebook CallbackManager and, for RC_SIGN_IN, the Google
 * result. Each provider token is then posted to the web service on a background AsyncTask. Its
 * onPostExecute stores the returned profile and registration type, opens the host page and
 * finishes. Photo URLs captured in the provider callbacks are shared fields that the task success
 * paths read later, and onDestroy recycles the background bitmap and detaches view drawables.
 */
package com.talteza.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.talteZaPojo.UserSocialProfile;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class PrehostActivity extends BaseActivity {

    private static final String TAG = PrehostActivity.class.getSimpleName();
    ImageView background;
    TextView text;
    Animation fadeInAnim;
    /**
     * Shared position into imgs and texts. swapImage advances it before loading, so the first swap
     * shows index 1 rather than 0.
     */
    int imgIndex;
    /**
     * Asset file names under assets/drawable, loaded by getAssetImage. They pair by index with the
     * texts array, so that array needs at least as many entries as this one.
     */
    String imgs[] = {"prehostpage_back_3.png", "prehostpage_back_4.png", "prehostpage_back_2.png", "prehostpage_back_1.png"};
    String texts[];
    private CallbackManager callbackManager;
    private AnalyticsUtil mixPanelUtil;
    /**
     * Request code sent with the Google sign-in intent; onActivityResult compares against it to
     * route the returned data to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 1;
    private GoogleSignInClient signInClient;
    /**
     * Photo URLs set when a provider login succeeds and read by the matching task's success
     * handler for photoUrl. googleUserImg keeps any earlier value when the account has no photo.
     */
    private String facebookUserImg, googleUserImg;

    /**
     * NEW_TASK lets this be called from a non-activity context. CLEAR_TOP makes an existing
     * instance in the task come forward with the activities above it removed.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, PrehostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehost);
        // Runs before the rest of setup so registered users are forwarded at once. finish() does
        // not end onCreate, so the remaining setup still runs on the finishing activity.
        checkRegistration();
        initFacebookAPI();
        mixPanelUtil = AnalyticsUtil.getInstance(getApplicationContext());
        initBackground();
        initBtnListeners();
        // Requesting an ID token for the server client id is what gives account.getIdToken() a
        // value in handleSignInResult, which the Google task sends to the backend.
        GoogleSignInOptions opt = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, opt);
    }

    private void initFacebookAPI(){
        AppEventsLogger.activateApp(this.getApplication());
        Analytics.getInstance().setFbLogger(AppEventsLogger.newLogger(this.getApplicationContext()));
        callbackManager = CallbackManager.Factory.create();
        // These callbacks fire only after onActivityResult hands the login result to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Builds the large profile picture address from the Graph user id, kept for
                // onFacebookLoginSuccess.
                facebookUserImg = "https://graph.facebook.com/" + loginResult.getAccessToken().getUserId() + "/picture?type=large";
                // The thread pool executor lets this task run without waiting behind other
                // AsyncTasks on the default serial executor.
                new ConnectViaFacebookTask(loginResult.getAccessToken().getToken()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onCancel() {
                DataUtil.showToast(getApplicationContext(), "Facebook Login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d(TAG, "Facebook Login Error: " + exception.getMessage());
                new MaterialDialog.Builder(PrehostActivity.this)
                        .title("Error")
                        .content("Facebook doesn't respond")
                        .positiveText("Ok")
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * Uses the stored profile. For a registered user it may start the wish-list load, then opens
     * the host page and closes this screen so the sign-in choices never appear.
     */
    private void checkRegistration(){
        UserProfile u = DataUtil.getUserProfile(getApplicationContext());
        if(u.isRegistered()){
            loadUserData(u);
            HostpageActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a BitmapDrawable that actually holds a bitmap is recycled; other drawables are left
        // to unbindDrawables.
        if(background != null && background.getDrawable() != null) {
            if (background.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable)background.getDrawable()).getBitmap() != null) {
                ((BitmapDrawable) background.getDrawable()).getBitmap().recycle();
            }
        }
        unbindDrawables(findViewById(R.id.prehost_act_root)); //Recycle views.
        Runtime.getRuntime().gc();
    }

    private void initBtnListeners(){
        findViewById(R.id.prehost_act_sign_up_btn).setOnClickListener((v)-> onSignUpPressed());
        findViewById(R.id.prehost_act_google_btn).setOnClickListener((v)-> onGooglePressed());
        findViewById(R.id.prehost_act_skip_btn).setOnClickListener((v)-> onSkipPressed());
        findViewById(R.id.prehost_act_facebook_btn).setOnClickListener((v)->onFacebookPressed());
        findViewById(R.id.prehost_act_log_in_btn).setOnClickListener((v)->onLogInPressed());
    }

    private void onSignUpPressed(){
        mixPanelUtil.sendPrehostPageAction("SignUp_Clicked");
        SignUpActivity.start(this);
        finish();
    }

    private void onLogInPressed(){
        mixPanelUtil.sendPrehostPageAction("LogIn_Clicked");
        Analytics.getInstance().onPrehostLoginClicked();
        LoginActivity.start(this);
        finish();
    }

    private void onSkipPressed(){
        // The positive button only dismisses and keeps the user here. The negative button performs
        // the skip: it stores an unregistered profile, opens the host page and clears the
        // registration type.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.prehost_act_skip_dialog_title))
                .content(getString(R.string.prehost_act_skip_dialog_text))
                .theme(Theme.LIGHT)
                .positiveColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorAccent)
                .positiveText(getString(R.string.prehost_act_skip_dialog_positive))
                .negativeText(getString(R.string.prehost_act_skip_dialog_negative))
                .onPositive((dialog, which)->dialog.dismiss())
                .onNegative((dialog, which)->{
                    mixPanelUtil.sendPrehostPageAction("Skip_Clicked");
                    Analytics.getInstance().onPrehostSkipClicked();
                    DataUtil.setUserProfile(getApplicationContext(), UserProfile.getUnregisterUser());
                    HostpageActivity.start(this);
                    // A null registration type makes loadUserData skip the wish-list fetch for
                    // this profile.
                    PrefUtil.setRegistrationType(getApplicationContext(), null);
                    finish();
                })
                .show()
                .getActionButton(DialogAction.POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void onFacebookPressed(){
        mixPanelUtil.sendPrehostPageAction("FBRegistration_Clicked");
        // Logging out clears any current Facebook session, so each press asks for a new login and
        // yields a fresh access token for the backend.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email", "user_birthday", "user_location"));
    }

    private void onGooglePressed(){
        mixPanelUtil.sendPrehostPageAction("GoogleSigIn_Clicked");
        // The result comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager, which dispatches the callbacks
        // registered in initFacebookAPI. Google results are picked out separately by their request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, which ends in a toast
     * and no network call.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if(account.getPhotoUrl() != null) {
                googleUserImg = account.getPhotoUrl().toString();
            }
            new ConnectViaGoogleTask(account.getIdToken()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode() + " message=" + e.getMessage());
            DataUtil.showToast(getApplicationContext(), "Google Login failed");
        }
    }

    /**
     * The wish list is fetched only when a registration type is stored. The tasks store "facebook"
     * or "google" before calling this; skipping stores null.
     */
    private void loadUserData(UserProfile userProfile){
        String loginType =  PrefUtil.getRegistrationType(this);
        if(loginType != null){
            TaltezaApplication.getUserWishList(userProfile);
        }
    }

    /**
     * Only on API 21 and later, where setStatusBarColor exists. It lets content draw behind the
     * status bar and gives the bar a translucent tint.
     */
    private void setupStatusBar(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    /**
     * Caches the text array and views. The fade-in animation is built once and reused by every
     * swap.
     */
    private void initBackground(){
        texts = getResources().getStringArray(R.array.prehost_act_texts);
        text = (TextView)findViewById(R.id.prehost_act_text);

        background = (ImageView)findViewById(R.id.prehost_act_background_img);
        fadeInAnim = makeBackgroundAnimation();
    }

    /**
     * Schedules a single swap 4000 ms later on a Handler tied to the calling thread's looper. It
     * does not repeat by itself.
     */
    private void handleBackgroundSwaping(){
        new Handler().postDelayed(()->swapImage(), 4000);
    }

    private void swapImage(){
        // Wraps the index: with four images, index 3 advances to 4 and is reset to 0.
        imgIndex ++;
        if(imgIndex >= imgs.length){
            imgIndex = 0;
        }
        // The old bitmap is recycled before its replacement is set, so only one decoded background
        // is held at a time.
        if(background != null && background.getDrawable() != null) {
            if (background.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) background.getDrawable()).getBitmap() != null) {
                ((BitmapDrawable) background.getDrawable()).getBitmap().recycle();
            }
        }
        try {
            background.setImageDrawable(getAssetImage(getApplicationContext(), imgs[imgIndex]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Text and image share imgIndex, so each caption stays paired with its image.
        text.setText(texts[imgIndex]);
        text.startAnimation(fadeInAnim);
    }

    /**
     * Opens assets/drawable/<filename>, decodes it at full size and closes the stream. An
     * IOException from open propagates to the caller. decodeStream returns null for undecodable
     * data, which leaves a drawable without a bitmap.
     */
    public static Drawable getAssetImage(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream buffer = new BufferedInputStream((assets.open("drawable/" + filename)));
        Bitmap bitmap = BitmapFactory.decodeStream(buffer);
        buffer.close();
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Chains a fade-out onto the end of each fade-in. A fresh fade-out is loaded each time, and
     * the same instance is applied to both text and background.
     */
    private Animation makeBackgroundAnimation(){
        Animation fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.background_fade_in);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.background_fade_out);
                text.startAnimation(fadeOutAnim);
                background.startAnimation(fadeOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return fadeInAnim;
    }

    /**
     * Shows the progress view on the main thread, calls the backend with the Facebook access token
     * on a pool thread, then maps the result on the main thread.
     */
    class ConnectViaFacebookTask extends AsyncTask<Void, Void, UserSocialProfile> {

        String token;

        ConnectViaFacebookTask(String token){
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.prehost_act_progress).setVisibility(View.VISIBLE);
        }

        @Override
        protected UserSocialProfile doInBackground(Void... voids) {
            // Blocking network call off the main thread. Failure arrives as null or as a profile
            // flagged with isError, both handled in onPostExecute.
            return WebServiceUtil.getInstance().connectViaFacebook(token);
        }

        @Override
        protected void onPostExecute(UserSocialProfile obj) {
            super.onPostExecute(obj);
            // A null result is reported as code 0. A result flagged as an error is reported as
            // 403. The progress view is hidden only on failure, because on success the activity
            // finishes. A screen left meanwhile has no views to report a failure on.
            if ((obj == null || obj.isError()) && isDestroyed()) return;
            if (obj == null) {
                onConnectionFail(0);
                findViewById(R.id.prehost_act_progress).setVisibility(View.GONE);
            } else if (!obj.isError()) {
                onFacebookLoginSuccess(obj);
            } else {//error
                onConnectionFail(403);
                findViewById(R.id.prehost_act_progress).setVisibility(View.GONE);
            }
        }

        /**
         * Builds the local profile from the connect_user_social part of the response, parsing the
         * birth-year string to an Integer. Profile and registration type are saved before
         * loadUserData because that method reads the type back from preferences.
         */
        private void onFacebookLoginSuccess(UserSocialProfile obj) {
            UserProfile u = new UserProfile(obj.getConnect_user_social().getFirst_name(), obj.getConnect_user_social().getLast_name(),
                    obj.getConnect_user_social().getUsername(), obj.getConnect_user_social().getEmail(), obj.getConnect_user_social().getHome_city(),
                    obj.getConnect_user_social().getGender(), Integer.valueOf(obj.getConnect_user_social().getBirth_year()), "");
            u.id = obj.getConnect_user_social().getId();
            u.token = obj.getConnect_user_social().getToken();
            u.regType = "facebook";
            u.photoUrl = facebookUserImg;
            DataUtil.setUserProfile(getApplicationContext(), u);
            PrefUtil.setRegistrationType(PrehostActivity.this, "facebook");
            // Reports the completed Facebook sign-up together with the new profile.
            Analytics.getInstance().onPrehostSignUpClicked("facebook", u);
            loadUserData(u);
            HostpageActivity.start(PrehostActivity.this);
            PrehostActivity.this.finish();
        }

        /**
         * 403 shows the localised wrong-credentials text with the code appended; any other code
         * shows the generic "Error code (n)" text, for example "Error code (0)".
         */
        private void onConnectionFail(int errorCode) {
            String content = "Error code (" + errorCode + ")";
            if (errorCode == 403) {
                content = PrehostActivity.this.getString(R.string.prehost_act_wrong_email_or_password_error) + " (" + errorCode+ ")";
            }

            new MaterialDialog.Builder(PrehostActivity.this)
                    .title("Error")
                    .content(content)
                    .positiveText("Ok")
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Google counterpart of the Facebook task. It sends the Google ID token, stores regType
     * "google" and uses googleUserImg as the photo.
     */
    class ConnectViaGoogleTask extends AsyncTask<Void, Void, UserSocialProfile> {

        String token;

        ConnectViaGoogleTask(String token){
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.prehost_act_progress).setVisibility(View.VISIBLE);
        }

        @Override
        protected UserSocialProfile doInBackground(Void... voids) {
            return WebServiceUtil.getInstance().connectViaGoogle(token);
        }

        @Override
        protected void onPostExecute(UserSocialProfile obj) {
            super.onPostExecute(obj);
            // Same outcome mapping as the Facebook task: null gives code 0, an error flag gives
            // 403, and success goes to onLoginSuccess.
            if ((obj == null || obj.isError()) && isDestroyed()) return;
            if (obj == null) {
                onConnectionFail(0);
                findViewById(R.id.prehost_act_progress).setVisibility(View.GONE);
            } else if (!obj.isError()) {
                onLoginSuccess(obj);
            } else {//error
                onConnectionFail(403);
                findViewById(R.id.prehost_act_progress).setVisibility(View.GONE);
            }
        }

        /**
         * Mirrors onFacebookLoginSuccess. The profile and "google" type must be saved before
         * loadUserData, which reads the type from preferences.
         */
        private void onLoginSuccess(UserSocialProfile obj) {
            UserProfile u = new UserProfile(obj.getConnect_user_social().getFirst_name(), obj.getConnect_user_social().getLast_name(),
                    obj.getConnect_user_social().getUsername(), obj.getConnect_user_social().getEmail(), obj.getConnect_user_social().getHome_city(),
                    obj.getConnect_user_social().getGender(), Integer.valueOf(obj.getConnect_user_social().getBirth_year()), "");
            u.id = obj.getConnect_user_social().getId();
            u.token = obj.getConnect_user_social().getToken();
            u.regType = "google";
            u.photoUrl = googleUserImg;
            DataUtil.setUserProfile(getApplicationContext(), u);
            PrefUtil.setRegistrationType(PrehostActivity.this, "google");
            Analytics.getInstance().onPrehostSignUpClicked("google", u);
            loadUserData(u);
            HostpageActivity.start(PrehostActivity.this);
            PrehostActivity.this.finish();
        }

        /**
         * Same message rule as the Facebook task: 403 gets the localised wrong-credentials text,
         * other codes the generic text.
         */
        private void onConnectionFail(int errorCode) {
            String content = "Error code (" + errorCode + ")";
            if (errorCode == 403) {
                content = PrehostActivity.this.getString(R.string.prehost_act_wrong_email_or_password_error) + " (" + errorCode+ ")";
            }

            new MaterialDialog.Builder(PrehostActivity.this)
                    .title("Error")
                    .content(content)
                    .positiveText("Ok")
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Recursively detaches drawables under the given view. Background callbacks are cleared and
     * ImageView bitmaps dropped. AdapterView is not descended into, because it does not support
     * removeAllViews. Other groups have their children processed first and then removed.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView){
            ((ImageView)view).setImageBitmap(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
