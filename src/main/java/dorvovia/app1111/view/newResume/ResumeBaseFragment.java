/*
 * Base fragment for resume-editing screens. Each time the view is created it reloads the option
 * lists from ChangeType and reads the current resume from DataManager. Its helpers turn selections
 * into comma-joined strings, build date pickers with a range set by the date kind, and build HTML
 * salary text and start-date text for display. mGotoWorkDayTypes is built in a fixed order by
 * getGotoWorkDayTypes, and canWorkDay reads it by position, so the two must change together. The
 * link and file collection lists are static, so every instance shares them.
 */
package dorvovia.app1111.view.newResume;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack;
import com.lorderel.CustomLib.view.MultiPicker.DateData;
import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.FileAttachmentData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.api.data.JobData.LinkAttachmentItem;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseMenuTypeKt;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.WorkDetailInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.ChangeType;
import dorvovia.app1111.InterViewCallback.SearchCallback;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.extension.ListExtensionKt;
import dorvovia.app1111.view.CustomView.CustomDatePicker;
import dorvovia.app1111.view.Search.SearchBaseFragment;
import dorvovia.app1111.view.Search.SearchJobPositionFragment;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public  class ResumeBaseFragment extends SearchBaseFragment {

    /**
     * Static, so one value is shared by every instance of this fragment and its subclasses.
     */
    public static boolean isNewMember;

    public ArrayList<BaseMenuType> mArrWorkType;

    /**
     * Joins each option's nameA with commas. When isB is set, nameB goes in front of nameA unless
     * digits 4 and 5 of the option number are "00". For example, 200310 gives "10", so nameB+nameA
     * is added, while 200300 adds nameA alone. A number shorter than six digits throws inside the
     * loop, and the catch returns the text built up to that point.
     */
    public String getArraysText(ArrayList<BaseOptionType> data, boolean isB) {
        String str = "";
        try {
            for (int i = 0; i < data.size(); i++) {
                if (isB){
                    // substring(4, 6) takes the fifth and sixth characters of the decimal number.
                    if (!String.valueOf(data.get(i).getNo()).substring(4, 6).equals("00"))
                        str += data.get(i).getNameB();
                }
                str += data.get(i).getNameA();
                if (i != data.size() - 1)
                    str += ",";
            }
        }catch (Exception e){
            e.getStackTrace();
        }
        return str;
    }

    /**
     * Splits the duty string on commas and returns true when any entry is a multiple of 100. For
     * example, "1001,2000" gives true because 2000 % 100 == 0. A token that is not a number
     * throws, and the method returns whatever was found before it.
     */
    boolean hasPositionB(JobConditionsData jobCondition) {
        boolean hasDutyB = false;
        try {
            String[] inputArray = jobCondition.getDuty().split(",");
            for (String inputStr : inputArray) {
                int DutyNo = Integer.valueOf(inputStr);
                if (DutyNo % 100 == 0)
                    hasDutyB = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return hasDutyB;
    }

    /**
     * Sets each view that is not null to either the error colors or the normal colors, and shows
     * or hides the error text. needError is returned unchanged, so a caller can apply the style
     * and test the result in one expression.
     */
    protected boolean changeViewStatus(boolean needError, View bgView, TextView textView, TextView underLineView,View underLine, TextView errorTextView) {
        if (!needError) {
            if (bgView!=null)
                bgView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            if (textView!=null)
                textView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.normal_text_color));
            if (underLineView!=null)
                underLineView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            if (underLine!=null)
                underLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.line));
            if (errorTextView!=null)
                errorTextView.setVisibility(View.GONE);
        } else {
            if (bgView!=null)
                bgView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            if (textView!=null)
                textView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            if (underLineView!=null)
                underLineView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needbackgrounderror));
            if (underLine!=null)
                underLine.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.needtexterror));
            if (errorTextView!=null)
                errorTextView.setVisibility(View.VISIBLE);
        }
        return needError;
    }

    /**
     * Joins the strings with commas and no trailing separator; an empty list gives "".
     */
    public String getStrings(ArrayList<String> data) {
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            str += data.get(i);
            if (i < data.size() - 1)
                str += ",";
        }
        return str;
    }

    /**
     * Comma-joined option numbers, such as "3,7,12" for three items; an empty list gives "".
     */
    public String getDataNos(ArrayList<BaseMenuType> data) {
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            str += data.get(i).getNo();
            if (i < data.size() - 1)
                str += ",";
        }
        return str;
    }

    /**
     * Comma-joined descriptions, in the same order and with the same separators as getDataNos, so
     * the two strings line up entry by entry.
     */
    public String getDataDes(ArrayList<BaseMenuType> data) {
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            str += data.get(i).getDes();
            if (i < data.size() - 1)
                str += ",";
        }
        return str;
    }

    public String getRemoveKeyDes(String input, String key) {
        return input.replace(key, "");
    }

    protected Calendar getCalendar(String calendar, SimpleDateFormat simpleDateFormat) {
        return Utils.getUtils(getBaseActivity()).getCalendar(calendar, simpleDateFormat);
    }

    protected String getCalendarString(Calendar calendar, SimpleDateFormat simpleDateFormat) {
        return Utils.getUtils(getBaseActivity()).getCalendarString(calendar, simpleDateFormat);
    }

    /**
     * Treats null, empty and "0" as no value and returns "" for them; any other input is returned
     * as it is.
     */
    String getChangeCommaText(String input) {
        if (input != null && !input.isEmpty() && !input.equals("0"))
            return input;
        else
            return "";
    }

    String removeN(String input) {
        return input.replaceAll("\n", "");
    }

    /**
     * Cuts a date string down to year and month. DateFormat.parse only needs to match the start of
     * the text, so "2020/05/17" parses as "2020/05" and is formatted back as that. Text that
     * cannot be parsed gives "".
     */
    public String removeDay(String input) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM");

        Date date = null;
        String changeDay = "";
        try {
            date = simpleDateFormat.parse(input);
            if (date != null)
                changeDay = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changeDay;
    }

    /**
     * Option lists filled by setupData; subclasses read them to build pickers and to match stored
     * numbers back to labels.
     */
    public ArrayList<BaseMenuType> mCarTypes;
    public ArrayList<BaseMenuType> mCarlicenseTypes ;

    public ArrayList<BaseOptionType> mLicenseTypes ;
    public ArrayList<BaseMenuType> mVacationTypes ;
    public ArrayList<BaseOptionType> mTradesTypes ;
    public ArrayList<BaseMenuType> mWorkTimeTypes;
    public ArrayList<BaseOptionType> mCompSkillTypes;
    public ArrayList<BaseOptionType> mWorkAbilityTypes;
    public ArrayList<BaseMenuType> mMarryTypes;
    public ArrayList<BaseMenuType> aborigineTypes;
    public ArrayList<BaseMenuType> disabledTypes;
    public ArrayList<BaseMenuType> toolsTypes;
    private ArrayList<BaseMenuType> charactertpes;
    public ArrayList<BaseOptionType> mDutyTypes;
    public ArrayList<BaseOptionType> mCityTypes;
    public ArrayList<BaseMenuType> mJobTypes;
    public ArrayList<BaseMenuType> mInternShipTypes;
    public ArrayList<BaseMenuType> mMilitaryTypes;
    public ArrayList<BaseMenuType> mSalaryTypes ;
    public ArrayList<BaseMenuType> mGotoWorkDayTypes;
    public ArrayList<BaseMenuType> mExperienceYearTypes;
    public ArrayList<BaseMenuType> mLangTypes;
    public ArrayList<BaseMenuType> mLanglevelTypes;
    public ArrayList<BaseMenuType> mDialectTypes;
    public ArrayList<BaseMenuType> mDialectlevelTypes;
    public ArrayList<BaseMenuType> mKeymethodTypes;
    public ArrayList<BaseMenuType> mKeySpeedChtTypes;
    public ArrayList<BaseMenuType> mKeySpeedEngTypes;

    /**
     * Current resume read from DataManager in onCreateView; it stays null when none is stored.
     */
    private ResumeData resumeData;

    /**
     * Guid of the loaded resume; it is null until onCreateView finds resume data.
     */
    public String resumeGuid;

    private EditText splitText;

    /**
     * Fills every option list from ChangeType. Some lists pass through menuTranslate and others
     * are used untranslated. Because onCreateView runs this, the lists are rebuilt each time the
     * view is created.
     */
    private void setupData() {
        mInternShipTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(30);

        //工作型態
        mJobTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(9));

        // The list number is passed to ChangeType just as the other menu lookups are.
        mArrWorkType = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(33));

        //上班時段，日班、夜班、假日班、週休一日……
        mWorkTimeTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(11));

        //休假制度，每月例假2日、可排週休2日……
        mVacationTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(12));

        //工作職務
        mDutyTypes = ChangeType.getInstance(getBaseActivity()).getDutyList(1);

        //產業類別
        mTradesTypes = ChangeType.getInstance(getBaseActivity()).getTradeList();

        //縣市
        mCityTypes = ChangeType.getInstance(getBaseActivity()).getCityList();

        //電腦專長
        mCompSkillTypes = ChangeType.getInstance(getBaseActivity()).getComputerSkillList();

        //才能專長
        mWorkAbilityTypes = ChangeType.getInstance(getBaseActivity()).getWorkAbilityList();

        //證照名稱
        mLicenseTypes = ChangeType.getInstance(getBaseActivity()).getCertifyList();

        //婚姓狀態
        mMarryTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(0);

        //身心障礙類別
        disabledTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(4);
        //身體狀況
        toolsTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(5);

        //特殊身分註記
        charactertpes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(3));

        //原住民身分
        aborigineTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(6);

        //汽機車類別
        mCarTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(8));

        //汽機車駕照
        mCarlicenseTypes =ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(7));

        //月薪資
        mSalaryTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(10));

        //可到職日
        mGotoWorkDayTypes = getGotoWorkDayTypes(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(29));

        //工作經驗
        mExperienceYearTypes = ListExtensionKt.menuTranslate(ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(18));

        //外語語言
        mLangTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(22);
        //外語等級
        mLanglevelTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(23);
        //方言語言
        mDialectTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(24);
        //方言等級
        mDialectlevelTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(25);
        //鍵盤打字-輸入法
        mKeymethodTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(28);
        //鍵盤打字-中文速度
        mKeySpeedChtTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(26);
        //鍵盤打字-英文速度
        mKeySpeedEngTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(27);
        //兵役狀況
        mMilitaryTypes = ChangeType.getInstance(getBaseActivity()).getResumeMenuTypeList(1);
    }

    /**
     * Linear search that returns the first entry whose number equals no, or null when none
     * matches.
     */
    protected BaseMenuType checkBaseResumeType(int no, List<BaseMenuType> arrayList) {
        for (BaseMenuType baseMenuType : arrayList) {
            if (baseMenuType.getNo() == no)
                return baseMenuType;
        }
        return null;
    }

    /**
     * Changes the list it is given. Each description gets the "after getting an offer" prefix, an
     * "any time" entry with number 0 goes in at position 0, and a "specified date" entry with
     * number 1 goes at the end. canWorkDay depends on this order: position 0 is "any time",
     * positions 1 to 6 are the ranged entries, and the last entry is the specified date.
     */
    private ArrayList<BaseMenuType> getGotoWorkDayTypes(ArrayList<BaseMenuType> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setDes(getTranslatedText(R.string.resume_afterGetOffer) + getTranslatedText(dataList.get(i).getDes()));
        }

        dataList.add(0, BaseMenuTypeKt.newBaseMenuType(0, getTranslatedText(R.string.resume_getPayAnyTime)));

        dataList.add(BaseMenuTypeKt.newBaseMenuType(1, getTranslatedText(R.string.resume_specifiedDate)));
        return dataList;
    }

    /**
     * Returns true as soon as any detail entry has education 4 and educationUp 0. A null
     * educationData, or no such entry, gives false.
     */
    public boolean checkInternship(EducationData educationData) {
        if (educationData != null) {
            for (int i = 0; i < educationData.getDetailEducation().size(); i++) {
                if (educationData.getDetailEducation().get(i).getEducation() == 4 && educationData.getDetailEducation().get(i).getEducationUp() == 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Selectors for getDatePicker; each one sets the allowed range and the default date.
     */
    public static final int DATE_BIRTHDAY = 0;
    public static final int DATE_MILITARY = 1;
    public static final int DATE_CANWORKDAY = 2;
    public static final int DATE_VETERAN = 3;

    /**
     * Builds a picker whose start, end and selected dates are strings in yyyy/MM/dd form. When
     * getdate is null or empty, today is selected, or 2000/1/1 for birthdays. A value of tpye that
     * matches no selector falls through to the military range. If any string fails to parse, the
     * remaining dates are left unset on DateData.
     */
    public CustomDatePicker getDatePicker(String getdate, int tpye) {
        if (getdate == null)
            getdate = "";
        DateData dateData = new DateData();
        Calendar curCal = Calendar.getInstance();
        int year = curCal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month used in the
        // strings.
        int month = curCal.get(Calendar.MONTH) + 1;
        int day = curCal.get(Calendar.DAY_OF_MONTH);
        String defaultDate = (!getdate.isEmpty() ? getdate : (year + "/" + month + "/" + day));
        String defaultStartDate;
        String defaultEndDate;
        switch (tpye) {
            //生日.
            case DATE_BIRTHDAY:
                // Birthdays may go back to January 1 a hundred years before the current year and
                // up to today.
                defaultStartDate = (year - 100 + "/01/01");
                defaultEndDate = (year + "/" + month + "/" + day);
                if (getdate.isEmpty())
                    defaultDate = "2000/1/1";
                break;
            //兵役.
            default:
            case DATE_MILITARY:
                // Military dates may go back to January 1 sixty-five years ago and up to today.
                defaultStartDate = (year - 65 + "/1/1");
                defaultEndDate = (year + "/" + month + "/" + day);
                break;
            //最快可上班日.
            case DATE_CANWORKDAY:
                // The earliest start date may be any day from today to December 31 three years
                // ahead.
                defaultStartDate = (year + "/" + month + "/" + day);
                defaultEndDate = ((year + 3) + "/12/31");
                break;
            //退伍時間
            case DATE_VETERAN:
                // Starts today. For example, when today is in December the end date is January 31
                // of the next year.
                defaultStartDate = (year + "/" + month + "/" + day);
                // The end bound is the last day of the next month, which may fall in the next
                // year.
                Calendar endCal = (Calendar) curCal.clone();
                // Day 1 is set before adding a month so that a date such as the 31st does not roll
                // past the next month; getActualMaximum then gives that month's last day.
                endCal.set(Calendar.DAY_OF_MONTH, 1);
                endCal.add(Calendar.MONTH, 1);
                defaultEndDate = (endCal.get(Calendar.YEAR) + "/" + (endCal.get(Calendar.MONTH) + 1) + "/" + endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date startDate = format.parse(defaultStartDate);
            Date endDate = format.parse(defaultEndDate);
            Date selectDate = format.parse(defaultDate);

            dateData.setSelectDate(selectDate);
            dateData.setStartDate(dateToLong(startDate));
            dateData.setEndDate(dateToLong(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CustomDatePicker customDatePicker = new CustomDatePicker(getBaseActivity());
        // Hides the year column for this date kind only.
        if (tpye == DATE_VETERAN)
            customDatePicker.setHideYear();

        customDatePicker.setDefultDate(dateData);
        customDatePicker.setDefultTime(dateData);
        return customDatePicker;
    }

    /**
     * Milliseconds since the epoch, the unit DateData uses for its start and end bounds.
     */
    protected long dateToLong(Date d) {
        return d.getTime();
    }

    /**
     * Static lists shared by every instance, so attachments collected on one screen are still
     * there on the next; getCollectionTotalCount adds the two sizes.
     */
    protected static List<LinkAttachmentItem> mCollectionsLinkList = new ArrayList<>();
    protected static ArrayList<FileAttachmentData> mCollectionsFileList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the stored user data when there is any, so userData stays null when none exists.
        if (getUserData() != null)
            userData = getUserData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Paints the window white before this screen's view is built.
        getBaseActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.white));

        // Option lists are filled before the resume is loaded and before the parent view is
        // created.
        setupData();

        // resumeGuid is only set when DataManager holds resume data.
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_DATA) != null) {
            resumeData =((ResumeData) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_DATA));
            resumeGuid =  resumeData.getResumeGuid();
        }

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * True until the first onResume; subclasses can read it to tell that the screen is still being
     * set up.
     */
    public boolean isSetting = true;


    /**
     * Builds a new bottom sheet around setView, stores it in the inherited customBottomSheet
     * field, and shows it. The content fills the sheet, the check button is selected and runs
     * onClickListener, and the right-hand text is hidden but still takes up its space.
     */
    protected void setBottomSheet(View setView, View.OnClickListener onClickListener, String title) {
        customBottomSheet = new CustomBottomSheet(getContext(), 0, setView);

        FrameLayout.LayoutParams setParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setParams.gravity = Gravity.CENTER;
        customBottomSheet.getAddViewLayout().setLayoutParams(setParams);
        customBottomSheet.getCheckButton().setOnClickListener(onClickListener);
        customBottomSheet.getCheckButton().setSelected(true);
        customBottomSheet.getRightTextView().setVisibility(View.INVISIBLE);
        customBottomSheet.setBottomSheetTitle(title);
        customBottomSheet.show();
    }

    /**
     * Builds HTML text for an expected salary, with the amount wrapped in a colored font tag. When
     * corp_salary is not zero, type 1 adds a guaranteed-months line only when the months exceed 12
     * (14 shows it, 12 does not). Type 8 with a bonus uses setSalaryYear. Every other case,
     * including type 8 with no bonus, uses the plain amount line. When corp_salary is zero, the
     * year salary is copied into the passed object, and text is produced only for type 8 with a
     * bonus; otherwise the result is "".
     */
    public String reViewExpSalary(WorkDetailInfo workDetail) {
        String wageStr = "";
        try {
            if (workDetail.getCorp_salary() != 0) {
                if (workDetail.getCorp_salary_type() == 1) {
                    wageStr = checkTypeString(workDetail.getCorp_salary_type()) + " <font color=\"#58C1C0\">" + Utils.formatTosepara(workDetail.getCorp_salary()) + "</font> " + getTranslatedText(R.string.resume_dollars) + "";
                    wageStr += hideText(workDetail);
                    if (workDetail.getCorp_salary_months() != 0)
                        if (workDetail.getCorp_salary_months() > 12)
                            wageStr += "\n" + getTranslatedText(R.string.resume_guaranteedAnnualSalary) + workDetail.getCorp_salary_months() + getTranslatedText(R.string.resume_month);
                } else if (workDetail.getCorp_salary_type() == 8 && workDetail.getCorp_salary_bonus() != 0) {
                    wageStr += setSalaryYear(workDetail);
                } else {
                    wageStr = checkTypeString(workDetail.getCorp_salary_type()) + " <font color=\"#58C1C0\">" + Utils.formatTosepara(workDetail.getCorp_salary()) + "</font> " + getTranslatedText(R.string.resume_dollars);
                    wageStr += hideText(workDetail);
                }
            } else {
                if (workDetail.getCorp_salary_year() != 0) {
                    // Writes into the caller's WorkDetailInfo so that setSalaryYear, which reads
                    // corp_salary, formats the year amount.
                    workDetail.setCorp_salary(workDetail.getCorp_salary_year());
                    if (workDetail.getCorp_salary_type() == 8)
                        if (workDetail.getCorp_salary_bonus() != 0)
                            wageStr += setSalaryYear(workDetail);
                }
            }
        } catch (Exception e) {
            // A failure returns whatever text was built before it.
            e.getStackTrace();
        }
        return wageStr;
    }

    /**
     * Adds a shown or hidden marker only when hiddenN has text. Then corp_salary_hidden 0 gives
     * the "display" label and any other value gives the "hidden" label.
     */
    private String hideText(WorkDetailInfo workDetail) {
        String hidecolor = "<font color=\"#58C1C0\">";
        if (workDetail.getCorp_salary_hiddenN() == null || workDetail.getCorp_salary_hiddenN().isEmpty()) {
            return "";
        } else {
            if (workDetail.getCorp_salary_hidden() == 0)
                return "" + hidecolor + "(" + getTranslatedText(R.string.resume_display) + ")</font>";
            else
                return "" + hidecolor + "(" + getTranslatedText(R.string.resume_hidden) + ")</font>";
        }
    }

    /**
     * Amount line with the hidden marker, then a second line with the bonus or dividend amount;
     * both amounts are formatted with Utils.formatTosepara.
     */
    public String setSalaryYear(WorkDetailInfo workDetail) {
        String wageStr = checkTypeString(workDetail.getCorp_salary_type()) + " <font color=\"#58C1C0\">" + Utils.formatTosepara(workDetail.getCorp_salary()) + "</font> " + getTranslatedText(R.string.resume_dollars);
        wageStr += hideText(workDetail);
        wageStr += "\n" + getTranslatedText(R.string.resume_bonusOrDividendAmount) + "<font color=\"#58C1C0\">" + Utils.formatTosepara(workDetail.getCorp_salary_bonus()) + "</font> " + getTranslatedText(R.string.resume_dollars);
        return wageStr;
    }

    /**
     * Maps a salary type code to its translated label: 1 month, 2 day, 4 hour, 8 year, 64 piece
     * and 128 bonus. Any other code gives "".
     */
    public String checkTypeString(int checkType) {
        String typesStr = "";

        switch (checkType) {
            case 1:
                typesStr = getTranslatedText(getString(R.string.month_salary));
                break;
            case 2:
                typesStr =  getTranslatedText(getString(R.string.day_salary));
                break;
            case 4:
                typesStr = getTranslatedText(getString(R.string.hour_salary));
                break;
            case 64:
                typesStr = getTranslatedText(getString(R.string.pic_salary));
                break;
            case 128:
                typesStr = getTranslatedText(getString(R.string.bonus_salary));
                break;
            case 8:
                typesStr = getTranslatedText(getString(R.string.year_salary));
                break;
            default:
                break;
        }
        return typesStr;
    }


    /**
     * Shows the earliest start date. hireToOnboard 0 with no expire date, or with the expire value
     * below, picks entry 0. hireToOnboard 0 with any other expire picks number 1, the last entry,
     * and shows the expire string itself. Values above 1000 are looked up by number. All other
     * values are grouped by day range into positions 1 to 6 of mGotoWorkDayTypes.
     */
    public void canWorkDay(TextView setTextView, JobConditionsData jobConditionsData) {
        int day_min = jobConditionsData.getHireToOnboard();
        String expire = jobConditionsData.getExpire();
        // matches needs the whole string to equal this value, and a missing expire is treated the
        // same as a match.
        boolean isAdvise = (expire != null && !expire.isEmpty()) ? expire.matches("1911/01/01") : true;

        int index = -1;
        if (day_min == 0 && isAdvise)
            index = 0;
        else if (day_min == 0 && !isAdvise)
            index = 1;
        else if (day_min > 1000)
            index = day_min;
        BaseMenuType menuTypes = null;
        if (index != -1) {
            menuTypes = checkBaseResumeType(index, mGotoWorkDayTypes);

            int typesSize = mGotoWorkDayTypes.size();

            // The last entry is the specified-date entry added by getGotoWorkDayTypes, so the raw
            // date is shown in place of a label.
            if (index == mGotoWorkDayTypes.get(typesSize - 1).getNo())
                setTextView.setText(jobConditionsData.getExpire());
            else
                setTextView.setText(menuTypes.getDes());

        } else {
            // For example, 10 days falls in 8 to 14 and shows position 2. Values from 61 to 1000,
            // and negative values, all fall to position 6.
            if (1 <= day_min && day_min <= 7) {
                menuTypes = mGotoWorkDayTypes.get(1);
            } else if (8 <= day_min && day_min <= 14) {
                menuTypes = mGotoWorkDayTypes.get(2);
            } else if (15 <= day_min && day_min <= 21) {
                menuTypes = mGotoWorkDayTypes.get(3);
            } else if (22 <= day_min && day_min <= 30) {
                menuTypes = mGotoWorkDayTypes.get(4);
            } else if (31 <= day_min && day_min <= 60) {
                menuTypes = mGotoWorkDayTypes.get(5);
            } else {
                menuTypes = mGotoWorkDayTypes.get(6);
            }
            setTextView.setText(menuTypes.getDes());
        }
    }

    /**
     * Exact match on comma-separated tokens: "512,1024" contains 1024, while "10240" does not.
     */
    private boolean checkInt(String str, int s) {
        boolean isCheck = false;
        String[] datas = str.split(",");

        for (String data : datas) {
            if (data.equals(String.valueOf(s))) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    /**
     * 判斷是否勾選備役
     */
    public boolean checkAlternatives(BasicInfoData basicInfoData, EducationData educationData) {
        // Returns true only when every condition holds: nationality 0, sex 1, military 2 or 4, and
        // a character list without 1024. An education entry must also have education of at least 5
        // other than 9, with educationUp 0 or 2 and an end date. A null argument returns false.
        if (basicInfoData != null && educationData!= null) {
            if (basicInfoData.getNationality() == 0 && basicInfoData.getSex() == 1) {
                if (basicInfoData.getMilitary() == 2 || basicInfoData.getMilitary() == 4) {

                    //過濾 TA外 還是需要檢查學歷狀況，
                    if (checkInt(basicInfoData.getCharacter(), 1024)) {
                        return false;
                    }

                    if (educationData.getDetailEducation() != null) {

                        for (int i = 0; i < educationData.getDetailEducation().size(); i++) {
                            EducationInfo educationInfo = educationData.getDetailEducation().get(i);
                            int educationNow = educationInfo.getEducation();

                            //高中、國中除外
                            if (educationNow >= 5 && educationNow != 9) {

                                if (educationInfo.getEducationUp() == 0 ||
                                        educationInfo.getEducationUp() == 2) {

                                    // An entry that qualifies but has an empty end date ends the
                                    // whole check with false, and later entries are not looked at.
                                    if (!educationInfo.getEducation_edate().isEmpty()) {

                                        SimpleDateFormat simpleCalendar = new SimpleDateFormat("yyyy/MM/dd",Locale.getDefault());
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.getDefault());

                                        String startTime = Utils.getUtils(getBaseActivity()).getCalendarString(
                                                Utils.getUtils(getBaseActivity()).getCalendar(educationInfo.getEducation_edate(), simpleCalendar), simpleDateFormat);

                                        Date now = new Date();
                                        // Date.getYear counts from 1900, so this is the end year
                                        // minus the current year. For example, an end date next
                                        // year gives 1.
                                        int intTimes = Integer.valueOf(startTime) - (now.getYear() + 1900);

                                        int nowEducationUp = educationInfo.getEducationUp();
                                        switch (nowEducationUp) {
                                            case 0:
                                                // educationUp 0 accepts an end date this year or
                                                // next year.
                                                if (intTimes == 0 || intTimes == 1) {
                                                    return true;
                                                }
                                                break;
                                            case 2:
                                                // educationUp 2 accepts only an end date in the
                                                // current year.
                                                if (intTimes == 0) {
                                                    return true;
                                                }
                                                break;
                                        }

                                    } else {
                                        return false;

                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sends a local, in-process broadcast with the SAVE_BROADCAST action and the CANSAVE boolean
     * extra; receivers must register for the same action string.
     */
    void sendSaveBroadcast(boolean needSave) {
        Intent intent = new Intent();
        intent.setAction(SAVE_BROADCAST);
        intent.putExtra(CANSAVE, needSave);

        LocalBroadcastManager.getInstance(getBaseActivity()).sendBroadcast(intent);
    }

    public String getCollectionTotalCount() {
        return String.valueOf(mCollectionsLinkList.size() + mCollectionsFileList.size());
    }

    /**
     * Action and extra keys for sendSaveBroadcast. They are instance fields, so each instance
     * carries its own copy of the same values.
     */
    public String SAVE_BROADCAST = "save_broadcast";
    public String CANSAVE = "can_save";

    /**
     * Normal state for an input: transparent background, default title color, gray underline, and
     * the error text hidden.
     */
    public void setEditBackgroundNormal(View mainView, TextView titleTextView, View mEdView, TextView mErrorText) {
        mainView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        titleTextView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_defult_color));

        mEdView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.edit_line_gray_color));
        mErrorText.setVisibility(View.GONE);
    }

    /**
     * Error state: red background, title and underline, with the error text shown.
     */
    public void setEditBackgroundError(View mainView, TextView titleTextView, View mEdView, TextView mErrorText) {
        mainView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.error_edit_red));
        titleTextView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.error_line_red));

        mEdView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.error_line_red));
        mErrorText.setVisibility(View.VISIBLE);
    }


    /**
     * Editing state: highlighted background and underline, with the error text hidden.
     */
    public void setEditBackgroundEditing(View mainView, TextView titleTextView, View mEdView, TextView mErrorText) {
        mainView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.on_text_changeing));
        titleTextView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.button_color));

        mEdView.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_green));
        mErrorText.setVisibility(View.GONE);
    }


    /**
     * Reminder dialog with a single confirm button; nothing runs on cancel.
     */
    public void showErrDialog(String msg){
        showCustomDialog(getTranslatedText( R.string.g_remind) , msg, "", null, getTranslatedText(R.string.g_sure), new CustomDialogCancelCallBack() {
            @Override
            public void cancelCallBack() {
            }
        });
    }

    public void setTabItemMargins(TabLayout tabLayout) {
        //调整TabLayout两边的间距
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Child 0 of TabLayout is the strip that holds the tab views, and tab i is its child
            // i.
            View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            // setMargins takes raw pixels, so the gap does not scale with screen density.
            p.setMargins(20, 20, 20, 20);
            tabView.requestLayout();
        }
    }

    /**
     * Updates the cached userData and stores it through setUserData; userData must already be set,
     * as onCreate does when user data exists.
     */
    public void saveUserPhotoData(String photoUrl) {
        userData.setPhotoUrl(photoUrl);
        setUserData(userData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup is treated as finished once the screen resumes.
        isSetting = false;
    }

    /**
     * Builds a picker from calendars; any null argument leaves its selection or bound unset on
     * DateData.
     */
    public CustomDatePicker getDatePicker(Calendar startCalendar, Calendar endCalendar, Calendar calendar) {
        CustomDatePicker customDatePicker = new CustomDatePicker(getBaseActivity());
        DateData dateData = new DateData();

        if (calendar != null)
            dateData.setSelectDate(calendar.getTime());

        if (startCalendar != null)
            dateData.setStartDate(startCalendar.getTimeInMillis());

        if (endCalendar != null)
            dateData.setEndDate(endCalendar.getTimeInMillis());

        customDatePicker.setDefultDate(dateData);
        customDatePicker.setDefultTime(dateData);
        return customDatePicker;
    }


    /**
     * Relabels the entry numbered 1024 on every call and returns the same list object, so callers
     * share its changes.
     */
    public ArrayList<BaseMenuType> getCharactertpes() {
        for (int i = 0; i < charactertpes.size(); i++) {
            if (charactertpes.get(i).getNo() == 1024) {
                charactertpes.get(i).setDes(getTranslatedText(R.string.resume_newMigrant));
            }
        }
        return charactertpes;
    }

    public UserData userData = null;

    /**
     * Returns a new list holding at most one entry: the first whose number equals no.
     */
    public ArrayList<BaseMenuType> getDeslist(int no, ArrayList<BaseMenuType> specialtpes) {
        ArrayList<BaseMenuType> deslist = new ArrayList<>();
        for (BaseMenuType typeData : specialtpes) {
            if (no == typeData.getNo()) {
                deslist.add(typeData);
                break;
            }
        }
        return deslist;
    }

    @Override
    public String getHasNameBText(ArrayList<BaseOptionType> options) {
        return getArraysText(options, true);
    }

    /**
     * Parses a JSON array into options through Gson. The TypeToken keeps the generic element type,
     * which a plain class literal would lose. When parsing gives null, no page opens; otherwise a
     * position search page opens with the current selections.
     */
    public void searchTypeAndTrade(String data, ArrayList<BaseOptionType> objects, SearchCallback searchCallback, int title, int subTitle, boolean isMutil, boolean hasForceSearch) {
        Type type = new TypeToken<ArrayList<BaseOptionType>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<BaseOptionType> mBets = gson.fromJson(data, type);
        if (mBets != null) {
            SearchJobPositionFragment searchJobPositionFragment = new SearchJobPositionFragment();
            searchJobPositionFragment.setData(mBets, objects, searchCallback, title, subTitle, isMutil);
            gotoNextPage(searchJobPositionFragment, true);
        }
    }

    public void searchTypeAndTrade(int checkType, ArrayList<BaseOptionType> objects, SearchCallback searchCallback, int title, int subTitle, boolean isMutil, boolean hasForceSearch, boolean isFirst) {
        // Type 6 reads the same cached list as type 2.
        if (checkType == 6)
            checkType = 2;
        // Reads the cached JSON list for this type from PreferenceHelper, which is then parsed in
        // the same way as the other overload.
        String data  = PreferenceHelper.INSTANCE.getWorkTypeList(checkType);

        Type type = new TypeToken<ArrayList<BaseOptionType>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<BaseOptionType> mBets = gson.fromJson(data, type);
        if (mBets != null) {
            SearchJobPositionFragment searchJobPositionFragment = new SearchJobPositionFragment();
            searchJobPositionFragment.setData(mBets, objects, searchCallback, title, subTitle, isMutil);
            // isFirst chooses between the two-argument and one-argument forms of gotoNextPage.
            if (isFirst)
                gotoNextPage(searchJobPositionFragment, true);
            else
                gotoNextPage(searchJobPositionFragment);

        }
    }

}
