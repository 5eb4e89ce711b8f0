package dorvovia.app1111.view.NoticeMessage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorvovia.app1111.R;

/**
 * 訊息頁各清單共用的一列（notice_list_item）：勾選框、標題、副標、內容、按鈕、日期與未讀紅點。
 */
public class NoticeItemViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subTitleText;
    public final TextView contentText;
    public final TextView buttonText;
    public final TextView buttonText2;
    public final TextView buttonText3;
    public final TextView dateText;
    public final ImageView unreadImage;
    /** 動態加入的列（面試時間、附件） */
    public final LinearLayout extraLayout;

    public NoticeItemViewHolder(@NonNull View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.notice_item_check);
        titleText = itemView.findViewById(R.id.notice_item_title);
        subTitleText = itemView.findViewById(R.id.notice_item_sub_title);
        contentText = itemView.findViewById(R.id.notice_item_content);
        buttonText = itemView.findViewById(R.id.notice_item_button);
        buttonText2 = itemView.findViewById(R.id.notice_item_button2);
        buttonText3 = itemView.findViewById(R.id.notice_item_button3);
        dateText = itemView.findViewById(R.id.notice_item_date);
        unreadImage = itemView.findViewById(R.id.notice_item_unread);
        extraLayout = itemView.findViewById(R.id.notice_item_extra);
    }

    public static NoticeItemViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item, parent, false);
        return new NoticeItemViewHolder(view);
    }

    /**
     * 文字為空時整列隱藏該欄
     */
    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 清單最後的「載入更多」列
     */
    public void bindLoadMore(CharSequence text) {
        checkBox.setVisibility(View.GONE);
        setText(titleText, null);
        setText(subTitleText, null);
        setText(contentText, text);
        setText(dateText, null);
        buttonText.setVisibility(View.GONE);
        buttonText2.setVisibility(View.GONE);
        buttonText3.setVisibility(View.GONE);
        unreadImage.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
    }
}
