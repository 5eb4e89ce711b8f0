/*
 * A day label that can draw an outlined circle over its text. The circle color is read once, at
 * construction, from the TODAYCIRCLECOLOR key in DataManager and falls back to the accent color
 * when that value is missing or 0.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.framework.DataManager;

public class DateTextView extends AppCompatTextView {

    private Paint mPaint;
    private boolean isDrawCircle = false;

    public DateTextView(Context context) {
        super(context);
        init(context);
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stored value must be an Integer or the cast fails; a stored 0 counts as unset.
        if (DataManager.getInstance(context).getData("TODAYCIRCLECOLOR")  != null && (int) DataManager.getInstance(context).getData("TODAYCIRCLECOLOR") != 0) {
            mPaint.setColor((int) DataManager.getInstance(context).getData("TODAYCIRCLECOLOR"));
        } else {
            mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centred with a radius of half the width; for a view 40 wide the radius is
        // 20 and the circle touches the left and right edges.
        if (isDrawCircle) {
            canvas.translate(getWidth()/2,getHeight()/2);
            canvas.drawCircle(0,0,getWidth()/2,mPaint);
        }
    }

    /**
     * Only flips the flag; the change shows at the view's next draw, since no redraw is requested
     * here.
     */
    public void setDrawCircle(boolean isDraw) {
        isDrawCircle = isDraw;
    }
}
