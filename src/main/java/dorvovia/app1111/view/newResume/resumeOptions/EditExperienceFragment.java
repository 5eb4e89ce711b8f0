/*
 * Lets the user edit one work-experience entry of a résumé and hands the edited record back
 * through a listener once Save passes validation. setData stores two copies of the incoming
 * record. mWorkDetailInfo is the working copy that the form shows and Save returns.
 * deWorkDetailInfo is a scratch copy that multi-step pickers (start then end date; salary type,
 * then amount, then bonus or guaranteed months) fill before their values move into the working
 * copy. onCreate loads the option lists, onViewCreated requests the birth date and runs initView,
 * which wires every handler and ends by calling initData to fill the fields. Search pages, bottom
 * sheets and the duty adapter report back through callbacks that update the working copy and
 * redraw the matching field.
 */
package dorvovia.app1111.view.newResume.resumeOptions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.CustomLib.view.MultiPicker.DateData;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.BasicInfoDataWrite;
import com.lorderel.api.data.JobData.HttpResultData;
import com.lorderel.api.data.JobData.SalaryTypeData;
import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseMenuTypeKt;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.api.data.JobPost.BaseOptionTypeKt;
import com.lorderel.api.data.JobPost.WorkDetailInfo;
import com.lorderel.function.connect.ResultHttpData;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.ChangeType;
import dorvovia.app1111.DataEnum.CorpRole;
import dorvovia.app1111.DataEnum.CorpSalaryType;
import dorvovia.app1111.InterViewCallback.ExperienceLisstener;
import dorvovia.app1111.InterViewCallback.PositionTypeCallback;
import dorvovia.app1111.InterViewCallback.SearchCallback;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.core_lib.utils.Method;
import dorvovia.app1111.databinding.ViewResumeEditExperienceBinding;
import dorvovia.app1111.extension.ListExtensionKt;
import dorvovia.app1111.helper.ResumeHelper;
import dorvovia.app1111.view.CustomView.BottomSheetSalaryLayoutNew;
import dorvovia.app1111.view.CustomView.CustomDatePicker;
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter;
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment;
import dorvovia.app1111.view.newResume.ResumeBaseFragment;
import dorvovia.app1111.view.newResume.ResumeTitleBarPos;
import dorvovia.app1111.view.newResume.adapter.PositionTypeAdapter;
import dorvovia.app1111.view.newResume.data.CopyData;
import dorvovia.app1111.view.newResume.dataitem.ResumeYearMonthItem;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 編輯工作經驗
 */
public class EditExperienceFragment extends ResumeBaseFragment implements PositionTypeCallback {
    //基本資料
    private ViewResumeEditExperienceBinding binding;
    /**
     * Working copy of the entry: every field handler writes here, validation reads it, and Save
     * passes it to experienceLisstener. It normally comes from setData; initView creates an empty
     * one only if it is still null.
     */
    private WorkDetailInfo mWorkDetailInfo;
    /**
     * Scratch copy that pickers fill first. The date sheet keeps the chosen start date here until
     * the end date is confirmed, and the salary sheets keep type, amount, bonus and guaranteed
     * months here until setSalary copies them over. Its corp_role also keeps the role the entry
     * was opened with, which the job-type sheet compares against.
     */
    private WorkDetailInfo deWorkDetailInfo;
    private ExperienceLisstener experienceLisstener;
    /**
     * Birth date from the basic-info request. It stays null until that response arrives, or if the
     * birth string does not parse, and the start-date picker then uses 1900-01-01 as its earliest
     * date.
     */
    private Calendar birthCalendar;//生日

    /**
     * Current job-type choice, built from the record in initView and replaced whenever the
     * job-type sheet is confirmed.
     */
    private BaseMenuType mCurrentJobType;
    private ArrayList<BaseMenuType> mJobTypes;
    /**
     * Salary types parsed from the JSON kept in preferences. The field stays null if nothing
     * parses; the salary sheet then offers an empty list and getTranslatedSalaryTypeText returns
     * "".
     */
    private List<BaseMenuType> mSalaryTypes;

    private ArrayList<BaseOptionType> mCityTypes;
    private ArrayList<BaseMenuType> mCompanyScaleTypes;
    private BaseMenuType mCurrentCompanyScaleType;
    private ArrayList<BaseMenuType> mStaffTypes;
    private BaseMenuType mCurrentStaffType;
    /**
     * Salary type as of the last load or save. setSalaryBottomSheet compares it with the record's
     * type to decide whether a pending isReOpen flag still applies.
     */
    private int salaryType;
    /**
     * Pattern for dates as stored in the record and parsed back, e.g. "2020/03/01"; only year and
     * month are ever shown to the user.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);//資料存取格式
    /**
     * Display pattern built from a translated resource in initData. It is null until initData
     * runs, so setDate and the end-date page depend on initData having run first.
     */
    private SimpleDateFormat displayDateFormat;//文字顯示格式
    private PositionTypeAdapter positionTypeAdapter;

