/*
 * Shows the company-mail tab. The first page is requested here, and the response, told apart by
 * its API tag, replaces the list. Later pages arrive through addMailList, which skips mail numbers
 * already present. mailList and selectMail are shared by the inner adapter, the selection methods
 * and the parent, which reads them through getMailList and getMail. In edit mode taps toggle
 * selection, mail sent within the last 24 hours cannot be selected, and selection changes are
 * reported through the delete callback.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CompanyMailNo;
import com.lorderel.api.data.JobData.CompanyNoticeData;
import com.lorderel.api.data.JobData.CompanyNoticeDetailListData;
import com.lorderel.api.data.JobData.CompanyNoticeListData;
import com.lorderel.api.data.JobPost.NoticeTabListType;
import com.lorderel.function.connect.ResultHttpData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback;
import dorvovia.app1111.InterViewCallback.SearchType;
import dorvovia.app1111.R;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeDeliverAdapter;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeItemViewHolder;

/**
 * 訊息頁「企業通知」分頁：企業寄來的信件（面試邀約等）列表。第一頁由此頁取得，之後各頁由 NoticeMessageFragment
 * 取得後以 addMailList 加入；編輯模式下可勾選（今日通知不可勾選），由 NoticeMessageFragment 標為已讀或刪除。
 */
public class NoticeCompanyFragment extends NoticeBaseFragment {

    /**
     * Request tags that let onResult tell list responses from detail responses.
     */
    private static final int API_COMPANY_NOTICE_LIST = 50002;
    private static final int API_COMPANY_NOTICE_DETAIL = 50008;

    private NoticeMessageDeleteCallback deleteCallback;
    private SearchType searchType;

    private final ArrayList<CompanyNoticeData> mailList = new ArrayList<>();
    /**
     * Holds mail/organ number pairs for checked rows, matched back to mailList by mail number.
     */
    private final ArrayList<CompanyMailNo> selectMail = new ArrayList<>();
    private NoticeTabListType noticeTabListType = new NoticeTabListType();
    private boolean isEditMode = false;
    /**
     * hasMore is true when the last page added had items. isLoadingMore blocks repeat next-page
     * requests until addMailList runs.
     */
    private boolean hasMore = false;
    private boolean isLoadingMore = false;

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyText;
    private final CompanyNoticeAdapter adapter = new CompanyNoticeAdapter();

    /**
     * Either callback may stay null; every use of them checks for null first.
     */
    public void setData(NoticeMessageDeleteCallback deleteCallback, SearchType searchType) {
        this.deleteCallback = deleteCallback;
        this.searchType = searchType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_list_layout, container, false);
        refreshLayout = view.findViewById(R.id.notice_list_refresh);
        emptyText = view.findViewById(R.id.notice_list_empty);
        emptyText.setText(getString(R.string.no_have_notice));
        RecyclerView recyclerView = view.findViewById(R.id.notice_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            // 重新整理：離開編輯模式並從第一頁重新載入
            if (searchType != null) {
                searchType.ClickType();
                searchType.ChangeType();
            }
            getCompanyNoticeData();
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is loaded each time the view is created.
        getCompanyNoticeData();
    }

    /**
     * 重新取得第一頁
     */
    public void getCompanyNoticeData() {
        // Without user data no request is sent and the list stays as it is.
        if (getUserData() == null) {
            return;
        }
        // Always asks for page 1 with the current sort fields; the response is handled in
        // onResult.
        ApiManager.getInstance().getCompanyNoticeList(API_COMPANY_NOTICE_LIST, getUserData(), 1,
                noticeTabListType.getFieldSortC(), noticeTabListType.getFieldSortM(), this);
    }

