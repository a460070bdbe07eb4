package kz.garvetor.www.Bobekcare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop server stand-in once, points the app at it, and drives screens until the
 * server's answers have been handled on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    static final ShopServer server;
    private static int users;

    static {
        try {
            server = ShopServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("shop.domain", server.url());
        System.setProperty("shop.domain.image", server.url());
    }

    String phone;
    String token;

    @Before
    public void signedOut() {
        MainActivity.access_token = "null";
    }

    static String newPhone() {
        return String.format("7701%07d", ++users);
    }

    /** Registers a new user on the stand-in with the password "secret", as its site would. */
    String register() throws Exception {
        phone = newPhone();
        http("POST", "/api/Account/Register", null, "PhoneNumber", phone, "Password", "secret",
                "ConfirmPassword", "secret", "Name", "Айгерим", "city", "1", "Email", "a@b.kz", "address", "Абая 1");
        return phone;
    }

    /** Registers a new user and saves the sign-in as ActivityAuth does. */
    void signIn() throws Exception {
        register();
        token = new JSONObject(http("POST", "/Token", null, "grant_type", "password", "username", phone,
                "Password", "secret")).getString("access_token");
        prefs().edit().putString("access_token", token).putString("Name", "Айгерим")
                .putString("Phone", phone).putString("Email", "a@b.kz").putString("address", "Абая 1").commit();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MyConstands.PREFS_NAME, Context.MODE_PRIVATE);
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the main screen and opens the drawer's menu item with the given position. */
    static MainActivity open(int menu) {
        MainActivity main = startMain();
        main.setNavigationView(menu);
        idle();
        return main;
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void waitForStart(final Activity from) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    /** Waits for the list, grid or spinner to hold more than the given number of items. */
    static void waitForMore(final AdapterView<?> view, final int items) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getAdapter() != null && view.getAdapter().getCount() > items;
            }
        });
    }

    /** Waits for the screen's list to show the given number of rows. */
    static ListView waitForRows(final Activity main, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) main.findViewById(R.id.list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return (ListView) main.findViewById(R.id.list);
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread handle answers until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the clock moves too, for the delayed messages of other threads (Picasso's batches)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the view to show a text that begins with the given one. */
    static void waitForText(final TextView view, final String start) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().startsWith(start);
            }
        });
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Calls the stand-in as the shop's site would; params are name, value pairs. */
    static String http(String method, String path, String token, String... params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (method.equals("POST")) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
