/*
 * Shows a two-wheel year/month picker for a duration passed in as a month count, which it splits
 * into a starting year and month. The year wheel's index is the year count. After every year
 * change, changeMonth rebuilds the month wheel's labels and range. The last year allows only 0
 * months, year zero offers 1 to 11 months, and every other year offers 0 to 11. The selectMonth
 * and oldMonth fields and the two changed-flags track what the user has touched. getSelectedYear
 * and getSelectedMonth then read back counts that a caller can combine as year*12+month.
 */
package dorvovia.app1111.view.newResume.dataitem;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.helper.LanguageHelper;

public class ResumeYearMonthItem extends LinearLayout {

    // 某些資料要顯示年資，那就要傳入這些資料(以月為單位，如:15個月)
    private int time;
    // 年份陣列，如果留空，就直接是預設(0~30年)的數值
    private String[] year;
    // 選擇年後，月份要隨著變動，0年，就少了一個月，如果是最大年份，就只能選0個月
    private String[] month;
    // 設定後決定的年月
    private int selectYear;
    /**
     * Holds a month count, not a wheel index: in year zero, index 0 reads one month, so
     * changeMonth adds one to convert and setMonthValue subtracts it again.
     */
    private int selectMonth;
    // 是否因為要修改到資料(或第一次開啟)而做的記
    private boolean yearChanged = false;
    /**
     * Each flag turns true on the first scroll of its wheel; until then the getters fall back to
     * the values split from time.
     */
    private boolean monthChanged = false;
    // 計算出來原本的歲數與月數
    private int oldYear;
    private int oldMonth;

    public ResumeYearMonthItem (Context context, int time, String[] year) {
        super(context);
        this.time = time;
        this.year = year;
        initView();
    }

    /**
     * Builds one label per number from start to end inclusive, each followed by the translated
     * month word; for example (1, 11) gives 11 labels, so index 0 reads one month.
     */
    private String[] getMonthTextList(int start, int end) {
        final String[] monthText = new String[end - start + 1];
        String text = LanguageHelper.getINSTANCE().getTranslatedText(R.string.resume_onlyMonth);
        for(int i = 0; i < monthText.length; i++){
            monthText[i] = start  + " " + text;
            start ++;
        }

        return monthText;
    }

    /**
     * Same scheme for years: (0, 30) yields 31 labels, so with the default list the last
     * selectable year is 30.
     */
    private String[] getYearTextList(int start, int end) {
        final String[] monthText = new String[end - start + 1];
        for(int i = 0; i < monthText.length; i++){
            monthText[i] = start  + " " + LanguageHelper.getINSTANCE().getTranslatedText(R.string.resume_year);
            start ++;
        }
        return monthText;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.item_resume_yearmonth, this);
        final NumberPicker keyYear = view.findViewById(R.id.key_year);
        final NumberPicker keyMonth = view.findViewById(R.id.key_month);
        // For example, time 27 splits into oldYear 2 and oldMonth 3.
        oldYear = time/12;
        oldMonth = time%12;

        if(year == null) year = getYearTextList(0, 30);
        month = getMonthTextList(0, 11);
        // A duration longer than the list is pinned to the last year, e.g. 400 months gives 33,
        // clamped to 30; changeMonth then forces the month to 0.
        oldYear = Math.min(oldYear, year.length - 1);

        // 年份初始化
        keyYear.setMinValue(0);
        keyYear.setMaxValue(year.length - 1);
        keyYear.setDisplayedValues(year);
        keyYear.setValue(oldYear);
        keyYear.setWrapSelectorWheel(false); // 不允許迴圈滾動
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change only by scrolling.
        keyYear.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        keyYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    yearChanged = true;
                    selectYear = newVal;
                    // The order matters: the month range must be rebuilt for the new year before
                    // setMonthValue positions the wheel inside it.
                    changeMonth(keyMonth);
                    setMonthValue(keyMonth);
            }
        });

        // 月份初始化
        keyMonth.setMinValue(0);
        // The same pair runs at start-up so the month wheel opens with the range that fits the
        // initial year.
        changeMonth(keyMonth);
        setMonthValue(keyMonth);
        keyMonth.setWrapSelectorWheel(false); // 不允許迴圈滾動
        keyMonth.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        keyMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    monthChanged = true;
                    selectMonth = newVal;
                    // In year zero, changeMonth turns the picked index newVal into the count
                    // newVal+1.
                    changeMonth(keyMonth);
            }
        });
    }

    /**
     * In the zero-year branch the max is lowered to 10 before the 11-label list is installed, so
     * the wheel's range never exceeds its labels.
     */
    private void changeMonth(NumberPicker keyMonth) {
        if(getSelectedYear() == year.length - 1) {
            // 最大年份的狀況，只能選0個月
            month = getMonthTextList(0, 11);
            keyMonth.setMaxValue(0);
            keyMonth.setDisplayedValues(month);
            selectMonth = 0;
            oldMonth = selectMonth;
        } else if(getSelectedYear() == 0) {
            // 0年才處理
            month = getMonthTextList(1, 11);
            keyMonth.setMaxValue(month.length - 1);
            keyMonth.setDisplayedValues(month);
            selectMonth++;
        } else {
            month = getMonthTextList(0, 11);
            keyMonth.setDisplayedValues(month);
            keyMonth.setMaxValue(month.length - 1);
        }
    }

    /**
     * Converts the stored count back to a wheel index; for example, moving from year 1 with 5
     * months picked to year 0, changeMonth makes selectMonth 6, this undoes it to 5 and shows
     * index 4, which reads five months.
     */
    private void setMonthValue(NumberPicker keyMonth) {
        int value;
        if(!monthChanged) {
            // 如果是只改變年份，只有在0年時要扣一個月
            if(getSelectedYear() == 0) {
                value = oldMonth > 0 ? oldMonth - 1: oldMonth;
            } else {
                value = oldMonth;
            }
        } else {
            // 如果是手動選過月份，0年時先抵銷changeMonth加上的一個月，再扣一個月
            if(getSelectedYear() == 0) {
                if (selectMonth > 0) {
                    selectMonth--;
                    value = selectMonth - 1;
                } else {
                    value = selectMonth;
                }
            } else {
                value = selectMonth;
            }
        }
        keyMonth.setValue(value);
    }

    public int getSelectedMonth() {
        if(monthChanged) {
            // In year zero the first label reads one month, so a count of 0 is reported as 1.
            if(getSelectedYear() == 0 && selectMonth == 0) return 1;
            return selectMonth;
        } else {
            if(getSelectedYear() == 0 && oldMonth == 0) return 1;
            return oldMonth;
        }
    }

    public int getSelectedYear() {
        return yearChanged ? selectYear : oldYear;
    }
}
