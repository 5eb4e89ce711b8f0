package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 單一按鈕的對話框回呼.
 */
public interface SingleCustomDialogCallBack {
    void onPositiveClick();
}
