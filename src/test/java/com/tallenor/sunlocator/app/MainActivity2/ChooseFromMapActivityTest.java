/*
 * Robolectric tests of ChooseFromMapActivity, run against a mocked GoogleMap and a statically
 * mocked CameraUpdateFactory so camera moves can be verified without a real map. Setup builds the
 * activity with start extras 46.0/7.0, then hands it the mock through onMapReady. The mock stores
 * whatever camera-move listener the activity registers in moved, and it answers getCameraPosition
 * from camera. A test can therefore pan the map by replacing camera[0] and firing moved[0]. The
 * static mock opened in setup has to be closed after every test.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.tallenor.sunlocator.moon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChooseFromMapActivityTest {
    /**
     * Static mock of CameraUpdateFactory. It is opened in openOnAMockedMap and closed in release,
     * and while open it records each factory call so updates.verify can check the arguments.
     */
    MockedStatic<CameraUpdateFactory> updates;
    GoogleMap map = mock(GoogleMap.class);
    /**
     * Holder for the listener the activity passes to setOnCameraMoveListener. It stays null until
     * onMapReady registers one.
     */
    GoogleMap.OnCameraMoveListener[] moved = new GoogleMap.OnCameraMoveListener[1];
    /**
     * Current camera reported by the mock map, starting at the intent's 46.0/7.0 with zoom 10.
     * Tests swap element 0 to simulate a pan.
     */
    CameraPosition[] camera = {new CameraPosition(new LatLng(46.0, 7.0), 10, 0, 0)};
    ChooseFromMapActivity activity;

    @Before
    public void openOnAMockedMap() {
        // Opened before the activity is built and before onMapReady, so every camera call the
        // activity makes goes to the mock factory.
        updates = mockStatic(CameraUpdateFactory.class);
        updates.when(() -> CameraUpdateFactory.newLatLngZoom(any(), anyFloat())).thenReturn(mock(CameraUpdate.class));
        updates.when(() -> CameraUpdateFactory.newLatLng(any())).thenReturn(mock(CameraUpdate.class));
        when(map.getUiSettings()).thenReturn(mock(UiSettings.class));
        // thenAnswer reads camera[0] on every call, so a later reassignment is seen; thenReturn
        // would keep the first position for good.
        when(map.getCameraPosition()).thenAnswer(invocation -> camera[0]);
        org.mockito.Mockito.doAnswer(invocation -> moved[0] = invocation.getArgument(0)).when(map).setOnCameraMoveListener(any());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseFromMapActivity.class)
                .putExtra("latitude", 46.0).putExtra("longitude", 7.0);
        // setup() takes the activity through create, start and resume. The map is then delivered
        // by hand, so the mock is what the activity configures.
        activity = Robolectric.buildActivity(ChooseFromMapActivity.class, start).setup().get();
        activity.onMapReady(map);
    }

    @After
    public void release() {
        // Mockito allows only one open static mock of a class per thread, so leaving it open would
        // make the next test's mockStatic fail.
        updates.close();
    }

    String coordinates() {
        return ((TextView) activity.findViewById(R.id.coordTextView)).getText().toString();
    }

    @Test
    public void mapStartsOnTheGivenPointAndMovesUpdateTheText() {
        // Opening on the extras centres the camera on 46.0/7.0 at zoom 10.
        updates.verify(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(46.0, 7.0), 10f));
        camera[0] = new CameraPosition(new LatLng(46.5, 7.25), 10, 0, 0);
        moved[0].onCameraMove();
        // The centre 46.5/7.25 is shown with four decimals as "46.5000" and "7.2500", one
        // localized tag per line.
        assertEquals(activity.getString(R.string.TagLatitude) + ": 46.5000\n" + activity.getString(R.string.TagLongitude) + ": 7.2500", coordinates());
    }

    @Test
    public void mapTypeDialogAndGpsFix() throws Exception {
        activity.findViewById(R.id.buttonMapType).performClick();
        // Item 3 of the map type list selects the hybrid map.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        verify(map).setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // With fine location granted and location enabled, the GPS button goes straight to
        // requesting updates from the client.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        FusedLocationProviderClient client = mock(FusedLocationProviderClient.class);
        // The activity's private locationClient is swapped for a mock by reflection, so the
        // request and its callback can be captured.
        java.lang.reflect.Field field = ChooseFromMapActivity.class.getDeclaredField("locationClient");
        field.setAccessible(true);
        field.set(activity, client);
        activity.findViewById(R.id.buttonGps).performClick();
        ArgumentCaptor<LocationCallback> callback = ArgumentCaptor.forClass(LocationCallback.class);
        verify(client).requestLocationUpdates(any(LocationRequest.class), callback.capture(), any(Looper.class));
        Location fix = new Location("gps");
        fix.setLatitude(45.0);
        fix.setLongitude(6.5);
        fix.setAccuracy(8);
        // A fix with 8 m accuracy recentres the map on 45.0/6.5 at zoom 10 and stops updates with
        // the same callback it registered.
        callback.getValue().onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        updates.verify(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(45.0, 6.5), 10f));
        verify(client).removeLocationUpdates(callback.getValue());
    }

    @Test
    public void okReturnsTheCentreAndBackReturnsNothing() {
        // OK returns the camera centre under "lat" and "long"; with no place searched, "name" is
        // the empty string.
        activity.findViewById(R.id.buttonOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(46.0, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(7.0, result.getDoubleExtra("long", 0), 1e-9);
        assertEquals("", result.getStringExtra("name"));

        // Built without extras. Back alone cancels the result and finishes the activity.
        ChooseFromMapActivity other = Robolectric.buildActivity(ChooseFromMapActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void selectedPlaceMovesTheMapAndNamesTheResult() throws Exception {
        // The listener the activity set on the autocomplete fragment is read out through the field
        // helper, and a selection is fired on it directly.
        AutocompleteSupportFragment search = (AutocompleteSupportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        ((PlaceSelectionListener) field(search, "listener")).onPlaceSelected(new Place("Oslo", new LatLng(59.91, 10.75), null));
        // A selected place pans with newLatLng, which keeps the current zoom, and its name then
        // travels with the OK result.
        updates.verify(() -> CameraUpdateFactory.newLatLng(new LatLng(59.91, 10.75)));
        activity.okClicked(null);
        assertEquals("Oslo", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
