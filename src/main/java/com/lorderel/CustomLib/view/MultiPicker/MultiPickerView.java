/*
 * Hosts a row of tabs above a content area. setData builds the tabs from TabInfo objects, and
 * showTab places one tab's view in the content area. Four index-aligned lists hold per-tab state:
 * the TabInfo, the output map, the stack of opened list layers and a cached view. List tabs write
 * their output on each click and date tabs on each change, while calendar and keyboard tabs are
 * read only on confirm. Confirm passes all outputs to the MultiPickerListener; close sends only
 * onTabDismiss, and both then notify the OnDialogcallback.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.Keyboard.KeyboardLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 多個 tab 的選擇器:每個 tab 可為列表(單選/多選,可多層)、日期、月曆或數字鍵盤.
 * <p>按確定時依 tab 順序回傳每個 tab 選取的資料(key 對應 TabOutPutData).</p>
 */
public class MultiPickerView extends LinearLayout {

    /**
     * Lets a hosting dialog react: buttonclickcallback runs after both the close and confirm
     * buttons, and onDialogTip runs when the list limit refuses a multi-select add.
     */
    public interface OnDialogcallback {
        /** 確定或關閉,外層可關掉 dialog. */
        void buttonclickcallback();

        /** 超過可選數量時的提示. */
        void onDialogTip();
    }

    private final Context mContext;
    private LinearLayout mTitleLayout;
    private LinearLayout mTabLayout;
    private FrameLayout mViewLayout;
    private RelativeLayout mAdLayout;
    private FrameLayout mAdContent;

    /**
     * Replaced by setData; entry i of mOutputs, mLayerStacks and mTabViews belongs to entry i of
     * this list.
     */
    private ArrayList<TabInfo> mTabInfos = new ArrayList<>();
    /** 每個 tab 目前選取的資料. */
    private final ArrayList<HashMap<String, TabOutPutData>> mOutputs = new ArrayList<>();
    /** 每個 tab 列表目前所在的層(key 的堆疊),空的為第一層. */
    private final ArrayList<ArrayList<String>> mLayerStacks = new ArrayList<>();
    /**
     * Each entry is null until its tab is first shown. Date, calendar and keyboard views are
     * reused, so their input survives tab switches, while list entries are rebuilt on every
     * showTab.
     */
    private final ArrayList<View> mTabViews = new ArrayList<>();
    private MultiPickerListener mListener;
    private OnDialogcallback mDialogCallback;
    /**
     * Index of the tab on screen; refreshTabs colours this tab as selected.
     */
    private int mTabPosition = 0;

    private int titleColor = 0;
    private int textColor = 0;
    private int tabColor = 0;

