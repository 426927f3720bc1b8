/*
 * Tessellates a sphere into triangles once, at construction, and draws it in a colour chosen on
 * each call.
 */
package app.sunpath;

import android.opengl.GLES20;

/**
 * The body's disc: a sphere of the given radius around the origin, which the caller translates to
 * the body's position. detail sets how finely it is divided.
 */
public class Horizon extends Mesh {

    public Horizon(int detail, float radius) {
        super(GLES20.GL_TRIANGLES);
        // detail 2 gives 8 stacks and 16 slices, which is 128 quads, 768 vertices and 2304 floats.
        int stacks = 4 * detail;
        int slices = 8 * detail;
        float[] coords = new float[stacks * slices * 6 * 3];
        int i = 0;
        for (int s = 0; s < stacks; s++) {
            for (int l = 0; l < slices; l++) {
                float[][] corners = {corner(s, l, stacks, slices, radius), corner(s + 1, l, stacks, slices, radius),
                        corner(s + 1, l + 1, stacks, slices, radius), corner(s, l + 1, stacks, slices, radius)};
                // Each quad becomes triangles 0-1-2 and 0-2-3. At the poles two corners coincide,
                // so some of those triangles are flat.
                for (int c : new int[]{0, 1, 2, 0, 2, 3}) {
                    System.arraycopy(corners[c], 0, coords, i, 3);
                    i += 3;
                }
            }
        }
        setVertices(coords);
    }

    private static float[] corner(int stack, int slice, int stacks, int slices, float radius) {
        // theta runs 0..π from the +z pole to the −z pole, and phi runs 0..2π around the z axis.
        double theta = Math.PI * stack / stacks;
        double phi = 2 * Math.PI * slice / slices;
        return new float[]{(float) (radius * Math.sin(theta) * Math.cos(phi)),
                (float) (radius * Math.sin(theta) * Math.sin(phi)), (float) (radius * Math.cos(theta))};
    }

    public void draw(float[] mvpMatrix, float[] rgba) {
        drawMesh(mvpMatrix, rgba);
    }
}
