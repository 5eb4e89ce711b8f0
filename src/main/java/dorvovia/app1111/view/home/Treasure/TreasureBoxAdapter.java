/*
 * Shows home-page treasure box cards, each with a title, a value line and an image drawn from
 * TreasureData. A tap first sends an analytics event whose name is chosen by the row position,
 * through the host JobBaseFragment. The card at position 2 then opens StarMainFragment when the
 * user is logged in and LoginFragment when not. Every other card opens its URL through
 * DeepLinkHelper. The fragment passed in is used for events, the login check and navigation, and
 * the activity is used for inflating layouts and resolving strings.
 */
package dorvovia.app1111.view.home.Treasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;

import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.R;
import dorvovia.app1111.helper.DeepLinkHelper;
import dorvovia.app1111.view.CStar.StarMainFragment;
import dorvovia.app1111.view.CustomView.CustomImageView;
import dorvovia.app1111.view.Login.LoginFragment;

import java.util.ArrayList;

public class TreasureBoxAdapter extends RecyclerView.Adapter<TreasureBoxAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private BaseActivity mContext;
    private ArrayList<TreasureData> mDataList;
    private JobBaseFragment jobBaseFragment;

    public TreasureBoxAdapter(BaseActivity context, ArrayList<TreasureData> dataList, JobBaseFragment jobBaseFragment){
        mContext  = context;
        mDataList = dataList;
        this.jobBaseFragment = jobBaseFragment;
        inflater = (LayoutInflater) mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null before the RecyclerView asks for a
        // count.
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TreasureBoxAdapter.ViewHolder viewHolder, int i) {
        TreasureData data = mDataList.get(i);
        // A null entry gets no binding at all, so no text, image or click listener is set for that
        // row.
        if(data == null){
            return;
        }
        viewHolder.getTitle().setText(data.getTitle());
        viewHolder.getContent().setText(data.getValue());
        viewHolder.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // An image ID of 0 means no resource, so a placeholder drawable is shown instead.
            if(data.getImageID() != 0){
                viewHolder.getImageView().setImageResource(data.getImageID());
            }else{
                viewHolder.getImageView().setImageResource(R.drawable.no_infonews_pic);
            }
            // The position is stored as the view's tag so onClick can read it back, and the same
            // value picks both the event name and the navigation target.
            viewHolder.getMainLayout().setTag(i);
            viewHolder.getMainLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the title or URL is null. This applies even to
                    // position 2, which does not open the URL.
                    if(data.getTitle() == null || data.getUrl() == null){
                        return;
                    }

                    int index = (int) v.getTag();
                    String GAEventName = "";
                    // Positions 0–3 map to resume, salary, nine and test event names. Any other
                    // position leaves the name empty, and that empty name is still sent below.
                    switch(index){
                        case 0:
                            GAEventName = getString(R.string.event_home_box_resume);
                            break;
                        case 1:
                            GAEventName = getString(R.string.event_home_box_salary);
                            break;
                        case 2:
                            GAEventName = getString(R.string.event_home_box_nine);
                            break;
                        case 3:
                            GAEventName = getString(R.string.event_home_box_test);
                            break;
                        default:
                            break;
                    }
                    getJobBaseFragment().sendFireBaseandGAEvent(GAEventName, "click", false);
                    //Go to next page
                    if((int)v.getTag() == 2){
                        if(getJobBaseFragment().isLogin()) {
                            getJobBaseFragment().gotoNextPage(new StarMainFragment());
                        }else{
                            getJobBaseFragment().gotoNextPage(new LoginFragment());
                        }
                    }else{
                        DeepLinkHelper.getINSTANCE().openWebLink(getJobBaseFragment(),data.getUrl(), data.getTitle(),false);
                    }
                }
            });
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    @NonNull
    @Override
    public TreasureBoxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TreasureBoxAdapter.ViewHolder(inflater.inflate(R.layout.treasure_box_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mainLayout;
        private TextView title;
        private TextView content;
        private CustomImageView imageView;
        public ViewHolder(View itemView){
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.treasure_item_main);
            imageView = (CustomImageView)itemView.findViewById(R.id.treasure_item_image);
            title = (TextView)itemView.findViewById(R.id.box_title);
            content = (TextView)itemView.findViewById(R.id.box_title_content);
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

        public TextView getContent() {
            return content;
        }
    }

    /**
     * Resolves string resources through the activity passed to the constructor.
     */
    private String getString(int id){
        return mContext.getString(id);
    }

    private JobBaseFragment getJobBaseFragment(){
        return this.jobBaseFragment;
    }
}
