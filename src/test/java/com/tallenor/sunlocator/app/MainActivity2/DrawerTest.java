/*
 * Robolectric tests of MainActivity2's navigation drawer. select fires a menu item as a tap would
 * and then runs the main looper, so snackbars, dialogs and started intents are in place before the
 * asserts. next reads the next started intent, as a class name or else as an action. Together they
 * check that the map and camera views need a place, that the camera view waits for its permission,
 * and that the links, sharing and rating entries, the premium-only menu changes and the back key
 * behave as expected. PremiumManager's test flag is global, so it is reset after every test.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import static com.tallenor.sunlocator.app.MainActivity2.MainScreenTest.snackbarText;
import static com.tallenor.sunlocator.app.MainActivity2.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.tallenor.sunlocator.app.CameraActivity.CameraActivity;
import com.tallenor.sunlocator.app.CompassCalibrationActivity.CompassCalibrationActivity;
import com.tallenor.sunlocator.app.DayNightActivity.DayNightActivity;
import com.tallenor.sunlocator.app.MapActivity.MapsActivity;
import com.tallenor.sunlocator.moon.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import premium.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @After
    public void unpaid() {
        // Resets the global premium flag so a premium test cannot change the menu seen by later
        // tests.
        PremiumManager.setPremiumForTest(false);
    }

    static void select(MainActivity2 activity, int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handling without opening the drawer.
        drawer.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing was started. Explicit intents give their class name; implicit ones
     * give their action, such as the permission request or the share chooser.
     */
    static String next(MainActivity2 activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void viewsNeedAPlaceAndOpenWithTheObserver() {
        MainActivity2 activity = start();
        // Without a place, the map view shows the MainSetLocation snackbar and starts nothing.
        select(activity, R.id.nav_mapview);
        assertEquals(activity.getString(R.string.MainSetLocation), snackbarText(activity));
        assertNull(next(activity));

        activity.onCoordinatesEntered(true, 40.0, -3.7);
        select(activity, R.id.nav_cameraview);
        // The system's permission dialog dismissed: an empty result is no grant.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Under Robolectric a runtime permission request is recorded as a started intent with this
        // action, so the camera is not opened yet.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, next(activity));
        activity.onRequestPermissionsResult(request, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty grant result leaves the camera unopened.
        assertNull(next(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        select(activity, R.id.nav_cameraview);
        // Once the camera permission is held, the same item opens CameraActivity with skyObject
        // "Moon" and the place's latitude 40.0.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("Moon", camera.getStringExtra("skyObject"));
        assertEquals(40.0, camera.getDoubleExtra("latitude", 0), 1e-9);

        // With a place set, the map, day/night and calibration items start their activities
        // directly.
        select(activity, R.id.nav_mapview);
        assertEquals(MapsActivity.class.getName(), next(activity));
        select(activity, R.id.nav_daynightview);
        assertEquals(DayNightActivity.class.getName(), next(activity));
        select(activity, R.id.nav_compasscalibration);
        assertEquals(CompassCalibrationActivity.class.getName(), next(activity));
    }

    @Test
    public void supportLinksAndSharing() {
        MainActivity2 activity = start();
        select(activity, R.id.nav_support);
        // Support opens a mailto SENDTO intent to the support_email string, while terms and
        // privacy open their link strings.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.support_email), mail.getDataString());
        select(activity, R.id.nav_terms);
        assertEquals(activity.getString(R.string.terms_link), shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.nav_privacy);
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, next(activity));
        select(activity, R.id.nav_ratesunlocator);
        // Rating shows a dialog fragment tagged "rate_dialog" rather than starting an activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("rate_dialog") != null);
    }

    @Test
    public void upgradeIsHiddenAndSupportRenamedForPremium() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_upgrade).isVisible());
        // A second activity is built after the flag changes, and its menu is the one checked:
        // upgrade hidden and support retitled with ph_feature_4.
        PremiumManager.setPremiumForTest(true);
        MainActivity2 premium = start();
        menu = ((NavigationView) premium.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_upgrade).isVisible());
        assertEquals(premium.getString(R.string.ph_feature_4), menu.findItem(R.id.nav_support).getTitle().toString());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        MainActivity2 activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(Gravity.LEFT, false);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        activity.onBackPressed();
        // The close animates, so 60 frames of 16 ms (about 0.96 s) are run, with computeScroll
        // stepping the slide each frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // The first back only closed the drawer; the second one finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
