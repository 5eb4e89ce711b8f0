/*
 * Shows a resume's list of school-society experience entries and lets the user add, edit or delete
 * them, saving the whole list to the server after each edit or deletion. The entries arrive as
 * JSON in the arguments and are parsed twice. mEducationData is the working copy, changed in
 * place. deEducationData is a snapshot of the last accepted state, restored when the server
 * rejects a save. Tapping a row or the add button stores the entry under
 * DataManagerKey.RESUME_SOCIETY and opens EditSocietyFragment, which reports back through
 * ExtraExpListChange. The server reply arrives in onResult and is passed to the parent fragment
 * manager under "UPDATE_DATA".
 */
package dorvovia.app1111.view.newResume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.ResumeStatusResult;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.ExtraExpInfo;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;

import dorvovia.app1111.InterViewCallback.EducationListListener;
import dorvovia.app1111.InterViewCallback.ExtraExpListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.databinding.EducationLayoutBinding;
import dorvovia.app1111.view.newResume.adapter.SchoolExperienceAdapter;
import dorvovia.app1111.view.newResume.data.CopyData;
import dorvovia.app1111.view.newResume.resumeOptions.EditSocietyFragment;

public class SchoolDetailFragment extends ResumeBaseFragment implements ExtraExpListener, EducationListListener {
    /**
     * Argument key under which newInstance stores the Gson JSON of the EducationData and onCreate
     * reads it back.
     */
    public static final String EDUCATION_DATA = "education_data";

    private SchoolExperienceAdapter schoolExperienceAdapter;
    private EducationLayoutBinding binding;
    /**
     * Working copy of the education data that adds, edits and deletes change before saveSchool
     * sends it.
     */
    private EducationData mEducationData;
    /**
     * Snapshot of the last state the server accepted, used to roll back mEducationData when a save
     * is rejected.
     */
    private EducationData deEducationData;
    /**
     * Index of the existing item opened for editing, so ExtraExpListChange replaces it. Starts at
     * -1, is set when a row is tapped and goes back to -1 once used.
     */
    private int pos = -1;
    /**
     * Set by ExtraExpListChange so that a successful save leaves this page; a rejected save clears
     * it so the user stays here.
     */
    private boolean isBack = false;

    /**
     * Passes the data as a JSON string because a Bundle cannot hold the object directly; onCreate
     * parses it back.
     */
    public static SchoolDetailFragment newInstance(EducationData educationData) {
        SchoolDetailFragment schoolDetailFragment = new SchoolDetailFragment();

        Bundle args = new Bundle();
        args.putString(EDUCATION_DATA, new Gson().toJson(educationData));
        schoolDetailFragment.setArguments(args);

        return schoolDetailFragment;
    }

    /**
     * Posts the server result and the current list as JSON under "UPDATE_DATA". Any listener
     * registered for that key on the parent fragment manager receives it.
     */
    private void passUpdatedDataToResumeBonusFragment(ResultHttpData resultHttpData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESULT_HTTP_DATA", resultHttpData);
        bundle.putString("SCHOOL_EXPERIENCE_DATA", new Gson().toJson(mEducationData));
        // Set the result for the listener with the bundle
        getParentFragmentManager().setFragmentResult("UPDATE_DATA", bundle);
    }

