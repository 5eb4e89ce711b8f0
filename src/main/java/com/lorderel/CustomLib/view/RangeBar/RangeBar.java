/*
 * Draws a horizontal bar split into mtickCount ticks, with two thumbs joined by a line, so the
 * user can pick an index range. onSizeChanged builds the Bar, both Thumbs and the ConnectingLine
 * from the view size. Drawing and touch handling use those objects, so they rely on onSizeChanged
 * having run first. Touches go through onActionDown, onActionMove and onActionUp, which press a
 * thumb, drag it within bounds and snap it to the nearest tick. Each index change is reported to
 * the listener. setThumbIndices and the color and image setters rebuild the thumbs through
 * createThumbs.
 */
package com.lorderel.CustomLib.view.RangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorderel.CustomLib.R;

/**
 * Range bar add thumb.
 *
 */
public class RangeBar extends View {
    /**
     * setThumbIndices returns the literals 0 and 1, which match these two values.
     */
    public static int ERROR_OUTOFRANGE = 0;
    public static int NO_ERROR = 1;
    private static final int DEFAULT_THUMB_IMAGE_NORMAL = R.drawable.seek_thumb_normal;
    private static final int DEFAULT_THUMB_IMAGE_PRESSED = R.drawable.seek_thumb_pressed;
    private Bar mBar;

    private Thumb mLeftThumb;
    private Thumb mRightThumb;
    private ConnectingLine mConnectingLine;

    /**
     * Fallback sizes used by onMeasure when the spec is UNSPECIFIED. Under AT_MOST, the height is
     * also capped at mDefaultHeight.
     */
    private int mDefaultWidth = 500;
    private int mDefaultHeight = 300;

    /**
     * All three are set in onSizeChanged: mLeftX is the bar's start (half a thumb width), mRightX
     * its end and mY the vertical center.
     */
    private float mLeftX;
    private float mRightX;
    private float mY;

    private int mConnectingLineColor = Color.argb(170, 104, 0, 0);
    private int mThumbColorNormal = Color.argb(170, 104, 0, 0);
    private int mThumbColorPressed = Color.argb(255, 104, 0, 0);

    private int mThumbImageNormal = DEFAULT_THUMB_IMAGE_NORMAL;
    private int mThumbImagePressed = DEFAULT_THUMB_IMAGE_PRESSED;
    //直線的長
    private float barlength;

    //切成幾分的格數
    private int mtickCount = 10;
    private int mLeftIndex = 0;
    /**
     * Starts at 9 because it is computed from mtickCount's initial value. setTickCount resets it
     * to the new count minus 1.
     */
    private int mRightIndex = mtickCount - 1;
    /**
     * The x of the last ACTION_DOWN. onActionMove compares against it to choose which of two
     * stacked thumbs to drag.
     */
    private float oldx;
    private OnRangeBarChangeListener mListener;

    private boolean mUseBitmap = true;

    public interface OnRangeBarChangeListener {
        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void createThumbs() {
        Context ctx = getContext();
        float y = getYPos();
        int tc = mThumbColorNormal;
        int tcn = mThumbColorPressed;
        mLeftThumb = new Thumb(ctx, y, tc, tcn, mUseBitmap, mThumbImageNormal, mThumbImagePressed);
        mRightThumb = new Thumb(ctx, y, tc, tcn, mUseBitmap, mThumbImageNormal, mThumbImagePressed);

        float marginleft = getMarginLeft();
        float barlength = getBarLength();
        mLeftThumb.setX(marginleft + (mLeftIndex / (float) (mtickCount - 1)) * barlength);
        mRightThumb.setX(marginleft + (mRightIndex / (float) (mtickCount - 1)) * barlength);

        invalidate();
    }

    private float getBarLength() {
        return getWidth() - getMarginLeft() * 2;
    }

    /**
     * Returns 0 before any thumb exists.
     */
    private float getMarginLeft() {
        return mLeftThumb != null ? mLeftThumb.getHalfWidth() : 0;
    }

    private float getYPos() {
        return getHeight() / 2f;
    }

    /**
     * 判斷是否超過選擇範圍
     *
     * @param leftThumbIndex  The left thumb position index.
     * @param rightThumbIndex The right thumb position index.
     * @return False if both indices are within range.
     */
    private boolean indexOutOfRange(int leftThumbIndex, int rightThumbIndex) {
        //判斷左選值小於0;左選值大於最大值;右選值小於0;右選值大於最大值
        if ((leftThumbIndex < 0) ||
                (leftThumbIndex >= mtickCount) ||
                (rightThumbIndex < 0) ||
                (rightThumbIndex >= mtickCount)) {
            // Only each index's bounds (0 to mtickCount-1 inclusive) are checked here.
            return true;
        }
        return false;
    }

