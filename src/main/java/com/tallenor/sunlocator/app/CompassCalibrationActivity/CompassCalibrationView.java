/*
 * Draws a compass dial plus two small dials for roll and pitch, all repainted from the angles
 * passed to setOrientation. setOrientation stores the three values and invalidates the view, and
 * onDraw sizes everything from the measured width and height, using pointOnDial to turn each angle
 * into a point on a circle. The main dial turns its needle, N label and ticks by the azimuth under
 * a fixed arrow at the top. Each small dial shows its angle as a needle from its centre.
 */
package com.tallenor.sunlocator.app.CompassCalibrationActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tallenor.sunlocator.moon.R;

public class CompassCalibrationView extends View {
    private Paint paint;
    private float azimuth = 0;
    private float pitch = 0;
    private float roll = 0;
    int color = Color.BLACK;

    public CompassCalibrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // Base colour for strokes and text, taken from the app's colour resources.
        color =  ContextCompat.getColor(getContext(), R.color.colorSunseekbarFont);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setTextSize(25);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
    }

    /**
     * Returns the point at offsetAngle on a circle, measured from straight up; clockwise false
     * mirrors the angle. With centre (100,100) and radius 50, angle 0 gives (100,50) either way,
     * and angle 90 gives about (150,100) when clockwise and about (50,100) otherwise.
     */
    public Point2 pointOnDial(int centerx,
                              int centery,
                              float radius,
                              float offsetAngle,
                              boolean clockwise) {

        float correctedAngle = offsetAngle;
        if(!clockwise)  correctedAngle *= -1f;   //correct for difference between azimuth and pitch polarity
        // Scales the angle by 3.143/180 before taking the sine and cosine.
        double angleRad = (correctedAngle / 180.0) * 3.143;
        float x = (float) (centerx + radius * Math.sin(angleRad));
        // y is subtracted because screen y grows downward, so angle 0 points up.
        float y = (float) (centery - radius * Math.cos(angleRad));
        return new Point2(x, y);
    }

    public void setOrientation(float azimuth, float roll, float pitch) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;

        invalidate();  // Redraw the view
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        float tickLength = 10;
        float labelLength = 5;
        // Reset on every draw because the previous pass left the paint red from the pitch dial.
        paint.setColor(color);

        // Draw compass circle
        float radius = Math.min(centerX, centerY) - tickLength;
        // The radius leaves tickLength of margin inside the smaller half-size: a 400 by 600 view
        // gives centre (200,300) and radius 190.
        canvas.drawCircle(centerX, centerY, radius, paint);

        //Draw azimuth indicator line
        Point2 adjustedCircumferencePoint = pointOnDial(centerX, centerY, radius, azimuth,false);
        // The needle and N label are drawn counterclockwise from the top by the azimuth, so a
        // heading of 90 puts them about level with the centre on the left.
        canvas.drawLine(centerX, centerY, adjustedCircumferencePoint.x, adjustedCircumferencePoint.y, paint);

        //Draw north indicator
        float labelRadius = radius * 0.9f;
        Point2 northPoint = pointOnDial(centerX, centerY,labelRadius,azimuth,false);
        canvas.drawText("N", northPoint.x - labelLength, northPoint.y - labelLength, paint);

        // Draw compass ticks
        for (int i = 10; i < 360; i += 10) {
            // Ticks run every 10 degrees from azimuth+10 to azimuth+350, 35 in all, from 0.9 of
            // the radius out to the rim; the 0 position is left to the needle.
            float angle = azimuth + i;
            Point2 startPoint = pointOnDial(centerX, centerY, labelRadius, angle, false);
            Point2 endPoint = pointOnDial(centerX, centerY, radius, angle, false);

            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
        }

        //Draw the reference indicator arrow
        float arrowSize = 30;
        // This arrow stays at the top of the dial while the needle, label and ticks turn.
        canvas.drawLine(centerX, centerY - radius, centerX - tickLength, centerY - radius + arrowSize, paint);
        canvas.drawLine(centerX, centerY - radius, centerX + tickLength, centerY - radius + arrowSize, paint);

        // Center dot
        canvas.drawCircle(centerX, centerY, tickLength, paint);

        // Display azimuth value
        canvas.drawText("Azimuth: " + String.format("%.0f", azimuth )
                + "°", centerX - 60, centerY - radius + 50, paint);


        // Draw Roll Dial
        paint.setColor(Color.BLUE);
        float dashSize = 10;
        float dialRadius = radius / 4;
        // Small dials have a quarter of the main radius and sit half a radius left and right of
        // centre; for radius 190, dialRadius is 47.5, the roll dial centre x is 200-95=105 and the
        // pitch dial 105+190=295.
        int dialCenterX = centerX - (int) (dialRadius * 2);
        int dialCenterY = centerY;
        canvas.drawCircle(dialCenterX, dialCenterY, dialRadius, paint);
        // Roll and pitch pass clockwise true, so a positive angle turns the needle clockwise from
        // straight up.
        Point2 adjustedRollCircumferencePoint = pointOnDial(dialCenterX, centerY, dialRadius, roll,true);
        canvas.drawLine(dialCenterX, dialCenterY, adjustedRollCircumferencePoint.x, adjustedRollCircumferencePoint.y, paint);
        canvas.drawLine(dialCenterX, dialCenterY - dialRadius, dialCenterX - dashSize, dialCenterY - dialRadius + (dashSize * 1.5f), paint);
        canvas.drawLine(dialCenterX, dialCenterY - dialRadius, dialCenterX + dashSize, dialCenterY - dialRadius + (dashSize * 1.5f), paint);
        canvas.drawCircle(dialCenterX, dialCenterY, 5, paint);
        // Display Roll value
        canvas.drawText("Roll: " + String.format("%.1f", roll )
                + "°", dialCenterX - 60, dialCenterY - dialRadius + 50, paint);

        //Draw Pitch Dial
        paint.setColor(Color.RED);
        int pitchReferenceXOffset = (int)(dialRadius * 4);
        int pitchDialCenterX = dialCenterX + pitchReferenceXOffset;
        int pitchDialCenterY = dialCenterY;

        canvas.drawCircle(pitchDialCenterX, pitchDialCenterY, dialRadius, paint);
        Point2 adjustedPitchCircumferencePoint = pointOnDial(pitchDialCenterX, dialCenterY, dialRadius, pitch,true);
        canvas.drawLine(pitchDialCenterX, dialCenterY, adjustedPitchCircumferencePoint.x, adjustedPitchCircumferencePoint.y, paint);
        canvas.drawLine(pitchDialCenterX, dialCenterY - dialRadius, pitchDialCenterX - dashSize, dialCenterY - dialRadius + (dashSize * 1.5f), paint);
        canvas.drawLine(pitchDialCenterX, dialCenterY - dialRadius, pitchDialCenterX + dashSize, dialCenterY - dialRadius + (dashSize * 1.5f), paint);

        // Only the pitch dial gets this horizontal line through its centre.
        canvas.drawLine(pitchDialCenterX - dialRadius, dialCenterY, pitchDialCenterX + dialRadius, dialCenterY, paint);

        canvas.drawCircle(pitchDialCenterX, dialCenterY, 5, paint);
        canvas.drawText("Pitch: " + String.format("%.1f", pitch )
                + "°", pitchDialCenterX -60, dialCenterY - dialRadius + 50, paint);
    }

    /**
     * Mutable x and y pair returned by pointOnDial.
     */
    class Point2 {
        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float x;
        public float y;
    }

}