    /**
     * Sends the full working list. Action 20068 is the code onResult checks to recognise this
     * reply, and the progress view stays up until that reply is handled.
     */
    private void saveSchool() {
        showCustomProgressView(true);
        ApiManager.getInstance().sendResumeEducationData(20068, mEducationData, resumeGuid, userData, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey(EDUCATION_DATA)) {
                String educationDataJson = arguments.getString(EDUCATION_DATA);
                // Parsing the same JSON twice yields two independent object graphs, so edits to
                // the working copy never reach the snapshot.
                mEducationData = new Gson().fromJson(educationDataJson, EducationData.class);
                deEducationData = new Gson().fromJson(educationDataJson, EducationData.class);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is nulled in onDestroyView, so view code must run only between these two
        // callbacks.
        binding = EducationLayoutBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any "UPDATE_DATA" result still pending on the parent manager once this view is
        // gone.
        getParentFragmentManager().clearFragmentResult("UPDATE_DATA");
        binding = null;
    }

    @Override
    public void onResult(ResultHttpData resultHttpData) {
        super.onResult(resultHttpData);

        // Only a 200 reply to the 20068 save is handled here; everything else is left to the base
        // class.
        if (resultHttpData != null && resultHttpData.getRtnCode() == 200 && resultHttpData.getAction() == 20068) {
            dismissProgressView();

            if (resultHttpData.getRtnData() != null) {

                ResumeStatusResult resumeStatusResult = (ResumeStatusResult) resultHttpData.getRtnData();
                // On rejection, the working copy is rebuilt from the snapshot so the list shows
                // what was last saved. On acceptance, the snapshot advances to the working copy.
                // CopyData is used in both directions so that the two fields never share one list.
                if (!resumeStatusResult.isStatus()) {
                    showErrDialog(resumeStatusResult.getMessage());
                    mEducationData = CopyData.getInstance().copyEducationData(deEducationData);
                } else {
                    deEducationData = CopyData.getInstance().copyEducationData(mEducationData);
                }

                if (schoolExperienceAdapter != null) {
                    // Rebinds the adapter to the list chosen above, whether restored or newly
                    // saved.
                    schoolExperienceAdapter.reSetAdapter(mEducationData.getDetailExtraExp());
                }

                setAddLayout();

                // A rejected save ends here: isBack is cleared so the page stays open, and nothing
                // is forwarded to the parent.
                if (!resumeStatusResult.isStatus()) {
                    isBack = false;
                    return;
                }

            }

            // Also reached when the reply has no data. In that case the snapshot is not updated,
            // but the page may still go back and forward the result.
            if (isBack) {
                isBack = false;
                gotoBack();
            }

            passUpdatedDataToResumeBonusFragment(resultHttpData);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        translatedTextOnView();

        binding.listEducation.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        setList();

        binding.titleBack.setOnClickListener(onClickListener);
        binding.resumeNeweducation.setOnClickListener(onClickListener);
        binding.edit.setOnClickListener(onClickListener);
    }

    /**
     * The edit button appears only when entries exist. With 0 entries it is hidden and its label
     * is reset to the delete text. The add button is hidden when the edit button shows and either
     * there are at least 4 entries or the label reads cancel (delete mode). Example: with 4
     * entries the add button is hidden; with 2 entries in delete mode it is hidden; with 2 entries
     * outside delete mode it shows.
     */
    private void setAddLayout() {
        if (mEducationData.getDetailExtraExp().size() == 0) {
            binding.edit.setVisibility(View.GONE);
            binding.edit.setText(getTranslatedText(R.string.g_delete));
        } else {
            binding.edit.setVisibility(View.VISIBLE);
        }

        if (binding.edit.getVisibility() == View.VISIBLE &&
                (mEducationData.getDetailExtraExp().size() >= 4 || binding.edit.getText().equals(getTranslatedText(R.string.g_cancel)))) {
            binding.resumeNeweducation.setVisibility(View.GONE);
        } else {
            binding.resumeNeweducation.setVisibility(View.VISIBLE);
        }
    }

    private void setList() {
        // The adapter gets the working list and this fragment as the listener for row taps and
        // delete requests.
        schoolExperienceAdapter = new SchoolExperienceAdapter(mEducationData.getDetailExtraExp(), this);
        binding.listEducation.setAdapter(schoolExperienceAdapter);

        setAddLayout();
    }

    private void translatedTextOnView() {
        binding.title.setText(getTranslatedText(R.string.resume_schoolSociety));
        binding.edit.setText(getTranslatedText(R.string.g_delete));
        binding.addName.setText(getTranslatedText(R.string.resume_addSchoolExperience));
    }

    /**
     * The edit button's label doubles as the mode state. If it reads the delete text, a tap enters
     * delete mode and shows cancel; otherwise the tap leaves delete mode.
     */
    private View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        if (id == R.id.title_back) {
            gotoBack();
        } else if (id == R.id.edit) {
            if (binding.edit.getText().equals(getTranslatedText(R.string.g_delete))) {
                binding.edit.setText(getTranslatedText(R.string.g_cancel));
                schoolExperienceAdapter.edit(true);
            } else {
                binding.edit.setText(getTranslatedText(R.string.g_delete));
                schoolExperienceAdapter.edit(false);
            }

            setAddLayout();
        } else if (id == R.id.resume_neweducation) {
            ExtraExpInfo data = new ExtraExpInfo();
            // pos is reset to -1 so that ExtraExpListChange inserts the new entry instead of
            // replacing an existing one.
            pos = -1;
            // The entry reaches EditSocietyFragment through DataManager under RESUME_SOCIETY, not
            // through fragment arguments.
            DataManager.getInstance(getBaseActivity())
                    .setData(DataManagerKey.RESUME_SOCIETY, data);
            EditSocietyFragment editSocietyFragment = new EditSocietyFragment();
            editSocietyFragment.setEducationListListener(this);
            gotoNextPage(editSocietyFragment, true);
        }
    };

    /**
     * A row was tapped. Its index is remembered so the edited entry replaces it when
     * ExtraExpListChange comes back.
     */
    @Override
    public void ExtraExpListener(ExtraExpInfo info, int position) {
        pos = position;
        DataManager.getInstance(getBaseActivity())
                .setData(DataManagerKey.RESUME_SOCIETY, info);
        EditSocietyFragment editSocietyFragment = new EditSocietyFragment();
        editSocietyFragment.setEducationListListener(this);
        gotoNextPage(editSocietyFragment, true);
    }

    @Override
    public void EducationDeleteListener(@Nullable ExtraExpInfo info) {
        // Deletion happens only in the no-argument dataCallBack. It removes the first element
        // equal to info, refreshes the buttons and saves the whole list; the String overload does
        // nothing.
        showCustomDialog(getTranslatedText(R.string.g_delete), getTranslatedText(R.string.resume_confirmDeleteSchoolExperience), new CustomDialogCallBack() {
            @Override
            public void dataCallBack(String result) {

            }

            @Override
            public void dataCallBack() {
                mEducationData.getDetailExtraExp().remove(info);
                setAddLayout();
                saveSchool();
            }
        });
    }

    /**
     * Receives the entry edited in EditSocietyFragment. It replaces the remembered row, or is
     * inserted when pos is -1, and is always placed at the front of the list.
     */
    @Override
    public void ExtraExpListChange(ExtraExpInfo listExtra) {
        // 覆蓋舊的
        if (mEducationData.getDetailExtraExp() != null) {
            // Example: for [A,B,C] with pos 2, C is removed, giving [A,B], and then C' is inserted
            // at index 0, giving [C',A,B]. A new entry with pos -1 turns [A,B] into [X,A,B].
            if (mEducationData.getDetailExtraExp().size() > 0 && pos >= 0) {
                mEducationData.getDetailExtraExp().remove(pos);
            }
            pos = -1;
            mEducationData.getDetailExtraExp().add(0, listExtra);
            // Marks the save so that a successful reply in onResult calls gotoBack.
            isBack = true;
            saveSchool();
        }
    }

    @Override
    public void EducationListChange(EducationInfo listEdu) {

    }
}
