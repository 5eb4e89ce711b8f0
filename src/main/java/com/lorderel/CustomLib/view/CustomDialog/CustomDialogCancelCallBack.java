/*
 * Has one no-argument method; CustomTwoDialogCallBack routes it to onNegativeClick.
 */
package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 對話框取消按鈕的回呼.
 */
public interface CustomDialogCancelCallBack {
    void cancelCallBack();
}
