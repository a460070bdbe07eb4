/*
 * Drives sign-in, registration, password reset and push-token sending through the real activities
 * against the test server from ShopTestBase. Each test checks the visible result, the saved
 * preferences and what the server recorded. Helpers fill a screen and press its button; the tests
 * then wait for the asynchronous answer before asserting. Tests that sign in call register()
 * first, after which the password secret succeeds for the shared phone and any other password
 * fails.
 */
package kz.garvetor.www.Bobekcare;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTestBase {

    /**
     * Types the shared phone and the given password and presses login, then returns without
     * waiting. Callers wait for the next activity or a toast themselves.
     */
    private ActivityAuth login(String password) {
        ActivityAuth auth = Robolectric.buildActivity(ActivityAuth.class).setup().get();
        type(auth, R.id.phone, phone);
        type(auth, R.id.password, password);
        click(auth, R.id.login);
        return auth;
    }

    @Test
    public void signInShowsTheUserInTheHeader() throws Exception {
        register();
        ActivityAuth auth = login("secret");
        waitForStart(auth);

        MainActivity main = next(auth, MainActivity.class);
        assertEquals("Айгерим", ((TextView) main.findViewById(R.id.name_header)).getText().toString());
        assertEquals(phone, ((TextView) main.findViewById(R.id.phone_header)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysSignedOut() throws Exception {
        register();
        ActivityAuth auth = login("wrong");
        // The expected text is the server's error message, so this also checks that the app passes
        // it through unchanged.
        waitForToast("Неверный логин или пароль");

        assertNull(shadowOf(auth).getNextStartedActivity());
        // No token is saved on failure, so later screens still treat the user as signed out.
        assertFalse(prefs().contains("access_token"));
    }

    /**
     * Waits for the server-loaded city spinner to fill before choosing position 2. phone gets a
     * fresh value on each call, so every registration is a new account.
     */
    private ActivityRegister fillRegister(String password, String confirm) throws Exception {
        final ActivityRegister activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        Spinner city = (Spinner) activity.findViewById(R.id.city);
        waitForMore(city, 1);
        city.setSelection(2);
        idle();
        phone = newPhone();
        type(activity, R.id.name, "Ерлан");
        type(activity, R.id.phone, phone);
        type(activity, R.id.email, "e@b.kz");
        type(activity, R.id.address, "Абая 2");
        type(activity, R.id.password, password);
        type(activity, R.id.confirmpassword, confirm);
        click(activity, R.id.register);
        return activity;
    }

    /** Starts the push service as Firebase does when it gives the device a new token. */
    private static String refreshPushToken() {
        // The intent carries the action Firebase sends on a token refresh. create then
        // startCommand runs the service the way the system would.
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Test
    public void registerSignsInAndSendsTheDevice() throws Exception {
        String device = refreshPushToken();
        ActivityRegister activity = fillRegister("pass1", "pass1");
        waitForStart(activity);

        assertTrue(prefs().contains("access_token"));
        assertEquals("Ерлан", prefs().getString("Name", ""));
        assertEquals(phone, prefs().getString("Phone", ""));
        // The server must hold, for this phone, the same token the device has, which shows that
        // registration sent it.
        assertEquals(device, server.deviceOf(phone));
        next(activity, MainActivity.class);
    }

    @Test
    public void registerWithTwoPasswordsSendsNothing() throws Exception {
        fillRegister("pass1", "pass2");

        assertEquals("Введите одинаковый пароль", ShadowToast.getTextOfLatestToast());
        // Asks the server directly for a token with the first password. An error reply shows no
        // account was created, because the mismatch was caught before any request.
        JSONObject token = new JSONObject(http("POST", "/Token", null, "grant_type", "password",
                "username", phone, "Password", "pass1"));
        assertTrue(token.has("error"));
    }

    @Test
    public void agreementLinkShowsTheServersText() throws Exception {
        ActivityRegister activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        click(activity, R.id.agreement);
        // The agreement text arrives asynchronously from the server, so the test waits for it
        // rather than reading it at once.
        waitForText((TextView) next(activity, ActivityAgreement.class).findViewById(R.id.text), "Используя приложение");
    }

    @Test
    public void resetShowsTheServersAnswer() throws Exception {
        register();
        ActivityReset reset = Robolectric.buildActivity(ActivityReset.class).setup().get();
        type(reset, R.id.phone, phone);
        click(reset, R.id.send_btn);

        waitForToast("Новый пароль отправлен на номер +" + phone);
        // The reset screen closes itself once the server has answered.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void refreshedPushTokenIsSentWithTheNextSignIn() throws Exception {
        String device = refreshPushToken();
        // Before any sign-in, the token is stored with is_send false. The default of true means
        // the assert passes only if false was actually written. The next sign-in sends the token
        // and sets the flag to true.
        assertEquals(device, prefs().getString("refreshedToken", null));
        assertFalse(prefs().getBoolean("is_send", true));

        register();
        waitForStart(login("secret"));

        assertEquals(device, server.deviceOf(phone));
        assertTrue(prefs().getBoolean("is_send", false));
    }
}
