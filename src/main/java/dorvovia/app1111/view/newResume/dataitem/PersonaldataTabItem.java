/*
 * Builds a centered horizontal tab item in code: a 15sp title, then a 16dp check icon that starts
 * hidden, with 8dp padding on every side. setNeedWriteSuccess shows or hides the icon,
 * setTitleClicked switches the selected look, and settitleName sets the text. The constructor ends
 * in the unselected look.
 */
package dorvovia.app1111.view.newResume.dataitem;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 可選取的分頁項目：標題文字，已完成時旁邊顯示勾選圖示；點選中的項目標題為藍色粗體。
 */
public class PersonaldataTabItem extends LinearLayout {

    private final TextView titleName;
    private final ImageView checkIcon;

    public PersonaldataTabItem(Context context) {
        this(context, null);
    }

    public PersonaldataTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts dp to pixels and truncates; for example, at density 2.0, 8dp becomes 16px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        titleName = new TextView(context);
        titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        checkIcon = new ImageView(context);
        checkIcon.setImageResource(R.drawable.ic_check);
        // GONE takes no space, so an item without the icon keeps its title alone in the center.
        checkIcon.setVisibility(View.GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(size, size);
        // Half the padding (4dp) separates the icon from the title.
        iconParams.setMarginStart(padding / 2);
        addView(checkIcon, iconParams);
        // Sets the gray, normal style at construction, so an item has its colors before any caller
        // selects it.
        setTitleClicked(false);
    }

    public void settitleName(String title) {
        titleName.setText(title);
    }

    /** 此項已完成時顯示勾選圖示 */
    public void setNeedWriteSuccess(boolean isSuccess) {
        checkIcon.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    /** 目前選取的項目標題為藍色粗體，其餘為灰色 */
    public void setTitleClicked(boolean isClicked) {
        titleName.setTextColor(ContextCompat.getColor(getContext(), isClicked ? R.color.blue : R.color.gray));
        // A null typeface with a style picks the default family in that style.
        titleName.setTypeface(null, isClicked ? Typeface.BOLD : Typeface.NORMAL);
    }
}
