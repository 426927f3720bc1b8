/*
 * Renders the day and night map of DayNightActivity with native Robolectric graphics and checks
 * its pixels and the time label. It also checks how time changes are rendered and that destroying
 * the screen cancels the render in progress. AsyncTask work is captured in the background list
 * instead of running, so each test decides when renders happen, and runRenders then runs them in
 * order. Pixel checks use light, which maps a longitude and latitude onto the equirectangular
 * image.
 */
package com.tallenor.sunlocator.app.DayNightActivity;

import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.findSeekBar;
import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.observer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.tallenor.sunlocator.moon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DayNightActivityTest {
    /**
     * Tasks handed to the AsyncTask executor, oldest first; nothing in this list runs until a test
     * runs it.
     */
    List<Runnable> background = new ArrayList<>();
    ActivityController<DayNightActivity> controller;
    DayNightActivity activity;

    @Before
    public void open() {
        // The executor is replaced before the activity is built, so even the first render is
        // queued here.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        controller = Robolectric.buildActivity(DayNightActivity.class,
                observer(RuntimeEnvironment.getApplication(), DayNightActivity.class, "Sun")).setup();
        activity = controller.get();
    }

    void runRenders() {
        while (!background.isEmpty()) {
            // Idling the main looper after each task delivers its result on the UI thread. Tasks
            // queued in the meantime are run by the same loop until the list is empty.
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Bitmap shown() {
        return ((BitmapDrawable) ((PhotoView) activity.findViewById(R.id.daynightimage)).getDrawable()).getBitmap();
    }

    /** Brightness at a longitude and latitude of the equirectangular image. */
    int light(Bitmap image, double lon, double lat) {
        // x = (lon + 180) / 360 × width and y = (90 − lat) / 180 × height. On a 720 × 360 image,
        // Los Angeles at −118, 34 gives x = 124, y = 112.
        int p = image.getPixel((int) ((lon + 180) / 360 * image.getWidth()), (int) ((90 - lat) / 180 * image.getHeight()));
        // The sum of red, green and blue, from 0 to 765; alpha is ignored.
        return ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff);
    }

    @Test
    public void imageIsLitWhereTheSunIsUp() {
        runRenders();
        Bitmap image = shown();
        // 20:00 UTC in late April: night in Berlin and day in Los Angeles.
        assertTrue(light(image, -118, 34) > 2 * light(image, 13.4, 52.5));
        assertEquals("23-Apr-2024 22:00\nCEST", ((TextView) activity.findViewById(R.id.timeView)).getText().toString());
    }

    @Test
    public void movingTheTimeRendersTheLatestRequestKeepingTheZoom() {
        runRenders();
        Bitmap night = shown();
        PhotoView view = activity.findViewById(R.id.daynightimage);
        Matrix zoom = new Matrix();
        zoom.setScale(2, 2);
        view.setSuppMatrix(zoom);

        SeekBar bar = findSeekBar(activity.findViewById(R.id.sunnavigationview));
        bar.setProgress(3000);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3000, true);
        bar.setProgress(5003);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5003, true);
        // After two quick progress changes only one render is waiting.
        assertEquals(1, background.size());
        runRenders();
        // Berlin at 12:00 must be brighter than in the first image, rendered for 22:00.
        assertTrue(light(shown(), 13.4, 52.5) > light(night, 13.4, 52.5));
        assertTrue(((TextView) activity.findViewById(R.id.timeView)).getText().toString().startsWith("23-Apr-2024 12:00"));
        Matrix kept = new Matrix();
        view.getSuppMatrix(kept);
        // The 2× zoom set with setSuppMatrix must survive the new image.
        assertEquals(zoom, kept);
    }

    @Test
    public void destroyCancelsTheLatestRender() {
        runRenders();
        SeekBar bar = findSeekBar(activity.findViewById(R.id.sunnavigationview));
        bar.setProgress(3000);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3000, true);
        bar.setProgress(5003);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5003, true);
        // Runs the one queued render and delivers its result on the main looper.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The pending time is being rendered now: that is the task to cancel.
        assertEquals(android.os.AsyncTask.Status.RUNNING, activity.imageTask.getStatus());
        controller.pause().stop().destroy();
        // Destroy must cancel the task held in imageTask.
        assertTrue(activity.imageTask.isCancelled());
    }
}
