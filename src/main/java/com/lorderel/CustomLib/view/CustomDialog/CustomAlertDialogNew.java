/*
 * Shows a title, an HTML message, an optional edit box with a character count, and confirm and
 * cancel buttons. The factories only fill fields; onCreate inflates the layout and calls
 * setupView, which binds the views, wires the buttons and replays the stored settings. Each setter
 * stores its value and calls an apply method that does nothing until isCreated is true, so it
 * works before or after show. Confirm passes the entered text, or nothing, to CustomDialogCallBack
 * and dismisses; cancel calls CustomDialogCancelCallBack and dismisses.
 */
package com.lorderel.CustomLib.view.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;

import java.util.Objects;

/**
 * 自訂的提示對話框:標題、內容、可選的輸入框、確認與取消按鈕.
 * <p>內容與按鈕在 onCreate 時設定,所以 setter 在 show 之前或之後呼叫都有效.</p>
 */
public class CustomAlertDialogNew extends Dialog {
    public static final String TAG = CustomAlertDialogNew.class.getSimpleName();

    private final Context mContext;
    private String mTitle;
    private String mValue;
    private boolean mNeedEdit = false;
    /**
     * Prefill for the edit box; newInstance keeps it non-null so setupView can take its length.
     */
    private String editText = "";
    private String mEditTextHint;
    private String mDescription;
    private String mCheckText;
    private String mDismissText;
    private CustomDialogCallBack mCallback;
    private CustomDialogCancelCallBack mCancelCallBack;
    private boolean mNeedCount = true;
    private boolean isSingle = false;
    private int mImageRes = 0;
    /** 輸入字數上限,0 表示不另外限制 */
    private int mMaxCount = 0;

    private EditText mEditText;
    private CheckBox notRemindAgain;
    private TextView countText;
    private Button dismissBtn;
    private Button mCheckButton;
    /**
     * Turns true in setupView once the view fields are bound; every apply method checks it before
     * touching views.
     */
    private boolean isCreated = false;

    public CustomAlertDialogNew(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 不帶按鈕文字;沒有 callBack 時只有一個確定按鈕.
     */
    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, boolean isEditView,
                                                   CustomDialogCallBack callBack) {
        // No prefill, button texts or cancel callback: confirm keeps the layout label, cancel
        // shows the default cancel text, and a null callBack leaves only the confirm button.
        return newInstance(activity, title, value, isEditView, "", null, callBack, null, null);
    }

