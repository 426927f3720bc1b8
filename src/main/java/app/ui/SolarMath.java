/*
 * Renders an OpenGL sky around an observer at the origin and guides the user toward the selected
 * Sun or Moon. update computes the body's horizontal position, stores it as a point on a sphere of
 * radius RADIUS, refreshes the path renderers when the day or year changes, and sets the overlay's
 * direction arrows. The setters store the view direction and tilt, which onDrawFrame turns into a
 * look-at view multiplied by the projection from onSurfaceChanged. onSurfaceCreated must run
 * before onDrawFrame, because it creates the grid, markers, rings, horizon and paths drawn there.
 * Each frame also projects compass points and degree ticks to pixels and passes them to the
 * overlay as labels.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.util.GregorianCalendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.calendar.DeltaTime;
import app.calendar.HorizontalPosition;
import app.calendar.MoonPosition;
import app.calendar.SunPosition;
import app.sunpath.DayPathRenderer;
import app.sunpath.Grid;
import app.sunpath.Horizon;
import app.sunpath.Marker;
import app.sunpath.Ring;
import app.sunpath.SunPathRenderer;
import app.sunpath.YearPathRenderer;
import com.tallenor.sunlocator.app.ObserverState;

public class SolarMath implements GLSurfaceView.Renderer {

    Context context;

    /**
     * Starts as Sun, so update works before setBody is ever called.
     */
    ObserverState.SkyObject selectedBody = ObserverState.SkyObject.Sun;

    /**
     * Receives the four arrow flags from update and the text labels from each frame, then is
     * refreshed at the end of onDrawFrame.
     */
    ArrowOverlay overlay;

    /**
     * Every point from sphericalToCartesian lies on a sphere of this radius, which sits between
     * the near plane 1 and the far plane 25.
     */
    private static float RADIUS = 10.0f;

    private Marker[] azimuthMarkers;
    private Ring[] altitudeRings;
    private Grid ground;
    private Horizon horizon;
    private DayPathRenderer dayPath;
    private SunPathRenderer sunPath;
    private YearPathRenderer yearPath;

    /**
     * Field of view in degrees; onSurfaceChanged halves each one and takes the tangent.
     */
    private double fovHorizontal;
    private double fovVertical;



    /**
     * The view matrix is rebuilt every frame and multiplied by the projection into mvpMatrix. The
     * projection is written only in onSurfaceChanged.
     */
    private final float[] mvpMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    /**
     * Surface size in pixels, used by project to scale normalised coordinates.
     */
    int viewWidth = 0;
    int viewHeight = 0;


    /**
     * View direction and roll in degrees, written by the setters and read in update and
     * onDrawFrame.
     */
    private float azimuth = 0.0f;
    private float altitude = 0.0f;
    private float tilt = 0.0f;

    /**
     * Cartesian position of the body on the RADIUS sphere; it stays at the origin until update
     * runs.
     */
    private float[] bodyPosition = new float[3];
    /**
     * Chooses the horizon colour band in onDrawFrame.
     */
    float bodyAltitude;
    GregorianCalendar calendar = null;
    double latitude;
    double longitude;

    public SolarMath(Context context, double fovHorizontal, double fovVertical, ArrowOverlay overlay) {
        super();

        this.context = context;
        this.overlay = overlay;
        this.fovHorizontal = fovHorizontal;
        this.fovVertical = fovVertical;
    }

    /**
     * Signed shortest angle from a1 to a2, positive when a2 lies at higher azimuth. For a1 350 and
     * a2 10, diff is -340, absDiff 340 folds to 20, and diff in [-360, -180] keeps the sign
     * positive, giving 20. For a1 10 and a2 350, diff is 340, folds to 20 and is negated, giving
     * -20.
     */
    private float angleDiff(float a1, float a2) {
        float diff;
        diff = a2 - a1;
        float absDiff = Math.abs(diff) % 360.0f;
        if(absDiff > 180.0f) {
            absDiff = 360.0f - absDiff;
        }
        absDiff *= (diff >= 0 && diff <= 180 || diff <= -180 && diff >= -360) ? 1.0f : -1.0f;
        return absDiff;
    }

    /**
     * Returns null for any body other than Sun and Moon. For the Sun, the altitude passed on is 90
     * minus the zenith angle SunPosition returns.
     */
    public static HorizontalPosition computePosition(GregorianCalendar cal, double lat, double lon, ObserverState.SkyObject body) {
        if(body == ObserverState.SkyObject.Sun) {
            HorizontalPosition position = SunPosition.compute(cal, lat, lon, DeltaTime.estimate(cal));
            return new HorizontalPosition(position.getAzimuth(), 90.0 - position.getAltitude());
        } else if(body == ObserverState.SkyObject.Moon) {
            MoonPosition.MoonCoords moon = MoonPosition.compute(cal, lat, lon, 100.0);
            return new HorizontalPosition(moon.azimuth, moon.altitude);
        }
        return null;
    }

    /**
     * Creates, sources and compiles a shader and returns its handle, so it must run on a thread
     * with a current GL context, such as inside the renderer callbacks.
     */
    public static int compileShader(int shaderType, String shaderCode) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Azimuth 0 maps to +x and azimuth 90 to -y, with z up. For example, (90, 0) gives about (0,
     * -10, 0), and any altitude of 90 gives (0, 0, 10).
     */
    public static float[] sphericalToCartesian(float azimuthDegrees, float altitudeDegrees) {
        float azimuthRadians = (float) Math.toRadians(azimuthDegrees);
        float altitudeRadians = (float) Math.toRadians(altitudeDegrees);
        return new float[]{
           /* x */ (float)Math.cos(azimuthRadians) * (float)Math.cos(altitudeRadians) * RADIUS,
           /* y */ (float)Math.sin(azimuthRadians) * -1.0f * (float)Math.cos(altitudeRadians) * RADIUS,
           /* z */ (float)Math.sin(altitudeRadians) * RADIUS
        };
    }

    /**
     * Same axis mapping as sphericalToCartesian but with length 1, which setLookAtM uses as the
     * look and up directions.
     */
    public static float[] unitVector(float azimuthDegrees, float altitudeDegrees) {
        float azimuthRadians = (float) Math.toRadians(azimuthDegrees);
        float altitudeRadians = (float) Math.toRadians(altitudeDegrees);
        return new float[] {
           /* x */ (float)Math.cos(azimuthRadians) * (float)Math.cos(altitudeRadians),
           /* y */ (float)Math.sin(azimuthRadians) * -1.0f * (float)Math.cos(altitudeRadians),
           /* z */ (float)Math.sin(altitudeRadians)
        };
    }

    /**
     * w is 0, so the matrix translation is ignored. The camera sits at the origin, so only
     * rotation and projection matter. The clip coordinates are divided by w.
     */
    private ScreenPoint project(float[] mvpMatrix, float[] point) {
        float[] vector = new float[]{point[0], point[1], point[2], 0};
        float[] result = new float[4];
        Matrix.multiplyMV(result, 0, mvpMatrix, 0, vector, 0);
        // Normalised x in [-1, 1] maps linearly onto [0, viewWidth]; for example, 0 lands at
        // viewWidth/2. Both values stay 0 until onSurfaceChanged runs.
        int x = (int)Math.round((result[0] / result[3] + 1.0f) / 2.0 * viewWidth);
        // y is flipped so that +1 is the top row (0) and -1 is the bottom (viewHeight).
        int y = (int)Math.round((-1.0 * result[1] / result[3] + 1.0) / 2.0 * viewHeight);
        // Positive w means the point is in front of the camera; points behind it would give
        // mirrored coordinates, so they are flagged invisible.
        boolean visible = result[3] > 0;
        return new ScreenPoint(visible,x,y);
    }

    protected void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    protected void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    protected void setTilt(float tilt) { this.tilt = tilt; }

    /**
     * Points every existing path renderer at the new body with a fixed date. The next update then
     * sees a different day or year and recomputes each path for the real date.
     */
    public void setBody(ObserverState.SkyObject body) {
        selectedBody = body;
        GregorianCalendar d = new GregorianCalendar();
        d.set(2000, 9, 9);
        if(dayPath != null) {
            dayPath.updateDate(d);
            dayPath.setBody(selectedBody);
        }
        if(yearPath != null) {
            yearPath.updateDate(d);
            yearPath.setBody(selectedBody);
        }
        if(sunPath != null) {
            sunPath.updateDate(d);
            sunPath.setBody(selectedBody);
        }
    }

    public void update(GregorianCalendar cal, double lat, double lon) {
        // Throws if position is null, which happens when selectedBody is neither Sun nor Moon.
        HorizontalPosition position = computePosition(cal, lat, lon, selectedBody);
        // Date and coordinates are kept so that a later onSurfaceCreated can build path renderers
        // for this location.
        calendar = cal;
        latitude = lat;
        longitude = lon;
        bodyAltitude = (float)position.getAltitude();
        bodyPosition = sphericalToCartesian((float)position.getAzimuth(), bodyAltitude);

        // Each renderer is recomputed only when its period changes: the day path per day, the
        // other two per year.
        if(dayPath != null && !dayPath.isSameDay(calendar)) {
            dayPath.updateDate(calendar);
        }
        if(yearPath != null && !yearPath.isSameYear(calendar)) {
            yearPath.updateDate(calendar);
        }
        if(sunPath != null && !sunPath.isSameYear(calendar)) {
            sunPath.updateDate(calendar);
        }

        // Left arrow when the body lies more than 15 degrees toward lower azimuth than the view.
        // For example, view 30 and body 0 give -30.
        if(angleDiff(azimuth, (float) position.getAzimuth()) < -15) {
            overlay.setLeftArrow(true);
        } else {
            overlay.setLeftArrow(false);
        }

        // Right arrow when the body lies more than 15 degrees toward higher azimuth; within 15
        // degrees either way, both arrows are off.
        if(angleDiff(azimuth, (float) position.getAzimuth()) > 15) {
            overlay.setRightArrow(true);
        } else {
            overlay.setRightArrow(false);
        }

        // Altitude uses the same rule: down below -15 and up above 15.
        if(angleDiff(altitude, (float)position.getAltitude()) < -15) {
            overlay.setDownArrow(true);
        } else {
            overlay.setDownArrow(false);
        }

        if(angleDiff(altitude, (float)position.getAltitude()) > 15) {
            overlay.setUpArrow(true);
        } else {
            overlay.setUpArrow(false);
        }
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The camera sits at the origin and looks along the unit vector of the current azimuth and
        // altitude.
        float[] lookCenter = SolarMath.unitVector(azimuth, altitude);
        // Tilt leans the up vector away from the zenith by its magnitude. At tilt 0, upAngle is
        // 90, so up is (0, 0, 1) whatever the azimuth.
        float upAngle;
        if(tilt < 0) {
            upAngle = 90.0f + tilt;
        } else {
            upAngle = 90.0f - tilt;
        }

        // The up vector leans toward a quarter turn to the side: azimuth + 90 for positive tilt
        // and azimuth - 90 for negative. For example, azimuth 300 with tilt 20 gives 390, which
        // wraps to 30 with upAngle 70.
        float upAzimuth;
        if(tilt < 0) {
            upAzimuth = azimuth - 90.0f;
        } else {
            upAzimuth = azimuth + 90.0f;
        }
        if(upAzimuth < 0.0f) {
            upAzimuth += 360.0f;
        }
        if(upAzimuth > 360.0f) {
            upAzimuth -= 360.0f;
        }

        float[] lookUp = SolarMath.unitVector(upAzimuth, upAngle);

        Matrix.setLookAtM(viewMatrix, 0, 0, 0, 0, lookCenter[0], lookCenter[1], lookCenter[2], lookUp[0], lookUp[1], lookUp[2]);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // Draw shapes
        ground.draw(mvpMatrix);
        // There are 18 markers and 8 rings, matching the array sizes set in onSurfaceCreated.
        azimuthMarkers[0].draw(mvpMatrix);
        azimuthMarkers[1].draw(mvpMatrix);
        azimuthMarkers[2].draw(mvpMatrix);
        azimuthMarkers[3].draw(mvpMatrix);
        azimuthMarkers[4].draw(mvpMatrix);
        azimuthMarkers[5].draw(mvpMatrix);
        azimuthMarkers[6].draw(mvpMatrix);
        azimuthMarkers[7].draw(mvpMatrix);
        azimuthMarkers[8].draw(mvpMatrix);
        azimuthMarkers[9].draw(mvpMatrix);
        azimuthMarkers[10].draw(mvpMatrix);
        azimuthMarkers[11].draw(mvpMatrix);
        azimuthMarkers[12].draw(mvpMatrix);
        azimuthMarkers[13].draw(mvpMatrix);
        azimuthMarkers[14].draw(mvpMatrix);
        azimuthMarkers[15].draw(mvpMatrix);
        azimuthMarkers[16].draw(mvpMatrix);
        azimuthMarkers[17].draw(mvpMatrix);
        altitudeRings[0].draw(mvpMatrix);
        altitudeRings[1].draw(mvpMatrix);
        altitudeRings[2].draw(mvpMatrix);
        altitudeRings[3].draw(mvpMatrix);
        altitudeRings[4].draw(mvpMatrix);
        altitudeRings[5].draw(mvpMatrix);
        altitudeRings[6].draw(mvpMatrix);
        altitudeRings[7].draw(mvpMatrix);
        if(dayPath != null) {
            dayPath.draw(mvpMatrix);
        }
        if(yearPath != null) {
            yearPath.draw(mvpMatrix);
        }
        if(sunPath != null) {
            sunPath.draw(mvpMatrix);
        }

        // translateM writes into a new matrix, so mvpMatrix stays unchanged for the label
        // projection that follows.
        float[] mvpMatrixForHorizon = new float[16];
        Matrix.translateM(mvpMatrixForHorizon, 0, mvpMatrix, 0, bodyPosition[0], bodyPosition[1], bodyPosition[2]);

        float[] dayColor = new float[]{1.0f, 0.929687500f, 0.515625000f, 1.0f};
        float[] twilightColor = new float[]{1.0f, 0.3671875000f, 0.156250f, 1.0f};
        float[] nightColor = new float[]{0.60546875000f, 0.566406250f, 0.550781250f, 1.0f};

        // For bodies other than the Sun, twilightColor and nightColor are equal, so the two lower
        // altitude bands look the same.
        if(selectedBody != ObserverState.SkyObject.Sun) {
            dayColor = new float[]{0.734375000f, 0.835937500f, 1.0f, 1.0f};
            twilightColor = new float[]{0.703125000f, 0.703125000f, 0.859375000f, 1.0f};
            nightColor = new float[]{0.703125000f, 0.703125000f, 0.859375000f, 1.0f};
        }
        // The colour band depends on the body's altitude in degrees: below -6, then below -0.833,
        // then everything else.
        if(bodyAltitude < -6.0f) {
            horizon.draw(mvpMatrixForHorizon, nightColor);
        } else if(bodyAltitude < -0.833f) {
            horizon.draw(mvpMatrixForHorizon, twilightColor);
        } else {
            horizon.draw(mvpMatrixForHorizon, dayColor);
        }

        // The x offset of -10 shifts each label left of the projected point.
        ScreenPoint pt = project(mvpMatrix, SolarMath.sphericalToCartesian(0, 0));
        if(pt.isVisible()) {
            overlay.addLabel("N", Color.RED, 50, pt.getX()-10, pt.getY());
        }

        pt = project(mvpMatrix, SolarMath.sphericalToCartesian(180, 0));
        if(pt.isVisible()) {
            overlay.addLabel("S", Color.RED, 50, pt.getX()-10, pt.getY());
        }

        pt = project(mvpMatrix, SolarMath.sphericalToCartesian(90, 0));
        if(pt.isVisible()) {
            overlay.addLabel("E", Color.RED, 50, pt.getX() - 10, pt.getY());
        }

        pt = project(mvpMatrix, SolarMath.sphericalToCartesian(270, 0));
        if(pt.isVisible()) {
            overlay.addLabel("W", Color.RED, 50, pt.getX()-10, pt.getY());
        }

        // Ticks every 10 degrees of azimuth on the horizon; multiples of 90 are skipped because
        // they already carry N, E, S or W.
        for(int az = 10; az < 360; az += 10) {
            pt = project(mvpMatrix, SolarMath.sphericalToCartesian(az, 0));
            if(pt.isVisible() && az%90 != 0) {
                overlay.addLabel((az) + "°", Color.RED, 30, pt.getX() - 10, pt.getY());
            }
        }

        // Altitude labels run up the 0 and 180 azimuth meridians. 90 is skipped on the second
        // because both meridians meet at the zenith, which would draw the label twice.
        for(int alt = 10; alt < 100; alt += 10) {
            pt = project(mvpMatrix, SolarMath.sphericalToCartesian(0, alt));
            if(pt.isVisible()) {
                overlay.addLabel((alt) + "°", Color.WHITE, 30, pt.getX(), pt.getY());
            }
            pt = project(mvpMatrix, SolarMath.sphericalToCartesian(180, alt));
            if(pt.isVisible() && alt != 90) {
                overlay.addLabel((alt) + "°", Color.WHITE, 30, pt.getX(), pt.getY());
            }
        }

        // The overlay is refreshed once per frame, after every label for that frame has been
        // added.
        overlay.refresh();
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        viewHeight = height;
        viewWidth = width;
        // The viewport and the stored size must match so that project converts to the same pixels
        // GL draws.
        GLES20.glViewport(0, 0, width, height);

        // Half-extents of the near plane at distance 1; for example, a 90 degree field gives
        // tan(45) = 1. Far is 25, which lies beyond RADIUS 10.
        float ratioV = (float) Math.tan(Math.toRadians(fovVertical / 2.0));
        float ratioH = (float) Math.tan(Math.toRadians(fovHorizontal / 2.0));
        int orientation = context.getResources().getConfiguration().orientation;
        // In landscape the horizontal field spans the x axis. In portrait the two are swapped, so
        // the horizontal field is applied to the screen's vertical axis.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Matrix.frustumM(projectionMatrix, 0, -ratioH, ratioH, -ratioV, ratioV, 1, 25);
        } else {
            Matrix.frustumM(projectionMatrix, 0, -ratioV, ratioV, -ratioH, ratioH, 1, 25);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 0);
        // Markers start at azimuths 0 through 170 in steps of 10; entries 0 and 9 (0 and 90
        // degrees) get a different colour from the rest.
        azimuthMarkers = new Marker[18];
        azimuthMarkers[0] = new Marker(0, new float[]{0.0f, 1.0f, 0.0f, 1.0f});
        azimuthMarkers[1] = new Marker(10, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[2] = new Marker(20, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[3] = new Marker(30, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[4] = new Marker(40, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[5] = new Marker(50, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[6] = new Marker(60, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[7] = new Marker(70, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[8] = new Marker(80, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[9] = new Marker(90, new float[]{0.0f, 0.0f, 1.0f, 1.0f});
        azimuthMarkers[10] = new Marker(100, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[11] = new Marker(110, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[12] = new Marker(120, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[13] = new Marker(130, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[14] = new Marker(140, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[15] = new Marker(150, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[16] = new Marker(160, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        azimuthMarkers[17] = new Marker(170, new float[]{1.0f, 0.0f, 0.0f, 1.0f});
        // Rings are at altitudes 10 through 80 in steps of 10, all in the same grey.
        altitudeRings = new Ring[8];
        altitudeRings[0] = new Ring(10, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[1] = new Ring(20, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[2] = new Ring(30, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[3] = new Ring(40, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[4] = new Ring(50, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[5] = new Ring(60, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[6] = new Ring(70, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        altitudeRings[7] = new Ring(80, new float[]{0.8f, 0.8f, 0.8f, 1.0f});
        ground = new Grid();
        horizon = new Horizon(3, 0.5f);
        // Paths start from a fixed date; the first update recomputes them because its day and year
        // differ from this date.
        GregorianCalendar d = new GregorianCalendar();
        d.set(2000, 9, 9);
        // latitude and longitude are whatever the last update stored.
        dayPath = new DayPathRenderer(d, selectedBody, latitude, longitude);
        yearPath = new YearPathRenderer(d, selectedBody, latitude, longitude);
        sunPath = new SunPathRenderer(d, selectedBody, latitude, longitude);
    }

    /**
     * Pixel position from project, plus whether the point lies in front of the camera.
     */
    private class ScreenPoint {
        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public boolean isVisible() {
            return visible;
        }

        private boolean visible;
        private int x;
        private int y;

        private ScreenPoint( boolean visible, int x, int y) {
            this.visible = visible;
            this.x = x;
            this.y = y;
        }
    }
}
