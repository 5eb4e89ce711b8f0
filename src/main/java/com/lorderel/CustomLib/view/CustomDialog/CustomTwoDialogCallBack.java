/*
 * Implementers write only the two click methods. The defaults send both dataCallBack overloads to
 * onPositiveClick, dropping any entered text, and send cancelCallBack to onNegativeClick.
 */
package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 兩個按鈕的對話框回呼:確認按鈕呼叫 onPositiveClick,取消按鈕呼叫 onNegativeClick.
 * <p>可直接當作 CustomDialogCallBack / CustomDialogCancelCallBack 傳給對話框.</p>
 */
public interface CustomTwoDialogCallBack extends CustomDialogCallBack, CustomDialogCancelCallBack {
    void onPositiveClick();

    void onNegativeClick();

    @Override
    default void dataCallBack(String data) {
        onPositiveClick();
    }

    @Override
    default void dataCallBack() {
        onPositiveClick();
    }

    @Override
    default void cancelCallBack() {
        onNegativeClick();
    }
}
