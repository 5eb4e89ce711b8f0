/*
 * Turns each AppBarLayout offset into one of three states and calls onStateChanged only when the
 * state differs from the last one, while onChangedSize sees every offset. onOffsetChanged is
 * final, so subclasses plug in only through these two hooks. With a total scroll range of 300, an
 * offset of 0 gives EXPANDED, -300 gives COLLAPSED and -150 gives IDLE.
 */
package dorvovia.app1111.view.Search.AppBar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 將 AppBarLayout 的位移換成展開／收合／中間三種狀態，只在狀態改變時通知子類別；
 * 每次位移另以 onChangedSize 通知。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset that falls between the two ends triggers no callback,
     * while a first offset of 0 reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onChangedSize(verticalOffset);
        // This test runs before the range check, so an app bar with a scroll range of 0 at offset
        // 0 counts as expanded, not collapsed.
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 每次位移都會呼叫（offset 為 AppBarLayout 的 verticalOffset，展開時為 0、往上收合為負值）
     */
    public void onChangedSize(int offset) {
    }
}
