package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 選項列：左側圖示、標題與說明，右側箭頭（忘記密碼的簡訊／信箱／其他方式）。
 */
public class ChoseItemView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final ImageView arrowView;

    public ChoseItemView(Context context) {
        this(context, null);
    }

    public ChoseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams((int) (24 * density), (int) (24 * density));
        iconParams.setMarginEnd((int) (12 * density));
        addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        texts.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.icon_16_arrow_gray_right);
        addView(arrowView, new LayoutParams((int) (16 * density), (int) (16 * density)));
    }

    public void setItem(@DrawableRes int icon, String title, String subTitle) {
        iconView.setImageResource(icon);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
        setEnabled(true);
        setAlpha(1f);
        arrowView.setVisibility(VISIBLE);
    }

    /**
     * 此方式不可用：變淡、不顯示箭頭也不能點選。
     */
    public void setHide() {
        setEnabled(false);
        setClickable(false);
        setAlpha(0.4f);
        arrowView.setVisibility(INVISIBLE);
    }
}
