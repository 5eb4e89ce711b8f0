/*
 * Builds a non-cancelable Android dialog with a title, an optional message, an optional text box
 * with a character counter, and a confirm and a dismiss button. The static newInstance factories
 * store the settings, and onCreate inflates custom_version_dialog and runs setupView, which
 * applies them to the views. Confirm passes the typed text, or no argument when it is empty, to
 * the data callback; dismiss runs the cancel callback. Both then close the dialog. setNeedCount
 * only takes effect if called before the dialog is created, while setMaxCount and
 * setSingleConfirmButton need the views that exist only after creation.
 */
package com.lorderel.CustomLib.view.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;

import java.util.Objects;

public class CustomVersionDialog extends Dialog {
    public static final String TAG = CustomAlertDialogNew.class.getSimpleName();

    /**
     * The title, message, edit flag and edit text are static and shared by every instance, so each
     * newInstance call replaces them for all dialogs of this class.
     */
    private Context mContext;
    private static String mTitle;
    private static String mValue;
    private String mCheckText;
    private String mDismissText;
    private static boolean mNeedEdit = false;
    private static String editText = "";
    private CustomDialogCallBack mCallback;
    private CustomDialogCancelCallBack mCancelCallBack;

    private EditText mEditText;
    private CheckBox notRemindAgain;
    private TextView countText;
    private TextView maxCount;
    private Button dismissBtn;
    private Button mCheckButton;
    private boolean mNeedCount = true;

    public CustomVersionDialog(@NonNull Context context) {
        super(context);
    }

    protected CustomVersionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Sets up the editable variant, prefilled with contentString. Cancelable is turned off, so the
     * back key cannot close the dialog and only its buttons can.
     */
    public static CustomVersionDialog newInstance(Context activity, String title, String value, boolean isEditView,
                                                  String contentString, String sureString, CustomDialogCallBack callBack,
                                                  String backString, CustomDialogCancelCallBack cancelCallBack) {

        CustomVersionDialog fragment = new CustomVersionDialog(activity);
        fragment.mCallback = callBack;
        fragment.mContext = activity;
        mTitle = title;
        mValue = value;
        mNeedEdit = isEditView;
        // When isEditView is true, contentString must be non-null, because setupView calls
        // length() and isEmpty() on it.
        editText = contentString;
        fragment.setmCancelCallBack(cancelCallBack);
        fragment.setButtonString(sureString, backString);
        fragment.setDialogCancelable(false);
        return fragment;
    }

    /**
     * Sets up the variant with no text box. It resets the shared static edit flag and text so that
     * a previous editable dialog's settings do not carry over.
     */
    public static CustomVersionDialog newInstance(Context activity, String title, String value,
                                                  String sureString, CustomDialogCallBack callBack,
                                                  String backString, CustomDialogCancelCallBack cancelCallBack) {

        CustomVersionDialog fragment = new CustomVersionDialog(activity);
        fragment.mCallback = callBack;
        fragment.mContext = activity;
        mTitle = title;
        mValue = value;
        mNeedEdit = false;
        editText = "";
        fragment.setmCancelCallBack(cancelCallBack);
        fragment.setButtonString(sureString, backString);
        fragment.setDialogCancelable(false);
        return fragment;
    }

    /**
     * Delegates to CustomAlertDialogNew and returns that type, not a CustomVersionDialog.
     */
    public static CustomAlertDialogNew newInstance(Context activity, String title, String value,
                                                   boolean isEditView,
                                                   CustomDialogCallBack callBack) {

        return CustomAlertDialogNew.newInstance(activity, title, value, isEditView, callBack);
    }

