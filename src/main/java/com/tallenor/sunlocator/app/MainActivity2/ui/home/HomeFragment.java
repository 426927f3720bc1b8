/*
 * Hosts the home screen, where the user sets an observer's location, time and time zone and sees a
 * single moon page in a pager below. Every change goes through the activity-scoped
 * SunLocatorViewModel, and its ObserverState LiveData drives updateUi, which in turn redraws the
 * header through onTransitionChange. Location comes from a GPS fix, a map or position list, or a
 * coordinates dialog; map, list and time-zone picks return through onActivityResult using three
 * request codes. The root view is a MotionLayout whose progress, stored in slideOffset, picks
 * compact or full header texts and decides what taps do. While the state is live, a handler
 * re-runs refreshRunnable every 30 seconds.
 */
package com.tallenor.sunlocator.app.MainActivity2.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.app.MainActivity2.ChooseFromMapActivity;
import com.tallenor.sunlocator.app.MainActivity2.CoordinatesDialog;
import com.tallenor.sunlocator.app.MainActivity2.MainActivity2;
import com.tallenor.sunlocator.app.MainActivity2.PositionListActivity;
import com.tallenor.sunlocator.app.MainActivity2.TimezoneListActivity;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.TimeZone;

import dialogs.DatePickerFragment;
import dialogs.SaveLocationDialog;
import dialogs.TimePickerFragment;
import app.moon.MoonFragment;

public class HomeFragment extends Fragment implements View.OnClickListener, MotionLayout.TransitionListener {
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that dialogs and
     * other fragments of this activity get.
     */
    private SunLocatorViewModel viewModel;
    private Button currentTimeButton, saveButton;
    private TextView timeText, locationText, timezoneText, coordinatesText;
    private FusedLocationProviderClient locationClient;
    private ViewPager2 pager;
    private LocationCallback locationCallback;
    /**
     * Each request code tells onActivityResult which activity answered: 1 for the map, 21 for the
     * position list, 22 for the time zone list.
     */
    private int mapRequestCode = 1;
    private int listRequestCode = 21;
    private int timezoneRequestCode = 22;
    View rootView = null;
    /**
     * Time in milliseconds when requestGpsFix last asked for updates; the location callback
     * measures the age of the request from it.
     */
    private long locationRequestTime = 0;
    /**
     * Last MotionLayout progress seen, from 0 at the start state to 1 at the end state;
     * toggleSheet, onClick and updateUi read it.
     */
    float slideOffset = 0;
    /**
     * True while a refreshRunnable chain is scheduled, so updateUi starts at most one chain and
     * stops it only when one is running.
     */
    boolean autoRefreshing = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment, and refreshRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Refreshes the view model and then schedules itself again 30 seconds later, which keeps the
     * chain going until stopAutoRefresh removes the pending post.
     */
    public Runnable refreshRunnable = new Runnable() {
        public void run() {
            autoRefreshing = true;
            viewModel.refresh();
            handler.postDelayed(refreshRunnable, 30*1000);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Scoping to requireActivity() needs the fragment attached; the observer below and the
        // location callback share this model.
        viewModel = new ViewModelProvider(this.requireActivity()).get(SunLocatorViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // A null client is tolerated later: requestGpsFix shows an error and stopGpsUpdates skips
        // the removal.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // The cast requires fragment_home to have a MotionLayout as its root; toggleSheet and
        // onClick cast it again for transitions.
        MotionLayout motionLayout = (MotionLayout) rootView;
        motionLayout.setTransitionListener(this);

        pager = rootView.findViewById(R.id.pager);
        LocationPagerAdapter pagerAdapter = new LocationPagerAdapter(getActivity());
        pager.setAdapter(pagerAdapter);
        // Each page can have its own height, so the pager is resized whenever a page is selected.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                resizePager();
            }
        });


