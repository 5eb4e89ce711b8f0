/*
 * Builds one month of a calendar as six rows of seven day views inside a container passed in, and
 * styles each day from state shared through DataManager. The constructor clears the container,
 * sets up the circle paint and calls createView. createView inflates a view per Cell, gives click
 * handlers to days of the month held by Calender.mCalendar, and fills the rows. A click writes the
 * choice to DataManager: one Cell under CLICKED, or at most two under CLICKEDRANGE in select mode.
 * It then calls Viewrefresh, which resets every Cell and reruns checkpositionstatus to recolour
 * text and backgrounds, mark today and grey out days beyond the RANGESTART and RANGEEND limits.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.framework.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends LinearLayout but adds its week rows to the container passed to the constructor, not to
 * itself.
 */
public class CalendarLinearlayout extends LinearLayout {
    /**
     * Day cells in display order; index i sits in row i / 7 and column i % 7, so indices 0 to 41
     * fill the six rows.
     */
    private List<Cell> mCells;
    /**
     * mClickedRange and mClickedRange1 hold the earlier and later of two selected days, ordered in
     * checkpositionstatus and used to tint the days strictly between them.
     */
    private Cell mClickedRange;//選取日期元素
    private Cell mClickedRange1;//選取日期元素
    /**
     * Limit cells read from RANGESTART and RANGEEND; they are kept across calls and replaced only
     * when both keys are present.
     */
    private Cell mStartCell, mEndCell;//起始限制日期，結束限制日期
    private Context mContext;
    private int todayTextcolor, selectedTextColor, rangeTextColor;
    private Paint mPaint;
    private LinearLayout layoutmain;
    /**
     * Read from SELECTMODE in createView; true lets two days be picked as a range, false allows a
     * single day.
     */
    private boolean mSelectMode = false;//是否可選區間
    /**
     * Six horizontal rows, one per calendar week; createView reuses them only when all six already
     * exist.
     */
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6;

