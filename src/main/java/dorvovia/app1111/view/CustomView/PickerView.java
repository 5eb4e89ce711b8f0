/*
 * Builds a form field in code with a title, a content line that shows the chosen text or a hint,
 * an optional right icon, a gray arrow and a 1 dp underline. The host sets text with setTitle,
 * setContent and setContentHint and reads it back with getContent and getContentHint. The view
 * sets no click handling on itself; the caller attaches it. setOnRightIconClickListener both wires
 * the extra icon and shows or hides it.
 */
package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 點選開啟選單的欄位：標題、已選內容（未選時顯示提示）與右側箭頭；
 * 設定 setOnRightIconClickListener 時右側改顯示定位圖示。
 */
public class PickerView extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;
    private final ImageView arrowView;
    private final ImageView rightIconView;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Padding is given in dp and converted through dp() so the spacing scales with screen
        // density.
        setPadding(dp(12), dp(8), dp(12), dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.core_resume_edit_text_title));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setPadding(0, dp(6), 0, dp(6));
        contentView.setHintTextColor(ContextCompat.getColor(context, R.color.core_text_hint));
        // A zero width with weight 1 gives the content all the width left after the two fixed-size
        // icons, so long text does not push the icons off the row.
        row.addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightIconView = new ImageView(context);
        rightIconView.setImageResource(R.drawable.button_position__location_point);
        // The icon stays hidden until a non-null listener is passed to
        // setOnRightIconClickListener.
        rightIconView.setVisibility(GONE);
        row.addView(rightIconView, new LayoutParams(dp(32), dp(32)));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.icon_16_arrow_gray_right);
        row.addView(arrowView, new LayoutParams(dp(16), dp(16)));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.core_resume_edit_text_underline));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 12 dp at density 2.625
        // gives 31.5 + 0.5, which becomes 32 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        // Null becomes an empty string, so the hint shows again and getContent returns "".
        contentView.setText(content == null ? "" : content);
    }

    public String getContentHint() {
        CharSequence hint = contentView.getHint();
        // Returns "" when no hint has been set, so callers never receive null.
        return hint == null ? "" : hint.toString();
    }

    public void setContentHint(String hint) {
        contentView.setHint(hint);
    }

    public void setOnRightIconClickListener(OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
        // Passing null both clears the listener and hides the icon.
        rightIconView.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
