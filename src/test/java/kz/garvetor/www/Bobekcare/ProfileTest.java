/*
 * Covers the remaining menu screens: messages and their settings, profile and logout, feedback,
 * delivery conditions, social links, and the product photo pager with the full-screen gallery it
 * opens. The index passed to open picks the screen. Most tests sign in first and then wait for the
 * server's asynchronous answers before asserting.
 */
package kz.garvetor.www.Bobekcare;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import kz.garvetor.www.Bobekcare.Adapter.ImagePagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ShopTestBase {

    @Test
    public void menu8ListsTheUsersMessagesAndOpensTheirSettings() throws Exception {
        signIn();
        // Menu 7 is the messages list, and a new account has one welcome message.
        MainActivity main = open(7);
        ListView list = waitForRows(main, 1);
        assertEquals("Добро пожаловать, Айгерим!",
                ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());

        click(main, R.id.menuSetting);
        ActivitySettingNotifi settings = next(main, ActivitySettingNotifi.class);
        // Choosing week shows its check mark and hides the day one.
        click(settings, R.id.week);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.check_week).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.check_day).getVisibility());
    }

    @Test
    public void leavingMessagesBeforeTheAnswerAndComingBackListsThem() throws Exception {
        signIn();
        // This instance shows the messages screen and is destroyed before the server answers. A
        // fresh open must still list the messages.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().setNavigationView(7);
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();

        waitForRows(open(7), 1);
    }

    @Test
    public void menu9ShowsTheProfileAndLogoutSignsOut() throws Exception {
        signIn();
        // The stored phone is digits only, and the profile shows it through the mask as
        // +7(701)123-45-67.
        prefs().edit().putString("Phone", "77011234567").commit();
        MainActivity main = open(8);
        assertEquals("Айгерим", ((EditText) main.findViewById(R.id.name)).getText().toString());
        assertEquals("+7(701)123-45-67", ((EditText) main.findViewById(R.id.phone)).getText().toString());

        click(main, R.id.logout);
        MainActivity restarted = next(main, MainActivity.class);
        // Logout restarts MainActivity with the login area visible again.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        signIn();
        MainActivity main = open(6);
        click(main, R.id.send_btn);
        assertEquals("Введите сообщение", ShadowToast.getTextOfLatestToast());
        // An empty message is refused on the device, and the server records no feedback for this
        // phone.
        assertEquals(0, server.feedbackOf(phone).size());

        type(main, R.id.message, "Когда будут новые пижамы?");
        click(main, R.id.send_btn);
        waitForToast("Сообщение отправлено");
        assertEquals(Collections.singletonList("Когда будут новые пижамы?"), server.feedbackOf(phone));
    }

    @Test
    public void menu6ShowsTheConditionsText() throws Exception {
        waitForText((TextView) open(5).findViewById(R.id.text), "Доставка по городу");
    }

    @Test
    public void socialLinkTapStartsAViewIntent() throws Exception {
        MainActivity main = open(9);
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first social row opens the first entry of the socnet_links array.
        assertEquals("https://www.instagram.com/", intent.getDataString());
    }

    @Test
    public void pageTapOpensTheGalleryWhichLoadsThroughTheAdapter() throws Exception {
        // Registers Picasso's provider before the gallery activity loads its images through
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = startMain();
        String[] images = {server.url() + "/photos/p1.png", server.url() + "/photos/p2.png"};
        ViewPager pager = new ViewPager(main);
        ImagePagerAdapter adapter = new ImagePagerAdapter(main, images);
        // Instantiates page 1 directly, without setting the adapter on the pager, to get the page
        // view whose tap opens the gallery.
        View page = (View) adapter.instantiateItem(pager, 1);

        click(page);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The gallery receives the whole image list and the tapped position, 1.
        assertEquals(Arrays.asList(images), intent.getStringArrayListExtra("KEY_IMAGES"));
        assertEquals(1, intent.getIntExtra("KEY_POSITION", 0));

        FullScreenImageGalleryActivity gallery = Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
        final ViewPager galleryPager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, galleryPager.getCurrentItem());
        // Waits until both gallery pages exist and the image view that is the first child of each
        // page has a drawable, meaning both photos loaded from the test server.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < galleryPager.getChildCount(); i++) {
                    if (((ImageView) ((ViewGroup) galleryPager.getChildAt(i)).getChildAt(0)).getDrawable() == null) {
                        return false;
                    }
                }
                return galleryPager.getChildCount() == 2;
            }
        });
    }
}
