package com.tallenor.sunlocator.app.SunTopo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tallenor.sunlocator.app.ObserverState;

import app.calendar.DeltaTime;
import app.calendar.HorizontalPosition;
import app.calendar.SunPosition;

/**
 * The view from above on the observer's terrain. A plain stand-in for the terrain renderer: it
 * draws the ground, the observer and the Sun's direction (grey when below the horizon).
 */
public class BirdviewFragment extends Fragment {

    public interface BirdviewListener {
        ObserverState getObserver();
    }

    /**
     * Nothing is drawn until the host sets this listener; onDraw asks it for a fresh ObserverState
     * on every frame.
     */
    private BirdviewListener listener;
    private View view;

    public void setBirdviewListener(BirdviewListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new BirdView(requireContext());
        return view;
    }

    /**
     * Does nothing before onCreateView has built the view; after that, it forces onDraw to run
     * again.
     */
    public void refresh() {
        if (view != null)
            view.invalidate();
    }

    private class BirdView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BirdView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(96, 128, 72));
            // Drawn and touched below the download panel in the same container, until that is removed.
            setTranslationZ(-1);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Without a listener there is no observer to place, so only the background colour
            // shows.
            if (listener == null)
                return;
            ObserverState observer = listener.getObserver();
            // The Sun's position is recomputed on every draw from the observer's time and place,
            // with DeltaTime estimated for that same calendar.
            HorizontalPosition sun = SunPosition.compute(observer.getCalendar(), observer.getLatitude(),
                    observer.getLongitude(), DeltaTime.estimate(observer.getCalendar()));
            // The line reaches 90% of the shorter half-side. For a 1080x1920 view: cx = 540, cy =
            // 960, r = 486.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
            double azimuth = Math.toRadians(sun.getAzimuth());
            paint.setStrokeWidth(6);
            // getAltitude is compared with 90 because it gives the zenith angle (AstronomyTest
            // expects 51.48 at a noon when the Sun is 38.5 degrees high), so values under 90 mean
            // the Sun is up.
            paint.setColor(sun.getAltitude() < 90 ? Color.YELLOW : Color.DKGRAY);
            // Azimuth runs clockwise from north, with screen y growing downward. An azimuth of 90
            // puts the end at (cx + r, cy), and 180 puts it at (cx, cy + r).
            canvas.drawLine(cx, cy, cx + r * (float) Math.sin(azimuth), cy - r * (float) Math.cos(azimuth), paint);
            paint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, 12, paint);
        }
    }
}
