/*
 * Draws a tilted perspective map of the ground around the observer, showing the selected body's
 * rise and set bearings, its current direction, the shadow it casts, its path over the day and its
 * hourly positions. update() compares the new settings with the stored ones and returns early when
 * nothing changed. When the date, location or body changed, it calls recompute(), which fills the
 * shared fields (sunPos, the rise and set times and positions, hourlyPos, sunPath) through
 * computePosition. onDraw reads those fields and projects each point with toPixel, or with
 * horizontalToPixel for sky positions, then adds the view centre and offsetX/offsetY.
 */
package com.tallenor.sunlocator.app.MapActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.calendar.HorizontalPosition;
import app.calendar.DeltaTime;
import app.calendar.MoonPosition;
import app.calendar.MoonPosition.MoonCoords;
import app.calendar.MoonPosition.MoonRiseSet;
import app.calendar.SunPosition;
import app.calendar.SunRiseSet;

import com.tallenor.sunlocator.app.ObserverState;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MapDrawView extends View {
    /**
     * Formats the rise and set labels as 24-hour hours:minutes; update switches its time zone to
     * the stored calendar's zone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Holds a point in pixels; toPixel fills it with offsets from the view centre, which callers
     * shift by half the view size plus the offsets before drawing.
     */
    public class PixelPoint {
        float pixelX;
        float pixelY;

        public PixelPoint(float x, float y){
            pixelX = x;
            pixelY = y;
        }
    }

    /**
     * Scales the shadow length in onDraw and sets the height of the upper ring of the drawn block;
     * 0.5 until update supplies a value.
     */
    float extent = .5f;
    /**
     * Tilt angle in degrees passed to every toPixel call; it affects only the projection, while
     * the astronomy uses location.latitude.
     */
    float latitude = -1;
    /**
     * Subtracted from each azimuth for the horizon, rise and set lines, current position, path and
     * hourly dots; the grid block is drawn with 0 instead, so it does not turn with this value.
     */
    float azimuthOffset = -1;
    float headingOffset = -1;
    /**
     * Null until the first update, and cal.equals(null) is false, so the first update always
     * recomputes the whole day.
     */
    GregorianCalendar calendar = null;
    LatLng location = null;

    /**
     * Selects whether sun or moon formulas and colours are used; the sun-named fields below hold
     * moon values when this is Moon.
     */
    ObserverState.SkyObject body;

    /**
     * Current position of the selected body, or null before the first recompute.
     */
    HorizontalPosition sunPos = null;
    ArrayList<HorizontalPosition> sunPath = null;

    /**
     * A null time means the event was not found for this day; the matching position is only read
     * while its time is non-null, so a stale position left from an earlier day is never drawn.
     */
    GregorianCalendar sunsetTime = null;
    HorizontalPosition sunsetPos = null;
    GregorianCalendar sunriseTime = null;
    HorizontalPosition sunrisePos = null;

    /**
     * One slot per hour of the day; a slot is null when the computed altitude at that hour is zero
     * or below.
     */
    HorizontalPosition[] hourlyPos = new HorizontalPosition[24];
    /**
     * Pixel shift added to every drawn point; setOffset does not invalidate, so a new offset
     * appears at the next draw.
     */
    protected int offsetX = 0;
    protected int offsetY = 0;

    Paint horizonPaint;
    Paint gridPaint;
    Paint gridFillPaint;
    Paint sunsetLinePaint;
    Paint sunriseLinePaint;
    Paint hourLabelPaint;
    Paint timeLabelPaint;
    Paint moonPathPaint;
    Paint sunPathPaint;
    Paint sunDotPaint;
    Paint moonDotPaint;
    Paint sunMarkerPaint;
    Paint moonMarkerPaint;
    Paint shadowPaint;
    Paint sunLinePaint;

    public MapDrawView(Context context, AttributeSet attrs){
        super(context, attrs);
        horizonPaint = new Paint();
        horizonPaint.setStrokeWidth(5);
        horizonPaint.setColor(Color.BLACK);
        horizonPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.DKGRAY);
        gridPaint.setStyle(Paint.Style.STROKE);

        gridFillPaint = new Paint();
        gridFillPaint.setColor(Color.LTGRAY);
        gridFillPaint.setStyle(Paint.Style.FILL);

        sunsetLinePaint = new Paint();
        sunsetLinePaint.setStrokeWidth(3);
        sunsetLinePaint.setColor(Color.BLUE);
        sunsetLinePaint.setStyle(Paint.Style.STROKE);

        sunriseLinePaint = new Paint();
        sunriseLinePaint.setStrokeWidth(3);
        sunriseLinePaint.setColor(Color.RED);
        sunriseLinePaint.setStyle(Paint.Style.STROKE);

        // Text sizes are given in dp and multiplied by screen density, e.g. 12 at density 2.0
        // gives 24 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        hourLabelPaint = new Paint();
        hourLabelPaint.setStrokeWidth(3);
        hourLabelPaint.setColor(Color.BLACK);
        hourLabelPaint.setStyle(Paint.Style.FILL);

        hourLabelPaint.setTextSize((int) (12.0f * scale));

        timeLabelPaint = new Paint();
        timeLabelPaint.setStrokeWidth(3);
        timeLabelPaint.setColor(Color.BLACK);
        timeLabelPaint.setStyle(Paint.Style.FILL);
        timeLabelPaint.setTextSize((int) (18.0f * scale));

        moonPathPaint = new Paint();
        moonPathPaint.setStrokeWidth(3);
        moonPathPaint.setColor(Color.rgb(76, 156, 255));
        moonPathPaint.setStyle(Paint.Style.STROKE);

        sunPathPaint = new Paint();
        sunPathPaint.setStrokeWidth(3);
        sunPathPaint.setColor(Color.rgb(238, 153, 0));
        sunPathPaint.setStyle(Paint.Style.STROKE);

        sunDotPaint = new Paint();
        sunDotPaint.setColor(Color.rgb(255, 238, 132));
        sunDotPaint.setStyle(Paint.Style.FILL);

        moonDotPaint = new Paint();
        moonDotPaint.setColor(Color.rgb(188, 214, 255));
        moonDotPaint.setStyle(Paint.Style.FILL);

        sunMarkerPaint = new Paint();
        sunMarkerPaint.setStrokeWidth(5);
        sunMarkerPaint.setColor(Color.rgb(238, 153, 0));
        sunMarkerPaint.setStyle(Paint.Style.STROKE);

        moonMarkerPaint = new Paint();
        moonMarkerPaint.setStrokeWidth(5);
        moonMarkerPaint.setColor(Color.rgb(76, 156, 255));
        moonMarkerPaint.setStyle(Paint.Style.STROKE);

        // No stroke width here; onDraw sets it to 2.5% of the drawing size before each shadow is
        // drawn.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.argb(150, 0, 0, 0));
        shadowPaint.setStyle(Paint.Style.STROKE);

        sunLinePaint = new Paint();
        sunLinePaint.setStrokeWidth(2);
        sunLinePaint.setColor(Color.GRAY);
        sunLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The Sun branch stores 90 minus the altitude that SunPosition.compute returns, while the Moon
     * branch passes the altitude through unchanged. Every later altitude test in this class works
     * on these stored values. Any other body value gives null.
     */
    private HorizontalPosition computePosition(GregorianCalendar calendar, double latitude, double longitude, ObserverState.SkyObject body){
        // Returns the position of the sun or the moon at the requested date and time
        if (body == ObserverState.SkyObject.Sun){
            double deltaT = DeltaTime.estimate(calendar);
            HorizontalPosition sunPos = SunPosition.compute(calendar, latitude, longitude, deltaT);
            return new HorizontalPosition(sunPos.getAzimuth(), 90 -sunPos.getAltitude());
        }else if (body == ObserverState.SkyObject.Moon){
            MoonCoords moonPos = MoonPosition.compute(calendar, latitude, longitude, 100);
            return new HorizontalPosition(moonPos.azimuth, moonPos.altitude);
        }

        return null;
    }

    /**
     * With wholeDay false, only the current position is refreshed and the rise, set, hourly and
     * path fields from the previous call stay as they are. Callers must have set calendar,
     * location and body first.
     */
    private void recompute(boolean wholeDay){

        //now
        sunPos = computePosition(calendar, location.latitude, location.longitude, body);

        if (wholeDay){
            if (body == ObserverState.SkyObject.Sun){
                //Sunrise, Sunset
                GregorianCalendar[] allTimes = SunRiseSet.computeTimes(calendar, location.latitude, location.longitude, DeltaTime.estimate(calendar));
                // Index 0 is taken as the rise time and index 2 as the set time; index 1 is not
                // used here.
                sunsetTime = allTimes[2];
                sunriseTime = allTimes[0];
            }else if (body == ObserverState.SkyObject.Moon){
                MoonRiseSet allTimes = MoonPosition.computeRiseSet(calendar, location.latitude, location.longitude, 100);
                if (allTimes.hasRise == true)
                    sunriseTime = allTimes.riseTime;
                else
                    sunriseTime = null;
                if (allTimes.hasSet == true)
                    sunsetTime = allTimes.setTime;
                else
                    sunsetTime = null;
            }

            if (sunriseTime != null){
                sunrisePos = this.computePosition(sunriseTime, location.latitude, location.longitude, body);
            }
            if (sunsetTime != null){
                sunsetPos = this.computePosition(sunsetTime, location.latitude, location.longitude, body);
            }

            //Hourly
            GregorianCalendar base = (GregorianCalendar)calendar.clone();
            base.set(Calendar.MINUTE,0);
            for (int a=0; a<24; a++){
                base.set(Calendar.HOUR_OF_DAY,a);
                HorizontalPosition hp = this.computePosition(base, location.latitude, location.longitude, body);
                if (hp.getAltitude()<=0){
                    hourlyPos[a] = null;
                }else{
                    hourlyPos[a] = hp;
                }
            }

            //Path over the day
            sunPath = new ArrayList<HorizontalPosition>();
            if ((sunriseTime != null) && (sunsetTime != null)) {
                // Normal case: samples every 30 minutes from rise until past set, then appends the
                // exact set point. Rise 06:10 and set 18:20 give samples 06:10 through 18:10 (25
                // points), then the loop stops at 18:40, then 18:20 is added.
                if (sunriseTime.getTimeInMillis() < sunsetTime.getTimeInMillis()) {
                    GregorianCalendar cal = (GregorianCalendar) sunriseTime.clone();
                    while (true) {
                        HorizontalPosition dot = this.computePosition(cal, location.latitude, location.longitude, body);
                        sunPath.add(dot);
                        cal.add(Calendar.MINUTE, 30);
                        if (cal.getTimeInMillis() > sunsetTime.getTimeInMillis()) {
                            break;
                        }
                    }
                    HorizontalPosition dot = this.computePosition(sunsetTime, location.latitude, location.longitude, body);
                    sunPath.add(dot);
                } else {// Sets before it rises: follow the path into the next day
                    GregorianCalendar cal = (GregorianCalendar) sunriseTime.clone();
                    GregorianCalendar later = (GregorianCalendar) sunsetTime.clone();
                    later.add(Calendar.DAY_OF_YEAR, 1);
                    while (true) {
                        HorizontalPosition dot = this.computePosition(cal, location.latitude, location.longitude, body);
                        sunPath.add(dot);
                        cal.add(Calendar.MINUTE, 30);
                        if (cal.getTimeInMillis() > later.getTimeInMillis()) {
                            break;
                        }
                    }
                    HorizontalPosition dot = this.computePosition(later, location.latitude, location.longitude, body);
                    sunPath.add(dot);
                }
            } else {
                // Only a rise: walks forward at most 48 half-hour steps (24 hours) and stops at
                // the first sample that is not at or above zero.
                if (sunriseTime != null) {
                    GregorianCalendar cal = (GregorianCalendar) sunriseTime.clone();
                    for (int i = 0; i < 60 * 24; i += 30) {
                        HorizontalPosition dot = this.computePosition(cal, location.latitude, location.longitude, body);
                        // Written as a negation, so a NaN altitude also ends the walk.
                        if (!(dot.getAltitude() >= 0)) {
                            break;
                        }
                        sunPath.add(dot);
                        cal.add(Calendar.MINUTE, 30);
                    }
                } else if (sunsetTime != null) {
                    // Only a set: walks backward in time from the set, so the list runs from set
                    // towards earlier times. That order is fine for drawing a line.
                    GregorianCalendar cal = (GregorianCalendar) sunsetTime.clone();
                    for (int i = 0; i < 60 * 24; i += 30) {
                        HorizontalPosition dot = this.computePosition(cal, location.latitude, location.longitude, body);
                        if (!(dot.getAltitude() >= 0)) {
                            break;
                        }
                        sunPath.add(dot);
                        cal.add(Calendar.MINUTE, -30);
                    }
                } else if (sunsetTime == null && sunriseTime == null){//Neither rises nor sets on this day
                    GregorianCalendar cal = (GregorianCalendar)calendar.clone();
                    for (int i=0; i<60*24; i+=30) {
                        HorizontalPosition dot = this.computePosition(cal, location.latitude, location.longitude, body);
                        if (dot.getAltitude() >= 0) {
                            sunPath.add(dot);
                        }
                        cal.add(Calendar.MINUTE, 30);
                    }
                }
            }
        }
    }

    /**
     * Returns offsets from the view centre, not absolute pixels; callers add half the width and
     * height plus offsetX and offsetY. Azimuth equal to launchPointAzi maps along mapX. height is
     * the height of the viewing point and lat tilts the view.
     */
    private PixelPoint toPixel(float azi, float distance, float height, float lat, float displaysize, float launchPointAzi){
        //height as a dimensionless measure

        if (distance > 5){
            // Caps the distance at 5 so long shadows from low angles stay on the map.
            distance = 5;//limit the distance from the centre
        }

        float radius = displaysize / 2.f;

        // Java's % keeps the sign of the dividend, so azimuth 10 with launchPointAzi 40 gives -30.
        // cos and sin accept negative angles, so no wrap to 0..360 is needed.
        float relativeAzimuth = (azi - launchPointAzi) % 360;//azimuth relative to the view's rotation

        /*Vector math*/
        //Distance to point on map - starting at centre
        double azim = Math.toRadians(relativeAzimuth);// Map
        // mapX runs along the launchPointAzi direction and mapY across it, in units of distance.
        double mapX = Math.cos(azim) * distance;// Map
        double mapY = Math.sin(azim) * distance;// Map

        //Viewer position
        double latRad = Math.toRadians(lat);
        // The tilt angle is split into vertical and horizontal parts of the viewing direction.
        double heightVect = Math.sin(latRad);
        double toNorthVect = Math.cos(latRad);
        float eyeHeight = height;//height of the viewing point above ground
        // Caps the point's height at 6 units.
        if (eyeHeight >= 6.0)
            eyeHeight = 6f;

        // Wrt to vertical
        double beta = Math.atan(mapY / Math.sqrt(toNorthVect * toNorthVect * 10 * 10 + heightVect * heightVect * 10 * 10 + mapX * heightVect * 10 + mapX * mapX));

        // Wrt to horizontal
        double rotationRad = Math.PI / 2.d - Math.atan((toNorthVect * 10. - (double)eyeHeight) / (heightVect * 10. + mapX)) - latRad;

        // Example at tilt 90, relative azimuth 90, distance 1, height 0: mapX is 0 and mapY is 1,
        // beta is atan(1/10), and screenX comes out at about radius, i.e. the right edge of the
        // drawing circle.
        float screenX = (float)(Math.tan(beta) * radius*10.0);
        float screenY = (float)(Math.tan(-1*rotationRad) * radius*10.0);

        // Angles near 90 degrees make tan grow without bound, so both coordinates are clamped to
        // ±4000 pixels.
        if (screenX > 4000)
            screenX = 4000;
        else if (screenX < -4000)
            screenX = -4000;

        if (screenY > 4000)
            screenY = 4000;
        else if (screenY < -4000)
            screenY = -4000;

        return new PixelPoint(screenX, screenY);
    }

    /**
     * Maps a sky position onto the map: cos(altitude) becomes the distance from the centre and
     * sin(altitude) the height. Altitude 0 lands on the horizon ring at distance 1, and altitude
     * 60 gives distance 0.5 and height about 0.87.
     */
    private PixelPoint horizontalToPixel(HorizontalPosition pos, float latitude, float displaysize, float launchPointAzi){
        float cosAlt = (float)Math.cos(Math.toRadians(pos.getAltitude()));
        float sinAlt = (float)Math.sin(Math.toRadians(pos.getAltitude()));
        return toPixel((float)pos.getAzimuth(), cosAlt, sinAlt, latitude, displaysize, launchPointAzi);

    }

    public void update(float latitude, float azimuthOffset, float headingOffset, GregorianCalendar cal, LatLng location, ObserverState.SkyObject body, float extent){
        // Stores a clone, so later changes the caller makes to its calendar neither alter the
        // stored one nor hide a change from the equals check.
        cal = (GregorianCalendar)cal.clone();
        boolean linkedRedraw = false;
        boolean redraw = false;
        // Starts true; only a new time on the same calendar day and year with an unchanged
        // location and body clears it.
        boolean wholeDay = true;

        if (this.latitude != latitude)
            redraw = true;
        if (this.azimuthOffset != azimuthOffset)
            redraw = true;
        if (this.headingOffset != headingOffset)
            redraw = true;
        // Any change of time, even within the same minute, marks the linked data for recompute.
        if (!cal.equals(calendar)) {
            redraw = true;
            linkedRedraw = true;
            if (calendar != null) {
                // Same day and year means rise, set, hourly points and path are kept; only the
                // current position is recomputed, unless the location or the body changes below.
                if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && cal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    wholeDay = false;//Same day: only the current position is recomputed
                }
            }
        }
        // The location argument must be non-null. The stored value is null before the first call,
        // and equals(null) is false, so the first call counts as a change.
        if (!location.equals(this.location)) {
            redraw = true;
            linkedRedraw = true;
            wholeDay = true;
        }
        if (!body.equals(this.body)) {
            redraw = true;
            linkedRedraw = true;
            wholeDay = true;
        }
        // Extent, tilt and the two offsets only change drawing, so they set redraw without
        // linkedRedraw and skip recompute.
        if (this.extent != extent)
            redraw = true;

        if (redraw == false)
            return;// Only redraw if needed

        this.latitude = latitude;
        this.azimuthOffset = azimuthOffset;
        this.headingOffset = headingOffset;
        this.calendar = cal;
        this.location = location;
        this.body = body;
        this.extent = extent;

        // Rise and set labels are printed in the calendar's own time zone instead of the device
        // default.
        timeFormat.setTimeZone(calendar.getTimeZone());

        if (linkedRedraw == true)
            recompute(wholeDay);

        // Schedules onDraw; nothing is drawn inside update itself.
        this.invalidate();
    }

    public void setOffset(int x, int y){
        offsetX = x;
        offsetY = y;
    }

    /**
     * pixelX stays the centre-relative offset of the unit-distance point at relative azimuth 90.
     * pixelY is replaced by the absolute vertical centre plus offsetY.
     */
    public PixelPoint getUnitPx(){
        // Number of pixels in the size of the graph
        int x = this.getWidth();
        int y = this.getHeight();
        // Same drawing size as onDraw, so the returned unit matches what is drawn.
        int displaysize = Math.min(x, y) - 20;
        PixelPoint ps = toPixel(90, 1, 0, latitude, displaysize, 0);
        ps.pixelY = y/2 + this.offsetY;
        return ps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Screen size
        int x = this.getWidth();
        int y = this.getHeight();
        // Uses the smaller side minus 20 px, leaving a 10 px margin on each side of the drawing
        // circle.
        int displaysize = Math.min(x, y)-20;

        // Draw horizon
        Path horizonPath = new Path();
        // The horizon is the ground ring at distance 1, height 0, sampled every 5 degrees (72
        // points) and closed back to 0.
        PixelPoint horizonPoint = toPixel(0, 1, 0, latitude, displaysize, azimuthOffset);
        horizonPath.moveTo(horizonPoint.pixelX + (x / 2) + this.offsetX, horizonPoint.pixelY + (y / 2) + this.offsetY);
        for (int a=0; a<360; a+=5){
            horizonPoint = toPixel(a, 1, 0, latitude, displaysize, azimuthOffset);
            horizonPath.lineTo(horizonPoint.pixelX + (x / 2) + this.offsetX, horizonPoint.pixelY + (y / 2) + this.offsetY);
        }
        horizonPath.close();
        canvas.drawPath(horizonPath, horizonPaint);

        //Sunrise
        if (sunriseTime != null) {
            HorizontalPosition hp = sunrisePos;
            // Rise direction drawn on the ground ring from the view centre, using only the rise
            // azimuth.
            PixelPoint px = toPixel((float)hp.getAzimuth(), 1, 0, latitude, displaysize, azimuthOffset);
            canvas.drawLine(x / 2 + this.offsetX, y / 2 + this.offsetY, px.pixelX + (x / 2) + this.offsetX, px.pixelY + (y / 2) + this.offsetY, sunriseLinePaint);
            // The nudge tests compare centre-relative coordinates with half the drawing size,
            // moving the label 100 px left or 20 px up when it would run past the right or bottom
            // edge.
            if (px.pixelX> (displaysize/2) -100)
                px.pixelX -= 100;
            if (px.pixelY> (displaysize/2) -20)
                px.pixelY -= 20;
            canvas.drawText(timeFormat.format(sunriseTime.getTime()),px.pixelX + (x / 2) + this.offsetX, px.pixelY + (y / 2) + this.offsetY,timeLabelPaint);
        }

        //Sunset
        if (sunsetTime != null) {
            HorizontalPosition hp = sunsetPos;
            // Same ground-ring projection and label nudge as the rise line, with the set paint.
            PixelPoint px = toPixel((float)hp.getAzimuth(), 1.f, 0, latitude, displaysize, azimuthOffset);
            canvas.drawLine(x / 2 + this.offsetX, y / 2 + this.offsetY, px.pixelX + (x / 2) + this.offsetX, px.pixelY + (y / 2) + this.offsetY, sunsetLinePaint);
            if (px.pixelX> (displaysize/2) -100)
                px.pixelX -= 100;
            if (px.pixelY> (displaysize/2) -20)
                px.pixelY -= 20;

            canvas.drawText(timeFormat.format(sunsetTime.getTime()),px.pixelX + (x / 2) + this.offsetX, px.pixelY + (y / 2) + this.offsetY,timeLabelPaint);

        }

        //Current direction, and the shadow while above the horizon
        if (sunPos != null){
            // The direction line is drawn whatever the altitude; the shadow follows only while the
            // stored altitude is above zero.
            PixelPoint px = toPixel((float)sunPos.getAzimuth(), 1, 0, latitude, displaysize, azimuthOffset);
            canvas.drawLine(x/2 + this.offsetX, y/2 + this.offsetY, px.pixelX + (x / 2) + this.offsetX, px.pixelY + (y / 2) + this.offsetY, sunLinePaint);
            if (sunPos.getAltitude() > 0) {
                shadowPaint.setStrokeWidth(displaysize * 0.025f);
                System.out.println("___");
                System.out.println("sunAzi: " + sunPos.getAzimuth());
                // The shadow points opposite the body, e.g. azimuth 300 gives (300+180)%360 = 120.
                float shadowOffset = (float)((sunPos.getAzimuth() + 180) % 360);
                System.out.println("shadowAzi: "+shadowOffset);
                // Length is extent divided by tan(altitude): altitude 45 with extent 0.5 gives
                // 0.5, and altitude 10 gives about 2.84. Low altitudes are capped at 5 by toPixel.
                float shadowLength = (float) (1.f / Math.tan(Math.toRadians(sunPos.getAltitude())) * extent);
                System.out.println("shadowLength: " + shadowLength);
                px = toPixel(shadowOffset, shadowLength, 0, latitude, displaysize, azimuthOffset);
                System.out.println("X/Y: "+px.pixelX+"/"+px.pixelY);
                canvas.drawLine(x / 2 + this.offsetX, y / 2 + this.offsetY, px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, shadowPaint);
            }
        }

        // Block side: half ring from 90 to 270 degrees at ground level, then back along the same
        // azimuths at height extent. launchPointAzi is 0, so it does not rotate with
        // azimuthOffset.
        Path regions = new Path();
        PixelPoint point = toPixel(90, 0.025f,0,latitude, displaysize, 0);
        regions.moveTo(point.pixelX + (x / 2) + this.offsetX, point.pixelY + (y / 2) + this.offsetY);
        for (int a=90; a<=270; a+=10){
            point = toPixel((float)a, 0.025f,0,latitude, displaysize, 0);
            regions.lineTo(point.pixelX + x / 2 + this.offsetX, point.pixelY + y / 2 + this.offsetY);
        }

        point = toPixel(270, 0.025f, extent,latitude, displaysize, 0);
        regions.lineTo(point.pixelX + x / 2 + this.offsetX, point.pixelY + y / 2 + this.offsetY);
        for (int a=270; a>=90; a-=10){
            point = toPixel((float)a, 0.025f, extent, latitude, displaysize, 0);
            regions.lineTo(point.pixelX + x / 2 + this.offsetX, point.pixelY + y / 2 + this.offsetY);
        }
        regions.close();


        // Block top: a full ring at height extent with the same small radius.
        Path regionsT = new Path();
        point = toPixel(0, 0.025f,extent,latitude, displaysize, 0);
        regionsT.moveTo(point.pixelX + (x / 2) + this.offsetX, point.pixelY + (y / 2) + this.offsetY);
        for (int a=0; a<=360; a+=10){
            point = toPixel((float)a, 0.025f,extent,latitude, displaysize, 0);
            regionsT.lineTo(point.pixelX + x / 2 + this.offsetX, point.pixelY + y / 2 + this.offsetY);
        }
        regionsT.close();

        // Outline first, then fill; the fill covers the inner half of the stroke. The top is drawn
        // after the side so it sits over it.
        canvas.drawPath(regions, gridPaint);
        canvas.drawPath(regions, gridFillPaint);
        canvas.drawPath(regionsT, gridPaint);
        canvas.drawPath(regionsT, gridFillPaint);

        //Sun path
        if ((sunPath != null) && (sunPath.size() > 0)){
            Path sunPathMap = new Path();
            PixelPoint sunPx = horizontalToPixel(sunPath.get(0), latitude, displaysize, azimuthOffset);
            sunPathMap.moveTo(sunPx.pixelX + x / 2 + this.offsetX, sunPx.pixelY + y / 2 + this.offsetY);
            for (int i=1; i<sunPath.size(); i++){
                sunPx = horizontalToPixel(sunPath.get(i), latitude, displaysize, azimuthOffset);
                sunPathMap.lineTo(sunPx.pixelX + x / 2 + this.offsetX, sunPx.pixelY + y / 2 + this.offsetY);
            }
            if (body == ObserverState.SkyObject.Moon) {
                canvas.drawPath(sunPathMap, moonPathPaint);
            }else if (body == ObserverState.SkyObject.Sun){
                canvas.drawPath(sunPathMap, sunPathPaint);
            }
        }

        //Sun hourly
        for (int i=0; i<24; i++) {
            HorizontalPosition hp = this.hourlyPos[i];
            if (hp != null) {
                PixelPoint px = horizontalToPixel(hp, latitude, displaysize, azimuthOffset);
                if (body == ObserverState.SkyObject.Sun) {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 10, sunDotPaint);
                }else if (body == ObserverState.SkyObject.Moon) {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 10, moonDotPaint);
                }
                // Converts the hour to a 12-hour label: 0 gives 12am, 12 gives 12pm, 13 gives 1pm.
                // Text starts 10 px left of and 5 px below the dot centre.
                canvas.drawText((i%12==0?12:i%12)+""+(i<12?"am":"pm"), px.pixelX +x/2 -10 + this.offsetX, px.pixelY + y/2+5 + this.offsetY, hourLabelPaint);
            }
        }

        //sun view
        if (sunPos != null) {
            PixelPoint px;
            boolean under = false;
            if (sunPos.getAltitude() < 0){
                under = true;//beneath horizon
            }

            // Below the horizon the body is pinned to the ground ring at its azimuth as a small
            // ring; above it is projected by altitude as a filled dot with an outline of radius
            // 25.
            if (under){
                px = toPixel((float)sunPos.getAzimuth(), 1.f, 0, latitude, displaysize, azimuthOffset);
            }else{
                px = horizontalToPixel(sunPos, latitude, displaysize, azimuthOffset);
            }
            if (body == ObserverState.SkyObject.Sun) {
                if (under) {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 10, sunMarkerPaint);
                } else {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 25, sunDotPaint);
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 25, sunMarkerPaint);
                }
            }else if (body == ObserverState.SkyObject.Moon) {
                if (under) {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 10, moonMarkerPaint);
                } else {
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 25, moonDotPaint);
                    canvas.drawCircle(px.pixelX + x / 2 + this.offsetX, px.pixelY + y / 2 + this.offsetY, 25, moonMarkerPaint);
                }
            }
        }
    }
}
