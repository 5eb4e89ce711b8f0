/*
 * Wraps a ListView, created in the constructor, inside a RelativeLayout. init sizes the list to
 * fill the parent, attaches a CustomAdapter for TYPE_NORMAL and adds the list as a child.
 * updateData swaps the items and refreshes. init must run before updateData or setting the click
 * listener has any list to act on, and only once, because adding the same ListView twice is
 * rejected as it already has a parent.
 */
package com.lorderel.CustomLib.view.CustomList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class CustomListView extends RelativeLayout {
    private ArrayList<DataInfo> mInfos;
    private CustomAdapter mAdapter;
    private ListView mListView;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
    }

    public void init(ArrayList<DataInfo> infos) {
        init(infos, ListType.TYPE_NORMAL);
    }

    public void setOnItemClickListener (AdapterView.OnItemClickListener listener){
        mListView.setOnItemClickListener(listener);
    }

    /**
     * Reuses the adapter that init created, so it needs init to have run with TYPE_NORMAL.
     */
    public void updateData(ArrayList<DataInfo> infos, int type){
        mInfos = infos;
        mAdapter.updateItem(mInfos);
        mAdapter.notifyDataSetChanged();
    }

    public void init(ArrayList<DataInfo> infos, int type) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(params);
        mInfos = infos;
        // For any other type no adapter is set, and the list is added empty.
        if (type == ListType.TYPE_NORMAL) {
            mAdapter = new CustomAdapter(mInfos, ListType.TYPE_NORMAL, getContext());
            mListView.setAdapter(mAdapter);
        }

        addView(mListView);
    }
}
