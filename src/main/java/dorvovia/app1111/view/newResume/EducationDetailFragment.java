/*
 * Shows a resume's education entries in a list and lets the user open one for editing, add a new
 * one, or switch into a delete mode and remove entries. setData stores the working EducationData
 * and setList builds the adapter from it. When the editor reports back through
 * EducationDetailListener, the result is published to the parent as the "UPDATE_DATA" fragment
 * result and the list is rebuilt. A deletion removes the entry locally first and sends the
 * remaining list under action 20068. onResult then either confirms the deletion and publishes the
 * new list, or puts the removed entry back. The text of the edit button doubles as the mode flag:
 * it shows the delete label in normal mode and the cancel label in delete mode.
 */
package dorvovia.app1111.view.newResume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.ExtraExpInfo;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;

import dorvovia.app1111.InterViewCallback.EducationListListener;
import dorvovia.app1111.InterViewCallback.EducationListener;
import dorvovia.app1111.InterViewCallback.ResumeNeedWriteListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.databinding.EducationLayoutBinding;
import dorvovia.app1111.view.newResume.adapter.EducationAdapter;
import dorvovia.app1111.view.newResume.data.CopyData;
import dorvovia.app1111.view.newResume.resumeOptions.EditEducationFragment;

public class EducationDetailFragment extends ResumeBaseFragment implements EducationListener, EducationListListener, ResumeNeedWriteListener {

    private RecyclerView recyclerView;
    private RelativeLayout addLayout;
    /**
     * Working education data; setData must fill it before onCreateView, since setList leaves the
     * page when it or its list is null.
     */
    private EducationData educationData;
    private EducationAdapter educationAdapter;
    private int pos;
    private boolean isAdd = false;
    private EducationLayoutBinding binding;
    /**
     * An entry deleted locally whose server confirmation is still pending, kept for rollback; null
     * when nothing is pending.
     */
    private EducationInfo removedEducation;
    /**
     * Position the pending entry held before removal, so a rollback puts it back in the same
     * place.
     */
    private int removedIndex;

