/*
 * Builds a multi-level picker: a row of tabs, one per level of TabPickerInfo, above a shared area
 * that shows a single- or multi-choice ListView, a DatePicker, a CalendarView or a KeyboardLayout,
 * depending on the level's type. setData(list, listener) stores the levels in mHistoryArray and
 * adds at most one tab per call. A pick reaches dataCallBack through onItemClick or the check
 * button. dataCallBack records it in mTabPickerDataArray and then either opens the chosen item's
 * child level as a new tab or reports the collected array to TabPickerListener. Clicking an
 * earlier tab rolls the picker back to it and drops the later tabs, while dissMiss resets all
 * shared state.
 */
package com.lorderel.CustomLib.view.TabPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.view.Keyboard.KeyboardLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles its own ListView item clicks and the check and clear buttons. mTabSelectPosition is the
 * index shared by the tab row, mHistoryArray and mTabPickerDataArray, so the three must stay
 * aligned.
 */
public class TabPickerView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = TabPickerView.class.getName();
    /**
     * Marker for "nothing selected" and "no limit" in the position and limit fields; a limit is
     * applied only when it differs from this value.
     */
    public static final int NULL_POSITION = -1;
    /**
     * Receives the whole result array and the dismiss event. It is set only through setData(list,
     * listener), and dataCallBack, onSendOutClick and the clear button call it directly, so that
     * method must run first.
     */
    private TabPickerListener mTabPickListenerAll;
    //抓人用的
    private TextView mToolbar, mAdText;
    private ImageButton mCheckButton, mClearButton, mAdClearButton;
    private ListView mListView;
    private LayoutInflater mInflater;
    private LinearLayout mTabLayout, mMainLayout, mAdView, mViewLayout, mAdViewLayout;
    private LinearLayout.LayoutParams mLayoutParams, mLayoutParams2;
    /**
     * True while the shown level is single-choice; only in that mode does onItemClick report each
     * tap at once, while multi-choice waits for the check button.
     */
    private boolean isSlngle = false;
    /**
     * The level most recently passed to setTablist; the calculator case of checkTypeView and
     * keyboardSubmit read its finish, empty-allowed and minimum-size settings.
     */
    private TabPickerInfo pickerInfo;
    /**
     * Rebuilt for each level shown; while it is null, checktabList skips rebuilding the list.
     */
    private MyListAdapter mListAdapter;
    //歷史紀錄的資料放在這裡ArrayList<tabpickerInfo>
    private ArrayList<TabPickerInfo> mListViewArray = new ArrayList<TabPickerInfo>();
    /**
     * One entry per tab, index-aligned with mTabLayout's children. setData(list) fills it by a
     * shallow clone, so the TabPickerInfo objects, with their listId and select changes, are
     * shared with the caller's list.
     */
    private ArrayList<TabPickerInfo> mHistoryArray = new ArrayList<TabPickerInfo>();
    /**
     * Filled only in total-data mode by checkDataSelect: one entry per child item that has saved
     * selections, with the chosen sub-items attached.
     */
    private ArrayList<TabPickerData> mTotalDataArray = new ArrayList<TabPickerData>();
    /**
     * The value chosen at each level, stored at the same index as its tab and passed whole to
     * onDataArrayReceive.
     */
    private ArrayList<TabPickerData> mTabPickerDataArray = new ArrayList<TabPickerData>();
    private CalendarView mCalendarView;
    private DatePicker mDatePicker;
    private KeyboardLayout mKeyboard;
    private int mTabSelectPosition = NULL_POSITION; //選擇tab的位置
    private int mListSelectPosition = NULL_POSITION; //選擇list的位置
    private int mListViewMaxCount = NULL_POSITION; //多選上限
    private int mSingleListMaxCount = NULL_POSITION; //多選上限 不分類別
    /**
     * True when the levels branch into child levels. setData(list) sets it from the last item it
     * examines, and it makes dataCallBack open child tabs instead of calling the per-level
     * listener.
     */
    private boolean isOption = false;
    /**
     * listNowSelectCount is the number of selections restored when a multi-choice level is opened;
     * it is added to both limits in onItemClick and to the adjustment in checktabList.
     */
    private int listNowSelectCount = 0, otherlistCount = 0;
    /**
     * When true, list rows show how many picks are saved in an item's multi-choice child level.
     */
    private boolean isShow = true;
    private boolean bSetTotalData = false;
    /**
     * Flips on each multi-choice tap around the "not matter" position, so a second tap on that
     * position unchecks it instead of clearing the rest again.
     */
    private boolean isNomatter = true;
    /**
     * When set, opening an earlier tab in branching mode first clears the saved selections of
     * every child level in the history.
     */
    private boolean isNeedClean = false;
    /**
     * Millisecond time of the last calendar pick on API 22 and lower, which the check button
     * submits; datechanged tells whether a pick was ever stored.
     */
    private long getdateforSamsung = 0;
    private boolean datechanged = false;


    /**
     * Builds the child views at once, so every find-by-id field is set before any setter or
     * setData call.
     */
    public TabPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    /**
     * Adds one TabPickerData for each child item whose child level has saved positions, holding
     * the positions and the item plus one sub-entry per chosen child item. Example: a child level
     * with select [0, 2] yields one entry with two sub-items, child items 0 and 2. Results are
     * appended, so a rebuild must clear mTotalDataArray first.
     */
    private void checkDataSelect(ArrayList<TabPickerInfo> alistData) {
        for (TabPickerInfo list : alistData) {
            if (list.getListData() == null) {
                continue;
            }
            for (int i = 0; i < list.getListData().size(); i++) {
                if (list.getListData().get(i).getTabPickerInfo() != null) {
                    if (list.getListData().get(i).getTabPickerInfo().getSelect() == null || list.getListData().get(i).getTabPickerInfo().getSelect().size() == 0) {
                        continue;
                    }
                    ArrayList<TabPickerData> tabarray = new ArrayList<TabPickerData>();
                    TabPickerData tag = new TabPickerData();// 紀錄
                    tag.setPosition(list.getListData().get(i).getTabPickerInfo().getSelect());
                    tag.setData(list.getListData().get(i));
                    for (int j = 0; j < tag.getPosition().size(); j++) {
                        TabPickerData subData = new TabPickerData();
                        subData.setData(list.getListData().get(i).getTabPickerInfo().getListData().get(tag.getPosition().get(j)));
                        tabarray.add(subData);
                        // setTabPickerData is called again for each sub-item with the same list,
                        // which ends up holding every chosen child item.
                        tag.setTabPickerData(tabarray);
                    }
                    mTotalDataArray.add(tag);
                }
            }
        }
    }

    /**
     * 點選到不同的listview需要有反應
     */
    private void checkTabSelect() {
        // Shows the underline only under tab children whose view is in the selected state and
        // hides it under all others.
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            if (mTabLayout.getChildAt(i).isSelected()) {
                View imageView2 = mTabLayout.getChildAt(i).findViewById(R.id.tabline);
                imageView2.setVisibility(View.VISIBLE);
            } else {
                View imageView2 = mTabLayout.getChildAt(i).findViewById(R.id.tabline);
                imageView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 選定類型後 view動作的處理
     *
     * @param position 頁面
     *                 1.單選選單頁面
     *                 2.多選選單頁面
     *                 3.輸入/計算機頁面
     *                 4.日期時間頁面
     *                 5.曆法頁面
     */
    private void checkTypeView(int position) {
        // Hides every input first, so that afterwards only the input for the given type is
        // visible; an unknown type leaves all inputs hidden.
        try {
            if (mKeyboard != null) {
                mKeyboard.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.GONE);
            mDatePicker.setVisibility(View.GONE);
            mCalendarView.setVisibility(View.GONE);
            mCheckButton.setVisibility(View.GONE);
            mListView.setLayoutParams(mLayoutParams2);
            switch (position) {
                // Single choice: each tap is reported by onItemClick, so the check button stays
                // hidden.
                case 1:
                    isSlngle = true;
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    mListView.setVerticalScrollBarEnabled(false);
                    mListView.setOnItemClickListener(this);
                    break;
                // Multi choice: the picks are gathered only when the check button is pressed.
                case 2:
                    isSlngle = false;
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    mListView.setVerticalScrollBarEnabled(false);
                    mListView.setOnItemClickListener(this);
                    mCheckButton.setVisibility(View.VISIBLE);
                    mCheckButton.setOnClickListener(this);
                    break;
                // Calculator: a new KeyboardLayout replaces the previous one each time, so values
                // typed on an earlier visit are not kept.
                case 3:
                    if (mKeyboard != null) {
                        mViewLayout.removeView(mKeyboard);
                    }
                    //當tab設定可點選 則按鈕顯示與流程
                    if (mCheckButton != null && pickerInfo.getFinish()) {
                        mCheckButton.setOnClickListener(this);
                    } else {
                        mCheckButton.setOnClickListener(null);
                    }
                    mKeyboard = new KeyboardLayout(getContext());
                    mKeyboard.cleanEditText();
                    mKeyboard.setLayoutType(0);
                    // Custom keys come from the level at mTabSelectPosition and must be applied
                    // after the keyboard is created, because keyboardValueSet writes to mKeyboard.
                    if (mHistoryArray.get(mTabSelectPosition).getCustomKeyboardData() != null) {
                        keyboardValueSet(mHistoryArray.get(mTabSelectPosition).getCustomKeyboardData());
                    }
                    mKeyboard.setOnClickListenerCallback(keyboardOnClickListener);
                    mViewLayout.addView(mKeyboard);
                    break;
                case 4:
                    mDatePicker.setVisibility(View.VISIBLE);
                    mCheckButton.setVisibility(View.VISIBLE);
                    mCheckButton.setOnClickListener(this);
                    break;
                // Calendar: on API 22 and lower the picked day is only stored and the check button
                // submits it; on newer versions onDateChangeListener submits on the tap itself.
                case 5:
                    if (isLOLLIPOPDevice()) {
                        RelativeLayout.LayoutParams params = new LayoutParams(mCalendarView.getLayoutParams());
                        params.setMargins(0, 0, 0, 0);
                        params.addRule(RelativeLayout.BELOW, R.id.tabLayout);
                        mCalendarView.setLayoutParams(params);
                        mCalendarView.setShowWeekNumber(false);
                        mCheckButton.setVisibility(View.VISIBLE);
                        mCheckButton.setOnClickListener(this);
                    }
                    mCalendarView.setVisibility(View.VISIBLE);
                    mCalendarView.setOnDateChangeListener(onDateChangeListener);
                    break;
            }

            // In total-data mode every level shows the check button, which submits the whole
            // selection tree through onSendOutClick.
            if (bSetTotalData) {
                mCheckButton.setVisibility(View.VISIBLE);
                mCheckButton.setOnClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 設定邏輯上的金鑰
     *
     * @param bNomalType 一般還是自訂
     * @param str        值
     * @param edit2      值
     */
    private void keyboardSubmit(boolean bNomalType, String str, String edit2) {
        // Normal mode submits the first field alone. Custom mode needs both fields and joins them
        // with a comma, so "12" and "34" become "12,34". A rejected input shows a toast and sends
        // nothing.
        if (bNomalType) {
            TabPickerData mTag = new TabPickerData();
            // Empty input is rejected unless the level allows empty values.
            if (!pickerInfo.isCansetempty() && str.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.please_import_value), Toast.LENGTH_SHORT).show();
                return;
            }
            // A minimum size of 0 turns the length check off; with a minimum of 4, "123" is
            // rejected.
            if (pickerInfo.getMinSize() != 0 && str.length() < pickerInfo.getMinSize()) {
                Toast.makeText(getContext(), getContext().getString(R.string.please_import_values, pickerInfo.getMinSize()), Toast.LENGTH_SHORT).show();
                return;
            }
            mTag.setData(new TabListData(0, str, null));
            dataCallBack(mTag, true);
        } else {
            TabPickerData mTag = new TabPickerData();
            if (str.isEmpty() || edit2.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.please_import_value), Toast.LENGTH_SHORT).show();
                return;
            }
            mTag.setData(new TabListData(0, str + "," + edit2, null));
            dataCallBack(mTag, true);
        }
    }

    /**
     * 打勾資料回傳
     *
     * @param viewTag tag的tpyek
     */
    private void onSendOutClick(int viewTag) {
        // Sends the current level's result when the check button is pressed, choosing the path by
        // the level type. Any exception is printed and nothing is sent.
        @SuppressWarnings("deprecation")
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            TextView setTabText = mTabLayout.getChildAt(mTabSelectPosition).findViewById(R.id.tabtext);
            SparseBooleanArray checkedPosition;
            // Total-data mode saves the current checks into this level, rebuilds the whole
            // selection tree from the history and reports it, without touching the tabs.
            if (bSetTotalData) {
                if (mTotalDataArray != null) {
                    checkedPosition = mListView.getCheckedItemPositions();
                    ArrayList<Integer> mList = new ArrayList<Integer>();
                    for (int i = 0; i < mListAdapter.getCount(); i++) {
                        if (checkedPosition.get(i)) {
                            mList.add(i);
                        }
                    }
                    mHistoryArray.get(mTabSelectPosition).setSelect(mList); //給元件記憶位置
                    mTotalDataArray.clear();
                    checkDataSelect(mHistoryArray);
                    mTabPickListenerAll.onDataArrayReceive(mTotalDataArray);
                    return;
                }
            } else {
                if (viewTag == TabPickerType.TAB_PICKER_TYPE_LIST_MULTIPLE) { //分類層級
                    checkedPosition = mListView.getCheckedItemPositions();
                    ArrayList<TabListData> mList = new ArrayList<TabListData>();
                    ArrayList<Integer> mPosition = new ArrayList<Integer>();
                    // Takes only checked positions that fall within each stored level's item
                    // count, in list order.
                    for (TabPickerInfo data : mListViewArray) {
                        for (int i = 0; i < data.getListData().size(); i++) {
                            if (checkedPosition.get(i)) {
                                mList.add(new TabListData(data.getListData().get(i).getDatanum(),
                                        data.getListData().get(i).getDataString(), null));
                            }
                        }
                    }
                    //紀錄所有打勾位置
                    for (int i = 0; i < mListView.getCount(); i++) {
                        if (mListView.isItemChecked(i)) {
                            mPosition.add(i);
                        }
                    }
                    // The tab shows the first chosen item plus the count, so picks A and C give
                    // "A(2)". With nothing checked, get(0) throws and the catch ends the submit.
                    setTabText.setText(mList.get(0).getDataString() + ("(" + mList.size()) + ")");
                    TabPickerData mTag = new TabPickerData();
                    mTag.setData(mList);
                    mTag.setPosition(mPosition);
                    // Passing false keeps the text just set instead of replacing it with the first
                    // item's text.
                    dataCallBack(mTag, false);
                } else if (viewTag == TabPickerType.TAB_PICKER_TYPE_LIST_CALCULATOR) {
                    keyboardSubmit(true, mKeyboard.getEdittextfirst(), "");
                } else if (viewTag == TabPickerType.TAB_PICKER_TYPE_LIST_DATEPICKER) {
                    datePickerGetDate();
                } else if (viewTag == TabPickerType.TAB_PICKER_TYPE_LIST_CALENDAR) {
                    // Without a stored pick, the date is taken as now minus five seconds, the same
                    // value setTablist gives the calendar.
                    Date date = null;
                    if (datechanged) {
                        date = new Date(getdateforSamsung);
                    } else {
                        date = new Date(System.currentTimeMillis() - 5000);
                    }
                    // Formatting and parsing back drops the time of day. The final string is
                    // zero-padded, unlike the date strings built on the other paths.
                    date = new SimpleDateFormat("yyyy/MM/dd").parse(new SimpleDateFormat("yyyy/MM/dd").format(date));
                    String dateString = format.format(date);
                    TabPickerData mTag = new TabPickerData();
                    mTag.setData(new TabListData(0, dateString, null));
                    // Clearing isOption makes dataCallBack skip the child-level handling and call
                    // the level's own listener.
                    isOption = false;
                    dataCallBack(mTag, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 設定tab的位置
     */
    private void setTablist(TabPickerInfo mTabList) {
        // Creates the tab for one level and shows its input. The tab's clickable frame gets the
        // level's listId as its view id, which checktabList later reads back as the tab index.
        pickerInfo = mTabList;
        View tablistView = mInflater.inflate(R.layout.view_custom_tab, null);
        tablistView.setLayoutParams(mLayoutParams);
        FrameLayout tablayout = tablistView.findViewById(R.id.tablayout);
        TextView tabtext = tablistView.findViewById(R.id.tabtext);
        // checkTypeView runs before the adapter is set, so a list level is made visible first and
        // filled afterwards.
        checkTypeView(mTabList.getType());
        tablayout.setId(mTabList.getListId());
        tablayout.setOnClickListener(tabOnClickListener);
        if (mTabList.getType() == TabPickerType.TAB_PICKER_TYPE_LIST_SINGLE) {
            mListAdapter = new MyListAdapter(getContext(), mTabList);
            mListView.setAdapter(mListAdapter);
            if (mTabList.getSelect() != null) {
                for (int i = 0; i < mTabList.getSelect().size(); i++) {
                    mListView.setItemChecked(mTabList.getSelect().get(i), true);
                }
            }
        } else if (mTabList.getType() == TabPickerType.TAB_PICKER_TYPE_LIST_MULTIPLE) {
            mListViewArray = new ArrayList<TabPickerInfo>();
            mListViewArray.add(mTabList);
            mListAdapter = new MyListAdapter(getContext(), mTabList);
            mListView.setAdapter(mListAdapter);
            if (mTabList.getSelect() != null) {
                listNowSelectCount = mTabList.getSelect().size();
                for (int i = 0; i < mTabList.getSelect().size(); i++) {
                    mListView.setItemChecked(mTabList.getSelect().get(i), true);
                }
            }
        } else if (mTabList.getType() == TabPickerType.TAB_PICKER_TYPE_LIST_CALCULATOR) {
            tabtext.setText("請填寫");
        } else if (mTabList.getType() == TabPickerType.TAB_PICKER_TYPE_LIST_CALENDAR) {
            // A stored date of 0 means none, so the calendar then starts at now minus five
            // seconds.
            if (mTabList.getSelectDate() != 0) {
                mCalendarView.setDate(mTabList.getSelectDate());
            } else {
                mCalendarView.setDate(System.currentTimeMillis() - 5000);
            }
            // The max and min limits apply only above API 22; the minimum is now minus five
            // seconds, so earlier days cannot be picked there.
            if (!isLOLLIPOPDevice()) {
                if (mTabList.getMaxDate() != 0) {
                    mCalendarView.setMaxDate(mTabList.getMaxDate());
                }
                mCalendarView.setMinDate(System.currentTimeMillis() - 5000);
            }
        }

        mToolbar.setText(String.valueOf(mTabList.getToolbartitle()));
        // Runs before the new tab is added, so only the tabs already present are updated.
        checkTabSelect();

        mTabLayout.addView(tablistView);
        // Restores the same checked positions a second time, after the tab is attached.
        if (mTabList.getSelect() != null) {
            for (int i = 0; i < mTabList.getSelect().size(); i++) {
                mListView.setItemChecked(mTabList.getSelect().get(i), true);
            }
        }
        // A finish level always shows the check button, even for types whose case hid it.
        if (mTabList.getFinish()) {
            mCheckButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初次排版建立
     */
    private void setupView() {
        // Inflates the fixed layout into this view and caches its children. Weight 1 with zero
        // width makes each tab take an equal share of the tab row.
        View.inflate(getContext(), R.layout.view_tablistview, this);
        mTabLayout = findViewById(R.id.tabLayout);
        mMainLayout = findViewById(R.id.main_layout);
        mAdViewLayout = findViewById(R.id.ad_view_layout);
        mAdView = findViewById(R.id.ad_view_content);
        mViewLayout = findViewById(R.id.viewLayout);

        mToolbar = findViewById(R.id.toolbar_title);
        mAdText = findViewById(R.id.ad_text);
        mAdClearButton = findViewById(R.id.ad_clear_btn);
        mCheckButton = findViewById(R.id.check_btn);
        mClearButton = findViewById(R.id.clear_btn);
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        mLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        mCheckButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
        mListView = findViewById(R.id.tablistview_list);
        mCalendarView = findViewById(R.id.calendarview);
        mDatePicker = findViewById(R.id.datepicker);
    }

    /**
     * Shows an extra view with a caption. The clear listener is replaced on each call, so it
     * removes only the most recently added view and then hides the area.
     */
    public void addAdView(View view, String text) {
        mAdViewLayout.setVisibility(View.VISIBLE);
        mAdView.addView(view);
        mAdText.setText(text);
        mAdClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdText.setText("");
                mAdView.removeView(view);
                mAdViewLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 確認歷史紀錄中的select(此迴圈時點選到不同的list要求結果 ex: 台北市 ->列出六套行政區(最底))
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public void checkItemSelect() {
        // Saves the current list's checked positions into the child level of the last tapped item,
        // so reopening that child restores its checks; rows 1 and 4 checked become select [1, 4].
        // Nothing happens when no item was tapped or the item has no child level.
        try {
            if (mListSelectPosition != NULL_POSITION) {
                if ((mHistoryArray.get(mTabSelectPosition).getListData() != null) && (mHistoryArray.get(mTabSelectPosition).getListData().get(mListSelectPosition).getTabPickerInfo() != null)) {
                    SparseBooleanArray checkedPostition = mListView.getCheckedItemPositions();
                    ArrayList<Integer> mSelect = new ArrayList<Integer>();
                    for (int i = 0; i < mListAdapter.getCount(); i++) {
                        if (checkedPostition.get(i)) {
                            mSelect.add(i);
                        }
                    }
                    mHistoryArray.get(mTabSelectPosition).getListData().get(mListSelectPosition)
                            .getTabPickerInfo().setSelect(mSelect);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tab點選事件<br>
     * 把點選tab後 這就是點選的位置 後面所有會被移除,所以mTabSELECT設為id<br>
     * 更改box顯示的選項<br>
     * 如果更動到後台的記憶就要刪除後面全部 用mHistoryArray(把單筆紀錄起來 新增or刪除)<br>
     * 將listview更動後 後面全部移除(在重新record 舊紀錄 直接removeAll()
     */
    @SuppressWarnings("deprecation")
    public void checktabList(View v) {
        // Adjusts the limit by the restored count minus the checks beyond the first. Example:
        // limit 3, 2 restored and 3 checked gives 3 + 2 - 2 = 3.
        if ((mListViewMaxCount != NULL_POSITION)) {
            mListViewMaxCount += listNowSelectCount - (mListView.getCheckedItemCount() - 1);
        }
        // The tab frame's id is its listId, which is also its index in mTabLayout and
        // mHistoryArray.
        mTabSelectPosition = v.getId();
        View mTabLine = v.findViewById(R.id.tabline);
        mTabLine.setVisibility(View.VISIBLE);
        if (isOption) {
            if (mListSelectPosition != NULL_POSITION) {
                //要選的層是最上層 要清除整層的選項 整層的值打勾改成刪除全部。
                if (isNeedClean) {
                    for (int i = 0; i < mHistoryArray.size(); i++) {
                        if (mHistoryArray.get(i).getListData() != null) {
                            for (int j = 0; j < mHistoryArray.get(i).getListData().size(); j++) {
                                if (mHistoryArray.get(i).getListData().get(j).getTabPickerInfo() != null) {
                                    if (mHistoryArray.get(i).getListData().get(j).getTabPickerInfo().getSelect() != null) {
                                        mHistoryArray.get(i).getListData().get(j).getTabPickerInfo().getSelect().clear();
                                    }
                                }
                            }
                        }
                    }
                }
                //此迴圈時點選到不同的list要求結果 ex: 台北市 ->列出六套行政區(最底)
                checkItemSelect();
            }
        }
        mToolbar.setText(String.valueOf(mHistoryArray.get(mTabSelectPosition).getToolbartitle()));
        //取得後台資料 + 前台顯示+資料流程
        try {
            // Rebuilds the adapter from the clicked level and rechecks its saved positions, so the
            // list shows that level's state.
            if (mListAdapter != null) {
                mListAdapter = new MyListAdapter(getContext(), mHistoryArray.get(mTabSelectPosition));
                mListView.setAdapter(mListAdapter); //給元件記憶位置
                //點選到不同層級時list處理
                if (mHistoryArray.get(mTabSelectPosition).getSelect() != null) {
                    for (int i = 0; i < mHistoryArray.get(mTabSelectPosition).getSelect().size(); i++) {
                        //點選到不同層級時list處理
                        mListView.setItemChecked(mHistoryArray.get(mTabSelectPosition).getSelect().get(i), true);
                    }
                }
                // Redraws the rows so getView picks up the new checked state.
                mListAdapter.notifyDataSetChanged();
            }
            // Tabs after the clicked one are removed from the end backwards, so the remaining
            // indexes stay valid. Their listId is cleared so that setData(list) builds them again.
            // In branching mode their history entries are dropped, since a new choice may lead to
            // different child levels.
            for (int i = mTabLayout.getChildCount() - 1; i > mTabSelectPosition; i--) {
                if (mTabLayout.getChildAt(i) != null) {
                    mTabLayout.removeViewAt(i);
                    mHistoryArray.get(i).setListId(null);
                    if (isOption) {
                        mHistoryArray.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, so the shown input matches the clicked level after the history is trimmed.
        checkTypeView(mHistoryArray.get(mTabSelectPosition).getType());
    }

    /**
     * 關閉tab
     */
    public void dissMiss() {
        // Clears every level and stored value and hides the picker; the view shows nothing until
        // setData is called again. clear runs on the TabPickerInfo objects themselves, which
        // mHistoryArray shares with the caller's list.
        for (TabPickerInfo list : mHistoryArray) {
            list.clear();
        }
        for (TabPickerData list : mTabPickerDataArray) {
            list.clear();
        }
        mHistoryArray.clear();
        mTabPickerDataArray.clear();
        mTotalDataArray.clear();
        // The position resets to 0, while mListSelectPosition, isOption and the limits keep their
        // values.
        mTabSelectPosition = 0;
        mTabLayout.removeAllViews();
        mListView.clearChoices();
        mListView.setAdapter(null);
        mMainLayout.setVisibility(View.GONE);
    }

    /**
     * 自訂金鑰使用java 不使用json設定
     *
     * @see CustomKeyboard
     */
    public void keyboardValueSet(ArrayList<CustomKeyboard> customKeyboardDatas) {
        // Applies each entry to the current keyboard in order: later entries override the layout
        // type, size, hint and text of earlier ones, while each entry adds its own custom button.
        // mKeyboard must already exist; otherwise the exception is printed and nothing is set.
        try {
            for (CustomKeyboard data : customKeyboardDatas) {
                mKeyboard.setLayoutType(data.getkeyBoardtype());
                mKeyboard.setEditTextSize(data.getKeyboardEditMaxSize());
                mKeyboard.setEditTextHint(data.getKeyBoardTextHint());
                mKeyboard.setEditText(data.getKeyBoardText());
                mKeyboard.creatButtonCustom(data.getCustomButton(), data.getCustomButtonText(), data.getImageId(), 1, data.getKeyBoardOnClickListener());
                // A max of 0 leaves the keyboard's limit unchanged.
                if (data.getMaxNum() != 0) {
                    mKeyboard.setMaxNum(data.getMaxNum());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The check button always submits the last tab's level, whichever tab is selected; the
        // clear button dismisses first and then notifies the listener.
        int id = v.getId();
        if (id == R.id.check_btn) {
            mTabSelectPosition = mTabLayout.getChildCount() - 1;
            onSendOutClick(mHistoryArray.get(mTabSelectPosition).getType());
        } else if (id == R.id.clear_btn) {
            //關閉TAB
            dissMiss();
            mTabPickListenerAll.onTabDismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Limits are checked after the ListView has already toggled the row, so a tap over the
        // limit is undone by unchecking the row and returning.
        ArrayList<Integer> mSelect = new ArrayList<Integer>();
        //找到mTabSelect目前所在位置，點選到不同layer要作的動作
        mTabSelectPosition = mTabLayout.getChildCount() - 1;
        Integer mMatterQuantity = mHistoryArray.get(mTabSelectPosition).getNotMatterPosition();
        TextView selectTextView = mTabLayout.getChildAt(mTabSelectPosition).findViewById(R.id.tabtext);
        TabPickerData tag = new TabPickerData();
        if (mListViewMaxCount != NULL_POSITION) {
            // With limit 3 and nothing restored, a tap that brings the checked count to 5 is
            // undone, since 5 - 1 > 3.
            if (mListView.getCheckedItemCount() - 1 > mListViewMaxCount + listNowSelectCount) {
                mListView.setItemChecked(position, false);
                mListAdapter.notifyDataSetChanged();//RADIO取消view特效
                return;
            }
        }
        if (mSingleListMaxCount != NULL_POSITION) {
            //無論 替補
            if (mMatterQuantity != null) {
                if (mMatterQuantity.equals(position)) {
                    mListView.clearChoices();
                    mListView.setItemChecked(position, true);
                } else {
                    mListView.setItemChecked(mMatterQuantity, false);
                }
            }
            // Here the full checked count is compared; with limit 2 and both added counts at 0, a
            // third check is undone.
            if (mListView.getCheckedItemCount() > mSingleListMaxCount + listNowSelectCount + otherlistCount) {
                mListView.setItemChecked(position, false);
                mListAdapter.notifyDataSetChanged();//RADIO取消view特效
                return;
            }
        }
        //如果此item是單選選單會打勾
        if (isSlngle) {
            // Single choice remembers the row, writes its text on the tab and reports the pick at
            // once.
            mListSelectPosition = position;
            tag.setData(mListAdapter.getItem(mListSelectPosition));
            mSelect.add(position);
            tag.setPosition(mSelect);
            selectTextView.setText(mListAdapter.getItem(mListSelectPosition).getDataString()); //紀錄中文
            dataCallBack(tag, true);
        } else { // 多選邏輯
            // Multi choice only adjusts the checks here; the check button reports them.
            if (mMatterQuantity != null) {
                if (mMatterQuantity.equals(position) && isNomatter) {
                    mListView.clearChoices();
                    mListView.setItemChecked(position, true);
                    isNomatter = false;
                } else {
                    mListView.setItemChecked(mMatterQuantity, false);
                    isNomatter = true;
                }
            }
        }
        // Redraws the rows so colours and marks follow the new checks.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 內部自訂的調教鍵盤
     */
    private KeyboardLayout.OnClickListenerCallback keyboardOnClickListener = new KeyboardLayout.OnClickListenerCallback() {
        @Override
        public void onClickGeneralSubmit(String string) {
            //一般金鑰送出
            keyboardSubmit(true, string, "");
        }

        @Override
        public void onClickSubmit(String str, String edit2) {
            //自訂功能金鑰送出
            keyboardSubmit(false, str, edit2);
        }
    };

    /**
     * On API 22 and lower a tap only stores the day for the check button. Above that it is
     * reported at once as year/month/day, with month + 1 because Calendar months start at 0 and
     * without zero padding.
     */
    private CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

            if (isLOLLIPOPDevice()) {
                datechanged = true;
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.set(year, month, dayOfMonth);
                final long datenewget = mCalendar.getTime().getTime();
                getdateforSamsung = datenewget;
            } else {
                TabPickerData mTag = new TabPickerData();
                String dateString = year + "/" + (month + 1) + "/" + dayOfMonth;
                mTag.setData(new TabListData(0, dateString, null));
                isOption = false;
                dataCallBack(mTag, true);
            }
        }
    };

    /**
     * Routes clicks on tab frames to checktabList.
     */
    private View.OnClickListener tabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            checktabList(v);
        }
    };

    /**
     * 把選擇parser到外面
     *
     * @param data       解析的資料
     * @param bChangeTab 是否要更改tab上的text
     */
    private void dataCallBack(TabPickerData data, boolean bChangeTab) {
        // Routes one chosen value. In branching mode it stores the value at the current tab index
        // and then either opens the chosen item's child level as a new tab or, when the item has
        // no child, reports the whole array. Otherwise it calls the level's own listener, updates
        // the tab text, stores the value and calls setData(list) to add the next unanswered level
        // or report completion.
        if (data == null) {
            return;
        }
        TabSingleCallBack mTabPickListener = mHistoryArray.get(mTabSelectPosition).getTabPickListener();
        try {
            if (isOption) {
                if (mHistoryArray.get(mTabSelectPosition).getListData() != null && mListSelectPosition != NULL_POSITION) {
                    if (mHistoryArray.get(mTabSelectPosition).getListData().get(mListSelectPosition).getTabPickerInfo() != null) {
                        //重點處理 解決方案 解析式子歷史紀錄
                        if (mTabPickerDataArray != null) {
                            //更新資料 one part
                            if (mTabPickerDataArray.size() > mTabSelectPosition) {
                                mTabPickerDataArray.set(mTabSelectPosition, data);
                            } else {
                                mTabPickerDataArray.add(data);
                            }
                            //新增資料 two part
                        } else {
                            mTabPickerDataArray.add(data);
                        }
                        // Appends the child level as a new tab and returns, so neither the level
                        // listener nor the tab text update runs.
                        this.setData(mHistoryArray.get(mTabSelectPosition).getListData().get(mListSelectPosition).getTabPickerInfo());
                        return;
                    } else {
                        if (mTabPickerDataArray != null) {
                            if (mTabPickerDataArray.size() - 1 >= mTabSelectPosition) {
                                mTabPickerDataArray.set(mTabSelectPosition, data);
                            } else {
                                mTabPickerDataArray.add(data);
                            }
                        } else {
                            mTabPickerDataArray.add(data);
                        }
                        mTabPickListenerAll.onDataArrayReceive(mTabPickerDataArray);
                        return;
                    }
                } else {
                    // Without list data or a tapped row, the array is reported as it stands,
                    // without storing this value.
                    mTabPickListenerAll.onDataArrayReceive(mTabPickerDataArray);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mTabPickListener != null) {
            mTabPickListener.onDataReceive(data);
        }
        //更新TAB上字眼
        if (bChangeTab) {
            if (mTabLayout.getChildAt(mTabSelectPosition) != null) {
                TextView mTabText = mTabLayout.getChildAt(mTabSelectPosition).findViewById(R.id.tabtext);
                // Multi-choice results carry a list, so the tab shows the first item's text; other
                // results carry a single TabListData.
                if (ArrayList.class.isInstance(data.getdata())) {
                    mTabText.setText(((ArrayList<TabListData>) data.getdata()).get(0).getDataString());
                } else {
                    mTabText.setText(((TabListData) data.getdata()).getDataString());
                }
            }
        }
        //解析式子歷史紀錄
        if (mHistoryArray.size() != 0) {
            if (mTabPickerDataArray.size() > mTabSelectPosition) {
                mTabPickerDataArray.set(mTabSelectPosition, data);
            } else {
                mTabPickerDataArray.add(data);
            }
            //重點 儲存選取資料
            setData(mHistoryArray);
            if (mListAdapter != null) {
                mListAdapter.notifyDataSetChanged();
            }

        }
    }

    @SuppressWarnings("Deprecation_Warning")
    private static boolean islessthanAndroidVersions(int version) {
        // True when the running API level is at most the given one.
        return Build.VERSION.SDK_INT <= version;
    }

    /**
     * for lollipop version and android 4.0 version
     *
     * @return is lollipop version
     */
    private static boolean isLOLLIPOPDevice() {
        // True on API 22 (LOLLIPOP_MR1) and lower, which selects the store-then-confirm calendar
        // path and the calendar layout change.
        return islessthanAndroidVersions(Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Builds year/month/day with month + 1 and no zero padding, and reports it with the tab text
     * updated. isOption is left as it is, so in branching mode the value takes the child-level
     * path.
     */
    private void datePickerGetDate() {
        int year = mDatePicker.getYear();
        int month = mDatePicker.getMonth() + 1;
        int day = mDatePicker.getDayOfMonth();
        @SuppressWarnings("deprecation")
        TabPickerData mTag = new TabPickerData();
        String dateString = String.valueOf(year) + "/" +
                month + "/" +
                day;
        mTag.setData(new TabListData(0, dateString, null));

        dataCallBack(mTag, true);
    }

    /**
     * 1.只列舉單筆資料
     * 0.是否顯示ToolBar
     * 1.selectdata
     * 2.callback 解析資料
     *
     * @param alistData1      json資料
     * @param TabPickListener 回傳的監視器
     */
    public void setData(ArrayList<TabPickerInfo> alistData1, TabPickerListener TabPickListener) {
        // Must be the first call, since it sets the listener the other paths use. In total-data
        // mode the caller's existing selections are collected before the tabs are built.
        this.mTabPickListenerAll = TabPickListener;
        //判斷是否選取到每個選項
        if (bSetTotalData) {
            checkDataSelect(alistData1);
        }
        setData(alistData1);
    }

    /**
     * 設定是否要顯示記憶的item view
     *
     * @param boo 預設為true
     */
    public void setListItemView(boolean boo) {
        // Read by getView on each redraw, so a change appears once the list redraws.
        isShow = boo;
    }

    /**
     * 設定是否最多可以選幾個多選 只分類別判斷
     */
    public void setListViewMaxCount(int count) {
        // NULL_POSITION turns the limit off; checktabList adjusts the value each time a tab is
        // clicked.
        this.mListViewMaxCount = count;
    }

    public void setNeedClean(boolean count) {
        this.isNeedClean = count;
    }

    /**
     * 設定是否最多可以選幾個多選 不分類別判斷
     */
    public void setSinglelistMaxCount(int count) {
        // NULL_POSITION turns this limit off, together with the "not matter" handling that
        // onItemClick runs only while it is set.
        this.mSingleListMaxCount = count;
    }

    /**
     * 是否返回每個層的解析資料
     *
     * @param tag true:每次點選都會回傳歷史資料 false:只會在最後返回歷史資料
     */
    public void setTotalData(boolean tag) {
        // Must be set before setData(list, listener) for the initial selections to be collected.
        // It also makes checkTypeView show the check button on every level.
        this.bSetTotalData = tag;
    }

    /**
     * 1.只列舉單筆資料
     * 0.是否顯示ToolBar(暫時是只取消tab_text後面數字)
     * 1.selectdata
     * 2.callback 解析資料
     *
     * @param alistData setData
     */
    //設定TAB_LAYOUT
    private void setData(ArrayList<TabPickerInfo> alistData) {
        // Runs once from the public setData and again after each non-branching pick. Each call
        // adds at most one tab, for the first level whose listId is null, so levels appear one at
        // a time as earlier ones are answered. When the last level already has an id, the result
        // array is reported instead; a null list does nothing.
        if (alistData != null) {
            for (int i = 0; i < alistData.size(); i++) {
                if (alistData.get(i).getListData() != null) {
                    for (int j = 0; j < alistData.get(i).getListData().size(); j++) {
                        if (alistData.get(i).getListData().get(j).getTabPickerInfo() != null) {
                            // Overwritten for each item, so the last item examined decides: items
                            // [with child, without child] give false.
                            isOption = true;
                        } else {
                            isOption = false;
                        }
                    }
                }
            }
            mMainLayout.setVisibility(View.VISIBLE);
            //是否設定記憶上一次選擇項目setColor
            mHistoryArray = (ArrayList<TabPickerInfo>) alistData.clone();
            for (int i = 0; i < alistData.size(); i++) {
                if (i == alistData.size() - 1) {
                    //如果最後一筆子資料存在直接結束
                    if (alistData.get(i).getListId() != null) {
                        mTabPickListenerAll.onDataArrayReceive(mTabPickerDataArray);
                        return;
                    }
                }
                TabPickerInfo mTabDataBean = alistData.get(i);
                //如果tab的id為空 代表還沒新增完畢
                if (mTabDataBean.getListId() == null) {
                    // The id serves both as the tab index and as the view id of the tab frame.
                    mTabDataBean.setListId(i);
                    mTabSelectPosition = i;
                    setTablist(mTabDataBean);
                    return;
                }
            }
        }
    }

    /**
     * 設定TAB_layout
     *
     * @param data tabpicker儲存資料
     */
    private void setData(TabPickerInfo data) {
        // Appends a child level as a new tab. Its listId is the current tab count, the index the
        // new tab will take, while mTabSelectPosition stays on the previous last tab during
        // setTablist; a null level does nothing.
        if (data != null) {
            isOption = true;
            mHistoryArray.add(data);
            mTabSelectPosition = mTabLayout.getChildCount() - 1;
            data.setListId(mTabLayout.getChildCount());
            setTablist(data);
        }
    }

    /**
     * Rows come from one level's items, and each row's state is read from the outer mListView's
     * checked positions, so callers must notify the adapter after changing checks.
     */
    public class MyListAdapter extends BaseAdapter {

        private TabPickerInfo mData;
        private LayoutInflater inflater;
        private Context mContext;
        private ArrayList<TabPickerInfo> mArrayList;


        public MyListAdapter(Context context, TabPickerInfo mChildData) {
            mContext = context;
            mData = mChildData;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // When mArrayList has entries, only its first entry is used, because the loop returns
            // on its first pass; otherwise a level without items gives 0 rows.
            if (mArrayList != null && mArrayList.size() != 0) {
                for (TabPickerInfo data : mArrayList) {
                    return data.getListData().size();
                }
            } else {
                if (mData.getListData() != null) {
                    return mData.getListData().size();
                }
            }
            return 0;
        }

        @Override
        public TabListData getItem(int position) {
            // Uses the same source as getCount; a null mData returns null.
            if (mArrayList != null && mArrayList.size() != 0) {
                for (TabPickerInfo data : mArrayList) {
                    return data.getListData().get(position);
                }
            } else {
                if (mData != null) {
                    return mData.getListData().get(position);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the ViewHolder stored as the view's tag.
            ViewHolder holder = null;
            View mView = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                mView = inflater.inflate(R.layout.list_custom_old_tablist, null);
                holder.mListImage = mView.findViewById(R.id.listimgview);
                holder.mListTextView = mView.findViewById(R.id.listtextview);
                holder.mListItemView = mView.findViewById(R.id.listitemview);
                holder.mainlayout = mView.findViewById(R.id.mainlayout);
                mView.setTag(holder);
            } else {
                holder = (ViewHolder) mView.getTag();
            }
            holder.mListTextView.setText(getItem(position).getDataString());
            // With isShow, an item whose multi-choice child level has saved picks shows the item
            // mark and its text with the pick count in red, for example "Name(3)" for three picks.
            if (isShow) { //記憶下一層會顯示幾個
                if (mData.getListData().get(position).getTabPickerInfo() != null) {
                    if (mData.getListData().get(position).getTabPickerInfo().getSelect() != null && mData.getListData().get(position).getTabPickerInfo().getSelect().size() != 0
                            && mData.getListData().get(position).getTabPickerInfo().getType() == TabPickerType.TAB_PICKER_TYPE_LIST_MULTIPLE) {
                        holder.mListImage.setVisibility(View.GONE);
                        holder.mListItemView.setVisibility(View.VISIBLE);
                        holder.mListTextView.setText(getItem(position).getDataString() +
                                ("(" + String.valueOf(mData.getListData().get(position).getTabPickerInfo().getSelect().size())) + ")");
                        holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));
                    } else {
                        holder.mListTextView.setText(getItem(position).getDataString());
                        // Otherwise a checked row is red, with the check image in multi-choice
                        // mode or the item view in single-choice mode; an unchecked row uses the
                        // unselected colour with both hidden.
                        if (mListView.isItemChecked(position) && mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                            holder.mListImage.setVisibility(View.VISIBLE);
                            holder.mListItemView.setVisibility(View.GONE);
                            holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));
                        } else if (mListView.isItemChecked(position) && mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                            holder.mListImage.setVisibility(View.GONE);
                            holder.mListItemView.setVisibility(View.VISIBLE);
                            holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));
                        } else {
                            holder.mListImage.setVisibility(View.GONE);
                            holder.mListItemView.setVisibility(View.GONE);
                            holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_no_select));
                        }
                    }
                } else {
                    // Items without a child level are marked only when checked in multi-choice
                    // mode; a checked single-choice row keeps the unselected look here.
                    if (mListView.isItemChecked(position) && mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                        holder.mListImage.setVisibility(View.VISIBLE); //多選時顯示即可
                        holder.mListItemView.setVisibility(View.GONE);
                        holder.mListTextView.setText(getItem(position).getDataString());
                        holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));
                    } else {
                        holder.mListTextView.setText(getItem(position).getDataString());
                        holder.mListImage.setVisibility(View.GONE);
                        holder.mListItemView.setVisibility(View.GONE);
                        holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_no_select));
                    }
                }

            } else {
                // Without isShow counts are never shown; the marks follow only the checked state
                // and the choice mode.
                if (mListView.isItemChecked(position) && mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    holder.mListImage.setVisibility(View.VISIBLE);
                    holder.mListItemView.setVisibility(View.GONE);
                    holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));
                } else if (mListView.isItemChecked(position) && mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                    holder.mListImage.setVisibility(View.GONE);
                    holder.mListItemView.setVisibility(View.VISIBLE);
                    holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_red));

                } else {
                    holder.mListImage.setVisibility(View.GONE);
                    holder.mListItemView.setVisibility(View.GONE);
                    holder.mListTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_no_select));
                }
            }
            return mView;
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView mListTextView;
        ImageView mListImage;
        View mListItemView;
        RelativeLayout mainlayout;
    }

}
