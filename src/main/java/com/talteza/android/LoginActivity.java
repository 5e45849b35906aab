/*
 * Runs the email login screen. The login button validates both fields and runs EmailLogInTask on
 * the thread pool. On success the task saves the profile and registration type, loads the wish
 * list for registered users, opens HostpageActivity and finishes. On failure it shows a field
 * error or a dialog. The forgot-password link runs PasswordRecoveryTask for a valid address, and
 * its dialog leads to PasswordActivity after success. The sign-up link swaps this screen for
 * SignUpActivity.
 */
package com.talteza.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.ValidationUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    public static final String TAG = "LoginActivity";

    /**
     * Registration type written onto the profile and into preferences after an email login.
     */
    public static final String REG_BY_CLICK_BYE = "click-bye";
    public static final String REG_BY_FACEBOOK = "facebook";
    public static final String REG_BY_GOOGLE = "google";
    public static final String REG_BY_NON = "unregister";


    /**
     * The view fields are set in initViews and stay null until onCreate runs it.
     */
    EditText userEmail;

    EditText userPassword;

    TextInputLayout userEmailContainer;

    TextInputLayout userPasswordContainer;

    TextView forgetPass;

    TextView signUp;

    Button logInBtn;

    View progressBar;

    /**
     * Analytics helper taken from the application context in onCreate; the forgot-password click
     * uses it.
     */
    private AnalyticsUtil mixPanelUtil;


    /**
     * Starts the screen with no extras; pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK
     * is added to the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_login);
        mixPanelUtil = AnalyticsUtil.getInstance(getApplicationContext());
        setupStatusBar();
        initViews();
    }

    private void initViews() {

        progressBar = findViewById(R.id.login_act_progress);


        logInBtn = (Button) findViewById(R.id.login_act_log_in_btn);
        // Login runs only when both fields pass checkData, and the task uses the shared thread
        // pool instead of the serial AsyncTask executor.
        logInBtn.setOnClickListener(v -> {
            if (checkData()) {
                String email = userEmail.getText().toString();
                String password = userPassword.getText().toString();

                new EmailLogInTask(email, password, REG_BY_CLICK_BYE).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        forgetPass = (TextView) findViewById(R.id.login_act_forget_password);
        forgetPass.setOnClickListener(v -> {
            minimizeKeyboard();
            String emailStr = userEmail.getText().toString();
            // The entered text is logged before validation, so an invalid address is logged as
            // well.
            mixPanelUtil.sendForgotPassword(emailStr);
            // Only a valid address sends a recovery request; otherwise the email field shows the
            // error and nothing is sent.
            if (ValidationUtil.isEmailValid(emailStr)) {
                Analytics.getInstance().onPrehostForgotPasswordClicked();
                new PasswordRecoveryTask(emailStr).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                userEmailContainer.setError(getString(R.string.login_act_email_error));
            }

        });

        signUp = (TextView) findViewById(R.id.login_act_sign_up);
        // Opening sign up finishes this screen, so Back from there does not return here.
        signUp.setOnClickListener(v -> {
            SignUpActivity.start(this);
            finish();
        });

        userEmail = (EditText) findViewById(R.id.login_act_email_edt);
        userEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any text clears the field's error; emptying the field again does not
                // bring the error back.
                if (!s.toString().isEmpty()) {
                    userEmailContainer.setError(null);
                }
            }
        });
        // The container is looked up after the watcher is attached, which works because the
        // watcher runs only on later edits.
        userEmailContainer = (TextInputLayout) findViewById(R.id.login_act_email_back);

        userPassword = (EditText) findViewById(R.id.login_act_password_edt);
        userPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    userPasswordContainer.setError(null);
                }
            }
        });
        userPasswordContainer = (TextInputLayout) findViewById(R.id.login_act_password_back);
    }

    private void minimizeKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = this.getCurrentFocus();

        //hide the keyboard
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void loadUserData(UserProfile userProfile) {

        // Only registered profiles fetch the wish list.
        if (userProfile.isRegistered()) {
           TaltezaApplication.getUserWishList(userProfile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks the root layout to detach background drawables and child views.
        unbindDrawables(findViewById(R.id.login_act_root));
        Runtime.getRuntime().gc();
    }

    private boolean checkData() {
        String emailStr = userEmail.getText().toString();
        // Email is checked first and the method returns at the first failure, so when both fields
        // are wrong only the email error shows.
        if (!ValidationUtil.isEmailValid(emailStr)) {
            userEmailContainer.setError(getString(R.string.login_act_email_error));
            return false;
        }
        String passwordStr = userPassword.getText().toString();
        if (!ValidationUtil.isPasswordValid(passwordStr)) {
            userPasswordContainer.setError(getString(R.string.login_act_password_error));
            return false;
        }
        return true;
    }


    private void setupStatusBar() {
        // On API 21 and later the layout is drawn under a semi-transparent blue status bar; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    /**
     * Recursively clears each background's callback, then empties each ViewGroup after its
     * children have been handled.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it throws UnsupportedOperationException on
        // removeAllViews.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    //=========================================================================================================================
    //                            A S Y N C T A S K S
    //=========================================================================================================================

    class EmailLogInTask extends AsyncTask<Void, Void, Response<UserProfile>> {

        String email;
        String password;
        String regType;

        EmailLogInTask(String email, String password, String regType) {
            this.email = email;
            this.password = password;
            this.regType = regType;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Response<UserProfile> doInBackground(Void... params) {

            return WebServiceUtil.getInstance().login(email, password);
        }

        @Override
        protected void onPostExecute(Response<UserProfile> result) {
            super.onPostExecute(result);

            // A null response maps to code 0, and a missing or error body maps to 403. Progress is
            // hidden on both failure paths but left shown on success, where the screen finishes.
            if (result == null) {
                onLoginFail(0);
                progressBar.setVisibility(View.GONE);
            } else if (result.body() == null
                    || result.body().isError()) {
                onLoginFail(403);
                progressBar.setVisibility(View.GONE);
            } else {
                onEmailLoginSuccess(result.body());
            }
        }

        private void onEmailLoginSuccess(UserProfile model) {
            // The type is set on the model before it is saved, so the stored profile carries it.
            model.regType = REG_BY_CLICK_BYE;
            DataUtil.setUserProfile(getApplicationContext(), model);
            PrefUtil.setRegistrationType(LoginActivity.this, REG_BY_CLICK_BYE);

            Log.d(TAG, model + "");

            Analytics.getInstance().onPrehostSignUpClicked(REG_BY_CLICK_BYE,model);
            loadUserData(model);
            // Opening the host page and then finishing removes this screen from the back stack.
            HostpageActivity.start(LoginActivity.this);
            finish();
        }

        private void onLoginFail(int errorCode) {
            // Only 403 gives the field error and clears the password. Any other code, such as 0,
            // shows a dialog reading "Error code (0)", unless the screen is already gone.
            if (errorCode == 403) {
                userEmailContainer.setError(getString(R.string.login_act_wrong_email_or_password_error));
                userPassword.setText("");
            } else if (!isDestroyed()) {
                String message = "Error code (" + errorCode + ")";
                new MaterialDialog.Builder(LoginActivity.this)
                        .title("Error")
                        .content(message)
                        .positiveText("Ok")
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }

    class PasswordRecoveryTask extends AsyncTask<Void, Void, Integer> {

        String email;

        PasswordRecoveryTask(String email) {
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The result is a status code, and only 200 counts as sent.
            return WebServiceUtil.getInstance().sendRecoveryCode(email);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Null and every code other than 200, such as 404, show the failure message with an
            // empty email.
            if (result == null) {
                onSendRecoveryCodeSuccess("", false);
            } else if (result == 200) {
                onSendRecoveryCodeSuccess(email, true);
            } else {
                onSendRecoveryCodeSuccess("", false);
            }
        }

        void onSendRecoveryCodeSuccess(String email, boolean successfully) {
            // A screen left meanwhile can show no dialog.
            if (isDestroyed()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            if (successfully) {
                // The email fills the format argument of the success message.
                builder.setMessage(String.format(getString(R.string.send_restore_pass), email));
            } else {
                builder.setMessage(getString(R.string.reset_pass_fail));
            }
            builder.setTitle("");
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                // After success, OK opens the screen where the mailed code and the new password
                // are entered.
                if (successfully) {
                    PasswordActivity.start(LoginActivity.this, email);
                }
            });
            builder.create().show();
        }

    }

}