    /**
     * @param isEditView    是否顯示輸入框
     * @param contentString 輸入框預設文字
     * @param sureString    確認按鈕文字
     * @param backString    取消按鈕文字
     */
    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, boolean isEditView,
                                                   String contentString, String sureString, CustomDialogCallBack callBack,
                                                   String backString, CustomDialogCancelCallBack cancelCallBack) {
        CustomAlertDialogNew dialog = new CustomAlertDialogNew(activity);
        dialog.mTitle = title;
        dialog.mValue = value;
        dialog.mNeedEdit = isEditView;
        dialog.editText = contentString == null ? "" : contentString;
        dialog.mCallback = callBack;
        dialog.mCancelCallBack = cancelCallBack;
        dialog.mCheckText = sureString;
        dialog.mDismissText = backString;
        // Dialog.setCancelable(false) keeps the back key and outside touches from closing the
        // dialog, so the user closes it through the buttons.
        dialog.setDialogCancelable(false);
        return dialog;
    }

    /**
     * @param hint1Title 輸入框的提示文字
     * @param hint2Title 字數旁的說明
     */
    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, boolean isEditView,
                                                   String contentString, String sureString, CustomDialogCallBack callBack,
                                                   String backString, String hint1Title, String hint2Title,
                                                   CustomDialogCancelCallBack cancelCallBack) {
        CustomAlertDialogNew dialog = newInstance(activity, title, value, isEditView, contentString, sureString, callBack,
                backString, cancelCallBack);
        dialog.mEditTextHint = hint1Title;
        dialog.mDescription = hint2Title;
        return dialog;
    }

    /**
     * 以 CustomAlertDialogListener 接收確認(OnConfirm)與取消(OnCancel).
     */
    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, boolean isEditView,
                                                   String contentString, String sureString, CustomAlertDialogListener listener,
                                                   String backString, CustomAlertDialogListener cancelListener) {
        // The casts pick the nine-argument overload taking the callback interfaces; without them
        // the call would resolve to this same method and recurse.
        CustomAlertDialogNew dialog = newInstance(activity, title, value, isEditView, contentString, sureString,
                (CustomDialogCallBack) listener, backString, (CustomDialogCancelCallBack) cancelListener);
        // Each listener gets the dialog so its OnConfirm or OnCancel receives it; one object may
        // serve as both.
        if (listener != null) listener.setDialog(dialog);
        if (cancelListener != null) cancelListener.setDialog(dialog);
        return dialog;
    }

    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, String sureString,
                                                   CustomDialogCallBack callBack, String backString,
                                                   CustomDialogCancelCallBack cancelCallBack) {
        return newInstance(activity, title, value, false, "", sureString, callBack, backString, cancelCallBack);
    }

    public static CustomAlertDialogNew newInstance(Context activity, String title, String value, String sureString,
                                                   CustomAlertDialogListener listener, String backString,
                                                   CustomAlertDialogListener cancelListener) {
        return newInstance(activity, title, value, false, "", sureString, listener, backString, cancelListener);
    }

    public void setDialogCancelable(boolean isCancelable) {
        try {
            this.setCancelable(isCancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只顯示確認按鈕.
     */
    public void setSingleConfirmButton(boolean single) {
        isSingle = single;
        applySingle();
    }

    /**
     * 對話框上方的圖示.
     */
    public void setImage(int resId) {
        mImageRes = resId;
        applyImage();
    }

    /**
     * 是否顯示字數;不顯示時輸入上限為 3000 字.
     */
    public void setNeedCount(boolean need) {
        mNeedCount = need;
        applyCount();
    }

    /**
     * 輸入框的字數上限.
     */
    public void setMaxCount(int count) {
        mMaxCount = count;
        // Each length filter replaces the whole filter array, so after creation whichever of
        // setMaxCount and setNeedCount(false) runs last sets the cap; inside setupView
        // applyMaxCount runs last and wins over 3000.
        applyMaxCount();
    }

    public void setmEditTextHint(String hint) {
        mEditTextHint = hint;
        // Stored for setupView and also applied at once when the edit box is already bound.
        if (mEditText != null) mEditText.setHint(hint);
    }

    /**
     * 「不再提醒」的勾選框,對話框顯示後才有值.
     */
    public CheckBox getNotRemindAgain() {
        return notRemindAgain;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; a later request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_version_dialog);
        //透明背景
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupView();
    }

    private void setupView() {
        dismissBtn = findViewById(R.id.dialog_dismiss);
        mCheckButton = findViewById(R.id.dialog_enter);
        mEditText = findViewById(R.id.dialog_editText);
        countText = findViewById(R.id.count_text);
        notRemindAgain = findViewById(R.id.not_remind_again);
        LinearLayout countLayout = findViewById(R.id.countlyaout);
        TextView title = findViewById(R.id.dialog_title);
        TextView content = findViewById(R.id.dialog_message);
        // Set right after the views are found and before the apply calls at the end, so those
        // calls reach the bound views.
        isCreated = true;

        if (mTitle == null || mTitle.isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }
        if (mValue == null || mValue.isEmpty()) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            // The message is parsed as HTML, so tags such as <b> or <br> format it and a literal
            // "<" in plain text can be read as markup.
            content.setText(Html.fromHtml(mValue));
        }

        // Without custom text the button keeps the label from the layout.
        if (mCheckText != null && !mCheckText.isEmpty()) mCheckButton.setText(mCheckText);
        mCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Text is read only when the edit box is shown: "abc" goes to
                    // dataCallBack("abc") after the keyboard is hidden, while an empty box or no
                    // box calls dataCallBack(); the dialog is dismissed after the callback in
                    // every case.
                    String t = mNeedEdit ? String.valueOf(mEditText.getText()) : "";
                    if (!t.isEmpty()) {
                        hideKeyboard(mEditText);
                        mCallback.dataCallBack(t);
                    } else {
                        mCallback.dataCallBack();
                    }
                }
                dismiss();
            }
        });

        if (mDismissText != null && !mDismissText.isEmpty()) {
            dismissBtn.setText(mDismissText);
        } else {
            // A null or empty back text falls back to the cancel string resource.
            dismissBtn.setText(mContext.getResources().getText(R.string.cancel));
        }
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelCallBack != null) {
                    mCancelCallBack.cancelCallBack();
                }
                dismiss();
            }
        });
        // 沒有 callBack 時為單按鈕版本
        if (mCallback == null) {
            // Forced on before applySingle runs, so a dialog without a confirm callback hides its
            // cancel button.
            isSingle = true;
        }

        //是否顯示EditText
        if (mNeedEdit) {
            mEditText.setText(editText);
            // The cursor goes after the prefill and the count shows its length: prefill "hello"
            // gives a count of 5 and an enabled confirm button.
            mEditText.setSelection(editText.length());
            countText.setText(String.valueOf(editText.length()));
            if (mEditTextHint != null) mEditText.setHint(mEditTextHint);
            mEditText.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.VISIBLE);
            // The watcher is added after setText, so the prefill itself does not trigger it.
            mEditText.addTextChangedListener(textWatcher);
            // setOnClickListener earlier made the button clickable, so this call comes after it to
            // keep an empty box's confirm disabled until text is typed.
            setCheckEnable(!editText.isEmpty());
        } else {
            mEditText.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            // The description replaces the text of the max_count view in the count row.
            TextView maxCount = findViewById(R.id.max_count);
            maxCount.setText(mDescription);
        }
        // Replays the setters' values now that the views exist; a setter called later applies
        // directly.
        applySingle();
        applyImage();
        applyCount();
        applyMaxCount();
    }

    private void applySingle() {
        if (!isCreated) return;
        dismissBtn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    private void applyImage() {
        // A zero resource id means no image, and the image view keeps its layout visibility.
        if (!isCreated || mImageRes == 0) return;
        ImageView imageView = findViewById(R.id.dialog_img);
        imageView.setImageResource(mImageRes);
        imageView.setVisibility(View.VISIBLE);
    }

    private void applyCount() {
        if (!isCreated || mNeedCount) return;
        findViewById(R.id.countlyaout).setVisibility(View.GONE);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
    }

    private void applyMaxCount() {
        // A zero or negative cap leaves the current filters in place.
        if (!isCreated || mMaxCount <= 0) return;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
    }

    private void setCheckEnable(boolean enable) {
        mCheckButton.setClickable(enable);
        // Clickability and color change together: button_color when enabled, gray when disabled.
        mCheckButton.setTextColor(ContextCompat.getColor(mContext, enable ? R.color.button_color : R.color.gray));
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checked on every change, so deleting all text disables confirm again.
            setCheckEnable(s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count shows the full current length after each edit.
            countText.setText(String.valueOf(s.length()));
        }
    };

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hiding uses the edit box's window token with no flags; a null manager skips it.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
