/*
 * Fills a 37-point line strip once, using Mesh.put.
 */
package app.sunpath;

import android.opengl.GLES20;

/**
 * A meridian: the great circle through the zenith at an azimuth and the opposite one.
 */
public class Marker extends Mesh {
    private final float[] rgba;

    public Marker(int azimuth, float[] rgba) {
        super(GLES20.GL_LINE_STRIP);
        this.rgba = rgba;
        // 36 steps of 5° give 37 points, with both horizon ends included.
        float[] coords = new float[37 * 3];
        int i = 0;
        for (int step = 0; step <= 36; step++) {
            // 0..180 degrees from the horizon at azimuth over the zenith to the opposite horizon.
            int angle = step * 5;
            // Past 90° the point is given on the opposite azimuth: angle 135 at azimuth 40 becomes
            // azimuth 220 at altitude 45.
            i = angle <= 90 ? put(coords, i, azimuth, angle) : put(coords, i, azimuth + 180, 180 - angle);
        }
        setVertices(coords);
    }

    public void draw(float[] mvpMatrix) {
        drawMesh(mvpMatrix, rgba);
    }
}
