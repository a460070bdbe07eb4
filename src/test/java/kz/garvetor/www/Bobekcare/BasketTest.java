/*
 * Exercises the basket and checkout screens against the test server. Each test starts signed in
 * with two entries added over HTTP, characteristic 11 with count 1 and characteristic 21 with
 * count 2, so the basket shows two rows. Tests act through the UI and then check both the screen
 * and the server's basket and history lists, so a change that updates only one of them fails.
 */
package kz.garvetor.www.Bobekcare;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BasketTest extends ShopTestBase {

    @Before
    public void twoEntriesInTheBasket() throws Exception {
        signIn();
        http("POST", "/api/Product/AddToBasket", token, "product_characteristic_id", "11", "count", "1");
        http("POST", "/api/Product/AddToBasket", token, "product_characteristic_id", "21", "count", "2");
    }

    /**
     * Menu index 3 is the basket.
     */
    private MainActivity basket() throws Exception {
        return open(3);
    }

    @Test
    public void basketListsBothAndRemovingOneLeavesOne() throws Exception {
        MainActivity main = basket();
        ListView list = waitForRows(main, 2);
        assertEquals("Размер: 92", ((TextView) list.getChildAt(1).findViewById(R.id.razmer1)).getText().toString());
        assertEquals("Количество: 2", ((TextView) list.getChildAt(1).findViewById(R.id.count)).getText().toString());

        // Removing an entry restarts MainActivity, so the remaining row is counted in the new
        // instance rather than in the old list.
        click(list.getChildAt(0).findViewById(R.id.remove));
        waitForStart(main);

        waitForRows(next(main, MainActivity.class), 1);
        assertEquals(1, new JSONArray(http("GET", "/api/Product/BasketList", token)).length());
    }

    /**
     * Shared checkout setup: opens checkout from the full basket, picks city position 2 once the
     * cities load, and chooses delivery. Address and phone are left as the form fills them for the
     * signed-in account.
     */
    private ActivityOformit checkout() throws Exception {
        MainActivity main = basket();
        waitForRows(main, 2);
        click(main, R.id.btn_buy);
        ActivityOformit oformit = next(main, ActivityOformit.class);
        Spinner city = (Spinner) oformit.findViewById(R.id.city);
        waitForMore(city, 1);
        city.setSelection(2);
        ((RadioButton) oformit.findViewById(R.id.delivery)).setChecked(true);
        idle();
        return oformit;
    }

    @Test
    public void checkoutWithDeliverySendsTheOrderAndEmptiesTheBasket() throws Exception {
        ActivityOformit oformit = checkout();
        click(oformit, R.id.send_btn);
        waitForStart(oformit);

        JSONObject order = new JSONArray(http("GET", "/api/List/History", token)).getJSONObject(0);
        // Matches the spinner position 2 chosen in checkout.
        assertEquals(2, order.getInt("city"));
        assertEquals("Абая 1", order.getString("address"));
        assertEquals(phone, order.getString("phonenumber"));
        assertTrue(order.getBoolean("delivery"));
        assertEquals(2, order.getJSONArray("products").length());
        assertEquals(0, new JSONArray(http("GET", "/api/Product/BasketList", token)).length());
        // The confirmation toast carries the id the server gave the order, so order 17 would read
        // Ваш заказ №17 принят.
        assertEquals("Ваш заказ №" + order.getInt("id") + " принят", ShadowToast.getTextOfLatestToast());

        // Menu index 2 is the order history, and its first row starts with the same order number.
        ListView history = waitForRows(open(2), 1);
        assertTrue(((TextView) history.getChildAt(0).findViewById(R.id.text)).getText().toString()
                .startsWith("Заказ №" + order.getInt("id")));
    }

    @Test
    public void anExpiredSignInStopsTheBasketAndFavouritesWithTheServersAnswer() throws Exception {
        // A stale token makes both the basket (3) and the favourites (4) requests fail. Each
        // screen is awaited until its refresh spinner stops.
        prefs().edit().putString("access_token", "expired").commit();
        for (int menu : new int[]{3, 4}) {
            final SwipeRefreshLayout swipe = (SwipeRefreshLayout) open(menu).findViewById(R.id.swipe);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !swipe.isRefreshing();
                }
            });
        }
        // There is one toast per screen, and the latest one equals the raw body the server returns
        // for that token, so the error is shown exactly as received.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(http("GET", "/api/Product/Favourite", "expired"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void basketOpenedByTheIntentIsNotPushedAgainOnRestart() {
        // Launching with basket=true opens the basket once. The back-stack count is taken before
        // the restart and compared after it, so a second push on restart fails the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("basket", true)).setup();
        idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        int entries = fragments.getBackStackEntryCount();
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(entries, fragments.getBackStackEntryCount());
    }

    @Test
    public void checkoutWithAnEmptyFieldSendsNothing() throws Exception {
        ActivityOformit oformit = checkout();
        type(oformit, R.id.address, "");
        click(oformit, R.id.send_btn);
        assertEquals("Введите все данные", ShadowToast.getTextOfLatestToast());

        // a phone begun but not finished still shows the mask's empty slots
        type(oformit, R.id.address, "Абая 1");
        type(oformit, R.id.phone, "7701");
        // The toasts are reset so the next assertion sees a toast from this click, not the earlier
        // one.
        ShadowToast.reset();
        click(oformit, R.id.send_btn);
        assertEquals("Введите все данные", ShadowToast.getTextOfLatestToast());
        // History stays empty, so neither refused attempt reached the server.
        assertEquals(0, new JSONArray(http("GET", "/api/List/History", token)).length());
    }
}
