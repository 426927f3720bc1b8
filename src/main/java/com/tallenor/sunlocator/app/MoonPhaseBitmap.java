/*
 * Builds a square moon image for a signed phase value. The full-moon drawable is scaled to
 * imageSize, then the unlit part is shaded with semi-transparent black, one rectangle per pixel
 * row and mirrored above and below the centre. Near the equator (|latitude| below 7) the result is
 * rotated by -90 degrees; south of that band it is mirrored horizontally.
 */
package com.tallenor.sunlocator.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tallenor.sunlocator.moon.R;

public class MoonPhaseBitmap
{
    public static Bitmap createPhaseBitmap(Context context, double phaseFactor, double latitude,int imageSize)
    {
        Bitmap moonBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.moon_full);

        Bitmap complete = Bitmap.createScaledBitmap(moonBitmap,imageSize,imageSize,false);

        // An approximation for the terminator position.
        phaseFactor = (phaseFactor+1)/2.0 + 0.5;
        phaseFactor = phaseFactor % 1.0;

        // Create the result bitmap and draw onto it.
        Bitmap bitmap = Bitmap.createBitmap(imageSize,imageSize,Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(140,0,0,0));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);

        int mid = imageSize/2;

        // Draw the full moon.
        cv.drawBitmap(complete,0,0,null);

        // Shade the unlit part row by row with semi-transparent black.
        for (int y=0;y<=mid;++y)
        {
            // Half-width of the disc on the row y pixels from the centre, by the circle equation.
            int x = (int)Math.sqrt(mid*mid-y*y);
            int rowWidth = x*2;

            int clipL, clipR;

            if (phaseFactor<0.5)
            {
                // With rowWidth = 2x this is x(1-4f) for f = phaseFactor. At f = 0.25, clipL is 0,
                // so the shade runs from mid-x to mid: the left half of each row.
                clipL = (int)(rowWidth-phaseFactor*2*rowWidth-x);
                clipR = -x;
            }
            else
            {
                // This is x(3-4f) measured from the right edge. At f = 0.5 it equals x, giving
                // zero width; at f = 0.75 it reaches the centre.
                clipL = (int)(x-phaseFactor*2*rowWidth+rowWidth);
                clipR = x;
            }

            // One rectangle above the centre row and one below, both one pixel high.
            cv.drawRect(mid+clipR,mid-y,mid+clipL,mid-y+1,paint);
            cv.drawRect(mid+clipR,mid+y,mid+clipL,mid+y+1,paint);
        }

        if (Math.abs(latitude)<7)
        {
            Matrix rm = new Matrix();
            rm.postRotate(-90.0f);
            // createBitmap with a matrix returns a new rotated bitmap; the filter flag smooths the
            // result.
            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),rm,true);
        }
        else if (latitude<0)
        {
            Matrix flip = new Matrix();
            flip.preScale(-1.0f,1.0f);
            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),flip,true);
        }

        return bitmap;
    }
}
