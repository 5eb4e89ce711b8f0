package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 可選取的分頁項目：圖示在上、文字在下，選取時換成選取圖示與顏色。
 */
public class ChoseImageText extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    public ChoseImageText(Context context) {
        this(context, null);
    }

    public ChoseImageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoseImageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(String title, Drawable normal, Drawable selected) {
        textView.setText(title);
        normalDrawable = normal;
        selectedDrawable = selected;
        isSelete(isSelected());
    }

    public void isSelete(boolean selected) {
        setSelected(selected);
        imageView.setImageDrawable(selected ? selectedDrawable : normalDrawable);
        textView.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.checkbox_green_color : R.color.text_defult_color));
    }
}
