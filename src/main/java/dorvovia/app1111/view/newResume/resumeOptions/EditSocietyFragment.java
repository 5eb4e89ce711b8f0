/*
 * Edits one extracurricular club entry of a resume: its name, position held and duration in
 * months. onViewCreated reads the stored entry from DataManager and copies its three fields into a
 * separate temp object. initView then wires the inputs and fills them through initData. The
 * duration is picked in a bottom sheet holding a ResumeYearMonthItem and written into the temp
 * object straight away. Saving validates all three fields, copies name and position into the temp
 * object and hands it to the listener, so the stored entry itself is never changed here.
 */
package dorvovia.app1111.view.newResume.resumeOptions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.data.JobPost.ExtraExpInfo;

import dorvovia.app1111.InterViewCallback.EducationListListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.databinding.ViewResumeEditSocietyBinding;
import dorvovia.app1111.view.newResume.ResumeBaseFragment;
import dorvovia.app1111.view.newResume.ResumeTitleBarPos;
import dorvovia.app1111.view.newResume.dataitem.ResumeYearMonthItem;

/*
 * 課外社團
 */
public class EditSocietyFragment extends ResumeBaseFragment {
    private ViewResumeEditSocietyBinding binding;

    /**
     * Entry read from DataManager; it is only read, both to fill the form and to seed the duration
     * picker.
     */
    private ExtraExpInfo mExtraExpInfo;
    /**
     * Working copy that collects edits and is the object passed to the listener on save.
     */
    private ExtraExpInfo mExtraExpInfoTemp;

    private EducationListListener educationListListener;
    private boolean isNew = false;

    /**
     * Formats a month count for the duration field: 5 gives "5" plus the months word, 12 gives the
     * one-year text, and 27 gives "2" plus years plus "3" plus months. Zero or less gives an empty
     * string, which makes isSocietyTimeValid fail.
     */
    private String calculateTime(int length) {
        String time = "";
        if(length > 0) {
            if(length < 12) {
                time += length + getTranslatedText(R.string.resume_months);
            } else if(length == 12) {
                time += getTranslatedText(R.string.resume_oneYear);
            } else {
                time += (length/12) + getTranslatedText(R.string.resume_years) + (length%12) + getTranslatedText(R.string.resume_months);
            }
        }
        return time;
    }

