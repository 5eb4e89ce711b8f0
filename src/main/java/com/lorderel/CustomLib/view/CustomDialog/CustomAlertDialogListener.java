/*
 * Adapts the dialog's confirm and cancel callbacks to OnConfirm and OnCancel, each receiving the
 * dialog stored by setDialog, or null if it was never set; both confirm variants drop any entered
 * text.
 */
package com.lorderel.CustomLib.view.CustomDialog;

/**
 * 帶對話框本身的回呼:確認按鈕呼叫 OnConfirm,取消按鈕呼叫 OnCancel.
 * <p>CustomAlertDialogNew.newInstance 會把對話框交給此 listener.</p>
 */
public abstract class CustomAlertDialogListener implements CustomDialogCallBack, CustomDialogCancelCallBack {
    private CustomAlertDialogNew mDialog;

    public abstract void OnConfirm(CustomAlertDialogNew dialog);

    public abstract void OnCancel(CustomAlertDialogNew dialog);

    void setDialog(CustomAlertDialogNew dialog) {
        mDialog = dialog;
    }

    @Override
    public void dataCallBack(String data) {
        OnConfirm(mDialog);
    }

    @Override
    public void dataCallBack() {
        OnConfirm(mDialog);
    }

    @Override
    public void cancelCallBack() {
        OnCancel(mDialog);
    }
}
