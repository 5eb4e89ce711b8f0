package com.lorderel.CustomLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 *
 * <p>圓餅圖</p>
 * The PieChart View displays the progress in a pie chart shape
 * <p>使用時呼叫 setProgress method,傳入進度, progress bar 顏色, 背景顏色</p>
 */
public class PieChartView extends View {
    private int mProgress = 0;
    private Paint mPaint;
    private int mProgressColor;
    private int mBkColor;

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();

        // Defaults are progress 0, blue progress and red background. The invalidate call is
        // harmless before the view has a size.
        setProgress( mProgress, Color.BLUE ,Color.RED);  //init  pieChart color without view size

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rect fills the whole view, so a view that is not square draws an ellipse.
        RectF rect = new RectF( 0, 0,this.getWidth() ,this.getHeight());   //the rect enclosing the chart ,make sure the chart is inside

        mPaint.setStrokeWidth(0); //set progress width

        mPaint.setColor(mBkColor); //set back ground  color
        mPaint.setStyle(Paint.Style.FILL); //set draw type
        // The full background disc is drawn first, and the progress wedge is drawn on top of it.
        canvas.drawArc(rect, 90, 360  , true, mPaint);  //create back ground circle

        mPaint.setColor(mProgressColor); //set progress  color

        // Progress is a percent swept from 12 o'clock. Integer math: 50 gives 180°, and 33 gives
        // 118°.
        canvas.drawArc(rect, -90, 360 * mProgress / 100, true, mPaint);  //create progress

    }

    public void setProgress(int  progress,int color ,int background_color) {

        mBkColor = background_color;
        mProgressColor = color;
        mProgress = progress;
        invalidate();
    }
}
