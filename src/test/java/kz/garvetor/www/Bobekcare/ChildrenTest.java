/*
 * Covers adding, editing and refusing a child profile through the children list (menu index 1) and
 * its form, using a signed-in account on the test server. Each test checks either the list row the
 * app shows after the server stored the change, or that the server's child list stayed empty.
 */
package kz.garvetor.www.Bobekcare;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChildrenTest extends ShopTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    private MainActivity children() {
        return open(1);
    }

    /**
     * Reads a view's text from the first row, since no test here has more than one child.
     */
    private static String text(ListView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void addedChildIsListed() throws Exception {
        MainActivity main = children();
        waitForRows(main, 0);
        click(main, R.id.add_children);
        ActivityAddChildren form = next(main, ActivityAddChildren.class);

        type(form, R.id.name, "Алия");
        click(form, R.id.showDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May, and the list shows 15-5-2020.
        picker.updateDate(2020, 4, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) form.findViewById(R.id.gender)).setSelection(2);
        idle();
        type(form, R.id.growth, "95");
        type(form, R.id.weight, "14");
        click(form, R.id.add_children);
        waitForToast("Ребенок добавлен");

        ListView list = waitForRows(children(), 1);
        assertEquals("Алия", text(list, R.id.name));
        assertEquals("15-5-2020", text(list, R.id.date));
        assertEquals("Девочка", text(list, R.id.gender));
    }

    @Test
    public void editedWeightIsListedWithTheSameGender() throws Exception {
        // The child is created over HTTP, so tapping its row opens the form already filled with
        // these values. Only the weight is changed.
        http("POST", "/api/User/AddChild", token, "FIO", "Алия", "b_date", "1-2-2020", "gender", "Девочка",
                "height", "90", "weight", "12");
        MainActivity main = children();
        click(waitForRows(main, 1).getChildAt(0));
        ActivityAddChildren form = next(main, ActivityAddChildren.class);
        assertEquals("Девочка", ((Spinner) form.findViewById(R.id.gender)).getSelectedItem());

        type(form, R.id.weight, "14");
        click(form, R.id.add_children);
        waitForToast("Данные ребенка обновлены");

        ListView list = waitForRows(children(), 1);
        // The unchanged gender is checked too, so editing one field must not reset the others.
        assertEquals("Вес: 14", text(list, R.id.weight));
        assertEquals("Девочка", text(list, R.id.gender));
    }

    @Test
    public void emptyNameIsRefusedAndNothingSent() throws Exception {
        // The form is started on its own, so the token is set on MainActivity's static field
        // first.
        MainActivity.access_token = token;
        ActivityAddChildren form = Robolectric.buildActivity(ActivityAddChildren.class).setup().get();
        ((Spinner) form.findViewById(R.id.gender)).setSelection(1);
        idle();
        click(form, R.id.add_children);

        assertEquals("Введите обязательное поля", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new JSONArray(http("GET", "/api/User/Child", token)).length());
    }

    @Test
    public void childrenScreenOpensTheFormAndGoesBack() throws Exception {
        ActivityChildren screen = Robolectric.buildActivity(ActivityChildren.class).setup().get();
        click(screen, R.id.add_children);
        next(screen, ActivityAddChildren.class);

        // Back on ActivityChildren finishes the activity.
        click(screen, R.id.back);
        assertTrue(screen.isFinishing());
    }
}
