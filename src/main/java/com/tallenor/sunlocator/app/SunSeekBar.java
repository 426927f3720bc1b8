/*
 * A SeekBar whose progress, from 0 to 10000, stands for either the minute of the day or the day of
 * the year of an ObserverState's calendar, with a scale of ticks and labels drawn over the bar.
 * updateProgress turns the status calendar into a progress value, and getDate turns the progress
 * back into a copy of that calendar with only the time of day or the day of year replaced.
 * setStatus must be called before updateProgress, getDate or the first draw, since each of them
 * reads status. onDraw draws month ticks in DayOfYear mode and hour ticks in every other mode.
 */
package com.tallenor.sunlocator.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.tallenor.sunlocator.moon.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SunSeekBar extends SeekBar {
    ObserverState status;
    GregorianCalendar date;

    Paint paint;
    int textSizePx;

    public void setStatus(ObserverState s) {
        status = s;
    }

    /**
     * Scales linearly into 0 to 10000: 12:00 is minute 720, and round(720 / 1439 * 10000) = 5003.
     * Day of year 1 gives 0 and day 365 gives 10000, while day 366 gives 10027, above the max,
     * which setProgress clamps. Any other mode returns -1.
     */
    private static int calendarToProgress(GregorianCalendar date, ObserverState.TimeMode mode) {
        int value = 0;
        if (mode == ObserverState.TimeMode.MinuteOfDay) {
            value = (date.get(Calendar.MINUTE) + date.get(Calendar.HOUR_OF_DAY) * 60);
            return Math.round((float) value / 1439.0f * 10000.0f);
        } else if (mode == ObserverState.TimeMode.DayOfYear) {
            value = (date.get(Calendar.DAY_OF_YEAR) - 1);
            return Math.round((float) value / 364.0f * 10000.0f);
        }
        return -1;
    }

    /**
     * Inverse of calendarToProgress: 5003 gives round(5003 / 10000 * 1439) = 720, which is 12:00;
     * 10000 in DayOfYear gives 364, which is day 365. The clone keeps the year and every field not
     * set here.
     */
    private static GregorianCalendar progressToCalendar(int progress, ObserverState.TimeMode mode, GregorianCalendar ref) {
        GregorianCalendar newDate = (GregorianCalendar) ref.clone();
        if (mode == ObserverState.TimeMode.MinuteOfDay) {
            int time = Math.round((float) progress / 10000.0f * 1439.0f);
            int hours = time / 60;
            int minutes = time % 60;
            newDate.set(GregorianCalendar.HOUR_OF_DAY, hours);
            newDate.set(GregorianCalendar.MINUTE, minutes);
        } else if (mode == ObserverState.TimeMode.DayOfYear) {
            int days = Math.round((float) progress * 364.0f / 10000.0f);
            newDate.set(GregorianCalendar.DAY_OF_YEAR, days + 1);
        }
        return newDate;
    }

    public void init() {
        // The max matches the 10000 scale used by both conversion methods.
        setMax(10000);
        Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.lato);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.colorSunseekbarFont));
        paint.setStyle(Paint.Style.FILL);

        // 12 dp converted to pixels for the current screen density; onDraw also uses this value to
        // offset labels.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);

        // Reference calendar used only by onDraw, where each tick is set to the first of its month.
        date = new GregorianCalendar();
        date.set(Calendar.DAY_OF_YEAR, 1);
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.MINUTE, 0);
    }

    public void setDate(GregorianCalendar date) {
    }

    public void updateProgress() {
        setProgress(calendarToProgress(status.getCalendar(), status.getTimeMode()));
    }

    public GregorianCalendar getDate() {
        return progressToCalendar(getProgress(), status.getTimeMode(), status.getCalendar());
    }

    public SunSeekBar(Context c, AttributeSet a) {
        super(c, a);
        init();
    }

    public SunSeekBar(Context c) {
        super(c);
        init();
    }

    public SunSeekBar(Context c, AttributeSet a, int t) {
        super(c, a, t);
        init();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = this.getWidth();
        float height = this.getHeight();

        float l = getPaddingLeft();
        float r = getPaddingRight();
        float t = getPaddingTop();
        float b = getPaddingBottom();

        // The vertical middle of the padded area; every tick and label is placed relative to it.
        float drawY = t + (height - t - b) / 2.0f;
        float drawWidth = width - l - r;

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        int offset = 0;
        if (status.getTimeMode() == ObserverState.TimeMode.DayOfYear) {
            for (int i = 0; i < 12; i++) {
                date.set(date.get(Calendar.YEAR), i, 1);
                // Each month tick sits where the first of that month would put the thumb, e.g.
                // March 1 in a non-leap year is day index 59, giving round(59 / 364 * 10000) =
                // 1621, so x = l + 0.1621 * drawWidth.
                float x = l + (float) calendarToProgress(date, ObserverState.TimeMode.DayOfYear) / 10000.0f * drawWidth;
                canvas.drawCircle(x, drawY, 5.0f, paint);
                // Labels alternate sides so neighbours do not overlap: even months are drawn 6 px
                // above the line, odd months drop to textSizePx + 2 px below it.
                if (i % 2 == 0)
                    offset = 6;
                else
                    offset = -textSizePx - 2;
                canvas.drawText(monthFormat.format(date.getTime()), x + 2, drawY - offset, paint);
            }
        }
        else {
            // 25 evenly spaced ticks for hours 0 to 24, drawn without the minute-to-progress
            // conversion.
            for (int i = 0; i < 25; i++) {
                float x = l + (float) i / 24.0f * drawWidth;
                canvas.drawCircle(x, drawY, 5.0f, paint);
                if (i % 2 == 0)
                    offset = 12;
                else
                    offset = -textSizePx - 6;

                // Every third hour gets a larger dot and a label, e.g. 0 gives "12am", 3 gives
                // "3am", 12 gives "12pm" and 15 gives "3pm"; hour 24 gets the dot but no label.
                if (i % 3 == 0) {
                    canvas.drawCircle(x, drawY, 8.0f, paint);
                    if (i == 24)
                        continue;
                    canvas.drawText(Integer.toString(i % 12 == 0 ? 12 : i % 12) + (i < 12 ? "am" : "pm"), x - 15, drawY - offset, paint);
                }
            }
        }
    }
}
