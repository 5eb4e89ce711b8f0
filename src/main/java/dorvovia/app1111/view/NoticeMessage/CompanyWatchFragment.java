/*
 * Shows the paged company-watch notice list and lets the user collect companies into folders, mark
 * entries read and delete selected entries. Each list request goes out with tag 50013 and comes
 * back through onResult, which stores the page in tmpCompanyList. It then goes to a refresh
 * handler that rebuilds the list or an append handler that merges the page, depending on whether
 * the pull-to-refresh spinner is showing. mCompanyList is handed to the adapter at construction
 * and is changed in place, with adapter notifications after each change. Deletions use tag 50014
 * and read marks use tag 50025, and read marks also lower a shared ViewedCount kept in
 * DataManager.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.AllSearchConditionTypeData;
import com.lorderel.api.data.JobData.CompanyViewData;
import com.lorderel.api.data.JobData.CompanyViewListData;
import com.lorderel.api.data.JobData.ResponseInfoData;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ConnectListener;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.element.CatchLogEvent;
import com.lorderel.newapi.element.CatchLogName;
import com.google.gson.Gson;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.InterViewCallback.CompanyWatchDeleteAllListener;
import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback;
import dorvovia.app1111.InterViewCallback.OnJobListHandle;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.UtilsView.WebViewFragment;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.CompanyCollectHelper;
import dorvovia.app1111.helper.I18nApiLogHelper;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.CustomView.StickyView;
import dorvovia.app1111.view.JobDetail.OtherJobFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.NoticeMessage.adapter.CompanyWatchAdapter;
import dorvovia.app1111.view.Search.SearchBaseFragment;
import dorvovia.app1111.view.Search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyWatchFragment extends SearchBaseFragment implements OnJobListHandle, ConnectListener {

    private Button mFindWorkButton;
    private SwipeRefreshLayout mRefreshLayout;
    private StickyView stickyView;
    private CompanyWatchAdapter adapter;
    /**
     * Total count reported by the last list response; paging continues while fewer entries than
     * this are shown.
     */
    private int totalRecord = 0;
    private CompanyViewListData companyViewListData;
    private DataManager dataManager;
    /**
     * The list the adapter is built with; merges and deletions change it in place rather than
     * replacing it.
     */
    private ArrayList<CompanyViewData> mCompanyList = new ArrayList<>();
    /**
     * The most recent page from the server; null until the first list response arrives.
     */
    private ArrayList<CompanyViewData> tmpCompanyList = null;
    public AllSearchConditionTypeData allSearchConditionTypeData;
    /**
     * Snapshot of the adapter's selection, taken when a deletion is sent and again when its
     * response arrives.
     */
    private ArrayList<CompanyViewData> mSelectList = new ArrayList<>();
    private NoticeMessageDeleteCallback noticeMessageDeleteCallback;
    private RelativeLayout noDataLayout;
    /**
     * 1-based page to request next; reset to 1 by pull-to-refresh, refreshData and a deletion that
     * empties the list.
     */
    private int mPageIndex = 1;
    private UserData userData;
    /**
     * Set by onDeleteClick; told when a deletion succeeds while entries remain or when the list
     * ends up empty.
     */
    private CompanyWatchDeleteAllListener companyWatchDeleteAllListener;

    //request key
    private static final String COMPANY_WATCH_FRAGMENT_REQUEST_KEY = "company_watch_fragment_request_key";

    /**
     * Chooses the compact layout in multi-window mode, caches the user data when available, wires
     * up views and the adapter, then requests the first page with a full-screen progress view.
     * dataManager must already be set by onCreate, since the merge step reads it when the response
     * arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view;
        if (getBaseActivity().isInMultiWindowMode()) {
            view = layoutInflater.inflate(R.layout.resume_companylist_small, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.resume_companylist, viewGroup, false);
        }
        if (getUserData() != null) {
            this.userData = getUserData();

        }
        this.initView(view);
        getCompanyList(true);
        return view;
    }

    /**
     * Registers the collect-folder result handlers once the view exists; the snackbars they lead
     * to are anchored on getView().
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setFragmentResultListener();
    }

    /**
     * Fetches the shared DataManager here, before onCreateView runs, so the read-count bookkeeping
     * in getCompanyList() and the click handlers can use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getBaseActivity());
    }

    /**
     * Hands CompanyCollectHelper three handlers: one moves a picked item into a folder, one opens
     * the folder-name dialog, and one creates a folder from the entered name. The move and create
     * calls report loading through a boolean that shows or hides the progress view, then pass
     * their result text to showFavoriteSnackbar. Every lambda returns null because the helper's
     * callbacks are declared to return a value.
     */
    private void setFragmentResultListener() {
        CompanyCollectHelper.getINSTANCE().setFragmentResultListener(this, (item) -> {
                    CompanyCollectHelper.getINSTANCE().moveCollectFolder(this,
                            item,
                            (isLoading) -> {
                                if (isLoading)
                                    showProgressView(true);
                                else
                                    dismissProgressView();
                                return null;
                            },
                            (result)-> {
                                showFavoriteSnackbar(result);
                                return null;
                            });
                    return null;
                },
                () -> {
                    CompanyCollectHelper.getINSTANCE().showFolderNameInputDialog(this);
                    return null;
                }, (folderName) -> {
                    CompanyCollectHelper.getINSTANCE().createCompanyCollectFolder(this,
                            folderName,
                            (isLoading) -> {
                                if (isLoading)
                                    showProgressView(true);
                                else
                                    dismissProgressView();
                                return null;
                            },
                            (addResult)-> {
                                showFavoriteSnackbar(addResult);
                                return null;
                            });
                    return null;
                });
    }

    /**
     * Shows the favourite snackbar with the given text. Its action fetches the user's collect
     * folders while showing progress, then opens a bottom sheet for choosing one.
     */
    private void showFavoriteSnackbar(String moveMsg) {
        CompanyCollectHelper.getINSTANCE().showFavoriteSnackbar(getView(), moveMsg, () -> {
            CompanyCollectHelper.getINSTANCE().callApiGetCompanyCollectFolder(this,
                    (isLoading)-> {
                        if (isLoading)
                            showProgressView(true);
                        else
                            dismissProgressView();
                        return null;
                    },
                    (folderList)-> {
                        CompanyCollectHelper.getINSTANCE().showChooseFolderBottomSheet(this, folderList);
                        return null;
                    });
            return null;
        });
    }

    private void initView(View view) {
        view.findViewById(R.id.sticky_view).setVisibility(View.GONE);
        stickyView = (StickyView) view.findViewById(R.id.sticky);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.no_data_layout);
        // Stays hidden until a response shows that both the new page and the current list are
        // empty.
        noDataLayout.setVisibility(View.GONE);
        TextView emptyView = (TextView) view.findViewById(R.id.notice_nodata_text);
        emptyView.setText(getTranslatedText(R.string.notification_resume_no_views));
        mFindWorkButton = (Button) view.findViewById(R.id.notice_find_job);
        mFindWorkButton.setText(getTranslatedText(R.string.notification_go_find_job));
        setFindWorkButton();
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh sets the refreshing state that viewListSuccess later checks to pick the
        // refresh path.
        mRefreshLayout.setOnRefreshListener(() -> refreshPage());
        initAdapter();
        setConditionType();

    }

    /**
     * The adapter receives mCompanyList and noticeMessageDeleteCallback at construction, so
     * setData must be called before the view is created for the callback to reach it; later
     * setData calls only change the field. Handpicked-button clicks are routed to
     * handleHandpickedButtonClick.
     */
    private void initAdapter() {
        adapter = new CompanyWatchAdapter(
                getBaseActivity(),
                getBaseActivity(),
                mCompanyList,
                false,
                noticeMessageDeleteCallback,
                this,
                this::handleHandpickedButtonClick);
        stickyView.getmRecyclerView().setAdapter(adapter);

    }

    /**
     * Returns true when at least one resume is not flagged as incomplete; an empty array gives
     * false. The loop does not stop early, so every entry is checked.
     */
    private boolean checkHaveCompleteResume(ResumeData[] resumeDatas) {
        boolean haveFlag = false;
        for (ResumeData data : resumeDatas) {
            if (!data.isResumeNotCompleted()) {
                haveFlag = true;
            }
        }
        return haveFlag;
    }

    /**
     * Starts over from page one: empties the shown list, the last page and the selection, scrolls
     * to the top and refetches with progress. tmpCompanyList is cleared in place, which requires
     * that a list response has already created it.
     */
    public void refreshData() {
        mCompanyList.clear();
        tmpCompanyList.clear();
        mSelectList.clear();
        mPageIndex = 1;
        stickyView.getmRecyclerView().scrollToPosition(0);
        getCompanyList(true);
    }

    /**
     * Requests the page at mPageIndex under tag 50013, the same tag refreshPage() uses; onResult
     * tells the two apart only by whether the refresh spinner is showing. With showProgress false,
     * as for load-more and retry, no full-screen progress appears.
     */
    private void getCompanyList(boolean showProgress) {
        if (showProgress)
            showCustomProgressView(true);
        ApiManager.getInstance().getCompanyWatchList(50013, getUserData(), mPageIndex, this);
    }

    /**
     * Handles a page that arrived without pull-to-refresh. The empty state appears only when both
     * the new page and the current list are empty, and in that case the adapter stops offering
     * more pages. Otherwise the page is merged and the next page index is worked out from the
     * merged size.
     */
    private void getCompanyListSuccess() {
        if (mCompanyList == null)
            mCompanyList = new ArrayList<>();
        if (tmpCompanyList != null) {
            if (tmpCompanyList.size() == 0 && mCompanyList.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) noDataLayout.findViewById(R.id.notice_nodata_img);
                imageView.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.img_ill_10_invite));
                if (adapter != null) {
                    adapter.setNextFlag(false);
                }
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            mCompanyList = getCompanyList();
            if (mCompanyList != null && mCompanyList.size() > 0) {
                if (mCompanyList.size() < totalRecord)
                    mPageIndex = (mCompanyList.size() / 20) + 1;

                boolean nextFlag = false;

                // More pages are offered only when this page brought records and the merged count
                // is still under totalRecord, so an empty page stops paging even if the counts
                // disagree.
                if (tmpCompanyList.size() > 0) {
                    if (mCompanyList.size() < totalRecord) {
                        nextFlag = true;
                    }
                }
                // Passes false for reFresh, so the adapter is notified after a delay instead of
                // scrolling to the top.
                updatePage(nextFlag, tmpCompanyList.size(), false);
            }
        }
    }

    /**
     * Resets to page one and shows the spinner; the existing list stays on screen until the
     * response arrives and refreshPageSuccess replaces it.
     */
    private void refreshPage() {
        mRefreshLayout.setRefreshing(true);
        mPageIndex = 1;
        ApiManager.getInstance().getCompanyWatchList(50013, getUserData(), mPageIndex, this);
    }

    /**
     * Rebuilds the list from the first page alone by clearing the current list in place and
     * merging the page into it. With records, paging continues while fewer than totalRecord are
     * shown and the view scrolls to the top. Without records, the empty state appears and paging
     * stops.
     */
    private void refreshPageSuccess() {
        mRefreshLayout.setRefreshing(false);
        if (mCompanyList == null)
            mCompanyList = new ArrayList<>();
        mCompanyList.clear();

        mCompanyList = getCompanyList();
        if (mCompanyList != null && mCompanyList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            updatePage(mCompanyList.size() < totalRecord, tmpCompanyList.size(), true);
            stickyView.getmRecyclerView().smoothScrollToPosition(0);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) noDataLayout.findViewById(R.id.notice_nodata_img);
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.img_ill_10_invite));
            updatePage(false, 0, true);
        }
    }

    /**
     * Merges tmpCompanyList into mCompanyList by organ number and returns mCompanyList itself. An
     * entry whose organ number is already present replaces the old one at the same index, and new
     * ones are appended. For example, current [A, B] and page [B2, C], where B2 shares B's organ
     * number, gives [A, B2, C]. Entries with jobs get their collected flag from the helper's
     * collected ids.
     */
    private ArrayList<CompanyViewData> getCompanyList() {
        List<String> companyList = CompanyCollectHelper.getINSTANCE().getCollectCompanyIds();
        CompanyViewData company = new CompanyViewData();
        for (int i = 0; i < tmpCompanyList.size(); i++) {
            CompanyViewData info = tmpCompanyList.get(i);
            if (info.getJob_count() > 0) {
                info.setCollected(companyList.contains(info.getOrgan_no()));
            } else if (dataManager.getData(DataManagerKey.ViewedCount) != null) {
                if (!info.isRead()) {
                    int readCount = (int) dataManager.getData(DataManagerKey.ViewedCount) - 1;
                    dataManager.setData(DataManagerKey.ViewedCount, readCount);
                    info.setRead(true);
                    ApiManager.getInstance().setCompanyWatchRead(50025, info.getOrgan_no(), getUserData(), this);
                }
            }
            boolean addFlag = true;
            int addPosition = 0;
            if (mCompanyList.size() > 0) {
                // The scan runs to the end, so if several entries share the organ number, the last
                // match is the one replaced.
                for (int j = 0; j < mCompanyList.size(); j++) {
                    if (mCompanyList.get(j).getOrgan_no().equals(info.getOrgan_no())) {
                        addFlag = false;
                        addPosition = j;
                    }
                }
                if (addFlag) {
                    mCompanyList.add(info);
                } else {
                    mCompanyList.remove(addPosition);
                    mCompanyList.add(addPosition, info);
                }
            } else {
                mCompanyList.add(info);
            }
        }
        // Re-applies collected flags to the whole list, so entries from earlier pages reflect
        // changes made since they loaded.
        mCompanyList.forEach(companyViewData ->
                companyViewData.setCollected(companyList.contains(companyViewData.getOrgan_no())));

        return mCompanyList;
    }


    /**
     * Sets whether the adapter offers a further page. A refresh notifies at once and posts a
     * scroll to the top after layout; an append waits 750 ms before notifying.
     */
    private void updatePage(final boolean hasMore, final int size, boolean reFresh) {
        if (adapter != null) {
            adapter.setNextFlag(hasMore);
            if (reFresh) {
                adapter.notifyDataSetChanged();
                stickyView.getmRecyclerView().post(() ->
                        stickyView.getmRecyclerView().scrollTo(0, 0));
            } else {
                stickyView.getmRecyclerView().postDelayed(() ->
                        adapter.notifyDataSetChanged(), 750);
            }
        }
    }

    /**
     * Parses the saved search condition types with Gson. When the stored string is empty, the
     * field is left unchanged, which is null on first use.
     */
    private void setConditionType() {
        if (!PreferenceHelper.INSTANCE.getSearchConditionTypeList().isEmpty()) {
            allSearchConditionTypeData = new Gson().fromJson(PreferenceHelper.INSTANCE.getSearchConditionTypeList(), AllSearchConditionTypeData.class);
        }
    }

    /**
     * Dispatches responses by tag: 50013 for list pages and 50014 for deletions. The progress view
     * is dismissed first for every tag, including read-mark responses (50025), which need no other
     * handling.
     */
    @Override
    public void onResult(ResultHttpData data) {
        super.onResult(data);
        dismissProgressView();
        switch (data.getTag()) {
            case 50013:
                if (data.getRtnCode() == 200 && data.getRtnData() != null) {
                    companyViewListData = (CompanyViewListData) data.getRtnData();

                    if (companyViewListData != null && companyViewListData.getData() != null) {
                        // Only the first data block is used: its totalrecord becomes the paging
                        // limit and its data_list the new page. A response without a first block
                        // or list leaves the screen as it was.
                        if (companyViewListData.getData().size() > 0 && companyViewListData.getData().get(0).getData_list() != null) {
                            totalRecord = companyViewListData.getData().get(0).getTotalrecord();
                            viewListSuccess(companyViewListData.getData().get(0).getData_list());
                        }
                    }
                } else {
                    // Code -2 produces no dialog. Otherwise the server's text, when given, appears
                    // in a dialog whose OK button leaves the screen; without text, a generic
                    // failure dialog for the code is shown.
                    if (data.getRtnCode() != -2) {
                        if (data.getRtnDataString() != null && !data.getRtnDataString().isEmpty()) {
                            getBaseActivity().showDialog(getBaseActivity().getString(R.string.tip_title), data.getRtnDataString(),
                                    getBaseActivity().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            onFragmentBackPressed();
                                        }
                                    });
                        } else {
                            showResultFailDialog(data.getRtnCode());
                        }
                    }

                }
                // Stops the refresh spinner on every 50013 outcome, after viewListSuccess has
                // already used its state to choose the refresh path.
                mRefreshLayout.setRefreshing(false);
                break;
            case 50014:
                if (data.getRtnCode() == 200 && data.getRtnData() != null) {
                    sendFireBaseandGAEvent(getString(R.string.event_notice_watched_delete), "click", false);
                    ResponseInfoData dataInfo = (ResponseInfoData) data.getRtnData();
                    // Status 1 means the deletion succeeded. The selection is read from the
                    // adapter again here, before setEditMode(false) clears it, and those entries
                    // are removed from the shown list by equality.
                    if (dataInfo != null && dataInfo.getStatus() == 1) {
                        mSelectList = new ArrayList<>();

                        mSelectList.addAll(adapter.getSelectList());
                        for (int i = 0; i < mSelectList.size(); i++) {
                            mCompanyList.remove(mSelectList.get(i));
                        }
                        setEditMode(false);
                        showBaseSnackBar(getBaseActivity().getString(R.string.delete_success));
                        // Notifies the listener only when entries remain; the empty case is
                        // handled below, so the listener hears about a successful deletion once.
                        if (companyWatchDeleteAllListener != null && mCompanyList.size() > 0)
                            companyWatchDeleteAllListener.CompanyWatchDeleteAllListener();
                    } else {
                        if (dataInfo != null && dataInfo.getMessage() != null && !dataInfo.getMessage().isEmpty()) {
                            showBaseSnackBar(dataInfo.getMessage(), SnackBarType.WARNING);
                        }
                    }
                    if (companyWatchDeleteAllListener != null) {
                        // Only when onDeleteClick registered a listener: if the list is empty,
                        // whether this deletion emptied it or it was empty already, the listener
                        // is told and page one is requested again.
                        if (mCompanyList == null || mCompanyList.size() == 0) {
                            companyWatchDeleteAllListener.CompanyWatchDeleteAllListener();
                            mPageIndex = 1;
                            ApiManager.getInstance().getCompanyWatchList(50013, getUserData(), mPageIndex, this);
                        }
                    }
                    // Makes tmpCompanyList mirror the trimmed list, so a later
                    // getCompanyListSuccess call, such as from onReadClick, merges back only what
                    // remains.
                    tmpCompanyList.clear();
                    tmpCompanyList.addAll(mCompanyList);
                } else {
                    // A failed deletion shows the server's text in a dialog whose OK leaves the
                    // screen; code -2 or missing text shows nothing.
                    if (data.getRtnCode() != -2 && data.getRtnDataString() != null && !data.getRtnDataString().isEmpty()) {
                        getBaseActivity().showDialog(getBaseActivity().getString(R.string.system_title), data.getRtnDataString(), getBaseActivity().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onFragmentBackPressed();
                            }
                        });
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stores the page as a new list, then picks the refresh or append handler by the spinner state
     * that refreshPage() sets.
     */
    private void viewListSuccess(ArrayList<CompanyViewData> list) {
        tmpCompanyList = new ArrayList<>();
        tmpCompanyList.addAll(list);
        if (mRefreshLayout.isRefreshing()) {
            refreshPageSuccess();
        } else {
            getCompanyListSuccess();
        }
        dismissProgressView();
    }

    /**
     * Resets SEARCH_NUMBER to 0 in the shared DataManager before opening the search screen from
     * the empty state.
     */
    private void setFindWorkButton() {
        mFindWorkButton.setOnClickListener(v -> {
            DataManager dataManager = DataManager.getInstance(getBaseActivity());
            dataManager.setData(DataManagerKey.SEARCH_NUMBER, 0);
            gotoNextPage(new SearchFragment());
        });
    }


    /**
     * Toggles whether the company is collected, after a login check. Collecting flips the flag
     * only when the helper reports success, then offers the folder snackbar; uncollecting flips it
     * whatever the callback reports. Without login, IS_FROM_JOB_LIST is set before opening the
     * login screen.
     */
    @Override
    public void onClickCollect(int listPosition, Object dataObject) {
        if (isLogin()) {
            if (dataObject instanceof CompanyViewData) {
                CompanyViewData info = (CompanyViewData) dataObject;
                final String companyId = info.getOrgan_no();
                if (!info.isCollected()) {
                    CompanyCollectHelper.getINSTANCE().collectCompany(getBaseActivity(), companyId, (isCollected, favoriteResult) -> {
                        if (isCollected) {
                            info.setCollected(!info.isCollected());
                            adapter.notifyItemChanged(listPosition);
                            showFavoriteSnackbar(favoriteResult);
                        } else {
                            showBaseSnackBar(favoriteResult, SnackBarType.ERROR);
                        }
                        return null;
                    });
                } else {
                    CompanyCollectHelper.getINSTANCE().delCollectCompany(getBaseActivity(), companyId, (isDeleted) -> {
                        info.setCollected(!info.isCollected());
                        adapter.notifyItemChanged(listPosition);
                        CompanyCollectHelper.getINSTANCE().showUnfavoriteSnackbar(getView());
                        return null;
                    });
                }
            }
        } else {
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.IS_FROM_JOB_LIST, true);
            gotoNextPage(new LoginFragment());
        }
    }

    /**
     * Opens company detail for a company with jobs, first marking it read locally and lowering
     * ViewedCount when it was unread; the read request is sent on every open. A company with no
     * jobs only gets a toast. Taps are ignored when Utils.canClickAgain() returns false, and any
     * exception, such as from a wrong item type, is caught.
     */
    @Override
    public void onClickJobItem(int listPosition, Object dataObject) {
        if (!Utils.canClickAgain())
            return;
        try {
            CompanyViewData info = (CompanyViewData) dataObject;
            if (info.getJob_count() > 0) {
                if (!info.isRead()) {
                    if (dataManager.getData(DataManagerKey.ViewedCount) != null) {
                        int readCount = (int) dataManager.getData(DataManagerKey.ViewedCount) - 1;
                        dataManager.setData(DataManagerKey.ViewedCount, readCount);
                    }
                    info.setRead(true);
                }
                CompanyDetailFragment companyDetailFragment = CompanyDetailFragment.newInstance(info.getOrgan_no());
                ApiManager.getInstance().setCompanyWatchRead(50025, info.getOrgan_no(), getUserData(), this);
                sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_notice_watched_company_detail),
                        "",
                        false);
                gotoNextPage(companyDetailFragment);

            } else {
                Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.tips_company_close), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Like onClickJobItem, but always opens the company's other-jobs list; read marking and the
     * read request apply only when the company has jobs. A null item returns at once.
     */
    @Override
    public void onClickJobMore(int listPosition, Object dataObject) {
        if (dataObject == null || !Utils.canClickAgain())
            return;
        try {
            CompanyViewData info = (CompanyViewData) dataObject;
            if (info.getJob_count() > 0) {
                if (!info.isRead()) {
                    if (dataManager.getData(DataManagerKey.ViewedCount) != null) {
                        int readCount = (int) dataManager.getData(DataManagerKey.ViewedCount) - 1;
                        dataManager.setData(DataManagerKey.ViewedCount, readCount);
                    }
                    info.setRead(true);
                }
                ApiManager.getInstance().setCompanyWatchRead(50025, info.getOrgan_no(), getUserData(), this);
            }
            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_notice_watched_company_position), "click", false);
            gotoNextPage(OtherJobFragment.newInstance(info.getOrgan_no()));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }


    /**
     * Sets this screen's event name before super.onResume(), hides the title bar and redraws the
     * list so flags changed while away, such as read and collected, are shown.
     */
    @Override
    public void onResume() {
        mFireBaseEvent = getBaseActivity().getString(R.string.event_member_company_viewed);
        super.onResume();
        getBaseActivity().showTitleBar(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry and load-more both request the page at mPageIndex without full-screen progress; with
     * no spinner showing, the response takes the append path.
     */
    @Override
    public void onErrorClickHandle() {
        getCompanyList(false);
    }

    @Override
    public void onLoadMoreLHandle() {
        getCompanyList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called before the view is created for the callback to reach the adapter; see
     * initAdapter.
     */
    public void setData(NoticeMessageDeleteCallback noticeMessageDeleteCallback) {
        this.noticeMessageDeleteCallback = noticeMessageDeleteCallback;
    }

    /**
     * Stores the listener that onResult informs after a deletion, then sends the selected organ
     * numbers joined by commas, so three picks give "A,B,C". Nothing is sent when the selection is
     * empty, but the listener is still replaced.
     */
    public void onDeleteClick(CompanyWatchDeleteAllListener companyWatchDeleteAllListener) {
        this.companyWatchDeleteAllListener = companyWatchDeleteAllListener;
        mSelectList = new ArrayList<>();
        if (adapter != null) {
            if (adapter.getSelectList() != null) {
                mSelectList.addAll(adapter.getSelectList());
            }
        }
        if (mSelectList != null && mSelectList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mSelectList.size(); i++) {
                stringBuilder.append(mSelectList.get(i).getOrgan_no());
                if (i != mSelectList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            ApiManager.getInstance().deleteCompanyWatch(50014, getUserData(), stringBuilder.toString(), this);
        }
    }

    /**
     * Clears the kept selection, switches the adapter to edit mode and re-runs the append handler.
     * That re-merges the last page and, when the list is not empty, schedules an adapter update.
     */
    public void onReadClick() {
        mSelectList = new ArrayList<>();
        setEditMode(true);
        getCompanyListSuccess();
    }

    /**
     * Returns a new list holding the adapter's selection, empty when there is no adapter or
     * selection, so changing the result leaves the adapter's selection alone.
     */
    public ArrayList<CompanyViewData> getSelectList() {
        ArrayList<CompanyViewData> list = new ArrayList<>();
        if (adapter != null) {
            if (adapter.getSelectList() != null) {
                list.addAll(adapter.getSelectList());
            }
        }
        return list;
    }

    /**
     * Clearing the selection before switching mode means every entry into or out of edit mode
     * starts with nothing selected.
     */
    public void setEditMode(boolean isEdit) {
        if (adapter != null) {
            adapter.getSelectList().clear();
            adapter.setEditMode(isEdit);
        }
    }

    public void choseAll(boolean all) {
        if (adapter != null)
            adapter.setAll(all);
    }

    /**
     * Returns the live list, which callers can change, or a new empty list when none exists.
     */
    public ArrayList<CompanyViewData> getmCompanyList() {
        return mCompanyList == null ? new ArrayList<>() : mCompanyList;
    }

    /**
     * True when every shown entry is read, and also when the list is empty or null.
     */
    boolean isAllRead() {
        if (mCompanyList != null) {
            for (int i = 0; i < mCompanyList.size(); i++) {
                if (!mCompanyList.get(i).isRead()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Logs a catch-log click with the handpicked URL and organ number as JSON, then opens that URL
     * in a web view. If adding a field fails, the error is logged and the JSON sent holds whatever
     * was added before.
     */
    private void handleHandpickedButtonClick(CompanyViewData info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("weburl", info.getHandpickedUrl());
            jsonObject.put("companyId", info.getOrgan_no());
        } catch (JSONException e) {
            LogInfo.e(TAG, e.getMessage());
        }
        callApiCatchLog(CatchLogEvent.CLICK,
                R.string.event_handpicked,
                jsonObject.toString());
        gotoNextPage(WebViewFragment.Companion.newInstance(info.getHandpickedUrl(), "", true), true);
    }

    /**
     * Sends a catch-log entry under the company-watch log name, resolving the event string
     * resource through the activity.
     */
    private void callApiCatchLog(@NonNull CatchLogEvent catchLogEvent, @StringRes int event, String data) {
        I18nApiLogHelper.getINSTANCE().callApiCatchLog(getBaseActivity(),
                CatchLogName.JOB_NOTIFY_COMPANY_WATCH,
                catchLogEvent,
                getBaseActivity().getString(event),
                data,
                null);
    }

}
