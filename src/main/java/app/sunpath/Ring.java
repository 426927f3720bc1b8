/*
 * Draws a closed loop at one altitude, built once with Mesh.put.
 */
package app.sunpath;

import android.opengl.GLES20;

/**
 * A circle of equal altitude around the observer.
 */
public class Ring extends Mesh {
    private final float[] rgba;

    public Ring(int altitude, float[] rgba) {
        super(GLES20.GL_LINE_LOOP);
        this.rgba = rgba;
        // 72 points at every 5° of azimuth; GL_LINE_LOOP joins the last point back to the first.
        float[] coords = new float[72 * 3];
        int i = 0;
        for (int azimuth = 0; azimuth < 360; azimuth += 5)
            i = put(coords, i, azimuth, altitude);
        setVertices(coords);
    }

    public void draw(float[] mvpMatrix) {
        drawMesh(mvpMatrix, rgba);
    }
}
