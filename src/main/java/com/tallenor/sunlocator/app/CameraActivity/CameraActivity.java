/*
 * Shows the first back camera that opens, with a SkyView and an ArrowOverlay drawn on top, for an
 * observer built from the starting intent's extras. The sky drawing is refreshed from two sources:
 * compass callbacks (onOrientationChanged, throttled) and time changes from SunNavigationView
 * (onTimeChanged). onPause stops the compass and releases the camera, and onResume restarts both,
 * putting a fresh preview back at the bottom. A screenshot captures the three layers separately:
 * two asynchronous PixelCopy requests, each on its own HandlerThread, and one synchronous draw.
 * onPartCaptured collects them under the activity's lock. The call that completes the set composes
 * them into a PNG in the cache and opens it through a FileProvider URI.
 */
package com.tallenor.sunlocator.app.CameraActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.GeomagneticField;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.PixelCopy;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.app.MoonPhaseBitmap;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunNavigationView;
import com.tallenor.sunlocator.moon.R;

import app.calendar.MoonPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.ui.ArrowOverlay;
import app.ui.CameraPreview;
import app.ui.SensorHelper;
import app.ui.SkyView;

import sensors.OrientationListener;
import sensors.OrientationSensor;
import sensors.RotationVectorSensor;
import sensors.SensorSource;

/**
 * Stacks the camera preview, SkyView and ArrowOverlay in one frame. The sky drawing follows the
 * observer's time and the device orientation.
 */
public class CameraActivity extends AppCompatActivity implements OrientationListener, SunNavigationView.SunNavigationListener {

    private Camera camera;
    private SkyView skyView;
    private ArrowOverlay overlayView;
    private CameraPreview cameraPreview;
    Display display;
    FrameLayout cameraFrame;

    ImageButton screenshotButton;
    ImageButton skyObjectButton;

    TextView moonPhaseText;
    ImageView moonPhaseImage;

    TextView timeView;

    /**
     * Layer bitmaps indexed by previewIndex, skyIndex and overlayIndex. A fresh three-slot array
     * replaces it at the start of every capture and after any failed one.
     */
    Bitmap[] captures;

    private int cameraId = 0;
    private SensorSource compass;

    /**
     * Set by openCamera and passed to SkyView once in onCreate; a later reopen in onResume updates
     * these fields but not the SkyView already built.
     */
    double verticalViewAngle = -1;
    double horizontalViewAngle = -1;

    SunNavigationView navigationView;

    /**
     * Built in onCreate from the intent extras and shared with the navigation view through setup.
     */
    ObserverState observer = null;


    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    SimpleDateFormat fileDateFormat = new SimpleDateFormat("dd-MMM-yyyy-HH:mm");

    SensorHelper sensorListener;

    /**
     * Time of the last accepted orientation redraw, used for the 50 ms throttle.
     */
    long lastDrawTime = 0;

    // Indices of the screenshot layers.
    private final int previewIndex = 0;
    private final int skyIndex = 1;
    private final int overlayIndex = 2;

    /**
     * One flag per layer, changed only while holding this activity's lock together with captures.
     * The composite is built only when all three are true.
     */
    boolean[] captureReady = new boolean[3];

    @Override
    public void onTimeChanged()
    {
        // SunNavigationView calls this after the observer's time changes; label, sun position,
        // render and moon phase are all refreshed.
        updateViews();
    }