    /**
     * 移動點
     *
     * @param thumb
     * @param x
     */
    private void moveThumb(Thumb thumb, float x) {
        // A position outside the bar is ignored rather than clamped, so the thumb keeps its
        // previous x.
        if (x < mBar.getLeftX() || x > mBar.getRightX()) {
            return;
        } else {
            thumb.setX(x);
        }

        invalidate();
    }

    /**
     * 當點下時
     *
     * @param mx 滑動當下的x
     * @param my 滑動當下的y
     */
    private void onActionDown(float mx, float my) {

        // When both thumbs sit at the same x, neither is pressed here, and onActionMove picks one
        // by drag direction. The left thumb is tested first, so it wins when the two touch zones
        // overlap. oldx is recorded in every case.
        if ( mLeftThumb.getX() != mRightThumb.getX()) {
            if (!mLeftThumb.isPressed() && mLeftThumb.isInTargetZone(mx, my)) {
                pressThumb(mLeftThumb);
            } else if (!mLeftThumb.isPressed() && mRightThumb.isInTargetZone(mx, my)) {
                pressThumb(mRightThumb);
            }
        }
        oldx=mx;

    }

    /**
     * On move
     *
     * @param mx The current finger position.
     */
    private void onActionMove(float mx) {
        // Handles stacked thumbs. The first move to the right of oldx drags the right thumb, and a
        // move to the left drags the left one. releaseThumb snaps the other thumb to its tick. A
        // move with mx equal to oldx leaves both unpressed.
        if (!mLeftThumb.isPressed() && !mRightThumb.isPressed() && mLeftThumb.getX() == mRightThumb.getX()) {
            if (mx > oldx) {
                releaseThumb(mLeftThumb);
                pressThumb(mRightThumb);
            } else if (mx < oldx) {
                releaseThumb(mRightThumb);
                pressThumb(mLeftThumb);
            }
        }

        // A pressed thumb cannot cross the other one. For example, dragging the left thumb past
        // the right thumb's x places it exactly on the right thumb.
        if (mLeftThumb.isPressed()) {
            if (mx <= mRightThumb.getX()) {
                moveThumb(mLeftThumb, mx);
            }else if(mx > mRightThumb.getX()){
                moveThumb(mLeftThumb, mRightThumb.getX());
            }
        } else if (mRightThumb.isPressed()) {
            if (mx >= mLeftThumb.getX() ) {
                moveThumb(mRightThumb, mx);
            }else if(mx < mLeftThumb.getX() ){
                moveThumb(mRightThumb, mLeftThumb.getX() );
            }
        }

        // The nearest ticks are recomputed on every move, but the listener fires only when either
        // index changes. A drag that stays within one tick gap gives no callback.
        int leftThumbClosestIndex = mBar.getNearestTickIndex(mLeftThumb);
        int rightThumbClosestIndex = mBar.getNearestTickIndex(mRightThumb);

        if (leftThumbClosestIndex != mLeftIndex || rightThumbClosestIndex != mRightIndex) {

            mLeftIndex = leftThumbClosestIndex;
            mRightIndex = rightThumbClosestIndex;

            if (mListener != null) {
                mListener.onIndexChangeListener(this, leftThumbClosestIndex, rightThumbClosestIndex);
            }
        }
    }

    /**
     * On up, normalize the thumbs to the closest ticks.
     *
     * @param mx
     * @param my
     */
    private void onActionUp(float mx, float my) {

        // Only the pressed thumb is released, and releaseThumb snaps it to its nearest tick.
        if (mLeftThumb.isPressed()) {
            releaseThumb(mLeftThumb);
        } else if (mRightThumb.isPressed()) {
            releaseThumb(mRightThumb);
        }
    }

    private void pressThumb(Thumb thumb) {
        thumb.press();
        invalidate();
    }

