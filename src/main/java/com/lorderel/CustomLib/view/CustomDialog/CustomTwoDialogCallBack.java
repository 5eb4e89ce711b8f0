package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 兩個按鈕的對話框回呼.
 */
public interface CustomTwoDialogCallBack {
    void onPositiveClick();

    void onNegativeClick();
}
