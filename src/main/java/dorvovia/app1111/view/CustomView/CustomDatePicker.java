package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.lorderel.CustomLib.view.MultiPicker.DateData;

import java.util.Calendar;
import java.util.Locale;

import dorvovia.app1111.R;

/**
 * 放進 CustomBottomSheet 的日期（與時間）滾輪。DateData 給預設日期與可選範圍（0 表示不限）。
 * 日期欄位是系統 DatePicker 的 spinner，呼叫端可用 android:id/day 把「日」隱藏。
 */
public class CustomDatePicker extends LinearLayout {

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;

    public CustomDatePicker(Context context) {
        this(context, null);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_date_picker, this, true);
        mDatePicker = findViewById(R.id.custom_date_picker_date);
        mTimePicker = findViewById(R.id.custom_date_picker_time);
        mTimePicker.setIs24HourView(true);
    }

    /**
     * 先設範圍再設預設日期；沒有預設日期時停在今天。
     */
    public void setDefultDate(DateData dateData) {
        if (dateData == null) {
            return;
        }
        if (dateData.getStartDate() != 0) {
            mDatePicker.setMinDate(dateData.getStartDate());
        }
        if (dateData.getEndDate() != 0) {
            mDatePicker.setMaxDate(dateData.getEndDate());
        }
        if (dateData.getSelectDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateData.getSelectDate());
            mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setDefultTime(DateData dateData) {
        Calendar calendar = Calendar.getInstance();
        if (dateData != null && dateData.getSelectDate() != null) {
            calendar.setTime(dateData.getSelectDate());
        }
        mTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * 隱藏「年」，只選月日。
     */
    public void setHideYear() {
        View year = mDatePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
        if (year != null) {
            year.setVisibility(GONE);
        }
    }

    /**
     * 不補零的 yyyy/M/d。
     */
    public String getSelectDate() {
        return mDatePicker.getYear() + "/" + (mDatePicker.getMonth() + 1) + "/" + mDatePicker.getDayOfMonth();
    }

    /**
     * 補零的 yyyy/MM/dd。
     */
    public String getSelectDateZero() {
        return String.format(Locale.US, "%04d/%02d/%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                mDatePicker.getDayOfMonth());
    }

    /**
     * 24 小時制 HH:mm。
     */
    public String getTime() {
        return String.format(Locale.US, "%02d:%02d", mTimePicker.getHour(), mTimePicker.getMinute());
    }

    public DatePicker getmDatePicker() {
        return mDatePicker;
    }

    /**
     * 日期選好後換成時間滾輪。
     */
    public void showTimePicker() {
        mDatePicker.setVisibility(GONE);
        mTimePicker.setVisibility(VISIBLE);
    }
}
