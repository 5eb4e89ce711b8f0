package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 對話框確認按鈕的回呼.
 */
public interface CustomDialogCallBack {
    /**
     * 確認時輸入框有文字.
     *
     * @param data 輸入的文字
     */
    void dataCallBack(String data);

    /**
     * 確認時沒有輸入文字.
     */
    void dataCallBack();
}
