/*
 * Detects the soft keyboard opening and closing from height changes during measurement, inside a
 * DrawerLayout, and tells registered listeners. onMeasure keeps the tallest height measured so far
 * as the reference size and compares each new measured height with it. When the ratio crosses 0.80
 * it flips a shown flag, so listeners hear once per transition rather than on every measure pass.
 * Listeners are held in a list managed by the add and remove methods and are called in
 * registration order from within onMeasure.
 */
package com.lorderel.CustomLib.view.Layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardDrawerLayout extends DrawerLayout {

    /**
     * 當螢幕縮到原始大小的80%時，做為偵測軟鍵盤是否被打開或被關閉的標準
     */
    private static final float DETECT_ON_SIZE_PERCENT = 0.80f;

    /**
     * 用來儲存通知訂閱者的訂閱者清單
     */
    private List<OnSoftKeyboardListener> listeners = new ArrayList<>();
    /**
     * 軟鍵盤是否已被打開的狀態
     */
    private boolean isKeyboardShown = false;
    /**
     * 螢幕原始大小
     */
    private float layoutMaxH = 0;

    public SoftKeyboardDrawerLayout(Context context) {
        super(context);
    }

    /**
     * 新增訂閱者
     * @param listener 訂閱者物件
     */
    public void addSoftKeyboardListener(OnSoftKeyboardListener listener) {
        // ArrayList allows duplicates, so adding the same listener twice makes it notified twice
        // per transition.
        listeners.add(listener);
    }

    /**
     * 軟鍵盤打開與關閉的偵測，版面的每一次測量都會呼叫此方法
     * 在此進行是否縮小與恢復原狀的對比判斷
     * @param widthMeasureSpec 寬度的MeasureSpec
     * @param heightMeasureSpec 高度的MeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int usedSpaceH = MeasureSpec.getSize(heightMeasureSpec);
        // The reference only grows, so the largest height ever measured is treated as the
        // keyboard-closed size.
        if(usedSpaceH > layoutMaxH){
            layoutMaxH = usedSpaceH;
        }

        // Skips the check while the reference is still 0, so no ratio is taken against a zero
        // height.
        if(layoutMaxH != 0){
            // Float division because layoutMaxH is a float. For example, a reference of 2000 px
            // shrinking to 1200 px gives 0.6, which counts as shown, and returning to 2000 px
            // gives 1.0, which counts as hidden.
            float windowUsedSpaceHPerctage = usedSpaceH / layoutMaxH;

            //若未偵測到鍵盤及可用版面小於原始版面的80%時，表示開啟鍵盤
            if (!isKeyboardShown && windowUsedSpaceHPerctage <= DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = true;
                for (OnSoftKeyboardListener l : listeners) l.onSoftKeyboardShow();
            }
            //若鍵盤已開啟但可用版面仍大於原始版面80%時，表示鍵盤剛關閉
            else if (isKeyboardShown && windowUsedSpaceHPerctage > DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = false;
                for (OnSoftKeyboardListener l : listeners) l.onSoftKeyboardHide();
            }
        }

        // The parent measure runs after the check on every pass, so listeners are called before
        // children are measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 移除訂閱者清單中已知的訂閱者
     * @param listener 訂閱者物件
     */
    public void removeSoftKeyboardListener(SoftKeyboardDrawerLayout.OnSoftKeyboardListener listener) {
        // Removes the first matching entry only; a listener added twice stays registered once.
        listeners.remove(listener);
    }

    /**
     * 本類別的基本介面，繼承此介面者可接收鍵盤的開啟與關閉通知
     */
    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow();
        void onSoftKeyboardHide();
    }

    public SoftKeyboardDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public SoftKeyboardDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
