/*
 * Both dataCallBack overloads collapse into onPositiveClick, so entered text is dropped and
 * implementers write one method.
 */
package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 單一按鈕的對話框回呼:確認按鈕呼叫 onPositiveClick.
 * <p>可直接當作 CustomDialogCallBack 傳給對話框.</p>
 */
public interface SingleCustomDialogCallBack extends CustomDialogCallBack {
    void onPositiveClick();

    @Override
    default void dataCallBack(String data) {
        onPositiveClick();
    }

    @Override
    default void dataCallBack() {
        onPositiveClick();
    }
}