    public MultiPickerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MultiPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // search its inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_multilistview, this, true);
        mTitleLayout = view.findViewById(R.id.ll_picker_title);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewLayout = view.findViewById(R.id.viewLayout);
        mAdLayout = view.findViewById(R.id.ad_view_layout);
        mAdContent = view.findViewById(R.id.ad_view_content);
        view.findViewById(R.id.closeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports a dismissal without delivering any outputs.
                if (mListener != null) mListener.onTabDismiss();
                if (mDialogCallback != null) mDialogCallback.buttonclickcallback();
            }
        });
        view.findViewById(R.id.check_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar and keyboard tabs keep their values in their own views, so those values
                // are copied into mOutputs before the listener receives the list.
                collectKeyboardAndCalendar();
                if (mListener != null) mListener.onDataArrayReceive(mOutputs);
                if (mDialogCallback != null) mDialogCallback.buttonclickcallback();
            }
        });
        view.findViewById(R.id.ad_clear_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdLayout.setVisibility(GONE);
            }
        });
    }

    /** 標題列背景顏色,0 為預設. */
    public void setTitleColor(int color) {
        titleColor = color;
        // A zero colour leaves the current background unchanged.
        if (color != 0) mTitleLayout.setBackgroundColor(color);
    }

    /** 列表文字顏色,0 為預設. */
    public void setTextColor(int color) {
        textColor = color;
    }

    /** 選取中的 tab 文字顏色,0 為預設. */
    public void setTabColor(int color) {
        tabColor = color;
        // Repaints the existing tab labels at once; with no tabs yet, the loop does nothing.
        refreshTabs();
    }

    /**
     * 月曆的顏色,0 為預設;月曆從 DataManager 讀取.
     */
    public void setDatePickerColor(int todayTextColor, int todayCircleColor, int rangeTextColor,
                                   int selectedBackgroundColor, int selectedTextColor) {
        DataManager dataManager = DataManager.getInstance(mContext);
        // Every value is written, zeros included, so a later call with 0 overwrites an earlier
        // colour.
        dataManager.setData("TODAYTEXTCOLOR", todayTextColor);
        dataManager.setData("TODAYCIRCLECOLOR", todayCircleColor);
        dataManager.setData("RANGETEXTCOLOR", rangeTextColor);
        dataManager.setData("SELECTEDBACKGROUNDCOLOR", selectedBackgroundColor);
        dataManager.setData("SELECTEDTEXTCOLOR", selectedTextColor);
    }

    /**
     * 下方的廣告:傳入的 view,沒有 view 時顯示 filePath 的圖片.
     */
    public void addAdView(View view, String filePath) {
        // Old ad content is removed first, even when the call then returns without showing
        // anything.
        mAdContent.removeAllViews();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so it is detached before it is added here.
            if (parent != null) parent.removeView(view);
            mAdContent.addView(view);
        } else if (filePath != null && !filePath.isEmpty()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            mAdContent.addView(imageView);
        } else {
            // With neither a view nor a non-empty path, the ad layout keeps its previous
            // visibility.
            return;
        }
        mAdLayout.setVisibility(VISIBLE);
    }

    public void setData(ArrayList<TabInfo> tabInfos, MultiPickerListener listener, OnDialogcallback callback) {
        // A null list becomes an empty one, which leaves no tabs and nothing shown.
        mTabInfos = tabInfos == null ? new ArrayList<TabInfo>() : tabInfos;
        mListener = listener;
        mDialogCallback = callback;
        // All per-tab state is cleared before rebuilding, so the indices line up again with the
        // new TabInfo list.
        mOutputs.clear();
        mLayerStacks.clear();
        mTabViews.clear();
        mTabLayout.removeAllViews();
        // 清掉上次月曆的選擇
        DataManager dataManager = DataManager.getInstance(mContext);
        dataManager.removeData("CLICKED");
        dataManager.removeData("CLICKEDRANGE");
        dataManager.removeData("RANGESTART");
        dataManager.removeData("RANGEEND");

        for (int i = 0; i < mTabInfos.size(); i++) {
            TabInfo tabInfo = mTabInfos.get(i);
            // Each tab adds one entry to every parallel list; the null placeholder lets showTab
            // call set on this index.
            mOutputs.add(initOutput(tabInfo));
            mLayerStacks.add(new ArrayList<String>());
            mTabViews.add(null);
            TextView tab = new TextView(mContext);
            tab.setText(tabInfo.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 24, 16, 24);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the row.
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The tab row is hidden when there is one tab or none; for example, a single list tab
        // shows no tab bar.
        mTabLayout.setVisibility(mTabInfos.size() > 1 ? VISIBLE : GONE);
        if (!mTabInfos.isEmpty()) {
            // Showing the first tab right away creates its view and, for a date tab, its first
            // output.
            showTab(0);
        }
    }

    /** 列表中預設已選(selected 為 1)的項目. */
    private HashMap<String, TabOutPutData> initOutput(TabInfo tabInfo) {
        HashMap<String, TabOutPutData> output = new HashMap<>();
        if (tabInfo.getListData() != null) {
            for (MultiListData data : tabInfo.getListData().values()) {
                if (data.getSelected() == 1) {
                    // Preselected items are stored with the tab's layer number, whereas items
                    // picked later store the depth of the layer where they were picked.
                    output.put(data.getKey(), new TabOutPutData(data.getKey(), data.getValue(), 1, tabInfo.getLayerNumber()));
                }
            }
        }
        return output;
    }

    private void showTab(int position) {
        mTabPosition = position;
        refreshTabs();
        // The previous view is detached first, because a cached view being added again must have
        // no parent.
        mViewLayout.removeAllViews();
        TabInfo tabInfo = mTabInfos.get(position);
        View view = mTabViews.get(position);
        if (tabInfo.getPickerType() == MultiPickerListType.TYPE_DATEPICKER) {
            if (view == null) view = createDatePicker(position, tabInfo.getDateData());
        } else if (tabInfo.getPickerType() == MultiPickerListType.TYPE_CALENDAR) {
            if (view == null) view = createCalendar(tabInfo.getCalenderData());
        } else if (tabInfo.getPickerType() == MultiPickerListType.TYPE_KEYBOARD) {
            if (view == null) view = createKeyboard(tabInfo.getKeyboardData());
        } else {
            // Lists are rebuilt every time so that the current layer and the selection colours
            // reflect the latest state.
            view = createList(position);
        }
        mTabViews.set(position, view);
        mViewLayout.addView(view);
    }

    private void refreshTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            int selectColor = tabColor != 0 ? tabColor : ContextCompat.getColor(mContext, R.color.colorAccent);
            tab.setTextColor(i == mTabPosition ? selectColor : ContextCompat.getColor(mContext, R.color.gray_text));
        }
    }

    // region 列表

    /**
     * 目前這層的項目:第一層為 tab 的 itemlist,下一層為上層項目的 nextList.
     */
    private ArrayList<String> currentKeys(int position) {
        TabInfo tabInfo = mTabInfos.get(position);
        ArrayList<String> stack = mLayerStacks.get(position);
        // An empty stack means the first layer; otherwise the top key names the parent whose
        // nextList is shown. A missing parent or a null nextList gives an empty layer.
        if (stack.isEmpty()) {
            return tabInfo.getItemlist() == null ? new ArrayList<String>() : tabInfo.getItemlist();
        }
        MultiListData parent = tabInfo.getListData().get(stack.get(stack.size() - 1));
        return parent == null || parent.getNextList() == null ? new ArrayList<String>() : parent.getNextList();
    }

    private View createList(final int position) {
        final TabInfo tabInfo = mTabInfos.get(position);
        final ArrayList<String> stack = mLayerStacks.get(position);
        // A null list map is replaced by an empty one, so every key then falls back to showing
        // itself as its text.
        final HashMap<String, MultiListData> listData = tabInfo.getListData() == null
                ? new HashMap<String, MultiListData>() : tabInfo.getListData();
        final ArrayList<String> keys = currentKeys(position);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(VERTICAL);
        // Below the first layer a back row is added; clicking it pops one key from the stack and
        // redraws, going up one level.
        if (!stack.isEmpty()) {
            // 返回上一層
            TextView back = new TextView(mContext);
            MultiListData parent = listData.get(stack.get(stack.size() - 1));
            back.setText("< " + (parent == null ? "" : parent.getValue()));
            back.setPadding(32, 24, 32, 24);
            back.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    stack.remove(stack.size() - 1);
                    showTab(position);
                }
            });
            layout.addView(back);
        }

        final ArrayList<String> names = new ArrayList<>();
        for (String key : keys) {
            MultiListData data = listData.get(key);
            // A key with no entry in the map is shown as the key text itself.
            names.add(data == null ? key : data.getValue());
        }
        ListView listView = new ListView(mContext);
        final HashMap<String, TabOutPutData> output = mOutputs.get(position);
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names) {
            @NonNull
            @Override
            public View getView(int pos, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(pos, convertView, parent);
                String key = keys.get(pos);
                MultiListData data = listData.get(key);
                boolean hasNext = data != null && data.getNextList() != null && !data.getNextList().isEmpty();
                // A row is highlighted when its own key is in the output or, for a row with
                // children, when any descendant at any depth is. For example, with A opening B and
                // B opening C, selecting C highlights both A and B.
                boolean selected = output.containsKey(key) || (hasNext && hasSelectedChild(listData, data, output));
                int normalColor = textColor != 0 ? textColor : ContextCompat.getColor(mContext, R.color.text_black);
                int selectColor = tabColor != 0 ? tabColor : ContextCompat.getColor(mContext, R.color.colorAccent);
                textView.setTextColor(selected ? selectColor : normalColor);
                // Rows with children get a trailing marker so they read as openable.
                textView.setText(names.get(pos) + (hasNext ? "  >" : ""));
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String key = keys.get(pos);
                MultiListData data = listData.get(key);
                if (data == null) return;
                if (data.getNextList() != null && !data.getNextList().isEmpty()) {
                    // A row with children opens the next layer instead of being selected.
                    stack.add(key);
                    showTab(position);
                    return;
                }
                onItemSelect(position, data, keys);
                showTab(position);
            }
        });
        layout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private boolean hasSelectedChild(HashMap<String, MultiListData> listData, MultiListData data,
                                     HashMap<String, TabOutPutData> output) {
        // Walks the subtree depth first and returns at the first descendant found in the output.
        for (String key : data.getNextList()) {
            if (output.containsKey(key)) return true;
            MultiListData child = listData.get(key);
            if (child != null && child.getNextList() != null && !child.getNextList().isEmpty()
                    && hasSelectedChild(listData, child, output)) return true;
        }
        return false;
    }

    /**
     * 點選項目:單選時取代原本的選擇;多選時切換,不拘與同層其他項目互斥,超過上限時提示.
     */
    private void onItemSelect(int position, MultiListData data, ArrayList<String> layerKeys) {
        TabInfo tabInfo = mTabInfos.get(position);
        HashMap<String, TabOutPutData> output = mOutputs.get(position);
        String key = data.getKey();
        int layer = mLayerStacks.get(position).size();
        // Single choice clears the whole tab output, including picks made on other layers, and
        // then stores this item.
        if (tabInfo.getPickerType() == MultiPickerListType.TYPE_LIST_SINGLE) {
            output.clear();
            output.put(key, new TabOutPutData(key, data.getValue(), 1, layer));
        } else if (output.containsKey(key)) {
            output.remove(key);
        } else {
            HashMap<String, MultiListData> listData = tabInfo.getListData();
            // Exclusivity touches only keys of the current layer, so picks on other layers stay.
            if (data.ismNotMatterPosition()) {
                // 不拘:清掉同層其他選擇
                for (String k : layerKeys) output.remove(k);
            } else {
                for (String k : layerKeys) {
                    MultiListData other = listData.get(k);
                    if (other != null && other.ismNotMatterPosition()) output.remove(k);
                }
            }
            // The limit counts picks from every layer and is checked after the exclusivity
            // removals. With a limit of 2 and two ordinary picks, choosing the not-matter item
            // clears both picks and then fits. A third ordinary pick is refused with onDialogTip,
            // and the tab callback is skipped.
            if (tabInfo.getListMaxCount() > 0 && output.size() >= tabInfo.getListMaxCount()) {
                if (mDialogCallback != null) mDialogCallback.onDialogTip();
                return;
            }
            output.put(key, new TabOutPutData(key, data.getValue(), 1, layer));
        }
        // The tab callback receives the live output map after each accepted change.
        if (tabInfo.getmSinglecallback() != null) {
            tabInfo.getmSinglecallback().onDataReceive(output);
        }
    }

    // endregion

    private View createDatePicker(final int position, DateData dateData) {
        DatePicker datePicker = new DatePicker(mContext);
        Calendar calendar = Calendar.getInstance();
        if (dateData != null) {
            if (dateData.getSelectDate() != null) calendar.setTime(dateData.getSelectDate());
            if (dateData.getStartDate() > 0) datePicker.setMinDate(dateData.getStartDate());
            if (dateData.getEndDate() > 0) datePicker.setMaxDate(dateData.getEndDate());
        }
        // The first date is written before the picker is shown, so the tab has an output even if
        // the date is never changed.
        putDate(position, calendar);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // DatePicker's zero-based month matches Calendar.set, so it passes through
                        // unchanged.
                        c.set(year, monthOfYear, dayOfMonth);
                        putDate(position, c);
                        TabInfo tabInfo = mTabInfos.get(position);
                        if (tabInfo.getmSinglecallback() != null) {
                            tabInfo.getmSinglecallback().onDataReceive(mOutputs.get(position));
                        }
                    }
                });
        return datePicker;
    }

    private void putDate(int position, Calendar calendar) {
        // Replaces the tab output with a single entry under the key date, formatted yyyy/MM/dd in
        // the default locale, with layer 0.
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
        HashMap<String, TabOutPutData> output = mOutputs.get(position);
        output.clear();
        output.put("date", new TabOutPutData("date", date, 1, 0));
    }

    private View createCalendar(CalendarData calendarData) {
        Calender calender = new Calender(mContext);
        if (calendarData != null) {
            calender.setSelectMode(calendarData.isSelectMode());
            calender.setDateRange(calendarData.getStartDate(), calendarData.getEndDate());
            // In range mode a preset is applied only when both dates are present; otherwise a
            // single preset date is used when given.
            if (calendarData.isSelectMode()) {
                if (calendarData.getSelectDate() != null && calendarData.getSelectDate2() != null) {
                    calender.setSelectedDate(calendarData.getSelectDate(), calendarData.getSelectDate2());
                }
            } else if (calendarData.getSelectDate() != null) {
                calender.setSelectedDate(calendarData.getSelectDate());
            }
        }
        return calender;
    }

    private View createKeyboard(KeyboardData keyboardData) {
        KeyboardLayout keyboardLayout = new KeyboardLayout(mContext);
        if (keyboardData != null) {
            // The layout type is set whenever keyboard data exists; the hint is set only when it
            // is not null.
            keyboardLayout.setLayoutType(keyboardData.getkeyBoardtype());
            if (keyboardData.getmKeyBoardTextHint() != null) {
                keyboardLayout.setEditTextHint(keyboardData.getmKeyBoardTextHint());
            }
        }
        return keyboardLayout;
    }

    /**
     * 月曆與鍵盤在按確定時才讀取.
     */
    private void collectKeyboardAndCalendar() {
        for (int i = 0; i < mTabInfos.size(); i++) {
            View view = mTabViews.get(i);
            HashMap<String, TabOutPutData> output = mOutputs.get(i);
            // Only tabs that have been shown have a view, so a calendar or keyboard tab never
            // opened keeps the output built by initOutput.
            if (view instanceof Calender) {
                output.clear();
                ArrayList<Cell> cells = ((Calender) view).getSelectDate();
                for (int j = 0; j < cells.size(); j++) {
                    Cell cell = cells.get(j);
                    // Keys are the positions 0, 1 and so on, in getSelectDate order. Month and day
                    // are not zero-padded, unlike the yyyy/MM/dd pattern in putDate.
                    String date = cell.getYear() + "/" + cell.getMonth() + "/" + cell.getDay();
                    output.put(String.valueOf(j), new TabOutPutData(String.valueOf(j), date, 1, 0));
                }
            } else if (view instanceof KeyboardLayout) {
                KeyboardLayout keyboardLayout = (KeyboardLayout) view;
                output.clear();
                // A keyboard tab always yields two entries, first and second, taken from
                // getEdittextfirst and getEdittext.
                output.put("first", new TabOutPutData("first", keyboardLayout.getEdittextfirst(), 1, 0));
                output.put("second", new TabOutPutData("second", keyboardLayout.getEdittext(), 1, 0));
            }
        }
    }
}