    @Override
    public void onOrientationChanged()
    {
        // Redraw at most once every 50 ms.
        if (System.currentTimeMillis()-lastDrawTime<50)
            return;

        // Stamped before drawing, so the 50 ms window is counted from the start of this redraw.
        lastDrawTime = System.currentTimeMillis();
        if (skyView!=null)
        {
            // Sun position is recomputed on every accepted orientation event, not only on time
            // changes; observer is already set here because onCreate builds it before the compass
            // exists.
            skyView.updateSunPosition(observer.getCalendar(), observer.getLatitude(), observer.getLongitude());
            float[] orientation = new float[3];
            // Fills a new three-element array with the orientation remapped on AXIS_X and AXIS_Z,
            // which SkyView takes as its viewing direction.
            compass.getOrientation(orientation, SensorManager.AXIS_X, SensorManager.AXIS_Z);
            skyView.setDirection(orientation);
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the interstitial to the next activity before this one closes; premium users get
        // none.
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // The starting intent must carry extras including a skyObject string. Missing latitude,
        // longitude or altitude read as 0.0.
        Bundle extras = getIntent().getExtras();

        // A null date extra becomes the current time inside ObserverState's constructor. Sun is
        // only a starting value; the skyObject extra decides the real choice further down.
        observer = new ObserverState(
                extras.getDouble("latitude"),
                extras.getDouble("longitude"),
                extras.getDouble("altitude",0.0),
                (GregorianCalendar)getIntent().getSerializableExtra("date"),
                ObserverState.SkyObject.Sun,
                ObserverState.TimeMode.MinuteOfDay);

        // The time label is formatted in the observer's time zone, not the device's.
        dateFormat.setTimeZone(observer.getCalendar().getTimeZone());

        display = getWindowManager().getDefaultDisplay();

        // Must run before SkyView is created, because openCamera fills the view angles SkyView
        // receives.
        camera = openCamera();

        cameraFrame = findViewById(R.id.cameraFrame);
        timeView = findViewById(R.id.timeView);
        moonPhaseImage = findViewById(R.id.moonPhaseImage);
        moonPhaseText = findViewById(R.id.skyObjectChoiceText);
        skyObjectButton = findViewById(R.id.skyObjectChoice);

        screenshotButton = findViewById(R.id.screenshotButton);
        navigationView = findViewById(R.id.sunnavigationview);

        cameraPreview = new CameraPreview(this, camera,cameraId);
        overlayView = new ArrowOverlay(this, display);

        // Declination is computed for the observer's position but at the current clock time, not
        // the observer's date.
        GeomagneticField gmf = new GeomagneticField((float)observer.getLatitude(),(float)observer.getLongitude(),(float)observer.getAltitude(),System.currentTimeMillis());

        skyView = new SkyView(this, display, horizontalViewAngle, verticalViewAngle,overlayView,gmf.getDeclination());
        skyView.updateSunPosition(observer.getCalendar(), observer.getLatitude(), observer.getLongitude());

        // Registers this activity as the listener, so time changes come back through
        // onTimeChanged.
        navigationView.setup(this,observer,true);

        timeView.setText(getTimeLabel());

        skyObjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (observer.getSkyObject() == ObserverState.SkyObject.Moon) {
                    selectSkyObject(ObserverState.SkyObject.Sun);
                } else {
                    selectSkyObject(ObserverState.SkyObject.Moon);
                }
            }
        });
        screenshotButton.setOnClickListener(this::onScreenshotClicked);
        // The sun/moon toggle is hidden, so the choice made from the skyObject extra stays fixed
        // on this screen.
        skyObjectButton.setVisibility(View.INVISIBLE);

        // The order of adding sets the stacking: preview at the bottom, sky view in the middle,
        // overlay on top.
        cameraFrame.addView(cameraPreview);
        cameraFrame.addView(skyView);
        cameraFrame.addView(overlayView);
        // Raises the sky view's surface above the camera preview's surface while keeping it below
        // the window.
        skyView.setZOrderMediaOverlay(true);

        try {
            // Prefers the rotation-vector sensor. If that throws SensorUnavailableException, the
            // orientation sensor is tried; if that also fails, a toast is shown and the activity
            // finishes.
            compass = new RotationVectorSensor((SensorManager)getSystemService(SENSOR_SERVICE),this);
        } catch(SensorSource.SensorUnavailableException exception) {
            try {
                compass = new OrientationSensor((SensorManager) getSystemService(SENSOR_SERVICE), this);
            } catch (SensorSource.SensorFallbackException exception2) {
                Toast.makeText(getApplicationContext(), getString(R.string.CameraCannotAccessCompass), Toast.LENGTH_LONG).show();
                finish();
            }
        }

        // A case-insensitive "Sun" selects the Sun; any other string selects the Moon.
        if (extras.getString("skyObject").equalsIgnoreCase("Sun"))
        {
            this.selectSkyObject(ObserverState.SkyObject.Sun);
        }
        else
        {
            this.selectSkyObject(ObserverState.SkyObject.Moon);
        }

        sensorListener = new SensorHelper();
        // Shown here and dismissed in onDestroy.
        sensorListener.show(this);

        AdsHelper.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        sensorListener.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks and frees the camera so other apps can use it while this screen
        // is paused.
        compass.stop();
        releaseCamera();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        compass.start();
        // onPause released the camera: open it again under a new preview at the bottom.
        if (camera == null && cameraPreview != null) {
            camera = openCamera();
            // The old preview holds the released camera, so it is replaced rather than reused.
            // Index 0 keeps the new one under the sky and overlay views.
            cameraFrame.removeView(cameraPreview);
            cameraPreview = new CameraPreview(this, camera, cameraId);
            cameraFrame.addView(cameraPreview, 0);
        }
    }

    protected void updateViews()
    {
        showTime(getTimeLabel());
        skyView.updateSunPosition(observer.getCalendar(),observer.getLatitude(),observer.getLongitude());
        // Redraws the sky view now instead of waiting for the next orientation event.
        skyView.requestRender();
        updateMoonPhase();
    }

    private void releaseCamera()
    {
        if (camera != null) {
            camera.release();        // release the camera for other applications
            camera = null;
        }
    }

    public Camera openCamera()
    {
        Camera c = null;

        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // Opening failures are ignored. The first back camera that opens is used; if none opens,
        // this returns null and the view angles stay at -1.
        for (int i=0;i<numCameras;++i)
        {
            Camera.getCameraInfo(i,info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                try
                {
                    c = Camera.open(i);
                    Camera.Parameters params = c.getParameters();
                    verticalViewAngle = params.getVerticalViewAngle();
                    horizontalViewAngle = params.getHorizontalViewAngle();
                    cameraId = i;
                    break;
                }
                catch(RuntimeException e)
                {
                }
            }
        }

        return c;
    }

    protected String getTimeLabel()
    {
        TimeZone zone = observer.getCalendar().getTimeZone();
        // The short zone name follows daylight time at the observer's instant, so a summer date in
        // a zone with daylight saving shows the summer abbreviation.
        String zoneName = zone.getDisplayName(zone.inDaylightTime(observer.getCalendar().getTime()),TimeZone.SHORT);
        String time = dateFormat.format(observer.getCalendar().getTime());
        // Two lines: date and time first, zone name below.
        return time + "\n" + zoneName;
    }

    protected void showTime(String time)
    {
        timeView.setText(time);
    }

    private void onScreenshotClicked(View v)
    {
        captureScreenshot();
    }

    public void showScreenshotError(int code, int part)
    {
        Toast.makeText(this,getString(R.string.screenshot_error),Toast.LENGTH_LONG).show();
    }

    /**
     * Called once per layer: from the two PixelCopy handler threads and from the thread running
     * captureScreenshot. Being synchronized, only the call that sets the last of the three flags
     * builds the composite.
     */
    public synchronized void onPartCaptured(Bitmap result,int part)
    {
        captures[part] = result;
        captureReady[part] = true;

        if (captureReady[previewIndex] && captureReady[skyIndex] && captureReady[overlayIndex])
        {
            try
            {
                // The preview's size defines the output. The sky and overlay bitmaps are scaled
                // into the same rectangle; for example, a 1080x1920 sky bitmap over a 1080x1920
                // preview maps one to one.
                int captureWidth = captures[previewIndex].getWidth();
                int captureHeight = captures[previewIndex].getHeight();

                Bitmap fullCapture = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(fullCapture);
                canvas.drawBitmap(captures[previewIndex], new Rect(0, 0, captureWidth, captureHeight), new Rect(0, 0, captureWidth, captureHeight), null);
                canvas.drawBitmap(captures[skyIndex], new Rect(0, 0, captures[skyIndex].getWidth(), captures[skyIndex].getHeight()), new Rect(0, 0, captureWidth, captureHeight), null);
                canvas.drawBitmap(captures[overlayIndex], new Rect(0, 0, captures[overlayIndex].getWidth(), captures[overlayIndex].getHeight()), new Rect(0, 0, captureWidth, captureHeight), null);


                // Draw the time label on top.
                timeView.layout(timeView.getLeft(), timeView.getTop(), timeView.getRight(), timeView.getBottom());
                timeView.draw(canvas);

                // Draw the watermark graphic.
                Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.screenshot_watermark);
                Rect source = null;
                // The watermark fills a fixed 416x100 box at the bottom-right, and the null source
                // rectangle scales the whole graphic into it. On a 1080x1920 capture the box is
                // (664,1820)-(1080,1920).
                Rect dest = new Rect(captureWidth - 416, captureHeight - 100, captureWidth, captureHeight);
                canvas.drawBitmap(watermarkBitmap, source, dest, null);

                // A fixed name under the cache directory, so each screenshot overwrites the
                // previous one.
                File imagePath = new File(getCacheDir(), "images");

                imagePath.mkdirs();
                File file = new File(imagePath, "shared_image.png");
                FileOutputStream outputStream = new FileOutputStream(file);
                // The PNG format is lossless and ignores the quality argument.
                fullCapture.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
                outputStream.close();

                // The authority is the package name plus ".sunlocatorfileprovider". getUriForFile
                // throws if that provider does not cover this path, which lands in the catch
                // below.
                Uri fileURI = FileProvider.getUriForFile(CameraActivity.this, getApplicationContext().getPackageName() + ".sunlocatorfileprovider", file);

                Intent intentShareFile = new Intent(Intent.ACTION_VIEW);
                intentShareFile.setDataAndType(fileURI,"image/png");
                // Lets the app that handles ACTION_VIEW read the cached file through the content
                // URI.
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The premium status refresh and the purchase flow start before the image viewer
                // opens.
                AdsHelper.refreshStatus();
                AdsHelper.startPurchaseFlow(this);

                startActivity(intentShareFile);

            }
            catch (Exception e)
            {
                // Clears every slot and flag so the next capture starts from an empty set.
                captures = new Bitmap[3];
                captureReady[previewIndex] = captureReady[skyIndex] = captureReady[overlayIndex] = false;
                showScreenshotError(0, 0);
            }
        }
    }

    /**
     * Resets the capture state under the lock before any part can arrive. Two copies then start
     * asynchronously and the overlay is drawn on the calling thread; the part that finishes last
     * triggers composition.
     */
    public void captureScreenshot()
    {
        try
        {
            synchronized (this) {
                captures = new Bitmap[3];
                captureReady[previewIndex] = captureReady[skyIndex] = captureReady[overlayIndex] = false;
            }

            // createBitmap throws for a zero width or height, for example before layout, and the
            // catch below reports it.
            final Bitmap previewBitmap = Bitmap.createBitmap(cameraPreview.getWidth(), cameraPreview.getHeight(), Bitmap.Config.ARGB_8888);

            HandlerThread handlerThread = new HandlerThread(CameraActivity.class.getSimpleName());
            handlerThread.start();

            // The camera preview and the sky view are copied with PixelCopy;
            // the overlay view is drawn onto a canvas.
            PixelCopy.request(cameraPreview, previewBitmap, (result) -> onPixelCopyResult(previewBitmap,handlerThread,result), new Handler(handlerThread.getLooper()));

            // Capture the Sky view.
            final Bitmap skyBitmap = Bitmap.createBitmap(skyView.getWidth(), skyView.getHeight(), Bitmap.Config.ARGB_8888);
            HandlerThread skyThread = new HandlerThread(CameraActivity.class.getSimpleName());
            skyThread.start();

            PixelCopy.request(skyView, skyBitmap, new PixelCopy.OnPixelCopyFinishedListener()
            {
                @Override
                public void onPixelCopyFinished(int result) {
                    if (result==PixelCopy.SUCCESS)
                        onPartCaptured(skyBitmap,skyIndex);
                    else
                        showScreenshotError(result, skyIndex);
                    // Ends this request's thread once its pending messages are handled; each
                    // capture starts new threads.
                    skyThread.quitSafely();
                }
            }, new Handler(skyThread.getLooper()));

            // Capture the overlay.
            final Bitmap overlayBitmap = Bitmap.createBitmap(overlayView.getWidth(), overlayView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(overlayBitmap);

            // The overlay is laid out at its current bounds and drawn straight into a bitmap,
            // since it needs no PixelCopy.
            overlayView.layout(overlayView.getLeft(), overlayView.getTop(), overlayView.getRight(), overlayView.getBottom());
            overlayView.draw(c);
            onPartCaptured(overlayBitmap,overlayIndex);
        }
        catch (Exception e)
        {
            synchronized (this) {
                captures = new Bitmap[3];
                // Same reset as after a failed compose, taken under the lock because copy
                // callbacks may still be running.
                captureReady[previewIndex] = captureReady[skyIndex] = captureReady[overlayIndex] = false;
            }
            showScreenshotError(0, 0);
        }
    }

    /**
     * The preview counterpart of the sky view's listener. It stores the bitmap or reports the
     * error, then stops its thread either way.
     */
    private void onPixelCopyResult(Bitmap previewBitmap, HandlerThread handlerThread, int copyResult)
    {
        if (copyResult == PixelCopy.SUCCESS) {
            onPartCaptured(previewBitmap,previewIndex);
        } else {
            showScreenshotError(copyResult, previewIndex);
        }
        handlerThread.quitSafely();
    }

    protected void updateMoonPhase()
    {
        // Update the moon phase and bitmap
        if (observer.getSkyObject()== ObserverState.SkyObject.Moon && observer.getCalendar()!=null)
        {
            MoonPosition.MoonCoords moonCoords = MoonPosition.compute(
                    observer.getCalendar(),
                    observer.getLatitude(),
                    observer.getLongitude(), 100.0);
            // phase is signed. Its magnitude becomes a rounded percentage and its sign picks the
            // label: for example, -0.37 gives "37% (" followed by the waning string.
            String s = getString(R.string.TagMoonPhase) + ": " + String.format("%.0f",Math.abs(moonCoords.phase)*100.0) + "% (";
            s += moonCoords.phase < 0 ? getString(R.string.MoonWaning) : getString(R.string.MoonWaxing);
            s += ")";
            moonPhaseText.setText(s);
            moonPhaseImage.setImageBitmap(MoonPhaseBitmap.createPhaseBitmap(this,moonCoords.phase,observer.getLatitude(),100));
        }
    }

    private void selectSkyObject(ObserverState.SkyObject object )
    {
        if (object == ObserverState.SkyObject.Moon)
        {
            skyObjectButton.setImageResource(R.drawable.icon_moon);
            // The observer's sky object must be set before updateMoonPhase, which checks it and
            // otherwise leaves the text empty.
            observer.setSkyObject(object);
            skyView.setSkyObject(object);
            moonPhaseText.setVisibility(View.VISIBLE);
            updateMoonPhase();
        }
        else
        if (object == ObserverState.SkyObject.Sun)
        {
            skyObjectButton.setImageResource(R.drawable.icon_sun);
            observer.setSkyObject(object);
            skyView.setSkyObject(object);
            // The phase text and image are cleared and hidden so no stale moon data remains for
            // the Sun.
            moonPhaseText.setText("");
            moonPhaseText.setVisibility(View.GONE);
            moonPhaseImage.setImageResource(android.R.color.transparent);
        }

        // Both branches end with a render so the sky view shows the new object right away.
        skyView.requestRender();
    }
}