    /**
     * 加入下一頁（已在清單中的信件略過）
     */
    public void addMailList(ArrayList<CompanyNoticeData> list, CompanyNoticeListData data) {
        // A page with items keeps the footer row; an empty or null page removes it and ends
        // paging.
        hasMore = list != null && !list.isEmpty();
        isLoadingMore = false;
        if (list != null) {
            for (CompanyNoticeData item : list) {
                // Duplicates are found by mail number; an item whose mail number is null never
                // matches and is always appended.
                if (indexOfMail(item.getMailno()) < 0) {
                    mailList.add(item);
                }
            }
        }
        refreshList();
    }

    private int indexOfMail(String mailno) {
        for (int i = 0; i < mailList.size(); i++) {
            if (mailList.get(i).getMailno() != null && mailList.get(i).getMailno().equals(mailno)) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<CompanyNoticeData> getMailList() {
        return mailList;
    }

    /**
     * 編輯模式下勾選的信件
     */
    public ArrayList<CompanyMailNo> getMail() {
        return selectMail;
    }

    public NoticeTabListType getNoticeTabListType() {
        return noticeTabListType;
    }

    public void choseAll(boolean isAll) {
        // Select-all picks every mail except today's: with 5 mails, 2 of them from today, 3 are
        // selected. The count is reported first, then an ISTODAY signal if any mail was skipped.
        // Passing false clears the selection and reports 0.
        selectMail.clear();
        boolean hasToday = false;
        if (isAll) {
            for (CompanyNoticeData item : mailList) {
                if (isToday(item)) {
                    hasToday = true;
                    continue;
                }
                selectMail.add(new CompanyMailNo(item.getMailno(), item.getOrganNo()));
            }
        }
        adapter.notifyDataSetChanged();
        if (deleteCallback != null) {
            deleteCallback.deleteCallback(selectMail.size());
            if (hasToday) {
                deleteCallback.deleteCallback(NoticeDeliverAdapter.ISTODAY);
            }
        }
    }

    /**
     * 今日通知：寄出未滿 24 小時（同應徵紀錄的判斷），不可勾選刪除
     */
    private boolean isToday(CompanyNoticeData item) {
        try {
            // The date must match yyyy-MM-dd HH:mm:ss; text in another format is logged and
            // treated as not today.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).parse(item.getDate());
            // Up to 86,400,000 ms since sending counts as today: mail sent 23 hours ago is today,
            // 25 hours ago is not. A time in the future also counts as today.
            return System.currentTimeMillis() - date.getTime() <= 1000 * 60 * 60 * 24;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切換編輯模式（切換時清除勾選）
     */
    public void getSetting(boolean isEditMode) {
        this.isEditMode = isEditMode;
        selectMail.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Number of rows select-all could pick; used to decide the all-checked state.
     */
    private int countSelectable() {
        int count = 0;
        for (CompanyNoticeData item : mailList) {
            if (!isToday(item)) {
                count++;
            }
        }
        return count;
    }

    private boolean isSelected(CompanyNoticeData item) {
        for (CompanyMailNo no : selectMail) {
            if (no.getMailno() != null && no.getMailno().equals(item.getMailno())) {
                return true;
            }
        }
        return false;
    }

    private void onItemSelect(CompanyNoticeData item) {
        boolean remove = false;
        // A row that is already selected is removed by mail number, whatever its date.
        for (int i = 0; i < selectMail.size(); i++) {
            if (selectMail.get(i).getMailno() != null && selectMail.get(i).getMailno().equals(item.getMailno())) {
                selectMail.remove(i);
                remove = true;
                break;
            }
        }
        if (!remove) {
            // A today row cannot be added. Only ISTODAY is signalled, and the method returns
            // before the list redraws or the count is reported.
            if (isToday(item)) {
                if (deleteCallback != null) {
                    deleteCallback.deleteCallback(NoticeDeliverAdapter.ISTODAY);
                }
                return;
            }
            selectMail.add(new CompanyMailNo(item.getMailno(), item.getOrganNo()));
        }
        adapter.notifyDataSetChanged();
        if (deleteCallback != null) {
            deleteCallback.deleteCallback(selectMail.size());
            // All-checked turns on when every selectable row is picked: with 5 mails, 2 from
            // today, picking the other 3 turns it on.
            deleteCallback.AllCheckBox(!selectMail.isEmpty() && selectMail.size() == countSelectable());
        }
    }

    /**
     * 開啟信件：取得信件明細後進入明細頁
     */
    private void openMail(CompanyNoticeData item) {
        // The progress view shown here is closed in onResult when the detail response arrives.
        showCustomProgressView(true);
        ApiManager.getInstance().getCompanyNoticeDetail(API_COMPANY_NOTICE_DETAIL, getUserData(),
                item.getMailno(), item.getOrganNo(), item.getJobNo(), this);
        // The row is marked viewed locally at once, without waiting for the detail response.
        if (!item.isTviewed()) {
            item.setTviewed(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshList() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyText != null) {
            // The empty text shows only when no mail is held; this also runs after failed
            // responses.
            emptyText.setVisibility(mailList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ResultHttpData _t) {
        super.onResult(_t);
        dismissProgressView();
        // A failed or empty response keeps the current list and only ends the refresh state.
        if (_t.getRtnCode() != 200 || _t.getRtnData() == null) {
            refreshList();
            return;
        }
        switch (_t.getTag()) {
            case API_COMPANY_NOTICE_LIST:
                CompanyNoticeListData listData = (CompanyNoticeListData) _t.getRtnData();
                // A first-page response replaces all mail and drops the selection. It then goes
                // through addMailList, so hasMore and the footer are set the same way as for later
                // pages.
                mailList.clear();
                selectMail.clear();
                ArrayList<CompanyNoticeData> list = null;
                if (listData.getData() != null && !listData.getData().isEmpty()) {
                    // Only the first data group's list is used.
                    list = listData.getData().get(0).getDataList();
                }
                addMailList(list, listData);
                break;
            case API_COMPANY_NOTICE_DETAIL:
                CompanyNoticeDetailListData detailListData = (CompanyNoticeDetailListData) _t.getRtnData();
                if (detailListData.getData() != null && !detailListData.getData().isEmpty()) {
                    // Opens the detail page with the first detail entry. With no entries nothing
                    // opens, though the progress view is already dismissed.
                    gotoNextPage(NoticeCompanyDetailFragment.newInstance(detailListData.getData().get(0)));
                }
                break;
        }
    }

    private class CompanyNoticeAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> {

        @NonNull
        @Override
        public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return NoticeItemViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeItemViewHolder holder, int position) {
            // Positions past the mail list are the footer row. Binding it asks the parent for the
            // next page only once per batch, because isLoadingMore stays set until addMailList
            // runs.
            if (position >= mailList.size()) {
                holder.bindLoadMore(getString(R.string.notice_loading_more));
                if (deleteCallback != null && !isLoadingMore) {
                    isLoadingMore = true;
                    deleteCallback.LoadingMore();
                }
                return;
            }
            CompanyNoticeData item = mailList.get(position);
            NoticeItemViewHolder.setText(holder.titleText, item.getOrganName());
            NoticeItemViewHolder.setText(holder.subTitleText, item.getJobName());
            NoticeItemViewHolder.setText(holder.contentText, item.getContent());
            NoticeItemViewHolder.setText(holder.dateText, item.getDate());
            holder.buttonText.setVisibility(View.GONE);
            holder.unreadImage.setVisibility(item.isTviewed() ? View.GONE : View.VISIBLE);
            holder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(isSelected(item));
            // The checkbox only displays state; the row click does the toggling so that the today
            // rule applies.
            holder.checkBox.setClickable(false);
            holder.itemView.setOnClickListener(v -> {
                if (isEditMode) {
                    onItemSelect(item);
                } else {
                    openMail(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 20 mails with hasMore give 21 rows. An empty list shows no footer even
            // when hasMore is set.
            return mailList.size() + (hasMore && !mailList.isEmpty() ? 1 : 0);
        }
    }
}
