/*
 * Edits one education entry of a resume. The fragment reads an EducationData list and an index
 * from its arguments and takes the EducationInfo at that index, or a fresh one. It fills the form
 * from that entry, and each picker, bottom sheet and text field then writes back into the same
 * object. Level and sub-level come from two chained bottom-sheet pages, school and departments
 * from search pages that answer through searchPosition, study dates from two chained date pickers,
 * and study area from a country chooser that answers through countryChooseCallBack. Departments
 * are kept as comma-joined strings, with index 0 for the main department and index 1 for the
 * second. On save, checkInput validates the visible fields, then callApiSendEducationData merges
 * the entry into the list, sends it and goes back.
 */
package dorvovia.app1111.view.newResume.resumeOptions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.CustomLib.view.MultiPicker.DateData;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.api.data.JobData.ResumeStatusResult;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.api.data.JobPost.BaseOptionTypeKt;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;

import dorvovia.app1111.ChangeType;
import dorvovia.app1111.DataEnum.EducationDistrictCode;
import dorvovia.app1111.InterViewCallback.OnChooseNationCallBack;
import dorvovia.app1111.InterViewCallback.ResumeNeedWriteListener;
import dorvovia.app1111.InterViewCallback.SearchCallback;
import dorvovia.app1111.InterViewCallback.TextWatcherCallBack;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.databinding.ViewResumeEditEduactionBinding;
import dorvovia.app1111.extension.ListExtensionKt;
import dorvovia.app1111.view.CustomView.CustomDatePicker;
import dorvovia.app1111.view.CustomView.CustomEditText;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.CustomView.StudyTimeView;
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter;
import dorvovia.app1111.view.Login.Register.ChooseCountryFragment;
import dorvovia.app1111.view.newResume.ResumeBaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements SearchCallback so the school and department search pages can return their picks to
 * searchPosition. Implements OnChooseNationCallBack so the study-area chooser can return to
 * countryChooseCallBack.
 */