        locationText = rootView.findViewById(R.id.textLocation);
        coordinatesText = rootView.findViewById(R.id.textLocationLat);
        timeText = rootView.findViewById(R.id.textTime);
        timezoneText = rootView.findViewById(R.id.textTimezone);

        saveButton = rootView.findViewById(R.id.buttonLocationSave);
        currentTimeButton = rootView.findViewById(R.id.buttonTimeCurrent);


        // Tied to the view's lifecycle owner, so updates stop once the view is destroyed and never
        // reach views from an old inflation.
        viewModel.getObserverState().observe(getViewLifecycleOwner(), state -> {
            updateUi(state);
        });

        // Decides whether each incoming GPS result is good enough to become the observer location;
        // an accepted fix also ends the updates.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    showMessage(getString(R.string.GPSNotTurnedOn));
                    return;
                }
                Location location = locationResult.getLastLocation();
                // Within the first 5 seconds only a fix with accuracy below 20 metres is accepted;
                // after that the next fix is taken whatever its accuracy. For example, with a
                // request at t=0, a 35 m fix at 3 s is ignored, and any fix at 6 s is used.
                if(System.currentTimeMillis()-locationRequestTime>5000) {
                    viewModel.setLocationWithAltitude(location.getLatitude(), location.getLongitude(), location.getAltitude());
                    updateCoordinatesText();
                    stopGpsUpdates();
                } else if(location.getAccuracy()<20){
                    viewModel.setLocationWithAltitude(location.getLatitude(), location.getLongitude(), location.getAltitude());
                    updateCoordinatesText();
                    stopGpsUpdates();
                }
            }
        };


        rootView.findViewById(R.id.buttonLocationSave).setOnClickListener(this);
        rootView.findViewById(R.id.buttonLocationList).setOnClickListener(this);
        rootView.findViewById(R.id.buttonLocationGPS).setOnClickListener(this);
        rootView.findViewById(R.id.buttonLocationMap).setOnClickListener(this);
        rootView.findViewById(R.id.buttonLocationCoordinates).setOnClickListener(this);
        rootView.findViewById(R.id.buttonTimeCurrent).setOnClickListener(this);
        rootView.findViewById(R.id.buttonTimeClock).setOnClickListener(this);
        rootView.findViewById(R.id.buttonTimeCalendar).setOnClickListener(this);
        rootView.findViewById(R.id.buttonTimezoneDefault).setOnClickListener(this);
        rootView.findViewById(R.id.buttonTimezoneList).setOnClickListener(this);
        rootView.findViewById(R.id.earthImage).setOnClickListener(this);
        rootView.findViewById(R.id.textLocation).setOnClickListener(this);
        rootView.findViewById(R.id.textTime).setOnClickListener(this);

        currentTimeButton.setOnTouchListener((view, motionEvent) -> {
            return onCurrentTimeTouched(view, motionEvent);
        });

        // HomeSwipeListener gets this fragment, so swipes on the position card can act on it.
        rootView.findViewById(R.id.positioncard).setOnTouchListener(new HomeSwipeListener(this, getContext()));

        // Replaces the listener set on earthImage above, so a tap on the Earth image opens or
        // closes the sheet through toggleSheet.
        rootView.findViewById(R.id.earthImage).setOnClickListener(view -> {
            toggleSheet(view);
        });


        return rootView;
    }

    /**
     * Runs after onCreateView, so the pager already has its adapter when the mediator attaches;
     * the mediator builds one tab per adapter item.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, pager,
                (tab, position) -> {
                    configureTab(tab, position);}
        ).attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending refresh so the runnable never touches the view model or views after
        // the view is gone.
        stopAutoRefresh();
    }



    /**
     * Only position 0 gets a custom tab view, with the moon icon and title, which covers the
     * adapter's single page.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        if(position==0) {
            View customTab = getLayoutInflater().inflate(R.layout.mainview_tab_layout, null);
            View icon = customTab.findViewById(R.id.icon);
            icon.setBackgroundResource(R.drawable.icon_moon);
            ((TextView) customTab.findViewById(R.id.text)).setText(getString(R.string.MainTitleMoon));
            tab.setCustomView(customTab);
        }

    }

    /**
     * Opens the map only when no location has been saved yet; if one is saved, tapping the prompt
     * text does nothing.
     */
    private void onSetLocationClicked(View view) {
        boolean locationSet = viewModel.getObserverState().getValue().getSaved();
        if (!locationSet)
            openMap(view);
    }

    /**
     * Makes the pager as tall as the current page's content; other positions or a page without a
     * view leave the height unchanged.
     */
    protected void resizePager() {
        View view = null;
        switch(pager.getCurrentItem()) {
            case 0:
                Fragment page = ((LocationPagerAdapter) pager.getAdapter()).fragment;
                view = page == null ? null : page.getView(); break;
        }
        if(view==null) return;
        // Measuring with the current width fixed and height unspecified gives the page's natural
        // height for that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Layout params are only reassigned when the height differs, which avoids asking for a new
        // layout pass when the height is unchanged.
        if(params.height != view.getMeasuredHeight()) {
            params.height = view.getMeasuredHeight();
            pager.setLayoutParams(params);
        }
    }

    /**
     * Called for every ObserverState the view model publishes and after a location is set here; it
     * switches views between the saved and unsaved layouts.
     */
    void updateUi(ObserverState state) {
        // With a saved location the tabs, pager, coordinates and save button are shown and the
        // prompt is hidden; otherwise the reverse. Tabs and pager become INVISIBLE so they keep
        // their space, while coordinates and the save button become GONE.
        if(state.getSaved()) {
            coordinatesText.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.pager).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.setLocationText).setVisibility(View.INVISIBLE);
            if(state.getLocationName().isEmpty())
                coordinatesText.setText(getString(R.string.TagLongitude) + ": "+String.format("%.4f", state.getLongitude()));
            else
                coordinatesText.setText(getString(R.string.TagLatitude)+": "+String.format("%.4f", state.getLatitude())+"\n"+getString(R.string.TagLongitude)+": "+String.format("%.4f", state.getLongitude()));

            saveButton.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tab_layout).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.pager).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.setLocationText).setVisibility(View.VISIBLE);

            coordinatesText.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // A live state starts the 30 second refresh chain unless one is already running; a
        // non-live state cancels it, so toggling live on and off never stacks two chains.
        if(state.getLive()) {
            currentTimeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0,0,0);
            currentTimeButton.setPressed(true);
            if(!autoRefreshing)
                refreshRunnable.run();
        } else {
            currentTimeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            currentTimeButton.setPressed(false);
            if(autoRefreshing)
                stopAutoRefresh();
        }

        // The daylight flag passed to getDisplayName comes from whether the state's calendar time
        // falls in daylight time for that zone, so the long and short names match the chosen
        // moment rather than now.
        timezoneText.setText(state.getTimeZone().getDisplayName(state.getTimeZone().inDaylightTime(state.getCalendar().getTime()), TimeZone.LONG)+" ("+state.getTimeZone().getDisplayName(state.getTimeZone().inDaylightTime(state.getCalendar().getTime()),TimeZone.SHORT)+")");

        // Passing the stored slideOffset redraws the location and time texts in the form that fits
        // the sheet's current position, without a real transition.
        onTransitionChange(null, 0, 0, slideOffset);

        // Re-set on every update; the listener checks the saved state only when tapped.
        rootView.findViewById(R.id.setLocationText).setOnClickListener(view -> onSetLocationClicked(view));
    }

    /** Shows the view model's place in the location texts after it was set here. */
    void updateCoordinatesText() {
        updateUi(viewModel.getObserverState().getValue());
    }

    /**
     * Cancels the pending refresh post and clears the flag, so the next live state in updateUi can
     * start a fresh chain.
     */
    private void stopAutoRefresh() {
        handler.removeCallbacks(refreshRunnable);
        autoRefreshing = false;
    }

    class SwipeListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public SwipeListener(Context context) {
            gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                float diffX = event2.getX() - event1.getX();
                float diffY = event2.getY() - event1.getY();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else if (Math.abs(diffY) > Math.abs(diffX)) {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
                return false;
            }
        }

        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeUp() {
        }

        public void onSwipeDown() {
        }
    }

    /**
     * Called after an accepted fix and from onPause, so GPS updates never outlive the visible
     * screen; the spinner is hidden in both cases.
     */
    void stopGpsUpdates() {
        if (locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
        rootView.findViewById(R.id.progressBarGPS).setVisibility(View.GONE);
    }

    // LOCATION UPDATES

    private void requestGpsFix() {
        // When location services are off the request is not made and only a message is shown.
        if(!isLocationServiceEnabled()) {
            showMessage(getString(R.string.GPSNotTurnedOn));
            return;
        }
        // Asks for high-accuracy fixes every 10 seconds and no faster than every 5 seconds; the
        // callback stops the updates once it accepts a fix.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10*1000);
        locationRequest.setFastestInterval(5*1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        rootView.findViewById(R.id.progressBarGPS).setVisibility(View.VISIBLE);

        // Set before the request, so the 5 second window in the callback counts from the moment
        // updates were asked for.
        locationRequestTime = System.currentTimeMillis();
        if (locationClient == null) {
            showMessage(getString(R.string.error_accessing_gps));
            return;
        }
        // Results are delivered on the main looper, so the callback can update views and the view
        // model directly.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Routes taps by view id; the location, time and time zone buttons each open their own picker
     * or action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonLocationGPS:
                requestLocationPermission(view);
                break;
            case R.id.buttonLocationSave:
                openSaveLocation(view);
                break;
            case R.id.buttonLocationList:
                openPositionList(view);
                break;
            case R.id.buttonLocationMap:
                openMap(view);
                break;
            case R.id.buttonLocationCoordinates:
                openCoordinatesDialog(view);
                break;
            case R.id.buttonTimeCurrent:
                refreshCurrentTime(view);
                break;
            case R.id.buttonTimeClock:
                openTimePicker(view);
                break;
            case R.id.buttonTimeCalendar:
                openDatePicker(view);
                break;
            case R.id.buttonTimezoneDefault:
                resetTimezoneToDevice(view);
                break;
            case R.id.buttonTimezoneList:
                openTimezoneList(view);
                break;
            case R.id.earthImage:
                // When the sheet is almost fully at its end state (progress above 0.9), a tap on
                // these views returns it to the start and scrolls the content back to the top.
                if(slideOffset>0.9) {
                    ((MotionLayout) rootView).transitionToStart();
                    rootView.findViewById(R.id.scrollable).scrollTo(0,0);
                }
                break;
            case R.id.textLocation:
                if(slideOffset>0.9) {
                    ((MotionLayout) rootView).transitionToStart();
                    rootView.findViewById(R.id.scrollable).scrollTo(0,0);
                }
                break;
            case R.id.textTime:
                if(slideOffset>0.9) {
                    ((MotionLayout) rootView).transitionToStart();
                    rootView.findViewById(R.id.scrollable).scrollTo(0,0);
                }
                break;
        }
    }

    // Any touch on the current-time button is turned into a click
    private boolean onCurrentTimeTouched(View view, MotionEvent motionEvent) {
        currentTimeButton.performClick();
        return true;
    }

    /**
     * Saving needs a set location, so the dialog is not shown when the state has none, matching
     * the save button hidden in updateUi.
     */
    public void openSaveLocation(View view) {
        if (!viewModel.getObserverState().getValue().getSaved()) return;

        SaveLocationDialog fragment = new SaveLocationDialog();
        fragment.show(getActivity().getSupportFragmentManager(), "locationSave");
    }

    public void openDatePicker(View view) {
        // When AdsHelper.isEnabled() returns false, AdsHelper.openUrl is called with a key instead
        // of showing the date picker.
        if(!AdsHelper.isEnabled()) {
            AdsHelper.openUrl(getActivity(), "home-set-date-premium");
            return;
        }

        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    public void openTimePicker(View view) {
        TimePickerFragment timePicker = new TimePickerFragment();
        timePicker.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    /**
     * Sets the device's default zone, then shows the zone name read back from the current observer
     * state.
     */
    public void resetTimezoneToDevice(View view) {
        viewModel.setTimeZone(TimeZone.getDefault());
        showMessage(getString(R.string.MainTitleTimezone)+": "+viewModel.getObserverState().getValue().getTimeZone().getDisplayName());
    }

    public void openTimezoneList(View view) {
        Intent i = new Intent(getContext(), TimezoneListActivity.class);
        startActivityForResult(i, timezoneRequestCode);
    }

    /**
     * Anchored to the activity's content view, so the fragment must still be attached when this is
     * called.
     */
    public void showMessage(String message) {
        Snackbar.make(getActivity().findViewById(android.R.id.content),message, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Stops GPS updates and hides the spinner whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopGpsUpdates();
    }
    /**
     * The map and list results share one format: name, "lat" and "long" extras. The time zone
     * result carries "timezone-name". A cancelled result shows a "nothing chosen" message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mapRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("name");
                // 1080 is the default when an extra is missing; no valid latitude or longitude can
                // be 1080, so it marks a missing coordinate.
                double lat = data.getDoubleExtra("lat", 1080);
                double lng = data.getDoubleExtra("long", 1080);
                if (lat != 1080 && lng != 1080) {
                    viewModel.setNamedLocation(lat, lng, name);
                    updateCoordinatesText();

                } else
                    showMessage(getString(R.string.LocationNoLocationChosen));
            } else {
                showMessage(getString(R.string.LocationNoLocationChosen));
            }
        } else if (requestCode == listRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("name");
                double lat = data.getDoubleExtra("lat", 1080);
                double lng = data.getDoubleExtra("long", 1080);
                if (lat != 1080 && lng != 1080) {
                    viewModel.setNamedLocation(lat, lng, name);
                    updateCoordinatesText();
                } else
                    showMessage(getString(R.string.LocationNoLocationChosen));
            } else {
                showMessage(getString(R.string.LocationNoLocationChosen));
            }
        } else if (requestCode == timezoneRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A null name means no zone was picked; a name found in TimeZone.getAvailableIDs()
                // becomes the new zone and hides the search spinner.
                String tzName = data.getStringExtra("timezone-name");
                if (tzName == null) {
                    showMessage(getString(R.string.TimezoneNotimezonechosen));
                } else if (Arrays.asList(TimeZone.getAvailableIDs()).contains(tzName)) {
                    TimeZone tz = TimeZone.getTimeZone(tzName);
                    viewModel.setTimeZone(tz);
                    rootView.findViewById(R.id.progressBarTimezoneSearch).setVisibility(View.INVISIBLE);
                    showMessage(getString(R.string.MainTitleTimezone)+": "+tz.getDisplayName());
                }
            } else {
                showMessage(getString(R.string.TimezoneNotimezonechosen));
            }
        }
    }

    /**
     * MotionLayout calls this during the transition, and updateUi calls it with a null layout.
     * Above progress 0.3 the header is compact: one-line time with the short zone name, and
     * "lat/long" to four decimals when no name is set. At or below 0.3 the time may wrap to 5
     * lines and an unnamed location shows its latitude.
     */
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        slideOffset = progress;
        ObserverState state = viewModel.getObserverState().getValue();
        if(progress>0.3) {

            if(state.getSaved())
                locationText.setText(state.getLocationName().isEmpty()?String.format("%.4f", state.getLatitude())+"/"+String.format("%.4f", state.getLongitude()): state.getLocationName());

            timeText.setText(ObserverState.dateTimeFormat.format(state.getCalendar().getTime())+" ("+state.getTimeZone().getDisplayName(state.getTimeZone().inDaylightTime(state.getCalendar().getTime()),TimeZone.SHORT)+")");
            timeText.setMaxLines(1);

        }
        else {
            if(state.getSaved())
                locationText.setText(state.getLocationName().isEmpty()?getString(R.string.TagLatitude)+": "+String.format("%.4f", state.getLatitude()): state.getLocationName());
            timeText.setText(ObserverState.dateTimeFormat.format(state.getCalendar().getTime()));
            timeText.setMaxLines(5);
        }
        // Without a saved location both branches leave the location text alone, so the "not set"
        // label is written here for every progress.
        if(!state.getSaved())
            locationText.setText(R.string.TagNotSet);
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    /**
     * The page may have been laid out at a different size during the transition, so the pager
     * height is measured again once it finishes.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        resizePager();
    }



    /**
     * Refreshes the view model's time once; unlike the live mode it does not schedule further
     * refreshes.
     */
    public void refreshCurrentTime(View view) {
        viewModel.refresh();
    }

    public void openCoordinatesDialog(View view) {
        CoordinatesDialog coordinatesDialog = new CoordinatesDialog();
        coordinatesDialog.show(getActivity().getSupportFragmentManager(), "enterCoords");
    }

    @SuppressLint({"InvalidPermissionCheck", "MissingPermission"})
    void requestLocationPermission(View view) {
        // The permission flow is handled by MainActivity2, which gets requestGpsFix as the
        // callback; under any other host activity the tap does nothing.
        if (getActivity() instanceof MainActivity2)
            ((MainActivity2) getActivity()).requestLocationPermission(()->{requestGpsFix();});
    }

    public void openMap(View view) {
        Intent i = new Intent(getContext(), ChooseFromMapActivity.class);
        // With a saved location the map gets its coordinates as "latitude" and "longitude" extras;
        // otherwise it starts without them.
        if (viewModel.getObserverState().getValue().getSaved()) {
            i.putExtra("latitude", viewModel.getObserverState().getValue().getLatitude());
            i.putExtra("longitude", viewModel.getObserverState().getValue().getLongitude());
        }
        startActivityForResult(i, mapRequestCode);
    }

    /**
     * The chosen position returns through onActivityResult under listRequestCode.
     */
    public void openPositionList(View view) {
        Intent i = new Intent(getContext(), PositionListActivity.class);
        startActivityForResult(i, listRequestCode);
    }

    /**
     * Always has exactly one page, a new MoonFragment each time the pager asks for one; the latest
     * is kept so that resizePager can read the page view.
     */
    private static class LocationPagerAdapter extends FragmentStateAdapter
    {
        MoonFragment fragment;


        public LocationPagerAdapter(final FragmentActivity fa)
        {
            super(fa);
        }

        @Override
        public Fragment createFragment(final int pos)
        {
            fragment = new MoonFragment();
            return fragment;
        }

        @Override
        public int getItemCount()
        {
            return 1;
        }
    }

    /**
     * From API level 28 the LocationManager answers directly; earlier levels read the secure
     * LOCATION_MODE setting, where a missing value defaults to 0, which equals LOCATION_MODE_OFF
     * and counts as disabled.
     */
    boolean isLocationServiceEnabled(){
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            return Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    /**
     * Uses the midpoint of the progress: below 0.5 the sheet moves to the end state, at 0.5 or
     * above it moves back to the start.
     */
    void toggleSheet(View view) {
        if (slideOffset < 0.5) {
            ((MotionLayout) rootView).transitionToEnd();
        } else {
            ((MotionLayout) rootView).transitionToStart();
        }
    }
}
