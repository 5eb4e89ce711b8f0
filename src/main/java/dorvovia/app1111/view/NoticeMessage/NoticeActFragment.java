/*
 * Lists notices of one category, activity or system, chosen by isActivity, and routes taps to the
 * matching page. Data comes either from the list passed to setData or from the API request tagged
 * 20130 that onResult handles; both paths end in setActList, which sorts, filters by type,
 * restores read marks stored under "DB_Act" and builds the adapter. The adapter calls
 * actionCallBack, which saves the tapped ID as read and then navigates to a company, job,
 * declaration, web, video or system-detail page. myOnClickListener handles mark-all-read,
 * select-all and mark-selected-read, the read actions behind confirmation dialogs. onCreateView
 * reads isActivity and the preset list, so setData takes effect only if called before the view is
 * created.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.DeclarationData;
import com.lorderel.api.data.JobData.NoticeTabListData;
import com.lorderel.api.data.JobData.SystemActData;
import com.lorderel.function.connect.ResultHttpData;
import com.google.android.gms.common.util.Strings;

import dorvovia.app1111.InterViewCallback.NoticeActionCallBack;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.CustomView.StickyView;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeActAdapter;
import dorvovia.app1111.view.Search.Data.ReadData;
import dorvovia.app1111.view.Search.SearchFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 系統通知
 */
