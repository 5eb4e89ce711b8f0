/*
 * Shows each string of contentList as one row of the shared item_workexperience layout, with only
 * the title visible and cut to three lines. One isEdit flag, switched through setEdit, decides for
 * every row whether the delete icon or the arrow shows. It also decides whether tapping the row
 * reaches the editor callback. Calls to AutobiograplyEnItemListener carry no position or content.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorvovia.app1111.InterViewCallback.AutobiograplyEnItemListener;
import dorvovia.app1111.R;

/**
 * 外文自傳（最多一筆）：顯示自傳內容的開頭。刪除模式時顯示刪除圖示，點列不開啟編輯。
 */
public class AutobiographyEnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> contentList;
    private final LayoutInflater inflater;
    private final AutobiograplyEnItemListener listener;
    /**
     * Starts false, so rows first show the arrow and open the editor on tap.
     */
    private boolean isEdit = false;

    public AutobiographyEnAdapter(Context context, List<String> contentList, AutobiograplyEnItemListener listener) {
        this.contentList = contentList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return contentList == null ? 0 : contentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.title.setText(contentList.get(position));
        myHolder.title.setMaxLines(3);
        // The subtitle and date views of the shared layout are not used for this list.
        myHolder.subTitle.setVisibility(View.GONE);
        myHolder.dateRange.setVisibility(View.GONE);
        myHolder.delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        myHolder.right.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        // With a null listener, no click handlers are set at all.
        if (listener != null) {
            myHolder.delete.setOnClickListener(v -> listener.AutobiograplyEnDeleteListener());
            myHolder.layout.setOnClickListener(v -> {
                // isEdit is read when the tap happens, so the current mode applies even to a row
                // bound earlier.
                if (!isEdit) {
                    listener.AutobiograplyEnItemListener();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_workexperience, parent, false));
    }

    /** 切換刪除模式 */
    public void setEdit(boolean edit) {
        isEdit = edit;
        // Every row is rebound so all icons switch together.
        notifyDataSetChanged();
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout layout;
        private final TextView title;
        private final TextView subTitle;
        private final TextView dateRange;
        private final ImageView delete;
        private final ImageView right;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.resume_experience_layout);
            title = itemView.findViewById(R.id.title_companyname);
            subTitle = itemView.findViewById(R.id.position_name);
            dateRange = itemView.findViewById(R.id.input_daterange);
            delete = itemView.findViewById(R.id.item_delete);
            right = itemView.findViewById(R.id.item_right);
        }
    }
}
