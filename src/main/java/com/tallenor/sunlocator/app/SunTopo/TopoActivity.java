/*
 * Hosts a download fragment and a bird's-eye view fragment in one container, around an
 * ObserverState built from the position and date passed in the launching intent. onAttachFragment
 * wires the activity as listener for both fragments, including fragments the system restores. The
 * download fragment reports back through onDownloadAction: a cancel finishes the activity, while a
 * success removes that fragment, moves the observer to the downloaded location and refreshes the
 * bird's-eye view if it is showing. Pressing back cancels any running download task first.
 */
package com.tallenor.sunlocator.app.SunTopo;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.moon.R;

import topo.download.data.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TopoActivity extends AppCompatActivity implements DownloadFragment.DownloadListener, BirdviewFragment.BirdviewListener {

    /**
     * Both fragments are created eagerly; onCreate replaces birdviewFragment with a fresh instance
     * before adding it, or points both at the fragments the system restored.
     */
    BirdviewFragment birdviewFragment = new BirdviewFragment();
    DownloadFragment downloadFragment = new DownloadFragment();

    /**
     * The format is static, so every instance shares it, and each onCreate resets its time zone to
     * that activity's observer calendar.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    public ObserverState observer = null;

    private void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1. The streams are not closed here; the
        // caller closes them.
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void updateBirdview() {
        // The refresh happens only while the fragment is attached, visible and marked visible to
        // the user; otherwise this call does nothing.
        if (birdviewFragment != null && birdviewFragment.isAdded() && birdviewFragment.isVisible() && birdviewFragment.getUserVisibleHint()) {
            birdviewFragment.refresh();
        }
    }

    @Override
    public void onDownloadAction(int type, DownloadResult result) {
        // Cancelling a download closes the whole activity; success instead drops the download
        // fragment and moves the observer to the downloaded location.
        if (type == DownloadFragment.CANCEL_ACTION) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(downloadFragment);
            ft.commit();
            finish();
        } else if (type == DownloadFragment.SUCCESS_ACTION) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(downloadFragment);
            ft.commit();
            // observer is set in onCreate, so it exists before any download result can come
            // back.
            observer.setLatitude(result.getLocation().getLatitude());
            observer.setLongitude(result.getLocation().getLongitude());
            updateBirdview();
        }
    }

    protected boolean copyAssetsToFiles() {
        AssetManager assetManager = getAssets();

        String[] files = null;
        try {
            // Lists the assets under the javascript folder. Each file is copied into the app's
            // private files directory.
            files = assetManager.list("javascript");
        } catch (IOException e) {
            System.out.println("--Failed to get asset file list.");
            Log.e("tag", "Failed to get asset file list.", e);
        }

        System.out.println("copy file");
        for (String filename : files) {
            System.out.println("copy file: " + filename + " in " + getFilesDir().getAbsolutePath());
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("javascript" + File.separator + filename);
                // The files are copied flat into getFilesDir under their asset names, replacing
                // any existing file with the same name.
                File outFile = new File(getFilesDir().getAbsolutePath(), filename);
                out = new FileOutputStream(outFile);
                copyStream(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                System.out.println("Failed to copy asset file: " + filename);
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }
        return false;
    }

    /**
     * Returns the observer that onCreate builds; it is null before onCreate has run.
     */
    public ObserverState getObserver() {
        return  observer;
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
     }



    @Override
    public void onAttachFragment(Fragment fragment) {
        // This is called for each fragment as it attaches, including fragments restored after
        // re-creation, so the listeners are set even when onCreate did not create the fragments.
        if (fragment instanceof DownloadFragment) {
            ((DownloadFragment)fragment).setDownloadListener(this);
        } else if (fragment instanceof BirdviewFragment) {
            ((BirdviewFragment)fragment).setBirdviewListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The task is read from whichever DownloadFragment the field holds. Cancelling with true
        // interrupts the task if it is running.
        AsyncTask task = downloadFragment.downloadTask;
        if (task != null) {
            task.cancel(true);
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topo);


        // get intent info
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The start position and time come from the extras; a missing date is the current time.
        double latitude = bundle.getDouble("latitude");
        double longitude = bundle.getDouble("longitude");
        double altitude = bundle.getDouble("altitude", 0.0);
        GregorianCalendar cal = (GregorianCalendar) intent.getSerializableExtra("date");

        observer = new ObserverState(latitude, longitude, altitude, cal,
                ObserverState.SkyObject.Sun, ObserverState.TimeMode.MinuteOfDay);

        // This must follow the observer's creation, because the time zone comes from its calendar.
        TopoActivity.dateFormat.setTimeZone(observer.getCalendar().getTimeZone());


        if (savedInstanceState == null) {
            birdviewFragment = new BirdviewFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Both fragments go into the same container in one transaction. Their tags are what
            // the restore branch below uses to find them again.
            ft.add(R.id.drawerfragment, downloadFragment, "download");
            ft.add(R.id.drawerfragment, birdviewFragment, "birdview");
            ft.commit();
        } else {
            // Re-created: the system has restored the fragments, and the fields point at them.
            birdviewFragment = (BirdviewFragment) getSupportFragmentManager().findFragmentByTag("birdview");
            Fragment download = getSupportFragmentManager().findFragmentByTag("download");
            // Once the download fragment has been removed, after a cancel or a success, no
            // fragment has this tag. The field then keeps the unattached instance created with the
            // activity.
            if (download != null)
                downloadFragment = (DownloadFragment) download;
        }



    }
}
