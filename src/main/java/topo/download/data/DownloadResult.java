/*
 * Holds a downloaded terrain tile: where it is centred, the grid's side length, and the heights in
 * one flat array.
 */
package topo.download.data;

import android.location.Location;

/**
 * A downloaded terrain tile: its centre and a square grid of heights in metres, row by row from
 * north to south.
 */
public class DownloadResult {
    private final Location location;
    private final int size;
    private final float[] heights;

    public DownloadResult(Location location, int size, float[] heights) {
        this.location = location;
        this.size = size;
        this.heights = heights;
    }

    public Location getLocation() {
        return location;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored array itself, not a copy. Row r, column c is at r * size + c, so for size
     * 3 the centre is index 4.
     */
    public float[] getHeights() {
        return heights;
    }
}
