/*
 * Shows EducationInfo entries in the shared item_workexperience row: the school as title, the
 * education level and major as subtitle, and a start-to-end period. An isEdit flag, set through
 * edit(), switches every row between the delete icon and the arrow, and blocks opening the editor
 * while it is set. reSetAdapter replaces the whole list. Delete taps send the item to
 * EducationListener; open taps send the item and the row's current position.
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

import com.lorderel.api.data.JobPost.EducationInfo;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.EducationListener;
import dorvovia.app1111.R;

/**
 * 學歷清單：學校、學歷（科系）、就學期間。刪除模式時顯示刪除圖示，點列不開啟編輯。
 */
public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<EducationInfo> educationInfoArrayList;
    private final LayoutInflater inflater;
    private EducationListener educationListener;
    private boolean isEdit = false;

    public EducationAdapter(Context context, ArrayList<EducationInfo> educationInfoArrayList, EducationListener educationListener) {
        // A null list becomes an empty one, here and in reSetAdapter, so getItemCount and get
        // never see null.
        this.educationInfoArrayList = educationInfoArrayList == null ? new ArrayList<>() : educationInfoArrayList;
        this.educationListener = educationListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return educationInfoArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        EducationInfo info = educationInfoArrayList.get(position);

        myHolder.title.setText(info.getSchool());
        // Builds the subtitle from level and major. Example: level "Bachelor" and major
        // "Economics" give "Bachelor Economics"; a null or empty major leaves just the level.
        String education = info.getEducationN() == null ? "" : info.getEducationN();
        if (info.getMajorN() != null && !info.getMajorN().isEmpty()) {
            education += " " + info.getMajorN();
        }
        myHolder.subTitle.setText(education);
        String sdate = info.getEducation_sdate() == null ? "" : info.getEducation_sdate();
        String edate = info.getEducation_edate() == null ? "" : info.getEducation_edate();
        // The period is blank only when both ends are null or empty. Otherwise both parts are
        // joined with " ~ ", so a missing end leaves the text ending in the separator.
        myHolder.dateRange.setText(sdate.isEmpty() && edate.isEmpty() ? "" : sdate + " ~ " + edate);

        myHolder.delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        myHolder.right.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        if (educationListener != null) {
            myHolder.delete.setOnClickListener(v -> educationListener.EducationDeleteListener(info));
            myHolder.layout.setOnClickListener(v -> {
                // 刪除模式時點列不開啟編輯
                if (!isEdit) {
                    // The position is read at tap time rather than bind time, so it reflects rows
                    // added or removed since binding. It may be NO_POSITION (-1) when RecyclerView
                    // cannot determine it.
                    educationListener.EducationListener(info, myHolder.getBindingAdapterPosition());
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
    public void edit(boolean edit) {
        isEdit = edit;
        // Rebinds every row so the icons and tap behaviour switch together.
        notifyDataSetChanged();
    }

    /** 換成新的清單；listener 為 null 時沿用原本的 */
    public void reSetAdapter(ArrayList<EducationInfo> educationInfoArrayList, EducationListener educationListener) {
        this.educationInfoArrayList = educationInfoArrayList == null ? new ArrayList<>() : educationInfoArrayList;
        if (educationListener != null) {
            this.educationListener = educationListener;
        }
        // The whole list is rebound, since the new list may differ in any row.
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
