/*
 * Collects a job role, duties and areas, then either saves them as personal search parameters or
 * writes them into the user's first resume. The from argument is read in onCreateView before init
 * runs, and onViewCreated uses it to pick a layout: FROM_NORMAL shows the role sheet row and two
 * resume buttons, while FROM_APP_INITIAL shows a quick role list and a start button. Choices
 * collect in jobConditionsData from the bottom sheets, from the duty and area pickers calling
 * searchPosition, or from the GPS lookup in onRequestPermissionsResult, and after each change
 * checkSave enables or greys the action buttons. The resume buttons start a request chain in
 * onResult, keyed by tag, that fetches the resume list, creates a resume if none exists, sends the
 * conditions and then loads type data. Between view rebuilds the conditions are parked in
 * dataManager under FROM_REGISTER_JOB_CONDITIONS_DATA, and init restores them.
 */
package dorvovia.app1111.view.Login.Register;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.CustomLib.view.MultiPicker.MultiListData;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.AllResumeMenuTypeData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.api.data.JobData.ResumeCreateResult;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.ResumeStatusResult;
import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseMenuTypeKt;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.Data.QuickJobType;
import dorvovia.app1111.DataEnum.JobType;
import dorvovia.app1111.InterViewCallback.SearchCallback;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.SearchConditionManager;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter;
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment;
import dorvovia.app1111.view.newResume.ResumeBaseFragment;
import dorvovia.app1111.view.newResume.data.ResumeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The duty and area pickers receive this fragment as their SearchCallback, so their results arrive
 * in searchPosition.
 */
public class ResumeGuideFragment extends ResumeBaseFragment implements SearchCallback {

    /**
     * Argument key under which newInstance stores the caller mode; checkFromWhere reads it back,
     * with FROM_NORMAL as the default.
     */
    public static final String FROM_KEY = "FROM_KEY";
    public static final int FROM_NORMAL = 11111;
    public static final int FROM_APP_INITIAL = 22222;
    private View view;
    private TextView tvWelcome;
    private TextView goExperience, goResume ,startUseButton;
    private RelativeLayout typeLayout, workLayout, areaLayout, jobSelectLayout;
    private ImageView imageArea;
    private TextView tvType, tvWork, tvArea;
    /**
     * Working copy of the chosen role, job type, duties and cities. Duty and city are comma-joined
     * number strings, and the matching N fields hold comma-joined names. init may replace this
     * instance with one restored from dataManager.
     */
    private JobConditionsData jobConditionsData = new JobConditionsData();
    /**
     * Area option map taken from the DataManager cache in init when present; otherwise it stays
     * empty and SearchConditionManager.loadarealist is called instead.
     */
    private HashMap<String, MultiListData> listDataHashMap = new HashMap<>();
    /**
     * Resume list from the last tag 20044 answer that carried a ResumeData array; element 0 is the
     * resume that receives the conditions.
     */
    private ResumeData[] resumeDataList;
    /**
     * Set only by the experience button. In the tag 20089 step it selects clearing the back stack
     * instead of storing resume data in dataManager.
     */
    private boolean isGoExperience = false;
    /**
     * Result of the last checkSave; the start button listener returns early while it is false.
     */
    private boolean canSave = false;
    private String userName;
    private LinearLayout fromRegisterBtnGroup, registerTitle, quickTitle;

    /**
     * Caller mode, FROM_NORMAL unless the arguments hold another value. Only FROM_NORMAL and
     * FROM_APP_INITIAL change the layout in setViewForNormalOrAppInitial.
     */
    private int from = FROM_NORMAL;

    private RecyclerView quickJobTypeRecyclerView;

    /**
     * Set at the end of onCreateView and used only after a permission result, to read the current
     * location.
     */
    private LocationManager mLocationManager;

