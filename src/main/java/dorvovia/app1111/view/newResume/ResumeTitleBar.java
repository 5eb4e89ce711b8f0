/*
 * Builds a title bar in code: a centred title plus one hidden text button for each
 * ResumeTitleBarPos.Item value, stored in an array at that value's ordinal. setIcon fills and
 * shows the button at a given ordinal, and setIconTextColor recolours it. Callers pass the
 * position as an int ordinal, not as the enum.
 */
package dorvovia.app1111.view.newResume;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 履歷編輯頁的標題列：中間標題，左右各一個按鈕位置（ResumeTitleBarPos.Item），
 * 每個按鈕可有圖示與文字與點擊事件。
 */
public class ResumeTitleBar extends RelativeLayout {

    private final TextView titleText;
    /**
     * Sized by the number of Item values, so adding a value also adds a slot and a button.
     */
    private final TextView[] iconViews = new TextView[ResumeTitleBarPos.Item.values().length];

    public ResumeTitleBar(Context context) {
        this(context, null);
    }

    public ResumeTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels. It is used as the button padding, and four times it (48dp) is
        // the minimum bar height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        for (ResumeTitleBarPos.Item item : ResumeTitleBarPos.Item.values()) {
            TextView icon = new TextView(context);
            icon.setGravity(Gravity.CENTER_VERTICAL);
            icon.setPadding(padding, padding, padding, padding);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Buttons stay hidden until setIcon is called for their position.
            icon.setVisibility(View.GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            // Only POS_LEFT_BACK sits at the start edge; every other value is placed at the end
            // edge.
            params.addRule(item == ResumeTitleBarPos.Item.POS_LEFT_BACK ? ALIGN_PARENT_START : ALIGN_PARENT_END);
            addView(icon, params);
            iconViews[item.ordinal()] = icon;
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * 設定某個位置的按鈕：圖示（0 表示無）、文字與點擊事件。
     */
    public void setIcon(int pos, @DrawableRes int icon, String text, View.OnClickListener onClickListener) {
        // pos is an ordinal; a value outside the Item range throws ArrayIndexOutOfBoundsException.
        TextView view = iconViews[pos];
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        view.setText(text);
        view.setOnClickListener(onClickListener);
        view.setVisibility(View.VISIBLE);
    }

    public void setIconTextColor(int pos, @ColorInt int color) {
        iconViews[pos].setTextColor(color);
    }
}
