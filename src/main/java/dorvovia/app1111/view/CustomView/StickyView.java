/*
 * Wraps a single RecyclerView that fills this FrameLayout and gets a LinearLayoutManager, vertical
 * by default, at construction. Pages reach it through getmRecyclerView() for scrolling and other
 * setup. setStickyViewAdapter only forwards the adapter to it.
 */
package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包著一個直向 RecyclerView 的容器，列表頁透過 getmRecyclerView() 操作捲動與 adapter。
 */
public class StickyView extends FrameLayout {

    private final RecyclerView mRecyclerView;

    public StickyView(Context context) {
        this(context, null);
    }

    public StickyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is added as the only child, with MATCH_PARENT in both directions, so it takes
        // all of this container's space.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setStickyViewAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