    private TextView title, edit;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.title_back) {
                gotoBack();
            } else if (id == R.id.edit) {
                // The label is the mode flag: the delete label means normal mode, so a tap enters
                // delete mode and relabels the button to cancel; otherwise the tap leaves delete
                // mode.
                if (edit.getText().equals(getTranslatedText(R.string.g_delete))) {
                    sendFireBaseandGAEvent(getString(R.string.event_my_resume_look_all_edu_list_edit), "click", false);
                    edit.setText(getTranslatedText(R.string.g_cancel));
                    educationAdapter.edit(true);
                } else {
                    edit.setText(getTranslatedText(R.string.g_delete));
                    educationAdapter.edit(false);
                }
                // Re-evaluated after each toggle so the add row hides while delete mode is on.
                setAddLayout();
            } else if (id == R.id.resume_neweducation) {
                if (Utils.canClickAgain()) {
                    isAdd = true;
                    sendFireBaseandGAEvent(getString(R.string.event_my_resume_look_all_edu_add), "click", false);
                    // Adding records 1 under FIREBASE_FROM, whereas opening an existing entry in
                    // EducationListener records 2.
                    DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.FIREBASE_FROM, 1);
                    // Index -1 is passed for a new entry, in place of a real list position.
                    EditEducationFragment editEducationFragment = EditEducationFragment.newInstance(educationData, -1);
                    // The editor reports its result back through EducationDetailListener.
                    editEducationFragment.setResumeNeedWriteListener(EducationDetailFragment.this);
                    gotoNextPage(editEducationFragment, true);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = EducationLayoutBinding.inflate(inflater, container, false);
        recyclerView = binding.listEducation;
        addLayout = binding.resumeNeweducation;
        View titleBack = binding.titleBack;
        title = binding.title;
        edit = binding.edit;
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        setList();
        titleBack.setOnClickListener(onClickListener);
        addLayout.setOnClickListener(onClickListener);
        edit.setOnClickListener(onClickListener);
        sendFireBaseandGAEvent(getString(R.string.event_my_resume_look_all_edu_list), "", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any "UPDATE_DATA" result that is still undelivered once this view is gone.
        getParentFragmentManager().clearFragmentResult("UPDATE_DATA");
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        title.setText(getTranslatedText(R.string.resume_educationInfo));
        binding.edit.setText(getTranslatedText(R.string.g_delete));
        binding.addName.setText(getTranslatedText(R.string.resume_addEducation));
    }

    // Hides the delete button when empty; the add button shows only below five entries and outside delete mode
    private void setAddLayout() {
        // With no entries there is nothing to delete, so the button is reset to its delete label
        // and hidden.
        if (educationData.getDetailEducation().size() == 0) {
            edit.setText(getTranslatedText(R.string.g_delete));
            edit.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
        }
        // Example: 4 entries in normal mode show the add row; 5 entries, or any count in delete
        // mode, hide it.
        if (educationData.getDetailEducation().size() < 5 && !edit.getText().equals(getTranslatedText(R.string.g_cancel)))
            addLayout.setVisibility(View.VISIBLE);
        else
            addLayout.setVisibility(View.GONE);
    }

    private void setList() {
        // Without data there is nothing to list, so the page navigates back instead of showing an
        // empty screen.
        if (educationData != null && educationData.getDetailEducation() != null) {
            educationAdapter = new EducationAdapter(getBaseActivity(), educationData.getDetailEducation(), this);
            recyclerView.setAdapter(educationAdapter);
            setAddLayout();
        } else
            gotoBack();
    }

    @Override
    public void EducationListener(EducationInfo educationInfo, int pos) {
        this.pos = pos;
        if (educationInfo != null) {
            isAdd = false;
            // The tapped entry is also stored in DataManager under RESUME_EDUCATION, alongside the
            // full data and position given to the editor.
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_EDUCATION, educationInfo);
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.FIREBASE_FROM, 2);
            EditEducationFragment editEducationFragment = EditEducationFragment.newInstance(educationData, pos);
            editEducationFragment.setResumeNeedWriteListener(this);
            gotoNextPage(editEducationFragment, true);
        }
    }

    @Override
    public void EducationDeleteListener(EducationInfo educationInfo) {
        if (educationInfo != null) {
            showCustomDialog(getTranslatedText(R.string.g_delete), getBaseActivity().getString(R.string.sure_to_del_education), new CustomDialogCallBack() {
                @Override
                public void dataCallBack(String s) {

                }

                @Override
                public void dataCallBack() {
                    // The index is taken before removal. If the entry is not in the list, the
                    // index is -1 and removedEducation stays null, so no rollback can happen.
                    removedIndex = educationData.getDetailEducation().indexOf(educationInfo);
                    removedEducation = removedIndex >= 0 ? educationInfo : null;
                    // The entry is removed before the request, so the list sent below already
                    // lacks it.
                    educationData.getDetailEducation().remove(educationInfo);
                    showCustomProgressView(true);
                    sendFireBaseandGAEvent(getString(R.string.event_my_resume_look_all_edu_list_edit_delete), "click", false);
                    // Sends the whole remaining list, not just the deleted item; 20068 is the
                    // action code that onResult matches.
                    ApiManager.getInstance().sendResumeEducationData(20068, educationData, resumeGuid, getUserData(), EducationDetailFragment.this);
                }
            });
        }
    }

    @Override
    public void onResult(ResultHttpData resultHttpData) {
        super.onResult(resultHttpData);
        if (resultHttpData != null) {
            if (resultHttpData.getRtnCode() == 200) {
                switch (resultHttpData.getAction()) {
                    case 20068:
                        // A successful response clears the pending entry, which makes the rollback
                        // check below skip.
                        removedEducation = null;
                        // Leaves the page only when the button still shows the delete label, that
                        // is, when delete mode is off.
                        if (edit.getText().equals(getTranslatedText(R.string.g_delete)))
                            gotoBack();
                        // Refreshes the adapter with the updated list and publishes it to the
                        // parent before the visibility of the buttons is recalculated.
                        educationAdapter.reSetAdapter(educationData.getDetailEducation(), null);
                        updateDataToResumeDetail(resultHttpData, educationData);
                        setAddLayout();
                        dismissProgressView();
                        break;
                }
            }
        }
        // Rollback runs when a removal is still pending after a null response or a non-200 reply
        // for action 20068. Example: the list is [A, B, C], B at index 1 is deleted, and the reply
        // is 500, so B is re-added at index 1 to give [A, B, C] again.
        if (removedEducation != null && (resultHttpData == null || resultHttpData.getAction() == 20068)) {
            educationData.getDetailEducation().add(removedIndex, removedEducation);
            removedEducation = null;
            dismissProgressView();
        }
    }

    private void updateDataToResumeDetail(ResultHttpData resultHttpData, EducationData data) {
        // The parent receives the response under "RESULT_HTTP_DATA" and the data as Gson JSON
        // under "EDUCATION_DATA", both through the "UPDATE_DATA" key.
        Bundle result = new Bundle();
        result.putSerializable("RESULT_HTTP_DATA", resultHttpData);
        result.putString("EDUCATION_DATA", new Gson().toJson(data));
        getParentFragmentManager().setFragmentResult("UPDATE_DATA", result);
    }


    /**
     * Part of the listener interfaces; this screen does nothing with personal, job-condition or
     * list-change callbacks.
     */
    @Override
    public void ResumePersonalListener(ResultHttpData resultHttpData, BasicInfoData data) {

    }

    @Override
    public void JobConditionlListener(ResultHttpData resultHttpData, JobConditionsData data) {

    }

    @Override
    public void EducationDetailListener(ResultHttpData resultHttpData, EducationData data) {
        // Publishes the editor's result to the parent first, then stores a CopyData copy of it and
        // rebuilds the adapter from that copy.
        updateDataToResumeDetail(resultHttpData, data);
        educationData = CopyData.getInstance().copyEducationData(data);
        setList();
    }

    @Override
    public void EducationListChange(EducationInfo resumeEducation) {

    }

    @Override
    public void ExtraExpListChange(ExtraExpInfo resumeExtraExp) {

    }

    public void setData(EducationData data) {
        // Must be called before the view is created, because onCreateView reads this field through
        // setList.
        this.educationData = CopyData.getInstance().copyEducationData(data);
    }
}
