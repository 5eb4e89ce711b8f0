package dorvovia.app1111.view.NoticeMessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.CalendarSetList;
import com.lorderel.api.data.JobData.CompanyNoticeDetailItem;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.NoticeCompanyDetailCallBack;

/**
 * 企業通知明細：往來信件。附件點選後下載；最新一封邀約信（mailDetailNo）列出可選的面試時間，
 * 點選後回報其序號。showCloseLayout 在最後加一列關閉說明。
 */
public class NoticeCompanyDetailAdapter extends RecyclerView.Adapter<NoticeItemViewHolder> {

    /** 點選面試時間：信件位置與時間序號 */
    public interface OnItemClickListener {
        void onItemClick(int position, int dateIndex);
    }

    private final Context context;
    private final ArrayList<CompanyNoticeDetailItem> dataList;
    private final NoticeCompanyDetailCallBack callBack;
    private OnItemClickListener onItemClickListener;
    private String mailDetailNo;
    private CalendarSetList selectData;
    private String closeMessage;
    private boolean showClose = false;

    public NoticeCompanyDetailAdapter(Context context, ArrayList<CompanyNoticeDetailItem> dataList, NoticeCompanyDetailCallBack callBack) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.callBack = callBack;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMailDetailNo(String mailDetailNo) {
        this.mailDetailNo = mailDetailNo;
        notifyDataSetChanged();
    }

    /**
     * 目前選的面試時間（標示於列表）
     */
    public void setSelectData(CalendarSetList selectData) {
        this.selectData = selectData;
        notifyDataSetChanged();
    }

    public void showCloseLayout(String message) {
        showClose = true;
        closeMessage = message;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NoticeItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeItemViewHolder holder, int position) {
        holder.extraLayout.removeAllViews();
        if (position >= dataList.size()) {
            holder.bindLoadMore(closeMessage);
            return;
        }
        CompanyNoticeDetailItem item = dataList.get(position);
        NoticeItemViewHolder.setText(holder.titleText, item.getTitle());
        NoticeItemViewHolder.setText(holder.subTitleText, item.getSendername());
        holder.contentText.setMaxLines(Integer.MAX_VALUE);
        NoticeItemViewHolder.setText(holder.contentText, item.getContent());
        NoticeItemViewHolder.setText(holder.dateText, item.getDate());
        holder.unreadImage.setVisibility(View.GONE);

        if (item.getFiles() != null) {
            for (CompanyNoticeDetailItem.DownloadFile file : item.getFiles()) {
                TextView fileText = addExtraText(holder, file.getShowfilename());
                fileText.setOnClickListener(v -> callBack.openFileListener(file));
            }
        }

        // 只有最新一封邀約信可選面試時間
        if (item.getCalendar_set() != null && mailDetailNo != null && mailDetailNo.equals(item.getMaildetailno())) {
            for (int i = 0; i < item.getCalendar_set().size(); i++) {
                CalendarSetList calendar = item.getCalendar_set().get(i);
                TextView dateText = addExtraText(holder, calendar.getSetdate());
                dateText.setSelected(selectData != null && calendar.getCalendarno() != null
                        && calendar.getCalendarno().equals(selectData.getCalendarno()));
                final int dateIndex = i;
                dateText.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), dateIndex);
                    }
                });
            }
        }
    }

    private TextView addExtraText(NoticeItemViewHolder holder, String text) {
        TextView textView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        holder.extraLayout.addView(textView);
        return textView;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (showClose && closeMessage != null && !closeMessage.isEmpty() ? 1 : 0);
    }
}
