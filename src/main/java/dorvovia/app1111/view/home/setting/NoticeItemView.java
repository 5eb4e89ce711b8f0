/*
 * Builds one row of the settings screen from view_notice_item: a title, an optional description,
 * optional trailing text, a switch and a clean button. Each constructor inflates the layout
 * through init and then decides which right-side control is visible. The switch and the button are
 * exposed so callers can attach their own listeners. The description and trailing text hide
 * themselves when empty, and the highlight variant remembers the description's original colours so
 * it can switch back.
 */
package dorvovia.app1111.view.home.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import dorvovia.app1111.R;

/**
 * 設定頁的一列：標題、說明文字、右側文字，依建構方式另有開關或「一鍵清除」按鈕，下方分隔線。
 */
public class NoticeItemView extends LinearLayout {

    private TextView itemTitle;
    private TextView itemValue;
    private TextView itemTrailing;
    private SwitchCompat itemSwitch;
    private Button cleanBtn;
    private View dividerLine;
    /**
     * Captured on the first highlight call, before any colour change, so that later calls with
     * isHighlight false can restore the layout's colours.
     */
    private android.content.res.ColorStateList defaultValueColors;

    /** 從 XML 建立：一般的設定列 */
    public NoticeItemView(Context context, AttributeSet attrs) {
        // The XML constructor leaves the visibility of the switch and button as the layout defines
        // it.
        super(context, attrs);
        init(context);
    }

    /**
     * @param hasSwitch 右側是否顯示開關
     */
    public NoticeItemView(Context context, boolean hasSwitch) {
        super(context);
        init(context);
        itemSwitch.setVisibility(hasSwitch ? VISIBLE : GONE);
    }

    /**
     * 右側為按鈕的設定列（清除搜尋紀錄）
     */
    public NoticeItemView(Context context, View.OnClickListener onCleanClickListener) {
        super(context);
        init(context);
        // Only the button is made visible here; the switch keeps the visibility set by the layout.
        cleanBtn.setVisibility(VISIBLE);
        cleanBtn.setOnClickListener(onCleanClickListener);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Attaches the inflated children to this view, so the findViewById calls below search
        // inside it; every constructor runs this before touching any field.
        LayoutInflater.from(context).inflate(R.layout.view_notice_item, this, true);
        itemTitle = findViewById(R.id.item_title);
        itemValue = findViewById(R.id.item_value);
        itemTrailing = findViewById(R.id.item_trailing);
        itemSwitch = findViewById(R.id.item_switch);
        cleanBtn = findViewById(R.id.item_clean_button);
        dividerLine = findViewById(R.id.item_divider_line);
    }

    public void setItemTitle(String title) {
        itemTitle.setText(title);
    }

    public void setValueText(CharSequence value) {
        itemValue.setText(value);
        // Null or empty text sets the description to GONE, so the row reserves no space for it.
        itemValue.setVisibility(value == null || value.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * @param isHighlight true 時說明文字以強調色顯示（例如「已綁定」），false 時為一般顏色
     */
    public void setValueText(CharSequence value, boolean isHighlight) {
        // For example, calling with true and then with false turns the text to the highlight
        // colour and then restores the colours read on the first call.
        if (defaultValueColors == null) defaultValueColors = itemValue.getTextColors();
        setValueText(value);
        if (isHighlight) {
            itemValue.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.only_green_gray));
        } else {
            itemValue.setTextColor(defaultValueColors);
        }
    }

    public void setTrailingText(String text) {
        itemTrailing.setText(text);
        // Follows the same rule as the description: null or empty text hides the view.
        itemTrailing.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public SwitchCompat getItemSwitch() {
        return itemSwitch;
    }

    public Button getCleanBtn() {
        return cleanBtn;
    }

    public void setDidverLine(boolean isShow) {
        dividerLine.setVisibility(isShow ? VISIBLE : GONE);
    }
}
