/*
 * Wraps a BottomSheetDialog built from one fixed layout and drives it as a stack of pages. addView
 * pushes a Page, and showPage redraws the title, content, confirm handler, right-hand text, back
 * bar and height from it; the back bar pops the top page and redraws the one below. The checking
 * helpers find a CheckListAdapter on the sheet's own RecyclerView or, failing that, on the top
 * page's view when it is a RecyclerView, and read or change checks by position.
 * setRightTextViewConfirm marks the page added next.
 */
package com.lorderel.CustomLib.view.CustomBottomSheet;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorderel.CustomLib.R;

import java.util.ArrayList;

/**
 * 底部選單.
 * <p>type 1 為列表(recyclerView),其他 type 則顯示傳入的 view.
 * addView 會再加一層頁面,標題列左側顯示返回與上一層的選擇,按返回回到上一層.</p>
 */
public class CustomBottomSheet {
    public static final String TAG = CustomBottomSheet.class.getSimpleName();
    /** 列表型式. */
    public static final int TYPE_LIST = 1;

    private final Context mContext;
    private final BottomSheetDialog bottomSheetDialog;
    private final View mMainView;

    private final TextView mTitleText;
    private final TextView rightTextView;
    private final LinearLayout mLeftBack;
    private final TextView mLeftBackText;
    private final TextView mTabTitle;
    private final LinearLayout mTextBarLayout;
    private final TextView mAdditionText;
    private final ImageView book;
    private final LinearLayout addCustomViewLayout;
    private final RecyclerView recyclerView;
    private final LinearLayout addViewLayout;
    private final TextView checkButton;
    private final LinearLayout mCheckLayout;
    private final RelativeLayout moreLayout;
    private final TextView mMoreText;

    /** 多層頁面,最後一筆為目前顯示的頁面. */
    private final ArrayList<Page> mPages = new ArrayList<>();
    /** 使用者尚未按過返回:開啟時可依已選的資料自動往下一層. */
    private boolean isFirst = true;
    /** 下一個 addView 的頁面由右上角文字確認. */
    private boolean isRightConfirm = false;
    /**
     * mCount and mMoreCount hold the last values passed to setCountArray and setMoreCount.
     */
    private int mCount = 0;
    private int mMoreCount = 0;

    /**
     * 可勾選的列表 adapter:依位置讀取與設定勾選狀態.
     */
    public interface CheckListAdapter {
        boolean isItemChecked(int position);

        void setItemChecked(int position, boolean checked);

        int getItemCount();
    }

    /**
     * One stack entry: everything showPage needs to redraw that level, including the right-confirm
     * mode captured when the page was added.
     */
    private static class Page {
        String title;
        View.OnClickListener listener;
        String backText;
        View view;
        boolean isFullHeight;
        boolean isRightConfirm;
    }

