package com.lorderel.CustomLib.framework;

/**
 * Activity 與 Fragment 之間的回呼.
 */
public interface ActivityListener {

    /**
     * BaseActivity 收到返回鍵時先詢問目前的 fragment.
     */
    interface onBackPressedListener {
        /**
         * @return true 時由 activity 繼續處理返回鍵, false 時攔下.
         */
        boolean onFragmentBackPressed();
    }
}