    public CalendarLinearlayout(Context context, LinearLayout layoutall, List<Cell> cells) {
        super(context);
        layoutmain = layoutall;
        // Clears earlier rows so a rebuild does not stack a second month below the first.
        layoutmain.removeAllViews();
        mCells = cells;
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A stored colour of 0 counts as unset and falls back to colorAccent; this paint fills the
        // circle behind selected days.
        if (DataManager.getInstance(mContext).getData("SELECTEDBACKGROUNDCOLOR") != null && ((Integer) DataManager.getInstance(mContext).getData("SELECTEDBACKGROUNDCOLOR")) != 0) {
            mPaint.setColor((Integer) DataManager.getInstance(mContext).getData("SELECTEDBACKGROUNDCOLOR"));
        } else {
            mPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        // Runs last because it reads mCells and mContext, and the styling it triggers uses mPaint
        // for selected days.
        createView();
    }

    /**
     * 刷新view
     */
    private void Viewrefresh() {
        // Finds the existing view for each index by row and column; for example, i = 16 falls in
        // linearLayout3 (14 to 20), at column 16 % 7 = 2.
        for (int i = 0; i < mCells.size(); i++) {
            Cell Cell = mCells.get(i);

            View ll = null;
            if (i < 7) {
                ll = linearLayout1.getChildAt(i % 7);
            } else if (i >= 7 && i < 14) {
                ll = linearLayout2.getChildAt(i % 7);
            } else if (i >= 14 && i < 21) {
                ll = linearLayout3.getChildAt(i % 7);
            } else if (i >= 21 && i < 28) {
                ll = linearLayout4.getChildAt(i % 7);
            } else if (i >= 28 && i < 35) {
                ll = linearLayout5.getChildAt(i % 7);
            } else if (i >= 35 && i < 42) {
                ll = linearLayout6.getChildAt(i % 7);
            }
            DateTextView dateTextView = ll.findViewById(R.id.tv_content);
            // Clears the flag first so that only days found in the stored CLICKED or CLICKEDRANGE
            // state end up marked.
            Cell.setClicked(false);
            checkpositionstatus(Cell, dateTextView, i);
        }
        layoutmain.invalidate();
        linearLayout1.invalidate();
        linearLayout2.invalidate();
        linearLayout3.invalidate();
        linearLayout4.invalidate();
        linearLayout5.invalidate();
        linearLayout6.invalidate();
    }

    /**
     * 判斷日期狀態
     *
     * @param Cell          日期元素
     * @param dateTextView  view item
     * @param currentAddPos 此日期排位
     */
    private void checkpositionstatus(final Cell Cell, DateTextView dateTextView, int currentAddPos) {
        // In select mode a day is marked if it matches any stored range end by year, month and
        // day. Otherwise it is compared only with the single stored CLICKED cell.
        if (mSelectMode) {
            if (DataManager.getInstance(mContext).getData("CLICKEDRANGE") != null) {
                ArrayList<Cell> cells = (ArrayList<Cell>) DataManager.getInstance(mContext).getData("CLICKEDRANGE");
                for (int i = 0; i < cells.size(); i++) {
                    Cell cardclickedcell = cells.get(i);
                    if (cardclickedcell.getDay() == Cell.getDay() && cardclickedcell.getMonth() == Cell.getMonth() && cardclickedcell.getYear() == Cell.getYear()) {
                        Cell.setClicked(true);
                    }
                }
                // Orders the ends only when exactly two are stored, comparing year, then month,
                // then day, and putting the earlier one in mClickedRange. For example, ends on day
                // 9 and day 5 of one month give mClickedRange day 5 and mClickedRange1 day 9.
                // Equal dates assign nothing, leaving the previous pair in place.
                if (cells.size() == 2) {
                    Cell ek = cells.get(0);
                    Cell sk = cells.get(1);
                    if (ek.getYear() != sk.getYear()) {
                        if (ek.getYear() > sk.getYear()) {
                            mClickedRange = sk;
                            mClickedRange1 = ek;
                        } else {
                            mClickedRange1 = sk;
                            mClickedRange = ek;
                        }
                    } else {
                        if (ek.getMonth() != sk.getMonth()) {
                            if (ek.getMonth() > sk.getMonth()) {
                                mClickedRange = sk;
                                mClickedRange1 = ek;
                            } else {
                                mClickedRange1 = sk;
                                mClickedRange = ek;
                            }
                        } else {
                            if (ek.getDay() != sk.getDay()) {
                                if (ek.getDay() > sk.getDay()) {
                                    mClickedRange = sk;
                                    mClickedRange1 = ek;
                                } else {
                                    mClickedRange1 = sk;
                                    mClickedRange = ek;
                                }
                            }
                        }
                    }


                }
            }
        } else {
            if (DataManager.getInstance(mContext).getData("CLICKED") != null) {
                Cell cardclickedcell = (Cell) DataManager.getInstance(mContext).getData("CLICKED");
                if (cardclickedcell.getDay() == Cell.getDay() && cardclickedcell.getMonth() == Cell.getMonth() && cardclickedcell.getYear() == Cell.getYear()) {
                    Cell.setClicked(true);
                }
            }
        }

        if (Cell.isClicked()) {
            dateTextView.setTextColor(selectedTextColor);
            // Posted so it runs after layout, when width and height are known. The circle uses the
            // smaller side so it fits inside the view.
            dateTextView.post(new Runnable() {
                @Override
                public void run() {
                    int width = dateTextView.getWidth();
                    int height = dateTextView.getHeight();
                    int size;
                    if (width > height) {
                        size = height;
                    } else {
                        size = width;
                    }
                    Drawable drawable = new BitmapDrawable(null, createBitmap(size));
                    dateTextView.setBackground(drawable);
                }
            });

        } else {
            // Unselected days get a plain white background, replacing any circle drawn on an
            // earlier pass.
            dateTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            dateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH) + 1;
        int year = today.get(Calendar.YEAR);
        // Month of the shown page from Calender.mCalendar, made 1-based to match Cell.getMonth();
        // days spilling in from neighbouring months are greyed.
        int m = Calender.mCalendar.get(Calendar.MONTH) + 1;
        if (Cell.getMonth() != m) {
            dateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        } else {
            if (Cell.isClicked()) {
                dateTextView.setTextColor(selectedTextColor);
            } else {
                dateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
            /*標示起始至結束日期之間的文字顏色*/
            if (mSelectMode) {
                if (mClickedRange != null && mClickedRange1 != null) {
                    // Dates are joined as year-month-day without zero padding. When parsing,
                    // SimpleDateFormat still accepts one-digit month and day with the yyyy-MM-dd
                    // pattern.
                    String ds = Cell.getYear() + "-" + Cell.getMonth() + "-" + Cell.getDay();
                    String csds = mClickedRange.getYear() + "-" + mClickedRange.getMonth() + "-" + mClickedRange.getDay();
                    String csde = mClickedRange1.getYear() + "-" + mClickedRange1.getMonth() + "-" + mClickedRange1.getDay();
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date d = sdf.parse(ds);//目前日期
                        Date cd1 = sdf.parse(csds);//起始選取日期
                        Date cd2 = sdf.parse(csde);//結束選取日期
                        if (d != null && cd1 != null && cd2 != null) {
                            // Strict comparison. With ends on days 5 and 9, only days 6 to 8 get
                            // rangeTextColor, and the two ends keep the selected colour.
                            if (cd1.getTime() < d.getTime() && cd2.getTime() > d.getTime()) {
                                dateTextView.setTextColor(rangeTextColor);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Limits are refreshed only when both keys are set; otherwise the cells from an earlier
        // call remain in mStartCell and mEndCell.
        if (DataManager.getInstance(mContext).getData("RANGESTART") != null && DataManager.getInstance(mContext).getData("RANGEEND") != null) {
            mStartCell = (Cell) DataManager.getInstance(mContext).getData("RANGESTART");
            mEndCell = (Cell) DataManager.getInstance(mContext).getData("RANGEEND");
        }
        if (mStartCell != null && mEndCell != null) {
            String ds = Cell.getYear() + "-" + Cell.getMonth() + "-" + Cell.getDay();
            String csds = mStartCell.getYear() + "-" + mStartCell.getMonth() + "-" + mStartCell.getDay();
            String csde = mEndCell.getYear() + "-" + mEndCell.getMonth() + "-" + mEndCell.getDay();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = sdf.parse(ds);//目前日期
                Date cd1 = sdf.parse(csds);//起始限制日期
                Date cd2 = sdf.parse(csde);//結束限制日期
                if (d != null && cd1 != null && cd2 != null) {
                    // Days before the start limit or after the end limit lose their click listener
                    // and turn grey. The limit days themselves stay clickable.
                    if (cd1.getTime() > d.getTime() || cd2.getTime() < d.getTime()) {
                        dateTextView.setOnClickListener(null);
                        dateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Today's cell stores its grid index in ScrollUtil.currentPos and draws a circle. This
        // step runs last, so its text colour overrides the grey set for out-of-month or
        // out-of-limit days, and a selected today shows black text.
        if (day == Cell.getDay() && month == Cell.getMonth() && year == Cell.getYear()) {
            ScrollUtil.currentPos = currentAddPos;
            dateTextView.setDrawCircle(true);
            if (Cell.isClicked()) {
                dateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                dateTextView.setTextColor(todayTextcolor);
            }
        } else {
            dateTextView.setDrawCircle(false);
        }
    }

    /* 获取圆形的Bitmap */
    private Bitmap createBitmap(int size_) {
        // Treats the passed pixel size as dp and converts it with dip2px; a size of 0 or less
        // falls back to 90 px. For example, 40 at density 2.0 gives 80 px.
        int size;
        if (size_ > 0) {
            size = dip2px(mContext, size_);
        } else {
            size = 90;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Integer half of the side, so 81 gives 40. After translating to that point, the circle is
        // drawn at the origin with that radius, centred in the bitmap.
        float size1 = (float) (size / 2);
        canvas.translate(size1, size1);
        canvas.drawCircle(size1 - size1, size1 - size1, size1, mPaint);
        return bitmap;
    }

    private void createView() {
        // Missing keys or stored 0 values fall back to resources: colorAccent for today, red for
        // days inside a range and white for selected text.
        if (DataManager.getInstance(mContext).getData("TODAYTEXTCOLOR") != null && ((Integer) DataManager.getInstance(mContext).getData("TODAYTEXTCOLOR")) != 0) {
            todayTextcolor = ((Integer) DataManager.getInstance(mContext).getData("TODAYTEXTCOLOR"));
        } else {
            todayTextcolor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        }
        if (DataManager.getInstance(mContext).getData("RANGETEXTCOLOR") != null && ((Integer) DataManager.getInstance(mContext).getData("RANGETEXTCOLOR")) != 0) {
            rangeTextColor = (Integer) DataManager.getInstance(mContext).getData("RANGETEXTCOLOR");
        } else {
            rangeTextColor = ContextCompat.getColor(getContext(), R.color.red);
        }
        if (DataManager.getInstance(mContext).getData("SELECTEDTEXTCOLOR") != null && ((Integer) DataManager.getInstance(mContext).getData("SELECTEDTEXTCOLOR")) != 0) {
            selectedTextColor = ((Integer) DataManager.getInstance(mContext).getData("SELECTEDTEXTCOLOR"));
        } else {
            selectedTextColor = ContextCompat.getColor(getContext(), R.color.white);
        }
        // Empties the six rows when all of them exist; otherwise new rows are created.
        if (linearLayout1 != null && linearLayout2 != null && linearLayout3 != null && linearLayout4 != null && linearLayout5 != null && linearLayout6 != null) {
            linearLayout1.removeAllViews();
            linearLayout2.removeAllViews();
            linearLayout3.removeAllViews();
            linearLayout4.removeAllViews();
            linearLayout5.removeAllViews();
            linearLayout6.removeAllViews();
        } else {
            linearLayout1 = new LinearLayout(mContext);
            linearLayout2 = new LinearLayout(mContext);
            linearLayout3 = new LinearLayout(mContext);
            linearLayout4 = new LinearLayout(mContext);
            linearLayout5 = new LinearLayout(mContext);
            linearLayout6 = new LinearLayout(mContext);
        }
        // One LayoutParams shared by all rows: height 0 with weight 1 gives each of the six rows
        // an equal share of the container's height.
        LinearLayout.LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        linearLayout1.setLayoutParams(llp);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setLayoutParams(llp);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setLayoutParams(llp);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.setLayoutParams(llp);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.setLayoutParams(llp);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setLayoutParams(llp);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);

        // Without a SELECTMODE entry, mSelectMode keeps its current value, false by default,
        // meaning single-day mode.
        if (DataManager.getInstance(mContext).getData("SELECTMODE") != null) {
            mSelectMode = (Boolean) DataManager.getInstance(mContext).getData("SELECTMODE");
        }
        for (int i = 0; i < mCells.size(); i++) {
            final Cell Cell = mCells.get(i);
            LayoutInflater layoutInflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the weighted layout params are set further down before the
            // view is added to a row.
            View view = layoutInflater.inflate(R.layout.calender_content, null);
            final DateTextView dateTextView = view.findViewById(R.id.tv_content);
            final int position = i;
            dateTextView.setText(String.valueOf(Cell.getDay()));
            // Reset before styling so a Cell starts unselected; checkpositionstatus then marks it
            // from the stored state.
            Cell.setClicked(false);

            int m = Calender.mCalendar.get(Calendar.MONTH) + 1;
            // Only days of the shown month get a click listener, so days from adjacent months
            // cannot be picked.
            if (Cell.getMonth() == m) {

                dateTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds this view's index and marks that Cell. Other cells are not cleared
                        // here because Viewrefresh resets all of them.
                        for (int j = 0; j < mCells.size(); j++) {
                            if (j == position) {
                                mCells.get(j).setClicked(true);
                                if (mSelectMode) {
                                    // A local list, shadowing the field of the same name, copied
                                    // from CLICKEDRANGE. An entry with the clicked date is dropped
                                    // and the clicked Cell appended, so re-clicking an end makes
                                    // it the newest. removeSurplusCell then keeps the two latest,
                                    // so stored [A, B] plus a click on C gives [A, B, C] and then
                                    // [B, C].
                                    ArrayList<Cell> mClickedRange = new ArrayList<>();
                                    if (DataManager.getInstance(mContext).getData("CLICKEDRANGE") != null) {
                                        mClickedRange.addAll((ArrayList) DataManager.getInstance(mContext).getData("CLICKEDRANGE"));
                                        for (int i = 0; i < mClickedRange.size(); i++) {
                                            Cell redundantdata = mClickedRange.get(i);
                                            if (redundantdata.getDay() == Cell.getDay() && redundantdata.getMonth() == Cell.getMonth() && redundantdata.getYear() == Cell.getYear()) {
                                                mClickedRange.remove(i);
                                            }
                                        }
                                        mClickedRange.add(mCells.get(j));
                                        if (mClickedRange.size() > 2) {
                                            removeSurplusCell(mClickedRange);
                                        }
                                        DataManager.getInstance(mContext).setData("CLICKEDRANGE", mClickedRange);
                                    } else {
                                        mClickedRange.add(mCells.get(j));
                                        DataManager.getInstance(mContext).setData("CLICKEDRANGE", mClickedRange);
                                    }
                                } else {
                                    // Single mode keeps only the most recently clicked Cell.
                                    DataManager.getInstance(mContext).setData("CLICKED", mCells.get(j));
                                }
                                break;
                            }
                        }
                        // Restyles the whole grid from the updated DataManager state.
                        Viewrefresh();
                    }
                });
            }
            // Styles the cell at once, which also removes its listener if it falls outside the
            // limits.
            checkpositionstatus(Cell, dateTextView, i);

            // Width 0 with weight 1 splits each row into seven equal columns.
            LayoutParams llp1 = new LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            llp1.weight = 1;
            view.setLayoutParams(llp1);
            // Puts each view in its week row by index range; for example, index 30 goes to
            // linearLayout5.
            if (i < 7) {
                linearLayout1.addView(view);
            } else if (i >= 7 && i < 14) {
                linearLayout2.addView(view);
            } else if (i >= 14 && i < 21) {
                linearLayout3.addView(view);
            } else if (i >= 21 && i < 28) {
                linearLayout4.addView(view);
            } else if (i >= 28 && i < 35) {
                linearLayout5.addView(view);
            } else if (i >= 35 && i < 42) {
                linearLayout6.addView(view);
            }
        }
        // Rows are attached to the container only after they are filled.
        layoutmain.addView(linearLayout1);
        layoutmain.addView(linearLayout2);
        layoutmain.addView(linearLayout3);
        layoutmain.addView(linearLayout4);
        layoutmain.addView(linearLayout5);
        layoutmain.addView(linearLayout6);
        layoutmain.invalidate();
        linearLayout1.invalidate();
        linearLayout2.invalidate();
        linearLayout3.invalidate();
        linearLayout4.invalidate();
        linearLayout5.invalidate();
        linearLayout6.invalidate();
    }

    /*只裝2筆時間*/
    private void removeSurplusCell(ArrayList<Cell> clickedRange) {
        // Drops the oldest entry at index 0 and recurses until at most two remain, so [A, B, C, D]
        // becomes [C, D].
        if (clickedRange.size() > 2) {
            clickedRange.remove(0);
        }
        if (clickedRange.size() > 2) {
            removeSurplusCell(clickedRange);
        }
    }

    /**
     * Converts dp to px with rounding: 11 dp at density 1.5 gives 16.5 + 0.5 = 17.0, cast to 17.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
