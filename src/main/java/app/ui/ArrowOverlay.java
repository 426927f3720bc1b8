/*
 * Draws a transparent overlay of red triangular edge arrows and one-shot text labels. Other
 * threads queue labels with addLabel, switch arrows with the setters and call refresh, which
 * schedules onDraw on the UI thread. onDraw paints and drops the queued labels, then draws each
 * enabled arrow using the size stored by onSizeChanged.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import java.util.ArrayList;

public class ArrowOverlay extends View {
	protected final Paint paint = new Paint();
	Display display;
	Activity activity;
	/**
	 * Labels waiting for the next draw; every access holds this list's monitor.
	 */
	ArrayList<TextLabel> labels = new ArrayList<TextLabel>();
	/**
	 * Zero until the first layout reaches onSizeChanged, so arrows drawn before then are placed
	 * against a 0 by 0 area.
	 */
	int viewWidth;
	int viewHeight;
	boolean upArrow = false;
	boolean downArrow = false;
	boolean leftArrow = false;
	boolean rightArrow = false;
	
	private class TextLabel {
		String text;
		int color;
		int textSize;
		int x;
		int y;
		
		private TextLabel(String text, int color, int textSize, int x, int y) {
			this.text = text;
			this.color = color;
			this.textSize = textSize;
			this.x = x;
			this.y = y;
		}
		
		private void paintLabel(Paint paint, Canvas canvas) {
			paint.setColor(this.color);
			paint.setTextSize(this.textSize);			
			canvas.drawText(text, x, y, paint);
		}
	}
	
	public ArrowOverlay(Context context, Display display) {
        super(context);
        // The context must be an Activity, because refresh needs runOnUiThread.
        this.activity = (Activity)context;
        paint.setARGB( 255, 200, 0, 0 );
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        
        this.display = display;
    }
	
	public void addLabel(String text, int color, int textSize, int x, int y) {
		synchronized (labels) {
			labels.add(new TextLabel(text, color, textSize, x, y));
		}
	}
	
	public void refresh() {
		// invalidate must run on the UI thread, so the call is posted there and any thread may ask
		// for a redraw.
		this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {            	
                invalidate();
            }
        });
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The renderer adds labels on its own thread, so the list is read and emptied under its lock.
		synchronized (labels) {
			for (int i=0; i < labels.size(); i++) {
				if (labels.get(i) != null) {
					labels.get(i).paintLabel(paint, canvas);
				}
			}
			// A label lasts one frame, so callers must add it again before each refresh to keep it
			// on screen.
			labels.clear();
		}
		
		// Labels leave their own color on the shared paint, so the arrow red is restored before
		// any path is filled.
		paint.setARGB( 255, 200, 0, 0 );
		
		if (upArrow) {		
			// Up arrow
			Point upArrowPointUpper = new Point(viewWidth/2, 0);
			// With a width of 1080 the tip is at (540, 0) and the base runs from (515, 50) to
			// (565, 50), giving a 50 by 50 triangle at top center.
			Point upArrowPointLowerLeft = new Point(viewWidth/2-25, 50);
			Point upArrowPointLowerRight = new Point(viewWidth/2+25, 50);
			Path upArrowPath = new Path();
			upArrowPath.moveTo(upArrowPointLowerLeft.x, upArrowPointLowerLeft.y);
			upArrowPath.lineTo(upArrowPointLowerRight.x, upArrowPointLowerRight.y);
			upArrowPath.lineTo(upArrowPointUpper.x, upArrowPointUpper.y);
			upArrowPath.close();
			canvas.drawPath(upArrowPath, paint);
		}

		if (downArrow) {			
			// Down arrow
			Point downArrowPointLower = new Point(viewWidth/2, viewHeight-40);
			// This arrow stops 40 pixels above the bottom edge, with its base 50 pixels above the
			// tip.
			Point downArrowPointUpperLeft = new Point(viewWidth/2-25, viewHeight-90);
			Point downArrowPointUpperRight = new Point(viewWidth/2+25, viewHeight-90);
			Path downArrowPath = new Path();
			downArrowPath.moveTo(downArrowPointUpperLeft.x, downArrowPointUpperLeft.y);
			downArrowPath.lineTo(downArrowPointUpperRight.x, downArrowPointUpperRight.y);
			downArrowPath.lineTo(downArrowPointLower.x, downArrowPointLower.y);
			downArrowPath.close();
			canvas.drawPath(downArrowPath, paint);
		}
		
		if (leftArrow) {			
			// Left arrow
			Point leftArrowPointLeft = new Point(0, viewHeight/2);
			// The tip touches the left edge at mid-height and the base stands at x 50, spanning 25
			// pixels either side of center; the right arrow mirrors this from viewWidth.
			Point leftArrowPointUpperRight = new Point(50, viewHeight/2-25);
			Point leftArrowPointLowerRight = new Point(50, viewHeight/2+25);
			Path leftArrowPath = new Path();
			leftArrowPath.moveTo(leftArrowPointUpperRight.x, leftArrowPointUpperRight.y);
			leftArrowPath.lineTo(leftArrowPointLowerRight.x, leftArrowPointLowerRight.y);
			leftArrowPath.lineTo(leftArrowPointLeft.x, leftArrowPointLeft.y);
			leftArrowPath.close();
			canvas.drawPath(leftArrowPath, paint);
		}
		
		if (rightArrow) {			
			// Right arrow
			Point rightArrowPointRight = new Point(viewWidth, viewHeight/2);
			Point rightArrowPointUpperLeft = new Point(viewWidth-50, viewHeight/2-25);
			Point rightArrowPointLowerLeft = new Point(viewWidth-50, viewHeight/2+25);
			Path rightArrowPath = new Path();
			rightArrowPath.moveTo(rightArrowPointUpperLeft.x, rightArrowPointUpperLeft.y);
			rightArrowPath.lineTo(rightArrowPointLowerLeft.x, rightArrowPointLowerLeft.y);
			rightArrowPath.lineTo(rightArrowPointRight.x, rightArrowPointRight.y);
			rightArrowPath.close();
			canvas.drawPath(rightArrowPath, paint);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * The setters only change flags and do not redraw; a refresh is needed before a change shows.
	 */
	public void setUpArrow(boolean upArrow) {
		this.upArrow = upArrow;
	}

	public void setDownArrow(boolean downArrow) {
		this.downArrow = downArrow;
	}

	public void setLeftArrow(boolean leftArrow) {
		this.leftArrow = leftArrow;
	}

	public void setRightArrow(boolean rightArrow) {
		this.rightArrow = rightArrow;
	}
}
