/*
 * Checks the product catalogue against the product ids the test server returns: opening a
 * category, filtering by brand and price, sorting, and marking a favourite. Every filter or sort
 * change reloads the grid, so tests read ids only after reloaded has waited for the grid to
 * refill. ids reads the adapter, not the visible children, so off-screen items count too.
 */
package kz.garvetor.www.Bobekcare;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.garvetor.www.Bobekcare.Util.FeedItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class CatalogueTest extends ShopTestBase {

    /**
     * Returns the ids in adapter order, which is the order the server sent them.
     */
    private static List<Integer> ids(GridView grid) {
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((FeedItem) adapter.getItem(i)).getId());
        }
        return ids;
    }

    /**
     * Opens category 1 directly and waits for both the grid and the brand spinner, because
     * filtering needs the brands loaded.
     */
    private ActivityListProducts openClothes() throws Exception {
        ActivityListProducts list = Robolectric.buildActivity(ActivityListProducts.class,
                new Intent().putExtra("id", 1).putExtra("name", "Одежда")).setup().get();
        waitForMore((GridView) list.findViewById(R.id.grid), 0);
        waitForMore((Spinner) list.findViewById(R.id.brend), 0);
        return list;
    }

    /** Waits for the grid that the request just emptied to be filled again. */
    private static List<Integer> reloaded(ActivityListProducts list) throws Exception {
        GridView grid = (GridView) list.findViewById(R.id.grid);
        waitForMore(grid, 0);
        return ids(grid);
    }

    @Test
    public void categoryTapOpensItsProducts() throws Exception {
        MainActivity main = startMain();
        ListView categories = (ListView) main.findViewById(R.id.list);
        waitForMore(categories, 0);

        // Position 0 is the first category, Одежда, whose products are 1 to 4.
        categories.performItemClick(null, 0, 0);
        ActivityListProducts list = next(main, ActivityListProducts.class);

        assertEquals("Одежда", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList(1, 2, 3, 4), reloaded(list));
    }

    @Test
    public void brandAndPriceNarrowTheGridAndResetBringsAllBack() throws Exception {
        ActivityListProducts list = openClothes();
        ((Spinner) list.findViewById(R.id.brend)).setSelection(1);
        idle();
        // Brand 1 with prices from 10000 to 20000 leaves products 1 and 3. Reset clears all three
        // conditions and brings back 1 to 4.
        type(list, R.id.pricefrom, "10000");
        type(list, R.id.priceto, "20000");

        click(list, R.id.filter_ok);
        assertEquals(Arrays.asList(1, 3), reloaded(list));

        click(list, R.id.reset);
        assertEquals(Arrays.asList(1, 2, 3, 4), reloaded(list));
    }

    @Test
    public void eachSortOrderGivesTheServersOrder() throws Exception {
        ActivityListProducts list = openClothes();
        int[] buttons = {R.id.price_up, R.id.price_down, R.id.rating, R.id.date};
        // Expected orders, matched to the buttons by index. Price ascending gives 2,4,3,1, and
        // price descending gives exactly the reverse, 1,3,4,2.
        List<?>[] orders = {Arrays.asList(2, 4, 3, 1), Arrays.asList(1, 3, 4, 2),
                Arrays.asList(2, 1, 3, 4), Arrays.asList(3, 1, 4, 2)};
        for (int i = 0; i < buttons.length; i++) {
            // The sort dialog is opened again each round and the newest dialog is read, because
            // each OK closes the previous one.
            click(list, R.id.sort);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((RadioGroup) dialog.findViewById(R.id.group)).check(buttons[i]);
            click(dialog.findViewById(R.id.ok));
            assertEquals(orders[i], reloaded(list));
        }
    }

    @Test
    public void unratedToyFavouredInTheGridShowsInMenu5() throws Exception {
        signIn();
        // Set on MainActivity's static field because this test starts the list directly instead of
        // going through MainActivity.
        MainActivity.access_token = token;
        ActivityListProducts list = Robolectric.buildActivity(ActivityListProducts.class,
                new Intent().putExtra("id", 2).putExtra("name", "Игрушки")).setup().get();
        assertEquals(Arrays.asList(5, 6, 9), reloaded(list));
        GridView grid = (GridView) list.findViewById(R.id.grid);

        // Child 2 is product 9, the unrated toy. After the toast, menu 4 lists only that product.
        click(grid.getChildAt(2).findViewById(R.id.favourite));
        waitForToast("Добавлено в избранное");

        GridView favourites = (GridView) open(4).findViewById(R.id.grid);
        waitForMore(favourites, 0);
        assertEquals(Arrays.asList(9), ids(favourites));
    }

    @Test
    public void backFromAnotherScreenShowsTheMainTitle() throws Exception {
        // Menu 5 replaces the title with Условия доставки, and back must restore Главная.
        MainActivity main = open(5);
        TextView title = (TextView) main.findViewById(R.id.title);
        assertEquals("Условия доставки", title.getText().toString());

        main.onBackPressed();
        idle();
        assertEquals("Главная", title.getText().toString());
    }
}
