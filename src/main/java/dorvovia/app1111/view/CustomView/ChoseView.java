package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 已選條件的標籤：文字加上刪除（✕）按鈕。
 */
public class ChoseView extends LinearLayout {

    private final TextView titleView;
    private final ImageView deleteView;

    public ChoseView(Context context) {
        this(context, null);
    }

    public ChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (12 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        background.setColor(ContextCompat.getColor(context, R.color.list_tag_background_normal));
        setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        setLayoutParams(params);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.list_tag_text_normal));
        addView(titleView);
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.icon_close_16_gray);
        LayoutParams deleteParams = new LayoutParams((int) (16 * density), (int) (16 * density));
        deleteParams.setMarginStart((int) (4 * density));
        addView(deleteView, deleteParams);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public View getDelete() {
        return deleteView;
    }
}
