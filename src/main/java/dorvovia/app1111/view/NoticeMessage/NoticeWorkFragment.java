/*
 * Shows the subscription job-notice tab. The list comes from setArray or, on each resume, from the
 * NOTICE_TAB_LIST entry in DataManager, and subscribeDataRead then rebuilds the read flags from
 * DB_Work records. Opening a notice saves a DB_Work record with the same position IDs and update
 * time that subscribeDataRead matches, so the notice stays read on later resumes. It then tells
 * the callback, so the parent can update its badge, and opens the job list for the notice's
 * comma-separated IDs.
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

import com.lorderel.api.data.JobData.NoticeTabListData;
import com.lorderel.api.data.JobData.SubscribeData;

import java.util.ArrayList;
import java.util.Arrays;

import dorvovia.app1111.InterViewCallback.NoticeWorkCallback;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeItemViewHolder;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeWorkJobFragment;
import dorvovia.app1111.view.Search.Data.ReadData;

/**
 * 訊息頁「職缺通知」分頁：訂閱條件推播的新職缺。點選後記為已讀（DB_Work：positionIDs 與 updateTime），
 * 通知上層更新紅點，並開啟該則通知的職缺列表。
 */
public class NoticeWorkFragment extends NoticeBaseFragment {

    /**
     * Starts empty, so the adapter and onResume work before any list is supplied.
     */
    private ArrayList<SubscribeData> subscribeList = new ArrayList<>();
    private NoticeWorkCallback callback;

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyText;
    private final WorkNoticeAdapter adapter = new WorkNoticeAdapter();

    public void setArray(ArrayList<SubscribeData> subscribeList, NoticeWorkCallback callback) {
        // A null list keeps the current one; the callback is replaced either way.
        if (subscribeList != null) {
            this.subscribeList = subscribeList;
        }
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_list_layout, container, false);
        refreshLayout = view.findViewById(R.id.notice_list_refresh);
        // Pull-to-refresh is turned off; this tab updates only on resume.
        refreshLayout.setEnabled(false);
        emptyText = view.findViewById(R.id.notice_list_empty);
        emptyText.setText(getString(R.string.no_have_notice));
        RecyclerView recyclerView = view.findViewById(R.id.notice_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 上層取得的最新職缺通知存於 NOTICE_TAB_LIST
        Object data = dataManager.getData(DataManagerKey.NOTICE_TAB_LIST);
        // The list is replaced only when the stored entry is a NoticeTabListData with a non-null
        // subscription list; otherwise the current list stays.
        if (data instanceof NoticeTabListData && ((NoticeTabListData) data).getSubscribeList() != null) {
            subscribeList = ((NoticeTabListData) data).getSubscribeList();
        }
        // Runs after the replacement, so a newly taken list gets its read flags too.
        subscribeDataRead(subscribeList);
        emptyText.setVisibility(subscribeList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openSubscribe(SubscribeData data) {
        ReadData readData = new ReadData();
        readData.setType("DB_Work");
        readData.setReadId(data.getPositionIDs());
        readData.setDate(data.getUpdateTime());
        // The read record is saved before the local flag is set and the parent is told, so the
        // badge count can take it into account.
        saveReadData(readData);
        data.setRead(true);
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.NoticeWorkRead();
        }
        // Null IDs become empty text so that split does not throw; "101,102" opens with the IDs
        // 101 and 102.
        String ids = data.getPositionIDs() == null ? "" : data.getPositionIDs();
        hideAndGoToNextPage(NoticeWorkJobFragment.Companion.newInstance(Arrays.asList(ids.split(","))));
    }

    private class WorkNoticeAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> {

        @NonNull
        @Override
        public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return NoticeItemViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeItemViewHolder holder, int position) {
            SubscribeData data = subscribeList.get(position);
            NoticeItemViewHolder.setText(holder.titleText, data.getTitle());
            NoticeItemViewHolder.setText(holder.subTitleText, null);
            NoticeItemViewHolder.setText(holder.contentText, data.getContent());
            NoticeItemViewHolder.setText(holder.dateText, data.getUpdateTime());
            holder.checkBox.setVisibility(View.GONE);
            holder.buttonText.setVisibility(View.GONE);
            // The unread dot follows the flag set by subscribeDataRead or openSubscribe.
            holder.unreadImage.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> openSubscribe(data));
        }

        @Override
        public int getItemCount() {
            return subscribeList.size();
        }
    }
}
