/*
 * Edits the job-category entries of one work experience. Each row holds a category and a seniority
 * stored as a month count. Three parallel lists, dutyList, dutyListN and monthList, are built from
 * WorkDetailInfo and read by row index, while the row count follows dutyListN alone. Add and
 * delete taps change all the lists in step and rebind. Picking a category or a time is handed to
 * PositionTypeCallback with the row index, and the caller reads the results back through the
 * getters. Errors come from dutyNErr, filled by checkDutyList, and from monthErr, set by
 * setErrMonth; both are read on bind.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobPost.WorkDetailInfo;

import dorvovia.app1111.InterViewCallback.PositionTypeCallback;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.LanguageHelper;
import dorvovia.app1111.databinding.PositionTypeItemBinding;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;

import java.util.ArrayList;
import java.util.List;

public class PositionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept in step with dutyListN on add and delete but never shown on bind.
     */
    private ArrayList<String> dutyList;
    /**
     * Text shown as the row's category after passing through LanguageHelper. Its size sets the row
     * count.
     */
    private ArrayList<String> dutyListN;
    /**
     * Seniority in months, stored as strings; bind turns each value into years and months.
     */
    private ArrayList<String> monthList;
    /**
     * Copy of dutyListN taken by the last checkDutyList. An empty string at an index marks that
     * row's category as an error.
     */
    private ArrayList<String> dutyNErr = new ArrayList<>();
    /**
     * A non-empty string at an index is the error message shown under that row's time field.
     */
    private List<String> monthErr = new ArrayList<>();

    private PositionTypeCallback positionTypeCallback;

    @Override
    public int getItemCount() {
        // Only dutyListN sets the count. monthList may be shorter, and bind handles that by
        // catching the index error.
        return dutyListN.size();
    }

    public PositionTypeAdapter(WorkDetailInfo workDetailInfo, PositionTypeCallback positionTypeCallback) {
        this.positionTypeCallback = positionTypeCallback;
        dutyList = Utils.getArrayList(workDetailInfo.getCorp_duty());
        dutyListN = Utils.getArrayList(workDetailInfo.getCorp_dutyN());
        monthList = Utils.getArrayList(workDetailInfo.getCorp_month());
    }

    public ArrayList<String> getDutyList() {
        return dutyList;
    }

    public ArrayList<String> getDutyListN() {
        return dutyListN;
    }

    public ArrayList<String> getMonthList() {
        return monthList;
    }

    public String getTranslatedText(@StringRes int res) {
        return LanguageHelper.getINSTANCE().getTranslatedText(res);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(PositionTypeItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // The size check is needed because dutyNErr stays empty until checkDutyList runs, and then
        // every row binds as normal.
        if (dutyNErr.size() > position && dutyNErr.get(position).isEmpty()) {
            myHolder.getInputJob().setEditBackgroundError();
        } else {
            myHolder.getInputJob().setEditBackgroundNormal();
        }


        // A lone row gets no numbered title. With two rows the titles are the resume_position text
        // followed by 1 and 2.
        if (getItemCount() == 1) {
            myHolder.getTitleJobcategory().setVisibility(View.GONE);
        } else {
            myHolder.getTitleJobcategory().setVisibility(View.VISIBLE);
            myHolder.getTitleJobcategory().setText(getTranslatedText(R.string.resume_position) + " " + (position + 1));
        }

        myHolder.getTvAdd().setText(getTranslatedText(R.string.resume_add));

        //職務類別
        myHolder.getInputJob().setEditTitle(getTranslatedText(R.string.resume_jobCategory));
        myHolder.getInputJob().setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        myHolder.getInputJob().setErrText(getTranslatedText(R.string.resume_enterJobCategory));
        myHolder.getInputJob().getEditText().setText(LanguageHelper.getINSTANCE().getTranslatedText(dutyListN.get(position)));
        myHolder.getInputJob().getEditText().setFocusable(false);

        //職務年資
        myHolder.getJobTime().setEditTitle(getTranslatedText(R.string.resume_positionYears));
        myHolder.getJobTime().setEditHint(getTranslatedText(R.string.g_pleaseSelect));

        if (monthErr.size() > position && !monthErr.get(position).isEmpty()) {
            myHolder.getJobTime().setEditBackgroundError();
            myHolder.getJobTime().setErrText(monthErr.get(position));
        } else {
            myHolder.getJobTime().setEditBackgroundNormal();
        }

        // A missing or non-numeric month value falls back to 0, which binds an empty field.
        int month = 0;
        try {
            month = Integer.parseInt(monthList.get(position));
        } catch (NumberFormatException | IndexOutOfBoundsException ex) {

        }

        // Example: "27" gives 27/12 = 2 and 27%12 = 3, so the field shows 2, the year text, 3,
        // then the month text.
        if (month > 0) {
            myHolder.getJobTime().getEditText().setText(month / 12 + getTranslatedText(R.string.resume_year) + month % 12 + getTranslatedText(R.string.resume_months));
        } else {
            myHolder.getJobTime().getEditText().setText("");
        }

        myHolder.getJobTime().getEditText().setFocusable(false);

        // The add button shows only on the last row, and only when that row is index 0 or 1. The
        // button can therefore grow the list to three rows but not beyond.
        myHolder.getAddPosition().setVisibility(position < 2 && position == dutyListN.size() - 1 ? View.VISIBLE : View.GONE);

        myHolder.getAddPosition().setOnClickListener(v -> {
            // The tapped row is always the last one, so each list normally grows by an empty
            // string. A list already longer than the row count has its next slot cleared instead
            // of appended.
            addList(dutyList, position);
            addList(dutyListN, position);
            addList(monthList, position);

            notifyDataSetChanged();
        });


        // With only one row the delete button is hidden, so at least one row always stays.
        myHolder.getDelete().setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);
        myHolder.getDelete().setOnClickListener(v -> {
            // Each removal is guarded because the parallel lists, including the error lists, can
            // differ in length.
            if (dutyList.size() > position) {
                dutyList.remove(position);
            }

            if (dutyListN.size() > position) {
                dutyListN.remove(position);
            }

            if (monthList.size() > position) {
                monthList.remove(position);
            }

            if (dutyNErr.size() > position) {
                dutyNErr.remove(position);
            }

            if (monthErr.size() > position) {
                monthErr.remove(position);
            }

            // The callback runs after the lists have shrunk, so the caller sees the updated
            // contents.
            positionTypeCallback.PositionDelete(position);

            // A full rebind is needed because every lambda captured its bind-time position. Rows
            // after the removed one must rebind to get their new indices.
            notifyDataSetChanged();
        });

        // Both the field container and its inner EditText take clicks. The EditText is not
        // focusable, so a tap on it would otherwise not open the picker.
        myHolder.getInputJob().setOnClickListener(v -> {
            positionTypeCallback.PositionTypeItem(position);
        });

        myHolder.getInputJob().getEditText().setOnClickListener(v -> {
            positionTypeCallback.PositionTypeItem(position);
        });

        myHolder.getJobTime().getEditText().setOnClickListener(v -> {
            positionTypeCallback.PositionTimeItem(position);
        });

        myHolder.getJobTime().setOnClickListener(v -> {
            positionTypeCallback.PositionTimeItem(position);
        });
    }

    /**
     * Example: with a size of 2 and index 1, "" is appended. With a size of 3 and index 1, slot 2
     * is overwritten with "".
     */
    private void addList(ArrayList<String> list, int index) {
        if (list.size() > (index + 1)) {
            list.set(index + 1, "");
        } else {
            list.add("");
        }
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView titleJobcategory;
        private TextView tvAdd;
        private CustomResumeEditText inputJob;
        private CustomResumeEditText jobTime;
        private ImageView delete;
        private LinearLayout addPosition;

        public MyHolder(PositionTypeItemBinding binding) {
            super(binding.getRoot());
            titleJobcategory = binding.titleJobcategory;
            inputJob = binding.inputJobCategory;
            jobTime = binding.inputJobTime;
            delete = binding.deleteJob;
            addPosition = binding.addPositionType;
            tvAdd = binding.tvAdd;
        }

        public TextView getTvAdd() {
            return tvAdd;
        }

        public TextView getTitleJobcategory() {
            return titleJobcategory;
        }

        public LinearLayout getAddPosition() {
            return addPosition;
        }

        public CustomResumeEditText getInputJob() {
            return inputJob;
        }

        public CustomResumeEditText getJobTime() {
            return jobTime;
        }

        public ImageView getDelete() {
            return delete;
        }
    }

    /**
     * Copies dutyListN into dutyNErr and returns false at the first empty category. It does not
     * notify, so the error backgrounds appear only on the next rebind. Example: ["A",""] returns
     * false and row 1 is then drawn as an error.
     */
    public boolean checkDutyList() {
        dutyNErr.clear();
        dutyNErr.addAll(dutyListN);

        for (int i = 0; i < dutyNErr.size(); i++) {
            if (dutyNErr.get(i).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * The caller's list replaces the current one by reference, and every row rebinds so the
     * time-field errors appear at once.
     */
    public void setErrMonth(List<String> monthErr) {
        this.monthErr = monthErr;
        notifyDataSetChanged();
    }


}
