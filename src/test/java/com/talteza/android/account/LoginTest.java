package com.talteza.android.account;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talteza.android.AppTestSupport;
import com.talteza.android.HostpageActivity;
import com.talteza.android.LoginActivity;
import com.talteza.android.PasswordActivity;
import com.talteza.android.PrehostActivity;
import com.talteza.android.R;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import static com.talteza.android.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2, 3, 6 and 8: log in by email (the saved wishes come along), the forgotten password, and
 * log out from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void rightPasswordOpensHostWithTheUserAndTheSavedWishes() {
        // The account and its wish exist on the backend; the reset then drops the local profile
        // and wishes, so anything found later must have come from the log-in.
        UserProfile user = signInNewUser("acct.login.ok@acct.test", "secret123");
        saveWish(user, "Rome", "ROME-sky", 10);
        resetAppState();

        LoginActivity login = openLogin();
        logIn(login, "acct.login.ok@acct.test", "secret123");
        HostpageActivity host = nextScreen(login, HostpageActivity.class);
        assertEquals(user.token, DataUtil.getUserProfile(host).token);
        assertEquals(LoginActivity.REG_BY_CLICK_BYE, PrefUtil.getRegistrationType(host));
        assertTrue(drawerText(host).contains("Ann Lee"));
        // The wishes come in the background after the host opens, so this waits; the list must
        // hold exactly the one saved code.
        waitUntil("the saved wishes", () -> DataUtil.getWishes().equals(Collections.singletonList("ROME-sky")));
    }

    @Test
    public void wrongPasswordShowsFieldErrorAndClearsIt() {
        signInNewUser("acct.login.wrong@acct.test", "secret123");
        resetAppState();
        LoginActivity login = openLogin();
        logIn(login, "acct.login.wrong@acct.test", "secret999");
        // The error arrives only with the backend's answer, so this waits; it is shown on the
        // email field's layout, and the password field must end up empty.
        waitUntil("the field error", () -> error(login, R.id.login_act_email_back) != null);
        assertEquals("Wrong email or password", error(login, R.id.login_act_email_back));
        assertEquals("", text(login, R.id.login_act_password_edt));
        assertFalse(DataUtil.getUserProfile(login).isRegistered());
    }

    @Test
    public void invalidEmailShowsItsErrorWithoutRequest() {
        // No account is needed: the checks that no progress shows and no screen starts mean the
        // check runs before any request. The tap already idled the main looper, so no wait is
        // needed.
        LoginActivity login = openLogin();
        logIn(login, "not-an-email", "secret123");
        assertEquals("Enter a valid email address", error(login, R.id.login_act_email_back));
        assertEquals(View.GONE, login.findViewById(R.id.login_act_progress).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mailedCodeSetsNewPasswordThatSignsInNowAndNextTime() {
        signInNewUser("acct.reset.ok@acct.test", "secret123");
        resetAppState();
        PasswordActivity reset = askForCode("acct.reset.ok@acct.test");
        // mailedCode was set by askForCode just above.
        type(reset, R.id.pass_act_recovery_code_edt, mailedCode);
        changePassword(reset, "newsecret1");
        HostpageActivity host = nextScreen(reset, HostpageActivity.class);

        UserProfile stored = DataUtil.getUserProfile(host);
        // A fresh log-in straight against the backend proves the new password took hold there; the
        // stored profile's token must equal the token that log-in returns.
        UserProfile next = WebServiceUtil.getInstance().login("acct.reset.ok@acct.test", "newsecret1").body();
        assertFalse(next.isError());
        assertEquals(next.token, stored.token);
        assertTrue(drawerText(host).contains("Ann Lee"));
    }

    @Test
    public void wrongCodeShowsFailureDialog() {
        signInNewUser("acct.reset.wrong@acct.test", "secret123");
        resetAppState();
        PasswordActivity reset = askForCode("acct.reset.wrong@acct.test");
        // Always differs from the mailed code: a mailed "000000" gives "111111", and any other
        // code gives "000000".
        type(reset, R.id.pass_act_recovery_code_edt, mailedCode.equals("000000") ? "111111" : "000000");
        changePassword(reset, "newsecret1");
        // This waits for a MaterialDialog in particular, because the latest dialog is still the
        // AlertDialog that askForCode showed.
        waitUntil("the failure dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Recovery code is not valid (400)",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(DataUtil.getUserProfile(reset).isRegistered());
    }

    @Test
    public void answersArrivingAfterRotationShowNoDialog() {
        // The email has no account; both answers are held back until the screen has been
        // recreated.
        LoginActivity login = openLogin();
        type(login, R.id.login_act_email_edt, "acct.reset.turned@acct.test");
        turnBeforeTheAnswer(login, () -> tap(login, "Forgot password?"));
        assertNull(ShadowDialog.getLatestDialog());

        // The reset screen is opened directly, not through the dialog, since the first answer came
        // after the turn.
        PasswordActivity.start(login, "acct.reset.turned@acct.test");
        PasswordActivity reset = nextScreen(login, PasswordActivity.class);
        // Any code serves here; the check is only that the late answer shows no dialog.
        type(reset, R.id.pass_act_recovery_code_edt, "000000");
        turnBeforeTheAnswer(reset, () -> changePassword(reset, "newsecret1"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logOutClearsProfileAndWishesAndDrawerOffersLogIn() {
        signInNewUser("acct.logout@acct.test", "secret123");
        // The wish is added only locally, so that the log-out can be shown to clear it.
        DataUtil.addWish("LISB-sky");
        // A registered user is sent from the prehost screen straight on to the host.
        HostpageActivity host = nextScreen(openPrehost(), HostpageActivity.class);

        // Opens the drawer first so that its "Log out" entry can be found by tap.
        drawerText(host);
        tap(host, "Log out");
        assertFalse(DataUtil.getUserProfile(host).isRegistered());
        assertNull(PrefUtil.getRegistrationType(host));
        assertTrue(DataUtil.getWishes().isEmpty());
        String drawer = drawerText(host);
        assertTrue(drawer, drawer.contains("Log in / Sign up") && !drawer.contains("Log out"));
    }

    /**
     * Set by askForCode and read by the test that called it; JUnit makes a new instance for each
     * test.
     */
    private String mailedCode;

    /** Taps "Forgot password?", reads the mail the backend logs, and follows the dialog's OK. */
    private PasswordActivity askForCode(String email) {
        // Both publish and the read below lock this list.
        List<String> mails = new ArrayList<>();
        Handler mailbox = new Handler() {
            @Override
            public void publish(LogRecord record) {
                synchronized (mails) {
                    mails.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Added before the tap so no mail is missed, and removed in the finally block so the
        // handler does not outlive this step.
        Logger.getLogger("stub.backend").addHandler(mailbox);
        try {
            LoginActivity login = openLogin();
            type(login, R.id.login_act_email_edt, email);
            tap(login, "Forgot password?");
            // The AlertDialog confirms the mail was sent; its text must name the email.
            waitUntil("the sent message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("We have sent password recovery instructions to " + email + ".",
                    ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
            synchronized (mails) {
                Matcher code = Pattern.compile("Mail to: " + Pattern.quote(email) + "[\\s\\S]*?(\\d{6})").matcher(String.join("\n", mails));
                assertTrue(code.find());
                mailedCode = code.group(1);
            }
            // The dialog's OK leads from the log-in screen to the reset screen, which is checked
            // and built next.
            sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return nextScreen(login, PasswordActivity.class);
        } finally {
            Logger.getLogger("stub.backend").removeHandler(mailbox);
        }
    }

    private static void changePassword(PasswordActivity reset, String password) {
        // Both fields get the same password.
        type(reset, R.id.pass_act_password_edt, password);
        type(reset, R.id.pass_act_password_confirm_edt, password);
        tap(reset, "Change password");
    }

    /** The log-in screen as the prehost screen opens it. */
    private static LoginActivity openLogin() {
        // Each call builds a fresh prehost screen and follows its log-in link.
        PrehostActivity prehost = openPrehost();
        tap(prehost, "Already have an account? Log in");
        return nextScreen(prehost, LoginActivity.class);
    }


    private static void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.login_act_email_edt, email);
        type(login, R.id.login_act_password_edt, password);
        // The tap idles the looper only once; an answer from the backend can come later, so
        // callers wait for its effect.
        tap(login, "Log in");
    }





}
