package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 左右兩個滾輪的範圍選擇（最少 ~ 最多年資）。兩邊第 0 項都是「不拘」。
 */
public class CustomRangePicker extends LinearLayout {

    private final NumberPicker onePicker;
    private final NumberPicker twePicker;

    public CustomRangePicker(Context context, int onePos, int twoPos, String[] leftTitles, String[] rightTitles) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        onePicker = createPicker(context, leftTitles, onePos);
        addView(onePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView separator = new TextView(context);
        separator.setText("~");
        separator.setGravity(Gravity.CENTER);
        addView(separator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        twePicker = createPicker(context, rightTitles, twoPos);
        addView(twePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private NumberPicker createPicker(Context context, String[] titles, int position) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        String[] values = titles == null || titles.length == 0 ? new String[]{""} : titles.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) values[i] = "";
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(position, values.length - 1)));
        return picker;
    }

    public int getOnePos() {
        return onePicker.getValue();
    }

    public int getTwePos() {
        return twePicker.getValue();
    }

    /**
     * 兩邊都選了年資時，右邊（最多）不可小於左邊（最少）；任一邊「不拘」都可以。
     */
    public boolean checkPicker() {
        int one = getOnePos();
        int twe = getTwePos();
        return one == 0 || twe == 0 || twe >= one;
    }
}