public class NoticeActFragment extends NoticeBaseFragment {
    private static final int COMPANY_PAGE = 1; // 企業訊息
    private static final int JOB_PAGE = 2; // 職缺訊息
    private static final int DECLART = 3;
    private static final int WEB = 4; // 網址導引
    private static final int VIDEO = 5; // 影片
    private StickyView mActRecycler;
    private RelativeLayout mNoDataLayout;
    /**
     * true shows activity notices, false system notices; it picks titles, analytics event names,
     * the type filter and the empty-state artwork.
     */
    private boolean isActivity;
    /**
     * Full unfiltered list, used both as a cache that skips the network request and to look up
     * items by unique ID in the web and default routes.
     */
    private ArrayList<SystemActData> declareList;
    /**
     * Action list passed to setData; replayed once after the list is built if a unique ID is
     * waiting in dataManager.
     */
    private ArrayList<DeclarationData.action> mAction;
    private NoticeActAdapter adapter;
    private CheckBox checkAll;
    /**
     * Sorted, type-filtered items currently shown; its size is compared with selection sizes to
     * decide whether everything is selected.
     */
    private ArrayList<SystemActData> adapterArrayList = new ArrayList<>();
    private TextView tvMenu;
    private LinearLayout editLayout;
    private View editElevation;
    private TextView readButtonText;
    private NoticeActionCallBack actionCallBack = new NoticeActionCallBack() {
        @Override
        public void onActionCallBack(ArrayList<DeclarationData.action> actionList, String unqid) {
            // Only the first action's form decides the route, so an empty list or a null first
            // entry does nothing and marks nothing read.
            if (actionList.size() == 0)
                return;

            if (actionList.get(0) == null)
                return;

            // Saved under the same "DB_Act" key that setActList reads back, so the item shows as
            // read after a rebuild.
            save(unqid, "DB_Act");
            switch (actionList.get(0).getForm()) {
                case COMPANY_PAGE: // 企業訊息
                    gotoNextPage(CompanyDetailFragment.newInstance(actionList.get(0).getData()));
                    break;
                case JOB_PAGE: // 職缺訊息
                    JobDetailPageFragment jobDetailPageFragment = new JobDetailPageFragment();
                    jobDetailPageFragment.setId(actionList.get(0).getData());
                    gotoNextPage(jobDetailPageFragment);
                    break;
                // Form 6 passes the first action's data to the declaration page.
                case 6:
                    Declaration(actionList.get(0).getData());
                    break;
                case WEB://網址導引

                    // Opens the web page once for each entry whose ID matches unqid; with no match
                    // nothing opens.
                    for (int i = 0; i < declareList.size(); i++) {
                        if (declareList.get(i).getUniqeID().equals(unqid)) {
                            //導引網址開啟webView
                            openActityWeb(actionList.get(0).getData(), false);
                        }
                    }
                    break;


                case VIDEO:///影片
                    try {
                        // The video URL comes from the second action; with only one action get(1)
                        // throws and the catch just logs it.
                        Uri uri = Uri.parse(actionList.get(1).getData());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity returns null when no installed app handles the URL, in
                        // which case nothing happens instead of a crash.
                        if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                            getBaseActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Any other form value opens the system detail page for the item with the
                    // matching ID.
                    for (int i = 0; i < declareList.size(); i++) {
                        if (declareList.get(i).getUniqeID().equals(unqid)) {
                            gotoNextPage(NoticeSystemFragment.newInstance(declareList.get(i)));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onActionDeclartCallBack(SystemActData systemActData) {
            // Marks the given item read and opens its detail directly, without looking it up in
            // declareList.
            save(systemActData.getUniqeID(), "DB_Act");
            gotoNextPage(NoticeSystemFragment.newInstance(systemActData));
        }

        @Override
        public void onActionReadBack(ArrayList<String> selectKey) {
            if (selectKey != null) {
                //當全選框有選到
                checkAll.setChecked(adapterArrayList.size() == selectKey.size());
                setTitle(getBaseActivity().getString(R.string.already_select) + "(" + selectKey.size() + ")");
            }
        }
    };
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_menu) {
                // In setActList this menu is labelled read-all; confirming marks every shown item
                // read.
                showCustomDialog(
                        getBaseActivity().getResources().getString(R.string.is_read),
                        getBaseActivity().getResources().getString(R.string.sure_about_all_read),
                        getBaseActivity().getString(R.string.tips_ok),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack(String dataCallBack) {

                            }

                            @Override
                            public void dataCallBack() {
                                for (int a = 0; a < adapterArrayList.size(); a++) {
                                    save(adapterArrayList.get(a).getUniqeID(), "DB_Act");
                                    // Setting the local flag as well as saving lets the adapter
                                    // show the read state without reloading data.
                                    adapterArrayList.get(a).setLocalRead(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        },
                        getBaseActivity().getString(R.string.btn_cancel),
                        null);
            } else if (id == R.id.chose_all) {
                if (isActivity)
                    sendFireBaseandGAEvent(getString(R.string.event_activity_all_clean), "click");
                else
                    sendFireBaseandGAEvent(getString(R.string.event_system_all_clean), "click");

                if (adapter != null) {
                    // CheckBox toggles before its click listener runs, so isChecked already holds
                    // the new state to apply to all rows.
                    adapter.setAll(checkAll.isChecked());
                }
            } else if (id == R.id.read_button_text) {
                if (isActivity)
                    sendFireBaseandGAEvent(getString(R.string.event_activity_clean), "click");
                else
                    sendFireBaseandGAEvent(getString(R.string.event_system_clean), "click");

                ArrayList<String> uniqeIDList = adapter.getUniqeIDList();
                // The confirmation dialog appears only when at least one item is selected.
                if (uniqeIDList != null && uniqeIDList.size() > 0) {
                    showCustomDialog(
                            getBaseActivity().getResources().getString(R.string.is_read),
                            getBaseActivity().getResources().getString(R.string.sure_about_read),
                            getBaseActivity().getString(R.string.tips_ok),
                            new CustomDialogCallBack() {
                                @Override
                                public void dataCallBack(String dataCallBack) {

                                }

                                @Override
                                public void dataCallBack() {
                                    for (int unId = 0; unId < uniqeIDList.size(); unId++) {
                                        save(uniqeIDList.get(unId), "DB_Act");
                                    }
                                    // Only the selected items that were still unread get the flag.
                                    for (int a = 0; a < adapterArrayList.size(); a++) {
                                        if (uniqeIDList.contains(adapterArrayList.get(a).getUniqeID()) &&
                                                !adapterArrayList.get(a).isLocalRead())
                                            adapterArrayList.get(a).setLocalRead(true);
                                    }
                                    // Equal sizes mean the whole shown list was selected, so edit
                                    // mode ends; otherwise it stays with select-all cleared and
                                    // the count dropped from the title.
                                    if (adapterArrayList.size() == uniqeIDList.size()) {//如果做了全部已讀
                                        closeEdit();
                                    } else {
                                        if (adapter != null)
                                            adapter.setEdit(true);

                                        checkAll.setChecked(false);
                                        //標題恢復
                                        setTitle(getBaseActivity().getString(R.string.already_select));
                                    }
                                }
                            },
                            getBaseActivity().getString(R.string.btn_cancel),
                            null);
                }
            }
        }
    };

    /**
     * Leaves edit mode: menu label becomes edit, the category title returns, the edit bar and its
     * shadow hide, and the adapter drops its checkboxes.
     */
    private void closeEdit() {
        tvMenu.setText(getBaseActivity().getString(R.string.edit));
        if (isActivity)
            setTitle(getBaseActivity().getString(R.string.notice_activity));
        else
            setTitle(getBaseActivity().getString(R.string.notice_system));

        editLayout.setVisibility(View.GONE);
        editElevation.setVisibility(View.GONE);
        checkAll.setChecked(false);

        if (adapter != null)
            adapter.setEdit(false);
    }

    private void getActNoticeData() {
        // A non-empty list from setData or an earlier response is reused; otherwise the request is
        // sent, and its tag 20130 is the one onResult handles.
        if (declareList != null && declareList.size() > 0) {
            dismissProgressView();
            setActList(declareList);
        } else {
            // An empty member ID is sent when nobody is logged in.
            String memberID = "";
            if (isLogin())
                memberID = getUserData().getUserID();

            showCustomProgressView(true);
            ApiManager.getInstance().getNoticeTabListByPage(
                    20130,
                    memberID,
                    4,//固定給4
                    this
            );
        }
    }

    private void setActList(ArrayList<SystemActData> arrayList) {
        if (arrayList == null)
            return;

        // The menu is shown whenever the unfiltered list has items, even if filtering later leaves
        // none of this category.
        tvMenu = getTvMenu();
        if (tvMenu != null && arrayList.size() > 0) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText(getBaseActivity().getString(R.string.read_all));
            tvMenu.setOnClickListener(myOnClickListener);
        }

        //新到舊排序
        Collections.sort(arrayList, new Comparator<SystemActData>() {
            @Override
            public int compare(SystemActData data1, SystemActData data2) {
                // Newest first by numeric ID, e.g. "12" vs "9": 9 - 12 = -3 puts "12" ahead; a
                // non-numeric ID throws NumberFormatException. The passed list itself is
                // reordered.
                return Integer.valueOf(data2.getUniqeID()) - Integer.valueOf(data1.getUniqeID());
            }
        });

        adapterArrayList = new ArrayList<>();
        for (SystemActData data : arrayList) {
            int size = 0;
            if (data.getActions() != null) {
                size = data.getActions().size();
            }
            // Types are compared with localized resource strings; items of any other type are
            // dropped.
            if (isActivity && data.getType().equals(getBaseActivity().getString(R.string.notice_act))) {
                adapterArrayList.add(data);
            } else if (!isActivity && data.getType().equals(getBaseActivity().getString(R.string.notice_sys))) {
                adapterArrayList.add(data);
            }
        }

        // The empty state chooses image and text by category; the recycler is not hidden here.
        if (adapterArrayList.size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) mNoDataLayout.findViewById(R.id.notice_nodata_text);
            ImageView imageView = (ImageView) mNoDataLayout.findViewById(R.id.notice_nodata_img);
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), isActivity ? R.drawable.img_ill_8_activity : R.drawable.img_ill_9_system));
            textView.setText(isActivity ? getBaseActivity().getString(R.string.no_have_notice) : getBaseActivity().getString(R.string.no_have_declare));
        } else {
            mActRecycler.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }

