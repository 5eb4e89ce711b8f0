/*
 * Backs a checkbox list inside a bottom sheet and keeps the chosen items in des. The constructor
 * maps the incoming selection onto the list's own item objects by their number, so later contains
 * and remove checks compare against those same objects. User taps go through the click listener
 * bound in onBindViewHolder and report the new count through sendCount. setItemChecked and clear
 * are the programmatic paths, and of these only clear reports the count. Each change redraws the
 * whole list.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.api.data.JobPost.BaseMenuType;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.BottomSheetCountListener;

/**
 * 底部選單裡的勾選清單：單選時點一項即取代目前的選擇，多選時切換該項（有上限時超過不再加入）。
 * 每次選擇改變都以 BottomSheetCountListener 回報是否單選、已選數量與上限。
 */
public class BottomSheetCheckBoxAdapter extends RecyclerView.Adapter<BottomSheetCheckBoxAdapter.ViewHolder>
        implements CustomBottomSheet.CheckListAdapter {

    private final BaseActivity mActivity;
    private final ArrayList<BaseMenuType> mItems;
    private final ArrayList<BaseMenuType> des = new ArrayList<>();
    private final boolean isSingle;
    /** 多選的上限，0 表示不限 */
    private final int countMax;
    private final BottomSheetCountListener mListener;

    public BottomSheetCheckBoxAdapter(BaseActivity activity, ArrayList<BaseMenuType> items, ArrayList<BaseMenuType> selected,
                                      boolean isSingle, BottomSheetCountListener listener) {
        this(activity, items, selected, isSingle, 0, listener);
    }

    public BottomSheetCheckBoxAdapter(BaseActivity activity, ArrayList<BaseMenuType> items, ArrayList<BaseMenuType> selected,
                                      boolean isSingle, int countMax, BottomSheetCountListener listener) {
        mActivity = activity;
        // A null list becomes empty, so getItemCount returns 0 rather than failing.
        mItems = items == null ? new ArrayList<>() : items;
        this.isSingle = isSingle;
        this.countMax = countMax;
        mListener = listener;
        // 已選的項目以代碼對應到清單中的項目
        if (selected != null) {
            for (BaseMenuType choose : selected) {
                if (choose == null) continue;
                // Selected entries whose number is not in the list are dropped, and an entry
                // already in des is not added twice.
                BaseMenuType item = findItem(choose.getNo());
                if (item != null && !des.contains(item)) des.add(item);
                // In single mode only the first matching entry is kept. Example: selected numbers
                // 3 and 5, both present, give des = [item 3].
                if (isSingle && des.size() > 0) break;
            }
        }
    }

    /**
     * Linear scan that returns the first non-null item with this number, or null.
     */
    private BaseMenuType findItem(int no) {
        for (BaseMenuType item : mItems) {
            if (item != null && item.getNo() == no) return item;
        }
        return null;
    }

    /** 目前選擇的項目 */
    public ArrayList<BaseMenuType> getDes() {
        return des;
    }

    /** 清除全部選擇 */
    public void clear() {
        des.clear();
        notifyDataSetChanged();
        sendCount();
    }

    @Override
    public boolean isItemChecked(int position) {
        return des.contains(mItems.get(position));
    }

    /**
     * 依位置勾選或取消，單選時只留下這一項。
     * 由程式設定（確認之後），不回報數量，以免單選時又觸發確認。
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        BaseMenuType item = mItems.get(position);
        if (checked && !des.contains(item)) {
            // Unlike a tap, this path does not check countMax in multi-select mode.
            if (isSingle) des.clear();
            des.add(item);
        } else if (!checked) {
            des.remove(item);
        }
        notifyDataSetChanged();
    }

    private void sendCount() {
        if (mListener != null) {
            // Sends the mode, the current count and the stored limit; with no limit the listener
            // receives 0.
            mListener.BottomSheetCountListener(isSingle, des.size(), countMax);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels for the screen's density, applied on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        checkBox.setPadding(padding, padding, padding, padding);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new ViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseMenuType item = mItems.get(position);
        // Clears any checked-change listener on a recycled view before setChecked runs.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getDes());
        holder.checkBox.setChecked(des.contains(item));
        holder.checkBox.setOnClickListener(v -> {
            // In single mode a tap always leaves exactly this item selected, even if it was
            // already chosen, so a tap cannot empty the selection.
            if (isSingle) {
                des.clear();
                des.add(item);
            } else if (des.contains(item)) {
                des.remove(item);
            } else if (countMax <= 0 || des.size() < countMax) {
                des.add(item);
            }
            notifyDataSetChanged();
            sendCount();
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(@NonNull CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