    /**
     * Puts the caller mode into the fragment arguments, which Android keeps when the fragment is
     * recreated.
     */
    public static ResumeGuideFragment newInstance(int from) {
        ResumeGuideFragment resumeGuideFragment = new ResumeGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_KEY, from);
        resumeGuideFragment.setArguments(bundle);
        return resumeGuideFragment;
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.resume_guide_fragment, container, false);
        tvWelcome = view.findViewById(R.id.register_username);

        registerTitle = view.findViewById(R.id.register_title);
        quickTitle = view.findViewById(R.id.quick_title);
        jobSelectLayout = view.findViewById(R.id.job_select_layout);
        quickJobTypeRecyclerView = view.findViewById(R.id.quickJobTypeRecyclerView);

        goExperience = view.findViewById(R.id.goto_experience);
        goResume = view.findViewById(R.id.goto_write_resume);
        fromRegisterBtnGroup = view.findViewById(R.id.fromRegisterBtnGroup);
        startUseButton = view.findViewById(R.id.startUseButton);

        typeLayout = view.findViewById(R.id.search_type_layout);
        workLayout = view.findViewById(R.id.search_work_layout);
        areaLayout = view.findViewById(R.id.search_area_layout);
        imageArea = view.findViewById(R.id.image_area);

        tvType = view.findViewById(R.id.search_bar_type);
        tvWork = view.findViewById(R.id.search_bar_work);
        tvArea = view.findViewById(R.id.search_bar_area);

        // Order matters: from is read before init, init wires listeners onto the fields bound
        // above, and onViewCreated later uses from to choose the layout.
        checkFromWhere();
        init();

        mLocationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);

        return view;
    }

    private void checkFromWhere() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt(FROM_KEY, FROM_NORMAL);
        }
    }

    //只判斷有固定的職務和地區就能過
    private void checkSave() {
        // The role is not checked. Cities and duties must be non-empty and both name strings
        // present. A duty of "" left by an empty duty pick fails this test, so all three buttons
        // become grey and unclickable.
        if (jobConditionsData != null && jobConditionsData.getCity() != null && jobConditionsData.getDuty() != null
                && jobConditionsData.getDutyN() != null && jobConditionsData.getCityN() != null
                && !jobConditionsData.getCity().isEmpty() && !jobConditionsData.getDuty().isEmpty()) {
            canSave = true;
            goExperience.setClickable(true);
            goExperience.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.only_white));
            goExperience.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));

            goResume.setClickable(true);
            goResume.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.only_white));
            goResume.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));

            //check save btn
            startUseButton.setClickable(true);
            startUseButton.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.only_white));
            startUseButton.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));
        } else {
            canSave = false;
            goExperience.setClickable(false);
            goExperience.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.line_gray));
            goExperience.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_circle_gray));

            goResume.setClickable(false);
            goResume.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.line_gray));
            goResume.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_circle_gray));

            //check save btn
            startUseButton.setClickable(false);
            startUseButton.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.line_gray));
            startUseButton.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_circle_gray));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the parked conditions, so a later fresh instance of this screen starts from the
        // default role instead of old picks.
        dataManager.removeData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //getting area or city info after the permission result
        try {
            // Runs after every permission result, whatever the requestCode or grantResults. The
            // cached city list JSON is parsed into options, the current location is read and
            // reverse geocoded, and the second value from getCityArea is matched by name against
            // options of layer 3.
            ArrayList<BaseOptionType> areaOptions;
            String cityList = PreferenceHelper.INSTANCE.getCityList();
            Type type = new TypeToken<ArrayList<BaseOptionType>>() {
            }.getType();
            areaOptions = new Gson().fromJson(cityList, type);
            // Coordinates are kept as strings, with an empty string meaning no location was
            // obtained. They are parsed back to doubles only for the address lookup.
            String mLatitudeStr = "";
            String mLongitudeStr = "";
            String mAddress = "";
            String mCouty = "";
            Location location;
            if (mLocationManager != null) {
                location = Utils.areaFramGPS(mLocationManager, getBaseActivity());
                if (location != null) {
                    mLatitudeStr = location.getLatitude() + "";
                    mLongitudeStr = location.getLongitude() + "";
                }
            }

            if (!mLatitudeStr.isEmpty() && !mLongitudeStr.isEmpty()) {
                List<Address> address = Utils.latLonToAddress(Double.parseDouble(mLatitudeStr), Double.parseDouble(mLongitudeStr));
                if (address != null) {
                    try {
                        // With an empty address list mCouty stays empty, so the check below shows
                        // the location failure toast.
                        if (address.size() > 0) {
                            Pair<String, String> city_state = Utils.getCityArea(getBaseActivity(), address.get(0));
                            mAddress = city_state.first;
                            mCouty = city_state.second;
                        }
                        if (mCouty != null && mAddress != null && !mCouty.isEmpty() && !mAddress.isEmpty()) {
                            SearchData mSearchData = new SearchData();
                            if (areaOptions != null) {
                                // The first layer-3 option whose name equals the looked-up value
                                // becomes the only chosen city. If none match, the previous city
                                // selection and text are kept and no toast is shown.
                                for (BaseOptionType areaDatum : areaOptions) {
                                    BaseOptionType option = areaDatum;
                                    if (option.getLayer() == 3) {
                                        if (option.getName().equals(mCouty)) {
                                            ArrayList<BaseOptionType> areaChooseList = new ArrayList<>();
                                            areaChooseList.add(option);
                                            mSearchData.setAreaList(areaChooseList);
                                            jobConditionsData.setCity(String.valueOf(option.getNo()));
                                            jobConditionsData.setCityN(getHasNameBText(areaChooseList));
                                            String desc = getArraysText(areaChooseList, false, true);
                                            tvArea.setText(desc);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getBaseActivity(),   getBaseActivity().getString(R.string.get_location_fail),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else { /** can't getting gps location**/
                Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.Msg_GpsError), Toast.LENGTH_LONG).show();
            }
            // Re-evaluated even when the lookup found nothing, so the buttons reflect whatever
            // city is now set.
            checkSave();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a parse failure of the cached city list, ends here with the
            // failure toast and skips checkSave.
            Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.get_location_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(ResultHttpData resultHttpData) {
        super.onResult(resultHttpData);
        // A -1 code shows a connection dialog. Execution still continues into the non-200 check
        // below, which returns.
        if (resultHttpData.getRtnCode() == -1) {  //system error
            dismissProgressView();
            showCustomDialog(getBaseActivity().getString(R.string.title_tip), getBaseActivity().getString(R.string.error_internet_connection_failed_tryLater), new CustomDialogCallBack() {
                @Override
                public void dataCallBack(String string) {

                }

                @Override
                public void dataCallBack() {

                }
            }, true);
        }

        // Any code other than 200 ends the chain here and hides the progress view.
        if (resultHttpData.getRtnCode() != 200) {
            dismissProgressView();
            return;
        }

        switch (resultHttpData.getTag()) {
            case 20044:
                // Tag 20044 answers getResumeList. resumeDataList is replaced only when the data
                // is a ResumeData array; otherwise the earlier list is examined.
                if (resultHttpData.getRtnData() != null) {

                    if (resultHttpData.getRtnData() instanceof ResumeData[]) {
                        resumeDataList = (ResumeData[]) resultHttpData.getRtnData();
                    }

                    // If there is at least one resume, the first is stored in dataManager and the
                    // conditions are sent to it under tag 20070. If there is none, a resume is
                    // created under tag 20061 using the my_first_resume_name string and the app
                    // version code.
                    if (resumeDataList != null && resumeDataList.length > 0) {
                        dataManager.setData(DataManagerKey.RESUME_LIST_SINGLE, true);

                        ResumeData resumeData = resumeDataList[0];
                        dataManager.setData(DataManagerKey.RESUME_DATA, resumeData);
                        ApiManager.getInstance().sendResumeJobConditionsData(20070, jobConditionsData, resumeData.getResumeGuid(), userData, this::onResult);
                    } else {
                        Utils.getUtils(getBaseActivity());
                        ApiManager.getInstance().createResume(20061, getBaseActivity().getString(R.string.my_first_resume_name), "", Utils.getAppVersionCode(getBaseActivity()), getUserData(), this::onResult);
                    }
                }
                break;
            case 20061:
                if (resultHttpData.getRtnData() instanceof ResumeCreateResult) {
                    ResumeCreateResult result = (ResumeCreateResult) resultHttpData.getRtnData();
                    if (result.isStatus()) {
                        // After a successful create the list is requested again under 20044, so
                        // the new resume comes back as element 0 and the chain continues with
                        // 20070. If the create fails, the progress view is dismissed and an error
                        // is shown.
                        ApiManager.getInstance().getResumeList(20044, getUserData().getUserID(), 2, this);
                    } else {
                        dismissProgressView();
                        showCustomDialog(getBaseActivity().getString(R.string.system_title), getBaseActivity().getString(R.string.error_internet_connection_failed_tryLater), null);
                    }
                }
                break;
            // Tag 20070 answers the conditions upload. On success the type info is requested under
            // 20089; on failure the server message is shown in a dialog.
            case 20070:
                if (resultHttpData.getRtnData() instanceof ResumeStatusResult) {
                    ResumeStatusResult result = (ResumeStatusResult) resultHttpData.getRtnData();
                    if (result.isStatus()) {
                        ApiManager.getInstance().getTypeInfoData(20089, this);
                    } else {
                        showCustomDialog(getBaseActivity().getString(R.string.system_title), result.getMessage(), null);
                    }
                }
                break;

            case 20089:
                // For tag 20089 the menu type data is first saved through ResumeUtils when
                // present, and then the resume list from 20044 decides the exit. The experience
                // path clears the back stack. The write path stores the resume, a FROM_REGISTER
                // flag and the conditions in dataManager.
                if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() instanceof AllResumeMenuTypeData) {
                    AllResumeMenuTypeData result = (AllResumeMenuTypeData) resultHttpData.getRtnData();
                    ResumeUtils.saveResumeUseData(getBaseActivity(), result);
                }
                if (resumeDataList != null && resumeDataList.length > 0) {
                    if (isGoExperience) {
                        try {
                            getBaseActivity().clearBackstack();
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    } else {
                        ResumeData resumeData = resumeDataList[0];
                        dataManager.setData(DataManagerKey.RESUME_DATA, resumeData);
                        dataManager.setData(DataManagerKey.FROM_REGISTER, true);
                        dataManager.setData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA, jobConditionsData);

                    }
                    dismissProgressView();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen event on every resume. In FROM_NORMAL mode it also installs the back key
        // handler again.
        sendFireBaseandGAEvent(getString(R.string.event_register_resume),"", false);
        if (from == FROM_NORMAL){
            getFocus();
        }
    }

    /**
     * Makes the root view focusable and focused so that its key listener receives keys. The
     * listener returns true only for the back key release, consuming that event, and lets the key
     * press and all other keys through.
     */
    private void getFocus() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wires the click handlers, builds the greeting, restores or defaults the conditions and
     * prepares the area cache. It expects the view fields from onCreateView to be set already.
     */
    private void init() {
        goExperience.setOnClickListener(onClickListener);
        goResume.setOnClickListener(onClickListener);
        goExperience.setClickable(false);
        goResume.setClickable(false);

        typeLayout.setOnClickListener(onClickListener);
        workLayout.setOnClickListener(onClickListener);
        areaLayout.setOnClickListener(onClickListener);
        imageArea.setOnClickListener(onClickListener);

        // Falls back to a fixed placeholder name when there is no user data.
        String name = getUserData() == null ? "新夥伴" : getUserData().getName();

        String userHeader = getBaseActivity().getString(R.string.hi) + name + "，" + getBaseActivity().getString(R.string.welcome_1111);
        tvWelcome.setText(userHeader);

        // Restores the conditions that the click handlers or setNewRoleAndResetDuty parked in
        // dataManager. Names are shown with commas turned into line breaks, and the entry is then
        // removed so it is used only once.
        if (dataManager.getData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA) != null) {
            jobConditionsData = (JobConditionsData) dataManager.getData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA);
            if (jobConditionsData.getRoleN() != null) {
                tvType.setText(jobConditionsData.getRoleN());
            }
            if (jobConditionsData.getDutyN() != null) {
                String value = jobConditionsData.getDutyN().replace(",", "\n");
                tvWork.setText(value);
            }
            if (jobConditionsData.getCityN() != null) {
                String value = jobConditionsData.getCityN().replace(",", "\n");
                tvArea.setText(value);
            }
            checkSave();
            dataManager.removeData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA);
        } else {
            // Without parked data the role defaults to 1 with the full-time label. The buttons
            // stay disabled because no duty or city is set yet.
            jobConditionsData.setRole(1);
            jobConditionsData.setRoleN(getBaseActivity().getString(R.string.jobcategory_full));
        }


        //load the area list unless it is already cached
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null) {
            SearchConditionManager.loadarealist(getContext());
        } else {
            listDataHashMap = (HashMap<String, MultiListData>) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.SEARCH_AREA_HASHMAP);
        }

        startUseButton.setClickable(false);

        // Saves only if checkSave last passed. It then stores the personal search parameters and
        // clears the back stack.
        startUseButton.setOnClickListener(view -> {
            if (!canSave) {
                return;
            }
            saveDataForPersonalSearch();
            getBaseActivity().clearBackstack();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewForNormalOrAppInitial();
    }

    /**
     * FROM_NORMAL hides the quick role list and start button and shows the role sheet row.
     * FROM_APP_INITIAL does the reverse and fills the quick role list. Any other from value leaves
     * the layout as inflated.
     */
    private void setViewForNormalOrAppInitial(){
        switch (from){
            case FROM_NORMAL -> {
                fromRegisterBtnGroup.setVisibility(View.VISIBLE);
                startUseButton.setVisibility(View.GONE);
                registerTitle.setVisibility(View.VISIBLE);
                jobSelectLayout.setVisibility(View.GONE);
                quickTitle.setVisibility(View.GONE);
                typeLayout.setVisibility(View.VISIBLE);

            }
            case FROM_APP_INITIAL -> {
                fromRegisterBtnGroup.setVisibility(View.GONE);
                startUseButton.setVisibility(View.VISIBLE);
                registerTitle.setVisibility(View.GONE);
                jobSelectLayout.setVisibility(View.VISIBLE);
                quickTitle.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.GONE);

                setupJobSelectRecyclerView();
            }
        }
    }

    /**
     * Set up job options
     */
    private void setupJobSelectRecyclerView() {
        Context context = getContext();

        // Nothing is shown when the inherited allSearchConditionTypeData is null or the fragment
        // has no context. Picking an item goes through setNewRoleAndResetDuty.
        if (allSearchConditionTypeData != null && context != null) {
            List<QuickJobType> items = createJobSelectList();

            QuickJobTypeAdapter.setupAdapter(
                    quickJobTypeRecyclerView,
                    context,
                    items,
                    (content, no) -> {
                        setNewRoleAndResetDuty(content, no);
                        return null;
                    });
        }
    }

    /**
     * Set options data
     */
    @NonNull
    private List<QuickJobType> createJobSelectList() {
        List<QuickJobType> items = new ArrayList<>();

        int defNo = JobType.FullTime.getNo();
        // Preselects the current role when a role name is set; otherwise it falls back to the
        // full-time number.
        int selectJobCondition =(jobConditionsData.getRoleN() != null) ? jobConditionsData.getRole() : defNo;

        JobType defType = JobType.fromInt(selectJobCondition);

        // Each role from allSearchConditionTypeData becomes one item. The item matching the
        // preselected type is checked, and its number and description are written back to
        // jobConditionsData, replacing the label set in init. Example: if the current role maps to
        // PartTime, only that item is checked and the role name becomes its description.
        for (BaseMenuType jobType : allSearchConditionTypeData.getArrRole()) {
            JobType iteratorType = JobType.fromInt(jobType.getNo());

            boolean checked = false;
            //Default selected
            if (iteratorType == defType) {
                jobConditionsData.setRole(jobType.getNo());
                jobConditionsData.setRoleN(jobType.getDes());
                checked = true;
            }

            // Types other than FullTime, PartTime and HighLevel keep -1 as the image id.
            @DrawableRes int imageId = -1;
            switch (iteratorType) {
                case FullTime -> imageId = R.drawable.ic_job_fulltime;
                case PartTime -> imageId = R.drawable.ic_job_pt;
                case HighLevel -> imageId = R.drawable.ic_job_high_level;
            }

            QuickJobType item = new QuickJobType(imageId, jobType.getDes(), jobType.getNo(), checked);
            items.add(item);
        }
        return items;
    }

    /**
     * After clicking job Option
     * @param jobName Job Title Name
     * @param jobNo Job Title No
     */
    private void setNewRoleAndResetDuty(String jobName, Integer jobNo) {
        // Duties are cleared because the duty picker is opened with the current role. The cleared
        // duty then fails checkSave until duties are picked again. The conditions are parked so
        // init can restore them.
        jobConditionsData.setRole(jobNo);
        jobConditionsData.setRoleN(jobName);

        jobConditionsData.setDuty(null);
        jobConditionsData.setDutyN(null);
        tvWork.setText(R.string.please_choose);


        dataManager.setData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA, jobConditionsData);
        checkSave();
    }

    @Override
    public void searchPosition(int type, ArrayList<BaseOptionType> chooseList) {
        // Type 1 results set duties and type 2 results set areas; other types only refocus and
        // recheck. Example for type 1: picks numbered 12 and 34 and named A and B give duty
        // "12,34" and dutyN "A,B".
        StringBuilder no = new StringBuilder();
        StringBuilder name = new StringBuilder();
        switch (type) {
            case 1:
                for (int i = 0; i < chooseList.size(); i++) {
                    no.append(chooseList.get(i).getNo());
                    name.append(chooseList.get(i).getName());
                    if (i < chooseList.size() - 1) {
                        no.append(",");
                        name.append(",");
                    } else {
                        break;
                    }
                }
                jobConditionsData.setDuty(no.toString());
                jobConditionsData.setDutyN(name.toString());
                // An empty pick still writes empty strings but leaves the work text as it was;
                // checkSave then disables the buttons.
                if (chooseList.size() > 0) {
                    tvWork.setText(getWorkText(chooseList));
                }
                break;


            case 2:
                StringBuilder areaNo = new StringBuilder();
                // Area names come from getHasNameBText instead of being joined here, while the
                // numbers are comma-joined in the loop below.
                StringBuilder areaName = new StringBuilder(getHasNameBText(chooseList));
                for (int i = 0; i < chooseList.size(); i++) {
                    areaNo.append(chooseList.get(i).getNo());
                    if (i < chooseList.size() - 1) {
                        areaNo.append(",");
                    } else {
                        break;
                    }
                }
                jobConditionsData.setCity(areaNo.toString());
                jobConditionsData.setCityN(areaName.toString());

                String desc = getArraysText(chooseList, false, true);
                if (desc != null && !desc.isEmpty()) {
                    tvArea.setText(desc);
                }
                break;
            default:
                break;
        }

        // In FROM_NORMAL mode, focus and the back key handler are set up again after each pick.
        if (from == FROM_NORMAL) {
            getFocus();
        }
        checkSave();

    }

    private void setTypeText(){
        // Job type is cleared unless the role is 2 or 4, the only roles that open the job type
        // sheet. The label is the role name, followed by the job type name in parentheses after
        // getRemoveKeyDes has processed it with the role name.
        tvType.setText("");
        if (jobConditionsData.getRole() != 2 && jobConditionsData.getRole() != 4) {
            jobConditionsData.setJobType(0);
            jobConditionsData.setJobTypeN("");
        }
        String text = jobConditionsData.getRoleN();

        if (jobConditionsData.getJobTypeN() != null && !jobConditionsData.getJobTypeN().isEmpty()) {
            text = text + "(";
            text += getRemoveKeyDes(jobConditionsData.getJobTypeN(), jobConditionsData.getRoleN());
            text += ")";
        }
        tvType.setText(text);
    }

    private void setjobType(){
        ArrayList<BaseMenuType> allJobList = new ArrayList<>();
        // Builds the job type sheet for role 2 or 4. remove holds the part-time or quick-work
        // label. Only work types whose description contains that label are offered, with the label
        // stripped.
        String remove = "";
        if (jobConditionsData.getRole() == 2) {
            remove = getBaseActivity().getString(R.string.parttime);
        }
        if (jobConditionsData.getRole() == 4) {
            remove = getBaseActivity().getString(R.string.quickly_work);
        }
        for (int i = 0; i < mArrWorkType.size(); i++) {
            BaseMenuType baseMenuType;
            if (mArrWorkType.get(i).getDes().contains(remove)) {
                String text = mArrWorkType.get(i).getDes().replace(remove, "");
                baseMenuType = BaseMenuTypeKt.newBaseMenuType(mArrWorkType.get(i).getNo(), text);
                allJobList.add(baseMenuType);
            }
        }

        RecyclerView recyclerView = new RecyclerView(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        ArrayList<BaseMenuType> defaultList = new ArrayList<>();
        for (BaseMenuType baseMenuType : allJobList) {
            // jobType is used as a bit mask: an option is preselected when its number shares a bit
            // with it. Example: with jobType 6, option 2 gives 2 & 6 = 2 and is selected, while
            // option 1 gives 0 and is not.
            if ((baseMenuType.getNo() & jobConditionsData.getJobType()) > 0) {
                defaultList.add(baseMenuType);
            }
        }

        // When nothing matches, for instance when jobType is 0, every offered option starts
        // selected.
        if( (!remove.isEmpty()) && defaultList.size() == 0 ){
            defaultList.addAll(allJobList);
        }

        BottomSheetCheckBoxAdapter bottomSheetCheckBoxAdapter = new BottomSheetCheckBoxAdapter(getBaseActivity(), allJobList, defaultList, false, this);
        recyclerView.setAdapter(bottomSheetCheckBoxAdapter);
        customBottomSheet.setCountArray(defaultList.size());
        customBottomSheet.addView(remove + getBaseActivity().getString(R.string.nature_1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If at least one option is selected, confirming stores the combined number from
                // getTotalNo and the joined names, refreshes the label and closes the sheet. If
                // none is selected, the sheet stays open.
                if (bottomSheetCheckBoxAdapter.getDes() != null && bottomSheetCheckBoxAdapter.getDes().size() > 0) {
                    jobConditionsData.setJobType(getTotalNo(bottomSheetCheckBoxAdapter.getDes()));
                    jobConditionsData.setJobTypeN(getDesText(bottomSheetCheckBoxAdapter.getDes()));
                    setTypeText();
                    customBottomSheet.dismiss();
                }
            }
        }, remove, recyclerView, true);
        customBottomSheet.getCheckButton().setSelected(true);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored whenever Utils.canClickAgain returns false.
            if (!Utils.canClickAgain()) {
                return;
            }
            if (v.getId() == R.id.search_type_layout) {
                // The role sheet opens with the current role preselected, and on confirm the first
                // selected entry becomes the role. Roles 2 and 4 go on to the job type choice
                // through setjobType without dismissing the sheet. In every case the conditions
                // are parked for init.
                ArrayList<BaseMenuType> defaultList = new ArrayList<>();

                for (int i = 0; i < mJobTypes.size(); i++) {
                    if (mJobTypes.get(i).getNo() == jobConditionsData.getRole()) {
                        defaultList.add(mJobTypes.get(i));
                        break;
                    }
                }

                setCustomBottomViewSheet(getString(R.string.job_nature), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomSheetCheckBoxAdapter.getDes() != null && !bottomSheetCheckBoxAdapter.getDes().isEmpty()) {
                            BaseMenuType baseMenuType = (BaseMenuType) bottomSheetCheckBoxAdapter.getDes().get(0);
                            jobConditionsData.setRole(baseMenuType.getNo());
                            jobConditionsData.setRoleN(baseMenuType.getDes());
                            if (jobConditionsData.getRole() == 2  || jobConditionsData.getRole() == 4) {
                                setjobType();
                            } else {
                                setTypeText();
                                customBottomSheet.dismiss();
                            }

                            dataManager.setData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA, jobConditionsData);
                        }
                        checkSave();
                    }
                }, mJobTypes, defaultList, true);
                customBottomSheet.setCountArray(defaultList.size());
                // When the sheet reports its first showing and a current role exists, its check
                // button is clicked once in code so the stored role is applied at once.
                if (!defaultList.isEmpty() && customBottomSheet.getIsFirst()) {
                    customBottomSheet.getCheckButton().callOnClick();
                }
                customBottomSheet.show();


            } else if (v.getId() == R.id.search_work_layout) {
                // Stored duty numbers are mapped back to mDutyTypes options so the picker opens
                // with them preselected. "".split(",") yields one empty element, which is why
                // index 0 is checked. This fragment is passed as the callback, and searchPosition
                // treats type 1 as duties.
                String value = "";
                if (jobConditionsData.getDuty() != null) {
                    value = jobConditionsData.getDuty();
                }
                String[] dutyids = value.split(",");
                ArrayList<BaseOptionType> dutyTypes = new ArrayList<>();
                if (dutyids.length > 0 && !dutyids[0].isEmpty()) {               //有選過
                    for (String dutyid : dutyids) {
                        for (int j = 0; j < mDutyTypes.size(); j++) {
                            if (Integer.parseInt(dutyid) == mDutyTypes.get(j).getNo()) {
                                dutyTypes.add(mDutyTypes.get(j));
                                break;
                            }
                        }
                    }

                }
                int role = jobConditionsData.getRole();
                searchTypeAndTrade(role, dutyTypes, ResumeGuideFragment.this, 1, 5, false, true, false);

                dataManager.setData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA, jobConditionsData);


            } else if (v.getId() == R.id.search_area_layout) {
                // Stored city numbers are mapped back to mCityTypes options and handed to
                // SearchJobAreaFragment in a SearchData under RESUME_AREA, with 10 passed to
                // newInstanceWithMaxCount. The conditions are parked so init restores them when
                // this view is built again.
                String value = "";
                if (jobConditionsData.getCity() != null) {
                    value = jobConditionsData.getCity();
                }
                String[] cityids = value.split(",");
                SearchData searchData = new SearchData();
                ArrayList<BaseOptionType> cityTypes = new ArrayList<>();
                if (cityids.length > 0 && !cityids[0].isEmpty()) {               //有選過
                    for (String areaid : cityids) {
                        for (int j = 0; j < mCityTypes.size(); j++) {
                            if (Integer.valueOf(areaid) == mCityTypes.get(j).getNo()) {
                                cityTypes.add(mCityTypes.get(j));
                                break;
                            }
                        }
                    }
                }
                if (cityTypes.size() > 0)              // 確實有選過
                    searchData.setAreaList(cityTypes);
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_AREA, searchData);
                SearchJobAreaFragment fragment = SearchJobAreaFragment.newInstanceWithMaxCount(ResumeGuideFragment.this, DataManagerKey.RESUME_AREA, 10);
                gotoNextPage(fragment);
                dataManager.setData(DataManagerKey.FROM_REGISTER_JOB_CONDITIONS_DATA, jobConditionsData);


            } else if (v.getId() == R.id.image_area) {       // 取得經緯度位置並且呼叫service查地址
                // The city itself is set in onRequestPermissionsResult, which reads the location
                // after a permission result.
                getCurrentAreaFromGPS();


            } else if (v.getId() == R.id.goto_experience) {
                // Both resume buttons start the same tag 20044 chain. This one also sets
                // isGoExperience, which makes the 20089 step clear the back stack.
                showCustomProgressView(true);
                isGoExperience = true;
                sendFireBaseandGAEvent(getString(R.string.event_register_resume_now_experience),"click", false); // 判斷立刻體驗還是提早編修履歷

                ApiManager.getInstance().getResumeList(20044, getUserData().getUserID(), 2, ResumeGuideFragment.this);

            } else if (v.getId() == R.id.goto_write_resume) {
                // Leaves isGoExperience unchanged, so, unless the experience button was used
                // earlier, the 20089 step stores the resume and conditions in dataManager.
                showCustomProgressView(true);

                sendFireBaseandGAEvent(getString(R.string.event_register_resume_write),"click", false); // 判斷立刻體驗還是提早編修履歷

                ApiManager.getInstance().getResumeList(20044, getUserData().getUserID(), 2, ResumeGuideFragment.this);
            }
        }
    };


    private void saveDataForPersonalSearch() {
        // Sends the role as a string together with the comma-joined duty and city numbers. It is
        // called only from the start button after canSave has passed.
        getPersonalSearchHelper().updatePersonalSearchParam(getUserId(), String.valueOf(jobConditionsData.getRole()), jobConditionsData.getDuty(), jobConditionsData.getCity());
    }
}
