/*
 * Shows an upgrade screen with three bundled videos playing in a loop and two buttons. One button
 * closes the screen. The other opens the store listing for the paid edition and then closes the
 * screen. Each video goes through the same steps: build an android.resource URI from the package
 * name and raw resource ID, set it on the view, attach a prepared listener that turns on looping,
 * and start playback.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallenor.sunlocator.moon.R;

public class UpgradeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        VideoView videoScottland = findViewById(R.id.videoView1);
        Uri path1video = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.upgrade_video_1);
        videoScottland.setVideoURI(path1video);


        /// Loop the video
        videoScottland.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping can only be set on the MediaPlayer, which exists once the video is
                // prepared. Without this line the video plays once and stops.
                mp.setLooping(true);
            }
        });
        // start is called before preparation finishes, and VideoView begins playing once the media
        // is ready.
        videoScottland.start();


        VideoView switzerland = findViewById(R.id.videoView2);
        Uri path2video = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.upgrade_video_2);
        switzerland.setVideoURI(path2video);

        /// Loop the video
        switzerland.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        switzerland.start();

        VideoView indonesia = findViewById(R.id.videoView3);
        Uri path3video = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.upgrade_video_3);
        indonesia.setVideoURI(path3video);

        /// Loop the video
        indonesia.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        indonesia.start();


        final Button buttonLater = findViewById(R.id.buttonLater);
        buttonLater.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                UpgradeActivity.this.finish();
            }
        });

        final Button buttonUpgrade = findViewById(R.id.buttonUpgrade);
        buttonUpgrade.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // The market: scheme is handled by an installed store app. When none is
                    // present, startActivity throws ActivityNotFoundException, and the catch opens
                    // the same listing over https in a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sunlocator.pro&referrer=utm_source%3DSunlocatorLiteLink"));
                    // The activity is started from the application context rather than from this
                    // activity, and that needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sunlocator.pro&referrer=utm_source%3DSunlocatorLiteLink"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                // This runs after either branch, so the upgrade screen closes once the listing has
                // been launched.
                UpgradeActivity.this.finish();
            }
        });

    }
}
