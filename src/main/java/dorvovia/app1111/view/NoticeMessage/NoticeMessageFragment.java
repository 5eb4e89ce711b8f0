package dorvovia.app1111.view.NoticeMessage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CompanyMailNo;
import com.lorderel.api.data.JobData.CompanyNoticeData;
import com.lorderel.api.data.JobData.CompanyNoticeListData;
import com.lorderel.api.data.JobData.CompanyViewData;
import com.lorderel.api.data.JobData.MemberInfoData;
import com.lorderel.api.data.JobData.NoticeTabListData;
import com.lorderel.api.data.JobData.ResponseInfoData;
import com.lorderel.api.data.JobData.Result;
import com.lorderel.api.data.JobData.SubscribeData;
import com.lorderel.api.data.JobPost.NoticeTabListType;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.element.CatchLogEvent;
import com.lorderel.newapi.element.CatchLogName;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dorvovia.app1111.Data.NoticeTabData;
import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback;
import dorvovia.app1111.InterViewCallback.NoticeWorkCallback;
import dorvovia.app1111.InterViewCallback.SearchType;
import dorvovia.app1111.MainActivity;
import dorvovia.app1111.R;
import dorvovia.app1111.Type.NoticeTabType;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.helper.I18nApiLogHelper;
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;
import dorvovia.app1111.view.NoticeMessage.IM.IMListFragment;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeDeliverAdapter;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageFragment extends NoticeBaseFragment implements NoticeMessageDeleteCallback, NoticeWorkCallback, SearchType {

    private boolean isSetting = false;
    private TextView  titleText, settingButton;

    private CompanyNoticeListData coNoticeData;

    private CompanyWatchFragment companyWatchFragment;
    private NoticeCompanyFragment noticeCompanyFragment;
    private NoticeWorkFragment noticeWorkFragment;

    private IMListFragment iMListFragment;

    private LinearLayout deleteLayout;
    private View deleteElevation;
    private CheckBox checkAll;
    private TextView readButtonText, deleteButtonText, readAllButton;
    private ArrayList<CompanyNoticeData> mailList = new ArrayList<>();

    private ArrayList<SubscribeData> subscribeList = new ArrayList<>();

    private boolean isBottom = false, isReload = true;
    private boolean goToAiAssistantChat = false;
    private int tabPos;

    private int mPage = 1;
    private NoticeTabListData tmpAllTabList = new NoticeTabListData();

    // region view
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private NoticeFragmentStateAdapter fragmentStateAdapter;
    // endregion

    public static NoticeMessageFragment newInstance() {
        NoticeMessageFragment fragment = new NoticeMessageFragment();
        fragment.setBottomBar(true);
        return fragment;
    }

    public void setBottomBar(boolean _bool) {
        isBottom = _bool;
    }

    public void setGoToAiAssistantChat(boolean _bool) {
        goToAiAssistantChat = _bool;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View row = inflater.inflate(R.layout.notice_message_layout, container, false);
        row.setId(R.layout.notice_message_layout);

        View v =  setMenu(row, container, inflater);

        initTitleBar(v);
        initBottomBar(v);

        // region TabLayout
        mTabLayout = (TabLayout) v.findViewById(R.id.notice_tablayout);
        mViewPager = (ViewPager2) v.findViewById(R.id.notice_viewpager);
        setTabItemMargins(mTabLayout);
        // endregion

        if (isBottom) {
            ImageView backbtn = (ImageView) v.findViewById(R.id.notice_menu_button);
            backbtn.setVisibility(View.GONE);
        } else {
            ImageView backbtn = (ImageView) v.findViewById(R.id.notice_menu_button);
            backbtn.setVisibility(View.VISIBLE);
            backbtn.setOnClickListener(mOnClickListener);
        }

        ((MainActivity) getBaseActivity()).showBottomMenu(isBottom);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initViewPager();
        changePage();
    }

    @Override
    public void onResume() {
        super.onResume();

        getNoticeCount();
        ((MainActivity) getBaseActivity()).showBottomMenu(isBottom);
        getBaseActivity().noTitle();
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(
                mRegistrationBroadcastReceiver, new IntentFilter("receive_inter_view_num"));

        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.IS_INTERVIEW) != null) {
            isReload = true;
            DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.IS_INTERVIEW);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getBaseActivity()).showBottomMenu(isBottom);
        }
    }

    private void initTitleBar(View _view) {
        titleText = _view.findViewById(R.id.title_text);
        deleteLayout = _view.findViewById(R.id.delete_layout);
        deleteElevation = _view.findViewById(R.id.delete_elevation);

        settingButton = _view.findViewById(R.id.setting_button);
        settingButton.setOnClickListener(mOnClickListener);
    }

    private void initBottomBar(View _view) {
        readButtonText = _view.findViewById(R.id.read_button_text);
        readButtonText.setOnClickListener(mOnClickListener);

        deleteButtonText = _view.findViewById(R.id.delete_button_text);
        deleteButtonText.setOnClickListener(mOnClickListener);

        readAllButton = _view.findViewById(R.id.read_all_button);
        readAllButton.setOnClickListener(v -> {
            if (tabPos == 2) {
                showCustomDialog(getBaseActivity().getString(R.string.dialog_title_tip),
                        getBaseActivity().getString(R.string.company_watch_read_all_message), new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {
                                disEdit();
                                companyWatchReadAll();
                            }

                            @Override
                            public void dataCallBack(String tag) {
                            }
                        });
            }
        });

        checkAll = _view.findViewById(R.id.chose_all);
        checkAll.setOnClickListener(v -> {
            if (isSetting) {
                boolean isAll = checkAll.isChecked();
                switch (tabPos) {
                    case 1:
                        noticeCompanyFragment.choseAll(isAll);
                        break;
                    case 2:
                        companyWatchFragment.choseAll(isAll);
                        break;
                }
            }
        });
    }

    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            checkTabUnRead();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            isSetting = false;
            reSetAdapter();
            tabPos = position;
            settingButton.setVisibility(View.VISIBLE);
            cancelSetting();
            setTitleMenu();

            switch (position) {
                case 0:
                    callApiCatchLog(CatchLogName.JOB_NOTIFY_IM, CatchLogEvent.SCREEN_VIEW, getString(R.string.event_job_notify_im_screen_view), null);
                    sendFireBaseandGAEvent(getString(R.string.event_im_detail), "", false);
                    break;
                case 1:
                    callApiCatchLog(CatchLogName.JOB_NOTIFY_COMPANY_MESSAGE, CatchLogEvent.SCREEN_VIEW, getString(R.string.event_job_notify_companymessage_screen_view), null);
                    sendFireBaseandGAEvent(getString(R.string.event_notice_company), "", false);
                    break;
                case 2:
                    callApiCatchLog(CatchLogName.JOB_NOTIFY_COMPANY_WATCH, CatchLogEvent.SCREEN_VIEW, getString(R.string.event_job_notify_companywatch_screen_view), null);
                    sendFireBaseandGAEvent(getString(R.string.event_notice_watched), "", false);
                    break;
                case 3:
                    callApiCatchLog(CatchLogName.JOB_NOTIFY_NEW_JOB, CatchLogEvent.SCREEN_VIEW, getString(R.string.event_job_notify_newjob_screen_view), null);
                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_notice_job), "", false);
                    break;
            }

            if (isBottom) {
                ((MainActivity) getBaseActivity()).showBottomMenu(true);
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.notice_menu_button) {
                gotoBack();
            } else if (id == R.id.setting_button) {
                // 編輯
                if (!isSetting) {
                    switch (mViewPager.getCurrentItem()) {
                        case 1:
                            sendFireBaseandGAEvent(getString(R.string.event_notice_company_edit), "click", false);
                            setBottomtype(!noticeCompanyFragment.getMailList().isEmpty());
                            break;
                        case 2:
                            sendFireBaseandGAEvent(getString(R.string.event_notice_watched_edit), "click", false);
                            setBottomtype(!companyWatchFragment.getmCompanyList().isEmpty());
                            readAllButton.setVisibility(View.VISIBLE);
                            break;
                    }

                    isSetting = true;
                    titleText.setText(getTranslatedText(R.string.home_isSelected));

                    settingButton.setText(getTranslatedText(R.string.g_cancel));
                    settingButton.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray));

                    deleteLayout.setVisibility(View.VISIBLE);
                    deleteElevation.setVisibility(View.VISIBLE);

                    if (isBottom) {
                        ((MainActivity) getBaseActivity()).showBottomMenu(false);
                    }
                }
                // 取消
                else {
                    isSetting = false;
                    cancelSetting();
                    if (isBottom) {
                        ((MainActivity) getBaseActivity()).showBottomMenu(true);
                    }
                }
                reSetAdapter();
            } else if (id == R.id.delete_button_text) {

                if (!hasChoose()) {
                    return;
                }

                if (tabPos == 1) {
                    final ArrayList<CompanyMailNo> mail = noticeCompanyFragment.getMail();
                    if (mail == null || mail.isEmpty()) {
                        return;
                    }
                    // 刪除訊息
                    showCustomDialog(getBaseActivity().getResources().getString(R.string.delete), getBaseActivity().getResources().getString(R.string.sure_about_delete), new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack() {
                            titleText.setText(getTranslatedText(R.string.home_isSelected));

                            showProgressView(true);
                            ApiManager.getInstance().deleteCompanyNotice(50009, getUserData(), mail, false, NoticeMessageFragment.this);
                        }

                        @Override
                        public void dataCallBack(String tag) {

                        }
                    });
                } else {
                    // 刪除訊息
                    showCustomDialog(getBaseActivity().getResources().getString(R.string.delete), getBaseActivity().getResources().getString(R.string.sure_about_delete), new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack() {
                            titleText.setText(getTranslatedText(R.string.home_isSelected));

                            if (tabPos == 2) {
                                ArrayList<CompanyViewData> tmpList = companyWatchFragment.getSelectList();
                                setWatchRead(tmpList);
                                showBadge();

                                companyWatchFragment.onDeleteClick(() -> {
                                    disEdit();
                                });
                            }
                        }

                        @Override
                        public void dataCallBack(String tag) {
                        }
                    });
                }
            } else if (id == R.id.read_button_text) {

                if (!hasChoose()) {
                    return;
                }


                showCustomDialog(getBaseActivity().getResources().getString(R.string.is_read), getBaseActivity().getResources().getString(R.string.sure_about_read), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack() {
                        titleText.setText(getTranslatedText(R.string.home_isSelected));

                        switch (tabPos) {
                            case 1:
                                if (noticeCompanyFragment == null) {
                                    return;
                                }

                                ArrayList<CompanyMailNo> mail = noticeCompanyFragment.getMail();

                                setMailRead(mail);

                                showCustomProgressView(true);

                                ApiManager.getInstance().setCompanyNoticeRead(50027, getUserData(), mail, 0, NoticeMessageFragment.this);
                                break;
                            case 2:
                                if (companyWatchFragment == null) {
                                    return;
                                }
                                ArrayList<CompanyViewData> companyList = companyWatchFragment.getmCompanyList();

                                ArrayList<CompanyViewData> tmpList = companyWatchFragment.getSelectList();

                                StringBuilder organNo = new StringBuilder();
                                for (int i = 0; i < tmpList.size(); i++) {
                                    if (i > 0) {
                                        organNo.append(",");
                                    }
                                    organNo.append(tmpList.get(i).getOrgan_no());

                                    for (int index = 0; index < companyList.size(); index++) {
                                        if (companyList.get(index).getOrgan_no().equals(tmpList.get(i).getOrgan_no())) {
                                            companyList.get(index).setRead(true);
                                        }
                                    }

                                }

                                setWatchRead(tmpList);

                                dataManager.setData(DataManagerKey.NOTICE_TAB_COMPANY_WATCH_LIST, companyList);

                                ApiManager.getInstance().setCompanyWatchRead(50025, organNo.toString(), getUserData(), NoticeMessageFragment.this);

                                companyWatchFragment.onReadClick();

                                if (companyWatchFragment.isAllRead()) {
                                    disEdit();
                                }

                                showBadge();
                                break;
                        }
                    }

                    @Override
                    public void dataCallBack(String tag) {

                    }
                });
            }
        }
    };

    private void changePage() {
        try {
            //控制進入時指定查看欄位
            if (dataManager.getData(DataManagerKey.NOTICE_NUMBER) != null) {
                mViewPager.setCurrentItem(((Integer) dataManager.getData(DataManagerKey.NOTICE_NUMBER)), false);
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.NOTICE_NUMBER, null);
            }

            if (goToAiAssistantChat) {
                goToAiAssistantChat = false;
                gotoNextPage(AIAssistantChatFragment.newInstance());
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void initView() {
        titleText.setText(getTranslatedText(R.string.g_message));
    }

    private void initViewPager() {
        List<NoticeTabData> mTabList = new ArrayList<>();
        NoticeTabData tmpData0 = new NoticeTabData(NoticeTabType.NOTICE_DELIVER, getTranslatedText(R.string.notification_instant_message), () -> {
            // IMList
            iMListFragment = new IMListFragment();
            return iMListFragment;
        });
        NoticeTabData tmpData1 = new NoticeTabData(NoticeTabType.NOTICE_COMPANY, getTranslatedText(R.string.notification_business_notification), () -> {
            noticeCompanyFragment = new NoticeCompanyFragment();
            noticeCompanyFragment.setData(this, this);
            return noticeCompanyFragment;
        });
        NoticeTabData tmpData2 = new NoticeTabData(NoticeTabType.COMPANY_WATCH, getTranslatedText(R.string.notification_who_viewed_me), () -> {
            companyWatchFragment = new CompanyWatchFragment();
            companyWatchFragment.setData(this);
            return companyWatchFragment;
        });
        NoticeTabData tmpData3 = new NoticeTabData(NoticeTabType.NOTICE_WORK, getTranslatedText(R.string.notification_job_notification), () -> {
            noticeWorkFragment = new NoticeWorkFragment();
            noticeWorkFragment.setArray(subscribeList, this);
            return noticeWorkFragment;
        });
        mTabList.add(tmpData0);
        mTabList.add(tmpData1);
        mTabList.add(tmpData2);
        mTabList.add(tmpData3);

        if (isAdded() && getView() != null) {
            fragmentStateAdapter = new NoticeFragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), mTabList);
            mViewPager.setAdapter(fragmentStateAdapter);
        }
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(mTabList.get(position).getTitle())).attach();

        mViewPager.registerOnPageChangeCallback(onPageChangeCallback);
        mTabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private void getNoticeCount() {

        if (getUserData() == null) {
            return;
        }

        showCustomProgressView(true);

        // 取得訊息頁頁籤所須資料
        ApiManager.getInstance().getMemberInfo(50012, "1", getUserData(), this);
    }

    @Override
    public void onResult(ResultHttpData _t) {
        super.onResult(_t);
        if (_t.getRtnCode() != 200) {
            return;
        }

        if (_t.getRtnData() == null) {
            return;
        }

        NoticeTabListData tmpData;

        CompanyNoticeListData tmpCompanyNoticeData;
        Result result;
        ResponseInfoData tmpData2;
        MemberInfoData info;

        switch (_t.getTag()) {
            case 50009://訊息刪除
                if (_t.getRtnData() != null) {
                    tmpData2 = (ResponseInfoData) _t.getRtnData();
                    sendFireBaseandGAEvent(getString(R.string.event_notice_company_delete), "click", false);
                    disEdit();
                    mailList.clear();
                    mPage = 1;

                    noticeCompanyFragment.getCompanyNoticeData();
                }
                dismissProgressView();
                break;

            case 20130://getNoticeTabListByPage
                tmpData = (NoticeTabListData) _t.getRtnData();
                dataManager.setData(DataManagerKey.NOTICE_TAB_LIST, tmpData);
                getUnReadCount();

                if (isReload) {
                    tmpAllTabList = (NoticeTabListData) dataManager.getData(DataManagerKey.NOTICE_TAB_LIST);
                    getNoticeAllDataSuccess(tmpAllTabList);
                    tmpAllTabList = new NoticeTabListData();    // 用完釋放
                    isReload = false;
                } else {
                    showBadge();
                }
                dismissProgressView();
                break;

            case 50002://getCompanyNoticeList
                tmpCompanyNoticeData = null;

                if (_t.getRtnData() instanceof CompanyNoticeListData) {
                    tmpCompanyNoticeData = (CompanyNoticeListData) _t.getRtnData();
                }

                if (tmpCompanyNoticeData == null) {
                    break;
                }

                if (tmpCompanyNoticeData.getData() == null || tmpCompanyNoticeData.getData().isEmpty()) {
                    break;
                }

                if (tmpCompanyNoticeData.getData().get(0).getDataList() == null) {
                    break;
                }

                coNoticeData = tmpCompanyNoticeData;
                mailList = tmpCompanyNoticeData.getData().get(0).getDataList();

                if (noticeCompanyFragment != null) {
                    noticeCompanyFragment.addMailList(mailList, coNoticeData);
                }
                break;
            case 50012://getNoticeCount
                info = (MemberInfoData) _t.getRtnData();

                if (info != null && info.getNotifications() != null) {
                    updateUnReadCountData(info);

                    if(dataManager.getData(DataManagerKey.NOTICE_TAB_LIST) != null) {
                        getNoticeAllDataSuccess((NoticeTabListData) dataManager.getData(DataManagerKey.NOTICE_TAB_LIST));
                    }
                }

                ApiManager.getInstance().getNoticeTabListByPage(20130, getUserId(), 0, this);

                break;

            case 50026:
            case 50025:
                tmpData2 = (ResponseInfoData) _t.getRtnData();
                if(tmpData2 != null && tmpData2.getStatus() == 1) {
                    disEdit();
                    showBaseSnackBar(getBaseActivity().getString(R.string.company_watch_read_success));
                }
                dismissProgressView();
                break;

            case 50027:
                if (_t.getRtnData() != null) {
                    tmpData2 = (ResponseInfoData) _t.getRtnData();
                    disEdit();

                    mailList.clear();

                    mPage = 1;

                    noticeCompanyFragment.getCompanyNoticeData();
                }
                break;
            case 20215:
                result = (Result) _t.getRtnData();
                if (result.getStatus()) {
                    if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                        showCustomDialog(getBaseActivity().getResources().getString(R.string.delete), result.getMessage(), getBaseActivity().getString(R.string.resume_tips_ok), new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {
                            }

                            @Override
                            public void dataCallBack(String tag) {

                            }
                        }, getBaseActivity().getString(R.string.btn_cancel), () -> {
                        });
                    }
                }
                dismissProgressView();
                break;
            default:
                break;
        }
    }

    /**
     * 從各個fragment 接收有幾筆通知
     */
    private void getNoticeAllDataSuccess(NoticeTabListData _data) {
        if (_data == null) {
            return;
        }

        setAllList(_data);
        setTitleMenu();
        showBadge();
    }

    private void setAllList(NoticeTabListData _data) {
        if (_data.getSubscribeList() != null && !_data.getSubscribeList().isEmpty()) {
            subscribeList = _data.getSubscribeList();
        }

        if (noticeCompanyFragment == null) {
            noticeCompanyFragment = new NoticeCompanyFragment();
            noticeCompanyFragment.setData(this, this);
        } else {
            noticeCompanyFragment.setData(this, this);
            noticeCompanyFragment.addMailList(mailList, coNoticeData);
        }

        if (companyWatchFragment == null) {
            companyWatchFragment = new CompanyWatchFragment();
            companyWatchFragment.setData(this);
        } else {
            companyWatchFragment.setData(this);
        }

        if (noticeWorkFragment == null) {
            noticeWorkFragment = new NoticeWorkFragment();
            noticeWorkFragment.setArray(subscribeList, this);
        }

    }

    //region setTitleMenu
    private void setTitleMenu() {
        switch (tabPos) {
            case 0:
            case 3:
                settingButton.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            default:
                settingButton.setVisibility(View.VISIBLE);
                break;
        }
    }
    //endregion

    //region showBadge
    private void showBadge() {
        dataManager.setData(DataManagerKey.ChatCount, chatCount);
        dataManager.setData(DataManagerKey.MailCount, mailCount);
        dataManager.setData(DataManagerKey.ViewedCount, viewedCount);

        if (mTabLayout != null) {
            if (mTabLayout.getTabCount() > 1) {
                setBadgeDrawable(0, chatCount > 0);
            }
            if (mTabLayout.getTabCount() > 1) {
                setBadgeDrawable(1, mailCount > 0);
            }
            if (mTabLayout.getTabCount() > 2) {
                setBadgeDrawable(2, viewedCount > 0);
            }
            setBadge3();
        }
    }

    private void setBadge3() {
        if (mTabLayout.getTabCount() > 3) {
            setBadgeDrawable(3, checkSubscribeList(subscribeList) > 0);
        }
        checkTabUnRead();
    }
    //endregion

    // 檢查本地B端推播資料是否有未讀過
    private void checkTabUnRead() {
        int subUnRead = checkSubscribeList(subscribeList);
        sharedViewModel.updateNotifyCount(mailCount + chatCount + viewedCount + subUnRead);
    }

    private void setBadgeDrawable(int position, boolean show) {
        BadgeDrawable badgeDrawable = getTabAtCreateBadge(position);
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.red));
        badgeDrawable.setVisible(show);
    }

    private BadgeDrawable getTabAtCreateBadge(int position) {
        TabLayout.Tab tmpTab = mTabLayout.getTabAt(position);

        if (tmpTab != null) {
            return tmpTab.getOrCreateBadge();
        }

        return getTabAtCreateBadge(position);
    }

    //region Setting Bottom
    private void setBottomtype(boolean allow) {
        checkAll.setTextColor(ContextCompat.getColor(getBaseActivity(), !allow ? R.color.gray : R.color.button_color));
        checkAll.setClickable(allow);

        readButtonText.setTextColor(ContextCompat.getColor(getBaseActivity(), !allow ? R.color.gray : R.color.button_color));
        readButtonText.setBackgroundResource(!allow ? R.drawable.button_gray : R.drawable.background_round_frame_green);
        readButtonText.setClickable(allow);

        deleteButtonText.setTextColor(ContextCompat.getColor(getBaseActivity(), !allow ? R.color.gray : R.color.button_color));
        deleteButtonText.setBackgroundResource(!allow ? R.drawable.button_gray : R.drawable.background_round_frame_green);
        deleteButtonText.setClickable(allow);
    }
    //endregion

    //region Setting edit
    private void disEdit() {
        isSetting = false;
        cancelSetting();
        reSetAdapter();
        titleText.setText(getTranslatedText(R.string.g_message));

        if (isBottom) {
            ((MainActivity) getBaseActivity()).showBottomMenu(true);
        }
    }

    private void cancelSetting() {
        titleText.setText(getTranslatedText(R.string.g_message));
        settingButton.setText(getTranslatedText(R.string.home_select));
        checkAll.setChecked(false);
        settingButton.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.button_color));

        if (noticeCompanyFragment != null) {
            noticeCompanyFragment.getMail().clear();
        }


        deleteLayout.setVisibility(View.GONE);
        deleteElevation.setVisibility(View.GONE);

        readAllButton.setVisibility(View.GONE);
    }

    private void reSetAdapter() {
        switch (tabPos) {
            case 1:
                if (noticeCompanyFragment != null) {
                    noticeCompanyFragment.getSetting(isSetting);
                }
                break;

            case 2:
                if (companyWatchFragment != null) {
                    companyWatchFragment.setEditMode(isSetting);
                }
                break;
        }

    }


    //endregion

    // 判斷是否有選取項目
    private boolean hasChoose() {
        switch (tabPos) {
            case 1:
                if (noticeCompanyFragment.getMail().isEmpty()) {
                    return false;
                }
                break;

            case 2:
                if (companyWatchFragment.getSelectList().isEmpty()) {
                    return false;
                }
                break;
        }

        return true;
    }

    //region setMailRead
    private void setMailRead(ArrayList<CompanyMailNo> mail) {
        // 判斷哪些沒有看過
        if (noticeCompanyFragment != null) {
            ArrayList<CompanyNoticeData> mailList = noticeCompanyFragment.getMailList();
            for (int i = 0; i < mailList.size(); i++) {
                for (CompanyMailNo no : mail) {
                    if (no.getMailno().equals(mailList.get(i).getMailno()) && !mailList.get(i).isTviewed()) {
                        mailCount--;
                    }
                }
            }
        }
        showBadge();    // 刷新紅點
        checkTabUnRead();
    }
    //endregion

    //region setWatchRead
    private void setWatchRead(ArrayList<CompanyViewData> tmpList) {

        for (int i = 0; i < tmpList.size(); i++) {
            if (!tmpList.get(i).isRead()) {
                viewedCount--;
            }
        }

        showBadge();    // 刷新紅點
        checkTabUnRead();
    }
    //endregion

    private int checkSubscribeList(ArrayList<SubscribeData> _list) {
        subscribeDataRead(_list);
        int noReadItem = 0;
        for (int i = 0; i < _list.size(); i++) {
            if (!_list.get(i).isRead()) {
                noReadItem++;
            }
        }

        dataManager.setData(DataManagerKey.WORK_NOTIFY_COUNT, noReadItem);

        return noReadItem;
    }

    //region 呼叫api更新通知數量
    private void updateUnReadCountData(MemberInfoData data) {

        dataManager.setData(DataManagerKey.MailCount, data.getNotifications().getInvite());
        dataManager.setData(DataManagerKey.MailFilterCount, data.getNotifications().getMailfiltercount());
        dataManager.setData(DataManagerKey.ChatCount, data.getNotifications().getChatcount());
        dataManager.setData(DataManagerKey.ViewedCount, data.getNotifications().getViewedcount());

        mailCount = data.getNotifications().getInvite();
        viewedCount = data.getNotifications().getViewedcount();
        chatCount = data.getNotifications().getChatcount();

        checkTabUnRead();
    }

    private void refreshUnReadCountData() {
        showCustomProgressView(true);
        ApiManager.getInstance().getMemberInfo(50012, "1", getUserData(), data -> {
            dismissProgressView();
            if (data.getRtnCode() == 200) {
                updateUnReadCountData((MemberInfoData) data.getRtnData());
                showBadge();
            }
        });
    }
    //endregion

    @Override
    @SuppressLint("SetTextI18n")
    public void deleteCallback(int size) {
        if (size == NoticeDeliverAdapter.ISTODAY) {
            showCustomDialog(getBaseActivity().getString(R.string.tip_title), getBaseActivity().getString(R.string.today_not_delete), new CustomDialogCallBack() {
                @Override
                public void dataCallBack() {

                }

                @Override
                public void dataCallBack(String tag) {

                }
            }, true);

        } else {
            titleText.setText(getTranslatedText(R.string.home_isSelected) + "(" + size + ")");
        }
    }

    @Override
    public void AllCheckBox(boolean allow) {
        checkAll.setChecked(allow);
    }

    @Override
    public void LoadingMore() {
        if (tabPos == 1) {
            mPage++;
            ApiManager.getInstance().getCompanyNoticeList(50002, getUserData(), mPage, getNoticeType().getFieldSortC(), getNoticeType().getFieldSortM(), this);
        }
    }

    private NoticeTabListType getNoticeType() {
        NoticeTabListType data = new NoticeTabListType();
        if (noticeCompanyFragment != null) {
            data = noticeCompanyFragment.getNoticeTabListType();
        }

        return data;
    }

    @Override
    public void ClickType() {
        if (isSetting) {
            settingButton.callOnClick();
        }
    }

    @Override
    public void ChangeType() {
        mPage = 1;
    }

    @Override
    public void NoticeWorkRead() {
        setBadge3();
    }

    private void callApiCatchLog(@NonNull CatchLogName name, @NonNull CatchLogEvent event, @NonNull String showName, @Nullable String value) {
        I18nApiLogHelper.getINSTANCE().callApiCatchLog(getBaseActivity(), name, event, showName, value, null);
    }

    private void companyWatchReadAll() {
        showCustomProgressView(true);
        ApiManager.getInstance().setCompanyWatchAllRead(50025, getUserData(), data -> {
            dismissProgressView();
            if(data.getRtnCode() == 200) {
                companyWatchFragment.refreshData();
                ResponseInfoData responseInfoData = (ResponseInfoData) data.getRtnData();
                if (responseInfoData.isSuccess()) {
                    refreshUnReadCountData();
                    showBaseSnackBar(getBaseActivity().getString(R.string.company_watch_read_success));
                } else {
                    showCustomDialog(getBaseActivity().getString(R.string.title_tip), responseInfoData.getMessage(), null);
                }
            }
        });
    }

    private final BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("flagType") != null) {
                String content = intent.getStringExtra("flagType");
                if (content == null) {
                    return;
                }

                // IM、IM申請
                if (content.equals("IM") || content.equals("AJMN")) {
                    getNoticeCount();
                }
            }
        }
    };
}