    /**
     * Set when a salary type is confirmed. For types other than 1 and 8, the next confirm on the
     * amount page only clears the flag and does not save, provided the type has not changed since
     * the last save. When the sheet prefills an existing amount it can fire that confirm by
     * itself, and this flag absorbs that call.
     */
    private boolean isReOpen = false;
    /**
     * Each flag becomes true the first time its field gains focus. From then on, losing focus with
     * empty text paints the field as an error; before that it stays normal.
     */
    private boolean titleCompanyNameChamged = false;
    private boolean layoutJobNameChanged = false;
    /**
     * One watcher shared by the company-name, job-name and description fields.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because the watcher is shared, the focus check limits the counter to the description
            // field. For example, typing "abc" into the description shows 3, while typing in the
            // company name leaves the counter alone.
            if (binding.titleJobdes.getEditText().isFocused()) {
                String text = binding.titleJobdes.getEditText().getText().toString();//編輯後長度
                binding.contextCount.setText(text.length() + "");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Shared by the three text fields; every focus change repaints all three. The focused field
     * gets the editing background. Company name and job name turn red on blur once touched and
     * empty. The description never shows an error here.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.equals(binding.titleCompanyname.getEditText())) {
                binding.titleCompanyname.setEditBackgroundEditing();
                titleCompanyNameChamged = true;
            } else if (titleCompanyNameChamged) {
                if (binding.titleCompanyname.getEditText().getText().toString().isEmpty()) {
                    binding.titleCompanyname.setEditBackgroundError();
                } else {
                    binding.titleCompanyname.setEditBackgroundNormal();
                }
            } else {
                binding.titleCompanyname.setEditBackgroundNormal();
            }

            if (v.equals(binding.jobNameView.getEditText())) {
                binding.jobNameView.setEditBackgroundEditing();
                layoutJobNameChanged = true;
            } else if (layoutJobNameChanged) {
                if (binding.jobNameView.getEditText().getText().toString().isEmpty()) {
                    binding.jobNameView.setEditBackgroundError();
                } else {
                    binding.jobNameView.setEditBackgroundNormal();
                }
            } else {
                binding.jobNameView.setEditBackgroundNormal();
            }

            if (v.equals(binding.titleJobdes.getEditText())) {
                binding.titleJobdes.setEditBackgroundEditing();
            } else {
                binding.titleJobdes.setEditBackgroundNormal();
            }
        }
    };
    /**
     * Row index of the duty whose category search is open. PositionTypeItem sets it and
     * jobTypeSearchCallback writes to that row.
     */
    private int typePos;
    /**
     * Stores the first search result into the adapter's two parallel lists at typePos: the name
     * into dutyListN and the number as text into dutyList. For example, a result numbered 2001
     * named "A" gives "A" and "2001". An empty result clears both entries to "".
     */
    private final SearchCallback jobTypeSearchCallback = (pos, searchList) -> {
        if (!CollectionUtils.isEmpty(searchList)) {
            positionTypeAdapter.getDutyListN().set(typePos, searchList.get(0).getName());
            positionTypeAdapter.getDutyList().set(typePos, String.valueOf(searchList.get(0).getNo()));
        } else {
            positionTypeAdapter.getDutyListN().set(typePos, "");
            positionTypeAdapter.getDutyList().set(typePos, "");
        }
        positionTypeAdapter.notifyItemChanged(typePos);
    };
    /**
     * An empty result resets the industry to number 0 and name "". Otherwise the first result's
     * number and name are stored, and the field always shows the stored name afterwards.
     */
    private final SearchCallback industryKindSearchCallback = (pos, searchList) -> {
        if (CollectionUtils.isEmpty(searchList)) {
            mWorkDetailInfo.setCorp_trade(0);
            mWorkDetailInfo.setCorp_tradeN("");
        } else {
            mWorkDetailInfo.setCorp_trade(searchList.get(0).getNo());
            mWorkDetailInfo.setCorp_tradeN(searchList.get(0).getName());
        }
        binding.industryKindView.getEditText().setText(mWorkDetailInfo.getCorp_tradeN());
    };
    private CustomBottomSheet datesBottomSheet;
    /**
     * The shown place name joins getNameB and getName with no separator. An empty result resets
     * the city to 0 and "".
     */
    private final SearchCallback workplaceSearchCallback = (pos, searchList) -> {
        if (CollectionUtils.isEmpty(searchList)) {
            mWorkDetailInfo.setCorp_city(0);
            mWorkDetailInfo.setCorp_cityN("");
        } else {
            BaseOptionType data = searchList.get(0);
            mWorkDetailInfo.setCorp_city(data.getNo());
            mWorkDetailInfo.setCorp_cityN(data.getNameB() + data.getName());
        }
        binding.workplaceView.getEditText().setText(mWorkDetailInfo.getCorp_cityN());
    };
    /**
     * Opens the start-date picker. Its range runs from 15 years after birth (or 1900-01-01 if the
     * birth date is unknown) to now. For example, a birth date of 1990/05/10 makes 2005/05/10 the
     * earliest choice.
     */
    private final View.OnClickListener onWorkingTimeClickListener = v -> {
        try {
            DateData dateData = new DateData();
            Calendar minDateCalendar = Calendar.getInstance();
            //Earliest selectable date: 15 years after birth
            if (birthCalendar != null) {
                minDateCalendar.setTime(birthCalendar.getTime());
                minDateCalendar.add(Calendar.YEAR, 15);
            } else {
                minDateCalendar.set(1900, 0, 1);
            }
            dateData.setStartDate(minDateCalendar.getTimeInMillis());
            Calendar maxDateCalendar = Calendar.getInstance();
            dateData.setEndDate(maxDateCalendar.getTimeInMillis());

            // With no stored start date the picker opens on today. If the stored string does not
            // parse, no preselection is set.
            if (TextUtils.isEmpty(mWorkDetailInfo.getCorp_sdate())) {
                dateData.setSelectDate(maxDateCalendar.getTime());
            } else {
                Calendar startDateCalendar = Method.INSTANCE.stringToCalendar(mWorkDetailInfo.getCorp_sdate(), dateFormat);
                if (startDateCalendar != null) {
                    dateData.setSelectDate(startDateCalendar.getTime());
                }
            }

            CustomDatePicker datePicker = setDatePicker(dateData);
            // If the job is current, confirming stores the start date, clears the end date and
            // closes the sheet. Otherwise the start date only goes into the scratch copy and an
            // end-date page is added to the same sheet. The working copy changes only when the end
            // date is confirmed, so closing early keeps the old dates.
            setDateBottomSheet(datePicker, v1 -> {
                String selectString = datePicker.getSelectDate();
                if (mWorkDetailInfo.getCorp_onjob() == 1) {
                    mWorkDetailInfo.setCorp_sdate(selectString);
                    mWorkDetailInfo.setCorp_edate("");
                    setDate();
                    datesBottomSheet.dismiss();
                } else {
                    deWorkDetailInfo.setCorp_sdate(selectString);
                    addEndDatePicker();
                }
            });
        } catch (Exception e) {
            e.getMessage();
            e.getCause();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    };
    /**
     * Builds the salary-type page for the current role. FULL_TIME and SENIOR_LEVEL get only the
     * monthly and yearly types; every other role gets the whole list. The record's current type is
     * preselected when it is among the offered types.
     */
    private final View.OnClickListener onSalaryPayClickListener = v -> {
        CorpRole selectedCorpRole = getSelectedCorpRole(mWorkDetailInfo.getCorp_role());

        List<BaseMenuType> baseMenuTypeList = new ArrayList<>();
        if (mSalaryTypes != null) {
            // getSelectedCorpRole maps an unknown role number to FULL_TIME, so unknown roles also
            // get the restricted list.
            if (selectedCorpRole == CorpRole.FULL_TIME || selectedCorpRole == CorpRole.SENIOR_LEVEL) {
                baseMenuTypeList = mSalaryTypes.stream()
                        .filter(baseMenuType -> {
                            CorpSalaryType type = CorpSalaryType.fromNo(baseMenuType.getNo());
                            return type == CorpSalaryType.MONTHLY || type == CorpSalaryType.YEARLY;
                        }).collect(Collectors.toList());
            } else {
                baseMenuTypeList.addAll(mSalaryTypes);
            }
        }
        List<BaseMenuType> finalBaseMenuTypeList = baseMenuTypeList;

        // Holds the entry matching the stored type, if any. It is empty when the stored type has
        // been filtered out for this role, and then nothing is preselected.
        List<BaseMenuType> selectSalaryTypeList = finalBaseMenuTypeList.stream()
                .filter((baseMenuType -> baseMenuType.getNo() == mWorkDetailInfo.getCorp_salary_type()))
                .collect(Collectors.toList());

        // Confirming a type stores it in the scratch copy, sets isReOpen and adds the amount page
        // for that type onto the same sheet. Nothing is stored if no type is checked.
        setCustomBottomViewSheet(getTranslatedText(R.string.g_salaryWish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CollectionUtils.isEmpty(bottomSheetCheckBoxAdapter.getDes())) {
                    BaseMenuType selectSalaryType = bottomSheetCheckBoxAdapter.getDes().get(0);
                    deWorkDetailInfo.setCorp_salary_type(selectSalaryType.getNo());
                    isReOpen = true;
                    setSalaryBottomSheet(deWorkDetailInfo.getCorp_salary_type(), selectSalaryType.getDes());
                }
            }
        }, new ArrayList<>(finalBaseMenuTypeList),
                new ArrayList<>(selectSalaryTypeList),
                true);
        // When a type is preselected and the sheet reports its first opening, the check button is
        // clicked in code, so the sheet opens directly on the amount page for the stored type.
        customBottomSheet.isExpSalary();
        if (!selectSalaryTypeList.isEmpty() && customBottomSheet.getIsFirst()) {
            customBottomSheet.getCheckButton().callOnClick();
        }
        customBottomSheet.show();
    };

    /**
     * Must be called before the view is created, because initView and initData read the record and
     * Save calls the listener. The working and scratch copies are two separate results of
     * copyWorkDetailInfo.
     */
    public void setData(WorkDetailInfo data, ExperienceLisstener listener) {
        mWorkDetailInfo = CopyData.getInstance().copyWorkDetailInfo(data);
        deWorkDetailInfo = CopyData.getInstance().copyWorkDetailInfo(data);
        experienceLisstener = listener;
    }

    /**
     * Loads three menu lists by numeric list id, each translated, plus the salary types and the
     * city list. All of these are used later by the sheets and search pages.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Prepare various option types
        mJobTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(19));
        mCompanyScaleTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(20));
        mStaffTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getContext()).getResumeMenuTypeList(21));
        String salaryJsonString = PreferenceHelper.INSTANCE.getResumeSalaryType();
        // The TypeToken keeps the generic element type, so Gson builds SalaryTypeData elements
        // rather than generic maps. This local named salaryType hides the int field of the same
        // name inside onCreate.
        Type salaryType = new TypeToken<ArrayList<SalaryTypeData>>() {
        }.getType();
        ArrayList<SalaryTypeData> salaryTypeDataArrayList = new Gson().fromJson(salaryJsonString, salaryType);
        // Gson returns null for a null or empty string, which leaves mSalaryTypes null. Each
        // salary type becomes a BaseMenuType with its number, its description and an empty third
        // value.
        if (salaryTypeDataArrayList != null) {
            mSalaryTypes = ListExtensionKt.menuTranslate(new ArrayList<>(salaryTypeDataArrayList.stream()
                    .map(data -> new BaseMenuType(data.getNo(), data.getDes(), "")).collect(Collectors.toList())));
        }
        mCityTypes = ChangeType.getInstance(getContext()).getCityList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated with the fragment's own inflater and is not attached to the
        // container.
        binding = ViewResumeEditExperienceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding means the fragment does not hold on to the destroyed view
        // hierarchy.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the activity title bar is hidden again after returning from a
        // search page.
        getBaseActivity().noTitle();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Labels are translated first. The birth-date request runs asynchronously, so a start-date
        // picker opened before it answers uses the 1900-01-01 fallback.
        super.onViewCreated(view, savedInstanceState);
        translatedTextOnView();
        callApiResumeBasicInfo();//請求生日日期
        initView();
    }

    /**
     * 職務年資選擇
     */
    @Override
    public void PositionTimeItem(int pos) {
        // An empty month entry becomes "0" so the Integer.valueOf below gets a number.
        if (positionTypeAdapter.getMonthList().get(pos).isEmpty()) {
            positionTypeAdapter.getMonthList().set(pos, "0");
        }

        final int months = Integer.valueOf(positionTypeAdapter.getMonthList().get(pos));
        // The year list offers 0 through age-10. For example, age 30 gives 21 entries from "0" to
        // "20", each followed by the translated year label. At age 9 or younger no sheet opens.
        final int age = getUserData().getAge();
        if (age > 9) {
            String[] yearStrings = new String[age - 9];
            for (int i = 0; i < yearStrings.length; i++) {
                yearStrings[i] = i + getTranslatedText(R.string.resume_year);
            }
            ResumeYearMonthItem resumeYearMonthItem = new ResumeYearMonthItem(getContext(),
                    months, yearStrings);
            setBottomSheet(resumeYearMonthItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored value is a total in months, e.g. 3 years and 4 months gives 40,
                    // saved as the string "40". Only that row is redrawn.
                    int selectMonth = resumeYearMonthItem.getSelectedYear() *
                            12 + resumeYearMonthItem.getSelectedMonth();
                    positionTypeAdapter.getMonthList().set(pos, String.valueOf(selectMonth));
                    customBottomSheet.dismiss();
                    positionTypeAdapter.notifyItemChanged(pos);
                }
            }, getTranslatedText(R.string.resume_positionYears));
        }
    }

    /**
     * 刪除
     */
    @Override
    public void PositionDelete(int pos) {

    }

    /**
     * 職務類別選擇
     */
    @Override
    public void PositionTypeItem(int pos) {
        // Remembers the row for jobTypeSearchCallback. The row's current duty is passed as the
        // preselection only if both lists reach that index, neither entry is null, and the number
        // is not empty.
        typePos = pos;
        ArrayList<BaseOptionType> searchTrade = new ArrayList<>();
        ArrayList<String> dutyListN = positionTypeAdapter.getDutyListN();
        ArrayList<String> dutyList = positionTypeAdapter.getDutyList();
        if (dutyList.size() > pos && dutyListN.size() > pos) {
            if ((dutyList.get(pos) != null) && (dutyListN.get(pos) != null) &&
                    !dutyList.get(pos).isEmpty()) {
                BaseOptionType baseOptionType = BaseOptionTypeKt.newBaseOptionType(
                        Integer.valueOf(dutyList.get(pos)), dutyListN.get(pos));
                searchTrade.add(baseOptionType);
            }
        }

        // FREELANCER and INTERNSHIP have no category list of their own here and search the
        // FULL_TIME list. The categories come from preferences, keyed by the role number.
        CorpRole selectedCorpRole = getSelectedCorpRole(mWorkDetailInfo.getCorp_role());
        if (selectedCorpRole == CorpRole.FREELANCER || selectedCorpRole == CorpRole.INTERNSHIP) {
            selectedCorpRole = CorpRole.FULL_TIME;
        }
        searchTypeAndTrade(PreferenceHelper.INSTANCE.getWorkTypeList(selectedCorpRole.getNo()),
                searchTrade, jobTypeSearchCallback, 1, 1, false);
    }

    /**
     * 結束日期選擇
     */
    private void addEndDatePicker() {
        // Adds the end-date page to the sheet that is already open. The range runs from the start
        // date just chosen, held in the scratch copy, to today. The preselection is the stored end
        // date, or today if there is none. The chosen start month is passed as the page's extra
        // text.
        Calendar calendar = getCalendar(deWorkDetailInfo.getCorp_sdate(), dateFormat);
        DateData dateData = new DateData();

        Calendar startDateCalendar = Method.INSTANCE.stringToCalendar(deWorkDetailInfo.getCorp_sdate(), dateFormat);
        if (startDateCalendar != null)
            dateData.setStartDate(startDateCalendar.getTimeInMillis());

        Calendar todayCalendar = Calendar.getInstance();
        dateData.setEndDate(todayCalendar.getTimeInMillis());

        if (TextUtils.isEmpty(mWorkDetailInfo.getCorp_edate())) {
            dateData.setSelectDate(todayCalendar.getTime());
        } else {
            Calendar selectedEndDateCalendar = Method.INSTANCE.stringToCalendar(mWorkDetailInfo.getCorp_edate(), dateFormat);
            if (selectedEndDateCalendar != null) {
                dateData.setSelectDate(selectedEndDateCalendar.getTime());
            }
        }

        CustomDatePicker endDatePicker = setDatePicker(dateData);
        // datesBottomSheet is set by setDateBottomSheet before its confirm can reach this method.
        // Confirming copies the scratch start date and the chosen end date into the working copy
        // together.
        if (datesBottomSheet != null) {
            datesBottomSheet.addView(getTranslatedText(R.string.resume_endTime), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectString = endDatePicker.getSelectDate();
                    mWorkDetailInfo.setCorp_sdate(deWorkDetailInfo.getCorp_sdate());
                    mWorkDetailInfo.setCorp_edate(selectString);
                    setDate();

                    datesBottomSheet.dismiss();
                }
            }, getCalendarString(calendar, displayDateFormat), endDatePicker, true);
        }
    }

    /**
     * 請求基本資訊
     */
    private void callApiResumeBasicInfo() {
        // Requests the résumé's basic info to get the birth date. Only a 200 response is parsed. A
        // missing body or an unparsable birth date is sent to Crashlytics as a non-fatal
        // exception, with the user id and the data received. The progress view is dismissed for
        // every return code.
        showProgressView(true);
        ApiManager.getInstance().getResumeBasicInfo(20065, resumeGuid, userData,
                (ResultHttpData rtnData) -> {
                    if (rtnData.getRtnCode() == 200) {
                        HttpResultData httpData = (HttpResultData) rtnData.getRtnData();
                        httpData.setResultStr(rtnData.getRtnDataString());
                        httpData.setData(new Gson().fromJson(httpData.getResultStr(), BasicInfoData.class));
                        BasicInfoDataWrite basicInfoData = (BasicInfoData) httpData.getData();
                        if (basicInfoData != null) {
                            // The birth string is parsed with the stored-date pattern. If
                            // stringToCalendar returns null, birthCalendar stays null and the 1900
                            // fallback applies.
                            birthCalendar = Method.INSTANCE.stringToCalendar(basicInfoData.getBirth(), dateFormat);
                        }
                        if (basicInfoData == null || birthCalendar == null) {
                            String msg = "生日為 Null" +
                                    "\nUserId：" + (userData != null ? userData.getUserID() : "null") +
                                    "\nBasicInfoData: " + (basicInfoData != null ? new Gson().toJson(basicInfoData) : "null") +
                                    "\nBirthCalendar: " + (birthCalendar != null ? birthCalendar.getTime().toString() : "null");
                            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(msg));
                        }
                    }
                    dismissProgressView();
                });
    }

    /**
     * Builds one-item preselection lists for the job-type, company-scale and staff sheets, from
     * the current choice or else from the record. These lists are captured by the click handlers
     * below.
     */
    private void initView() {
        ArrayList<BaseMenuType> baseJobTypeList = new ArrayList<>();
        ArrayList<BaseMenuType> baseBenefitsTypeList = new ArrayList<>();
        ArrayList<BaseMenuType> basePeopleTypeList = new ArrayList<>();

        if (mCurrentJobType != null) {
            baseJobTypeList.add(mCurrentJobType);
        } else {
            if (mWorkDetailInfo != null && deWorkDetailInfo != null) {
                // An entry with no role name defaults to FULL_TIME in both copies, so the role
                // comparison in the job-type sheet starts from the same value.
                if (mWorkDetailInfo.getCorp_roleN().isEmpty()) {
                    deWorkDetailInfo.setCorp_role(CorpRole.FULL_TIME.getNo());
                    mWorkDetailInfo.setCorp_role(CorpRole.FULL_TIME.getNo());
                    mWorkDetailInfo.setCorp_roleN(getTranslatedText(R.string.g_fullTime));
                }
                mCurrentJobType = BaseMenuTypeKt.newBaseMenuType(mWorkDetailInfo.getCorp_role(), mWorkDetailInfo.getCorp_roleN());
                baseJobTypeList.add(mCurrentJobType);
            }
        }
        if (mCurrentCompanyScaleType != null) {
            baseBenefitsTypeList.add(mCurrentCompanyScaleType);
        } else {
            if (mWorkDetailInfo != null) {
                mCurrentCompanyScaleType = BaseMenuTypeKt.newBaseMenuType(mWorkDetailInfo.getCorp_scale(), mWorkDetailInfo.getCorp_scaleN());
                baseBenefitsTypeList.add(mCurrentCompanyScaleType);
            }
        }
        if (mCurrentStaffType != null) {
            basePeopleTypeList.add(mCurrentStaffType);
        } else {
            if (mWorkDetailInfo != null) {
                mCurrentStaffType = BaseMenuTypeKt.newBaseMenuType(mWorkDetailInfo.getCorp_staff(), mWorkDetailInfo.getCorp_staffN());
                basePeopleTypeList.add(mCurrentStaffType);
            }
        }

        binding.titlebarExperience.setTitleText(getTranslatedText(R.string.resume_workExperience));
        binding.titlebarExperience.setIcon(ResumeTitleBarPos.Item.POS_LEFT_BACK.ordinal(), R.drawable.icon_nav_arrow_left_normal, "", v -> {
            gotoBack();
        });
        //儲存按鈕
        binding.bottomLayout.saveButton.setOnClickListener(v -> {
            // Every validator runs before Save goes further. Text fields and duty rows are copied
            // into the record only after validation passes, and the company-visibility switch is
            // applied once more before the record goes to the listener. This handler does not
            // close the fragment.
            if (checkInput()) {
                saveEdittextData();
                saveDutyData();
                if (binding.switchShowCompanyName.isChecked()) {
                    mWorkDetailInfo.setCorp_hidden(0);
                    mWorkDetailInfo.setCorp_hiddenN(getTranslatedText(R.string.resume_public));
                } else {
                    mWorkDetailInfo.setCorp_hidden(1);
                    mWorkDetailInfo.setCorp_hiddenN(getTranslatedText(R.string.resume_hidden));
                }
                experienceLisstener.experienceListener(mWorkDetailInfo);
            }
        });
        //工作類別
        binding.jobTypeView.setEditTitle(getTranslatedText(R.string.g_jobCategoryType));
        binding.jobTypeView.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.jobTypeView.setOnClickListener(v -> showJobTypeBottomSheet(baseJobTypeList));
        //所屬產業
        binding.industryKindView.setEditTitle(getTranslatedText(R.string.g_industryType));
        binding.industryKindView.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.industryKindView.setOnClickListener(v -> {
            openIndustryKindPage();
        });
        //在職期間
        binding.layoutWorkingtime.setOnClickListener(onWorkingTimeClickListener);
        //工作地點
        binding.workplaceView.setEditTitle(getTranslatedText(R.string.resume_workingPlace));
        binding.workplaceView.setEditHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.workplaceView.setOnClickListener(v -> {
            openWorkplacePage();
        });
        //薪資待遇
        binding.layoutSalarypay.setOnClickListener(onSalaryPayClickListener);
        // The handlers below and initData read the record directly, so they need a non-null
        // instance.
        if (mWorkDetailInfo == null)
            mWorkDetailInfo = new WorkDetailInfo();
        //顯示薪資為公開狀態
        final boolean hideSalary = mWorkDetailInfo.getCorp_salary_hidden() == 0;
        binding.hideSalary.setChecked(hideSalary);
        binding.hideSalary.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mWorkDetailInfo.setCorp_salary_hidden(0);
                mWorkDetailInfo.setCorp_salary_hiddenN(
                        getTranslatedText(R.string.resume_public));
            } else {
                mWorkDetailInfo.setCorp_salary_hidden(1);
                mWorkDetailInfo.setCorp_salary_hiddenN(getTranslatedText(R.string.resume_hidden));
            }
        });
        //最近工作為在職中
        final boolean isInWorking = mWorkDetailInfo.getCorp_onjob() == 1;
        binding.switchInworking.setChecked(isInWorking);
        // Turning the switch on clears the end date and shows the working-there text. Turning it
        // off also clears the end date and redraws, so an end date must be picked again before
        // isWorkingPeriodValid passes.
        binding.switchInworking.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mWorkDetailInfo.setCorp_onjob(1);
                mWorkDetailInfo.setCorp_onjobN(getTranslatedText(R.string.resume_workingInThere));
                mWorkDetailInfo.setCorp_edate("");
                binding.inputJobenddate.setText(getTranslatedText(R.string.resume_workingInThere));
            } else {
                mWorkDetailInfo.setCorp_onjob(0);
                mWorkDetailInfo.setCorp_onjobN(getTranslatedText(R.string.resume_notEmployed));
                mWorkDetailInfo.setCorp_edate("");
                setDate();
            }
        });
        //公司規模
        binding.layoutCompanyscale.setOnClickListener(v -> {
            // Confirm takes the first checked item and writes its number and description into the
            // record and the field. The sheet closes even when nothing is checked, leaving the
            // record unchanged.
            setCustomBottomSheet(mCompanyScaleTypes, baseBenefitsTypeList, true, 1);
            CustomBottomSheet sheet = getCustomBottomSheet();
            sheet.setBottomSheetTitle(getTranslatedText(R.string.resume_employeeCount));
            sheet.getCheckButton().setOnClickListener(button -> {
                if (!CollectionUtils.isEmpty(bottomSheetCheckBoxAdapter.getDes())) {
                    mCurrentCompanyScaleType = bottomSheetCheckBoxAdapter.getDes().get(0);
                    mWorkDetailInfo.setCorp_scale(mCurrentCompanyScaleType.getNo());
                    mWorkDetailInfo.setCorp_scaleN(mCurrentCompanyScaleType.getDes());
                    binding.inputCompanyscale.setText(mWorkDetailInfo.getCorp_scaleN());
                }
                sheet.dismiss();
            });
            sheet.show();
        });
        //管理人數
        binding.layoutManagerpeople.setOnClickListener(v -> {
            // Same flow as the company-scale sheet, but for the staff count.
            setCustomBottomSheet(mStaffTypes, basePeopleTypeList, true, 1);
            CustomBottomSheet sheet = getCustomBottomSheet();
            sheet.setBottomSheetTitle(getTranslatedText(R.string.g_managerNumber));
            sheet.getCheckButton().setOnClickListener(button -> {
                if (!CollectionUtils.isEmpty(bottomSheetCheckBoxAdapter.getDes())) {
                    mCurrentStaffType = bottomSheetCheckBoxAdapter.getDes().get(0);
                    mWorkDetailInfo.setCorp_staff(mCurrentStaffType.getNo());
                    mWorkDetailInfo.setCorp_staffN(mCurrentStaffType.getDes());
                    binding.inputManagerpeople.setText(mWorkDetailInfo.getCorp_staffN());
                }
                sheet.dismiss();
            });
            sheet.show();
        });
        //公司名稱
        binding.titleCompanyname.setEditTitle(getTranslatedText(R.string.g_companyName));
        binding.titleCompanyname.setEditHint(getTranslatedText(R.string.resume_pleaseFillin));
        // 50 is the same upper bound that isCompanyNameValid checks.
        binding.titleCompanyname.setMaxCount(50);
        binding.titleCompanyname.setOnFocusChangeListener(focusChangeListener);
        //職務名稱
        binding.jobNameView.setEditTitle(getTranslatedText(R.string.resume_jobName));
        binding.jobNameView.setEditHint(getTranslatedText(R.string.resume_pleaseFillin));
        binding.jobNameView.setMaxCount(50);
        binding.jobNameView.setOnFocusChangeListener(focusChangeListener);
        //工作內容說明
        binding.titleJobdes.setEditTitle(getTranslatedText(R.string.g_jobDescription));
        binding.titleJobdes.setMaxCount(1000);
        binding.titleJobdes.setEditHint(getTranslatedText(R.string.resume_filllJobContentTips));
        binding.titleJobdes.setOnFocusChangeListener(focusChangeListener);
        //從事職務
        binding.positionTypeList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter is built from the record and owns the duty, name and month lists for each
        // row. saveDutyData writes them back only at Save.
        this.positionTypeAdapter = new PositionTypeAdapter(mWorkDetailInfo, this);
        binding.positionTypeList.setAdapter(positionTypeAdapter);
        // initData must run after the listeners above are set, because it fills the switches and
        // fields they observe.
        initData();
    }

    private void openWorkplacePage() {
        SearchData searchData = new SearchData();
        // Passes the record's current city as the preselection through DataManager under the
        // contact-area key. Either branch writes the key, so a selection left there earlier is
        // always replaced, by an empty SearchData when no city matches (e.g. city 0).
        List<BaseOptionType> searchAreaList = mCityTypes.stream().filter((baseOptionType -> baseOptionType.getNo() == mWorkDetailInfo.getCorp_city()))
                .collect(Collectors.toList());
        if (!searchAreaList.isEmpty()) {
            searchData.setAreaList(new ArrayList<>(searchAreaList));
            DataManager.getInstance(getContext()).setData(DataManagerKey.RESUME_CONTACT_AREA, searchData);
        } else {
            DataManager.getInstance(getContext()).setData(DataManagerKey.RESUME_CONTACT_AREA, searchData);
        }
        SearchJobAreaFragment fragment = new SearchJobAreaFragment();
        fragment.newInstance(workplaceSearchCallback, DataManagerKey.RESUME_CONTACT_AREA);
        gotoNextPage(fragment, true);
    }

    /**
     * 產業別
     */
    private void openIndustryKindPage() {
        ArrayList<BaseOptionType> optionTypeArrayList = new ArrayList<>();
        // Preselects the current industry only when the record has an industry name; otherwise the
        // search opens with nothing selected.
        if (!mWorkDetailInfo.getCorp_tradeN().isEmpty()) {
            BaseOptionType industryChooseType = BaseOptionTypeKt.newBaseOptionType(
                    mWorkDetailInfo.getCorp_trade(), mWorkDetailInfo.getCorp_tradeN());
            optionTypeArrayList.add(industryChooseType);
        }
        searchTypeAndTrade(PreferenceHelper.INSTANCE.getTradeList(), optionTypeArrayList, industryKindSearchCallback, 3, 1, false);
    }

    /**
     * 檢查規則
     */
    private boolean isJobTypeValid() {
        // These checks read the text shown in the views, not the record, so they reflect what the
        // user sees.
        return !binding.jobTypeView.getText().isEmpty();
    }

    private boolean isCompanyNameValid() {
        int count = binding.titleCompanyname.getText().length();
        // Valid only with 1 to 50 characters, e.g. 0 or 51 characters fails.
        return count > 0 && count <= 50;
    }

    private boolean isIndustryKindValid() {
        return !binding.industryKindView.getText().isEmpty();
    }

    private boolean isJobNameValid() {
        int jobNameCount = binding.jobNameView.getText().length();
        return jobNameCount > 0;
    }

    private boolean isWorkingPeriodValid() {
        boolean startDateEmpty = mWorkDetailInfo.getCorp_sdate().isEmpty();
        // The start date is always required. The end date is required only when the job is not
        // current, because the on-job switch clears it.
        boolean endDateEmpty = (mWorkDetailInfo.getCorp_onjob() != 1) && mWorkDetailInfo.getCorp_edate().isEmpty();
        return checkTimeStatus(startDateEmpty, endDateEmpty, binding.layoutStartdate,
                binding.layoutEnddate, binding.titleJobstartdate, binding.titleJobenddate,
                binding.inputJobstartdate, binding.inputJobenddate,
                binding.experienceLine5, binding.experienceLine6);
    }

    private boolean isWorkplaceValid() {
        return !binding.workplaceView.getText().isEmpty();
    }

    private boolean isPositionTypeValid() {
        boolean positionTypeValid = positionTypeAdapter.checkDutyList();
        List<String> errMonth;

        // With no start date the total is not compared with the period. Then, as when the total
        // fits, each row whose month value parses to 0 (or is not a number) gets the
        // select-experience error.
        if (mWorkDetailInfo.getCorp_sdate().isEmpty() || checkDutyTime()) {
            errMonth = positionTypeAdapter.getMonthList().stream().map(month -> {
                int monthValue = 0;
                try {
                    monthValue = Integer.parseInt(month);
                } catch (NumberFormatException e) {
                    // 非數字視為 0
                }
                if (monthValue == 0) {
                    return getTranslatedText(R.string.resume_selectJobExperience);
                }
                return "";
            }).collect(Collectors.toList());
        } else {
            // When the total exceeds the period, every row gets the exceeds-period error. For
            // example, a 24-month period with rows "12" and "18" (30 months) flags both rows.
            errMonth = positionTypeAdapter.getMonthList().stream()
                    .map(m -> getTranslatedText(R.string.resume_totalExperienceExceedsPeriod))
                    .collect(Collectors.toList());
        }
        positionTypeAdapter.setErrMonth(errMonth);
        positionTypeAdapter.notifyDataSetChanged();

        // Passes only when the adapter's duty check succeeds and no row has an error message.
        return positionTypeValid && errMonth.stream().allMatch(String::isEmpty);
    }

    private boolean checkInput() {
        // All validators run before the results are combined, so every field shows its error state
        // in one pass rather than stopping at the first failure. The period and duty validators
        // paint their own views.
        boolean jobTypeValid = isJobTypeValid();
        boolean companyNameValid = isCompanyNameValid();
        boolean industryKindValid = isIndustryKindValid();
        boolean jobNameValid = isJobNameValid();
        boolean workplaceValid = isWorkplaceValid();
        boolean workingPeriodValid = isWorkingPeriodValid();
        boolean positionTypeValid = isPositionTypeValid();

        // 更新 UI
        if (jobTypeValid) {
            binding.jobTypeView.setEditBackgroundNormal();
        } else {
            binding.jobTypeView.setErrText(getTranslatedText(R.string.resume_selectJobType));
            binding.jobTypeView.setEditBackgroundError();
        }
        if (companyNameValid) {
            binding.titleCompanyname.setEditBackgroundNormal();
        } else {
            binding.titleCompanyname.setErrText(getTranslatedText(R.string.resume_enterCompanyName));
            binding.titleCompanyname.setEditBackgroundError();
        }
        if (industryKindValid) {
            binding.industryKindView.setEditBackgroundNormal();
        } else {
            binding.industryKindView.setErrText(getTranslatedText(R.string.resume_selectIndustryCategory));
            binding.industryKindView.setEditBackgroundError();
        }
        if (jobNameValid) {
            binding.jobNameView.setEditBackgroundNormal();
        } else {
            binding.jobNameView.setErrText(getTranslatedText(R.string.resume_enterJobTitle));
            binding.jobNameView.setEditBackgroundError();
        }
        if (workplaceValid) {
            binding.workplaceView.setEditBackgroundNormal();
        } else {
            binding.workplaceView.setErrText(getTranslatedText(R.string.resume_selectJobLocation));
            binding.workplaceView.setEditBackgroundError();
        }

        boolean isAllValid = jobTypeValid && companyNameValid && industryKindValid &&
                jobNameValid && positionTypeValid && workplaceValid && workingPeriodValid;

        return isAllValid;
    }

    /**
     * 在職期間月份 >= 職務經歷月份總和
     */
    private boolean checkDutyTime() {
        // Sums the non-empty month entries and compares the total with the inclusive work period.
        // For example, rows 12 and 6 make 18, which fits a January 2020 to December 2021 period of
        // 24 months. A period of -1 always fails.
        int monthSum = 0;
        for (int i = 0; i < positionTypeAdapter.getMonthList().size(); i++) {
            if (!positionTypeAdapter.getMonthList().get(i).isEmpty()) {
                monthSum += Integer.valueOf(positionTypeAdapter.getMonthList().get(i));
            }
        }
        int selectWorkTime = workTime();
        return selectWorkTime >= 0 && monthSum <= selectWorkTime;
    }

    private int workTime() {
        // Counts calendar months inclusively, ignoring days: 2020/01/15 to 2021/12/01 gives 1*12 +
        // (11 - 0 + 1) = 24. A current job ends at the current time. A parse failure, such as an
        // empty end date, returns -1.
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date workStartDate = sdf.parse(mWorkDetailInfo.getCorp_sdate());
            Date workEndDate;
            if (mWorkDetailInfo.getCorp_onjob() == 1) {
                workEndDate = new Date();
            } else {
                workEndDate = sdf.parse(mWorkDetailInfo.getCorp_edate());
            }
            if (workStartDate != null && workEndDate != null) {
                int yearDiff = workEndDate.getYear() - workStartDate.getYear();
                return yearDiff * 12 + (workEndDate.getMonth() - workStartDate.getMonth() + 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private CorpRole getSelectedCorpRole(int corpRoleNo) {
        // Unknown role numbers fall back to FULL_TIME, so callers always get a role.
        CorpRole role = CorpRole.fromNo(corpRoleNo);
        if (role == null) {
            role = CorpRole.FULL_TIME;
        }
        return role;
    }

    private String getTranslatedSalaryTypeText(int position) {
        // Looks up the salary type by number and translates its description. The result is "" when
        // the list is null or no type matches.
        String desText = "";
        if (mSalaryTypes != null) {
            Optional<BaseMenuType> optionalSalaryType = mSalaryTypes.stream()
                    .filter(item -> item.getNo() == position)
                    .findFirst();
            if (optionalSalaryType.isPresent()) {
                desText = getTranslatedText(optionalSalaryType.get().getDes());
            }
        }

        return desText;
    }

    private void initData() {
        // Built first because setDate below formats the dates with it.
        displayDateFormat = new SimpleDateFormat(getTranslatedText(R.string.resume_yyyyMonth), Locale.getDefault());
        //工作類別
        String corpRole = getTranslatedText(mWorkDetailInfo.getCorp_roleN());
        binding.jobTypeView.getEditText().setText(corpRole);
        //公司名稱
        binding.titleCompanyname.getEditText().setText(mWorkDetailInfo.getCorp_organ());
        //公司名稱變動文字偵測
        binding.titleCompanyname.getEditText().addTextChangedListener(mTextWatcher);
        //所屬產業
        String corpTrade = getTranslatedText(mWorkDetailInfo.getCorp_tradeN());
        binding.industryKindView.getEditText().setText(corpTrade);
        //職務名稱
        binding.jobNameView.getEditText().setText(mWorkDetailInfo.getCorp_position());
        //job title Textchange
        binding.jobNameView.getEditText().addTextChangedListener(mTextWatcher);
        //顯示公司名稱
        final boolean hideOrganization = mWorkDetailInfo.getCorp_hidden() == 0;
        binding.switchShowCompanyName.setChecked(hideOrganization);
        binding.switchShowCompanyName.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mWorkDetailInfo.setCorp_hidden(0);
                mWorkDetailInfo.setCorp_hiddenN(getTranslatedText(R.string.resume_public));
            } else {
                mWorkDetailInfo.setCorp_hidden(1);
                mWorkDetailInfo.setCorp_hiddenN(getTranslatedText(R.string.resume_hidden));
            }
        });
        // 設置任職期間與工作地點
        setDate();

        try {
            // 設置薪資資訊
            salaryType = mWorkDetailInfo.getCorp_salary_type();
            // A zero amount leaves the field empty. Type 1 shows the amount with its guaranteed
            // months. Type 8 goes through setSalaryString as well. Other types show the
            // description, the amount and the currency word, e.g. "<type>1500 <dollars>".
            if (mWorkDetailInfo.getCorp_salary() == 0) {
                binding.inputSalarypay.setText("");
            } else {
                if (salaryType == 1) {// 月薪
                    setSalaryString(mWorkDetailInfo.getCorp_salary_months());
                } else if (salaryType == 8) {// 年薪+紅利/股息
                    setSalaryString(mWorkDetailInfo.getCorp_salary_bonus());
                } else {
                    binding.inputSalarypay.setText(String.format(Locale.getDefault(), "%s%d %s",
                            getTranslatedSalaryTypeText(mWorkDetailInfo.getCorp_salary_type()),
                            mWorkDetailInfo.getCorp_salary(),
                            getTranslatedText(R.string.resume_dollars)));
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        //公司規模
        String corpScaleN = getTranslatedText(mWorkDetailInfo.getCorp_scaleN());
        binding.inputCompanyscale.setText(corpScaleN);
        //管理人數
        String corpStaffN = getTranslatedText(mWorkDetailInfo.getCorp_staffN());
        binding.inputManagerpeople.setText(corpStaffN);
        //工作內容說明
        binding.titleJobdes.getEditText().setText(mWorkDetailInfo.getCorp_descript());
        //description Textchange
        binding.titleJobdes.getEditText().addTextChangedListener(mTextWatcher);
        // Sets the counter for the loaded description, since the watcher only updates it while the
        // description has focus.
        binding.contextCount.setText(binding.titleJobdes.getEditText().getText().toString().length() + "");
    }

    private void saveEdittextData() {
        //公司名稱
        if (!binding.titleCompanyname.getEditText().getText().toString().isEmpty())
            mWorkDetailInfo.setCorp_organ(binding.titleCompanyname.getEditText().getText().toString());
        //職務名稱
        mWorkDetailInfo.setCorp_position(binding.jobNameView.getEditText().getText().toString());
        //工作內容說明
        mWorkDetailInfo.setCorp_descript(binding.titleJobdes.getEditText().getText().toString());
    }

    private void saveDutyData() {
        // Joins the adapter's three lists with commas, row by row over dutyListN's size. For
        // example, rows (2001, A, 12) and (2002, B, 6) give "2001,2002", "A,B" and "12,6".
        StringBuilder corpDuty = new StringBuilder();
        StringBuilder corpDutyN = new StringBuilder();
        StringBuilder corpManth = new StringBuilder();
        for (int i = 0; i < positionTypeAdapter.getDutyListN().size(); i++) {
            if (i > 0) {
                corpDuty.append(",");
                corpDutyN.append(",");
                corpManth.append(",");
            }
            corpDuty.append(positionTypeAdapter.getDutyList().get(i));
            corpDutyN.append(positionTypeAdapter.getDutyListN().get(i));
            corpManth.append(positionTypeAdapter.getMonthList().get(i));
        }
        mWorkDetailInfo.setCorp_duty(corpDuty.toString());
        mWorkDetailInfo.setCorp_dutyN(corpDutyN.toString());
        mWorkDetailInfo.setCorp_month(corpManth.toString());
    }

    private void setDate() {
        // "1911/01/01" marks an empty date. It is still parsed, but compared as a string so that
        // the field shows "".
        String startDate = "1911/01/01";
        if (mWorkDetailInfo.getCorp_sdate() != null && !mWorkDetailInfo.getCorp_sdate().isEmpty()) {
            startDate = mWorkDetailInfo.getCorp_sdate();
        }
        String endDate = "1911/01/01";
        if (mWorkDetailInfo.getCorp_edate() != null && !mWorkDetailInfo.getCorp_edate().isEmpty()) {
            endDate = mWorkDetailInfo.getCorp_edate();
        }
        //開始月份
        Calendar startCalendar = getCalendar(startDate, dateFormat);
        binding.inputJobstartdate.setText(startDate.equals("1911/01/01") ? "" : getCalendarString(startCalendar, displayDateFormat));

        //結束日期
        Calendar endCalendar = getCalendar(endDate, dateFormat);
        // A current job shows the working-there text in place of any end date.
        if (mWorkDetailInfo.getCorp_onjob() == 1) {
            binding.inputJobenddate.setText(getTranslatedText(R.string.resume_workingInThere));
        } else {
            binding.inputJobenddate.setText(endDate.equals("1911/01/01") ? "" : getCalendarString(endCalendar, displayDateFormat));
        }
        //地點
        String address = ResumeHelper.getTranslatedCityName(getBaseActivity(), mWorkDetailInfo.getCorp_city());
        binding.workplaceView.getEditText().setText(address);
    }

    /**
     * bottom Dialog DatePicker
     */
    private void setDateBottomSheet(CustomDatePicker datePicker, View.OnClickListener listener) {
        // Creates a new sheet every time and keeps it in datesBottomSheet, so addEndDatePicker can
        // add the end page to it.
        datesBottomSheet = new CustomBottomSheet(getBaseActivity(), 8,
                getTranslatedText(R.string.resume_startTime),
                listener, datePicker, true);
        datesBottomSheet.getCheckButton().setSelected(true);
        datesBottomSheet.getRightTextView().setVisibility(View.INVISIBLE);
        // When the job is not current and a start date exists, the confirm is fired at once. The
        // preselected start date goes into the scratch copy, and the sheet opens on the end-date
        // page.
        if (mWorkDetailInfo.getCorp_onjob() == 0 && !mWorkDetailInfo.getCorp_sdate().isEmpty()) {
            datesBottomSheet.getCheckButton().callOnClick();
        }
        datesBottomSheet.show();
    }

    private CustomDatePicker setDatePicker(DateData dateData) {
        CustomDatePicker datePicker = new CustomDatePicker(getBaseActivity());
        //隱藏日的欄位
        View dayPicker = datePicker.findViewById(getContext().getResources().getIdentifier("android:id/day",
                null, null));
        if (dayPicker != null) {
            dayPicker.setVisibility(View.GONE);
        }
        datePicker.setDefultDate(dateData);
        return datePicker;
    }

    /**
     * 設置薪水文字
     */
    @SuppressLint("SetTextI18n")
    private void setSalaryString(int months) {
        // The description comes from the record's type, and salaryType is also synced to that type
        // here.
        String desString = getTranslatedSalaryTypeText(mWorkDetailInfo.getCorp_salary_type());
        salaryType = mWorkDetailInfo.getCorp_salary_type();
        int salaryBonus = mWorkDetailInfo.getCorp_salary_bonus();//獎金
        if (salaryType == 1 || salaryType == 8) {
            StringBuilder sb = new StringBuilder();

            if (salaryType == 1) {
                // Type 1 shows the amount formatted by Utils.formatTosepara. The guaranteed months
                // are appended only above 12, e.g. 14 appends the guaranteed-annual text with 14
                // and the month label, while 12 appends nothing.
                sb.append(desString)
                        .append(Utils.formatTosepara(mWorkDetailInfo.getCorp_salary()))
                        .append(" ").append(getTranslatedText(R.string.resume_dollars));
                if (months > 12) {
                    sb.append(getTranslatedText(R.string.resume_guaranteedAnnualSalary)).append(months).append(getTranslatedText(R.string.resume_month));
                }
            } else {
                // Type 8 shows a second line for a non-zero bonus, otherwise only the amount line.
                if (salaryBonus != 0) {
                    sb.append(desString)
                            .append(Utils.formatTosepara(mWorkDetailInfo.getCorp_salary()))
                            .append(" ").append(getTranslatedText(R.string.resume_dollars)).append("\n");
                    sb.append(getTranslatedText(R.string.resume_bonusOrDividendAmount)).append(Utils.formatTosepara(salaryBonus)).append(" ").append(getTranslatedText(R.string.resume_dollars));
                } else {
                    sb.append(desString)
                            .append(Utils.formatTosepara(mWorkDetailInfo.getCorp_salary()))
                            .append(" ").append(getTranslatedText(R.string.resume_dollars));
                }
            }
            binding.inputSalarypay.setText(sb.toString());
        } else if (mWorkDetailInfo.getCorp_salary() != 0) {
            binding.inputSalarypay.setText(desString + mWorkDetailInfo.getCorp_salary() + " " +
                    getTranslatedText(R.string.resume_dollars));
        }
    }

    /**
     * 設置薪水
     */
    private void setSalary(boolean isEntry) {
        // Copies salary type and amount from the scratch copy to the working copy. true also
        // copies the guaranteed months (monthly flow), false also copies the bonus (bonus flow).
        // Both paths redraw the salary text.
        mWorkDetailInfo.setCorp_salary_type(deWorkDetailInfo.getCorp_salary_type());
        mWorkDetailInfo.setCorp_salary(deWorkDetailInfo.getCorp_salary());
        if (isEntry) {
            mWorkDetailInfo.setCorp_salary_months(deWorkDetailInfo.getCorp_salary_months());
            setSalaryString(mWorkDetailInfo.getCorp_salary_months());
        } else {
            mWorkDetailInfo.setCorp_salary(deWorkDetailInfo.getCorp_salary());
            mWorkDetailInfo.setCorp_salary_bonus(deWorkDetailInfo.getCorp_salary_bonus());
            setSalaryString(mWorkDetailInfo.getCorp_salary_months());
        }
    }

    /**
     * 設置薪資金額彈窗
     */
    private void setSalaryBottomSheet(int type, String typeDes) {
        // Adds the amount page for the chosen type onto the open salary sheet. The monthly title
        // is used only for type 1. The scroll layout is built with 9 for type 8 and with the type
        // number otherwise.
        BottomSheetSalaryLayoutNew salaryScroll;
        customBottomSheet.setRightTextViewConfirm();
        customBottomSheet.getRightTextView().setVisibility(View.VISIBLE);
        customBottomSheet.setWrapHeight();
        String title = type == 1 ? getTranslatedText(R.string.resume_monthlySalary) : getTranslatedText(R.string.resume_salary);
        final int scrollType = type == 8 ? 9 : type;
        salaryScroll = new BottomSheetSalaryLayoutNew(getBaseActivity(), scrollType);
        salaryScroll.setSalaryHint(getTranslatedText(R.string.g_pleaseSelect));

        customBottomSheet.addView(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String salary = salaryScroll.getSalary();
                // Confirm needs a non-empty, non-zero amount. Type 8 then adds the bonus page and
                // type 1 the guaranteed-months page. Other types either absorb a pending isReOpen
                // or copy the values and ask for confirmation.
                if (salary != null && !salary.isEmpty() && Integer.valueOf(salary) != 0) {
                    deWorkDetailInfo.setCorp_salary(Integer.valueOf(salary));
                    if (type == 8) {//年薪+紅利/股息
                        setSalaryBonus();
                    } else if (type == 1) {//月薪 保証月薪
                        setSalaryMonth();
                    } else {
                        if (salaryType != mWorkDetailInfo.getCorp_salary_type())
                            isReOpen = false;
                        if (isReOpen) {
                            isReOpen = false;
                        } else {
                            setSalary(true);
                            saveSalary();
                        }
                    }
                } else {//未輸入有效金額
                    // Without a valid amount, a dialog asks for one. Types below 32 get a message
                    // naming the type description; others get the numeric-salary message.
                    if (type < 32) {
                        showCustomDialog("", getTranslatedText(R.string.resume_fillDesiredCompensation, typeDes), null);
                    } else {
                        showCustomDialog("", getTranslatedText(R.string.resume_fillNumericSalary), null);
                    }
                }
            }
        }, typeDes, salaryScroll, false);

        if (type == 8) {//年薪+紅利/股息
            salaryScroll.setSalaryHint(getTranslatedText(R.string.resume_monthlySalaryTimes12));
        }
        // Prefills the amount only when the record already has a positive amount of this same
        // type. On the sheet's first opening, the confirm is then fired in code.
        if (mWorkDetailInfo.getCorp_salary() > 0 && type == mWorkDetailInfo.getCorp_salary_type()) {
            salaryScroll.setSalaryText(mWorkDetailInfo.getCorp_salary());
            salaryScroll.setSalary(mWorkDetailInfo.getCorp_salary());
            if (customBottomSheet.getIsFirst())
                customBottomSheet.getRightTextView().callOnClick();
        }
    }

    private void setSalaryBonus() {
        // Third page for type 8. An empty field stores bonus 0; a null value leaves the scratch
        // bonus as it was. Either way the values are copied and the confirmation dialog opens. The
        // amount just entered is shown as the page's extra text.
        String title = getTranslatedText(R.string.resume_additionalBonus);
        BottomSheetSalaryLayoutNew salaryScroll = new BottomSheetSalaryLayoutNew(getBaseActivity(), 8);
        salaryScroll.setSalaryHint(getTranslatedText(R.string.resume_additionalBonus));
        customBottomSheet.setWrapHeight();
        customBottomSheet.addView(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String salary = salaryScroll.getSalary();
                if (salary != null) {
                    if (salary.isEmpty()) {
                        deWorkDetailInfo.setCorp_salary_bonus(0);
                    } else {
                        deWorkDetailInfo.setCorp_salary_bonus(Integer.valueOf(salary));
                    }
                }
                setSalary(false);
                saveSalary();
            }
        }, deWorkDetailInfo.getCorp_salary() + "", salaryScroll, false);
        // Prefills only a positive stored bonus.
        if (mWorkDetailInfo.getCorp_salary_bonus() > 0) {
            salaryScroll.setSalaryText(mWorkDetailInfo.getCorp_salary_bonus());
            salaryScroll.setSalary(mWorkDetailInfo.getCorp_salary_bonus());
        }
    }

    private void setSalaryMonth() {
        customBottomSheet.reSetHeight();
        String title = getTranslatedText(R.string.resume_guaranteedMonthlySalary);
        RecyclerView recyclerView = new RecyclerView(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        ArrayList<BaseMenuType> arrayList = new ArrayList<>();
        // Offers 12 to 24 guaranteed months, 13 options. The record's current months are
        // preselected; 0 matches no option.
        for (int i = 12; i < 25; i++) {
            arrayList.add(BaseMenuTypeKt.newBaseMenuType(i, String.valueOf(i)));
        }
        ArrayList<BaseMenuType> chooseList = new ArrayList<>();
        chooseList.add(BaseMenuTypeKt.newBaseMenuType(mWorkDetailInfo.getCorp_salary_months(),
                String.valueOf(mWorkDetailInfo.getCorp_salary_months())));
        BottomSheetCheckBoxAdapter petAdapter = new BottomSheetCheckBoxAdapter(getBaseActivity(), arrayList, chooseList, true, null);
        recyclerView.setAdapter(petAdapter);
        customBottomSheet.addView(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<BaseMenuType> des = petAdapter.getDes();
                // Requires a checked option whose text is not "0". The months are then stored in
                // the scratch copy, copied with setSalary(true), and the confirmation dialog
                // opens.
                if (!CollectionUtils.isEmpty(des) && !des.get(0).getDes().equals("0")) {
                    deWorkDetailInfo.setCorp_salary_months(Integer.valueOf(des.get(0).getDes()));
                    setSalary(true);
                    saveSalary();
                }
            }
        }, deWorkDetailInfo.getCorp_salary() + "", recyclerView, false);
    }

    private void saveSalary() {
        // setSalary has already written the working copy before this dialog shows. The no-argument
        // dataCallBack records the new type in salaryType and closes the whole salary sheet.
        showCustomTwoDialog(getTranslatedText(R.string.g_remind),
                getTranslatedText(R.string.resume_confirmSubmitSalaryInNTD), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String str) {
                    }

                    @Override
                    public void dataCallBack() {
                        salaryType = mWorkDetailInfo.getCorp_salary_type();
                        customBottomSheet.dismiss();
                    }
                });
    }

    /**
     * 工作類別彈窗
     */
    private void showJobTypeBottomSheet(ArrayList<BaseMenuType> selectBaseTypes) {
        // Confirm writes the chosen role into the record and shows its name. If it differs from
        // the role in the scratch copy, the record's duty number and name strings are cleared. The
        // salary is then recopied from the scratch copy with setSalary(false). The sheet closes
        // even when nothing is checked.
        setCustomBottomSheet(mJobTypes, selectBaseTypes, true, 1);//basemenuType工作類別
        CustomBottomSheet bottomSheet = getCustomBottomSheet();
        bottomSheet.setBottomSheetTitle(getTranslatedText(R.string.g_jobCategoryType));
        bottomSheet.getCheckButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CollectionUtils.isEmpty(bottomSheetCheckBoxAdapter.getDes())) {
                    mCurrentJobType = bottomSheetCheckBoxAdapter.getDes().get(0);
                    mWorkDetailInfo.setCorp_role(mCurrentJobType.getNo());
                    mWorkDetailInfo.setCorp_roleN(mCurrentJobType.getDes());

                    if (deWorkDetailInfo.getCorp_role() != mWorkDetailInfo.getCorp_role()) {
                        mWorkDetailInfo.setCorp_duty("");
                        mWorkDetailInfo.setCorp_dutyN("");
                    }
                    binding.jobTypeView.getEditText().setText(mWorkDetailInfo.getCorp_roleN());
                    //以原始資料重設薪資
                    setSalary(false);
                }
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    private void translatedTextOnView() {
        // Sets the labels, hints and error texts that initView and initData do not set. It runs
        // before initView.
        binding.tvNeedwrite.setText(getTranslatedText(R.string.resume_requiredItems));
        binding.tvDisplayCompanyName.setText(getTranslatedText(R.string.resume_showCompanyName));
        binding.titleJobstartdate.setText(getTranslatedText(R.string.resume_startTime));
        binding.inputJobstartdate.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.workingPeriodStartErrorText.setText(getTranslatedText(R.string.resume_selectStartTime));
        binding.titleJobenddate.setText(getTranslatedText(R.string.resume_endTime));
        binding.inputJobenddate.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.workingPeriodEndErrorText.setText(getTranslatedText(R.string.resume_selectEndTime));
        binding.tvInworking.setText(getTranslatedText(R.string.resume_stillWorking));
        binding.tvChosewrite.setText(getTranslatedText(R.string.resume_optionalItems));
        binding.titleSalarypay.setText(getTranslatedText(R.string.g_salaryWish));
        binding.inputSalarypay.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.hideSalaryText.setText(getTranslatedText(R.string.resume_showSalary));
        binding.titleCompanyscale.setText(getTranslatedText(R.string.resume_companyScale));
        binding.inputCompanyscale.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.titleManagerpeople.setText(getTranslatedText(R.string.g_managerNumber));
        binding.inputManagerpeople.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.bottomLayout.saveButton.setText(getTranslatedText(R.string.resume_save));
        binding.previousJobCategoryTitle.setText(getTranslatedText(R.string.resume_previousJobCategory));
    }

    private boolean checkTimeStatus(boolean start, boolean end, View startLayout,
                                    View endLayout, TextView startText, TextView endText,
                                    TextView startEdit, TextView endEdit,
                                    View startLine, View endLine) {

        // If either date is missing, both rows are painted red and only the matching error text is
        // shown. For example, with the start date set but no end date, only the end error appears.
        // The method returns false in that case.
        if (start || end) {
            if (startLayout != null) {
                startLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }
            if (endLayout != null) {
                endLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }
            if (startText != null) {
                startText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }
            if (endText != null) {
                endText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }
            if (startEdit != null) {
                startEdit.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }
            if (endEdit != null) {
                endEdit.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            }
            if (startLine != null) {
                startLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }
            if (endLine != null) {
                endLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            }
            if (start) {
                binding.workingPeriodStartErrorText.setVisibility(View.VISIBLE);
            } else {
                binding.workingPeriodStartErrorText.setVisibility(View.GONE);
            }

            if (end) {
                binding.workingPeriodEndErrorText.setVisibility(View.VISIBLE);
            } else {
                binding.workingPeriodEndErrorText.setVisibility(View.GONE);
            }

            return false;
        } else {
            // Both dates present: resets the colours, hides both error texts and returns true.
            // Null views are skipped in both branches.
            if (startLayout != null) {
                startLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }
            if (endLayout != null) {
                endLayout.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }
            if (startText != null) {
                startText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray));
            }
            if (endText != null) {
                endText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray));
            }
            if (startEdit != null) {
                startEdit.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }
            if (endEdit != null) {
                endEdit.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            }
            if (startLine != null) {
                startLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.line));
            }
            if (endLine != null) {
                endLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.line));
            }
            binding.workingPeriodStartErrorText.setVisibility(View.GONE);
            binding.workingPeriodEndErrorText.setVisibility(View.GONE);

            return true;
        }
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }
}