    // 檢查欄位是否有錯誤
    private boolean checkInput() {
        // All three checks run before any branch, so every invalid field is marked in one pass
        // instead of stopping at the first error.
        boolean societyNameValid = isSocietyNameValid();
        boolean societyPositionValid = isSocietyPositionValid();
        boolean societyTimeValid = isSocietyTimeValid();

        if (societyNameValid) {
            binding.layoutSocietyname.setEditBackgroundNormal();
        } else {
            binding.layoutSocietyname.setErrText(getTranslatedText(R.string.resume_enterOrgPosition));
            binding.layoutSocietyname.setEditBackgroundError();
        }

        if (societyPositionValid) {
            binding.layoutSocietyposition.setEditBackgroundNormal();
        } else {
            binding.layoutSocietyposition.setErrText(getTranslatedText(R.string.resume_enterPosition));
            binding.layoutSocietyposition.setEditBackgroundError();
        }

        if (societyTimeValid) {
            binding.layoutSocietytime.setEditBackgroundNormal();
        } else {
            binding.layoutSocietytime.setErrText(getTranslatedText(R.string.resume_selectWorkDuration));
            binding.layoutSocietytime.setEditBackgroundError();
        }
        return societyNameValid && societyPositionValid && societyTimeValid;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // One listener serves both fields and refreshes both on every focus event, so a field
            // leaving focus drops its editing look.
            if (hasFocus && v.equals(binding.layoutSocietyname.getEditText())) {
                binding.layoutSocietyname.setEditBackgroundEditing();
            } else {
                binding.layoutSocietyname.setEditBackgroundNormal();
            }

            if (hasFocus && v.equals(binding.layoutSocietyposition.getEditText())) {
                binding.layoutSocietyposition.setEditBackgroundEditing();
            } else {
                // An unfocused position field with exactly one character shows as an error,
                // matching the two-character minimum in isSocietyPositionValid; an empty field
                // stays normal until save.
                if (!binding.layoutSocietyposition.getEditText().getText().toString().isEmpty() &&
                        binding.layoutSocietyposition.getEditText().getText().length() < 2) {

                    binding.layoutSocietyposition.setEditBackgroundError();
                } else {
                    binding.layoutSocietyposition.setEditBackgroundNormal();
                }
            }
        }
    };

    // 初始化UI
    private void initView() {
        binding.titlebarSociety.setTitleText(getTranslatedText(R.string.resume_schoolSociety));
        binding.bottomLayout.saveButton.setOnClickListener(v -> {
            // Nothing is sent if validation fails or no listener is set. The duration is already
            // in the temp object from the picker, so only the two text fields are copied here.
            if (checkInput()) {
                if (educationListListener != null){
                    //ExpName
                    mExtraExpInfoTemp.setExpName(binding.layoutSocietyname.getText());
                    //ExpPositionName
                    mExtraExpInfoTemp.setExpPositionName(binding.layoutSocietyposition.getText());

                    educationListListener.ExtraExpListChange(mExtraExpInfoTemp);
                }
            }
        });
        binding.titlebarSociety.setIconTextColor(ResumeTitleBarPos.Item.POS_RIGHT_1.ordinal(), ContextCompat.getColor(getBaseActivity(), R.color.gray));
        binding.titlebarSociety.setIcon(ResumeTitleBarPos.Item.POS_LEFT_BACK.ordinal(), R.drawable.icon_nav_arrow_left_normal, "", v -> gotoBack());

        binding.layoutSocietyname.setEditTitleHtml(getTranslatedText(R.string.resume_schoolClubName));
        binding.layoutSocietyname.setMaxCount(20);
        binding.layoutSocietyname.setEditHint(getTranslatedText(R.string.resume_pleaseFillin));
        binding.layoutSocietyname.setOnFocusChangeListener(focusChangeListener);
        binding.layoutSocietyposition.setEditTitleHtml(getTranslatedText(R.string.resume_exchangeStudent));
        binding.layoutSocietyposition.setMaxCount(20);
        binding.layoutSocietyposition.setEditHint(getTranslatedText(R.string.resume_pleaseFillin));
        binding.layoutSocietyposition.setOnFocusChangeListener(focusChangeListener);
        binding.layoutSocietytime.setEditTitle(getTranslatedText(R.string.resume_workingTime));
        binding.layoutSocietytime.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.layoutSocietytime.setOnClickListener(v -> {
            // The picker starts from the stored entry's months, not from a value picked earlier on
            // this screen.
            int length = mExtraExpInfo.getExpMonths();
            ResumeYearMonthItem resumeYearMonthItem = new ResumeYearMonthItem(getContext(), length, null);
            setBottomSheet(resumeYearMonthItem, view -> {
                int year = resumeYearMonthItem.getSelectedYear();
                int month = resumeYearMonthItem.getSelectedMonth();
                // For example, 2 years and 3 months are stored as 27 and shown through
                // calculateTime as two years three months.
                mExtraExpInfoTemp.setExpMonths(year*12 + month);
                binding.layoutSocietytime.getEditText().setText(calculateTime(mExtraExpInfoTemp.getExpMonths()));
                customBottomSheet.dismiss();
            }, getTranslatedText(R.string.resume_workingTime));
        });

        initData();
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }


    private boolean isSocietyNameValid() {
        // 課外社團名稱
        return !binding.layoutSocietyname.getText().isEmpty();
    }

    private boolean isSocietyPositionValid() {
        // 擔任職務
        String text = binding.layoutSocietyposition.getText();
        int length = text.length();
        // Both ends are inclusive; the upper bound of 20 matches the max count set on the field.
        return length >= 2 && length <= 20;
    }

    private boolean isSocietyTimeValid() {
        // 從事時間
        return !binding.layoutSocietytime.getText().isEmpty();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without the container; the view is returned to the framework to attach.
        binding = ViewResumeEditSocietyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so the listeners that use it are only valid
        // between onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public boolean onFragmentBackPressed() {
        return super.onFragmentBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When no entry is stored, both entry objects stay null and the form starts empty.
        if (DataManager.getInstance(getContext()).getData(DataManagerKey.RESUME_SOCIETY) != null){
            mExtraExpInfo =(ExtraExpInfo) DataManager.getInstance(getContext()).getData(DataManagerKey.RESUME_SOCIETY);
            // A fresh object gets only the three edited fields, so other data on the stored entry
            // is not carried into what save sends.
            mExtraExpInfoTemp = new ExtraExpInfo();

            //ExpName
            mExtraExpInfoTemp.setExpName(mExtraExpInfo.getExpName());
            //ExpPositionName
            mExtraExpInfoTemp.setExpPositionName(mExtraExpInfo.getExpPositionName());
            //ExpMonths
            mExtraExpInfoTemp.setExpMonths(mExtraExpInfo.getExpMonths());
        }

        // Must run after onCreateView has set the binding; initView in turn calls initData, so the
        // field setup comes before the stored values are filled in.
        translatedTextOnView();
        initView();
    }

    // 把需要翻譯的資料放在這
    private void translatedTextOnView() {
        binding.tvNeedwrite.setText(getTranslatedText(R.string.resume_requiredItems));
        binding.bottomLayout.saveButton.setText(getTranslatedText(R.string.resume_save));
    }

    private void initData() {
        // The text is filled before the watchers are attached, so loading the values does not
        // reach them.
        if (mExtraExpInfo != null) {
            //ExpName
            binding.layoutSocietyname.getEditText().setText(mExtraExpInfo.getExpName());
            //ExpPositionName
            binding.layoutSocietyposition.getEditText().setText(mExtraExpInfo.getExpPositionName());
            //ExpMonths
            binding.layoutSocietytime.getEditText().setText(calculateTime(mExtraExpInfo.getExpMonths()));
        }

        binding.layoutSocietyname.getEditText().addTextChangedListener(mTextWatcher);
        binding.layoutSocietyposition.getEditText().addTextChangedListener(mTextWatcher);
        // isNew is decided from the name after filling, so an entry stored with an empty name also
        // counts as new.
        if (binding.layoutSocietyname.getEditText().getText().toString().isEmpty()) {
            isNew = true;
        }
    }

    public void setEducationListListener(EducationListListener educationListListener) {
        this.educationListListener = educationListListener;
    }
}
