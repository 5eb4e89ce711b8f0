/*
 * Shows up to five workplace info items in a RecyclerView, optionally followed by one extra "more"
 * row. Each row inflates the same layout, which contains both an item layout and a "more" layout,
 * and binding shows one and hides the other. Item taps pass the ContentItemNew to
 * HomeTabChildClickListener.onWorkplaceInfoClick, and a tap on the "more" row calls
 * onHomeMoreClick. The hasMore flag is fixed in the constructor and decides whether the extra row
 * exists.
 */
package dorvovia.app1111.view.home.WorkPlace;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.utils.ImageUtils;
import com.lorderel.api.data.JobData.ContentItemNew;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomImageView;
import dorvovia.app1111.view.home.HomeTab.HomeTabChildClickListener;

import java.util.ArrayList;

public class WorkplaceInfoAdapter extends RecyclerView.Adapter<WorkplaceInfoAdapter.ViewHolder> {


    private ArrayList<ContentItemNew> mDataList;
    private BaseActivity mContext;
    private LayoutInflater inflater;
    /**
     * Cap on how many data items are shown, however long the list is.
     */
    private static final int pageCount = 5;
    private boolean hasMore = false;
    private HomeTabChildClickListener homeTabChildClickListener;

    public WorkplaceInfoAdapter(BaseActivity context, ArrayList<ContentItemNew> dataList, HomeTabChildClickListener homeTabChildClickListener, boolean hasMore){
        mContext = context;
        mDataList = dataList;
        this.homeTabChildClickListener = homeTabChildClickListener;
        this.hasMore = hasMore;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getItemCount() {
        // Example: with 8 items and hasMore true the count is 5 + 1 = 6. With 3 items and hasMore
        // false it is 3.
        int count = mDataList.size() > pageCount ? pageCount : mDataList.size();
        if(hasMore){
            count++;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When hasMore is set, the last position is the "more" row: its more layout is visible and
        // its item layout is gone. Every other row shows the reverse.
        holder.getMoreLayout().setVisibility(hasMore && position == getItemCount()-1 ? View.VISIBLE : View.GONE);
        holder.getMainLayout().setVisibility(!hasMore || position != getItemCount()-1 ? View.VISIBLE : View.GONE);
        // The "more" listener is attached on every row, but its layout is visible only on the last
        // one.
        holder.getMoreLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeTabChildClickListener.onHomeMoreClick();
            }
        });
        // Positions at or beyond the list size return here, which keeps get() below in range.
        if(mDataList.size() <= position){
            return;
        }
        // With more than five items, the "more" row at position 5 still binds item 5 into its
        // hidden item layout, because the size check above does not stop it.
        final ContentItemNew data = mDataList.get(position);
        if(data == null){
            return;
        }
        //單個Item有影片
        if(data.getVideo() != null && !data.getVideo().isEmpty()){
            holder.getVideoImage().setVisibility(View.VISIBLE);
        }else{
            holder.getVideoImage().setVisibility(View.GONE);
        }
        try {
            if (data.getImage() != null && !data.getImage().isEmpty()) {
                // Passes the image value and a string built from "leave_update_" plus the title to
                // ImageUtils.
                ImageUtils.getInstance(mContext).display(holder.getImageView(), data.getImage(), "leave_update_" + data.getTitle());
            } else {
                // Clearing the drawable stops a recycled holder from keeping the previous item's
                // image.
                holder.getImageView().setImageDrawable(null);
            }
            // A null or empty title clears the text.
            if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                holder.getTitle().setText(data.getTitle());
            } else {
                holder.getTitle().setText("");
            }
            // The listener captures this row's item, so a tap reports the item that was bound
            // here.
            holder.getMainLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeTabChildClickListener.onWorkplaceInfoClick(data);
                }
            });
        }catch(Exception e){
            e.getStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.workplace_info_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mainLayout;
        private CustomImageView imageView;
        private TextView title;
        private ImageView videoImage;
        private LinearLayout moreLayout;

        public ViewHolder(View itemView){
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.work_place_item_main);
            title = (TextView) itemView.findViewById(R.id.work_place_item_text);
            imageView = (CustomImageView)itemView.findViewById(R.id.work_place_item_image);
            videoImage = (ImageView)itemView.findViewById(R.id.video_image);
            moreLayout = (LinearLayout)itemView.findViewById(R.id.more_layout);
        }

        public LinearLayout getMainLayout() {
            return mainLayout;
        }

        public CustomImageView getImageView() {
            return imageView;
        }

        public TextView getTitle() {
            return title;
        }

        public ImageView getVideoImage() {
            return videoImage;
        }

        public LinearLayout getMoreLayout() {
            return moreLayout;
        }
    }
}
