/*
 * Draws a horizontal line from x to x plus length at height y, with evenly spaced vertical ticks,
 * and snaps a thumb's x coordinate to the nearest tick. For example, length 300 with tickCount 4
 * gives 3 segments 100 px apart, with ticks at x, x+100, x+200 and x+300.
 */
package com.lorderel.CustomLib.view.RangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * RangeBar 的底線與刻度.
 */
class Bar {
    private final Paint mPaint;
    private final float mLeftX;
    private final float mRightX;
    private final float mY;
    private final int mNumSegments;
    private final float mTickDistance;
    private final float mTickHeight;
    private final float mTickStartY;
    private final float mTickEndY;

    /**
     * @param tickCount    刻度數(至少 2)
     * @param tickHeightDP 刻度高度(dp)
     * @param barWeight    線寬(px)
     */
    Bar(Context ctx, float x, float y, float length, int tickCount, float tickHeightDP, float barWeight) {
        mLeftX = x;
        mRightX = x + length;
        mY = y;
        mNumSegments = tickCount - 1;
        mTickDistance = length / mNumSegments;
        // The tick height is converted from dp to px, and the tick is centred on the bar line.
        mTickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickHeightDP,
                ctx.getResources().getDisplayMetrics());
        mTickStartY = mY - mTickHeight / 2f;
        mTickEndY = mY + mTickHeight / 2f;

        mPaint = new Paint();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(barWeight);
        mPaint.setAntiAlias(true);
    }

    void draw(Canvas canvas) {
        canvas.drawLine(mLeftX, mY, mRightX, mY, mPaint);
        for (int i = 0; i <= mNumSegments; i++) {
            float x = i * mTickDistance + mLeftX;
            canvas.drawLine(x, mTickStartY, x, mTickEndY, mPaint);
        }
    }

    float getLeftX() {
        return mLeftX;
    }

    float getRightX() {
        return mRightX;
    }

    /**
     * 最接近 thumb 的刻度座標.
     */
    float getNearestTickCoordinate(Thumb thumb) {
        return mLeftX + getNearestTickIndex(thumb) * mTickDistance;
    }

    /**
     * 最接近 thumb 的刻度(0 起算).
     */
    int getNearestTickIndex(Thumb thumb) {
        // Adding half a segment before truncating rounds to the nearest tick: with 100 px spacing,
        // an offset of 149 gives 1 and 151 gives 2. The cast truncates toward zero, so offsets
        // just left of the bar already become 0, and the clamps cover positions farther out on
        // either side.
        int index = (int) ((thumb.getX() - mLeftX + mTickDistance / 2f) / mTickDistance);
        if (index < 0) index = 0;
        if (index > mNumSegments) index = mNumSegments;
        return index;
    }
}
