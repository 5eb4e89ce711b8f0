/*
 * Lists club and campus experience entries (ExtraExpInfo) in item_workexperience rows that show
 * the name, the position, and a date range that ResumeHelper builds from the entry's months. One
 * isEdit flag drives every row. When it is set, the delete icon shows, the arrow hides and row
 * taps are ignored. When it is clear, a tap reports the entry and its current adapter position to
 * the listener. Both edit and reSetAdapter change state and then rebind all rows through
 * notifyDataSetChanged, so each bind reads the latest flag and list.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobPost.ExtraExpInfo;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.ExtraExpListener;
import dorvovia.app1111.R;
import dorvovia.app1111.helper.ResumeHelper;

/**
 * 社團／校內經驗清單：名稱、職務、期間。刪除模式時顯示刪除圖示，點列不開啟編輯。
 */
public class SchoolExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ExtraExpInfo> extraExpInfoArrayList;
    private final ExtraExpListener extraExpListener;
    private boolean isEdit = false;

    public SchoolExperienceAdapter(ArrayList<ExtraExpInfo> extraExpInfoArrayList, ExtraExpListener extraExpListener) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never need a null
        // check.
        this.extraExpInfoArrayList = extraExpInfoArrayList == null ? new ArrayList<>() : extraExpInfoArrayList;
        this.extraExpListener = extraExpListener;
    }

    @Override
    public int getItemCount() {
        return extraExpInfoArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        ExtraExpInfo info = extraExpInfoArrayList.get(position);

        myHolder.title.setText(info.getExpName());
        myHolder.subTitle.setText(info.getExpPositionName());
        myHolder.dateRange.setText(ResumeHelper.INSTANCE.getDateRangeText(info.getExpMonths()));

        // Both icons are set on every bind because holders are recycled; a holder last shown in
        // delete mode would otherwise keep its delete icon.
        myHolder.delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        myHolder.right.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        // The listener is final and set once in the constructor, so either every row gets click
        // handlers or none does.
        if (extraExpListener != null) {
            myHolder.delete.setOnClickListener(v -> extraExpListener.EducationDeleteListener(info));
            myHolder.layout.setOnClickListener(v -> {
                // isEdit is read when the tap happens, not when the row was bound, so a mode
                // switch applies to rows already on screen.
                if (!isEdit) {
                    // The position is taken at click time so it matches the row's place after
                    // inserts or removals; RecyclerView gives NO_POSITION (-1) if the row is no
                    // longer bound.
                    extraExpListener.ExtraExpListener(info, myHolder.getBindingAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workexperience, parent, false));
    }

    /** 切換刪除模式 */
    public void edit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /** 換成新的清單 */
    public void reSetAdapter(ArrayList<ExtraExpInfo> extraExpInfoArrayList) {
        this.extraExpInfoArrayList = extraExpInfoArrayList == null ? new ArrayList<>() : extraExpInfoArrayList;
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
