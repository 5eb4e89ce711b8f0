/*
 * Shared base for the notice tabs and detail pages. On creation it takes the DataManager singleton
 * and reads four unread counters from it, so subclasses start with ready values. Subclasses also
 * reuse its vertical list setup and tab spacing. They also reuse the DB_Work read check, which
 * marks subscription notices read in place by matching them against stored read records.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.data.JobData.SubscribeData;

import java.util.ArrayList;

import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.view.Search.Data.ReadData;

/**
 * 訊息頁各分頁與明細頁的共用基底：未讀數量、清單設定與職缺通知的已讀紀錄。
 */
public class NoticeBaseFragment extends JobBaseFragment {

    public DataManager dataManager;

    /** 企業通知、即時訊息、誰看過我、應徵紀錄的未讀數 */
    public int mailCount = 0;
    public int chatCount = 0;
    public int viewedCount = 0;
    public int deliverCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getBaseActivity());
        getUnReadCount();
    }

    /**
     * 從 DataManager 讀回各分頁的未讀數量（尚未存過的為 0）
     */
    public void getUnReadCount() {
        // Fetching the manager again here lets the method work even when called before onCreate
        // has assigned it.
        if (dataManager == null) {
            dataManager = DataManager.getInstance(getBaseActivity());
        }
        mailCount = getCount(DataManagerKey.MailCount);
        chatCount = getCount(DataManagerKey.ChatCount);
        viewedCount = getCount(DataManagerKey.ViewedCount);
        deliverCount = getCount(DataManagerKey.DeliverCount);
    }

    /**
     * A stored value that is missing or not an Integer counts as 0, so a key never saved yields 0
     * rather than an exception.
     */
    private int getCount(String key) {
        Object value = dataManager.getData(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return 0;
    }

    /**
     * 清單以直向排列
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // An existing layout manager is kept; only a list without one gets a vertical
        // LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        }
    }

    public void setTabItemMargins(TabLayout tabLayout) {
        //调整TabLayout两边的间距
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Tab views are taken as the children of the TabLayout's first child. The margin of 20
            // on every side is in raw pixels and is not scaled by density.
            View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            p.setMargins(20, 20, 20, 20);
            tabView.requestLayout();
        }
    }

    /**
     * 職缺通知：本機 DB_Work 有相同 positionIDs 與 updateTime 的紀錄即為已讀
     */
    public void subscribeDataRead(ArrayList<SubscribeData> subscribeList) {
        if (subscribeList == null || subscribeList.isEmpty()) {
            return;
        }
        // Read records are loaded by the type key DB_Work; with no records every notice keeps its
        // current flag.
        ArrayList<ReadData> readList = loadReadData("DB_Work");
        if (readList == null || readList.isEmpty()) {
            return;
        }
        // A notice becomes read only when both its position IDs and its update time equal a stored
        // record. A record saved for one update time stops matching once the notice comes back
        // with a newer time, so it shows unread again. Flags are only set to true here, never
        // cleared.
        for (ReadData record : readList) {
            for (SubscribeData data : subscribeList) {
                if (record.getReadId() != null && record.getReadId().equals(data.getPositionIDs())
                        && record.getDate() != null && record.getDate().equals(data.getUpdateTime())) {
                    data.setRead(true);
                }
            }
        }
    }
}
