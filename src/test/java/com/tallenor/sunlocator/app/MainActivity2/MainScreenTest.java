/*
 * Robolectric tests of MainActivity2's home screen and the activities it opens for places and time
 * zones. State is checked through the activity's SunLocatorViewModel ObserverState, through
 * visible texts and through files in the app's private storage. Static helpers for files, view
 * text, clicks, snackbars and the injected location client are shared with DrawerTest. Results
 * between activities are carried by hand: the started intent is taken from the shadow, the child
 * activity is built with it, and its result intent is fed back through receiveResult. Clicks and
 * dialog buttons are followed by running the main looper so that posted work is done before the
 * asserts.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.app.MainActivity2.ui.home.HomeFragment;
import com.tallenor.sunlocator.moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Writes the text with the platform default charset in private mode, replacing any earlier
     * content.
     */
    static void writeFile(Context context, String name, String text) throws Exception {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Every line read back gets a '\n', so a file with no final newline still reads back ending in
     * one.
     */
    public static String readFile(Context context, String name) throws Exception {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(name)))) {
            for (String line; (line = in.readLine()) != null; )
                text.append(line).append('\n');
        }
        return text.toString();
    }

    static MainActivity2 start() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    static ObserverState state(MainActivity2 activity) {
        // A provider on the same activity returns the view model instance the activity already
        // holds. getValue is the last published state and is null if nothing was published yet.
        return new ViewModelProvider(activity).get(SunLocatorViewModel.class).getObserverState().getValue();
    }

    static HomeFragment home(MainActivity2 activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The home screen is the NavHostFragment's primary navigation fragment, found in its child
        // manager rather than the activity's.
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs posted work, such as dialogs and fragment transactions, that the click queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRestoresAndSavesTheLastPlaceAndZone() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The current-position file holds one line of name;latitude;longitude;zone, and start
        // restores both the name and the zone from it.
        writeFile(context, "SunLocatorCurrentPositionList", "Berlin;52.52;13.405;Europe/Berlin\n");
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = controller.get();
        assertEquals("Berlin", text(activity, R.id.textLocation));
        assertEquals("Europe/Berlin", state(activity).getTimeZone().getID());

        activity.onCoordinatesEntered(true, -33.8688, 151.2093);
        // Entered coordinates rewrite the line with an empty name and keep the zone:
        // ";-33.8688;151.2093;Europe/Berlin\n".
        assertEquals(";-33.8688;151.2093;Europe/Berlin\n", readFile(context, "SunLocatorCurrentPositionList"));

        Bundle saved = new Bundle();
        // The saved bundle carries the latitude, the zone under "useTimezone" and the live-time
        // flag under "useCurrentTime".
        controller.saveInstanceState(saved);
        assertEquals(-33.8688, saved.getDouble("latitude"), 1e-9);
        assertEquals("Europe/Berlin", saved.getString("useTimezone"));
        assertTrue(saved.getBoolean("useCurrentTime"));

        // A new process gets only the bundle back.
        MainActivity2 restored = Robolectric.buildActivity(MainActivity2.class).setup(saved).get();
        // The longitude and the zone come back from the bundle alone.
        assertEquals(151.2093, state(restored).getLongitude(), 1e-9);
        assertEquals("Europe/Berlin", state(restored).getTimeZone().getID());
    }

    @Test
    public void coordinatesDialogConvertsChecksAndSetsThePlace() {
        MainActivity2 activity = start();
        click(activity, R.id.buttonLocationCoordinates);
        // The coordinates dialog is a fragment tagged "enterCoords".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("enterCoords");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.decimal_latitude_field)).setText("10.375");
        ((EditText) view.findViewById(R.id.decimal_longitude_field)).setText("-20.5");
        // 10.375° splits as 0.375 × 60 = 22.5 minutes, so the fields show 22 minutes and 0.5 × 60
        // = 30 seconds.
        assertEquals("22", ((EditText) view.findViewById(R.id.latitude_minutes_field)).getText().toString());
        assertEquals("30", ((EditText) view.findViewById(R.id.latitude_seconds_field)).getText().toString());
        // A negative decimal longitude sets the longitude sign toggle.
        assertTrue(((android.widget.ToggleButton) view.findViewById(R.id.longitude_is_negative)).isChecked());

        ((EditText) view.findViewById(R.id.decimal_latitude_field)).setText("x");
        // Input that is not a number disables the confirm button until it is corrected.
        assertFalse(view.findViewById(R.id.confirm_button).isEnabled());
        ((EditText) view.findViewById(R.id.decimal_latitude_field)).setText("10.375");

        // Degrees, minutes and seconds back to decimals, with the sign from the toggle, in a form
        // that reads back where the language writes a decimal comma.
        java.util.Locale language = java.util.Locale.getDefault();
        // Default locale is switched only while the minutes change, and is restored in finally so
        // later tests keep their own locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ((EditText) view.findViewById(R.id.longitude_minutes_field)).setText("15");
        } finally {
            java.util.Locale.setDefault(language);
        }
        // From -20.5 the longitude is 20° 30′; replacing the minutes with 15 gives 20 + 15/60 =
        // 20.25, negated by the toggle. The German locale still writes a form Double.parseDouble
        // reads.
        assertEquals(-20.25, Double.parseDouble(((EditText) view.findViewById(R.id.decimal_longitude_field)).getText().toString()), 1e-9);

        // Typed signs give the southern and western toggles and place.
        type(view.findViewById(R.id.decimal_latitude_field), "-33.9249");
        type(view.findViewById(R.id.decimal_longitude_field), "-70.6693");
        assertTrue(((android.widget.ToggleButton) view.findViewById(R.id.latitude_is_negative)).isChecked());
        assertTrue(((android.widget.ToggleButton) view.findViewById(R.id.longitude_is_negative)).isChecked());

        // Confirming applies the typed place, and it counts as saved.
        view.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-33.9249, state(activity).getLatitude(), 1e-9);
        assertEquals(-70.6693, state(activity).getLongitude(), 1e-9);
        assertTrue(state(activity).getSaved());
    }

    /** Types the text key by key, through the field's key listener and its filters. */
    static void type(EditText field, String text) {
        // The field is cleared first. Each character is then sent as key events from the virtual
        // keyboard map, and the assert shows the filters passed every character through.
        field.setText("");
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()))
            field.dispatchKeyEvent(key);
        assertEquals(text, field.getText().toString());
    }

    @Test
    public void outOfRangeCoordinatesAreRejectedWithTheirMessage() {
        MainActivity2 activity = start();
        // Longitude 181 is rejected with its own message.
        activity.onCoordinatesEntered(true, 10, 181);
        assertEquals(activity.getString(R.string.CoordsDialogLongOutOfRange), snackbarText(activity));
        activity.onCoordinatesEntered(true, 89, 10);
        assertEquals(activity.getString(R.string.CoordsDialogLatOutOfRange), snackbarText(activity));
        // Latitude 89 is rejected and the state stays unsaved, while 88 with longitude -180 is
        // accepted.
        assertFalse(state(activity).getSaved());
        activity.onCoordinatesEntered(true, 88, -180);
        assertTrue(state(activity).getSaved());
    }

    static String snackbarText(Activity activity) {
        // Runs the main looper first so a snackbar that was just posted is attached, then finds
        // Material's snackbar_text in the decor view. Returns null if no snackbar was shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Location on, and a mocked client in place of the one Play services cannot serve here. */
    static FusedLocationProviderClient handInLocationClient(MainActivity2 activity) throws Exception {
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        FusedLocationProviderClient client = mock(FusedLocationProviderClient.class);
        // Replaces the private locationClient of the home fragment currently on screen, so it must
        // be called after start and before the GPS button is used.
        Field field = HomeFragment.class.getDeclaredField("locationClient");
        field.setAccessible(true);
        field.set(home(activity), client);
        return client;
    }

    @Test
    public void gpsButtonAsksPermissionThenTakesAnAccurateFix() throws Exception {
        MainActivity2 activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FusedLocationProviderClient client = handInLocationClient(activity);

        click(activity, R.id.buttonLocationGPS);
        ArgumentCaptor<LocationCallback> callback = ArgumentCaptor.forClass(LocationCallback.class);
        verify(client).requestLocationUpdates(any(LocationRequest.class), callback.capture(), any(Looper.class));
        // With the permission held, the click requests updates at once and shows the progress bar
        // while waiting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarGPS).getVisibility());

        Location rough = new Location("gps");
        rough.setLatitude(1);
        rough.setAccuracy(50);
        callback.getValue().onLocationResult(LocationResult.create(Collections.singletonList(rough)));
        // A fix with 50 m accuracy is ignored, so no place is saved and updates keep running.
        assertFalse(state(activity).getSaved());

        Location fix = new Location("gps");
        fix.setLatitude(47.3769);
        fix.setLongitude(8.5417);
        fix.setAltitude(408);
        fix.setAccuracy(5);
        // A fix with 5 m accuracy is taken with its altitude; updates stop with the same callback,
        // and the progress bar is gone.
        callback.getValue().onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        assertEquals(47.3769, state(activity).getLatitude(), 1e-9);
        assertEquals(408, state(activity).getAltitude(), 1e-9);
        verify(client).removeLocationUpdates(callback.getValue());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarGPS).getVisibility());
    }

    @Test
    public void gpsAsksForTheLocationPermissionFirst() throws Exception {
        MainActivity2 activity = start();
        FusedLocationProviderClient client = handInLocationClient(activity);

        click(activity, R.id.buttonLocationGPS);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, the click asks for fine location and leaves the client
        // untouched.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        org.mockito.Mockito.verifyNoInteractions(client);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is fed back by hand, after which the same updates request is made.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        verify(client).requestLocationUpdates(any(LocationRequest.class), any(LocationCallback.class), any(Looper.class));
    }

    @Test
    public void mapChooserResultSetsThePlaceAndCancelShowsTheMessage() {
        MainActivity2 activity = start();
        click(activity, R.id.buttonLocationMap);
        ShadowActivity shadow = shadowOf(activity);
        // The map chooser is started for a result; the OK result's name "Oslo" becomes the
        // location text.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ChooseFromMapActivity.class.getName(), request.getComponent().getClassName());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("name", "Oslo").putExtra("lat", 59.91).putExtra("long", 10.75));
        assertEquals("Oslo", text(activity, R.id.textLocation));

        click(activity, R.id.buttonLocationMap);
        request = shadow.getNextStartedActivityForResult().intent;
        // The next chooser request opens on the last chosen place, 59.91.
        assertEquals(59.91, request.getDoubleExtra("latitude", 0), 1e-9);
        shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled chooser shows LocationNoLocationChosen.
        assertEquals(activity.getString(R.string.LocationNoLocationChosen), snackbarText(activity));
    }

    @Test
    public void savedPlaceIsAppendedAndListedThenChosenFromTheList() throws Exception {
        MainActivity2 activity = start();
        writeFile(activity, "SunLocatorPositionList", "Zermatt;46.02;7.75\n");
        activity.onCoordinatesEntered(true, 48.8566, 2.3522);
        click(activity, R.id.buttonLocationSave);
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        EditText input = findEditText(latest.getWindow().getDecorView());
        // The typed name holds the field separator and a line break. It is stored as "Paris
        // Centre", appended after the existing line, so every line still splits into three fields.
        input.setText("Paris;\nCentre");
        ((android.app.AlertDialog) latest).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zermatt;46.02;7.75\nParis Centre;48.8566;2.3522\n", readFile(activity, "SunLocatorPositionList"));

        click(activity, R.id.buttonLocationList);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The list activity is built from the intent MainActivity2 started, so it sees the same
        // request.
        PositionListActivity list = Robolectric.buildActivity(PositionListActivity.class, request).setup().get();
        ListView rows = list.findViewById(R.id.positionList);
        assertEquals("Paris Centre", ((PositionListActivity.PositionEntry) rows.getAdapter().getItem(0)).name);
        View row = rows.getAdapter().getView(1, null, rows);
        // Tapping a row's name returns that place as the result, which is then handed back to
        // MainActivity2.
        row.findViewById(R.id.pos_name).performClick();
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("Zermatt", result.getStringExtra("name"));
        shadow.receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Zermatt", text(activity, R.id.textLocation));
    }

    static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText under the view, or null if there is
        // none.
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void deletingASavedPlaceAsksAndSavesTheList() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A line without three fields is skipped, so only two rows are listed.
        writeFile(context, "SunLocatorPositionList", "b;1;2\na;3;4\nbroken line\n");
        PositionListActivity list = Robolectric.buildActivity(PositionListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.positionList);
        assertEquals(2, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.delButton).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks first. Confirming removes row 0, the "a" entry as the rewritten file
        // shows, and saves the rest.
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("b;1;2\n", readFile(context, "SunLocatorPositionList"));
    }

    @Test
    public void emptyListShowsThreeSamplePlaces() {
        // Robolectric starts each test with empty app storage, so with no saved list three sample
        // places are shown along with the PositionListEmpty toast.
        PositionListActivity list = Robolectric.buildActivity(PositionListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.positionList);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(list.getString(R.string.PositionListEmpty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeButtonsSetTheSheetTime() {
        MainActivity2 activity = start();
        state(activity).getCalendar();
        click(activity, R.id.buttonTimeClock);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting a clock time turns live time off, and the time text ends in 06:45.
        clock.updateTime(6, 45);
        clock.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state(activity).getLive());
        assertTrue(text(activity, R.id.textTime).endsWith("06:45"));

        click(activity, R.id.buttonTimeCalendar);
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 1 is February; 2024 is a leap year, so the 29th exists.
        calendar.updateDate(2024, 1, 29);
        calendar.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("29-Feb-2024 06:45", text(activity, R.id.textTime));

        // The current-time button turns live time back on, and the text no longer shows the chosen
        // date.
        click(activity, R.id.buttonTimeCurrent);
        assertTrue(state(activity).getLive());
        assertFalse(text(activity, R.id.textTime).startsWith("29-Feb-2024"));
    }

    @Test
    public void liveTimeRefreshesEveryThirtySeconds() {
        MainActivity2 activity = start();
        int[] published = {0};
        new ViewModelProvider(activity).get(SunLocatorViewModel.class).getObserverState().observeForever(state -> published[0]++);
        // observeForever delivers the current state at once (1). Sixty-one seconds of looper time
        // then cover refreshes at 30 and 60 s, giving 1 + 2 = 3.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals(1 + 2, published[0]);
    }

    @Test
    public void timeZoneFromDeviceOrFromTheList() {
        // Set before start so the device zone seen by the activity is Tokyo.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        MainActivity2 activity = start();
        click(activity, R.id.buttonTimezoneList);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        TimezoneListActivity zones = Robolectric.buildActivity(TimezoneListActivity.class, request).setup().get();
        // The zone list shows an up button in its action bar.
        assertTrue((zones.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ListView rows = zones.findViewById(R.id.positionList);
        // The row is looked up by its index in the adapter's zone ids, and Kolkata's offset shows
        // as "GMT+5:30".
        int kolkata = ((TimezoneListActivity.TimezoneAdapter) rows.getAdapter()).timezoneIds.indexOf("Asia/Kolkata");
        View row = rows.getAdapter().getView(kolkata, null, rows);
        assertEquals("GMT+5:30", ((TextView) row.findViewById(R.id.offset)).getText().toString());
        row.performClick();
        shadow.receiveResult(request, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        assertEquals("Asia/Kolkata", state(activity).getTimeZone().getID());

        // The default button returns to the device zone, Tokyo.
        click(activity, R.id.buttonTimezoneDefault);
        assertEquals("Asia/Tokyo", state(activity).getTimeZone().getID());
        // Clears the default zone so later tests see the JVM's own zone.
        TimeZone.setDefault(null);
    }

    /**
     * Native graphics mode gives real layout and drawing, which the sheet's sizes and its
     * animation depend on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sheetTogglesAndTextsSwitchFormPastAThird() {
        MainActivity2 activity = start();
        activity.onCoordinatesEntered(true, 12.5, 45.25);
        HomeFragment home = home(activity);
        assertEquals(activity.getString(R.string.TagLatitude) + ": 12.5000", text(activity, R.id.textLocation));
        // Past a third of the transition, the location text switches from the tagged latitude to
        // the compact "12.5000/45.2500"; a null layout is accepted.
        home.onTransitionChange(null, 0, 0, 0.5f);
        assertEquals("12.5000/45.2500", text(activity, R.id.textLocation));

        androidx.constraintlayout.motion.widget.MotionLayout sheet = (androidx.constraintlayout.motion.widget.MotionLayout) home.getView();
        // Progress 0 returns the texts to their closed form before the closed page height is
        // measured.
        home.onTransitionChange(sheet, 0, 0, 0f);
        View card = activity.findViewById(R.id.positioncard), page = activity.findViewById(R.id.scrollable), time = activity.findViewById(R.id.textTime);
        int closedPage = page.getHeight();
        // Tapping the earth image runs the sheet to progress 1, and tapping it again runs it back
        // to 0.
        click(activity, R.id.earthImage);
        frames(sheet);
        assertEquals(1f, sheet.getProgress(), 0.01);
        // Open: more of the page, none of it behind the card, which keeps the compact texts.
        assertTrue(page.getHeight() > closedPage && page.getTop() >= card.getBottom());
        assertTrue(card.getTop() + time.getBottom() <= card.getBottom() && time.getHeight() > 0);
        click(activity, R.id.earthImage);
        frames(sheet);
        assertEquals(0f, sheet.getProgress(), 0.01);

        // A quick upward swipe on the position card opens the sheet.
        long t = android.os.SystemClock.uptimeMillis();
        // A swipe from y 400 to 150 in 40 ms counts as quick and upward, so it opens the sheet.
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 150, 0));
        frames(sheet);
        assertEquals(1f, sheet.getProgress(), 0.01);
    }

    /** Lets the sheet's transition run to its end. */
    static void frames(View view) {
        // 80 frames of 16 ms, about 1.28 s, each followed by a draw into a bitmap the size of the
        // view, since MotionLayout advances its transition while it draws.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 80; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            view.draw(canvas);
        }
    }
}
