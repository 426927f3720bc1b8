/*
 * Fetches a terrain tile for the observer's position while the panel is shown and reports the
 * outcome to a DownloadListener. onCreateView reads the position from the host TopoActivity and
 * starts a DownloadTask. The task does the HTTP request and JSON parsing off the main thread, then
 * hands back a DownloadResult. A success goes to the listener. A failure shows a message in the
 * panel's status text and calls no listener. The Cancel button stops the task and reports
 * CANCEL_ACTION with a null result.
 */
package com.tallenor.sunlocator.app.SunTopo;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.moon.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import topo.download.data.DownloadResult;

/**
 * Downloads the terrain around the observer from the terrain server (address: string resource
 * terrain_server; GET ?lat=&lng= answers JSON {"size": n, "heights": [...]}) and reports success or
 * cancel to the listener.
 */
public class DownloadFragment extends Fragment {
    public static final int CANCEL_ACTION = 0;
    public static final int SUCCESS_ACTION = 1;

    public interface DownloadListener {
        void onDownloadAction(int type, DownloadResult result);
    }

    /**
     * Kept in a field so the Cancel button can reach the running task.
     */
    AsyncTask<Void, Void, DownloadResult> downloadTask;
    private DownloadListener listener;
    private TextView status;

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        status = view.findViewById(R.id.downloadStatus);
        Button cancel = view.findViewById(R.id.downloadCancel);
        cancel.setOnClickListener(v -> {
            if (downloadTask != null)
                downloadTask.cancel(true);
            // CANCEL_ACTION is reported even when the task has already finished, always with a
            // null result.
            listener.onDownloadAction(CANCEL_ACTION, null);
        });
        // The cast requires the host activity to be a TopoActivity; any other host throws
        // ClassCastException here.
        ObserverState observer = ((TopoActivity) requireActivity()).getObserver();
        // A new download starts each time the view is created, so recreating the view downloads
        // the tile again.
        downloadTask = new DownloadTask(observer.getLatitude(), observer.getLongitude(), getString(R.string.terrain_server));
        downloadTask.execute();
        return view;
    }

    private class DownloadTask extends AsyncTask<Void, Void, DownloadResult> {
        private final double latitude;
        private final double longitude;
        private final String server;

        DownloadTask(double latitude, double longitude, String server) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.server = server;
        }

        @Override
        protected DownloadResult doInBackground(Void... nothing) {
            try {
                // Locale.US keeps a '.' decimal separator whatever the device language, so 52.52
                // becomes "lat=52.520000".
                URL url = new URL(String.format(Locale.US, "%s?lat=%.6f&lng=%.6f", server, latitude, longitude));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Allows 10 s to connect and 30 s between reads; a timeout throws and ends in the
                // null result below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Reading stops early once the task is cancelled, which leaves the body
                    // partial.
                    for (int n; (n = in.read(buffer)) > 0 && !isCancelled(); )
                        body.write(buffer, 0, n);
                } finally {
                    // The connection is released in finally, so a failed read also disconnects.
                    connection.disconnect();
                }
                JSONObject tile = new JSONObject(body.toString("UTF-8"));
                int size = tile.getInt("size");
                JSONArray values = tile.getJSONArray("heights");
                // The grid is square. For size 3, nine heights are read, and the call throws if
                // the array holds fewer.
                float[] heights = new float[size * size];
                for (int i = 0; i < heights.length; i++)
                    heights[i] = (float) values.getDouble(i);
                Location location = new Location("terrain");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                return new DownloadResult(location, size, heights);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(DownloadResult result) {
            // AsyncTask skips onPostExecute after cancel, so the status only says "failed" for
            // real errors.
            if (result == null) {
                status.setText(R.string.TopoDownloadFailed);
            } else if (listener != null) {
                listener.onDownloadAction(SUCCESS_ACTION, result);
            }
        }
    }
}
