/*
 * Draws a circular progress indicator with the percentage text in the middle. The state comes from
 * setProgress, which stores the colors, style, direction and line width and then calls invalidate.
 * onDraw paints three layers in order with one shared Paint: the ring or disk, the progress arc or
 * wedge, and then the text. Because the Paint is reused, each layer resets the stroke width, color
 * and style it needs.
 */
package com.lorderel.CustomLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private Paint paint = new Paint();
    /**
     * Only the constructor assigns this, so percentages are always computed against 100.
     */
    private int max;
    private int progress;
    private int textColor;
    private float textSize;
    private int circleColor;
    private int ringColor;
    private int progressColor;
    private int lineWidth;
    private boolean clockTurn;
    /**
     * When true, the ring becomes a filled disk and the progress becomes a filled pie wedge
     * instead of a stroked arc.
     */
    private boolean setsolid;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint.setAntiAlias(true);
        max = 100;
        progress = 20;
        textColor = Color.GREEN;
        textSize = 40;
        circleColor = 0x00000000;
        // Default ring color has zero alpha, so only the progress arc shows until setProgress
        // gives a ring color.
        ringColor = 0x00000000;
        progressColor = Color.BLUE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineWidth = this.lineWidth;
        // A width of 0 means automatic: a tenth of the view width, e.g. 20 px for a 200 px view.
        if(lineWidth==0)
            lineWidth=getWidth()/10;
        int outer = getWidth() / 2;
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Subtracting half the stroke keeps the stroke inside the view: width 200 and stroke 20
        // give radius 100 - 10 = 90.
        int radius = outer - lineWidth / 2; //圆环的半径
        paint.setStrokeWidth(lineWidth); //设置圆环的宽度

        paint.setColor(ringColor); //设置圆环的颜色
        if(setsolid==true){
            paint.setStyle(Paint.Style.FILL);
        }else{
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setStrokeWidth(lineWidth); //设置画笔宽度等于圆环的宽度 使两个圆重合
        paint.setColor(progressColor);  //设置进度条颜色
        paint.setStrokeCap(Paint.Cap.ROUND);    //设置进度条圆角
        // Both center coordinates come from the width, so the circle assumes a view at least as
        // tall as it is wide.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //圆环的区域
        if(setsolid==true){
            paint.setStyle(Paint.Style.FILL); //设置画笔风格
            if(clockTurn==true){
                // The sweep uses integer math from the top (-90 degrees): progress 20 of 100 gives
                // 72 degrees clockwise; the negative variant sweeps counterclockwise.
                canvas.drawArc(oval, -90, 360*progress / max,true, paint);  //根据进度画出圆弧
            }else{
                canvas.drawArc(oval, -90, -360*progress / max,true, paint);  //根据进度画出圆弧
            }
        }else{
            paint.setStyle(Paint.Style.STROKE); //设置画笔风格
            if(clockTurn==true){
                canvas.drawArc(oval, -90, 360*progress / max,false, paint);  //根据进度画出圆弧
            }else{
                canvas.drawArc(oval, -90, -360*progress / max,false, paint);  //根据进度画出圆弧
            }
        }


        // A stroke width of 0 draws text hairline-thin, with no thickening from the arc's stroke
        // setting.
        paint.setStrokeWidth(0);//字体的边框宽度为0
        paint.setColor(textColor);//设置字体的颜色
        paint.setTextSize(textSize);//设置字体的大小
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = paint.measureText(progress + "%");
        // Centered horizontally by half the measured width; adding half the text size to the
        // baseline roughly centers the text vertically.
        canvas.drawText(progress + "%", centre - textWidth / 2, centre + textSize / 2, paint);//进度文字
    }

    public void setProgress(int progress,int ringcolor, int progresscolor ,int textcolor){
        // Defaults to a stroked, counterclockwise arc with automatic line width.
        setProgress(progress, ringcolor, progresscolor, textcolor, false, false,0);

    }

    public void setProgress(int progress,int ringcolor, int progresscolor ,int textcolor,boolean setsolid,boolean clockTurn,int lineWidth){
        ringColor=ringcolor;this.progress = progress;progressColor=progresscolor;textColor=textcolor;this.setsolid = setsolid;this.clockTurn = clockTurn;this.lineWidth  =lineWidth ;
        invalidate();
    }
}
