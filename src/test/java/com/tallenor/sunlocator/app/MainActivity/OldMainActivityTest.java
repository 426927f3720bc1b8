/*
 * Exercises MainActivity under Robolectric after a Berlin position has been entered. It covers the
 * moon card and graph, the sun graphs, the time-zone lookup against a local server and with no
 * server, saving a place and the options menu. AsyncTasks run at once on the calling thread. The
 * time-zone tests poll with real sleeps and main-looper idling until the answer or the error
 * appears.
 */
package com.tallenor.sunlocator.app.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.sun.net.httpserver.HttpServer;
import com.tallenor.sunlocator.app.HelpActivity.HelpActivity;
import com.tallenor.sunlocator.moon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.TimeZone;

import timezone.TimezoneServer;

@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {
    MainActivity activity;

    @Before
    public void startWithAPlace() {
        // Runnable::run makes every AsyncTask run synchronously inside execute, so the data for
        // the entered place is ready once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sets the position to latitude 52.52, longitude 13.405; every test starts from here.
        activity.onCoordinatesEntered(true, 52.52, 13.405);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placeShowsTheMoonCardAndTheMoonGraph() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.output_card_moon).getVisibility());
        assertTrue(text(R.id.moonAzi).endsWith("°"));
        assertTrue(text(R.id.moonPhase).endsWith("(" + activity.getString(R.string.MoonWaxing) + ")")
                || text(R.id.moonPhase).endsWith("(" + activity.getString(R.string.MoonWaning) + ")"));
        XYPlot moonGraph = activity.findViewById(R.id.moonGraph);
        // At least one series must be registered on the moon graph.
        assertTrue(moonGraph.getRegistry().getSeriesAndFormatterList().size() > 0);
        // Latitude is shown with four decimals, as 52.5200.
        assertTrue(text(R.id.textLocation).contains(activity.getString(R.string.TagLatitude) + ": 52.5200"));
    }

    @Test
    public void sunGraphsForTheDayAndTheYear() {
        activity.findViewById(R.id.buttonGraphDay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        XYPlot sunGraph = activity.findViewById(R.id.sunGraph);
        XYSeries day = (XYSeries) sunGraph.getRegistry().getSeriesAndFormatterList().get(0).getSeries();
        assertTrue(day.size() > 0);
        // The day graph labels its bottom edge; the year button must then leave two or more series
        // on the same plot.
        assertTrue(sunGraph.getGraph().isLineLabelEnabled(com.androidplot.xy.XYGraphWidget.Edge.BOTTOM));
        activity.findViewById(R.id.buttonGraphYear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sunGraph.getRegistry().getSeriesAndFormatterList().size() >= 2);
    }

    @Test
    public void timeZoneOfThePlaceComesFromTheServer() throws Exception {
        // A local time-zone server on port 18421 answers the lookup. It is stopped in finally, so
        // the port is freed even when an assertion fails.
        HttpServer server = TimezoneServer.start(18421);
        try {
            activity.findViewById(R.id.buttonTimezoneLocation).performClick();
            // The querying text appears at once, before any answer arrives.
            assertEquals(activity.getString(R.string.TimezoneQueryingServer), text(R.id.textTimezone));
            // Polls up to 100 times, 50 ms apart, about five seconds in all, until the zone
            // becomes Etc/GMT-1.
            for (int i = 0; i < 100 && !"Etc/GMT-1".equals(activity.timeZone.getID()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Etc/GMT-1", activity.timeZone.getID());
            assertEquals(View.GONE, activity.findViewById(R.id.progressBarTimezone).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void timeZoneServerThatCannotBeReachedShowsTheError() throws Exception {
        // No server is started here, so the lookup fails; the zone held before the click must stay
        // unchanged.
        TimeZone before = activity.timeZone;
        activity.findViewById(R.id.buttonTimezoneLocation).performClick();
        android.widget.TextView message = null;
        for (int i = 0; i < 100 && message == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The snackbar's text view exists only once the error is shown, so finding it ends the
            // wait.
            message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        }
        assertEquals(activity.getString(R.string.TimezoneServerError), message.getText().toString());
        assertEquals(before, activity.timeZone);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarTimezone).getVisibility());
    }

    @Test
    public void savedPlaceIsAppendedToTheList() throws Exception {
        // button11 opens a dialog whose positive button saves the current place.
        activity.findViewById(R.id.button11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each saved place is one line: the default name, the latitude and the longitude,
        // separated by semicolons.
        assertEquals(activity.getString(R.string.LocationSavingNewPosition) + ";52.52;13.405\n",
                com.tallenor.sunlocator.app.MainActivity2.MainScreenTest.readFile(activity, "SunLocatorPositionList"));
    }

    @Test
    public void menuOpensHelpAndTheProblemDialog() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started by the last menu item.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_problem));
        android.app.AlertDialog problem = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(problem.isShowing());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.facebook));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
