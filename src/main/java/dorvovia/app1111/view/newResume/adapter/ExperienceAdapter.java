/*
 * Binds work-experience entries to rows showing the organization, the position and a date range
 * built by ResumeHelper. An isEdit flag, switched through setEdit, swaps each row's trailing icon
 * between a delete icon and a right arrow when showIcon is set, and it blocks row taps while on.
 * Row taps and delete taps go to ExperienceAdapterListener; with no listener, no click handlers
 * are set. setWorkDetailInfo swaps the list without refreshing, so the caller must notify the
 * adapter afterwards.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobPost.WorkDetailInfo;

import dorvovia.app1111.InterViewCallback.ExperienceAdapterListener;
import dorvovia.app1111.R;
import dorvovia.app1111.helper.ResumeHelper;

import java.util.ArrayList;

public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WorkDetailInfo> workDetailInfoArrayList;
    private Context context;
    private LayoutInflater inflater = null;
    private ExperienceAdapterListener experienceAdapterListener;
    private boolean isEdit = false;
    /**
     * Fixed at construction. When false, binding never changes the icons' visibility, so they keep
     * whatever the row layout sets.
     */
    private boolean showIcon = false;

    public ExperienceAdapter(Context context, ArrayList<WorkDetailInfo> workDetailInfoArrayList, ExperienceAdapterListener experienceAdapterListener, boolean showIcon) {
        this.context = context;
        this.workDetailInfoArrayList = workDetailInfoArrayList;
        this.experienceAdapterListener = experienceAdapterListener;
        this.showIcon = showIcon;
        // Looked up once from the context and reused for every row that onCreateViewHolder
        // inflates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so the list must not be null.
        return workDetailInfoArrayList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // The listeners below capture this entry, so a click reports the entry bound at that
        // moment.
        WorkDetailInfo info = workDetailInfoArrayList.get(position);

        myHolder.getItemTitle().setText(info.getCorp_organ());
        myHolder.getPositionName().setText(info.getCorp_position());

        myHolder.getItemDateRange().setText(ResumeHelper.getWorkExperienceDateRangeText(info));

        // Edit mode shows only the delete icon and normal mode shows only the arrow, so the row
        // never shows both at once.
        if (showIcon) {
            if (isEdit) {
                myHolder.getItemDelete().setVisibility(View.VISIBLE);
                myHolder.getItemRight().setVisibility(View.GONE);
            } else {
                myHolder.getItemDelete().setVisibility(View.GONE);
                myHolder.getItemRight().setVisibility(View.VISIBLE);
            }
        }

        if (experienceAdapterListener != null) {
            // Listeners are set again on every bind because holders are recycled; otherwise a
            // reused row would report its previous entry.
            myHolder.getItemDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    experienceAdapterListener.deleteExperienceItem(info);
                }
            });

            myHolder.getResumeExperienceLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isEdit is read when the click happens, not at bind time, so taps stop as
                    // soon as setEdit(true) runs.
                    if (!isEdit) {
                        experienceAdapterListener.clickExperienceItem(info);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets RecyclerView add the row itself
        // while the row keeps the parent's layout params.
        return new MyHolder(inflater.inflate(R.layout.item_workexperience, parent, false));
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout resumeExperienceLayout;
        private TextView itemTitle;
        private TextView positionName;
        private TextView itemDateRange;
        private ImageView itemDelete;
        private ImageView itemRight;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            resumeExperienceLayout = itemView.findViewById(R.id.resume_experience_layout);
            itemTitle = itemView.findViewById(R.id.title_companyname);
            positionName = itemView.findViewById(R.id.position_name);
            itemDateRange = itemView.findViewById(R.id.input_daterange);
            itemDelete = itemView.findViewById(R.id.item_delete);
            itemRight = itemView.findViewById(R.id.item_right);
        }

        public RelativeLayout getResumeExperienceLayout() {
            return resumeExperienceLayout;
        }

        public TextView getItemTitle() {
            return itemTitle;
        }

        public TextView getPositionName() {
            return positionName;
        }

        public TextView getItemDateRange() {
            return itemDateRange;
        }

        public ImageView getItemDelete() {
            return itemDelete;
        }

        public ImageView getItemRight() {
            return itemRight;
        }
    }


    /**
     * notifyDataSetChanged rebinds every row so all icons switch to the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * No notify call here, so rows stay stale until the caller triggers a refresh.
     */
    public void setWorkDetailInfo(ArrayList<WorkDetailInfo> workDetailInfoArrayList) {
        this.workDetailInfoArrayList = workDetailInfoArrayList;
    }

}
