/*
 * Starts CameraActivity under Robolectric with shadow cameras and sensors, then checks its view
 * stack, how it reacts to the rotation sensor, time navigation, the moon display, screenshots and
 * the sensor notice. The static helpers observer, addSensor, field and findSeekBar are shared with
 * the other activity tests, which import them. Each screen opens with an intent carrying a Berlin
 * date, position and sky object. A back camera and a rotation-vector sensor are registered before
 * setup; without the sensor the activity finishes at once.
 */
package com.tallenor.sunlocator.app.CameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallenor.sunlocator.moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.ui.ArrowOverlay;
import app.ui.CameraPreview;
import app.ui.SkyView;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Builds the start intent for any screen class; skyObject is passed exactly as given, such as
     * Sun or Moon.
     */
    public static Intent observer(Context context, Class<?> screen, String skyObject) {
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
        // Month 3 is April, so the date is 23 April 2024, 22:00 in Berlin, which the tests read
        // back as 22:00 CEST. set leaves the millisecond field at its current value.
        date.set(2024, 3, 23, 22, 0, 0);
        return new Intent(context, screen).putExtra("date", date).putExtra("latitude", 52.52)
                .putExtra("longitude", 13.405).putExtra("altitude", 34.0).putExtra("skyObject", skyObject);
    }

    public static void addSensor(int type) {
        // Sensors go to the application's SensorManager shadow and must be there before the
        // activity is created, because the activity checks for them in onCreate.
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
    }

    static void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Registers camera id 0 as back-facing; the activity is expected to open that id.
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensPreviewSkyAndOverlayAndReopensTheCameraAfterAPause() throws Exception {
        backCamera();
        // Two back cameras that report their view angles: only the first is opened.
        Camera.CameraInfo second = new Camera.CameraInfo();
        second.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, second);
        // Camera 0 is opened only to get a Parameters object to edit, and is released again before
        // the activity opens it.
        Camera probe = Camera.open(0);
        Camera.Parameters angles = probe.getParameters();
        probe.release();
        angles.set("vertical-view-angle", "40");
        angles.set("horizontal-view-angle", "60");
        // ShadowCamera keeps parameters per camera id in a private static map, read with
        // get(null). Replacing both entries makes both cameras report view angles of 40 and 60
        // degrees.
        java.lang.reflect.Field store = ShadowCamera.class.getDeclaredField("cameraParameters");
        store.setAccessible(true);
        java.util.Map<Integer, Camera.Parameters> parameters = (java.util.Map<Integer, Camera.Parameters>) store.get(null);
        parameters.put(0, angles);
        parameters.put(1, angles);
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                observer(RuntimeEnvironment.getApplication(), CameraActivity.class, "Sun")).setup();
        CameraActivity activity = controller.get();
        // Layers are checked by index: the preview at the back, then the GL sky, then the overlay
        // on top.
        FrameLayout frame = activity.findViewById(R.id.cameraFrame);
        assertTrue(frame.getChildAt(0) instanceof CameraPreview);
        assertTrue(frame.getChildAt(1) instanceof SkyView);
        assertTrue(frame.getChildAt(2) instanceof ArrowOverlay);
        // The camera frame must end at or above the top of the navigation view, so the two never
        // overlap.
        assertTrue(frame.getBottom() <= activity.findViewById(R.id.sunnavigationview).getTop());
        assertEquals("23-Apr-2024 22:00\nCEST", ((TextView) activity.findViewById(R.id.timeView)).getText().toString());
        // The GL surface may be created before the first orientation event: the paths are for Berlin.
        app.ui.SolarMath renderer = (app.ui.SolarMath) field(frame.getChildAt(1), "renderer");
        renderer.onSurfaceCreated(null, null);
        // latitude is declared in the superclass of DayPathRenderer, which the field helper cannot
        // reach, so it is looked up on that class explicitly.
        java.lang.reflect.Field latitude = app.sunpath.DayPathRenderer.class.getSuperclass().getDeclaredField("latitude");
        latitude.setAccessible(true);
        assertEquals(52.52, latitude.getDouble(field(renderer, "dayPath")), 1e-9);

        CameraPreview preview = (CameraPreview) frame.getChildAt(0);
        // Pausing and resuming replaces the preview with a new CameraPreview at index 0 instead of
        // adding one, so there are still three children. Camera id 0 is reopened even though id 1
        // is also a back camera.
        controller.pause().resume();
        assertTrue(frame.getChildAt(0) instanceof CameraPreview);
        assertNotSame(preview, frame.getChildAt(0));
        assertEquals(3, frame.getChildCount());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    static CameraActivity open(String skyObject) {
        backCamera();
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        return Robolectric.buildActivity(CameraActivity.class,
                observer(RuntimeEnvironment.getApplication(), CameraActivity.class, skyObject)).setup().get();
    }

    /**
     * Reads a private field declared directly on the owner's runtime class; inherited fields are
     * not found. It returns the boxed value, so callers cast primitives back.
     */
    public static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void turn(float[] rotationVector) throws InterruptedException {
        // The real clock and then the paused main looper move forward, 60 and 100 ms, before the
        // event is delivered, so successive calls arrive well apart on both clocks.
        Thread.sleep(60);
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)).setValues(rotationVector).build());
    }

    @Test
    public void rotationSensorTurnsTheSkyFromTrueNorth() throws Exception {
        CameraActivity activity = open("Sun");
        SkyView sky = (SkyView) ((FrameLayout) activity.findViewById(R.id.cameraFrame)).getChildAt(1);
        Object renderer = field(sky, "renderer");
        // This is the declination at Berlin for the current time. headingOffset must equal it, so
        // azimuth is measured from true north, not magnetic north.
        float declination = new android.hardware.GeomagneticField(52.52f, 13.405f, 34f, System.currentTimeMillis()).getDeclination();
        assertEquals(declination, (float) field(sky, "headingOffset"), 1e-3);

        // The azimuth after this vector is expected to equal the declination within 1 degree, and
        // after the next one 90 degrees more.
        turn(new float[]{0.7071f, 0, 0, 0.7071f});
        float first = (float) field(renderer, "azimuth");
        turn(new float[]{0.5f, -0.5f, -0.5f, 0.5f});
        float second = (float) field(renderer, "azimuth");
        assertEquals(declination, first, 1f);
        assertEquals(declination + 90, second, 1f);
        ArrowOverlay overlay = (ArrowOverlay) ((FrameLayout) activity.findViewById(R.id.cameraFrame)).getChildAt(2);
        // Whatever the orientation, the overlay must set at least one of its four arrows.
        assertTrue((boolean) field(overlay, "leftArrow") || (boolean) field(overlay, "rightArrow") || (boolean) field(overlay, "upArrow") || (boolean) field(overlay, "downArrow"));
    }

    @Test
    public void withoutACompassItSaysSoAndCloses() {
        backCamera();
        // Only create runs and no rotation-vector sensor is registered, so the activity finishes
        // inside onCreate and shows the compass toast.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                observer(RuntimeEnvironment.getApplication(), CameraActivity.class, "Sun")).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.CameraCannotAccessCompass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeNavigationMovesTheObserversTimeAndTheLabel() throws Exception {
        CameraActivity activity = open("Sun");
        android.widget.SeekBar bar = findSeekBar(activity.findViewById(R.id.sunnavigationview));
        // Progress 5003 is the bar position the test expects to mean 12:00 on the same day. The
        // listener is called by hand because setProgress from code reports fromUser as false.
        bar.setProgress(5003);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5003, true);
        assertEquals("23-Apr-2024 12:00\nCEST", ((TextView) activity.findViewById(R.id.timeView)).getText().toString());
        assertEquals(12, activity.observer.getCalendar().get(GregorianCalendar.HOUR_OF_DAY));

        // The date button: a month tick on the first of each month, whatever today's day is.
        ((android.view.ViewGroup) activity.findViewById(R.id.sunnavigationview)).getChildAt(0).performClick();
        java.util.Calendar today = (java.util.Calendar) field(bar, "date");
        // Setting day 20 changes the day the bar measures from, so the month ticks must not depend
        // on it.
        today.set(java.util.Calendar.DAY_OF_MONTH, 20);
        android.graphics.Canvas canvas = org.mockito.Mockito.spy(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        bar.draw(canvas);
        org.mockito.ArgumentCaptor<Float> x = org.mockito.ArgumentCaptor.forClass(Float.class);
        // Month ticks are the circles of radius 5. Exactly twelve must be drawn, and the captured
        // x values keep their drawing order.
        org.mockito.Mockito.verify(canvas, org.mockito.Mockito.times(12)).drawCircle(x.capture(), org.mockito.ArgumentMatchers.anyFloat(),
                org.mockito.ArgumentMatchers.eq(5.0f), org.mockito.ArgumentMatchers.any());
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        GregorianCalendar first = new GregorianCalendar(today.get(java.util.Calendar.YEAR), 3, 1);
        // The expected x of the April tick is the day of year of 1 April minus one, as a fraction
        // of 364, rounded to 1/10000 and scaled to the inner width. In a non-leap year 1 April is
        // day 91: 90 / 364 × 10000 = 2472.5, rounded to 2473, which gives 0.2473 × width. In a
        // leap year 91 / 364 gives exactly 0.25.
        float april = bar.getPaddingLeft() + Math.round((first.get(java.util.Calendar.DAY_OF_YEAR) - 1) / 364.0f * 10000.0f) / 10000.0f * width;
        // Index 3 is the fourth circle drawn, the April tick when January comes first.
        assertEquals(april, x.getAllValues().get(3), 0.01f);
    }

    /**
     * Searches only the direct children of group and returns the first SeekBar, or null if there
     * is none.
     */
    public static android.widget.SeekBar findSeekBar(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i) instanceof android.widget.SeekBar)
                return (android.widget.SeekBar) group.getChildAt(i);
        return null;
    }

    @Test
    public void moonExtraShowsThePhase() {
        CameraActivity activity = open("Moon");
        TextView phase = activity.findViewById(R.id.skyObjectChoiceText);
        // On the observer's date the phase reads 100% and waxing, built from the same string
        // resources the activity uses.
        assertEquals(activity.getString(R.string.TagMoonPhase) + ": 100% (" + activity.getString(R.string.MoonWaxing) + ")", phase.getText().toString());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.moonPhaseImage)).getDrawable());
        assertEquals(com.tallenor.sunlocator.app.ObserverState.SkyObject.Moon, activity.observer.getSkyObject());
    }

    @Test
    public void screenshotIsWrittenAndOpened() throws InterruptedException {
        CameraActivity activity = open("Sun");
        activity.findViewById(R.id.screenshotButton).performClick();
        java.io.File file = new java.io.File(activity.getCacheDir(), "images/shared_image.png");
        // The copies arrive on their own threads.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The latest toast is the failure message, so a failed write shows its text.
        assertTrue(ShadowToast.getTextOfLatestToast(), file.exists());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The image is shared through the content provider's shared_images path, not as a file
        // URI.
        assertEquals("content://com.tallenor.sunlocator.moon.sunlocatorfileprovider/shared_images/shared_image.png", view.getDataString());
    }

    @Test
    public void sensorNoticeIsShown() {
        CameraActivity activity = open("Sun");
        // The notice dialog is already showing once the activity opens, and its ok button
        // dismisses it.
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.ok_button).performClick();
        assertTrue(!notice.isShowing());
    }
}
