/*
 * Binds keyword suggestions into rows of a RecyclerView and highlights the matched part of each
 * one. Text that already carries em markup is turned into HTML by a shared utility. Otherwise each
 * plain occurrence of the typed keyword is wrapped in a coloured font tag. A tap reports the row
 * position to the ItemLstener callback. The layout type set on the adapter picks one of two row
 * layouts, so it has to be set before rows are created.
 */
package dorvovia.app1111.view.Search.SearchAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.KeywordData;

import dorvovia.app1111.InterViewCallback.ItemLstener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.view.Search.Data.SearchType;

import java.util.ArrayList;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {

    private String mKeyword;
    private ArrayList<KeywordData> dataList;
    private LayoutInflater inflater;
    private ItemLstener mCallBack;
    /**
     * Layout code compared against SearchType hot-keyword codes, with -1 meaning unset.
     */
    private int type = -1;

    public KeywordAdapter(Context context, String keyword,ArrayList<KeywordData> dataList, ItemLstener mCallBack){
        this.dataList = dataList;
        this.mKeyword = keyword;
        this.mCallBack = mCallBack;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only onCreateViewHolder reads this. Holders created before the call keep the layout they
     * were inflated with.
     */
    public void setLayoutType(int type){
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String text = dataList.get(i).getKeyword();
        // Markup from the data source wins over local highlighting. The check looks for the
        // opening tag and a closing-tag prefix.
        if(text.contains("<em>") && text.contains("</em")){
            viewHolder.textView.setText(Html.fromHtml(Utils.getHtmlFromTitle(text)));
        }else if(text.contains(mKeyword)){
            try {
                String replacement = "<font color=\"#58C1C0\">"+mKeyword+"</font>";
                // replace matches the keyword as plain text. If anything throws, the catch then
                // shows the text without highlighting.
                text = text.replace(mKeyword,replacement);
                viewHolder.textView.setText(Html.fromHtml(text));
            }catch(Exception ex){
                ex.getStackTrace();
                viewHolder.textView.setText(text);
            }
        }else{
            viewHolder.textView.setText(text);
        }

        // The listener reports the position as it was at bind time, with an empty string as the
        // second argument.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.canClickAgain lets repeated taps through only when it returns true.
                if(Utils.canClickAgain()) {
                    mCallBack.ItemListener(i, "");
                }
            }
        });
    }

    @NonNull
    @Override
    public KeywordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // Codes 51, 52 and 53 use search_keyword_list. Any other value, including the unset -1,
        // uses searchbar_keyword_list. The viewType argument is not consulted, so every row of one
        // adapter shares the same layout.
        if(type==SearchType.HOTKET_JOB || type==SearchType.HOTKET_WORK || type==SearchType.HOTKET_COMPANY) {
            view = inflater.inflate(R.layout.search_keyword_list, viewGroup, false);
        }else{
            view = inflater.inflate(R.layout.searchbar_keyword_list, viewGroup, false);
        }
        return new KeywordAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.record_item_text);
        }
    }
}
