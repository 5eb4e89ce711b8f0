package com.lorderel.CustomLib.view.RangeBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * RangeBar 上可拖動的點,可畫圓或圖片.
 */
class Thumb {
    /** 沒有圖片時圓的半徑(dp). */
    private static final float DEFAULT_RADIUS_DP = 12;
    /** 觸控範圍比半寬多出的距離(dp). */
    private static final float TARGET_EXTRA_DP = 12;

    private final float mY;
    private float mX;
    private boolean mIsPressed = false;
    private final boolean mUseBitmap;
    private final Bitmap mImageNormal;
    private final Bitmap mImagePressed;
    private final Paint mPaintNormal;
    private final Paint mPaintPressed;
    private final float mHalfWidth;
    private final float mHalfHeight;
    private final float mRadius;
    private final float mTargetRadius;

    Thumb(Context ctx, float y, int thumbColorNormal, int thumbColorPressed, boolean useBitmap,
          int thumbImageNormal, int thumbImagePressed) {
        mY = y;
        mUseBitmap = useBitmap;
        float density = ctx.getResources().getDisplayMetrics().density;
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                ctx.getResources().getDisplayMetrics());
        Bitmap normal = useBitmap ? BitmapFactory.decodeResource(ctx.getResources(), thumbImageNormal) : null;
        Bitmap pressed = useBitmap ? BitmapFactory.decodeResource(ctx.getResources(), thumbImagePressed) : null;
        mImageNormal = normal;
        mImagePressed = pressed != null ? pressed : normal;
        if (mImageNormal != null) {
            mHalfWidth = mImageNormal.getWidth() / 2f;
            mHalfHeight = mImageNormal.getHeight() / 2f;
        } else {
            mHalfWidth = mRadius;
            mHalfHeight = mRadius;
        }
        mTargetRadius = Math.max(mHalfWidth, mHalfHeight) + TARGET_EXTRA_DP * density;

        mPaintNormal = new Paint();
        mPaintNormal.setColor(thumbColorNormal);
        mPaintNormal.setAntiAlias(true);
        mPaintPressed = new Paint();
        mPaintPressed.setColor(thumbColorPressed);
        mPaintPressed.setAntiAlias(true);
    }

    float getHalfWidth() {
        return mHalfWidth;
    }

    float getX() {
        return mX;
    }

    void setX(float x) {
        mX = x;
    }

    boolean isPressed() {
        return mIsPressed;
    }

    void press() {
        mIsPressed = true;
    }

    void release() {
        mIsPressed = false;
    }

    /**
     * 座標是否落在 thumb 的觸控範圍內.
     */
    boolean isInTargetZone(float x, float y) {
        return Math.abs(x - mX) <= mTargetRadius && Math.abs(y - mY) <= mTargetRadius;
    }

    void draw(Canvas canvas) {
        if (mUseBitmap && mImageNormal != null) {
            Bitmap bitmap = mIsPressed ? mImagePressed : mImageNormal;
            canvas.drawBitmap(bitmap, mX - mHalfWidth, mY - mHalfHeight, null);
        } else {
            canvas.drawCircle(mX, mY, mRadius, mIsPressed ? mPaintPressed : mPaintNormal);
        }
    }
}
