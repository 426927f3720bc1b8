/*
 * Builds fixed line vertices once and draws them in a single colour.
 */
package app.sunpath;

import android.opengl.GLES20;

/**
 * The ground: a square grid of lines one unit below the observer.
 */
public class Grid extends Mesh {
    private static final float[] GROUND = {0.2f, 0.6f, 0.2f, 1.0f};
    private static final int HALF = 10;

    public Grid() {
        super(GLES20.GL_LINES);
        // There are 21 values of n, each with two lines of two endpoints at three floats apiece,
        // which makes 252 floats.
        float[] coords = new float[(2 * HALF + 1) * 4 * 3];
        int i = 0;
        for (int n = -HALF; n <= HALF; n++) {
            // At z = -1 this makes one line along y at x = n and one along x at y = n.
            float[] line = {n, -HALF, -1, n, HALF, -1, -HALF, n, -1, HALF, n, -1};
            System.arraycopy(line, 0, coords, i, line.length);
            i += line.length;
        }
        setVertices(coords);
    }

    public void draw(float[] mvpMatrix) {
        drawMesh(mvpMatrix, GROUND);
    }
}
