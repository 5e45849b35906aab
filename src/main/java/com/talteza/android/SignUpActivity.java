/*
 * Runs a two-page account sign-up screen. Page one takes name, email and password; Next validates
 * them with checkFirstPage and starts CheckEmailUniquenessTask, and only an email answer without
 * error switches to page two, fills in a username and sets page to 2. Page two takes home city
 * (city suggestions from the Places API through googleApiClient), username, gender and birth year;
 * Next validates it and runs SignUpTask, which checks the username, creates the account, stores
 * the profile and registration type, and opens HostpageActivity. The page field is the state that
 * the Next button, changePage and the back key all branch on.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talteza.android.adapter.PlaceAutocompleteAdapter;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.talteZaPojo.cityInfo.EmEmbedded;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.ValidationUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignUpActivity extends BaseActivity {

    public static final String TAG = "SignUpActivity";

    /**
     * Launches the screen with an intent that carries no extras, so it always opens empty on page
     * one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each EditText is paired with the TextInputLayout of the same prefix; validation errors go on
     * the layout, not on the EditText.
     */
    EditText firstNameEdt, lastNameEdt, emailEdt, passwordEdt, confirmPasswordEdt, usernameEdt;
    TextInputLayout firstNameContainer, lastNameContainer, emailContainer, passwordContainer, confirmPasswordContainer,
            usernameContainer;
    AutoCompleteTextView homeCityEdt;
    TextInputLayout homeCityContainer;
    TextView welcomeText;
    Spinner genderSpnr, birthYearSpnr;

    Button nextStep;
    View progressBar, logIn, firstPage, secondPage;

    /**
     * Connected in onCreate and onStart and disconnected in onStop, so city suggestions only work
     * while the screen is visible.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // The client must be built before initViews runs, because initRegistrationFields hands it
        // to PlaceAutocompleteAdapter; built afterwards, the adapter would receive null.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
        googleApiClient.connect();

        setupStatusBar();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reconnects after onStop disconnected the client, for example when the user returns from
        // another app.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    private void initViews() {
        progressBar = findViewById(R.id.signup_act_progress);

        initRegistrationFields();

        firstPage = findViewById(R.id.signup_act_first_page);
        firstPage.setVisibility(View.VISIBLE);
        secondPage = findViewById(R.id.signup_act_second_page);
        secondPage.setVisibility(View.GONE);

        nextStep = (Button) findViewById(R.id.signup_act_next_step_btn);
        // On page one this only starts the email check; the page itself changes later, when that
        // task answers. On page two the gender tag is read from signup_act_gender_tags at the
        // spinner's position, so that array must stay in the same order as signup_act_genders. The
        // birth year is parsed back from the selected row's text, e.g. "1990" gives 1990.
        nextStep.setOnClickListener(v -> {
            if (page == 1) {
                changePage();
            } else if (checkSecondPage()) {
                String email = emailEdt.getText().toString();
                String password = passwordEdt.getText().toString();
                String username = usernameEdt.getText().toString();

                UserProfile userProfile = new UserProfile(
                        firstNameEdt.getText().toString(),
                        lastNameEdt.getText().toString(),
                        usernameEdt.getText().toString(),
                        email,
                        homeCityEdt.getText().toString(),
                        getResources().getStringArray(R.array.signup_act_gender_tags)[genderSpnr.getSelectedItemPosition()],
                        Integer.parseInt(((TextView) birthYearSpnr.getSelectedView()).getText().toString()),
                        "");

                // The task sends the email as the login, together with the password and username
                // typed on the two pages.
                new SignUpTask(email, password, username, userProfile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        logIn = findViewById(R.id.signup_act_log_in);
        // Finishing here removes the sign-up screen from the back stack, so Back from the login
        // screen does not return to it.
        logIn.setOnClickListener(v -> {
            LoginActivity.start(this);
            finish();
        });

        welcomeText = (TextView) findViewById(R.id.signup_act_welcome_text);
    }

    private void initRegistrationFields() {
        firstNameEdt = (EditText) findViewById(R.id.signup_act_first_name_edt);
        // Like every watcher below, this clears the field's error as soon as it holds any text.
        // Its container is looked up after the listener is added, which works because the callback
        // only runs on later typing.
        firstNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    firstNameContainer.setError(null);
                }
            }
        });
        firstNameContainer = (TextInputLayout) findViewById(R.id.signup_act_first_name_back);

        lastNameEdt = (EditText) findViewById(R.id.signup_act_last_name_edt);
        lastNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    lastNameContainer.setError(null);
                }
            }
        });
        lastNameContainer = (TextInputLayout) findViewById(R.id.signup_act_last_name_back);

        emailEdt = (EditText) findViewById(R.id.signup_act_email_edt);
        emailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    emailContainer.setError(null);
                }
            }
        });
        emailContainer = (TextInputLayout) findViewById(R.id.signup_act_email_back);

        passwordEdt = (EditText) findViewById(R.id.signup_act_password_edt);
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    passwordContainer.setError(null);
                }
            }
        });
        passwordContainer = (TextInputLayout) findViewById(R.id.signup_act_password_back);

        confirmPasswordEdt = (EditText) findViewById(R.id.signup_act_password_confirm_edt);
        confirmPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    confirmPasswordContainer.setError(null);
                }
            }
        });
        confirmPasswordContainer = (TextInputLayout) findViewById(R.id.signup_act_password_confirm_back);

        homeCityEdt = (AutoCompleteTextView) findViewById(R.id.signup_act_home_city_edt);
        homeCityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    homeCityContainer.setError(null);
                }
            }
        });
        homeCityContainer = (TextInputLayout) findViewById(R.id.signup_act_home_city_back);

        // Limits suggestions to cities; the adapter pulls them through the client built in
        // onCreate.
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
                .build();
        addressAdapter = new PlaceAutocompleteAdapter(this, googleApiClient, null,
                typeFilter);
        // Replaces the typed text with "primary, secondary" from the chosen prediction, e.g.
        // "Paris" and "France" give "Paris, France", then hides the keyboard so the rest of the
        // page is visible.
        homeCityEdt.setOnItemClickListener((parent, view, position, id) -> {
            final AutocompletePrediction item = addressAdapter.getItem(position);
            if (item != null) {
                String cityPlace = item.getPrimaryText(null).toString();
                String countryPlace = item.getSecondaryText(null).toString();
                String city = cityPlace + ", " + countryPlace;
                homeCityEdt.setText(city);
                minimizeKeyboard();
            }
        });
        homeCityEdt.setAdapter(addressAdapter);

        usernameEdt = (EditText) findViewById(R.id.signup_act_username_edt);
        usernameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    usernameContainer.setError(null);
                }
            }
        });
        usernameContainer = (TextInputLayout) findViewById(R.id.signup_act_username_back);

        genderSpnr = (Spinner) findViewById(R.id.signup_act_gender_spnr);
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this,
                R.array.signup_act_genders,
                R.layout.blue_spinner_item);
        genderAdapter.setDropDownViewResource(R.layout.blue_spinner_dropdown_item);
        genderSpnr.setAdapter(genderAdapter);

        // Years run newest first. With current year Y, index 0 is Y-10 and index 17 is Y-27, which
        // is preselected; getYears always returns 100 entries, so the guard holds.
        birthYearSpnr = (Spinner) findViewById(R.id.signup_act_birth_year_spnr);
        ArrayAdapter<String> birthYearAdapter = new ArrayAdapter<>(this,
                R.layout.blue_spinner_item,
                getYears());
        birthYearAdapter.setDropDownViewResource(R.layout.blue_spinner_dropdown_item);
        birthYearSpnr.setAdapter(birthYearAdapter);
        if (birthYearSpnr.getCount() > 17) {
            birthYearSpnr.setSelection(17);
        }
    }

    /**
     * Hides the soft keyboard from the focused view; when no view has focus there is no window
     * token to use, so it does nothing.
     */
    private void minimizeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Loads the wish list only when a registration type is stored. onSignUpSuccess stores
     * "click-bye" just before calling this, so that path always passes the check.
     */
    private void loadUserData(UserProfile userProfile) {
        String regType = PrefUtil.getRegistrationType(this);
        if (regType != null) {
            TaltezaApplication.getUserWishList(userProfile);
        }
    }

    /**
     * Builds 100 year strings from Y-10 down to Y-109. They are strings because the spinner
     * adapter displays them as text, and the Next handler parses them back into an int.
     */
    private List<String> getYears() {
        List<String> years = new ArrayList<>();
        int newestYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        int limit = 100;
        for (int i = 0; i < limit; i++) {
            years.add((newestYear - i) + "");
        }
        return years;
    }

    /**
     * Either 1 or 2. It becomes 2 only in CheckEmailUniquenessTask.onPostExecute and returns to 1
     * only in changePage.
     */
    int page = 1;

    @Override
    public void onBackPressed() {
        // On page two, Back returns to page one instead of leaving the screen; the typed values
        // remain in their fields.
        if (this.page == 2) {
            changePage();
        } else if (page == 1) {
            super.onBackPressed();
        }
    }

    /**
     * From page one this does not switch pages itself but only starts the async email check, which
     * switches on success. From page two it switches back at once and restores the button label.
     */
    void changePage() {
        if (page == 1) {
            if (checkFirstPage()) {
                new CheckEmailUniquenessTask(emailEdt.getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (page == 2) {
            secondPage.setVisibility(View.GONE);
            firstPage.setVisibility(View.VISIBLE);
            nextStep.setText(getString(R.string.signup_act_next_step));
            page = 1;
        }
    }

    /**
     * Stops at the first failing field, in the order first name, last name, email, password,
     * confirmation, so only one error shows at a time. The confirmation must equal the password
     * exactly, including case and spaces.
     */
    private boolean checkFirstPage() {
        if (firstNameEdt.getText().toString().isEmpty()) {
            firstNameContainer.setError(getString(R.string.signup_act_name_error));
            return false;
        }

        if (lastNameEdt.getText().toString().isEmpty()) {
            lastNameContainer.setError(getString(R.string.signup_act_name_error));
            return false;
        }

        if (!ValidationUtil.isEmailValid(emailEdt.getText().toString())) {
            emailContainer.setError(getString(R.string.signup_act_email_error));
            return false;
        }

        if (!ValidationUtil.isPasswordValid(passwordEdt.getText().toString())) {
            passwordContainer.setError(getString(R.string.signup_act_password_error));
            return false;
        }

        if (!passwordEdt.getText().toString().equals(confirmPasswordEdt.getText().toString())) {
            confirmPasswordContainer.setError(getString(R.string.signup_act_confirm_password_error));
            return false;
        }

        return true;
    }

    /**
     * Only checks that both fields are non-empty. Typed city text passes even if no suggestion was
     * picked.
     */
    private boolean checkSecondPage() {
        if (homeCityEdt.getText().toString().isEmpty()) {
            homeCityContainer.setError(getString(R.string.signup_act_city_name_error));
            return false;
        }

        if (usernameEdt.getText().toString().isEmpty()) {
            usernameContainer.setError(getString(R.string.signup_act_name_error));
            return false;
        }
        return true;
    }

    /**
     * Uses integer codes between threads: 200 means created, 400 means the username was refused,
     * and 100 means no usable answer. onPostExecute treats any code from 200 to 299 as success.
     */
    class SignUpTask extends AsyncTask<Void, Void, Integer> {
        String login, username;
        UserProfile userProfile;
        String password;

        SignUpTask(String login, String password, String username, UserProfile userProfile) {
            this.login = login;
            this.username = username;
            this.userProfile = userProfile;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            EmEmbedded emEmbedded = WebServiceUtil.getInstance().checkUsername(username);
            // Only a username that is confirmed free gets the account created. A username the
            // check refuses gives 400 (shown on the username field); no answer gives 100.
            if (emEmbedded != null && emEmbedded.usernameBean != null && !emEmbedded.usernameBean.isError()) {
                // Replaces the local profile with the one userAdd returns, and onSignUpSuccess
                // works with that object. A refused sign-up returns null.
                userProfile = WebServiceUtil.getInstance().userAdd(userProfile, password);
                return userProfile != null ? 200 : 100;
            }

            return emEmbedded != null && emEmbedded.usernameBean != null ? 400 : 100;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            // On success the progress bar stays visible, because the activity finishes right
            // after.
            if (code >= 200 && code < 300) {
                onSignUpSuccess(userProfile);
            } else {
                progressBar.setVisibility(View.GONE);
                onSignUpFail(code);
            }
        }

        /**
         * Order matters: regType is written to the profile and the preferences before loadUserData
         * reads the preference, and the profile is stored before HostpageActivity starts.
         */
        private void onSignUpSuccess(UserProfile userProfile) {
            userProfile.regType = "click-bye";
            DataUtil.setUserProfile(SignUpActivity.this, userProfile);
            PrefUtil.setRegistrationType(SignUpActivity.this, "click-bye");

            Analytics.getInstance().onPrehostSignUpClicked("click-bye",
                    userProfile);

            loadUserData(userProfile);
            HostpageActivity.start(SignUpActivity.this);
            finish();
        }

        private void onSignUpFail(int code) {
            // A 400 code shows only on the username field, so the user can edit it and tap Next
            // again without leaving page two.
            if (code == 400) {
                usernameContainer.setError(getString(R.string.signup_act_username_is_used_error));
            } else if (!isDestroyed()) {
                // A screen left meanwhile can show no dialog.
                String error = "Error code (" + code + ")";
                // The dialog shows the raw code, e.g. "Error code (100)" when the username check
                // or the account creation gave no usable answer.
                new MaterialDialog.Builder(SignUpActivity.this)
                        .title("Error")
                        .content(error)
                        .positiveText("Ok")
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }

    private PlaceAutocompleteAdapter addressAdapter;

    /**
     * Runs the email check off the main thread. A null result means no answer: the progress bar is
     * hidden and the screen stays on page one with no message.
     */
    class CheckEmailUniquenessTask extends AsyncTask<Void, Void, EmEmbedded> {
        String email;

        CheckEmailUniquenessTask(String email) {
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown until onPostExecute, which hides it in every case.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected EmEmbedded doInBackground(Void... params) {
            return WebServiceUtil.getInstance().checkAccount(email);
        }

        @Override
        protected void onPostExecute(EmEmbedded emEmbedded) {
            super.onPostExecute(emEmbedded);
            progressBar.setVisibility(View.GONE);
            if (emEmbedded != null) {
                // Advancing requires a non-error emailBean; a missing bean falls to the else
                // branch and counts as an email already in use.
                if (emEmbedded.emailBean != null && !emEmbedded.emailBean.isError()) {
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.VISIBLE);
                    nextStep.setText(getString(R.string.signup_act_sign_up));

                    // Fills in a username from the names joined by a dot, e.g. "Ann" and "Lee"
                    // give "Ann.Lee". Each time page one passes, this replaces whatever username
                    // was typed before.
                    String username = firstNameEdt.getText().toString() + "." + lastNameEdt.getText().toString();
                    usernameEdt.setText(username);

                    // Greets the user by first name, e.g. the welcome string followed by " Ann,".
                    String welcomeTextTitle = getString(R.string.signup_act_welcome) + " " + firstNameEdt.getText().toString() + ",";
                    welcomeText.setText(welcomeTextTitle);

                    page = 2;
                } else {
                    if (emEmbedded.emailBean != null) {
                        // Shows the service's reason on the email field, e.g. "Error (reason
                        // text)", and the screen stays on page one.
                        String error = "Error (" + emEmbedded.emailBean.getReason() + ")";
                        emailContainer.setError(error);
                    } else {
                        emailContainer.setError(getString(R.string.signup_act_email_is_used_error));
                    }
                }
            }
        }
    }


    /**
     * From API 21 on, lets the layout draw behind the status bar and tints the bar
     * semi-transparent blue; older versions keep the default bar.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, over the whole tree under the root layout.
        unbindDrawables(findViewById(R.id.signup_act_root));
        Runtime.getRuntime().gc();
    }

    /**
     * Walks the tree depth first, dropping each background's callback, then removes the children
     * of each group. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException. Children are visited before removeAllViews, since after it
     * the loop would find none.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