    private void releaseThumb(Thumb thumb) {
        // Snaps the thumb to the exact tick coordinate before clearing its pressed state, so
        // resting thumbs always sit on ticks.
        float nearestX = mBar.getNearestTickCoordinate(thumb);
        thumb.setX(nearestX);

        thumb.release();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the bar first, then the thumbs, then the connecting line on top of both.
        mBar.draw(canvas);

        mLeftThumb.draw(canvas);
        mRightThumb.draw(canvas);
        mConnectingLine.draw(canvas, mLeftThumb, mRightThumb);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //layout_width
        if (widthMode == MeasureSpec.AT_MOST
                || widthMode == MeasureSpec.EXACTLY) {
            // Under AT_MOST or EXACTLY the width takes the full spec size; only UNSPECIFIED falls
            // back to 500.
            widthSize = widthSize;
        } else {

            widthSize = mDefaultWidth;
        }
        //layout_height
        if (heightMode == MeasureSpec.AT_MOST) {
            // For example, AT_MOST 800 gives 300, and AT_MOST 200 gives 200.
            heightSize = Math.min(mDefaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = heightSize;
        } else {
            heightSize = mDefaultHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize rebuilds the thumbs, bar and line, which drops any pressed state. The thumb
        // x positions come from the stored indices, so the selected range survives a resize.
        mY = h / 2f;
        mLeftThumb = new Thumb(getContext(), mY, mThumbColorNormal, mThumbColorPressed, mUseBitmap, mThumbImageNormal, mThumbImagePressed);
        mRightThumb = new Thumb(getContext(), mY, mThumbColorNormal, mThumbColorPressed, mUseBitmap, mThumbImageNormal, mThumbImagePressed);
        //計算直線的長
        barlength = w - mLeftThumb.getHalfWidth() * 2;

        mLeftX = mLeftThumb.getHalfWidth();
        mRightX = barlength + mLeftX;
        // The Bar receives the start x, the center y, the length and the tick count; the 24 and 2f
        // are passed through as given.
        mBar = new Bar(getContext(), mLeftX, mY, barlength, mtickCount, 24, 2f);
        mLeftThumb.setX(mLeftThumb.getHalfWidth() + (mLeftIndex / (float) (mtickCount - 1)) * barlength);
        mRightThumb.setX(mRightThumb.getHalfWidth() + (mRightIndex / (float) (mtickCount - 1)) * barlength);


        mConnectingLine = new ConnectingLine(getContext(), mY, 4f, mConnectingLineColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the rest of the gesture coming to this view.
                onActionDown(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept touches again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onActionMove(ev.getX());
                // While dragging, asks the parent not to intercept, so a scrolling container does
                // not take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
        }

        return false;
    }

    /**
     * Sets the color of the line the thumbs are in lined with.
     *
     * @param color color int accepted by Android.
     */
    public void setConnectingLineColor(int color) {
        this.mConnectingLineColor = color;

        // Built from the current mY, which is 0 until the first size change.
        mConnectingLine = new ConnectingLine(getContext(), mY, 4f, mConnectingLineColor);
        invalidate();
    }

    /**
     * Set a listener that will be called whenever a thumb is changed.
     *
     * @param listener On change listener
     */
    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public void setThumbColor(int normalColor, int pressedColor) {
        this.mThumbColorNormal = normalColor;
        this.mThumbColorPressed = pressedColor;

        // createThumbs reads getWidth and getHeight, so the new colors are placed using the
        // current layout size.
        createThumbs();
    }

    public void setThumbImage(int normalIcon, int pressedIcon) {

        this.mThumbImageNormal = normalIcon;

        this.mThumbImagePressed = pressedIcon;

        createThumbs();
    }

    /**
     * 設定頭尾值,若錯誤,請給error
     *
     * @param leftThumbIndex
     * @param rightThumbIndex
     * @return 0 OUTOFRANGE 1 NO_ERROR
     */
    public int setThumbIndices(int leftThumbIndex, int rightThumbIndex) {


        // Out-of-range input returns 0 without changing the indices or calling the listener.
        if (indexOutOfRange(leftThumbIndex, rightThumbIndex)) {
            invalidate();
            requestLayout();
            return 0;

        }

        mLeftIndex = leftThumbIndex;
        mRightIndex = rightThumbIndex;

        // The thumbs are recreated at the new indices, and the listener is called even when the
        // indices are unchanged.
        createThumbs();

        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
        invalidate();
        requestLayout();

        return 1;
    }

    /**
     * Stores values and rebuilds the bar and thumbs; onSizeChanged rebuilds them again on layout.
     */
    public void setTickCount(int tickcount) {
        mtickCount = tickcount;
        mLeftIndex = 0;
        mRightIndex = this.mtickCount - 1;
        // Uses mLeftX, mY and barlength from the last size change, all 0 before the first one.
        mBar = new Bar(getContext(), mLeftX, mY, barlength, mtickCount, 24, 2f);
        createThumbs();
    }

    public void setUseBitmap(boolean useBitmap) {
        // Only stores the flag; it takes effect the next time thumbs are built, in createThumbs or
        // onSizeChanged.
        this.mUseBitmap = useBitmap;
    }


}
