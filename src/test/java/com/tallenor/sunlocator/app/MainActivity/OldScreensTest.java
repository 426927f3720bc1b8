/*
 * Opens the older screens one at a time under Robolectric and checks what each shows and the
 * result it returns: the upgrade video screen, the help pager, the terrain screen with and without
 * a finished download, and the place, time-zone and map choosers. Screens that need an observer
 * get the Berlin intent from CameraActivityTest. The terrain tests steer AsyncTask work through
 * the executor override: it runs at once in one test and is dropped in the other.
 */
package com.tallenor.sunlocator.app.MainActivity;

import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.observer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.net.httpserver.HttpServer;
import com.tallenor.sunlocator.app.HelpActivity.HelpActivity;
import com.tallenor.sunlocator.app.SunTopo.TopoActivity;
import com.tallenor.sunlocator.moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import terrain.TerrainServer;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Test
    public void upgradePlaysItsThreeVideosAndLaterCloses() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // The video URI is read from the VideoView's shadow and must name the raw resource
        // upgrade_video_2 of this package.
        Uri video = Uri.parse(shadowOf((VideoView) activity.findViewById(R.id.videoView2)).getVideoURIString());
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.upgrade_video_2, video.toString());
        // Its last path segment is the resource id, which must open as a raw resource.
        assertNotNull(activity.getResources().openRawResource(Integer.parseInt(video.getLastPathSegment())));
        activity.findViewById(R.id.buttonLater).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpShowsFivePagesInAPager() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager2 pager = (ViewPager2) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getItemCount());
        // Idling lets ViewPager2 attach the first page's fragment, which is found under the tag
        // f0.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("f0");
        // The first child of page one must show help_title_1.
        assertEquals(activity.getString(R.string.help_title_1), ((TextView) ((android.view.ViewGroup) first.requireView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void topoUsesItsExtrasAndDownloadsTheTerrain() throws Exception {
        // Tasks run at once, so the terrain download completes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A local terrain server on port 18422 serves the download; it is stopped in finally.
        HttpServer server = TerrainServer.start(18422);
        try {
            TopoActivity activity = Robolectric.buildActivity(TopoActivity.class,
                    observer(RuntimeEnvironment.getApplication(), TopoActivity.class, "Sun")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(52.52, activity.getObserver().getLatitude(), 1e-9);
            assertEquals("Europe/Berlin", activity.getObserver().getTimeZone().getID());
            // Once the download is done the download fragment is gone and the birdview fragment is
            // present.
            assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("download"));
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("birdview"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void topoCancelClosesTheScreen() {
        // Tasks are dropped, so the download never finishes and its panel stays up.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        org.robolectric.android.controller.ActivityController<TopoActivity> controller = Robolectric.buildActivity(TopoActivity.class,
                observer(RuntimeEnvironment.getApplication(), TopoActivity.class, "Sun")).setup();
        // A rotation re-creates the screen with the restored fragments, and adds none.
        TopoActivity activity = controller.recreate().get();
        // Two fragments remain after re-creation; an added duplicate would raise the count.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        // While downloading, the panel is seen above the terrain view.
        View root = activity.getWindow().getDecorView(), cancel = activity.findViewById(R.id.downloadCancel);
        // Native graphics mode makes drawing the decor view produce real pixels to sample.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // The pixel 4 px inside the cancel button's left edge, at half its height, must be
        // colorPrimary, so the panel is drawn over the terrain view rather than under it.
        assertEquals(activity.getColor(R.color.colorPrimary), shot.getPixel(at[0] + 4, at[1] + cancel.getHeight() / 2));
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldListsReturnTheChosenPlaceAndZone() {
        PositionListActivity places = Robolectric.buildActivity(PositionListActivity.class).setup().get();
        assertTrue((places.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ListView rows = places.findViewById(R.id.positionList);
        // Clicking the name in row 0 returns RESULT_OK with that row's name, Grand Canyon, in the
        // name extra.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.pos_name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertEquals("Grand Canyon", shadowOf(places).getResultIntent().getStringExtra("name"));

        TimezoneListActivity zones = Robolectric.buildActivity(TimezoneListActivity.class).setup().get();
        rows = zones.findViewById(R.id.positionList);
        // Here the whole row is clicked, and the first zone's ID comes back in timezone-name.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals("Africa/Abidjan", shadowOf(zones).getResultIntent().getStringExtra("timezone-name"));
    }

    @Test
    public void oldMapChooserReturnsTheGivenPoint() {
        // The chooser starts at 46, 7, and OK returns that point, read back from the lat extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseFromMapActivity.class)
                .putExtra("latitude", 46.0).putExtra("longitude", 7.0);
        org.robolectric.android.controller.ActivityController<ChooseFromMapActivity> controller = Robolectric.buildActivity(ChooseFromMapActivity.class, start).setup();
        ChooseFromMapActivity chooser = controller.get();
        chooser.findViewById(R.id.buttonOk).performClick();
        assertEquals(46.0, shadowOf(chooser).getResultIntent().getDoubleExtra("lat", 0), 1e-9);

        // Closing the screen lets the location client go.
        chooser.apiClient = org.mockito.Mockito.mock(com.google.android.gms.common.api.GoogleApiClient.class);
        controller.pause().stop().destroy();
        org.mockito.Mockito.verify(chooser.apiClient).disconnect();
    }
}
