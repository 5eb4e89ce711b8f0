/*
 * A RecyclerView adapter over its own filtered copy of the given options. The constructor copies
 * the list and drops any entry whose name equals TAIWAN when hasTaiwan is false, so later changes
 * to the caller's list do not show here. Each bound row shows the option's name; tapping the row
 * wraps that one option in a new list and hands it to the listener.
 */
package dorvovia.app1111.view.Login.Register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.api.data.JobPost.BaseOptionType;

import java.util.ArrayList;

import dorvovia.app1111.InterViewCallback.ListItemOnclickListener;
import dorvovia.app1111.R;

/**
 * 國籍 / 地區列表。點擊時把該選項（放在只有一筆的清單裡）交給 ListItemOnclickListener。
 * hasTaiwan 為 false 時不列出台灣。
 */
public class RegisterNationAdapter extends RecyclerView.Adapter<RegisterNationAdapter.ViewHolder> {

    /**
     * Compared by exact text with equals, so a name that differs in any character stays in the
     * list.
     */
    private static final String TAIWAN = "台灣";

    private final BaseActivity activity;
    private final ArrayList<BaseOptionType> options = new ArrayList<>();
    private final ListItemOnclickListener listener;

    public RegisterNationAdapter(BaseActivity activity, ArrayList<BaseOptionType> options, boolean hasTaiwan, ListItemOnclickListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The input order is kept, and an empty input gives an empty list.
        for (BaseOptionType option : options) {
            if (hasTaiwan || !TAIWAN.equals(option.getName())) {
                this.options.add(option);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_register_nation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseOptionType option = options.get(position);
        holder.nationName.setText(option.getName());
        // The click listener is replaced on every bind, so a recycled row reports the option at
        // its current position.
        holder.itemView.setOnClickListener(v -> {
            // A new one-item list is built on each tap to suit a listener that takes a list.
            ArrayList<BaseOptionType> chosen = new ArrayList<>();
            chosen.add(option);
            listener.listItemOnclickListener(chosen);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nationName;

        ViewHolder(View itemView) {
            super(itemView);
            nationName = itemView.findViewById(R.id.nation_name);
        }
    }
}
