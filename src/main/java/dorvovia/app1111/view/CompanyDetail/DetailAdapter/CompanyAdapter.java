/*
 * Feeds a RecyclerView with a company's place media, showing every item or at most five depending
 * on isMore, and picks the row layout by the same flag. Each bound row either shows an image whose
 * taps go to an optional listener, or shows a play overlay whose tap opens YoutubeFragment on the
 * hosting activity with a video id taken from the item's link. The listener is read only at tap
 * time, so it may be set after rows are bound.
 */
package dorvovia.app1111.view.CompanyDetail.DetailAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.utils.ImageUtils;
import com.lorderel.api.data.JobData.CompanyDetail;

import dorvovia.app1111.R;
import dorvovia.app1111.UtilsView.YoutubeFragment;
import dorvovia.app1111.view.CustomView.CustomImageView;

import java.util.ArrayList;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is kept by reference, so changes made to it by the caller show up on the
     * next bind.
     */
    ArrayList<CompanyDetail.Place> mImgarraylist;
    Context mConText;
    private LayoutInflater mInflater;
    /**
     * True shows all places with company_place_adapter rows; false caps the count at five and uses
     * image_item rows.
     */
    private boolean isMore;
    private OnImageClickListener onImageClickListener;

    public CompanyAdapter(Context mConText, ArrayList<CompanyDetail.Place> imginfo, boolean isMore) {
        this.mConText = mConText;

        this.mImgarraylist = imginfo;
        this.isMore = isMore;

        mInflater = (LayoutInflater) mConText.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of a failure in size().
        if (mImgarraylist == null) return 0;

        if (isMore) {
            return mImgarraylist.size();
        }

        // Example: 3 places give 3 rows, 8 places give 5 rows.
        if (mImgarraylist.size() < 5) {
            return mImgarraylist.size();
        } else {
            return 5;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolder.
        MyViewHolder holder1 = ((MyViewHolder) holder);
        CustomImageView imageView = holder1.mImageView;
        ImageView imageButton = holder1.mVideoButton;


        final CompanyDetail.Place img = mImgarraylist.get(position);
        // getLinkKind must not be null. Kinds other than Image and the three video kinds show no
        // image, play button or click action.
        if (img.getLinkKind().equals("Image")) {
            imageButton.setVisibility(View.GONE);
            // The cache key is built from the image link itself.
            ImageUtils.getInstance(mConText).display(imageView, img.getLinkImg(), "chosen_recommend_" + img.getLinkImg());
            imageView.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(img);
                }
            });
        } else if (img.getLinkKind().equals("Youtube") || img.getLinkKind().equals(mConText.getString(R.string.job_video)) || img.getLinkKind().equals(mConText.getString(R.string.company_video))) {
            imageButton.setVisibility(View.VISIBLE);
            // Unlike images, the cache key here comes from the video link, not the thumbnail link.
            ImageUtils.getInstance(mConText).display(imageView, img.getLinkImg(), "chosen_recommend_" + img.getLinkStr());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity baseActivity;
                    // The context given to the constructor must be a BaseActivity, or this cast
                    // throws when a video is tapped.
                    baseActivity = (BaseActivity) mConText;
                    // For the Youtube kind the link string is passed on as the id unchanged.
                    String videoId = img.getLinkStr();

                    // Job and company videos carry a full link; keep only the value of the "v" parameter
                    if (img.getLinkKind().equals(mConText.getString(R.string.job_video)) || img.getLinkKind().equals(mConText.getString(R.string.company_video))) {
                        // "&v=" is searched first so the parameter is found when it is not the
                        // first one; adding 3 skips the three-character marker.
                        int vIndex = videoId.indexOf("&v=");
                        if (vIndex < 0) vIndex = videoId.indexOf("?v=");
                        videoId = videoId.substring(vIndex + 3);
                        // Anything after the next '&' belongs to other parameters and is cut off.
                        int endIndex = videoId.indexOf('&');
                        if (endIndex >= 0) videoId = videoId.substring(0, endIndex);
                    }

                    // Example: "...?list=1&v=abc" and "...?v=abc&list=1" both yield "abc".
                    baseActivity.gotoFragment(YoutubeFragment.newInstance(videoId), true);
                }
            });
        } else {
            // Clearing the image and click handler stops a recycled holder from keeping the
            // previous row's picture or action.
            imageButton.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both layouts must contain company_image and video_Image, since MyViewHolder looks up the
        // same ids in either.
        if (isMore) {
            return new MyViewHolder(mInflater.inflate(R.layout.company_place_adapter, parent, false));
        }

        return new MyViewHolder(mInflater.inflate(R.layout.image_item, parent, false));
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(CompanyDetail.Place img);
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {
        CustomImageView mImageView;
        ImageView mVideoButton;
        TextView imageTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.company_image);
            mVideoButton = itemView.findViewById(R.id.video_Image);
            imageTitle = itemView.findViewById(R.id.image_title);
        }
    }
}
