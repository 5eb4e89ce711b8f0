/*
 * Gives every screen fragment shared helpers that all go through the host activity when it is a
 * BaseActivity. It covers navigation, the loading overlay, photo selection and soft-keyboard
 * callbacks. The host is captured once in onCreate, and the fragment is registered as the
 * back-press listener in onCreateView, so these helpers need that order. The isProgress flag is
 * set by the overlay methods and read by onFragmentBackPressed, which blocks back navigation while
 * loading.
 */
package com.lorderel.CustomLib.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorderel.CustomLib.utils.LogInfo;

/**
 * <p>所有 Fragment 的父類</p>
 * <ul>如此可以方便處理以下事情</ul>
 * <li>開始 loading</li>
 * <li>關閉 loading</li>
 * <li>該 Fragment 是否為顯示的 Fragment</li>
 * <li>返回當前看到的 BaseActivity</li>
 * <br>
 */
public class BaseFragment extends Fragment implements ActivityListener.onBackPressedListener {
    /**
     * Static, so one value is shared by every fragment instance, and isHome() on any of them
     * returns it.
     */
    public static boolean isHome = false;  //判斷目前是否為home頁
    public String TAG = this.getClass().getName();
    /**
     * Null when the host activity is not a BaseActivity; every helper below then only logs or does
     * nothing.
     */
    BaseActivity mActivity;

    /**
     * True between showProgressView and dismissProgressView; onFragmentBackPressed reports the
     * inverse.
     */
    boolean isProgress = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (BaseActivity.class.isInstance(this.getActivity())) {
            mActivity = ((BaseActivity) this.getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs each time a view is created, so a fragment re-shown from the back stack registers
        // itself with the activity again.
        if (mActivity != null)
            mActivity.setBackPressedListener(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean isHome() {
        return isHome;
    }

    public void showProgressView(boolean isTransParent) {
        // page 作處理，loadingview 固定在 activity
        if (mActivity != null) {
            // Set before the null check on the layout, so back presses are refused even when the
            // activity has no progress layout.
            isProgress = true;
            // loading layout
            View progressLayout = mActivity.mProgressLayout;
            if (progressLayout == null) {
                return;
            }

            progressLayout.setVisibility(View.VISIBLE);

            // 攔截所有觸控，避免 loading 時操作到下層畫面
            progressLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every event stops taps from reaching the views under the overlay.
                    return true;
                }
            });
        }
    }

    public void showCustomProgressView(boolean isTransParent) {
        showProgressView(isTransParent);
    }

    public void removeCustomViewProgress() {
        try {
            getBaseActivity().cleanCustomProgressView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressView() {
        if (mActivity != null) {
            isProgress = false;
            View progressLayout = mActivity.mProgressLayout;
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs when the host is missing and returns null in that case, so callers must check the
     * result.
     */
    public BaseActivity getBaseActivity() {
        if (mActivity == null) {
            LogInfo.d(TAG, "mActivity is null(getBaseActivity)");
            return mActivity;
        } else {
            return mActivity;
        }
    }

    /**
     * 進入下一個頁面
     *
     * @param fragment 要顯示的下一頁
     */
    public void gotoNextPage(BaseFragment fragment) {
        gotoNextPage(fragment, false);
    }

    public void gotoNextPage(BaseFragment fragment, boolean addtoBackStack) {
        if (mActivity != null) {
            mActivity.gotoFragment(fragment, addtoBackStack);
        } else {
            LogInfo.d(TAG, "mActivity is null(gotoNextPage)");
        }
    }

    public void gotoBackPage(BaseFragment fragment) {
        gotoBackPage(fragment, true);
    }

    /**
     * Shows the fragment through gotoFragment, then clears the back stack only when isClear is
     * true; the one-argument overload passes true.
     */
    public void gotoBackPage(BaseFragment fragment, boolean isClear) {
        if (mActivity != null) {
            mActivity.gotoFragment(fragment);
            if (isClear)
                mActivity.clearBackstack();
        } else {
            LogInfo.d(TAG, "mActivity is null(gotoBackPage)");
        }
    }

    public void gotoBack() {
        gotoBack(false);
    }

    public void gotoBack(boolean isClear) {
        // An empty name is passed on as the back-stack entry name when none is given.
        gotoBack(isClear, "");
    }

    /**
     * 返回至後台 fragment
     */
    public void gotoBack(boolean isClear, String name) {
        if (mActivity != null) {
            mActivity.goBackStack(isClear, name);
        } else {
            LogInfo.d(TAG, "mActivity is null(gotoBackPage)");
        }
    }

    public void gotoNextPageAndPop(BaseFragment fragment) {
        if (mActivity != null) {
            mActivity.goToFragmentAndPop(fragment);
        }
    }

    public void gotoNextPageAndPop(BaseFragment fragment, View view) {
        if (mActivity != null) {
            mActivity.goToFragmentAndPop(fragment, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void openPhotoSelectionPageHandle() {
        if (mActivity != null) {
            mActivity.openPhotoSelectionPageHandle();
        }
    }

    public void onSoftKeyboardHide() {
        if (mActivity != null) {
            mActivity.onSoftKeyboardHide();
        }
    }

    public void onSoftKeyboardShow() {
        if (mActivity != null) {
            mActivity.onSoftKeyboardShow();
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Returns false while the loading overlay is up and true otherwise.
        return !isProgress;
    }
}