public class EditEducationFragment extends ResumeBaseFragment implements
        SearchCallback, OnChooseNationCallBack {

    /**
     * Argument keys, written by newInstance and read back in onCreate.
     */
    private static final String EDUCATION_DATA = "education_data";
    private static final String EDUCATION_INFO_INDEX = "education_info_index";
    /**
     * Parses the stored start and end dates, which are kept in "yyyy/MM/dd" form, before they are
     * formatted for display.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /**
     * GRADUATION, INDUSTRY and LEARNING are the educationUp values compared with type.
     * setDatePicker uses them to pick date ranges, and addEndDatePicker uses them to pick the
     * end-sheet title.
     */
    private final int GRADUATION = 2;
    private final int INDUSTRY = 1;
    private final int LEARNING = 0;
    private RelativeLayout itemMajor;
    private RelativeLayout itemMinor;
    private RelativeLayout layoutSecondmajor;
    private ImageView deleteMinor;
    private TextView inputDepartmentMajor;
    private TextView inputDepartmentSecond;
    private LinearLayout layoutDepartment;
    private CustomResumeEditText nameMainmJor;
    /**
     * Set to true once the main department field has had focus. Only after that can
     * focusChangeListener mark a too-short value as an error.
     */
    private boolean nameMainmJorChanged = false;
    private CustomResumeEditText nameMinor;
    private boolean nameMinorJorChanged = false;
    private RadioGroup optionSystem;
    private CustomResumeEditText schoolNameEditText;
    private LinearLayout alternativesLayout;
    private RelativeLayout countryLayout;
    private RadioButton radioButtonOn;
    private RadioButton radioButtonOff;
    private TextView saveButton;
    private RelativeLayout newEducation;
    private CustomBottomSheet datesBottomSheet;
    private ViewResumeEditEduactionBinding binding;
    /**
     * The full list passed in through the arguments. callApiSendEducationData changes it and sends
     * it.
     */
    private EducationData educationData;
    private EducationInfo mOriginalEducation;
    private CustomResumeEditText educationLevelEditText;
    /**
     * The entry being edited. Every handler writes into this object directly, and getEducationInfo
     * returns this same instance.
     */
    private EducationInfo mEducationInfo;
    private BaseMenuType mCurrentType;
    private ArrayList<BaseMenuType> mEducationTypes;
    private ArrayList<BaseMenuType> mEducationLevelTypes;
    private ArrayList<BaseMenuType> mEducationSystemTypes;
    private ArrayList<BaseMenuType> mEducationDistristTypes;
    /**
     * Search type picked from the education code when the school field is tapped. It is kept as a
     * field because onResult needs it later, when the school list arrives asynchronously.
     */
    private int isSelectOption;
    private TextView countryText;
    private CustomResumeEditText titleEducationInfo;
    private StudyTimeView studyTimeView;
    private Calendar mCurEndCalendar;
    private Calendar mCurStartCalendar;
    private SimpleDateFormat displayDateFormat;
    /**
     * Holds the current educationUp code. initView overwrites the GRADUATION default from the
     * entry, and the sub-level sheet updates it on confirm. setDatePicker reads it to choose
     * ranges.
     */
    private int type = GRADUATION;
    private ArrayList<BaseOptionType> mEducationDepartmentTypes;
    /**
     * Replaced in initData by the stored step-3 conditions when present. The alternatives radio
     * buttons write its mnd value, and getJobConditionsData exposes it.
     */
    private JobConditionsData jobConditionsData = new JobConditionsData();
    /**
     * Index of the edited entry in educationData. A negative value makes save append a new entry
     * instead of replacing one.
     */
    private int pos = -1;
    private ResumeNeedWriteListener resumeNeedWriteListener;
    /**
     * 單選鈕 on ， off 點選事件
     */
    private final View.OnClickListener radioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_application) {
                // "2" marks the alternatives option as on and "0" as off. setAlternativesLayout
                // reads the value back and treats "2" as on and anything else as off.
                jobConditionsData.setMnd("2");
            } else if (id == R.id.btn_un_application) {
                jobConditionsData.setMnd("0");
            }
        }
    };
    /**
     * Handles two clicks: removing the second department and opening the study-area chooser.
     */
    private View.OnClickListener myOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Hides the second-department block and cuts each comma list down to its first
            // element, so the main department survives. For example, major "180101,5" becomes
            // "180101". String.split always returns at least one element, so the size checks pass
            // for any non-null string.
            if (id == R.id.delete_minor) {
                layoutSecondmajor.setVisibility(View.GONE);
                newEducation.setVisibility(View.VISIBLE);
                ArrayList<String> majorN = new ArrayList<String>(Arrays.asList(mEducationInfo.getMajorN().split(",")));
                ArrayList<String> majorDes = new ArrayList<String>(Arrays.asList(mEducationInfo.getMajorDes().split(",")));
                ArrayList<String> major = new ArrayList<String>(Arrays.asList(mEducationInfo.getMajor().split(",")));
                if (majorN.size() >= 1) {
                    inputDepartmentSecond.setText("");
                    mEducationInfo.setMajorN(majorN.get(0));
                }

                if (majorDes.size() >= 1) {
                    nameMinor.getEditText().setText("");
                    mEducationInfo.setMajorDes(majorDes.get(0));
                }

                if (major.size() >= 1) {
                    mEducationInfo.setMajor(major.get(0));
                }
            } else if (id == R.id.country_layout) {
                // Passes this fragment as both callbacks, so the chosen area comes back through
                // countryChooseCallBack.
                ChooseCountryFragment chooseCountryFragment = ChooseCountryFragment.newInstance(EditEducationFragment.this, EditEducationFragment.this);
                chooseCountryFragment.setTitleName(getTranslatedText(R.string.resume_studyArea));
                gotoNextPage(chooseCountryFragment, true);
            }
        }
    };

    /**
     * Android needs a public no-argument constructor to re-create a fragment. Data travels only
     * through newInstance's arguments.
     */
    public EditEducationFragment() {
    }

    /**
     * Stores the list and the index in the arguments. If the index does not reach an existing
     * entry, get throws in onCreate and a fresh entry is used instead.
     */
    public static EditEducationFragment newInstance(EducationData educationData, int posIndex) {
        EditEducationFragment fragment = new EditEducationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EDUCATION_DATA, educationData);
        bundle.putInt(EDUCATION_INFO_INDEX, posIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 依入學時間、畢業時間是否為空設定欄位樣式 <br />
     * 兩者皆已填寫時回傳 true
     */
    private boolean checkSchoolTimeStatus(boolean goToSchoolEmpty, boolean isGraduationEmpty,
                                          View StartBookView,
                                          TextView schoolTypeText, TextView goToSchoolText,
                                          TextView isGraduationText, View isGraduationView,
                                          TextView hint) {
        // false 代表判斷有誤
        boolean result = false;

        if (goToSchoolEmpty || isGraduationEmpty) {
            if (StartBookView != null)
                StartBookView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));

            if (schoolTypeText != null) {
                schoolTypeText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }

            if (goToSchoolText != null) {
                goToSchoolText.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }

            if (isGraduationText != null) {
                isGraduationText.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }

            if (isGraduationView != null) {
                isGraduationView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }

            if (hint != null) {
                hint.setVisibility(View.VISIBLE);
            }
        } else {
            if (StartBookView != null)
                StartBookView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));

            if (schoolTypeText != null) {
                schoolTypeText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray));
            }

            if (goToSchoolText != null) {
                goToSchoolText.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }

            if (isGraduationText != null) {
                isGraduationText.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }

            if (isGraduationView != null) {
                isGraduationView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.line));
            }

            if (hint != null)
                hint.setVisibility(View.GONE);

            result = !goToSchoolEmpty && !isGraduationEmpty;

        }

        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            educationData = (EducationData) getArguments().getSerializable(EDUCATION_DATA);
            pos = getArguments().getInt(EDUCATION_INFO_INDEX);

            // If the index has no entry, the caught exception falls back to a blank EducationInfo.
            // Its educationUp is set to GRADUATION so the date pickers start with the graduated
            // ranges.
            if (educationData.getDetailEducation() != null) {
                try {
                    mEducationInfo = (EducationInfo) educationData.getDetailEducation().get(pos);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    mEducationInfo = new EducationInfo();
                    mEducationInfo.setEducationUp(GRADUATION);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding lives only between onCreateView and onDestroyView. Nulling it in
        // onDestroyView stops the fragment from holding on to destroyed views.
        binding = ViewResumeEditEduactionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it assigns the view fields and loads the menu lists that
        // initData and clearData read.
        initView();
        initData();
    }

    private void initData() {
        // A non-null school marks an entry with data, and the form is filled from it. Otherwise
        // clearData resets the entry and calls initData again. Because clearData sets school to
        // "", the second pass takes the fill branch and cannot loop.
        if (mEducationInfo.getSchool() != null) {

            if (mEducationInfo.getEducationUpN() != null && !mEducationInfo.getEducationUpN().isEmpty()) {
                // Shows "level(sub-level)" when a sub-level name exists, for example a level name
                // followed by its sub-level name in parentheses, and shows the level name alone
                // otherwise.
                educationLevelEditText.getEditText().setText(getTranslatedText(mEducationInfo.getEducationN()) + "(" + getTranslatedText(mEducationInfo.getEducationUpN()) + ")");
            } else {
                educationLevelEditText.getEditText().setText(getTranslatedText(mEducationInfo.getEducationN()));
            }
            schoolNameEditText.getEditText().setText(getTranslatedText(mEducationInfo.getSchool()));

            // Maps system codes 1, 2 and 4 to the three radio buttons. Any other code leaves none
            // checked. Checking a button fires the RadioGroup listener set in initView, which
            // rewrites the system fields from mEducationSystemTypes.
            switch (mEducationInfo.getEducationSystem()) {
                case 1:
                    binding.schoolDaytime.setChecked(true);
                    break;
                case 2:
                    binding.schoolNighttime.setChecked(true);
                    break;
                case 4:
                    binding.schoolInservice.setChecked(true);
                    break;
            }

            setMajor();
            setCalendarDate();
        } else {
            clearData();
        }


        // Saved step-3 conditions replace the default object, so the alternatives radio can show
        // the stored choice.
        if (dataManager.getData(DataManagerKey.RESUME_RSTEP_3) != null) {
            jobConditionsData = (JobConditionsData) dataManager.getData(DataManagerKey.RESUME_RSTEP_3);
        }

        // showAddMajor runs after setMajor so its visibility rules for the department blocks win.
        showAddMajor();
        setAlternativesLayout();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        binding.title.setText(getTranslatedText(R.string.resume_educationInfo));
        binding.requiredItemHeader.setText(getTranslatedText(R.string.resume_requiredItems));
        binding.titleMajor.setText(getTranslatedText(R.string.resume_major));
        binding.addMinorButtonText.setText(getTranslatedText(R.string.resume_addDepartment));
        binding.titleMajorCategory.setText(getTranslatedText(R.string.g_departmentType));
        binding.titleMajorCategoryOptional.setText(getTranslatedText(R.string.resume_optional));
        binding.titleMinor.setText(getTranslatedText(R.string.resume_doubleMajorMinor));
        binding.titleMinorCategory.setText(getTranslatedText(R.string.g_departmentType));
        binding.titleMinorCategoryOptional.setText(getTranslatedText(R.string.resume_optional));

        // 選填項目
        binding.optionItemHeader.setText(getTranslatedText(R.string.resume_optionalItems));
        binding.studyTimeView.setTitle(getTranslatedText(R.string.resume_studyTime));
        binding.countryTitle.setText(getTranslatedText(R.string.resume_studyArea));
        binding.bottomLayout.saveButton.setText(getTranslatedText(R.string.resume_save));

        binding.schoolDaytime.setText(getTranslatedText(R.string.resume_dayDivision));
        binding.schoolNighttime.setText(getTranslatedText(R.string.resume_nightDivision));
        binding.schoolInservice.setText(getTranslatedText(R.string.resume_inServiceProgram));
        binding.studyTimeView.setStudyStartTimeHint(getTranslatedText(R.string.resume_selectSeptember));
        binding.studyTimeView.setStudyEndTimeHint(getTranslatedText(R.string.resume_selectJune));
        binding.inputDepartmentMajor.setHint(getTranslatedText(R.string.resume_pleaseFill));
        binding.inputMinor.setHint(getTranslatedText(R.string.resume_pleaseFill));

        binding.titleBack.setOnClickListener(view -> gotoBack());

        // The display pattern comes from a translated string. It is used for the study-time texts
        // and the end-sheet header.
        displayDateFormat = new SimpleDateFormat(getTranslatedText(R.string.resume_yyyyMonth), Locale.getDefault());

        // Loads the menu lists by numeric list id. The system list at 15 is not translated, and
        // the radio listener reads it by position: 0 for day, 1 for night, 2 for in-service.
        mEducationTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(13));
        mEducationLevelTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(14));
        mEducationSystemTypes = ChangeType.getInstance(getContext()).getResumeMenuTypeList(15);
        mEducationDistristTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(16));
        mEducationDepartmentTypes = ListExtensionKt.optionTranslate(ChangeType.getInstance(getContext()).getMajorList());
        type = mEducationInfo.getEducationUp();

        saveButton = binding.bottomLayout.saveButton;
        saveButton.setOnClickListener(view -> {

            // checkInput marks every invalid field. The request is sent only when all fields pass.
            if (checkInput()) {
                callApiSendEducationData();
            }
        });

        educationLevelEditText = this.binding.educationLevelEdittext;
        educationLevelEditText.setEditTitle(getTranslatedText(R.string.g_educationLevel));
        educationLevelEditText.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        // Opens the level sheet with the current level preselected. On confirm it stores the first
        // checked level and chains to the sub-level page through addEducationLevelView. When a
        // preselection exists, the confirm button is clicked in code right after show, so the user
        // lands directly on the sub-level page.
        educationLevelEditText.setOnClickListener(view -> {

            ArrayList<BaseMenuType> dataBottomSheet = getDeslist(mEducationInfo.getEducation(), mEducationTypes);
            setCustomBottomViewSheet(getTranslatedText(R.string.g_educationLevel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's getDes holds the checked items. Only the first is used as the
                    // chosen level.
                    if (bottomSheetCheckBoxAdapter.getDes() != null && bottomSheetCheckBoxAdapter.getDes().size() > 0) {
                        mCurrentType = bottomSheetCheckBoxAdapter.getDes().get(0);
                        mEducationInfo.setEducation(mCurrentType.getNo());
                        mEducationInfo.setEducationN(mCurrentType.getDes());
                    }

                    addEducationLevelView();
                }
            }, mEducationTypes, dataBottomSheet, true);

            CustomBottomSheet tempBottomSheet = getCustomBottomSheet();
            tempBottomSheet.show();
            if (dataBottomSheet.size() > 0) {
                tempBottomSheet.getCheckButton().callOnClick();
            }

        });

        schoolNameEditText = this.binding.schoolNameEdittext;
        schoolNameEditText.setEditTitle(getTranslatedText(R.string.g_schoolName));
        schoolNameEditText.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        // Stores the current education code in DataManager and turns it into a search type: 0, 2,
        // 3 and 9 give 1005, 1 gives 1004, and 4, 5 and 6 give 1003. Any other code leaves 0. The
        // pick returns through searchPosition cases 1003 to 1005.
        schoolNameEditText.setOnClickListener(view -> {

            ArrayList<BaseOptionType> dataBottomSheet = new ArrayList<>();
            isSelectOption = 0;
            PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_SCHOOL_EDUCATION, mEducationInfo.getEducation());
            switch (mEducationInfo.getEducation()) {
                case 0:
                case 2:
                case 3:
                    isSelectOption = 1005;
                    break;
                case 1:
                    isSelectOption = 1004;
                    break;
                case 4:
                case 5:
                case 6:
                    isSelectOption = 1003;
                    break;
                case 9:
                    isSelectOption = 1005;
                    break;
            }
            // With no cached school list, the list is fetched first and onResult opens the search
            // once it arrives. Otherwise the cached list is searched at once.
            if (preferenceHelper.getSearchSchoolList().isEmpty()) {
                getSchoolList();
            } else {
                dataBottomSheet = new ArrayList<>();
                searchTypeAndTrade(preferenceHelper.getSearchSchoolList(), dataBottomSheet, this, isSelectOption, 1, false, true);
            }
        });

        titleEducationInfo = this.binding.titleEducationInfo;
        titleEducationInfo.setEditTitle(getTranslatedText(R.string.resume_educationDirections));
        // The note is limited to 200 characters, and educationContextCount shows the current
        // length.
        titleEducationInfo.setMaxCount(200);

        // 計數器
        TextView educationContextCount = this.binding.educationInfoContextCount;

        // Prefills the note and the counter from the entry. When there is no note, the hint shows
        // instead.
        if (mEducationInfo.getEducationNote() != null && mEducationInfo.getEducationNote().length() > 0) {
            titleEducationInfo.getEditText().setText(mEducationInfo.getEducationNote());
            educationContextCount.setText(mEducationInfo.getEducationNote().length() + "");
        } else {
            titleEducationInfo.setEditHint(getTranslatedText(R.string.resume_filleEduTips));
        }

        titleEducationInfo.setOnFocusChangeListener(focusChangeListener);

        titleEducationInfo.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the counter equal to the text length. The hint is shown only while the
                // text is empty, so it never overlaps typed text.
                educationContextCount.setText(s.length() + "");

                if (s.length() <= 0) {
                    titleEducationInfo.setEditHint(getTranslatedText(R.string.resume_filleEduTips));
                } else {
                    titleEducationInfo.setEditHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        newEducation = this.binding.resumeNeweducation;
        // The add-department button reveals the second-department block and hides itself.
        newEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMinorLayoutVisible(true);
            }
        });

        //第二科
        layoutSecondmajor = this.binding.layoutMinor;

        //deleteMinor
        deleteMinor = this.binding.deleteMinor;
        deleteMinor.setOnClickListener(myOnclickListener);

        //科別
        layoutDepartment = this.binding.layoutDepartment;

        //本科別
        inputDepartmentMajor = this.binding.inputDepartmentMajor;

        //其他科別
        inputDepartmentSecond = this.binding.inputMinor;

        //本科別
        nameMainmJor = this.binding.nameMainmajor;
        nameMainmJor.setEditTitle(getTranslatedText(R.string.g_departmentName));
        // Main department names are limited to 25 characters and second department names to 40.
        nameMainmJor.setMaxCount(25);
        nameMainmJor.setEditHint(getTranslatedText(R.string.resume_pleaseFill));
        nameMainmJor.setOnFocusChangeListener(focusChangeListener);

        nameMainmJor.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nameMinor = this.binding.nameMinor;
        nameMinor.setEditTitle(getTranslatedText(R.string.g_departmentName));
        nameMinor.setMaxCount(40);
        nameMinor.setEditHint(getTranslatedText(R.string.resume_pleaseFill));
        nameMinor.setOnFocusChangeListener(focusChangeListener);

        nameMinor.setOnTextChangeListener(new TextWatcherCallBack() {
            @Override
            public void onTextChanged(CustomEditText customEditText, CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CustomResumeEditText customEditText, CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(View view, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(View view, Editable s) {
            }
        });

        optionSystem = this.binding.optionSystem;

        countryLayout = this.binding.countryLayout;
        countryLayout.setOnClickListener(myOnclickListener);

        countryText = this.binding.countryText;

        // With a stored area name, a domestic code shows the matching menu label. Any other code
        // shows the abroad label, a slash, and the stored area name. With no name, the entry gets
        // district 0 and a default label.
        if (mEducationInfo.getEducationDistrictN() != null) {

            if (mEducationInfo.getEducationDistrict() == EducationDistrictCode.DOMESTIC.getCode()) {
                mEducationDistristTypes.stream().filter(resumeMenuType -> resumeMenuType.getNo() == EducationDistrictCode.DOMESTIC.getCode()).findFirst().ifPresent(resumeMenuType -> {
                    countryText.setText(resumeMenuType.getDes());
                });
            } else {
                countryText.setText(getTranslatedText(R.string.resume_abroad) + "/" + getTranslatedText(mEducationInfo.getEducationDistrictN()));
            }

        } else {
            mEducationInfo.setEducationDistrict(0);
            mEducationInfo.setEducationDistrictN(getTranslatedText(R.string.picker_taiwanOnly));
            countryText.setText(mEducationInfo.getEducationDistrictN());
        }

        // Writes the system code and name from mEducationSystemTypes by position, so that list's
        // order must match the three buttons.
        optionSystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull RadioGroup group, int checkedId) {
                if (checkedId == R.id.school_daytime) {
                    mEducationInfo.setEducationSystem(mEducationSystemTypes.get(0).getNo());
                    mEducationInfo.setEducationSystemN(mEducationSystemTypes.get(0).getDes());
                } else if (checkedId == R.id.school_nighttime) {
                    mEducationInfo.setEducationSystem(mEducationSystemTypes.get(1).getNo());
                    mEducationInfo.setEducationSystemN(mEducationSystemTypes.get(1).getDes());
                } else if (checkedId == R.id.school_inservice) {
                    mEducationInfo.setEducationSystem(mEducationSystemTypes.get(2).getNo());
                    mEducationInfo.setEducationSystemN(mEducationSystemTypes.get(2).getDes());
                }
            }
        });

        itemMajor = this.binding.itemMajor;
        // Preselects the current main department by reading the first comma element of major; an
        // empty major or a code of 0 preselects nothing. RESUME_MAJOR is set to 0 so
        // searchPosition knows to fill slot 0, and search type 11 is used.
        itemMajor.setOnClickListener(v -> {
            ArrayList<BaseOptionType> majorList = new ArrayList<>();
            if (mEducationInfo.getMajor() == null || mEducationInfo.getMajor().isEmpty()) {
            } else {

                String[] majorA = mEducationInfo.getMajor().split(",");
                int majorNo = Integer.valueOf(majorA[0]);
                if (majorNo != 0) {
                    for (int i = 0; i < mEducationDepartmentTypes.size(); i++) {
                        BaseOptionType data = mEducationDepartmentTypes.get(i);
                        if (data.getNo() == Integer.valueOf(majorA[0])) {
                            majorList.add(data);
                        }
                    }
                }
            }
            DataManager.getInstance(getContext()).setData(DataManagerKey.RESUME_MAJOR, 0);
            searchTypeAndTrade(PreferenceHelper.INSTANCE.getMajorList(), majorList, EditEducationFragment.this, 11, 1, false, true);
        });

        itemMinor = this.binding.itemMinor;
        // Same as the main-department item, but for slot 1 with search type 1001. A department is
        // preselected only when major has a second, non-zero code.
        itemMinor.setOnClickListener(v -> {
            ArrayList<BaseOptionType> majorList = new ArrayList<>();
            String[] majorA = mEducationInfo.getMajor().split(",");
            if (majorA.length > 1 && Integer.valueOf(majorA[1]) != 0) {

                int majorNo = Integer.valueOf(majorA[1]);
                if (majorNo != 0) {
                    for (int i = 0; i < mEducationDepartmentTypes.size(); i++) {
                        BaseOptionType data = mEducationDepartmentTypes.get(i);
                        if (data.getNo() == Integer.valueOf(majorA[1])) {
                            majorList.add(data);
                        }
                    }
                }
            }
            DataManager.getInstance(getContext()).setData(DataManagerKey.RESUME_MAJOR, 1);
            searchTypeAndTrade(PreferenceHelper.INSTANCE.getMajorList(), majorList, EditEducationFragment.this, 1001, 1, false, true);
        });

        studyTimeView = this.binding.studyTimeView;
        // Tapping the study-time row opens the start-date page. Its confirm chains to the end-date
        // page.
        studyTimeView.setOnClickListener(v -> setDateBottomSheet());
        alternativesLayout = this.binding.applicationAlternativesLayout;

        radioButtonOn = this.binding.btnApplication;
        radioButtonOff = this.binding.btnUnApplication;
        radioButtonOn.setOnClickListener(radioButtonClickListener);
        radioButtonOff.setOnClickListener(radioButtonClickListener);
    }

    /**
     * Code 0 shows the label of district menu entry 0. Any other code shows the label of entry 1,
     * a slash and the chosen name. In both cases the chosen code and name are stored on the entry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void countryChooseCallBack(BaseOptionType data) {

        if (data.getNo() == 0) {
            mEducationDistristTypes.stream().filter(resumeMenuType -> resumeMenuType.getNo() == 0).findFirst().ifPresent(resumeMenuType -> {
                countryText.setText(resumeMenuType.getDes());
            });
        } else {
            mEducationDistristTypes.stream().filter(resumeMenuType -> resumeMenuType.getNo() == 1).findFirst().ifPresent(resumeMenuType -> {
                countryText.setText(resumeMenuType.getDes() + "/" + data.getName());
            });
        }

        mEducationInfo.setEducationDistrict(data.getNo());
        mEducationInfo.setEducationDistrictN(data.getName());
    }

    @Override
    public void searchPosition(int searchType, ArrayList<BaseOptionType> data) {

        // Empty or null results are ignored, so cancelling a search changes nothing.
        if (data != null && data.size() != 0) {

            switch (searchType) {
                case 11:
                case 1001:
                    // The slot saved by the major or minor item click decides which department is
                    // replaced. With no slot stored, the result is ignored.
                    if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_MAJOR) != null) {
                        int majorNumber = (int) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_MAJOR);
                        String[] majorA = mEducationInfo.getMajor().split(",");
                        String major = "";
                        String majorN = "";
                        // Starts with two placeholder slots of code 0 and an empty name, so both
                        // indices exist. Each code already in major then fills its slot with the
                        // matching department. A code with no match leaves that slot as the
                        // placeholder.
                        ArrayList<BaseOptionType> beforData = new ArrayList<>();
                        beforData.add(BaseOptionTypeKt.newBaseOptionType(0, ""));
                        beforData.add(BaseOptionTypeKt.newBaseOptionType(0, ""));

                        if (majorA[0].isEmpty()) {
                        } else {

                            for (int i = 0; i < majorA.length; i++) {
                                for (int j = 0; j < mEducationDepartmentTypes.size(); j++) {
                                    BaseOptionType model = mEducationDepartmentTypes.get(j);
                                    if (Integer.parseInt(majorA[i]) == model.getNo()) {
                                        beforData.set(i, model);
                                        break;
                                    }
                                }
                            }
                        }

                        if (beforData.size() == 0 || (searchType == 1001 && beforData.size() <= 1)) {
                            beforData.add(data.get(0));
                        } else {
                            // Puts the picked department into the slot chosen by the item click.
                            // For example, major "180101" plus a second pick of code 5 gives slots
                            // [180101, 5].
                            beforData.set(majorNumber, data.get(0));
                        }

                        inputDepartmentMajor.setText(beforData.get(0).getName());
                        inputDepartmentSecond.setText(beforData.get(1).getName());
                        String[] minorA = mEducationInfo.getMajorDes().split(",");

                        // The second block stays visible when slot 1 holds a real department or
                        // when the description already has two parts.
                        setMinorLayoutVisible(beforData.get(1).getNo() != 0 || minorA.length == 2);

                        // Rejoins both slots with commas. A missing second department is written
                        // as code 0 with an empty name, for example "180101,0" and "name,".
                        // getEducationInfo trims these back to the first element when the second
                        // block is hidden.
                        for (int i = 0; i < beforData.size(); i++) {
                            BaseOptionType model = beforData.get(i);
                            major += model.getNo();
                            majorN += model.getName();

                            if (i < beforData.size() - 1) {
                                major += ",";
                                majorN += ",";
                            }
                        }

                        mEducationInfo.setMajor(major);
                        mEducationInfo.setMajorN(majorN);
                        // The slot key is removed after use so a later search result cannot reuse
                        // a stale slot.
                        DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.RESUME_MAJOR);
                    }
                    break;
                case 1003:
                case 1004:
                case 1005:
                    // The school name is taken from the last item of the result list.
                    mEducationInfo.setSchool(data.get(data.size() - 1).getName());
                    schoolNameEditText.getEditText().setText(mEducationInfo.getSchool());
                    break;
            }
        }
    }

    /**
     * 檢查輸入資料
     *
     * @return boolean
     */
    private boolean checkInput() {
        // All four checks run before any early exit, so every invalid field is marked in one pass.
        // The second department is checked only when its block is VISIBLE.
        boolean isEducationLevelValid = isEducationLevelValid();
        boolean isSchoolNameValid = isSchoolNameValid();
        boolean isMajorNameValid = isMajorNameValid();
        boolean isMinorNameValid = (layoutSecondmajor.getVisibility() == View.GONE) || (layoutSecondmajor.getVisibility() == View.VISIBLE && isMinorNameValid());

        if (isEducationLevelValid) {
            educationLevelEditText.setEditBackgroundNormal();
        } else {
            educationLevelEditText.setErrText(getTranslatedText(R.string.resume_selectEducationLevel));
            educationLevelEditText.setEditBackgroundError();
        }

        if (isSchoolNameValid) {
            schoolNameEditText.setEditBackgroundNormal();
        } else {
            schoolNameEditText.setErrText(getTranslatedText(R.string.resume_selectSchoolName));
            schoolNameEditText.setEditBackgroundError();
        }

        if (isMajorNameValid) {
            nameMainmJor.setEditBackgroundNormal();
        } else {
            nameMainmJor.setErrText(getTranslatedText(R.string.resume_enterDepartmentName));
            nameMainmJor.setEditBackgroundError();
        }

        if (isMinorNameValid) {
            nameMinor.setEditBackgroundNormal();
        } else {
            nameMinor.setErrText(getTranslatedText(R.string.resume_enterDepartmentName));
            nameMinor.setEditBackgroundError();
        }

        return isEducationLevelValid && isSchoolNameValid && isMajorNameValid && isMinorNameValid;
    }

    /**
     * 學歷別
     */
    private boolean isEducationLevelValid() {
        return !educationLevelEditText.getEditText().getText().toString().isEmpty();
    }

    private boolean isSchoolNameValid() {
        // A school name needs at least two characters.
        return schoolNameEditText.getEditText().getText().toString().length() >= 2;
    }

    private boolean isMajorNameValid() {
        return !nameMainmJor.getEditText().getText().toString().isEmpty();
    }

    private boolean isMinorNameValid() {
        return !nameMinor.getEditText().getText().toString().isEmpty();
    }

    private boolean isStudyTimeValid() {
        return !studyTimeView.getStudyStartTimeText().isEmpty() && !studyTimeView.getStudyEndTimeText().isEmpty();
    }

    /**
     * Education codes 2, 7 and 9 hide the second-department options in showAddMajor.
     */
    private boolean shouldEnterNewDepartment(int education) {
        return education != 2 &&
                education != 7 &&
                education != 9;
    }

    /**
     * Education code 1 hides the department block in showAddMajor.
     */
    private boolean shouldEnterDepartment(int education) {
        return education != 1;
    }

    /**
     * Builds the sub-level list as a RecyclerView and adds it as the next page of the level sheet.
     * When no sub-level name is set yet, the first sub-level type becomes the default, so the page
     * always opens with a preselection.
     */
    private void addEducationLevelView() {
        RecyclerView recyclerView = new RecyclerView(getBaseActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        if (mEducationInfo.getEducationUpN() == null || mEducationInfo.getEducationUpN().isEmpty()) {
            mEducationInfo.setEducationUp(mEducationLevelTypes.get(0).getNo());
            mEducationInfo.setEducationUpN(mEducationLevelTypes.get(0).getDes());
        }
        ArrayList<BaseMenuType> dataBottomSheet = getDeslist(mEducationInfo.getEducationUp(), mEducationLevelTypes);

        BottomSheetCheckBoxAdapter bottomSheetCheckBoxAdapter = new BottomSheetCheckBoxAdapter(getBaseActivity(), mEducationLevelTypes, dataBottomSheet, true, null);
        recyclerView.setAdapter(bottomSheetCheckBoxAdapter);

        customBottomSheet.getCheckButton().setSelected(true);
        customBottomSheet.addView(getTranslatedText(R.string.g_educationLevel), view -> {

            // A different sub-level clears both dates and their texts, because the date ranges in
            // setDatePicker depend on type.
            if ((bottomSheetCheckBoxAdapter.getDes().size() > 0) &&
                    (mEducationInfo.getEducationUp() != bottomSheetCheckBoxAdapter.getDes().get(0).getNo())) {
                mEducationInfo.setEducation_sdate("");
                mEducationInfo.setEducation_edate("");
                studyTimeView.setStudyStartTimeText("");
                studyTimeView.setStudyEndTimeText("");
            }

            if ((bottomSheetCheckBoxAdapter.getDes() != null) && (bottomSheetCheckBoxAdapter.getDes().size() > 0)) {
                // Updates type as well as the entry, so the next date pickers use the new
                // sub-level's ranges.
                type = bottomSheetCheckBoxAdapter.getDes().get(0).getNo();
                mEducationInfo.setEducationUp(bottomSheetCheckBoxAdapter.getDes().get(0).getNo());
                mEducationInfo.setEducationUpN(bottomSheetCheckBoxAdapter.getDes().get(0).getDes());
                educationLevelEditText.getEditText().setText(mEducationInfo.getEducationN() + "(" + mEducationInfo.getEducationUpN() + ")");
            }

            // The new level can change the department rules and the alternatives check, so both
            // are refreshed before the sheet closes.
            setMajor();
            setAlternativesLayout();
            customBottomSheet.dismiss();
        }, mEducationInfo.getEducationN(), recyclerView, true);
    }

    /**
     * 選擇畢業日期
     */
    private void addEndDatePicker() {
        // Adds the end-date page to the sheet built by setDateBottomSheet. The start date chosen
        // on the first page is already stored on the entry, and setDatePicker derives the end-date
        // lower bound from it.
        CustomDatePicker endDatePicker = setDatePicker(Utils.excludeDefaultEducationDate(mEducationInfo.getEducation_edate()), 1, type);
        mCurStartCalendar = getCalendar(mEducationInfo.getEducation_sdate(), dateFormat);

        if (datesBottomSheet != null) {
            String sheetTitle;
            // While still studying (LEARNING) the title asks for the expected graduation date;
            // otherwise it asks for the graduation date.
            if (type == LEARNING) {
                sheetTitle = getTranslatedText(R.string.resume_expectedGraduationDate);
            } else {
                sheetTitle = getTranslatedText(R.string.resume_graduationDate);
            }

            datesBottomSheet.addView(sheetTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String endCalendarDate = endDatePicker.getSelectDate();

                    mEducationInfo.setEducation_sdate(mEducationInfo.getEducation_sdate());
                    mEducationInfo.setEducation_edate(endCalendarDate);

                    setCalendarDate();
                    setAlternativesLayout();
                    datesBottomSheet.dismiss();
                }
            }, getCalendarString(mCurStartCalendar, displayDateFormat), endDatePicker, true);
        }
    }

    private void callApiSendEducationData() {
        // For an existing index, the list is rebuilt with the current form values at pos. For a
        // new entry, the entry is appended and pos points to it, so saving again replaces that
        // entry instead of appending a second copy.
        if (pos >= 0) {
            ArrayList<EducationInfo> detailEducation = new ArrayList<>();
            for (int i = 0; i < educationData.getDetailEducation().size(); i++) {
                if (i == pos) {
                    detailEducation.add(getEducationInfo());
                } else {
                    detailEducation.add(educationData.getDetailEducation().get(i));
                }
            }
            educationData.setDetailEducation(detailEducation);
        } else {
            educationData.getDetailEducation().add(getEducationInfo());
            pos = educationData.getDetailEducation().size() - 1;
        }

        // Shares the saved entry with other screens under RESUME_EDUCATION.
        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_EDUCATION, getEducationInfo());

        showCustomProgressView(true);

        // Picks the analytics event from the stored source value, which is 3, 2 or 1. The value is
        // then reset to 0, which matches no case, so the event is not sent again.
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.FIREBASE_FROM) != null) {

            int from = (int) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.FIREBASE_FROM);
            switch (from) {
                case 3:
                    if (isNewMember) {
                        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_my_resume_edu_next), "click", false);
                    } else {
                        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_my_resume_edu_save), "click", false);
                    }
                    break;
                case 2:
                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_my_resume_look_all_edu_single_save), "click", false);
                    break;
                case 1:
                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_my_resume_look_all_edu_add_save), "click", false);
                    break;
            }

            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.FIREBASE_FROM, 0);
        }

        // When checkInternship fails, the practice fields are cleared and the updated data is
        // stored under the resume-education key.
        if (!checkInternship(educationData)) {
            educationData.setPractice("");
            educationData.setPracticeN("");
            dataManager.setData(DataManagerKey.API_JOB_ACTION_RESUME_EDUCATION, educationData);
        }

        showProgressView(true);

        // Sends the whole list under tag 20068. Only an explicit false status shows the server
        // message and keeps the user on the page. Otherwise the listener, if set, gets the result
        // and the fragment goes back.
        ApiManager.getInstance().sendResumeEducationData(20068, educationData, resumeGuid, userData, data -> {
            dismissProgressView();
            onResult(data);

            ResumeStatusResult result = (ResumeStatusResult) data.getRtnData();
            if (result != null && result.getStatus() != null && !result.isStatus()) {
                showCustomDialog(getTranslatedText(R.string.g_systemMessage), result.getMessage(), null);
                return;
            }
            if (resumeNeedWriteListener != null) {
                resumeNeedWriteListener.EducationDetailListener(data, educationData);
            }

            gotoBack();
        });
    }

    /**
     * Tag 20083 is what onResult checks to recognise the school-list response.
     */
    private void getSchoolList() {
        int tag = 20083;
        ApiManager.getInstance().getSchoolList(tag, this);
    }

    /**
     * Resets the entry to defaults: education 0, system code 1, district code 0, and empty school,
     * departments and dates. Checking the day button fires the system listener, and the final
     * initData call fills the form from these defaults.
     */
    private void clearData() {
        mEducationInfo.setEducation(0);
        for (BaseMenuType resumeMenuType : mEducationSystemTypes) {
            if (resumeMenuType.getNo() == 1) {
                mEducationInfo.setEducationSystem(resumeMenuType.getNo());
                mEducationInfo.setEducationSystemN(resumeMenuType.getDes());
                break;
            }
        }


        for (BaseMenuType resumeMenuType : mEducationDistristTypes) {
            if (resumeMenuType.getNo() == 0) {
                mEducationInfo.setEducationDistrict(resumeMenuType.getNo());
                mEducationInfo.setEducationDistrictN(resumeMenuType.getDes());
                break;
            }
        }

        mEducationInfo.setSchool("");
        mEducationInfo.setMajor("");
        mEducationInfo.setMajorN("");
        mEducationInfo.setMajorDes("");
        mEducationInfo.setEducation_sdate("");
        mEducationInfo.setEducation_edate("");
        educationLevelEditText.getEditText().setText(mEducationInfo.getEducationN());
        binding.schoolDaytime.setChecked(true);
        newEducation.setVisibility(View.VISIBLE);
        layoutSecondmajor.setVisibility(View.GONE);
        initData();
    }

    /**
     * Copies the free-text fields into the entry and returns the same instance, so the caller and
     * the list share the object. The description list takes only non-empty names, and the second
     * name is taken only while its block is visible. When both are empty, the previous majorDes is
     * kept.
     */
    public EducationInfo getEducationInfo() {

        mEducationInfo.setSchool(schoolNameEditText.getEditText().getText().toString());

        mEducationInfo.setEducationNote(titleEducationInfo.getEditText().getText().toString());

        ArrayList<String> majorDesData = new ArrayList<>();
        String majorText = nameMainmJor.getEditText().getText().toString();
        String minorText = nameMinor.getEditText().getText().toString();
        if (!majorText.isEmpty())
            majorDesData.add(majorText);

        if (!minorText.isEmpty() && layoutSecondmajor.getVisibility() == View.VISIBLE)
            majorDesData.add(minorText);

        // With the second block hidden, major and majorN keep only their first element, dropping
        // placeholders such as the trailing ",0".
        if (layoutSecondmajor.getVisibility() != View.VISIBLE) {
            mEducationInfo.setMajor(mEducationInfo.getMajor().split(",")[0]);
            mEducationInfo.setMajorN(mEducationInfo.getMajorN().split(",")[0]);
        }

        if (majorDesData.size() > 0) {
            mEducationInfo.setMajorDes(getStrings(majorDesData));
        }

        return mEducationInfo;
    }

    /**
     * Checks alternatives eligibility against a one-entry EducationData built from the current
     * entry. When the section is shown, the radio buttons are restored from mnd, but only if mnd
     * is set.
     */
    private void setAlternativesLayout() {
        BasicInfoData basicInfoData = (BasicInfoData) dataManager.getData(DataManagerKey.RESUME_RSTEP_1);
        EducationData educationData = new EducationData();
        educationData.getDetailEducation().add(mEducationInfo);

        if (checkAlternatives(basicInfoData, educationData)) {
            if (jobConditionsData.getMnd() != null) {
                switch (jobConditionsData.getMnd()) {
                    case "2":
                        radioButtonOn.setChecked(true);
                        break;
                    default:
                        radioButtonOff.setChecked(true);
                        break;
                }
            }
            alternativesLayout.setVisibility(View.VISIBLE);
        } else {
            alternativesLayout.setVisibility(View.GONE);
        }
    }

    private void setMinorLayoutVisible(boolean isVisible) {
        if (isVisible) {
            newEducation.setVisibility(View.GONE);
            layoutSecondmajor.setVisibility(View.VISIBLE);
        } else {
            newEducation.setVisibility(View.VISIBLE);
            layoutSecondmajor.setVisibility(View.GONE);
        }
    }

    /**
     * For education codes 1 and 9, the main department is fixed to "180101" with the general
     * label. The main name comes from the first description part, or the general label when that
     * part is empty. Code 9 also makes the main department item unclickable.
     */
    private void setMajor() {
        String[] majorNA = Arrays.stream(mEducationInfo.getMajorN().split(",")).map(this::getTranslatedText).toArray(String[]::new);
        String[] minorZNA = mEducationInfo.getMajorDes().split(",");

        if (mEducationInfo.getEducation() == 9 || mEducationInfo.getEducation() == 1) {
            // 第一科系
            inputDepartmentMajor.setText(getTranslatedText(getString(R.string.resume_general_synthesis)));

            mEducationInfo.setMajor("180101");
            mEducationInfo.setMajorN(getString(R.string.resume_general_synthesis));

            // 本科名稱
            if (minorZNA.length > 0 && !minorZNA[0].isEmpty()) {
                nameMainmJor.getEditText().setText(minorZNA[0]);
            } else {
                nameMainmJor.getEditText().setText(getTranslatedText(getBaseActivity().getString(R.string.general)));
            }

            if (mEducationInfo.getEducation() == 9)
                itemMajor.setClickable(false);
            else
                itemMajor.setClickable(true);
        } else {

            itemMajor.setClickable(true);

            // Otherwise, two parts in either the name list or the description list open the second
            // block. Single-part lists fill only the main fields.
            setMinorLayoutVisible(majorNA.length == 2 || minorZNA.length == 2);

            if (majorNA.length == 2) {
                inputDepartmentMajor.setText(majorNA[0]);
                inputDepartmentSecond.setText(majorNA[1]);
            } else if (majorNA.length == 1) {
                inputDepartmentMajor.setText(majorNA[0]);
            }

            if (minorZNA.length == 2) {
                nameMainmJor.getEditText().setText(minorZNA[0]);
                nameMinor.getEditText().setText(minorZNA[1]);
            } else if (minorZNA.length == 1) {
                nameMainmJor.getEditText().setText(minorZNA[0]);
            }
        }
        // Called last so its rules can override the visibility set above.
        showAddMajor();
    }

    private void setCalendarDate() {
        // excludeDefaultEducationDate turns the stored value into the text to parse. An empty
        // result shows a blank study time, and no Calendar is built for it.
        String sDate = Utils.excludeDefaultEducationDate(mEducationInfo.getEducation_sdate());

        if (!sDate.isEmpty()) {
            mCurStartCalendar = getCalendar(sDate, dateFormat);
            studyTimeView.setStudyStartTimeText(getCalendarString(mCurStartCalendar, displayDateFormat));
        } else {
            studyTimeView.setStudyStartTimeText("");
        }

        String eDate = Utils.excludeDefaultEducationDate(mEducationInfo.getEducation_edate());

        if (!eDate.isEmpty()) {
            mCurEndCalendar = getCalendar(eDate, dateFormat);
            studyTimeView.setStudyEndTimeText(getCalendarString(mCurEndCalendar, displayDateFormat));
        } else {
            studyTimeView.setStudyEndTimeText("");
        }
    }

    private void showAddMajor() {
        if (shouldEnterNewDepartment(mEducationInfo.getEducation())) {
            String[] majorNA = mEducationInfo.getMajorN().split(",");
            String[] minorZNA = mEducationInfo.getMajorDes().split(",");
            setMinorLayoutVisible(majorNA.length == 2 || minorZNA.length == 2);
        } else {
            newEducation.setVisibility(View.GONE);
            layoutSecondmajor.setVisibility(View.GONE);
        }

        // The department block shows only when the education code is neither 1 nor 0 (LEARNING).
        if (shouldEnterDepartment(mEducationInfo.getEducation()) && mEducationInfo.getEducation() != LEARNING) {
            layoutDepartment.setVisibility(View.VISIBLE);
        } else {
            layoutDepartment.setVisibility(View.GONE);
        }
    }

    private boolean iLlearning() {
        DateData strDatePicker = new DateData();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        String endDate = nowYear + "/" + nowMonth + "/1";
        return isTimeBigger(endDate);
    }

    private boolean isTimeBigger(String endDate) {
        String startDate = mEducationInfo.getEducation_edate();

        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date strDate = null;
        Date eDate = null;
        try {
            strDate = formatter.parse(endDate);
            eDate = formatter.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (strDate != null && eDate != null) {
            return eDate.after(strDate);
        }

        return false;
    }

    /**
     * 開始結束時間
     */
    private void setDateBottomSheet() {
        // Builds the date sheet with the start picker as its first page. Confirm stores the start
        // date and adds the end-date page. The right text view is hidden, and the sheet object is
        // kept for addEndDatePicker.
        CustomDatePicker strDatePicker = setDatePicker(Utils.excludeDefaultEducationDate(mEducationInfo.getEducation_sdate()), 0, type);

        //底部彈跳視窗
        datesBottomSheet = new CustomBottomSheet(getBaseActivity(), 8,
                getTranslatedText(R.string.resume_enrollmentDate), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String startCalendarDate = strDatePicker.getSelectDate();

                mEducationInfo.setEducation_sdate(startCalendarDate);
                addEndDatePicker();
            }
        }, strDatePicker, true);

        datesBottomSheet.getCheckButton().setSelected(true);
        datesBottomSheet.getRightTextView().setVisibility(View.INVISIBLE);
        datesBottomSheet.show();
    }

    /**
     * 設定時間選擇器
     *
     * @param isStartTime 0 開始，1 結束
     */
    private CustomDatePicker setDatePicker(String educationDate, int isStartTime, int learnerTypeModelType) {

        // Computes the picker's default selection and allowed range from type and from whether
        // this is the start (0) or the end (1). A stored date always wins over the computed
        // default. For example, with current year Y and type LEARNING, the start picker allows
        // from Y-10/1/1 up to the current month and defaults to Y-10/9/1.
        if (educationDate == null) {
            educationDate = "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        DateData strDatePicker = new DateData();
        Date defStartTime, initStartTime, initEndTime;
        String defaultTime;
        String initS;
        String initE;
        String defaultE;
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowM = calendar.get(Calendar.MONTH) + 1;
        int nowD = calendar.get(Calendar.DATE);

        defaultE = educationDate.isEmpty() ? nowYear + "/" + nowM + "/1" : educationDate;
        switch (learnerTypeModelType) {
            case LEARNING:
                if (isStartTime == 0) {
                    // 開始
                    initS = nowYear - 10 + "/1/1";
                    initE = nowYear + "/" + nowM + "/1";
                    defaultE = nowYear - 10 + "/9/1";
                } else {
                    // 結束
                    initS = nowYear + "/" + nowM + "/1";
                    // For LEARNING end dates, the range runs from the current month to Y+10/12/1,
                    // and the default is Y+1/6/1.
                    initE = nowYear + 10 + "/12/1";
                    defaultE = nowYear + 1 + "/" + (6) + "/1";
                }
                break;
            case INDUSTRY:
            case GRADUATION:
                initS = "1943/01/01";
                if (isStartTime == 1) {
                    Date startDate = null;
                    try {
                        // For an end date, the stored start date is moved forward one year.
                        // Date.getYear counts from 1900, hence the +1900 below. For GRADUATION, a
                        // start of Y/9/1 makes the earliest end Y+1/9/1. For INDUSTRY, or when
                        // parsing fails, the raw stored start is used instead.
                        startDate = dateFormat.parse(mEducationInfo.getEducation_sdate());
                        if (startDate != null) {
                            startDate.setYear(startDate.getYear() + 1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (learnerTypeModelType == GRADUATION && startDate != null) {
                        int startYear = startDate.getYear() + 1900;
                        int startMonth = startDate.getMonth() + 1;
                        initS = startYear + "/" + startMonth + "/1";
                    } else {
                        initS = mEducationInfo.getEducation_sdate();
                    }

                    defaultE = (nowYear - 6) + "/6/1";
                } else {
                    defaultE = (nowYear - 10) + "/9/1";
                }

                // A GRADUATION start date is capped one year before the current month. Every other
                // case in this branch ends at the current month.
                if (isStartTime == 0 && learnerTypeModelType == GRADUATION)
                    initE = (nowYear - 1) + "/" + nowM + "/1";
                else
                    initE = nowYear + "/" + nowM + "/1";
                break;
            default:
                initS = "1943/01/01";
                initE = "2100/12/01";
                break;
        }
        defaultTime = educationDate.isEmpty() ? defaultE : educationDate;

        try {
            defStartTime = dateFormat.parse(defaultTime);
            initStartTime = dateFormat.parse(initS);
            initEndTime = dateFormat.parse(initE);
            strDatePicker.setSelectDate(defStartTime);
            strDatePicker.setStartDate(dateToLong(initStartTime));
            strDatePicker.setEndDate(dateToLong(initEndTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CustomDatePicker datePicker = new CustomDatePicker(getBaseActivity());
        // Looks up the platform's internal day column by its "android:id/day" name and hides it,
        // so only year and month can be picked. This matches the year-month display format.
        int day = getContext().getResources().getIdentifier("android:id/day", null, null);
        if (day != 0) {
            View dayPicker = datePicker.findViewById(day);
            if (dayPicker != null) {
                dayPicker.setVisibility(View.GONE);
            }
        }

        datePicker.setDefultDate(strDatePicker);

        return datePicker;
    }

    /**
     * Public check for callers: with an empty main department name it shows a dialog and returns
     * false.
     */
    public boolean checkDataCanSave() {

        if ((nameMainmJor.getEditText().getText() == null)
                || nameMainmJor.getEditText().getText().toString().isEmpty()) {
            getBaseActivity().showDialog("", getTranslatedText(R.string.resume_enterDepartmentNameAgain), getTranslatedText(R.string.g_sure), null);
            return false;

        } else {
            return true;
        }
    }

    /**
     * Public check for callers. It requires a non-empty school name. Unless the education code is
     * 1, it also requires a main department name of at least two characters, and, while the second
     * block is visible, a second name of at least two characters.
     */
    public boolean checkShowSave() {
        boolean isSchoolNameDataSave = !schoolNameEditText.getEditText().getText().toString().isEmpty();

        boolean isStudyTypeDataSave = true;

        if (mEducationInfo.getEducation() != 1) {
            if ((nameMainmJor.getEditText().length() <= 1)
                    || (layoutSecondmajor.getVisibility() == View.VISIBLE && nameMinor.getEditText().length() <= 1)) {
                isStudyTypeDataSave = false;
            }
        }

        return isSchoolNameDataSave && isStudyTypeDataSave;
    }

    public JobConditionsData getJobConditionsData() {
        return jobConditionsData;
    }

    @Override
    public void onResult(ResultHttpData data) {
        super.onResult(data);
        // Handles only the school-list response. The list is cached as JSON in preferences and
        // then searched with the isSelectOption saved when the school field was tapped.
        if (data.getTag() == 20083) {
            if (data.getRtnData() == null) {
                return;
            }

            BaseOptionType[] baseOptionTypeArray = (BaseOptionType[]) data.getRtnData();
            if (baseOptionTypeArray != null && baseOptionTypeArray.length > 0) {
                ArrayList<BaseOptionType> dataSort = new ArrayList<>(Arrays.asList(baseOptionTypeArray));
                ArrayList<BaseOptionType> dataBottomSheet = new ArrayList<>();

                String json = new Gson().toJson(dataSort);

                PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
                preferenceHelper.setSearchSchoolList(json);

                searchTypeAndTrade(preferenceHelper.getSearchSchoolList(), dataBottomSheet, this, isSelectOption, 1, false, true);
            }
        }
    }

    public void setResumeNeedWriteListener(ResumeNeedWriteListener resumeNeedWriteListener) {
        this.resumeNeedWriteListener = resumeNeedWriteListener;
    }

    /**
     * One listener is shared by the main-name, second-name and note fields, and each focus change
     * restyles all three. The view that reported the change gets the editing style. The name
     * fields that were focused before and hold at most one character get the error style, and the
     * rest get the normal style.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (v.equals(nameMainmJor.getEditText())) {
                nameMainmJorChanged = true;
                nameMainmJor.setEditBackgroundEditing();
            } else if ((nameMainmJorChanged) && (nameMainmJor.getEditText().length() <= 1)) {
                nameMainmJor.setEditBackgroundError();
            } else {
                nameMainmJor.setEditBackgroundNormal();
            }

            if (v.equals(nameMinor.getEditText())) {
                nameMinorJorChanged = true;
                nameMinor.setEditBackgroundEditing();
            } else if ((nameMinorJorChanged) && (nameMinor.getEditText().length() <= 1)) {
                nameMinor.setEditBackgroundError();
            } else {
                nameMinor.setEditBackgroundNormal();
            }

            if (v.equals(titleEducationInfo.getEditText())) {
                titleEducationInfo.setEditBackgroundEditing();
            } else {
                titleEducationInfo.setEditBackgroundNormal();
            }
        }


    };
}
