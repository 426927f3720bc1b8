/*
 * Keeps one LiveData of ObserverState and changes it copy-on-write. Each setter builds a new state
 * from the current one through the copy constructor, edits it, then publishes it. Setters never
 * touch the published object itself; what the copy shares with it depends on ObserverState.
 */
package com.tallenor.sunlocator.app;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Activity-scoped holder of the main screen's observer: place, time and time zone. Every setter
 * publishes a new ObserverState, so observers always get a non-null state.
 */
public class SunLocatorViewModel extends ViewModel {
    private final MutableLiveData<ObserverState> observerState = new MutableLiveData<>();

    public SunLocatorViewModel() {
        ObserverState state = new ObserverState();
        state.syncFormatTimeZones();
        observerState.setValue(state);
    }

    public LiveData<ObserverState> getObserverState() {
        return observerState;
    }

    /**
     * getValue is never null here, because the constructor set a value first.
     */
    private ObserverState copy() {
        return new ObserverState(observerState.getValue());
    }

    private void publish(ObserverState state) {
        state.syncFormatTimeZones();
        // LiveData.setValue must run on the main thread, so every setter must too.
        observerState.setValue(state);
    }

    public void setNamedLocation(double latitude, double longitude, String name) {
        ObserverState state = copy();
        state.setLatitude(latitude);
        state.setLongitude(longitude);
        // A null name is stored as "", and the place is marked saved.
        state.setLocationName(name == null ? "" : name);
        state.setSaved(true);
        publish(state);
    }

    public void setCoordinates(double latitude, double longitude) {
        // Clears any previous name.
        setNamedLocation(latitude, longitude, "");
    }

    public void setLocationWithAltitude(double latitude, double longitude, double altitude) {
        ObserverState state = copy();
        state.setLatitude(latitude);
        state.setLongitude(longitude);
        state.setAltitude(altitude);
        state.setLocationName("");
        state.setSaved(true);
        publish(state);
    }

    /** Back to "no location": the 1080 marker that ObserverState starts with. */
    public void clearLocation() {
        ObserverState state = copy();
        // Altitude and the saved flag are left as they are.
        state.setLatitude(1080.0);
        state.setLongitude(1080.0);
        state.setLocationName("");
        publish(state);
    }

    /** Keeps the instant and shows it in the new zone. */
    public void setTimeZone(TimeZone timeZone) {
        ObserverState state = copy();
        // Changing the zone keeps the instant: 12:00 UTC shown in a UTC+2 zone reads 14:00.
        state.getCalendar().setTimeZone(timeZone);
        publish(state);
    }

    /** A chosen date stops the live time. */
    public void setDate(GregorianCalendar date) {
        ObserverState state = copy();
        // Only the instant of date is taken; its zone is replaced by the state's.
        GregorianCalendar calendar = new GregorianCalendar(state.getTimeZone());
        calendar.setTimeInMillis(date.getTimeInMillis());
        state.setCalendar(calendar);
        state.setLive(false);
        publish(state);
    }

    public void useCurrentTime() {
        ObserverState state = copy();
        // Now, in the state's current zone.
        state.setCalendar(new GregorianCalendar(state.getTimeZone()));
        state.setLive(true);
        publish(state);
    }

    /** The current-time button and the 30 s refresh while live. */
    public void refresh() {
        // Same effect as useCurrentTime, switching back to live time.
        useCurrentTime();
    }
}
