/*
 * Completes password recovery for the email passed to start. The user enters a recovery code and a
 * new password twice. Local checks run first; then the code and password go to recoverPassword on
 * a background thread. Status 202 leads to a login with the same email and password, which stores
 * the profile and registration type, reports analytics, loads the wish list and opens
 * HostpageActivity. Every other outcome shows an error dialog chosen by status code, where 0 means
 * no response arrived.
 */
package com.talteza.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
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
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.ValidationUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;

import retrofit2.Response;

public class PasswordActivity extends BaseActivity {

    public static final String TAG = "PasswordActivity";
    public static final String SUCCESSFUL_RECOVERY_KEY = "passwordRecovery";

    View progressBar;
    EditText recoveryCode;
    TextInputLayout recoveryCodeContainer;
    EditText userPassword;
    TextInputLayout userPasswordContainer;
    EditText confirmPassword;
    TextInputLayout confirmPasswordContainer;
    Button changePassBtn;
    TextView titleText;

    /**
     * Taken from the "email" extra; when it is absent the title keeps its layout text and the
     * requests are sent with a null email.
     */
    String userEmail;

    /**
     * The extra key must match the one initViews reads.
     */
    public static void start(Context context, String email) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        setupStatusBar();
        initViews();
    }

    private void initViews() {
        progressBar = findViewById(R.id.pass_act_progress);

        titleText=(TextView) findViewById(R.id.pass_act_title);
        userEmail = getIntent().getStringExtra("email");
        if (userEmail != null) {
            titleText.setText(getString(R.string.recovery_act_title) + " " + userEmail);
        }
        recoveryCode = (EditText) findViewById(R.id.pass_act_recovery_code_edt);
        // Each watcher clears its field's error once the field is non-empty; checkData sets the
        // errors. The container field is assigned just below, which works because no text change
        // arrives before initViews returns.
        recoveryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty())
                    recoveryCodeContainer.setError(null);
            }
        });
        recoveryCodeContainer = (TextInputLayout) findViewById(R.id.pass_act_recovery_code_back);
        userPassword = (EditText) findViewById(R.id.pass_act_password_edt);
        userPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty())
                    userPasswordContainer.setError(null);
            }
        });
        userPasswordContainer = (TextInputLayout) findViewById(R.id.pass_act_password_back);
        confirmPassword = (EditText) findViewById(R.id.pass_act_password_confirm_edt);
        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty())
                    confirmPasswordContainer.setError(null);
            }
        });
        confirmPasswordContainer = (TextInputLayout) findViewById(R.id.pass_act_password_confirm_back);

        changePassBtn = (Button) findViewById(R.id.pass_act_change_pass_btn);
        changePassBtn.setOnClickListener(view -> {
            // checkData stops at the first failing field, so only one error shows per attempt.
            if (checkData()) {
                minimizeKeyboard();

                // Read on the UI thread before the background task starts.
                final String code = recoveryCode.getText().toString();
                final String password = userPassword.getText().toString();

                // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queuing
                // it on the default serial executor.
                new AsyncTask<Void, Void, Integer>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected Integer doInBackground(Void... voids) {
                        return WebServiceUtil.getInstance()
                                .recoverPassword(userEmail, code, password);
                    }

                    @Override
                    protected void onPostExecute(Integer status) {
                        super.onPostExecute(status);
                        // Hidden first, so the login that a success starts shows it again.
                        progressBar.setVisibility(View.GONE);
                        // A null status is reported as 0, "Fail while connecting to server".
                        if (status == null) {
                            onPassRecoveryFail(0);
                        } else {
                            // Only 202 counts as success. A 200, for example, falls through to the
                            // dialog as "Error code (200)".
                            if (status == 202) {
                                onPassRecoverySuccess();
                            } else {
                                onPassRecoveryFail(status);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    private void minimizeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Logs in with the new password right after a recovery succeeds, reusing the progress bar and
     * error dialog.
     */
    final void onPassRecoverySuccess() {
        // Sent as typed, the form login and sign-up send.
        final String password = userPassword.getText().toString();

        new AsyncTask<Void, Void, Response>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Response doInBackground(Void... voids) {
                return WebServiceUtil.getInstance().login(userEmail, password);
            }

            @Override
            protected void onPostExecute(Response response) {
                super.onPostExecute(response);
                progressBar.setVisibility(View.GONE);
                if (response == null) {
                    onPassRecoveryFail(0);
                } else if (response.code() >= 200 && response.code() < 300) {
                    // The raw Response body is cast to UserProfile.
                    onEmailLoginSuccess((UserProfile) response.body());
                } else {
                    onPassRecoveryFail(response.code());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * "click-bye" is stored both in the profile and in the prefs. The prefs are written before
     * loadUserData, which reads them from there.
     */
    private void onEmailLoginSuccess(UserProfile userProfile) {
        userProfile.regType = "click-bye";
        DataUtil.setUserProfile(this, userProfile);
        PrefUtil.setRegistrationType(PasswordActivity.this, "click-bye");
        Analytics.getInstance().onPrehostSignUpClicked("click-bye", userProfile);
        loadUserData(userProfile);
        HostpageActivity.start(this, true);
        finish();
    }

    private void loadUserData(UserProfile userProfile) {

        Log.d(TAG, "loadUserData");
        Log.d(TAG, "RegType " + PrefUtil.getRegistrationType(this));

        // The wish list is requested only when a registration type is stored.
        if (PrefUtil.getRegistrationType(this) != null) {
            TaltezaApplication.getUserWishList(userProfile);
            Log.d(TAG, "Wishes " + DataUtil.getWishes().size());
        }
    }

    final void onPassRecoveryFail(int status) {
        // A screen left meanwhile can show no dialog.
        if (isDestroyed()) return;
        String errorText;
        // Examples: 0 gives "Fail while connecting to server (0)", 404 gives "Recovery code is not
        // valid (404)" and 500 gives "Error code (500)". A 4xx from the login step gets the same
        // recovery-code message.
        if (status == 0) {
            errorText = "Fail while connecting to server";
            errorText += " (" + status + ")";
        } else if (status >= 400 && status < 500) {
            errorText = "Recovery code is not valid";
            errorText += " (" + status + ")";
        } else {
            errorText = "Error code";
            errorText += " (" + status + ")";
        }
        new MaterialDialog.Builder(this)
                .title("Error")
                .content(errorText)
                .positiveText("Ok")
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Fields are checked in screen order: code, then password, then confirmation. The first
     * failure sets its error and returns false.
     */
    private boolean checkData() {
        String password = userPassword.getText().toString();
        String confirmation = confirmPassword.getText().toString();

        if (recoveryCode.getText().toString().isEmpty()) {
            recoveryCodeContainer.setError(getString(R.string.recovery_act_code_error));
            return false;
        } else if (!ValidationUtil.isPasswordValid(password)) {
            userPasswordContainer.setError(getString(R.string.recovery_act_password_error));
            return false;
        } else if (!confirmation.equals(password)) {
            confirmPasswordContainer.setError(getString(R.string.recovery_act_confirm_password_error));
            return false;
        }
        return true;
    }

    private void setupStatusBar() {
        // setStatusBarColor needs API 21. The layout flags let content draw under the tinted
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy; the view tree is still reachable through findViewById.
        unbindDrawables(findViewById(R.id.pass_act_root));
        Runtime.getRuntime().gc();
    }

    /**
     * Helping method for cleaning memory
     *
     * @param view view with drawable
     */
    private void unbindDrawables(View view) {
        // Clearing the callback removes the drawable's reference back to its view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // only if is not instance of adapter view
        if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
