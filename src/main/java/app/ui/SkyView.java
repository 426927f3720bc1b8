/*
 * Shows the sky on a translucent OpenGL ES 2.0 surface whose renderer is built here and handed the
 * overlay. Callers pass time and location through updateSunPosition and device orientation through
 * setDirection. setDirection turns the orientation into degrees, applies the heading offset and
 * screen rotation, and requests a frame; frames are drawn only on such requests.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.Surface;

import com.tallenor.sunlocator.app.ObserverState;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class SkyView extends GLSurfaceView {	    
    Paint paint = new Paint();     
    private final SolarMath renderer;
    Display display;
    ObserverState.SkyObject skyObject = ObserverState.SkyObject.Sun;
    ArrowOverlay overlay;
    
    ArrayList<Float> azimuthSamples = new ArrayList<Float>();
    ArrayList<Float> pitchSamples = new ArrayList<Float>();
    ArrayList<Float> rollSamples = new ArrayList<Float>();
    
    /**
     * Degrees added to every azimuth before it reaches the renderer.
     */
    float headingOffset;
    
    public SkyView(Context context, Display display, double horizontalViewAngle, double verticalViewAngle, ArrowOverlay overlay, float headingOffset) {
        super(context);
               
        this.display = display;
        this.overlay = overlay;     
        
        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        // Set transparent background for the view
        setEGLConfigChooser(8, 8, 8, 8, 16, 0); // RGBA + depth
        // The config above also asks for no stencil bits; its alpha channel together with this
        // translucent format lets what lies beneath the view show through.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        
        renderer = new SolarMath( context, horizontalViewAngle, verticalViewAngle, overlay );
        setRenderer( renderer );
        
        // Must follow setRenderer; in this mode updateSunPosition alone changes nothing on screen
        // until the next setDirection requests a frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        
        this.headingOffset = headingOffset;
    }
    
    private float[] getAverageOrientation() {
    	// Each list is averaged on its own, so the three may hold different numbers of samples.
    	int sampleCount = azimuthSamples.size();
    	float azimuthSum = 0;
    	for (float azimuth : azimuthSamples) {
    		azimuthSum += azimuth;
    	}
    	float azimuthAverage = azimuthSum / sampleCount;
    	
    	sampleCount = pitchSamples.size();
    	float pitchSum = 0;
    	for (float pitch : pitchSamples) {
    		pitchSum += pitch;
    	}
    	float pitchAverage = pitchSum / sampleCount;
    	
    	sampleCount = rollSamples.size();
    	float rollSum = 0;
    	for (float roll : rollSamples) {
    		rollSum += roll;
    	}
    	float rollAverage = rollSum / sampleCount;
    	
    	return new float[] { azimuthAverage, pitchAverage, rollAverage };
    }
    
    public void updateSunPosition(GregorianCalendar currentTime, double latitude, double longitude) {
    	renderer.update(currentTime, latitude, longitude);
    }
    
    public void setDirection(float[] orientation) {
    	float azimuth_degrees = 0;
    	float pitch_degrees = 0;
    	float roll_degrees = 0;

    	int rotation = display.getRotation();

    	azimuth_degrees = (float)Math.toDegrees(orientation[0]);
    	azimuth_degrees = azimuth_degrees + headingOffset;
    	// Only negative sums are wrapped, by a single addition of 360: a reading of -30 degrees
    	// with zero offset becomes 330.
    	if( azimuth_degrees < 0 ) {
    		azimuth_degrees = 360 + azimuth_degrees;
    	}
    	// An azimuth of exactly 180 is nudged to 180.1 before it reaches the renderer.
    	if(azimuth_degrees==180) {
    		azimuth_degrees = 180.1f;
    	}
    	pitch_degrees = (float)Math.toDegrees(orientation[1]);
    	pitch_degrees = -pitch_degrees;
    	
    	roll_degrees = (float)Math.toDegrees(orientation[2]);
    	// A 10 degree roll becomes 100 at ROTATION_90, 190 at ROTATION_180 and -80 at
    	// ROTATION_270.
    	switch(rotation) {
    	case Surface.ROTATION_0:
    		break;
    	case Surface.ROTATION_90:
    		roll_degrees = roll_degrees + 90;
    		break;
    	case Surface.ROTATION_180:
    		roll_degrees = roll_degrees + 180;
    		break;
    	case Surface.ROTATION_270:
    		roll_degrees = roll_degrees - 90;
    		break;
    	}

    	renderer.setAzimuth(azimuth_degrees);
    	renderer.setAltitude(pitch_degrees);
    	renderer.setTilt(roll_degrees);
    	
    	// Needed because this view renders only on request.
    	this.requestRender();
    }
    
    public void setSkyObject(ObserverState.SkyObject obj) {
    	skyObject = obj;
    	this.renderer.setBody(obj);
    }
}
