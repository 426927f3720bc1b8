/*
 * Lets the user pick a location on a map and sends it back to the activity that launched this one.
 * The map arrives asynchronously in onMapReady, which centers it on the coordinates read from the
 * launching intent. After that, camera moves, autocomplete place picks and GPS fixes all write
 * into the shared latitude, longitude and placeName fields and refresh the coordinate text. The
 * GPS button goes through the base class's location-permission request before starting fused
 * location updates. okClicked returns whatever those fields hold at that moment.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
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

public class ChooseFromMapActivity extends PermissionActivity implements OnMapReadyCallback, LocationListener {

    /**
     * Null until onMapReady runs. Every method that touches the map checks it and returns early,
     * so calls made before the map is ready do nothing.
     */
    private GoogleMap map;
    TextView coordinatesText;
    SearchView searchView;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    Location lastLocation = null;
    /**
     * Wall-clock time of the latest location request. The callback compares each fix against it to
     * stop updates once a fix arrives more than 5000 ms later.
     */
    private long locationRequestTime = 0;

    /**
     * These fields form the result returned by okClicked. Camera moves change only the coordinates
     * and leave the name as it was; centerOnCoordinates clears the name, and a place selection
     * sets it.
     */
    String placeName = "";
    double latitude = 0;
    double longitude = 0;

    /**
     * Checks that location services are on, then asks for high-accuracy updates every 10 s, or
     * every 5 s at the fastest. The updates are delivered on the main looper to locationCallback.
     */
    private void requestLocation() {
        System.out.println("Access granted");
        if(!isGpsEnabled()) {
            showMessage(getString(R.string.GPSNotTurnedOn));
            return;
        }

        System.out.println("GPS turned on");

        // Create the location request to start receiving updates
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The timestamp is taken before the request is made, so the callback's 5-second cutoff is
        // measured from this moment.
        locationRequestTime = System.currentTimeMillis();
        if(locationClient == null) {
            showMessage(getString(R.string.error_accessing_gps));
            return;
        } else {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }

    }

    /**
     * Called from the camera-move listener. It copies the map's center into the fields, so the
     * displayed coordinates follow the user's panning.
     */
    private void readCameraPosition() {
        if(map == null)
            return;

        latitude = map.getCameraPosition().target.latitude;
        longitude = map.getCameraPosition().target.longitude;
        updateCoordinatesText();
    }


    /**
     * position is the index of the tapped dialog item. It must match the order of the maps array
     * in onCreate: 0 Normal, 1 Satellite, 2 Terrain, 3 Hybrid. Any other value leaves the map type
     * unchanged.
     */
    private void setMapType(int position) {
        if(map == null)
            return;
        if(position == 0)
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        else if(position == 1)
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        else if(position == 2)
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        else if(position == 3)
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

    }

    private void updateCoordinatesText() {
        // Uses four decimals in the default locale, so 48.85837 shows as 48.8584, and some locales
        // show a comma as the separator.
        coordinatesText.setText(getString(R.string.TagLatitude) + ": " + String.format("%.4f", latitude) + "\n" + getString(R.string.TagLongitude) + ": " + String.format("%.4f", longitude));
    }

    /**
     * Reports whether location services are on at all, not the GPS provider in particular. Before
     * API 28 any LOCATION_MODE other than off counts as enabled.
     */
    boolean isGpsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        } else {
            // This is Deprecated in API 28
            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            return (mode != Settings.Secure.LOCATION_MODE_OFF);
        }
    }


    /**
     * With a viewport, fits the camera to its bounds with no padding; without one, pans to the
     * current fields and keeps the zoom. The animation fires the camera-move listener, so latitude
     * and longitude end up as the final map center. For a viewport that is the center of its
     * bounds.
     */
    public void moveToPlace(LatLngBounds viewport, String name) {
        if(map == null)
            return;

        if(viewport == null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        } else {
            int padding = 0; // offset from edges of the map in pixels
            CameraUpdate boundsUpdate = CameraUpdateFactory.newLatLngBounds(viewport, padding);
            map.animateCamera(boundsUpdate);
        }

        placeName = name;

        updateCoordinatesText();
    }


    // Centers the map on the current coordinates
    public void centerOnCoordinates() {
        if(map == null)
            return;

        // Moves the center of the map to a LatLng and zooms
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 10f));

        // Clearing the name means a result sent after a GPS fix or the first centering carries an
        // empty name.
        placeName = "";
        updateCoordinatesText();
    }


    /**
     * The caller reads the extras "name", "lat" and "long". finish() closes this screen so the
     * caller receives them with RESULT_OK.
     */
    public void returnResult(String resultName, double resultLatitude, double resultLongitude) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("name", resultName);
        resultIntent.putExtra("lat", resultLatitude);
        resultIntent.putExtra("long", resultLongitude);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    public void showMessage(String message) {
        Snackbar.make(findViewById(R.id.chooseFromMapLayout), message, Snackbar.LENGTH_LONG).show();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_from_map);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapChooser);
        // The map is delivered later to onMapReady. By then the intent extras read further down
        // are already in the fields it centers on.
        mapFragment.getMapAsync(this);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        coordinatesText = findViewById(R.id.coordTextView);
        searchView = findViewById(R.id.searchText);

        // Initialize the SDK
        if(!Places.isInitialized()) {
            String apiKey = "";
            try {
                ApplicationInfo ai = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                apiKey = (String) bundle.get("com.google.android.places.API_KEY");
            } catch (PackageManager.NameNotFoundException e) {}
            Places.initialize(getApplicationContext(), apiKey);
        }

        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) this
                .getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.VIEWPORT));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // The place's own coordinates are stored first. moveToPlace then animates the
                // camera, and the camera listener replaces them with the map center.
                placeName = place.getName();
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                LatLngBounds viewport = place.getViewport();
                moveToPlace(viewport, placeName);


            }

            @Override
            public void onError(Status status) {
                showMessage(getString(R.string.TimezoneServerError));
            }
        });



        // The fields still hold their 0/0 defaults here, so the text shows zeros until the map
        // centers.
        updateCoordinatesText();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives 0. onMapReady centers on these values.
            latitude = extras.getDouble("latitude", 0);
            longitude = extras.getDouble("longitude", 0);
        }

        ImageButton imageButton = findViewById(R.id.buttonMapType);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChooseFromMapActivity.this);
                // The item order is the index mapping that setMapType relies on.
                String[] maps = new String[]{"Normal","Satellite","Terrain","Hybrid"};
                builder.setTitle(R.string.MapsMapLayer);
                builder.setItems(maps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setMapType(which);
                    }
                });
                builder.create().show();

            }
        });

        // Each fix re-centers the map at zoom 10 and clears the name. Updates stop once a fix
        // arrives more than 5000 ms after the request, or when accuracy is under 20 m. For
        // example, a 35 m fix at 3 s keeps updates running, while any fix at 6 s stops them after
        // centering.
        locationCallback = new LocationCallback() {
            public void onLocationResult(LocationResult locationResult) {
                if(locationResult == null) {
                    showMessage(getString(R.string.GPSNotTurnedOn));
                    return;
                } else {
                    // GPS location received
                    Location location = locationResult.getLastLocation();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    centerOnCoordinates();

                    // Stop looking for the GPS position 5 seconds after the request
                    if((System.currentTimeMillis() - locationRequestTime) > 5000) {
                        stopLocationUpdates();
                        return;
                    }

                    // Stop looking for the GPS position if it became precise enough
                    if(location.getAccuracy() < 20) {
                        stopLocationUpdates();
                    }

                }

            }
        };

        AdsHelper.showInterstitialAd(this);

    }




    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Updates are removed when the screen pauses and are not restarted on resume; the user has
        // to press the GPS button again.
        stopLocationUpdates();
    }


    void stopLocationUpdates() {
        if(locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Rotation and tilt are turned off, so the camera only pans and zooms. The move listener is
     * registered before centering, so the first centering animation already writes the map center
     * back into the fields.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Configure the map's UI controls and gestures
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setBuildingsEnabled(false);

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                readCameraPosition();
            }
        });

        centerOnCoordinates();
    }


    @SuppressLint("MissingPermission")
    public void gpsButton(View view) {
        System.out.println("Button clcked");
        // Always check the permission before starting/resuming
        requestLocationPermission(() -> requestLocation());

    }



    public void okClicked(View view) {
        returnResult(placeName, latitude, longitude);
    }


    /**
     * Leaves without setting a result, so the caller gets Android's default RESULT_CANCELED and no
     * location.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onBackPressed();

    }


}
