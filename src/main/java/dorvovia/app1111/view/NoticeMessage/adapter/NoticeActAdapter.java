package dorvovia.app1111.view.NoticeMessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.SystemActData;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.NoticeActionCallBack;

/**
 * 系統 / 活動通知列表。一般模式點選執行通知的動作（沒有動作時開啟公告內容）；編輯模式下勾選要設為已讀的通知。
 */
public class NoticeActAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> {

    private final Context context;
    private final ArrayList<SystemActData> dataList;
    private final NoticeActionCallBack callBack;
    private final ArrayList<String> uniqeIDList = new ArrayList<>();
    private boolean isEdit = false;

    public NoticeActAdapter(Context context, ArrayList<SystemActData> dataList, NoticeActionCallBack callBack) {
        this.context = context;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    /**
     * 切換編輯模式（清除勾選）
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        uniqeIDList.clear();
        notifyDataSetChanged();
    }

    public void setAll(boolean isAll) {
        uniqeIDList.clear();
        if (isAll) {
            for (SystemActData data : dataList) {
                uniqeIDList.add(data.getUniqeID());
            }
        }
        notifyDataSetChanged();
        callBack.onActionReadBack(uniqeIDList);
    }

    /**
     * 勾選的通知編號
     */
    public ArrayList<String> getUniqeIDList() {
        return uniqeIDList;
    }

    @NonNull
    @Override
    public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NoticeItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeItemViewHolder holder, int position) {
        SystemActData data = dataList.get(position);
        NoticeItemViewHolder.setText(holder.titleText, data.getTitle());
        NoticeItemViewHolder.setText(holder.subTitleText, null);
        NoticeItemViewHolder.setText(holder.contentText, data.getContent());
        NoticeItemViewHolder.setText(holder.dateText, data.getDate());
        holder.buttonText.setVisibility(View.GONE);
        holder.unreadImage.setVisibility(data.isLocalRead() ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(uniqeIDList.contains(data.getUniqeID()));
        holder.checkBox.setClickable(false);
        holder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                if (!uniqeIDList.remove(data.getUniqeID())) {
                    uniqeIDList.add(data.getUniqeID());
                }
                notifyItemChanged(holder.getAdapterPosition());
                callBack.onActionReadBack(uniqeIDList);
                return;
            }
            data.setLocalRead(true);
            notifyItemChanged(holder.getAdapterPosition());
            if (data.getActions() != null && !data.getActions().isEmpty()) {
                callBack.onActionCallBack(data.getActions(), data.getUniqeID());
            } else {
                callBack.onActionDeclartCallBack(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