        // Each stored read ID is matched against every shown item to set its read flag, so marks
        // survive a fresh fetch.
        if (loadReadData("DB_Act") != null && loadReadData("DB_Act").size() != 0){
            for (ReadData data : loadReadData("DB_Act")) {
                for (SystemActData actData : adapterArrayList) {
                    if(data.getReadId().equals(actData.getUniqeID())){
                        actData.setLocalRead(true);
                    }
                }
            }

        }

        // A new adapter each time replaces any earlier selection state.
        adapter = new NoticeActAdapter(getBaseActivity(), adapterArrayList, actionCallBack);
        mActRecycler.setStickyViewAdapter(adapter);

        if (mAction != null) {
            // The stored ID is cleared right after the replay so a later rebuild does not navigate
            // again.
            if (dataManager.getData(DataManagerKey.UNIQEID) != null && !Strings.isEmptyOrWhitespace((String) dataManager.getData(DataManagerKey.UNIQEID))) {
                actionCallBack.onActionCallBack(mAction, (String) dataManager.getData(DataManagerKey.UNIQEID));
                dataManager.setData(DataManagerKey.UNIQEID, "");
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.notice_act_layout, container, false);
        // setTitleBar returns the view that the lookups below search.
        view = setTitleBar(view, container, inflater);

        mActRecycler = view.findViewById(R.id.notice_act_recycler);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
        editElevation = view.findViewById(R.id.edit_elevation);
        readButtonText = (TextView) view.findViewById(R.id.read_button_text);
        readButtonText.setOnClickListener(myOnClickListener);
        checkAll = view.findViewById(R.id.chose_all);
        checkAll.setOnClickListener(myOnClickListener);

        if (isActivity)
            setTitle(getBaseActivity().getString(R.string.notice_activity));
        else
            setTitle(getBaseActivity().getString(R.string.notice_system));

        Button btn_activity = (Button) view.findViewById(R.id.notice_find_job);
        btn_activity.setOnClickListener(v -> {
            gotoNextPage(new SearchFragment());
        });

        // The recycler is handed to the base class before data loads, so the list can attach to
        // it.
        setRecyclerView(mActRecycler.getmRecyclerView());
        getActNoticeData();

        return view;
    }

    @Override
    public void onResult(ResultHttpData resultHttpData) {
        super.onResult(resultHttpData);
        // The progress view closes for every response; only code 200 with data under tag 20130
        // rebuilds the list, any other response leaves it unchanged.
        dismissProgressView();
        if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
            switch (resultHttpData.getTag()) {
                case 20130:
                    NoticeTabListData data = (NoticeTabListData) resultHttpData.getRtnData();
                    // Cached so a later view recreation skips the network request.
                    declareList = data.getDeclareList();
                    setActList(declareList);
                    break;
            }
        }
    }

    /**
     * Presets the action to replay, the list to show and the category, which must happen before
     * onCreateView.
     */
    public void setData(ArrayList<DeclarationData.action> actionList, ArrayList<SystemActData> declareList, boolean isActivity) {
        this.declareList = declareList;
        this.mAction = actionList;
        this.isActivity = isActivity;
    }
}
