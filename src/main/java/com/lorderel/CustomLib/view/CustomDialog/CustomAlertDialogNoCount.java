/*
 * Builds a confirm dialog with an optional title, message and input box, and reports the result
 * through a CustomDialogCallBack. newInstance only stores its arguments in fields. The views are
 * looked up and filled in onCreate, which runs when the dialog is first shown, so mEditText is
 * null before then. The confirm button picks a callback overload from the input text and then
 * dismisses the dialog. The dismiss button closes the dialog and reports nothing.
 */
package com.lorderel.CustomLib.view.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderel.CustomLib.R;

import java.util.Objects;

/**
 * 不顯示字數的提示對話框,可帶一個輸入框.
 */
public class CustomAlertDialogNoCount extends Dialog {
    public static final String TAG = CustomAlertDialogNoCount.class.getSimpleName();

    private final Context mContext;
    private String mTitle;
    private CharSequence mMessage;
    private boolean mNeedHint;
    /** 輸入框預設文字. */
    private String mHint1;
    /** 輸入框的提示文字. */
    private String mHint2;
    private CustomDialogCallBack mCallback;
    private EditText mEditText;

    public CustomAlertDialogNoCount(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * @param needHint 是否顯示輸入框
     * @param hint1    輸入框預設文字
     * @param hint2    輸入框的提示文字
     * @param callBack null 時只有一個確定按鈕
     */
    public static CustomAlertDialogNoCount newInstance(Context activity, String title, CharSequence message, boolean needHint,
                                                       String hint1, String hint2, CustomDialogCallBack callBack) {
        CustomAlertDialogNoCount dialog = new CustomAlertDialogNoCount(activity);
        dialog.mTitle = title;
        dialog.mMessage = message;
        dialog.mNeedHint = needHint;
        dialog.mHint1 = hint1;
        dialog.mHint2 = hint2;
        dialog.mCallback = callBack;
        // With cancel turned off, the back key cannot close the dialog, so the user ends it
        // through its own buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog_no_count);
        // A transparent window background lets only the layout's own background show.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = findViewById(R.id.dialog_title);
        TextView message = findViewById(R.id.dialog_message);
        mEditText = findViewById(R.id.dialog_editText);
        Button dismissBtn = findViewById(R.id.dialog_dismiss);
        Button checkBtn = findViewById(R.id.dialog_enter);

        // A null or empty title is hidden with GONE so it takes no space; the message below
        // follows the same rule.
        if (mTitle == null || mTitle.length() == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
        }
        if (mMessage == null || mMessage.length() == 0) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(mMessage);
        }
        if (mNeedHint) {
            mEditText.setVisibility(View.VISIBLE);
            if (mHint1 != null) {
                mEditText.setText(mHint1);
                mEditText.setSelection(mHint1.length());
            }
            if (mHint2 != null) mEditText.setHint(mHint2);
        }
        // Without a callback there is nothing to report, so only the confirm button stays visible.
        if (mCallback == null) {
            dismissBtn.setVisibility(View.GONE);
        }
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Input counts only when the box was requested. With mNeedHint false, s is
                    // always empty and dataCallBack() is called. With it true, typed text goes to
                    // dataCallBack(data), and an empty box also falls back to dataCallBack().
                    String s = mNeedHint ? String.valueOf(mEditText.getText()) : "";
                    if (!s.isEmpty()) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // The soft keyboard is hidden with the input's window token, only on the
                        // branch with text, and before the callback runs.
                        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        mCallback.dataCallBack(s);
                    } else {
                        mCallback.dataCallBack();
                    }
                }
                // The dialog is dismissed after the callback on every path, including when no
                // callback was given.
                dismiss();
            }
        });
    }
}
