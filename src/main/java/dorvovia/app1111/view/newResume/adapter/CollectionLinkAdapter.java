/*
 * Binds LinkAttachmentItem entries to rows showing the exhibit name and file URL. A
 * CollectLinkViewType decides whether the edit and delete icons appear, and only EDIT shows them.
 * setCollectLinkViewType rebinds all rows after a change. Row, edit and delete taps each go to
 * their own optional listener, along with the tapped item.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.LinkAttachmentItem;

import java.util.List;

import dorvovia.app1111.DataEnum.CollectLinkViewType;
import dorvovia.app1111.R;

/**
 * 作品集連結清單：名稱與網址，點列開啟連結；EDIT 時另有編輯與刪除圖示。
 * 清單以參考保存，外部增刪後 notify 即可更新。
 */
public class CollectionLinkAdapter extends RecyclerView.Adapter<CollectionLinkAdapter.ViewHolder> {

    public interface OnLinkItemClickListener {
        void onClick(LinkAttachmentItem item);
    }

    private final List<LinkAttachmentItem> linkList;
    /**
     * Not final so the mode can change later. It is separate from the int viewType that
     * RecyclerView passes to onCreateViewHolder.
     */
    private CollectLinkViewType viewType;
    private OnLinkItemClickListener onItemClickListener;
    private OnLinkItemClickListener onEditImageClickListener;
    private OnLinkItemClickListener onDeleteImageClickListener;

    public CollectionLinkAdapter(List<LinkAttachmentItem> linkList, CollectLinkViewType viewType) {
        this.linkList = linkList;
        this.viewType = viewType;
    }

    public void setOnItemClickListener(OnLinkItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnEditImageClickListener(OnLinkItemClickListener listener) {
        onEditImageClickListener = listener;
    }

    public void setOnDeleteImageClickListener(OnLinkItemClickListener listener) {
        onDeleteImageClickListener = listener;
    }

    public void setCollectLinkViewType(CollectLinkViewType viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return linkList == null ? 0 : linkList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handlers below capture item, so each one reports the object bound to that row.
        LinkAttachmentItem item = linkList.get(position);
        holder.name.setText(item.getExhibitName());
        holder.url.setText(item.getFileUrl());
        // Edit and delete share one visibility: both appear only in EDIT mode and are removed from
        // layout otherwise.
        int editVisibility = viewType == CollectLinkViewType.EDIT ? View.VISIBLE : View.GONE;
        holder.edit.setVisibility(editVisibility);
        holder.delete.setVisibility(editVisibility);

        // Listeners are looked up when the tap happens, so a listener set after binding still
        // receives clicks without a rebind, and a null one makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(item);
        });
        holder.edit.setOnClickListener(v -> {
            if (onEditImageClickListener != null) onEditImageClickListener.onClick(item);
        });
        holder.delete.setOnClickListener(v -> {
            if (onDeleteImageClickListener != null) onDeleteImageClickListener.onClick(item);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView url;
        private final ImageView edit;
        private final ImageView delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.collection_link_name);
            url = itemView.findViewById(R.id.collection_link_url);
            edit = itemView.findViewById(R.id.collection_link_edit);
            delete = itemView.findViewById(R.id.collection_link_delete);
        }
    }
}
