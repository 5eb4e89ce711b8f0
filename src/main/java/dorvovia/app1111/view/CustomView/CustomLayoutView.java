package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 活動列表每一列的內容區塊（直向排列）。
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
}
