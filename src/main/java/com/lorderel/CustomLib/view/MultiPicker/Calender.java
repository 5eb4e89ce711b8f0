/*
 * Shows a paged month calendar with previous and next arrows, a clickable year-and-month title and
 * a hidden year picker. The static mCalendar holds the month being shown, and renderView rebuilds
 * MonthCells as a 42-day grid for that month. Every move (page swipe, arrow, year pick or
 * caller-set selection) first changes mCalendar, then calls renderView, then passes the current
 * page layout and MonthCells to a new CalendarLinearlayout. The ViewPager reports a near-endless
 * page count and cycles three reusable layouts by position modulo three. Selections and ranges set
 * by callers are stored in DataManager under string keys, and getSelectDate reads them back.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.framework.DataManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Calender extends LinearLayout{

    private TextView tv_last;
    private TextView tv_current_date;
    private RelativeLayout numpicker;
    private NumberPicker pickeryear;
    private TextView tv_next;
    private ViewPager mViewPagerMonth;
    private Context mContext;
    /**
     * Grid of the shown month; each renderView call clears it and refills it with exactly 42
     * entries.
     */
    private List<Cell> MonthCells = new ArrayList<>();
    private OnCellClickListener mOnCellClickListener;
    /**
     * Same list object as the adapter's three page layouts, fetched again in renderView and
     * indexed by pager position modulo its size.
     */
    private ArrayList<LinearLayout> mMonthCalendars;//装月日历的链表
    /**
     * Static, so every Calender instance shares one displayed month, and initView resets it to the
     * current time whenever an instance is built.
     */
    public static Calendar mCalendar = Calendar.getInstance();
    /**
     * Pager position of the page that mCalendar matches; onPageSelected compares each new position
     * against it to pick the direction of the month step.
     */
    private int mMonthCurrentPosition;//当前的月份position
    private CalendarListAdapter mMonthCalendarAdapter;
    /**
     * Single selection from setSelectedDate(String), or the start of the range from the
     * two-argument overload.
     */
    private Cell FirstCell;
    private Cell SecondCell;
    private Cell StartCell;
    private Cell EndCell;
    /**
     * Mirrors the value stored under SELECTMODE by setSelectMode.
     */
    private boolean modeCheck = false;
    /**
     * Holds the CalendarLinearlayout most recently built by the adapter's instantiateItem.
     */
    private CalendarLinearlayout myAdapter = null;

    public Calender(Context context) {
        super(context);
        init(context);
    }

    public Calender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Calender(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: initView must create the views and the adapter before initEvent attaches the
     * arrow listeners, and renderView needs tv_current_date and the adapter to exist.
     */
    private void init(Context context){
        this.mContext = context;
        initView(context);
        initEvent();
        renderView();
    }

    private void initEvent(){
        tv_last.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager fires onPageSelected, which does the actual month change, so
                // the arrows never touch mCalendar directly.
                mViewPagerMonth.setCurrentItem(mMonthCurrentPosition - 1);
            }
        });

        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPagerMonth.setCurrentItem(mMonthCurrentPosition + 1);
            }
        });
    }

    private void initView(final Context context){
        // Resets the shared calendar to now, so building a new instance also changes the month
        // held for any existing ones.
        mCalendar = Calendar.getInstance();
        // Inflated without a parent; the root is attached by addView at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_view, null);


        tv_last = (TextView) view.findViewById(R.id.tv_last);
        numpicker = (RelativeLayout) view.findViewById(R.id.numpicker);
        numpicker.setVisibility(GONE);
        pickeryear = (NumberPicker) view.findViewById(R.id.pickeryear);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening a keyboard, so the year changes only by scrolling.
        pickeryear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickeryear.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {

            }
        });
        pickeryear.setFormatter(new NumberPicker.Formatter(){
            public String format(int value){
                String tmpStr = String.valueOf(value);
                return tmpStr;
            }
        });
        // Choosing a year shows a toast, hides the picker, moves mCalendar to the same month in
        // the picked year, rebuilds the grid and redraws the current page.
        pickeryear.setOnClickListener(new OnClickListener(){
            public void onClick(View data){
                Toast.makeText(getContext(), getContext().getString(R.string.year_now) + pickeryear.getValue(), Toast.LENGTH_SHORT).show();
                numpicker.setVisibility(GONE);
                // Day 1 avoids lenient roll-over; for example, 29 February moved to a non-leap
                // year would otherwise become 1 March.
                mCalendar.set(pickeryear.getValue(), mCalendar.get(Calendar.MONTH), 1);
                renderView();
                if (mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()) != null) {
                    new CalendarLinearlayout(mContext, mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()),  MonthCells);
                }
            }
        });

        // The picker offers years 1900 through 2100.
        pickeryear.setMaxValue(2100);
        pickeryear.setMinValue(1900);
        setYValue(mCalendar.get(Calendar.YEAR));

        tv_current_date = (TextView) view.findViewById(R.id.tv_current_date);
        // Tapping the title opens the year picker, synced to the year currently shown.
        tv_current_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                numpicker.setVisibility(VISIBLE);
                setYValue(mCalendar.get(Calendar.YEAR));
            }
        });

        tv_next = (TextView) view.findViewById(R.id.tv_next);

        mViewPagerMonth = (ViewPager) view.findViewById(R.id.viewpager_month);
        mMonthCalendarAdapter = new CalendarListAdapter();
        mViewPagerMonth.setAdapter(mMonthCalendarAdapter);
        // Starting at Integer.MAX_VALUE / 2 (1073741823) leaves about a billion pages on each
        // side, so swiping acts as endless in both directions.
        mViewPagerMonth.setCurrentItem(Integer.MAX_VALUE / 2);
        // The page listener is added only below, after setCurrentItem, so selecting the start page
        // causes no month change; this field records that start page.
        mMonthCurrentPosition = Integer.MAX_VALUE / 2;

        mViewPagerMonth.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the direction counts: any lower position steps back one month and any other
                // position steps forward one, e.g. moving from 1073741823 to 1073741824 advances
                // one month.
                if (position < mMonthCurrentPosition) {
                    mCalendar.add(Calendar.MONTH, -1);
                } else {
                    mCalendar.add(Calendar.MONTH, 1);
                }
                renderView();
                // Set after renderView; instantiateItem then measures cellsForOffset distances
                // from this new position.
                mMonthCurrentPosition = position;
                // Redraws the newly selected page from the fresh MonthCells, with the modulo
                // mapping the pager position onto one of the three layouts.
                if (mMonthCalendars.get(position % mMonthCalendars.size()) != null) {
                    new CalendarLinearlayout(mContext, mMonthCalendars.get(position % mMonthCalendars.size()), MonthCells);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        addView(view);
    }

    /**
     * Updates the title from mCalendar and refills MonthCells with six full weeks, starting on the
     * Sunday on or before the first of the month.
     */
    private void renderView(){
        // The title pattern shows the four-digit year followed by the two-digit month.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        tv_current_date.setText(simpleDateFormat.format(mCalendar.getTime()));

        Calendar calendarFirst = (Calendar)mCalendar.clone();
        calendarFirst.set(Calendar.DATE, 1);
        // DAY_OF_WEEK counts from Sunday = 1, so stepping back (value - 1) days lands on Sunday; a
        // month starting on Wednesday (4) steps back 3 days.
        calendarFirst.add(Calendar.DATE, -(calendarFirst.get(Calendar.DAY_OF_WEEK) - 1));

        MonthCells.clear();
        // 42 cells make 6 rows of 7, enough for any month; a 31-day month that starts on Saturday
        // spans six weeks.
        while (MonthCells.size() < 42){
            // Each cell takes day, one-based month (Calendar months are zero-based, hence + 1) and
            // year.
            MonthCells.add(new Cell(calendarFirst.get(Calendar.DATE), calendarFirst.get(Calendar.MONTH) + 1, calendarFirst.get(Calendar.YEAR)));
            calendarFirst.add(Calendar.DATE, 1);
        }

        mMonthCalendars = mMonthCalendarAdapter.getCalendars();
    }

    /**
     * Builds the same 42-cell grid as renderView, but for the month offset months away from
     * mCalendar, and leaves MonthCells untouched; offset -1 gives the previous month.
     */
    private List<Cell> cellsForOffset(int offset) {
        Calendar month = (Calendar) mCalendar.clone();
        // Moved to the first before shifting months, so the grid start is computed from the first
        // of the target month.
        month.set(Calendar.DATE, 1);
        month.add(Calendar.MONTH, offset);
        month.add(Calendar.DATE, -(month.get(Calendar.DAY_OF_WEEK) - 1));
        List<Cell> cells = new ArrayList<>();
        while (cells.size() < 42) {
            cells.add(new Cell(month.get(Calendar.DATE), month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)));
            month.add(Calendar.DATE, 1);
        }
        return cells;
    }

    /**
     * Collects the stored selections: range cells first (start, then end), then the single clicked
     * cell; returns an empty list when neither key holds a value.
     */
    public ArrayList<Cell> getSelectDate() {
        ArrayList<Cell> cells = new ArrayList<>();
        if (DataManager.getInstance(mContext).getData("CLICKEDRANGE") != null) {
            cells.addAll((ArrayList<Cell>) DataManager.getInstance(mContext).getData("CLICKEDRANGE"));
        }
        if (DataManager.getInstance(mContext).getData("CLICKED") != null) {
            cells.add((Cell) DataManager.getInstance(mContext).getData("CLICKED"));
        }
        return cells;
    }

    /**
     * Each date is split on '/' into year, month and day, which are passed to Cell in reverse
     * order; a non-numeric part makes Integer.valueOf throw NumberFormatException.
     */
    public void setDateRange(String startDate, String endDate) {
        if (startDate != null && !startDate.isEmpty()) {
            String sdate[] = startDate.split("/");
            if (sdate.length == 3) {
                StartCell = new Cell(Integer.valueOf(sdate[2]), Integer.valueOf(sdate[1]), Integer.valueOf(sdate[0]));
            }
            // If the string does not split into three parts, a StartCell left from an earlier call
            // is stored again.
            if (StartCell != null) {
                DataManager.getInstance(mContext).setData("RANGESTART", StartCell);
            }
        }

        if (endDate != null && !endDate.isEmpty()) {
            String edate[] = endDate.split("/");
            if (edate.length == 3) {
                EndCell = new Cell(Integer.valueOf(edate[2]), Integer.valueOf(edate[1]), Integer.valueOf(edate[0]));
            }
            if (EndCell != null) {
                DataManager.getInstance(mContext).setData("RANGEEND", EndCell);
            }
        }
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener){
        this.mOnCellClickListener = onCellClickListener;
    }

    /**
     * Keeps the flag both locally and under the SELECTMODE key.
     */
    public void setSelectMode(boolean mode) {
        modeCheck = mode;
        DataManager.getInstance(mContext).setData("SELECTMODE", mode);
    }

    /**
     * Expects a non-null year/month/day string; stores the parsed cell under CLICKED, moves the
     * display to that month and redraws the current page.
     */
    public void setSelectedDate(String sdate) {
        String data[] = sdate.split("/");
        if (data.length == 3) {
            FirstCell = new Cell(Integer.valueOf(data[2]), Integer.valueOf(data[1]), Integer.valueOf(data[0]));
        }
        if (FirstCell != null) {
            DataManager.getInstance(mContext).setData("CLICKED", FirstCell);
        }
        if (FirstCell != null) {
            // Cell months are one-based and Calendar months zero-based, hence - 1.
            mCalendar.set(FirstCell.getYear(), FirstCell.getMonth() - 1, 1);
            renderView();
            if (mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()) != null) {
                new CalendarLinearlayout(mContext, mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()),  MonthCells);
            }
        }
    }

    /**
     * Only sets the picker's value; the shown month changes when the picker is clicked.
     */
    public void setYValue(int value){
        pickeryear.setValue(value);
    }

    /**
     * Both strings must be non-null. The display jumps to the end date's month, and the pair is
     * stored under CLICKEDRANGE, start first, only when both cells exist.
     */
    public void setSelectedDate(String SStartDate, String SEndDate) {

        String data[] = SStartDate.split("/");
        if (data.length == 3) {
            FirstCell = new Cell(Integer.valueOf(data[2]), Integer.valueOf(data[1]), Integer.valueOf(data[0]));
        }
        data = SEndDate.split("/");
        if (data.length == 3) {
            SecondCell = new Cell(Integer.valueOf(data[2]), Integer.valueOf(data[1]), Integer.valueOf(data[0]));
        }

        if (SecondCell != null) {
            mCalendar.set(SecondCell.getYear(), SecondCell.getMonth() - 1, 1);
            renderView();
            if (mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()) != null) {
                new CalendarLinearlayout(mContext, mMonthCalendars.get(mMonthCurrentPosition % mMonthCalendars.size()),  MonthCells);
            }
        }

        if (FirstCell != null && SecondCell != null) {
            ArrayList<Cell> cells = new ArrayList<>();
            cells.add(FirstCell); cells.add(SecondCell);
            DataManager.getInstance(mContext).setData("CLICKEDRANGE", cells);
        }

    }

    /**
     * Receives a state and the Cell involved; it is stored in mOnCellClickListener by
     * setOnCellClickListener.
     */
    interface OnCellClickListener{
        public void onCellClick(int state, Cell cell);
    }

    /**
     * getCount reports Integer.MAX_VALUE so pages never run out, and each position reuses layout
     * position % 3.
     */
    public class CalendarListAdapter extends PagerAdapter{
        private ArrayList<LinearLayout> calendars = new ArrayList<>();

        /**
         * Three layouts are enough because ViewPager by default keeps only the current page and
         * one neighbour on each side.
         */
        CalendarListAdapter(){
            this.calendars.clear();
            for (int i = 0; i < 3; i++) {
                LinearLayout layout= new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                calendars.add(layout);
            }
        }


        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the layouts themselves, so an identity comparison matches a view with its
            // key.
            return view == (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        ArrayList<LinearLayout> getCalendars(){
            return calendars;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With all three layouts already attached, the one about to be reused is detached
            // first, since a view cannot be added to the container twice.
            if (container.getChildCount() == calendars.size()){
                container.removeView(calendars.get(position % 3));
            }
            final LinearLayout calendar = calendars.get(position % calendars.size());
            // The current position draws MonthCells; any other position draws the month at its
            // distance from the current one, so current + 1 shows the next month.
            myAdapter = new CalendarLinearlayout(mContext, calendar,
                    position == mMonthCurrentPosition ? MonthCells : cellsForOffset(position - mMonthCurrentPosition));
            // Index 0 inserts the page first among the container's children.
            container.addView(calendar, 0);

            return calendar;
        }
    }
}
