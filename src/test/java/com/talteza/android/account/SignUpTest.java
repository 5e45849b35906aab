/*
 * Robolectric tests of the email sign-up flow, opened from the prehost screen as a user would open
 * it. Page one holds names, email and password and is checked on "Next step"; page two holds home
 * city, username and gender and is sent on "Sign up". toSecondPage fills page one and waits for
 * page two. toRefusedSignUp then registers another account with the same email straight through
 * the backend, so the final request meets a clash that page one's check could not see. The
 * successful case is confirmed by logging in against the backend and comparing the stored fields
 * and token.
 */
package com.talteza.android.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.SignUpActivity;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Calendar;

import static com.talteza.android.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: sign up on two pages, with the email and username checks and a sign-up the backend
 * refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestSupport {

    @Test
    public void twoPagesCreateTheAccountAndOpenHost() {
        SignUpActivity signUp = toSecondPage("Ann", "Signup", "acct.signup@acct.test");
        AutoCompleteTextView city = signUp.findViewById(R.id.signup_act_home_city_edt);
        city.requestFocus();
        city.setText("Rom");
        // Suggestions arrive from the backend after typing, so the adapter is empty until the wait
        // ends.
        waitUntil("the city suggestions", () -> city.getAdapter().getCount() > 0);
        // The field drops its list down itself once its window has focus, which a Robolectric
        // screen lacks.
        city.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The drop-down's list is found by adapter identity, which keeps other windows' lists out.
        ListView list = shownList(signUp, city.getAdapter());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals("Rome, Italy", city.getText().toString());
        // The username is prefilled from the names, here "Ann" and "Signup" giving "Ann.Signup".
        assertEquals("Ann.Signup", text(signUp, R.id.signup_act_username_edt));
        ((Spinner) signUp.findViewById(R.id.signup_act_gender_spnr)).setSelection(1);
        tap(signUp, "Sign up");

        HostpageActivity host = nextScreen(signUp, HostpageActivity.class);
        assertTrue(DataUtil.getUserProfile(host).isRegistered());
        // The password is the one fillFirstPage typed, so the login proves the account was created
        // with it.
        UserProfile created = WebServiceUtil.getInstance().login("acct.signup@acct.test", "secret123").body();
        assertFalse(created.isError());
        assertEquals("Rome, Italy", created.home_city);
        assertEquals(host.getResources().getStringArray(R.array.signup_act_gender_tags)[1], created.gender);
        // No birth year is entered in these steps; the account must still carry one 27 years
        // before the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 27, created.birth_year);
        // The locally saved profile must hold the same token the backend returns on login.
        assertEquals(created.token, DataUtil.getUserProfile(host).token);
    }

    @Test
    public void emailInUseShowsItsError() {
        signInNewUser("acct.used@acct.test", "secret123");
        // The account stays on the backend while the app forgets it, so sign-up starts signed out
        // with the email already taken.
        resetAppState();
        SignUpActivity signUp = openSignUp();
        fillFirstPage(signUp, "Ann", "Used", "acct.used@acct.test");
        tap(signUp, "Next step");
        waitUntil("the email error", () -> error(signUp, R.id.signup_act_email_back) != null);
        assertEquals("Error (already used)", error(signUp, R.id.signup_act_email_back));
        // The error is raised when leaving page one, so page two must never have been shown.
        assertEquals(View.GONE, signUp.findViewById(R.id.signup_act_second_page).getVisibility());
    }

    @Test
    public void takenUsernameShowsItsErrorOnTheField() {
        signInNewUser("acct.owner@acct.test", "secret123");
        resetAppState();
        SignUpActivity signUp = toSecondPage("Ann", "Other", "acct.other@acct.test");
        type(signUp, R.id.signup_act_home_city_edt, "Paris, France");
        // The username typed matches the local part of the email signed in above, and the test
        // expects the backend to treat it as taken.
        type(signUp, R.id.signup_act_username_edt, "acct.owner");
        tap(signUp, "Sign up");
        waitUntil("the username error", () -> error(signUp, R.id.signup_act_username_back) != null);
        assertEquals("This username is already taken", error(signUp, R.id.signup_act_username_back));
        // Nothing may be started while the username error stands.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void refusedSignUpShowsErrorAndStays() {
        SignUpActivity signUp = toRefusedSignUp("Race", "acct.race@acct.test", "acct.bob");
        tap(signUp, "Sign up");
        // The refusal arrives asynchronously, so the test waits for a dialog of that type to
        // become the latest.
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Error code (100)",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(signUp.isFinishing());
        // The refused request must not leave a registered profile behind.
        assertFalse(DataUtil.getUserProfile(signUp).isRegistered());
    }

    @Test
    public void refusalArrivingAfterRotationShowsNoDialog() {
        SignUpActivity signUp = toRefusedSignUp("Turn", "acct.turn@acct.test", "acct.bob.turn");
        turnBeforeTheAnswer(signUp, () -> tap(signUp, "Sign up"));
        // Per this assert, a refusal that reaches a recreated screen must raise no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The second page filled in, for an e-mail that another user has meanwhile taken. */
    private static SignUpActivity toRefusedSignUp(String last, String email, String otherUsername) {
        SignUpActivity signUp = toSecondPage("Ann", last, email);
        // The other account is added after page one's email check passed, so only the final
        // sign-up meets the clash; a distinct username keeps the email the only conflict.
        WebServiceUtil.getInstance().userAdd(new UserProfile("Bob", last, otherUsername, email,
                "Paris", "male", 1980, ""), "secret456");
        // The username is left as the screen prefilled it; only the city is typed.
        type(signUp, R.id.signup_act_home_city_edt, "Paris, France");
        return signUp;
    }

    private static SignUpActivity toSecondPage(String first, String last, String email) {
        SignUpActivity signUp = openSignUp();
        fillFirstPage(signUp, first, last, email);
        tap(signUp, "Next step");
        // Page two appears only after the email check answers, hence the wait rather than a direct
        // read.
        waitUntil("the second page", () -> signUp.findViewById(R.id.signup_act_second_page).getVisibility() == View.VISIBLE);
        return signUp;
    }

    private static void fillFirstPage(SignUpActivity signUp, String first, String last, String email) {
        type(signUp, R.id.signup_act_first_name_edt, first);
        type(signUp, R.id.signup_act_last_name_edt, last);
        type(signUp, R.id.signup_act_email_edt, email);
        type(signUp, R.id.signup_act_password_edt, "secret123");
        // Password and confirmation are the same, so page one never fails on a mismatch.
        type(signUp, R.id.signup_act_password_confirm_edt, "secret123");
    }

    /** The sign-up screen as the prehost screen opens it. */
    private static SignUpActivity openSignUp() {
        PrehostActivity.start(RuntimeEnvironment.getApplication());
        // start records the intent on the application, and the prehost screen is built from it, as
        // in openProfile of the profile tests.
        PrehostActivity prehost = Robolectric.buildActivity(PrehostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(prehost, "Sign up with email");
        return nextScreen(prehost, SignUpActivity.class);
    }

    /** The shown list (a drop-down in a window of its own) whose rows come from the adapter. */
    private static ListView shownList(Activity activity, ListAdapter adapter) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            ListView list = findList(root);
            // Identity comparison: only the list backed by this very adapter counts.
            if (list != null && list.getAdapter() == adapter) {
                return list;
            }
        }
        // Thrown when no window shows that adapter, for example if the drop-down never opened.
        throw new AssertionError("no list shown");
    }




}
