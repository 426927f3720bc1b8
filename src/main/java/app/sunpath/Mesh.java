/*
 * The base of every shape in the scene. A subclass builds its vertex array through setVertices,
 * once or again later, and calls drawMesh with a matrix and a colour. Both methods share the
 * object's monitor, so a draw never sees a buffer and a count from different calls.
 */
package app.sunpath;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.ui.SolarMath;

/**
 * A GLES 2.0 mesh of vertices on or around SolarMath's sphere, drawn in one colour.
 */
abstract class Mesh {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix; attribute vec4 vPosition;"
                    + "void main() { gl_Position = uMVPMatrix * vPosition; }";
    private static final String FRAGMENT_SHADER =
            "precision mediump float; uniform vec4 vColor;"
                    + "void main() { gl_FragColor = vColor; }";

    private final int program;
    private final int mode;
    private FloatBuffer vertices;
    private int vertexCount;

    /**
     * Creates GL objects, so it needs a current GLES context on the calling thread.
     */
    Mesh(int mode) {
        this.mode = mode;
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, SolarMath.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, SolarMath.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
    }

    /** Replaces the vertices, x, y, z each; may be called from another thread than draw. */
    synchronized void setVertices(float[] coords) {
        // GL reads from native memory, so this is a direct buffer in the device's byte order at 4
        // bytes per float.
        vertices = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(coords).position(0);
        vertexCount = coords.length / 3;
    }

    synchronized void drawMesh(float[] mvpMatrix, float[] rgba) {
        // An empty mesh draws nothing.
        if (vertexCount == 0)
            return;
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(position);
        // The stride is 12 bytes: three floats per vertex, tightly packed.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, vertices);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "vColor"), 1, rgba, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glDrawArrays(mode, 0, vertexCount);
        // Disabled again so the next mesh starts from the same attribute state.
        GLES20.glDisableVertexAttribArray(position);
    }

    /** Appends the sphere point at azimuth and altitude (degrees) to coords at index i. */
    static int put(float[] coords, int i, float azimuth, float altitude) {
        // put returns the next free index, so callers chain it as i = put(coords, i, ...).
        float[] p = SolarMath.sphericalToCartesian(azimuth, altitude);
        System.arraycopy(p, 0, coords, i, 3);
        return i + 3;
    }
}