    public CustomBottomSheet(Context context, int type) {
        mContext = context;
        bottomSheetDialog = new BottomSheetDialog(context);
        mMainView = LayoutInflater.from(context).inflate(R.layout.view_custombottomsheet, null);
        bottomSheetDialog.setContentView(mMainView);

        mTitleText = mMainView.findViewById(R.id.bottomtitle);
        rightTextView = mMainView.findViewById(R.id.right_text_view);
        mLeftBack = mMainView.findViewById(R.id.left_back);
        mLeftBackText = mMainView.findViewById(R.id.left_back_txt);
        mTabTitle = mMainView.findViewById(R.id.tab_title);
        mTextBarLayout = mMainView.findViewById(R.id.textbarlayout);
        mAdditionText = mMainView.findViewById(R.id.addition_text);
        book = mMainView.findViewById(R.id.book);
        addCustomViewLayout = mMainView.findViewById(R.id.addCustomViewLayout);
        recyclerView = mMainView.findViewById(R.id.bottom_sheet_recyclerview);
        addViewLayout = mMainView.findViewById(R.id.addViewLayout);
        checkButton = mMainView.findViewById(R.id.bottom_check_button);
        mCheckLayout = mMainView.findViewById(R.id.bottom_check_layout);
        moreLayout = mMainView.findViewById(R.id.more_layout);
        mMoreText = mMainView.findViewById(R.id.more_text);

        // The layout manager is set for both types, so a caller can attach an adapter later
        // through getRecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The type only decides which container shows first.
        if (type == TYPE_LIST) {
            recyclerView.setVisibility(View.VISIBLE);
            addViewLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            addViewLayout.setVisibility(View.VISIBLE);
        }

        mLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackPage();
            }
        });
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a plain AlertDialog from string resources; its confirm button has no
                // listener, so tapping it only closes that dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.labor_law)
                        .setMessage(R.string.labor_law_description)
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
    }

    /**
     * 直接顯示傳入的 view.
     */
    public CustomBottomSheet(Context context, int type, View view) {
        this(context, type);
        // No Page is pushed here: mPages stays empty and no title, listener or height is applied.
        setContentView(view);
    }

    /**
     * 第一層頁面:標題、確認事件與內容.
     *
     * @param isFullHeight true 時選單固定為較高的高度, false 時依內容高度
     */
    public CustomBottomSheet(Context context, int type, String title, View.OnClickListener listener, View view, boolean isFullHeight) {
        this(context, type);
        // Pushed as the first page, so its back text is null and the back bar stays hidden.
        addView(title, listener, null, view, isFullHeight);
    }

    /**
     * 加入下一層頁面.
     *
     * @param title        此頁標題
     * @param listener     確認按鈕的事件
     * @param backText     左上返回旁顯示的文字(通常為上一層的選擇)
     * @param view         此頁內容
     * @param isFullHeight true 時選單固定為較高的高度, false 時依內容高度
     */
    public void addView(String title, View.OnClickListener listener, String backText, View view, boolean isFullHeight) {
        Page page = new Page();
        page.title = title;
        page.listener = listener;
        page.backText = backText;
        page.view = view;
        page.isFullHeight = isFullHeight;
        // The pending right-confirm flag is copied into this page and cleared, so
        // setRightTextViewConfirm affects one page only; later pages use the check button again.
        page.isRightConfirm = isRightConfirm;
        isRightConfirm = false;
        mPages.add(page);
        showPage(page);
    }

    private void showPage(Page page) {
        // A null title keeps whatever the previous page or setBottomSheetTitle left.
        if (page.title != null) {
            mTitleText.setText(page.title);
        }
        setContentView(page.view);
        // The check button gets this page's listener in both modes; in right-confirm mode its
        // layout is hidden and the right text carries the same listener.
        checkButton.setOnClickListener(page.listener);
        if (page.isRightConfirm) {
            rightTextView.setText(R.string.confirm);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(page.listener);
            mCheckLayout.setVisibility(View.GONE);
        } else {
            // In this branch only the text changes; the right text keeps its earlier visibility
            // and click listener, which is why goBackPage hides it itself.
            rightTextView.setText(R.string.resume_clean);
            mCheckLayout.setVisibility(View.VISIBLE);
        }
        // 第二層以後才有返回
        if (mPages.size() > 1) {
            mLeftBack.setVisibility(View.VISIBLE);
            mLeftBackText.setText(page.backText == null ? "" : page.backText);
        } else {
            mLeftBack.setVisibility(View.GONE);
        }
        // Height is reapplied per page, so going back also restores the earlier page's full or
        // wrap height.
        applyHeight(page.isFullHeight);
    }

    /**
     * 回到上一層頁面,之後不再自動往下一層.
     */
    private void goBackPage() {
        // Set before the size check, so even a tap with nothing to pop turns off the state that
        // getIsFirst reports.
        isFirst = false;
        // The root page is never popped; with one or zero pages there is nothing to return to.
        if (mPages.size() <= 1) {
            return;
        }
        Page removed = mPages.remove(mPages.size() - 1);
        Page previous = mPages.get(mPages.size() - 1);
        showPage(previous);
        // showPage leaves the right text's listener and visibility alone for a normal page, so
        // without this the previous page would keep a visible right text still wired to the popped
        // page's listener.
        if (removed.isRightConfirm && !previous.isRightConfirm) {
            rightTextView.setOnClickListener(null);
            rightTextView.setVisibility(View.GONE);
        }
    }

    private void setContentView(View view) {
        // Earlier content is removed first, so only one page view is attached at a time and popped
        // views lose their parent and can be shown again.
        addViewLayout.removeAllViews();
        if (view != null) {
            // A View can have only one parent and ViewGroup.addView throws when it already has
            // one, so the view is detached from its old container first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            addViewLayout.addView(view);
        }
        // Content always lands in addViewLayout, so the sheet's own list is hidden from here on,
        // even for TYPE_LIST.
        addViewLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void applyHeight(boolean isFullHeight) {
        ViewGroup.LayoutParams lp = mMainView.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (isFullHeight) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Full height is 80 percent of the screen height in pixels: a 2000 px tall display
            // gives a 1600 px sheet.
            lp.height = (int) (dm.heightPixels * 0.8f);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mMainView.setLayoutParams(lp);
        // Expanding the behavior opens the sheet at its full new height instead of a partly shown
        // peek state.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void show() {
        bottomSheetDialog.show();
    }

    public void dismiss() {
        bottomSheetDialog.dismiss();
    }

    public void setBottomSheetTitle(String title) {
        mTitleText.setText(title);
    }

    /**
     * 目前已選的數量,有選擇時確認按鈕為可按的樣式.
     */
    public void setCountArray(int count) {
        mCount = count;
        // Selected only for a positive count: 3 selects the button, 0 or a negative count clears
        // it.
        checkButton.setSelected(count > 0);
    }

    /**
     * True until the back bar is first tapped; nothing sets it back to true.
     */
    public boolean getIsFirst() {
        return isFirst;
    }

    /**
     * 可選擇的上限,超過時由 moreLayout 取代確認按鈕.
     */
    public void setMoreCount(int count) {
        mMoreCount = count;
        // The text comes from a fixed string resource; the count is only stored.
        mMoreText.setText(mContext.getString(R.string.searchResult_maxConditionsReached));
    }

    public void showClearButton(boolean isShow) {
        rightTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 標題下方顯示提示文字.
     */
    public void showTab(String text) {
        mTabTitle.setText(text);
        mTabTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 下一個加入的頁面改由右上角的「確定」確認.
     */
    public void setRightTextViewConfirm() {
        // The flag waits for the next addView, while the right text shows at once with the confirm
        // label, before that page exists.
        isRightConfirm = true;
        rightTextView.setText(R.string.confirm);
        rightTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 薪資的提示文字,旁邊顯示勞基法說明.
     */
    public void setSalaryTab(String text) {
        mAdditionText.setText(text);
        mTextBarLayout.setVisibility(View.VISIBLE);
        book.setVisibility(View.VISIBLE);
    }

    /**
     * 經歷的薪資:顯示基本工資說明與勞基法說明.
     */
    public void isExpSalary() {
        mAdditionText.setText(R.string.searchResult_basicWageExplanation);
        mTextBarLayout.setVisibility(View.VISIBLE);
        book.setVisibility(View.VISIBLE);
    }

    /** 依內容高度顯示. */
    public void setWrapHeight() {
        applyHeight(false);
    }

    /** 依內容高度顯示. */
    public void setHeightWrapContent() {
        applyHeight(false);
    }

    /** 回到固定的高度. */
    public void reSetHeight() {
        applyHeight(true);
    }

    /**
     * 目前頁面的勾選列表:選單本身的列表,或 addView 傳入的列表.
     */
    private CheckListAdapter getCheckListAdapter() {
        // The sheet's own list wins when its adapter implements CheckListAdapter; otherwise the
        // top page's view is tried, and anything else gives null so the callers do nothing.
        if (recyclerView.getAdapter() instanceof CheckListAdapter) {
            return (CheckListAdapter) recyclerView.getAdapter();
        }
        if (!mPages.isEmpty()) {
            View view = mPages.get(mPages.size() - 1).view;
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CheckListAdapter) {
                return (CheckListAdapter) ((RecyclerView) view).getAdapter();
            }
        }
        return null;
    }

    /**
     * 依列表位置取出已勾選的項目.
     *
     * @param items 列表顯示的資料
     */
    public <T> ArrayList<T> getItemList(ArrayList<T> items) {
        ArrayList<T> list = new ArrayList<>();
        CheckListAdapter adapter = getCheckListAdapter();
        // A missing adapter or null items give an empty list, never null.
        if (adapter == null || items == null) {
            return list;
        }
        // Only positions present in both the data and the adapter are read: 5 items with a 3-row
        // adapter check positions 0 to 2, and checked items keep list order.
        for (int i = 0; i < items.size() && i < adapter.getItemCount(); i++) {
            if (adapter.isItemChecked(i)) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    /**
     * 從 start 開始的項目全部取消勾選.
     */
    public void unCheckAll(int start) {
        CheckListAdapter adapter = getCheckListAdapter();
        if (adapter == null) {
            return;
        }
        // Clearing runs from start to the adapter's last row: unCheckAll(1) leaves position 0 as
        // it was, and a start at or past the item count clears nothing.
        for (int i = start; i < adapter.getItemCount(); i++) {
            adapter.setItemChecked(i, false);
        }
    }

    /**
     * 全部勾選.
     */
    public void checkAll() {
        CheckListAdapter adapter = getCheckListAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.setItemChecked(i, true);
        }
    }

    /**
     * 勾選 position 的項目(通常為第一項「不拘」).
     */
    public void setFirstCheck(int position) {
        CheckListAdapter adapter = getCheckListAdapter();
        // Out-of-range positions, negative ones included, are ignored rather than passed to the
        // adapter.
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.setItemChecked(position, true);
        }
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public TextView getCheckButton() {
        return checkButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getAddViewLayout() {
        return addViewLayout;
    }

    public LinearLayout getAddCustomViewLayout() {
        return addCustomViewLayout;
    }

    public RelativeLayout getMoreLayout() {
        return moreLayout;
    }

    public ImageView getBook() {
        return book;
    }
}
