/*
 * Robolectric tests of the Moon page in MainActivity2. setUp sets Berlin, its time zone and an
 * evening near full moon, then runs pending main-thread work so the page is bound. The tests check
 * the card texts and what changes at noon, the chart series and switching charts, touch feedback
 * on the chart, and the intents the camera and map links start.
 */
package app.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.tallenor.sunlocator.app.CameraActivity.CameraActivity;
import com.tallenor.sunlocator.app.MainActivity2.MainActivity2;
import com.tallenor.sunlocator.app.MapActivity.MapsActivity;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.moon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MoonPageTest {
    MainActivity2 activity;
    MoonFragment page;
    SunLocatorViewModel viewModel;

    @Before
    public void startWithAPlace() {
        // Runs AsyncTasks inline on the calling thread, so their results exist before the asserts
        // run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(SunLocatorViewModel.class);
        // The zone is set before the date, so the date is read and shown in Berlin time.
        viewModel.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        viewModel.setNamedLocation(52.52, 13.405, "Berlin");
        GregorianCalendar fullMoon = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
        // Calendar months count from 0, so 3 here is the fourth month.
        fullMoon.set(2024, 3, 23, 22, 0, 0);
        viewModel.setDate(fullMoon);
        // Runs the queued main-looper work, including LiveData deliveries, so the page has been
        // updated.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 tags its fragments "f" plus the item id, so "f0" is the first page.
        page = (MoonFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    String text(int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void moonCardShowsPositionEventsShadowAndPhase() {
        // Only hour and minute are displayed, after the prefix string.
        assertEquals(activity.getString(R.string.time_prefix) + " 22:00", text(R.id.selected_day));
        assertTrue(text(R.id.moonAzimuth).endsWith("°"));
        assertTrue(text(R.id.moonSunrise).contains("[" + activity.getString(R.string.azimuth) + ": "));
        assertTrue(text(R.id.moonShadows).startsWith("1:"));
        // A full moon displays as 100% and is still labelled waxing.
        assertEquals("100% (" + activity.getString(R.string.waxing) + ")", text(R.id.moonPhaseText));
        assertNotNull(((ImageView) page.requireView().findViewById(R.id.moon_image)).getDrawable());

        GregorianCalendar noon = (GregorianCalendar) viewModel.getObserverState().getValue().getCalendar().clone();
        noon.set(GregorianCalendar.HOUR_OF_DAY, 12);
        viewModel.setDate(noon);
        shadowOf(Looper.getMainLooper()).idle();
        // With the clock moved to noon the card shows no_value instead of a shadow entry.
        assertEquals(activity.getString(R.string.no_value), text(R.id.moonShadows));
    }

    @Test
    public void chartsHoldAYearOfPhasesAndADayOfElevations() {
        XYPlot plot = page.requireView().findViewById(R.id.plot);
        // The first registered series is the one on display.
        XYSeries phases = (XYSeries) plot.getRegistry().getSeriesAndFormatterList().get(0).getSeries();
        // One a day: 2024 has 366 days.
        assertEquals(366, phases.size());

        // Switching to the elevation chart replaces the series, and the idle lets the redraw run.
        page.requireView().findViewById(R.id.moonElevationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        XYSeries elevations = (XYSeries) plot.getRegistry().getSeriesAndFormatterList().get(0).getSeries();
        // The series changes to one day of elevations, 288 points, and the axis title changes with
        // it.
        assertEquals(288, elevations.size());
        assertEquals(activity.getString(R.string.elevation), plot.getRangeTitle().getText());
    }

    @Test
    public void touchingTheChartMarksTheNearestPoint() {
        XYPlot plot = page.requireView().findViewById(R.id.plot);
        // Robolectric does not lay out views, so measuring, laying out and drawing by hand is what
        // computes the grid rectangle.
        plot.measure(600, 400);
        plot.layout(0, 0, 600, 400);
        // Drawing onto a 600x400 bitmap fills in the legend size and the grid rect that the
        // asserts read.
        plot.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888)));
        RectF grid = plot.getGraph().getGridRect();
        assertNotNull(grid);
        // The formatted edge labels show, and the legend fits in the plot.
        assertTrue(plot.getLegend().getWidgetDimensions().canvasRect.height() >= plot.getLegend().getTextPaint().getTextSize());
        assertTrue(plot.getGraph().isLineLabelEnabled(com.androidplot.xy.XYGraphWidget.Edge.LEFT) && plot.getGraph().isLineLabelEnabled(com.androidplot.xy.XYGraphWidget.Edge.BOTTOM));
        // Touching the middle of the grid is enough for a nearest point to be found.
        float x = grid.centerX(), y = grid.centerY();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN must already fill infoText with the phase line.
        plot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(text(R.id.infoText).contains(activity.getString(R.string.moon_phase) + ": "));
    }

    @Test
    public void linksOpenTheCameraAndMapViewsForTheMoon() {
        // Granting the permission first lets the camera link start its activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.requireView().findViewById(R.id.moonPageLink).performClick();
        // Robolectric records started intents; each call takes the next one in order.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("Moon", camera.getStringExtra("skyObject"));
        page.requireView().findViewById(R.id.moonListLink).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Moon", map.getStringExtra("skyObject"));
    }
}
