/*
 * Adapter over one GetChatDetail.DataBean, whose message list is read again on every call. Each
 * message picks its row by sender: 0 gets the company row with the chat's company name and logo,
 * and any other value gets the own-message row. Both rows show the text and time and hide the
 * content image.
 */
package dorvovia.app1111.view.NoticeMessage.IM;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.GetChatDetail;

import dorvovia.app1111.databinding.NoticeImCompanyItemBinding;
import dorvovia.app1111.databinding.NoticeImDetailItemBinding;

/**
 * 聊天室訊息列表（最新的在第 0 筆，配合反向排列）：企業傳來的（sender 0，帶企業 logo）與自己送出的（sender 1）。
 */
public class IMMsgListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SENDER_COMPANY is a message sender code and TYPE_COMPANY is a view type; both equal 0 but
     * they are separate constants.
     */
    private static final int SENDER_COMPANY = 0;
    private static final int TYPE_COMPANY = 0;
    private static final int TYPE_MINE = 1;

    private final Context context;
    private final GetChatDetail.DataBean data;

    public IMMsgListRecycleAdapter(Context context, GetChatDetail.DataBean data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Any sender other than 0, such as 1, maps to TYPE_MINE.
        return data.getChatMsgList().get(position).getSender() == SENDER_COMPANY ? TYPE_COMPANY : TYPE_MINE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_COMPANY) {
            return new CompanyViewHolder(NoticeImCompanyItemBinding.inflate(inflater, parent, false));
        }
        return new MineViewHolder(NoticeImDetailItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A revoked message shows replaceMessage, or msg when replaceMessage is null.
        GetChatDetail.DataBean.ChatMsg msg = data.getChatMsgList().get(position);
        // 被收回的訊息改顯示替代文字
        String text = msg.isRevokeFlag() && msg.getReplaceMessage() != null ? msg.getReplaceMessage() : msg.getMsg();
        // The holder class chooses the branch, matching the type returned by getItemViewType.
        if (holder instanceof CompanyViewHolder) {
            NoticeImCompanyItemBinding binding = ((CompanyViewHolder) holder).binding;
            binding.contentText.setText(text);
            binding.timeText.setText(msg.getTime());
            binding.contentImage.setVisibility(View.GONE);
            // Name and logo come from the chat rather than the message, so every company row shows
            // the same ones.
            binding.logoView.setText(data.getCompanyName());
            binding.logoView.setImage(data.getCompanyLogo());
        } else {
            NoticeImDetailItemBinding binding = ((MineViewHolder) holder).binding;
            binding.contentText.setText(text);
            binding.timeText.setText(msg.getTime());
            binding.contentImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the other methods call get without checking for null
        // and are reached only when the count is above zero.
        return data.getChatMsgList() == null ? 0 : data.getChatMsgList().size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its views without lookups.
     */
    private static class CompanyViewHolder extends RecyclerView.ViewHolder {
        final NoticeImCompanyItemBinding binding;

        CompanyViewHolder(NoticeImCompanyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class MineViewHolder extends RecyclerView.ViewHolder {
        final NoticeImDetailItemBinding binding;

        MineViewHolder(NoticeImDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
