/*
 * Shows the device's live compass heading, roll and pitch on a calibration view. onCreate picks an
 * orientation source, preferring the rotation-vector one and falling back to the orientation one,
 * and closes with a toast when neither can be created. The source calls back onOrientationChanged,
 * which converts the readings to degrees, corrects the heading for screen rotation and passes all
 * three to the view. onResume and onPause start and stop the source.
 */
package com.tallenor.sunlocator.app.CompassCalibrationActivity;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;

import sensors.OrientationListener;
import sensors.OrientationSensor;
import sensors.RotationVectorSensor;
import sensors.SensorSource;

public class CompassCalibrationActivity extends AppCompatActivity implements OrientationListener {


    private SensorSource sensor;

    Display display;
    private CompassCalibrationView compassView;

    @Override
    public void onOrientationChanged() {
        float[] values = new float[3];

        // Read the current orientation from the sensor and update the view.

       int rotation =  this.display.getRotation();
       // The array is filled with three angles that are then converted with Math.toDegrees, so
       // they are read as radians.
       sensor.getOrientation(values, SensorManager.AXIS_X, SensorManager.AXIS_Y);
       float az = (float) Math.toDegrees(values[0]);
       // Pitch is negated so the view's clockwise dial turns the opposite way to the raw value.
       float pitch =   (float) Math.toDegrees(values[1]) * -1;
       float roll =      (float) Math.toDegrees(values[2]);
        // Compensate the azimuth for the display rotation
        switch(rotation){
            // The azimuth is shifted by the screen's turn so it follows the top edge as drawn.
            case Surface.ROTATION_90:
                az +=90;
                break;
            case Surface.ROTATION_180:
                az+=180;
                break;
            case Surface.ROTATION_270:
                az-=90;
                break;
        }
        // Only negative results are wrapped: with ROTATION_270 and a raw heading of 30, az becomes
        // -60 and then 300.
        if (az < 0 ){
            az +=360;
        }

        this.compassView.setOrientation(az,roll,pitch);
    }

    @Override
    public void onBackPressed() {
        // Asks for an interstitial ad on the screen being returned to before leaving.
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_calibration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        try {
            sensor = new RotationVectorSensor((SensorManager) getSystemService(SENSOR_SERVICE), this);
        } catch (SensorSource.SensorUnavailableException ex) {

            try {
                // Reached only when the rotation-vector source throws SensorUnavailableException.
                sensor = new OrientationSensor((SensorManager) getSystemService(SENSOR_SERVICE), this);
            } catch (SensorSource.SensorFallbackException ex2) {
                Toast.makeText(getApplicationContext(),getString(R.string.CameraCannotAccessCompass),Toast.LENGTH_LONG).show();

                finish();
            }
        }

        this.display = this.getWindowManager().getDefaultDisplay();

        this.compassView = findViewById(R.id.compasscalibrationview);

        AdsHelper.showInterstitialAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it makes the same ad request as the
            // system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and starting in onResume keeps the source running only while the screen is
        // in the foreground.
        this.sensor.stop();
    }



    @Override
    protected void onResume() {
        super.onResume();
        this.sensor.start();
    }


}
