/*
 * Draws a horizontal bar split into equal rounded segments, filling the first `progress` segments
 * with one color and the rest with another. setMultistagProgress sets the segment count and both
 * colors, and setProgress moves the boundary. Each setter calls invalidate, so onDraw always
 * paints from the latest fields.
 */
package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段進度條：共 total 段，前 progress 段為 activeColor，其餘為 inactiveColor。
 */
public class MultistageProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total = 0;
    private int progress = 0;
    private int activeColor;
    private int inactiveColor;

    public MultistageProgress(Context context) {
        this(context, null);
    }

    public MultistageProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultistageProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMultistagProgress(int total, int activeColor, int inactiveColor) {
        this.total = total;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no segments set (the default is 0), nothing is drawn, which also keeps the width
        // division below from dividing by zero.
        if (total <= 0) {
            return;
        }
        // The gap between segments is a fixed 4 dp, converted to pixels with the screen density.
        float gap = 4 * getResources().getDisplayMetrics().density;
        // Gaps sit only between segments, so total minus one gaps come off the width first; e.g.
        // width 300 px, density 2 and total 3 give (300 - 8 * 2) / 3 ≈ 94.7 px per segment.
        float width = (getWidth() - gap * (total - 1)) / total;
        // A radius of half the view height makes both ends of each segment fully round.
        float radius = getHeight() / 2f;
        for (int i = 0; i < total; i++) {
            // A progress at or above total colors every segment, and zero or a negative value
            // colors none.
            paint.setColor(i < progress ? activeColor : inactiveColor);
            float left = i * (width + gap);
            canvas.drawRoundRect(left, 0, left + width, getHeight(), radius, radius, paint);
        }
    }
}
