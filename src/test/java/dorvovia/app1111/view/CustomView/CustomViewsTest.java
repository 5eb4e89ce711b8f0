package dorvovia.app1111.view.CustomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.lorderel.CustomLib.view.MultiPicker.DateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import dorvovia.app1111.InterViewCallback.TextWatcherCallBack;

/**
 * 履歷、登入表單用的自訂欄位與選擇器：輸入、狀態與選取值.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resumeEditTextKeepsTextCountAndError() {
        CustomResumeEditText field = new CustomResumeEditText(context, null);
        field.setMaxCount(5);
        field.getEditText().setText("abcdefg");
        assertEquals("abcde", field.getText());

        field.setErrText("錯誤");
        field.setEditBackgroundNormal();
        field.setErrText("");

        // 由選單填值的欄位：點輸入框等於點整個欄位
        final View[] clicked = new View[1];
        field.setOnClickListener(v -> clicked[0] = v);
        assertFalse(field.getEditText().isFocusable());
        field.getEditText().performClick();
        assertSame(field, clicked[0]);

        field.isTextView();
        field.getItemText().setText("2000/01/01");
        assertEquals(View.GONE, field.getEditText().getVisibility());
        assertEquals("2000/01/01", field.getText());
    }

    @Test
    public void editTextReportsChangesWithItself() {
        CustomEditText field = new CustomEditText(context, null);
        final Object[] seen = new Object[2];
        field.setOnTextChangeListener(new TextWatcherCallBack() {
            @Override
            public void beforeTextChanged(View view, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CustomEditText view, CharSequence s, int start, int before, int count) {
                seen[0] = view;
                seen[1] = s.toString();
            }

            @Override
            public void onTextChanged(CustomResumeEditText view, CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(View view, Editable s) {
            }
        });
        field.getEditText().setText("user01");
        assertSame(field, seen[0]);
        assertEquals("user01", seen[1]);
    }

    @Test
    public void datePickerReturnsSelectedDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.MARCH, 7, 9, 5);
        DateData dateData = new DateData();
        dateData.setSelectDate(calendar.getTime());

        CustomDatePicker picker = new CustomDatePicker(context);
        picker.setDefultDate(dateData);
        picker.setDefultTime(dateData);
        assertEquals("2020/3/7", picker.getSelectDate());
        assertEquals("2020/03/07", picker.getSelectDateZero());
        assertEquals("09:05", picker.getTime());

        picker.showTimePicker();
        assertEquals(View.GONE, picker.getmDatePicker().getVisibility());
    }

    @Test
    public void rangePickerChecksMaxNotBelowMin() {
        String[] titles = {"不拘", "1年", "2年", "3年"};
        assertTrue(new CustomRangePicker(context, 2, 3, titles, titles).checkPicker());
        assertFalse(new CustomRangePicker(context, 3, 1, titles, titles).checkPicker());
        assertTrue(new CustomRangePicker(context, 3, 0, titles, titles).checkPicker());
        assertEquals(3, new CustomRangePicker(context, 3, 0, titles, titles).getOnePos());
    }

    @Test
    public void pickerViewShowsContentAndHint() {
        PickerView picker = new PickerView(context, null);
        picker.setContentHint("請選擇");
        picker.setContent(null);
        assertEquals("", picker.getContent());
        assertEquals("請選擇", picker.getContentHint());
        picker.setContent("台北市");
        assertEquals("台北市", picker.getContent());
    }
}
