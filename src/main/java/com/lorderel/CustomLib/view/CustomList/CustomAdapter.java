/*
 * Feeds a list of DataInfo rows to an Android list view. Each new row is inflated from
 * list_item_normal, and its views are cached in a holder kept in the row's tag so that recycled
 * rows skip the lookups. getView copies each item's title, content, optional colors, image and
 * visibility flags into the row.
 */
package com.lorderel.CustomLib.view.CustomList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.CustomLib.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    private ArrayList<DataInfo> mItems = null;
    private Context mCtx;
    /**
     * Selects the row layout; only ListType.TYPE_NORMAL inflates one.
     */
    private int spType;
    private LayoutInflater mInflater = null;

    public CustomAdapter(ArrayList<DataInfo> item, int type, Context context) {
        mItems = item;
        spType = type;
        mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    /**
     * Swaps the backing list without refreshing; the caller must call notifyDataSetChanged
     * afterwards, as CustomListView.updateData does.
     */
    public void updateItem(ArrayList<DataInfo> items) {
        mItems = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHoler holer;
        // A holder is built only for a freshly inflated row; a recycled row returns the holder
        // stored in its tag.
        if (v == null) {
            if (spType == ListType.TYPE_NORMAL) {
                v = mInflater.inflate(R.layout.list_item_normal, null);
            }
            holer = new ViewHoler();
            holer.tvText = v.findViewById(R.id.titleText);
            holer.tvTextContent = v.findViewById(R.id.contentText);
            holer.IvIcon = v.findViewById(R.id.right_arrow);
            v.setTag(holer);
        } else {
            holer = (ViewHoler) v.getTag();
        }
        if (mItems != null) {
            holer.tvText.setText(mItems.get(position).TitleName);
            // A null color, like a null RightImg below, leaves whatever the row view already has,
            // which for a recycled row is the previous item's value.
            if (mItems.get(position).TitleColor != null) {
                holer.tvText.setTextColor(mItems.get(position).TitleColor);
            }
            holer.tvTextContent.setText(mItems.get(position).Content);
            if (mItems.get(position).ContentColor != null) {
                holer.tvTextContent.setTextColor(mItems.get(position).ContentColor);
            }
            if(!mItems.get(position).ContentShow){
                holer.tvTextContent.setVisibility(View.GONE);
            } else {
                holer.tvTextContent.setVisibility(View.VISIBLE);
            }
            if(mItems.get(position).RightImg != null){
                holer.IvIcon.setImageResource(mItems.get(position).RightImg);
            }
            if(mItems.get(position).RightArrow){
                holer.IvIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so row layouts stay aligned.
                holer.IvIcon.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

    static class ViewHoler {
        TextView tvText;
        TextView tvTextContent;
        ImageView IvIcon;
    }
}
