/*
 * Runs the app's drawer-based main screen around a SunLocatorViewModel holding the observer's
 * location, timezone and date. When the view model has no saved location yet, onCreate restores it
 * from the instance-state bundle. If that bundle is missing or has no coordinates, it reads a
 * private one-line file in the form name;latitude;longitude;timezone. A LiveData observer rewrites
 * that file whenever the coordinates or timezone ID change. Drawer items open the camera, map,
 * day/night and calibration screens, packing the view model's date, coordinates and altitude into
 * intents. The camera and map screens first require a saved location.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.app.CameraActivity.CameraActivity;
import com.tallenor.sunlocator.app.CompassCalibrationActivity.CompassCalibrationActivity;
import com.tallenor.sunlocator.app.DayNightActivity.DayNightActivity;
import com.tallenor.sunlocator.app.MapActivity.MapsActivity;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.moon.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;


import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import permission.PermissionCallback;

public class MainActivity2 extends PermissionActivity
        implements CoordinatesDialog.CoordinatesListener {

    /**
     * Coordinates and timezone ID last written to the file. onSkyStateChanged compares against
     * them to skip rewrites, so the first state that differs from these defaults gets saved.
     */
    double latitude = 0;
    double longitude = 0;
    String timeZoneId = "";

    private SunLocatorViewModel viewModel;

    private AppBarConfiguration appBarConfiguration;

    DrawerLayout drawerLayout;
    NavigationView navigationView;

    /**
     * Each line is split on ';' and must have exactly four parts, so a name containing ';' makes
     * the line be skipped. Numbers are parsed with the US locale to match the '.' written by
     * saveCurrentLocation, and lines that fail to parse are ignored. Every valid line overwrites
     * the view model, so the last valid line wins. For example,
     * "Paris;48.8566;2.3522;Europe/Paris" sets a named location and the Europe/Paris zone. An
     * unknown zone ID gives GMT.
     */
    private void loadLastLocation() {
        // Open the file for reading; it is closed when the block ends.
        try (FileInputStream fIn = openFileInput("SunLocatorCurrentPositionList")) {

            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader buffreader = new BufferedReader(isr);

            // Reading the data from the file
            String readString;
            while ((readString = buffreader.readLine()) != null) {

                String[] part = readString.split(";");
                // skip lines that don't have name, latitude, longitude and timezone
                if(part.length != 4)
                    continue;

                try {
                    String locationName = part[0].trim();
                    NumberFormat nf = NumberFormat.getInstance(Locale.US);
                    double latitude = nf.parse(part[1]).doubleValue();
                    double longitude = nf.parse(part[2]).doubleValue();
                    TimeZone timeZone = TimeZone.getTimeZone(part[3]);

                    if (locationName.isEmpty()) {
                        locationName = getString(R.string.MainLastUsedLocation);
                    }

                    // A coordinate at 1080 or above clears the location, but the timezone from the
                    // line is still applied below.
                    if (longitude < 1080 && latitude < 1080) {
                        viewModel.setNamedLocation(latitude, longitude, locationName);
                    } else {
                        viewModel.clearLocation();
                    }

                    viewModel.setTimeZone(timeZone);

                } catch (NumberFormatException e) {

                } catch (ParseException e) {

                }
            }

        } catch (IOException e) {
            // It is not an error if the file can not be opened, it just means that it does not exist or is empty
        }
    }

    /**
     * Runs item-specific side effects first. It then always hands the item to NavigationUI,
     * because setting this listener replaces the one installed by setupWithNavController, so
     * destination items would otherwise stop navigating. Returning true marks the item as
     * selected.
     */
    private boolean onNavigationItemSelected(NavController navController, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_cameraview:
                // The camera and map screens need a saved location; otherwise only a message is
                // shown.
                if (viewModel.getObserverState().getValue().getSaved())
                    openCameraView(ObserverState.SkyObject.Moon);
                else
                    showMessage(getString(R.string.MainSetLocation));

                break;
            case R.id.nav_compasscalibration:
                startActivity(new Intent(this, CompassCalibrationActivity.class));
                break;
            case R.id.nav_daynightview:
                openDayNightView();
                break;
            case R.id.nav_mapview:
                if (viewModel.getObserverState().getValue().getSaved())
                    openMapView(ObserverState.SkyObject.Moon);
                else
                    showMessage(getString(R.string.MainSetLocation));
                break;
            case R.id.nav_ratesunlocator:
                AdsHelper.showDialog(getSupportFragmentManager());
                break;
            case R.id.nav_support:
                AdsHelper.contactSupport(this);
                break;
            case R.id.nav_terms:
                AdsHelper.openTerms(this);
                break;
            case R.id.nav_privacy:
                AdsHelper.openPrivacyPolicy(this);
                break;
            case R.id.nav_share:
                AdsHelper.shareApp(this);
                break;
            case R.id.nav_upgrade:
                AdsHelper.openUpgrade(this, "drawer-become-premium");
                break;
        }

        NavigationUI.onNavDestinationSelected(item, navController);

        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Writes one line, for example "Paris;48.8566;2.3522;Europe/Paris\n", with at most four
     * fraction digits in the US format that loadLastLocation parses. MODE_PRIVATE replaces the
     * file's contents, so it only ever holds the latest location. A write error is ignored.
     */
    private void saveCurrentLocation() {
        ObserverState observerState = viewModel.getObserverState().getValue();

        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(4);
        String currentLocationString = observerState.getLocationName() + ";" + nf.format(observerState.getLatitude()) + ";" + nf.format(observerState.getLongitude()) + ";" + observerState.getTimeZone().getID() + "\n";

        // Put the data in the file
        try {
            FileOutputStream fOut = openFileOutput("SunLocatorCurrentPositionList", MODE_PRIVATE);
            fOut.write(currentLocationString.getBytes());
            fOut.close();
        } catch (IOException e) {
        }
    }

    /**
     * The file is rewritten only when latitude, longitude or the timezone ID change, so a change
     * of name alone does not trigger a save.
     */
    private void onSkyStateChanged(ObserverState newState) {
        if (latitude != newState.getLatitude()
                || longitude != newState.getLongitude()
                || !newState.getTimeZone().getID().equals(timeZoneId)) {
            // The cached values are updated before saving, so a later callback carrying the same
            // coordinates and zone skips the write.
            latitude = newState.getLatitude();
            longitude = newState.getLongitude();
            timeZoneId = newState.getTimeZone().getID();
            saveCurrentLocation();            // save as "last used location to startup with"
        }
    }

    private void updateMenuItems() {
        // Called from onResume, so a premium status changed on another screen is reflected when
        // the user returns.
        navigationView.getMenu().findItem(R.id.nav_upgrade).setVisible(!AdsHelper.isPremium());

        navigationView.getMenu().findItem(R.id.nav_support).setTitle(getString(AdsHelper.isPremium() ?
                R.string.ph_feature_4 : R.string.customer_support));
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise the activity exits only when
        // AdsHelper.shouldExitOnBack allows it; if not, the press is consumed with no further
        // action here.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (AdsHelper.shouldExitOnBack(this)) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity and survives configuration changes. This is
        // why both restore branches check getSaved: a location kept across a rotation skips both
        // the bundle and the file.
        viewModel = new ViewModelProvider(this).get(SunLocatorViewModel.class);
        // LiveData delivers to this observer only once the activity is started. The state restored
        // below therefore reaches onSkyStateChanged, and the file, after onStart.
        viewModel.getObserverState().observe(this, newState -> onSkyStateChanged(newState));

        setContentView(R.layout.activity_main2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons' own colors instead of tinting them.
        navigationView.setItemIconTintList(null);

        // nav_home is the only top-level destination, so only there does the toolbar show the
        // drawer toggle instead of an up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home)
                .setOpenableLayout(drawerLayout)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        navigationView.setNavigationItemSelectedListener(item -> onNavigationItemSelected(navController, item));

        if(savedInstanceState != null && !viewModel.getObserverState().getValue().getSaved()) {
            System.out.println("savedInstanceState found");
            ObserverState observerState = viewModel.getObserverState().getValue();

            TimeZone timezone = observerState.getTimeZone();

            // Load the timezone
            String timezoneName = savedInstanceState.getString("useTimezone");
            if (timezoneName != null) {
                timezone = TimeZone.getTimeZone(timezoneName);
            }

            // Restore the chosen date or use the current time
            boolean useCurrentTime = savedInstanceState.getBoolean("useCurrentTime", true);
            if (useCurrentTime) {
                viewModel.useCurrentTime();
            } else {
                long returningDate = savedInstanceState.getLong("chosenDate", -1);
                if (returningDate > 0) {
                    // The calendar is built in the restored timezone, so the same instant is kept
                    // but its fields are read in that zone.
                    GregorianCalendar newDate = new GregorianCalendar(timezone);
                    newDate.setTimeInMillis(returningDate);
                    viewModel.setDate(newDate);
                } else {
                    viewModel.useCurrentTime();
                }
            }

            viewModel.setTimeZone(timezone);

            String newLocationName = savedInstanceState.getString("savedName");
            // onSaveInstanceState writes coordinates only for a saved location. Missing keys
            // therefore read 1080.0, fail the check below and fall back to the file. In that case
            // loadLastLocation also replaces the timezone set above with the one from the file.
            double newLongitude = savedInstanceState.getDouble("longitude", 1080.0);
            double newLatitude = savedInstanceState.getDouble("latitude", 1080.0);

            if (newLongitude < 1080 && newLatitude < 1080) {
                // With no stored name the coordinates are set unnamed.
                if (newLocationName == null || newLocationName.isEmpty()) {
                    viewModel.setCoordinates(newLatitude, newLongitude);
                } else {
                    viewModel.setNamedLocation(newLatitude, newLongitude, newLocationName);
                }
            } else {
                loadLastLocation();
            }
        }  else if(!viewModel.getObserverState().getValue().getSaved()) {
            loadLastLocation();
        }

        getSupportActionBar().setTitle(getString(R.string.app_name));

    }


    @Override
    protected void onResume() {
        super.onResume();
        updateMenuItems();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        System.out.println("SavedInstanceState: save it now");

        ObserverState observerState = viewModel.getObserverState().getValue();

        // These keys mirror the restore branch of onCreate. chosenDate is always written, but
        // onCreate ignores it when useCurrentTime is true.
        savedInstanceState.putBoolean(
                "useCurrentTime", observerState.getLive());
        savedInstanceState.putLong(
                "chosenDate", observerState.getCalendar().getTimeInMillis());

        // Save the currently chosen location
        if (observerState.getSaved()) {
            savedInstanceState.putDouble("longitude", observerState.getLongitude());
            savedInstanceState.putDouble("latitude", observerState.getLatitude());
        }

        savedInstanceState.putString("savedName", observerState.getLocationName());
        savedInstanceState.putString(
                "useTimezone",
                observerState.getTimeZone().getID());

        // Call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCoordinatesEntered(boolean success, double newLatitude, double newLongitude) {
        // A false success leaves the location unchanged without a message.
        if (!success) {
            return;
        }

        // Longitude is accepted up to ±180 and latitude only up to ±88, both limits inclusive. So
        // 88.0 is accepted, while 89.5 shows the latitude message and changes nothing.
        if (Math.abs(newLongitude) > 180) {
            showMessage(getString(R.string.CoordsDialogLongOutOfRange));
            return;
        }
        if (Math.abs(newLatitude) > 88) {
            showMessage(getString(R.string.CoordsDialogLatOutOfRange));
            return;
        }

        // Change the viewmodel's location
        viewModel.setCoordinates(newLatitude, newLongitude);
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }


    @SuppressLint("InvalidPermissionCheck")
    public void openCameraView(ObserverState.SkyObject skyObject) {
        if ((viewModel.getObserverState().getValue() != null)
                && !viewModel.getObserverState().getValue().getSaved()) {
            showMessage(getString(R.string.LocationNoLocationChosen));
        } else {
            // The intent is built only once the camera permission is granted. A denial does
            // nothing, and any launch failure becomes a snackbar.
            requestCameraPermission(new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        Intent intent = new Intent(MainActivity2.this, CameraActivity.class);
                        ObserverState observerState = viewModel.getObserverState().getValue();
                        // The calendar is passed as a Serializable, and the sky object by its
                        // toString name.
                        intent.putExtra("date", observerState.getCalendar());
                        intent.putExtra("latitude", observerState.getLatitude());
                        intent.putExtra("longitude", observerState.getLongitude());
                        intent.putExtra("altitude", observerState.getAltitude());
                        intent.putExtra("skyObject", skyObject.toString());
                        startActivity(intent);
                    } catch (Exception ex) {
                        // Just in case it couldn't launch the intent
                        showMessage(getString(R.string.CameraViewCantOpen));
                    }
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    /**
     * Unlike the camera and map screens, this one opens without checking for a saved location and
     * always sends "Sun".
     */
    public void openDayNightView() {
        Intent intent = new Intent(this, DayNightActivity.class);
        ObserverState observerState = viewModel.getObserverState().getValue();
        intent.putExtra("date", observerState.getCalendar());
        intent.putExtra("latitude", observerState.getLatitude());
        intent.putExtra("longitude", observerState.getLongitude());
        intent.putExtra("altitude", observerState.getAltitude());
        intent.putExtra("skyObject", "Sun");
        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            // Free memory before retrying
            System.gc();

            try { // Try starting the activity again
                startActivity(intent);
            } catch (OutOfMemoryError ex2) {
                ex2.printStackTrace();
                showMessage(getString(R.string.oom_cant_open_daynight));
            }
        }
    }

    /**
     * Same intent extras as the camera screen, but no permission is needed. Launch failures are
     * shown to the user and printed to standard error.
     */
    public void openMapView(ObserverState.SkyObject skyObject) {
        if (!viewModel.getObserverState().getValue().getSaved()) {
            showMessage(getString(R.string.LocationNoLocationChosen));
        } else {
            try {
                Intent intent = new Intent(this, MapsActivity.class);
                ObserverState observerState = viewModel.getObserverState().getValue();
                intent.putExtra("date", observerState.getCalendar());
                intent.putExtra("latitude", observerState.getLatitude());
                intent.putExtra("longitude", observerState.getLongitude());
                intent.putExtra("altitude", observerState.getAltitude());
                intent.putExtra("skyObject", skyObject.toString());
                startActivity(intent);
            } catch (Exception ex) {
                // Just in case it couldn't launch the intent
                showMessage(getString(R.string.MapViewCantOpen));
                System.err.println(ex.toString());
            }
        }
    }

    public void showMessage(String message) {
        // Messages are anchored to the drawer layout, which holds the whole screen.
        Snackbar.make(findViewById(R.id.drawer_layout), message, Snackbar.LENGTH_LONG).show();
    }
}