    /**
     * Wraps setCancelable so that any exception is only printed and does not reach the caller.
     */
    public void setDialogCancelable(boolean isCancelable) {
        try {
            this.setCancelable(isCancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setButtonString(String check, String dismiss) {
        mCheckText = check;
        mDismissText = dismiss;
    }

    private void setmCancelCallBack(CustomDialogCancelCallBack mCancelCallBack) {
        this.mCancelCallBack = mCancelCallBack;
    }

    /**
     * Runs from onCreate after setContentView, so every findViewById here resolves against the
     * inflated layout. It reads the static title, message and edit fields, so it shows whatever
     * the latest newInstance call stored.
     */
    private void setupView() {
        dismissBtn = findViewById(R.id.dialog_dismiss);
        LinearLayout twoButton = findViewById(R.id.singlebutton);
        LinearLayout countLyout = findViewById(R.id.countlyaout);
        mCheckButton = findViewById(R.id.dialog_enter);
        if (mCheckText != null && !mCheckText.isEmpty()) mCheckButton.setText(mCheckText);
        mCheckButton.setOnClickListener(dialogCallBack);
        mEditText = findViewById(R.id.dialog_editText);
        maxCount = findViewById(R.id.max_count);
        countText = findViewById(R.id.count_text);
        notRemindAgain = findViewById(R.id.not_remind_again);

        TextView title = findViewById(R.id.dialog_title);
        TextView content = findViewById(R.id.dialog_message);
        title.setText(mTitle);
        // mValue must be non-null. An empty message hides the message view entirely instead of
        // leaving a blank line.
        if (mValue.isEmpty()) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(mValue);
        }

        // With no data callback, the singlebutton group is hidden and the dismiss button is
        // relabelled with the confirm string in blue_green. A non-empty mDismissText set further
        // down still replaces that label, because it is applied later.
        if (mCallback == null) {
            //單按鈕版本
            twoButton.setVisibility(View.GONE);
            dismissBtn.setText(mContext.getResources().getText(R.string.confirm));
            dismissBtn.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green));
        }
        //是否顯示EditText
        if (mNeedEdit) {
            mEditText.setText(editText);
            countText.setText(String.valueOf(editText.length()));
            mEditText.setVisibility(View.VISIBLE);
            countLyout.setVisibility(View.VISIBLE);
            mEditText.addTextChangedListener(textWatcher);
            // The initial confirm state follows the prefilled text. With "" the counter shows 0
            // and the button is gray and not clickable; with "abc" the counter shows 3 and the
            // button is clickable in button_color.
            mCheckButton.setClickable(!editText.isEmpty());
            mCheckButton.setTextColor(ContextCompat.getColor(mContext, editText.isEmpty() ? R.color.gray : R.color.button_color));
        } else {
            mEditText.setVisibility(View.GONE);
            countLyout.setVisibility(View.GONE);
        }
        if (mDismissText != null && !mDismissText.isEmpty()) dismissBtn.setText(mDismissText);
        dismissBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (mCancelCallBack != null) {
                    mCancelCallBack.cancelCallBack();
                }
                dismiss();
            }
        });
        // Runs after the edit branch, so it hides the counter even in edit mode. It also caps
        // input at 3000 characters.
        if (!mNeedCount) {
            countLyout.setVisibility(View.GONE);
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_version_dialog);
        //透明背景
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupView();
    }

    /**
     * Attached only in edit mode. onTextChanged enables and colors the confirm button according to
     * whether any text remains, and afterTextChanged updates the counter to the current length.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
                mCheckButton.setClickable(true);
                mCheckButton.setTextColor(ContextCompat.getColor(mContext, R.color.button_color));
            } else {
                mCheckButton.setClickable(false);
                mCheckButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            countText.setText(String.valueOf(s.length()));
        }
    };

    /**
     * Confirm handler. Non-empty text closes the keyboard and goes to dataCallBack(String); empty
     * text calls the no-argument dataCallBack. The dialog is dismissed in both cases.
     */
    private View.OnClickListener dialogCallBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String t = String.valueOf(mEditText.getText());
            if (!t.isEmpty()) {
                hideKeyboard(mContext,mEditText);
                mCallback.dataCallBack(t);
            } else {
                mCallback.dataCallBack();
            }
            dismiss();
        }
    };

    /**
     * Uses views assigned in setupView, so it must be called after the dialog is created. It
     * replaces every input filter, including the 3000 cap. For example, a count of 50 shows "50"
     * and input stops at 50 characters.
     */
    public void setMaxCount(int count){
        maxCount.setText(String.valueOf(count));
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    /**
     * Read only by setupView, so it must be set before the dialog is first shown.
     */
    public void setNeedCount(boolean need){
        mNeedCount = need;
    }

    private static void hideKeyboard(Context context, View view) {
        hideKeyboardFrom(context, view);
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    private static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Toggles the dismiss button and the view with id line together. findViewById returns nothing
     * before setContentView, so this belongs after creation.
     */
    public void setSingleConfirmButton(boolean single){
        findViewById(R.id.dialog_dismiss).setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.line).setVisibility(single ? View.GONE : View.VISIBLE);
    }
}
