package com.lorderel.CustomLib.view.RangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * RangeBar 兩個 thumb 之間的連接線.
 */
class ConnectingLine {
    private final Paint mPaint;
    private final float mY;

    /**
     * @param weight 線寬(dp)
     */
    ConnectingLine(Context ctx, float y, float weight, int color) {
        mY = y;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, weight,
                ctx.getResources().getDisplayMetrics()));
        mPaint.setAntiAlias(true);
    }

    void draw(Canvas canvas, Thumb leftThumb, Thumb rightThumb) {
        canvas.drawLine(leftThumb.getX(), mY, rightThumb.getX(), mY, mPaint);
    }
}
