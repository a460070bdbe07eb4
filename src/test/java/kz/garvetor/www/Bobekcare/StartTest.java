/*
 * Checks two things about start-up. The launcher intent must name MainActivity, and that screen
 * must open with FragmentMain in its content area and the title "Главная". Every activity listed
 * in the manifest must also build and set up without throwing, each one given an empty KEY_IMAGES
 * list.
 */
package kz.garvetor.www.Bobekcare;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.Fragment.FragmentMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends ShopTestBase {

    @Test
    public void launcherShowsTheMainScreen() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity main = startMain();

        // startMain has already idled the main looper, so the first fragment and the title set
        // during start-up are in place by this check.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentMain);
        assertEquals("Главная", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Requiring at least 11 activities keeps the loop below from passing when the manifest
        // yields far fewer entries than expected.
        assertTrue(activities.length >= 11);
        for (ActivityInfo info : activities) {
            // the gallery is always opened with its images
            Intent intent = new Intent().setComponent(new ComponentName(info.packageName, info.name))
                    .putStringArrayListExtra("KEY_IMAGES", new ArrayList<String>());
            // Class.forName and asSubclass throw if a manifest entry is missing or is not an
            // Activity. setup drives the activity through its start-up lifecycle, and idle then
            // runs posted main-thread work, so failures there also fail the test.
            Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class), intent).setup();
            idle();
        }
    }
}
