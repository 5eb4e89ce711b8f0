/*
 * Adapter for the "who viewed me" list. It binds rows from the caller's list, which it holds by
 * reference, so the caller's changes show after a notify call. In edit mode a row tap toggles the
 * row in selectList and reports the count and all-checked state through the delete callback.
 * Otherwise the row and its buttons forward to OnJobListHandle or the handpicked listener. When
 * hasNext is set, a footer row asks the handle for the next page once, until setNextFlag is called
 * again.
 */
package dorvovia.app1111.view.NoticeMessage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.CompanyViewData;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback;
import dorvovia.app1111.InterViewCallback.OnJobListHandle;
import dorvovia.app1111.R;

/**
 * 「誰看過我」列表：看過履歷的企業。一般模式點選開啟企業、收藏、其他職缺與精選頁；編輯模式下勾選。
 * 有下一頁時最後一列為「載入更多」，顯示時請上層載入下一頁。
 */
public class CompanyWatchAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> {

    /** 精選頁按鈕 */
    public interface OnHandpickedClickListener {
        void onHandpickedClick(CompanyViewData data);
    }

    private final Context context;
    private final ArrayList<CompanyViewData> dataList;
    private boolean isEditMode;
    private final NoticeMessageDeleteCallback deleteCallback;
    private final OnJobListHandle handle;
    private final OnHandpickedClickListener handpickedClickListener;
    /**
     * Selection uses contains and remove, so it relies on how CompanyViewData defines equality.
     */
    private final ArrayList<CompanyViewData> selectList = new ArrayList<>();
    private boolean hasNext = false;
    private boolean isLoadingMore = false;

    public CompanyWatchAdapter(Context context, Activity activity, ArrayList<CompanyViewData> dataList, boolean editMode,
                               NoticeMessageDeleteCallback deleteCallback, OnJobListHandle handle,
                               OnHandpickedClickListener handpickedClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.isEditMode = editMode;
        this.deleteCallback = deleteCallback;
        this.handle = handle;
        this.handpickedClickListener = handpickedClickListener;
    }

    /**
     * Called when a page arrives; resetting isLoadingMore lets the footer ask for the following
     * page.
     */
    public void setNextFlag(boolean hasNext) {
        this.hasNext = hasNext;
        isLoadingMore = false;
    }

    public ArrayList<CompanyViewData> getSelectList() {
        return selectList;
    }

    public void setEditMode(boolean editMode) {
        // Switching mode in either direction clears the selection.
        isEditMode = editMode;
        selectList.clear();
        notifyDataSetChanged();
    }

    public void setAll(boolean isAll) {
        selectList.clear();
        // Unlike company mail, select-all takes every loaded row with no exclusions, so 12 rows
        // report 12.
        if (isAll) {
            selectList.addAll(dataList);
        }
        notifyDataSetChanged();
        if (deleteCallback != null) {
            deleteCallback.deleteCallback(selectList.size());
        }
    }

    @NonNull
    @Override
    public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NoticeItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeItemViewHolder holder, int position) {
        // Positions past the data are the footer row; isLoadingMore stops repeated rebinds from
        // asking again.
        if (position >= dataList.size()) {
            holder.bindLoadMore(context.getString(R.string.notice_loading_more));
            if (handle != null && !isLoadingMore) {
                isLoadingMore = true;
                handle.onLoadMoreLHandle();
            }
            return;
        }
        CompanyViewData data = dataList.get(position);
        NoticeItemViewHolder.setText(holder.titleText, data.getOrgan_name());
        NoticeItemViewHolder.setText(holder.subTitleText, data.getTrade());
        NoticeItemViewHolder.setText(holder.contentText, context.getString(R.string.notice_watch_job_count, data.getJob_count()));
        NoticeItemViewHolder.setText(holder.dateText, data.getView_date());
        holder.unreadImage.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectList.contains(data));
        holder.checkBox.setClickable(false);

        // In edit mode every action button is hidden, so taps only select.
        int buttonVisibility = isEditMode ? View.GONE : View.VISIBLE;
        holder.buttonText.setVisibility(buttonVisibility);
        holder.buttonText.setText(context.getString(data.isCollected() ? R.string.notice_watch_collected : R.string.item_collection));
        // The position is read at click time, so it reflects any moves since binding.
        holder.buttonText.setOnClickListener(v -> handle.onClickCollect(holder.getAdapterPosition(), data));
        holder.buttonText2.setVisibility(buttonVisibility);
        holder.buttonText2.setText(context.getString(R.string.notice_watch_other_job));
        holder.buttonText2.setOnClickListener(v -> handle.onClickJobMore(holder.getAdapterPosition(), data));
        boolean hasHandpicked = data.getHandpickedUrl() != null && !data.getHandpickedUrl().isEmpty();
        // The handpicked button appears only with a non-empty URL and outside edit mode.
        holder.buttonText3.setVisibility(hasHandpicked && !isEditMode ? View.VISIBLE : View.GONE);
        holder.buttonText3.setText(context.getString(R.string.home_handPick));
        holder.buttonText3.setOnClickListener(v -> handpickedClickListener.onHandpickedClick(data));

        holder.itemView.setOnClickListener(v -> {
            if (isEditMode) {
                if (selectList.contains(data)) {
                    selectList.remove(data);
                } else {
                    selectList.add(data);
                }
                // Only the tapped row is redrawn.
                notifyItemChanged(holder.getAdapterPosition());
                if (deleteCallback != null) {
                    deleteCallback.deleteCallback(selectList.size());
                    // All-checked turns on when every loaded row is selected; an empty list never
                    // counts as all-checked.
                    deleteCallback.AllCheckBox(!dataList.isEmpty() && selectList.size() == dataList.size());
                }
            } else {
                handle.onClickJobItem(holder.getAdapterPosition(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 15 rows with hasNext give 16 items; an empty list shows no footer.
        return dataList.size() + (hasNext && !dataList.isEmpty() ? 1 : 0);
    }
}
