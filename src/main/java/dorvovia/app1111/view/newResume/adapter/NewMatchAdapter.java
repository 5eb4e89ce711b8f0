/*
 * Rows are plain TextViews made in code, one per ResumeData, with 16dp padding and 16sp black
 * text. The label is chosen per row from the resume name, and a tapped row's entry goes straight
 * to the listener.
 */
package dorvovia.app1111.view.newResume.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.ResumeData;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.MatchCallback;
import dorvovia.app1111.InterViewCallback.ResumeListListener;
import dorvovia.app1111.R;

/**
 * 新增配對條件的選單：沒有名稱的第一筆為「新增空白條件」，其餘為「複製某履歷／條件」。
 * 點一列以 ResumeListListener.onDataCallback 交回該筆資料。
 */
public class NewMatchAdapter extends RecyclerView.Adapter<NewMatchAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<ResumeData> mResumeList;
    private final ResumeListListener mResumeListListener;
    private final MatchCallback mMatchCallback;

    public NewMatchAdapter(Context context, ArrayList<ResumeData> resumeList, ResumeListListener resumeListListener,
                           MatchCallback matchCallback) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and get never see null.
        mResumeList = resumeList == null ? new ArrayList<>() : resumeList;
        mResumeListListener = resumeListListener;
        mMatchCallback = matchCallback;
    }

    @Override
    public int getItemCount() {
        return mResumeList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // 16dp converted to pixels for the current screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResumeData resumeData = mResumeList.get(position);
        String name = resumeData.getResumeName();
        // A null name and an empty name both count as having no name. Example: name "Sales" gives
        // match_copy_from formatted with "Sales"; name "" gives match_add_empty.
        if (name == null || name.isEmpty()) {
            holder.textView.setText(mContext.getString(R.string.match_add_empty));
        } else {
            holder.textView.setText(mContext.getString(R.string.match_copy_from, name));
        }
        holder.textView.setOnClickListener(v -> {
            // A null listener makes the tap do nothing; otherwise the listener receives the same
            // ResumeData object held in the list.
            if (mResumeListListener != null) mResumeListListener.onDataCallback(resumeData);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
