/*
 * Builds its children in code: a mode button that is hidden by default and a SunSeekBar that takes
 * the remaining width. setup must be called first; it stores the listener and the shared
 * ObserverState, whose time mode decides what the bar shows. A user drag reads a date from the
 * bar, writes its instant into that state's calendar and ends live time, changing the state object
 * itself rather than replacing it.
 */
package com.tallenor.sunlocator.app;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tallenor.sunlocator.moon.R;

import java.util.GregorianCalendar;

/**
 * Time navigation under the camera, map and day/night views: a SunSeekBar over the minute of the
 * day or, with the date button, the day of the year. Moving it changes the observer's calendar in
 * place and then tells the listener.
 */
public class SunNavigationView extends LinearLayout {

    public interface SunNavigationListener {
        void onTimeChanged();
    }

    private final SunSeekBar seekBar;
    private final Button modeButton;
    private SunNavigationListener listener;
    private ObserverState state;

    public SunNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        modeButton = new Button(context);
        modeButton.setVisibility(GONE);
        modeButton.setOnClickListener(v -> toggleMode());
        seekBar = new SunSeekBar(context);
        addView(modeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Room for the hour and month labels drawn above and below the track.
        addView(seekBar, new LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()), 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags act; progress set from code, as in updateMode, does not write
                // back into the state.
                if (fromUser)
                    onSeek();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * showDateButton adds the button that switches between minute of day and day of year; without
     * it the bar stays on the minute of day.
     */
    public void setup(SunNavigationListener listener, ObserverState state, boolean showDateButton) {
        this.listener = listener;
        this.state = state;
        // Without the button, a stored DayOfYear is overwritten in the shared state, and other
        // holders of that state will see the change.
        if (state.getTimeMode() == null || !showDateButton)
            state.setTimeMode(ObserverState.TimeMode.MinuteOfDay);
        modeButton.setVisibility(showDateButton ? VISIBLE : GONE);
        seekBar.setStatus(state);
        updateMode();
    }

    /**
     * The button stays hidden until setup makes it visible, so this never runs while state is
     * still null.
     */
    private void toggleMode() {
        state.setTimeMode(state.getTimeMode() == ObserverState.TimeMode.MinuteOfDay
                ? ObserverState.TimeMode.DayOfYear : ObserverState.TimeMode.MinuteOfDay);
        updateMode();
    }

    private void updateMode() {
        modeButton.setText(state.getTimeMode() == ObserverState.TimeMode.MinuteOfDay
                ? R.string.TagTimeOfDay : R.string.TagDayOfYear);
        // Progress and labels are refreshed after every mode change.
        seekBar.updateProgress();
        seekBar.invalidate();
    }

    private void onSeek() {
        GregorianCalendar date = seekBar.getDate();
        // Copies only the instant; the calendar keeps its zone.
        state.getCalendar().setTimeInMillis(date.getTimeInMillis());
        state.setLive(false);
        // With no listener the change is stored, but nobody is told.
        if (listener != null)
            listener.onTimeChanged();
    }
}
