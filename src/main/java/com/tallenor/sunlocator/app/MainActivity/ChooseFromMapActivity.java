/*
 * Lets the user pick a point on a Google map, either by panning, by a Places autocomplete search
 * or from the device location, and returns its name and coordinates to the caller as a result
 * intent. onCreate loads the layout, asks for the map asynchronously, sets up the autocomplete
 * fragment, builds a fused location request, connects a GoogleApiClient and reads starting
 * coordinates from the intent extras. Once onMapReady runs, the camera is centered on those
 * coordinates and every camera move copies the camera target back into latitude and longitude, so
 * the value okClicked returns is the map center. The placeName, latitude and longitude fields are
 * shared state written by camera moves, place selection and the GPS button.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public class ChooseFromMapActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener
{
    /**
     * Shows the current latitude and longitude; it is looked up in onCreate before updateCoordText
     * is first called there.
     */
    TextView coordText;

    /**
     * Last known fix, written by onConnected, onLocationChanged and gpsButton; of these only
     * gpsButton moves the map with it.
     */
    Location location = null;
    GoogleApiClient apiClient = null;
    /**
     * Built in onCreate before connect, so it is set by the time onConnected and gpsButton pass it
     * to the fused location API.
     */
    LocationRequest locationRequest = null;

    /**
     * Null until onMapReady assigns it; setMapType, readCameraCenter and showPlace return early
     * while it is null.
     */
    private GoogleMap map;

    /**
     * These three fields are what okClicked returns; without intent extras the coordinates start
     * at 0, 0.
     */
    String placeName = "";
    double latitude = 0;
    double longitude = 0;

    /**
     * Index order matches the mapTypes array in the dialog built in onCreate (0 Normal, 1
     * Satellite, 2 Terrain, 3 Hybrid); any other value leaves the map type unchanged.
     */
    private void setMapType(int mapType) {
        if (map == null) return;
        switch (mapType) {
            case 0:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2:
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case 3:
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
        }
    }

    /**
     * Runs on every camera move, so after the user pans the returned coordinates are the camera
     * target and not any earlier selection.
     */
    private void readCameraCenter() {
        if (map == null)
            return;
        latitude = map.getCameraPosition().target.latitude;
        longitude = map.getCameraPosition().target.longitude;
        updateCoordText();
    }

    private void updateCoordText() {
        // Each value is rounded to four decimals, e.g. 51.17891 shows as 51.1789; String.format
        // uses the default locale, so the decimal separator can be a comma.
        coordText.setText(getString(R.string.TagLatitude) + ": " + String.format("%.4f", latitude) + "\n" + getString(R.string.TagLongitude) + ": " + String.format("%.4f", longitude));
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        System.err.println("Connection failed");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);
        // With rotate and tilt gestures off, the user can only pan and zoom the camera.
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setBuildingsEnabled(false);
        // Re-read the coordinates at the camera center
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                readCameraCenter();
            }
        });
        // Centers at zoom 10 on the current latitude and longitude, which onCreate fills from the
        // intent extras.
        centerOnCoords();
    }

    /**
     * With no viewport the camera moves to latitude and longitude at the current zoom; otherwise
     * it fits the viewport with zero padding. The name is stored but not shown, since
     * updateCoordText prints only coordinates.
     */
    public void showPlace(LatLngBounds viewport, String location) {
        if (map == null)
            return;
        CameraUpdate home;
        if (viewport == null)
            home = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        else
            home = CameraUpdateFactory.newLatLngBounds(viewport, 0);
        // The animation fires onCameraMove, so latitude and longitude end at the camera target;
        // when a viewport is fitted that is the center of the bounds, which can differ from the
        // place's own LatLng.
        map.animateCamera(home);

        placeName = location;
        updateCoordText();
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.chooseFromMapLayout), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Uses the extras keys "name", "lat" and "long", the same keys PositionListActivity's result
     * uses, then closes this screen.
     */
    public void returnResult(String locationName, double pos_lat, double pos_long) {
        Intent intent = new Intent();
        intent.putExtra("name", locationName);
        intent.putExtra("lat", pos_lat);
        intent.putExtra("long", pos_long);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onConnectionSuspended(int i) {
        System.err.println("connection suspended");
    }

    /**
     * Unlike showPlace it does not check map, so it must run after onMapReady. placeName is
     * cleared because the coordinates no longer come from a named place.
     */
    public void centerOnCoords() {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.0f));
        placeName = "";
        updateCoordText();
    }

    /**
     * Runs after apiClient.connect succeeds; if location permission is missing the
     * SecurityException is only logged and location stays unchanged.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if(location == null){
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            }
        }
        catch (SecurityException e){
            System.err.println("Location: Security exception");
        }
    }

    /**
     * Without permission it asks with request code 1 and returns; onRequestPermissionsResult calls
     * it again once the permission is granted. With a last known fix the map is centered there;
     * without one a snackbar is shown and updates are requested, so a later fix stored by
     * onLocationChanged can be used on the next press.
     */
    public void gpsButton(View v) {
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        try {
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                centerOnCoords();
            }
            else {
                showSnackbar(getString(R.string.GPSNotTurnedOn));
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            }
        } catch (SecurityException e) {
            System.err.println("Location: Security exception");
        } catch (IllegalStateException e) {
            System.err.println("Illegal State Exception");
        }
    }


    /**
     * Returns whatever the fields hold now: the map center, a selected place, or the GPS fix.
     */
    public void okClicked(View v) {
        /*Copy data to return*/
        returnResult(placeName, latitude, longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_from_map);

        // getMapAsync delivers the map later through onMapReady, which is where map is set.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapChooser);
        mapFragment.getMapAsync(this);

        coordText = findViewById(R.id.coordTextView);

        // setup autocomplete text box

        if (!Places.isInitialized()) {
            // The Places key is read from the application's manifest meta-data; if the package
            // lookup throws, this initial value is passed to initialize.
            String apiKey = "";
            try {
                ApplicationInfo app = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                apiKey = (String)bundle.get("com.google.android.places.API_KEY");
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Initialize the SDK
            Places.initialize(getApplicationContext(), apiKey);
        }

// Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

// Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.VIEWPORT));

// Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // The fields are set before showPlace because, when the place has no viewport,
                // showPlace centers on latitude and longitude.
                placeName = place.getName();
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
                LatLngBounds viewport = place.getViewport();
                showPlace(viewport, placeName);

            }

            @Override
            public void onError(Status status) {
                showSnackbar(getString(R.string.TimezoneServerError));
            }
        });


        // Shows the field defaults; centerOnCoords rewrites the text once the map is ready.
        updateCoordText();

        // Balanced power accuracy with 1000 ms intervals; onLocationChanged only stores the result
        // and does not move the map.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);

        // This activity receives the connection callbacks, so onConnected starts location updates
        // once the client connects.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        if(apiClient != null)  apiClient.connect();

        // The request uses the keys "latitude" and "longitude", unlike the "lat" and "long" keys
        // of the result; a missing key gives 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            latitude = extras.getDouble("latitude", 0);
            longitude = extras.getDouble("longitude", 0);
        }

        // Display map type selection dialog
        final ImageButton mapTypeButton = findViewById(R.id.buttonMapType);
        mapTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChooseFromMapActivity.this);
                // This order must stay in step with the index cases in setMapType.
                final CharSequence[] mapTypes =
                        {"Normal", "Satellite", "Terrain", "Hybrid"};
                builder.setTitle(R.string.MapsMapLayer);
                builder.setItems(mapTypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setMapType(which);
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Ends the location updates requested in onConnected and lets the client go.
        if (apiClient != null) {
            if (apiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request code 1 is the one gpsButton uses; a granted result calls gpsButton again, which
        // now passes its permission check.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    gpsButton(null);

                }
                return;
            }
        }
    }
}
