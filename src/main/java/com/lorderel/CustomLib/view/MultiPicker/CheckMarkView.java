/*
 * Draws a tick as a two-segment stroked path whose size comes from setTickParameter, not from the
 * measured view size. Until that method is called, width and height are 0 and nothing visible is
 * drawn, and a color of 0 falls back to the black color resource.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;

public class CheckMarkView extends View {

    private int tickColor = 0;
    private int width = 0;
    private int height = 0;

    public CheckMarkView(Context context) {
        super(context);
    }

    public CheckMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        Path path = new Path();
        if (tickColor == 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            paint.setColor(tickColor);
        }

        paint.setStyle(Paint.Style.STROKE);
        //畫筆寬度
        paint.setStrokeWidth(width/16.0F);

        // These use integer division: with width and height 48 the stroke is 3.0, and the path
        // starts at (3, 24), goes to (11, 32) and then to (30, 13), since 96/5 truncates to 19.
        path.moveTo(width/16, height/2);
        path.rLineTo(width/6, height/6);
        path.rLineTo(width*2/5, -height*2/5);
        canvas.drawPath(path, paint);
    }

    public void setTickParameter(int color, int viewwidth, int viewheight) {
        tickColor = color;
        width = viewwidth;
        height = viewheight;
    }
}
