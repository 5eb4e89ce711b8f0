package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * 活動列表每一列的內容區塊（直向排列），可設定圓角（內容依圓角裁切）。
 */
public class CustomLayoutView extends LinearLayout {

    public CustomLayoutView(Context context) {
        this(context, null);
    }

    public CustomLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 圓角半徑（px）
     */
    public void setRadius(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        invalidateOutline();
    }
}
