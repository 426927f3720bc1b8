/*
 * Shows a rendered day and night image for an observer's position and time, redrawn whenever the
 * navigation view changes the time. onCreate builds the observer state from intent extras and
 * wires up the navigation view, and refresh updates the time label and starts a background render.
 * Only one render runs at a time: while loading is set, refresh records the latest time in
 * pendingDate, and the finishing task starts one more render for it.
 */
package com.tallenor.sunlocator.app.DayNightActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunNavigationView;
import com.tallenor.sunlocator.moon.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import daynight.DayNightRenderer;

public class DayNightActivity extends AppCompatActivity implements SunNavigationView.SunNavigationListener{
    SunNavigationView sunNavigationView;
    TextView timeView;
    DayNightRenderer renderer;
    PhotoView dayNightImage;
    DayImageTask imageTask;
    boolean loading = false;
    GregorianCalendar pendingDate = null;
    ObserverState observer = null;
    /**
     * Day, short month name, year and 24-hour time; onCreate sets its time zone to the observer's.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night);
        this.renderer = new DayNightRenderer(getApplicationContext());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Altitude falls back to 0.0 when that extra is absent, and the date extra is cast to
        // GregorianCalendar.
        observer = new ObserverState(
                       extras.getDouble("latitude"),
                       extras.getDouble("longitude"),
                       extras.getDouble("altitude",0.0),
                       (GregorianCalendar) getIntent().getSerializableExtra("date"),
                       ObserverState.SkyObject.Sun,
                       ObserverState.TimeMode.MinuteOfDay
                );

        dateFormat.setTimeZone(observer.getCalendar().getTimeZone());
        timeView = findViewById(R.id.timeView);

        this.dayNightImage = findViewById(R.id.daynightimage);

        sunNavigationView = findViewById(R.id.sunnavigationview);
        sunNavigationView.setup(this,observer,false);

        refresh();
        AdsHelper.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the render in progress before the renderer it uses is released.
        imageTask.cancel(true);
        renderer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onBackPressed();
    }

    protected void refresh()
    {
        setTimeLabel(this.formatTimeLabel());

        if(loading)
        {
            // Further changes during a render just overwrite this reference, so only the newest
            // time is rendered once the current task ends.
            this.pendingDate = this.observer.getCalendar();
        }
        else {
            imageTask = new DayImageTask();
            // A copy, so later time changes on the UI thread do not reach the running render.
            imageTask.execute((GregorianCalendar) this.observer.getCalendar().clone());
        }
    }

    protected String formatTimeLabel()
    {
        // The zone label uses the daylight-saving short name when the shown instant falls in
        // daylight time.
        boolean inDst = observer.getCalendar().getTimeZone().inDaylightTime(observer.getCalendar().getTime());
        String tzLabel = observer.getCalendar().getTimeZone().getDisplayName(inDst, TimeZone.SHORT);
        return dateFormat.format(observer.getCalendar().getTime()) + "\n" + tzLabel;
    }

    protected void setTimeLabel(String timeString)
    {
        timeView.setText(timeString);
    }

    @Override
    public void onTimeChanged() {
        this.refresh();
    }

    protected class DayImageTask extends AsyncTask<GregorianCalendar, Integer, Integer> {
        Bitmap bitmap;
        @Override
        protected Integer doInBackground(GregorianCalendar... calendars) {
            GregorianCalendar calendar = calendars[0];
            // The image goes to the bitmap field; the returned value is always null and unused.
            bitmap = renderer.render(calendar);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work starts, so refresh sees loading as
            // true from this point on.
            loading = true;
        }

        @Override
        protected void onProgressUpdate(Integer... state) {
        }

        @Override
        protected void onPostExecute(Integer value) {

            Matrix m = new Matrix();
            // Saving and restoring the support matrix carries the current zoom and pan over to the
            // new bitmap.
            dayNightImage.getSuppMatrix( m );

            dayNightImage.setImageBitmap(bitmap);

            dayNightImage.setSuppMatrix( m );

            // Clearing loading and then consuming pendingDate starts at most one follow-up render,
            // cloned so later time changes on the UI thread do not reach it.
            loading = false;

            if(pendingDate != null)
            {
                imageTask = new DayImageTask();
                imageTask.execute((GregorianCalendar) pendingDate.clone());
                pendingDate = null;
            }
        }

    }

}
