/*
 * Mutable holder for an observer's position, altitude, calendar, chosen sky object, time mode and
 * the live and saved flags. The no-argument constructor starts live at the current time, with the
 * Sun and MinuteOfDay. The full constructor marks the state saved and not live, and replaces a
 * null calendar with the current time. The copy constructor clones the calendar so the two states
 * keep separate times. The four date formats are static and shared by every instance;
 * syncFormatTimeZones sets them all to this observer's zone.
 */
package com.tallenor.sunlocator.app;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ObserverState
{
    public enum SkyObject { Sun, Moon }

    /**
     * Shared by every instance and caller, so the zone last applied by syncFormatTimeZones holds
     * for everyone.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd-MMM");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public enum TimeMode {MinuteOfDay, DayOfYear }

    /**
     * The 1080.0 default lies outside any real coordinate range and stays until a setter or the
     * full constructor replaces it.
     */
    private double latitude=1080.0;
    private double longitude=1080.0;
    private String locationName="";
    private double altitude=500;
    private GregorianCalendar calendar=null;
    private boolean saved=false;
    private SkyObject skyObject=null;
    private TimeMode timeMode = null;
    private boolean live = false;

    public double getAltitude() {
        return altitude;
    }

    public TimeMode getTimeMode() {
        return timeMode;
    }

    /**
     * Returns the stored instance itself, so changing it changes this state.
     */
    public GregorianCalendar getCalendar() {
        return calendar;
    }

    public LatLng getLatLng()
    {
        // A new LatLng on each call. LatLng clamps latitude to ±90 and wraps longitude, so the
        // 1080.0 defaults come out as (90, 0).
        return new LatLng(latitude,longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public SkyObject getSkyObject() {
        return skyObject;
    }

    /**
     * Requires a calendar. Every constructor sets one, and only setCalendar(null) can clear it.
     */
    public TimeZone getTimeZone() {return calendar.getTimeZone(); }

    public boolean getLive()
    {
        return live;
    }

    public boolean getSaved() {
        return saved;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setTimeMode(TimeMode timeMode) {
        this.timeMode = timeMode;
    }

    public void setLive(boolean live)
    {
        this.live = live;
    }

    public void setCalendar(GregorianCalendar calendar) {
        this.calendar = calendar;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSkyObject(SkyObject skyObject) {
        this.skyObject = skyObject;
    }

    /**
     * Same non-null calendar precondition as getTimeZone. Because the formats are static, this
     * changes their zone for every other instance too.
     */
    public void syncFormatTimeZones()
    {
        dateFormat.setTimeZone(calendar.getTimeZone());
        shortDateFormat.setTimeZone(calendar.getTimeZone());
        dateTimeFormat.setTimeZone(calendar.getTimeZone());
        timeFormat.setTimeZone(calendar.getTimeZone());
    }

    public ObserverState()
    {
        calendar= new GregorianCalendar();
        live = true;
        skyObject = SkyObject.Sun;
        timeMode = TimeMode.MinuteOfDay;
    }

    public ObserverState(double latitude,double longitude,double altitude,GregorianCalendar calendar,SkyObject skyObject,TimeMode timeMode)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = "";
        this.altitude = altitude;
        this.saved = true;
        this.calendar = calendar;
        this.live = false;
        this.skyObject = skyObject;
        this.timeMode = timeMode;

        // Checked after assignment, so passing null yields the current time rather than a null
        // calendar.
        if (getCalendar()==null)
        {
            setCalendar(new GregorianCalendar());
        }
    }

    public ObserverState(ObserverState other)
    {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.locationName = other.locationName;
        this.altitude = other.altitude;
        this.saved = other.saved;
        // Cloned so that moving this state's time leaves the source untouched; other's calendar
        // must be non-null.
        this.calendar = (GregorianCalendar)other.calendar.clone();
        this.skyObject = other.skyObject;
        this.timeMode = other.timeMode;
        this.live = other.live;
    }
}
