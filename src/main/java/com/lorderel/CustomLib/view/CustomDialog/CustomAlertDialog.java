/*
 * Builds a modal message dialog with a title, a message, an optional text field with a live
 * character count, and one or two buttons. A newInstance overload fills the fields directly on the
 * instance. onCreateView then turns those fields into visible widgets, so any setter, such as
 * setmEditText, only has effect when called before the view is created. The confirm button hands
 * the field's text to the callback and dismisses. Showing goes through a posted message and a
 * back-stack transaction.
 */
package com.lorderel.CustomLib.view.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorderel.CustomLib.R;

public class CustomAlertDialog extends DialogFragment {
    public static final String TAG = "CustomAlertDialog";
    private String mTitle;
    private String mValue;
    private String mCheckText;
    private String mDismissText;
    private TextView mTitleText;
    private TextView mValueText;
    private Context mContext;
    private CustomDialogCallBack mCallback;
    private EditText mEditText;
    private TextView countText;
    private Button dismissBtn;
    private Button mCheckButton;
    /**
     * Initial text of the input field; also what the callback receives when editing is off,
     * because the hidden field still holds it.
     */
    private String editText = "";
    private boolean mNeedEdit;
    /**
     * When false, the counter is hidden and input is capped at 3000 characters; when true this
     * class adds no length filter.
     */
    private boolean mNeedCount = true;
    private LinearLayout mCountLayout;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length after each edit, e.g. typing "hello" shows 5; attached only
            // when mNeedEdit is true.
            countText.setText("" + s.length());
        }
    };

    private View.OnClickListener dialogCallBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String s = CustomAlertDialog.this.mEditText.getText() + "";
            // An empty field picks the no-argument callback, so a value is never passed as an
            // empty string. For example, "abc" calls dataCallBack("abc") after hiding the
            // keyboard.
            if (!s.isEmpty()) {
                hideKeyboard(getAppContext(), CustomAlertDialog.this.mEditText);
                getCallback().dataCallBack(s);
            } else {
                getCallback().dataCallBack();
            }

            // Dismisses in both branches, after the callback has run.
            dismiss();
        }
    };

    CustomDialogCallBack getCallback() {
        return mCallback;
    }

    Context getAppContext() {
        return mContext;
    }

    static void hideKeyboard(Context context, View view) {
        hideKeyboardFrom(context, view);
    }

    private static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the given view selects which window's soft input is hidden; flag 0
        // requests no special behavior.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static CustomAlertDialog newInstance(Context mctx, String itemTitle, String itemValue, CustomDialogCallBack callback) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.mCallback = callback;
        dialog.mContext = mctx;
        dialog.mTitle = itemTitle;
        dialog.mValue = itemValue;
        dialog.mNeedEdit = false;
        // Each factory makes the dialog non-cancelable, so back and outside touches do not close
        // it; only the buttons do.
        dialog.setDialogCancelable(false);
        return dialog;
    }

    public static CustomAlertDialog newInstance(Context mctx, String itemTitle, String itemValue, boolean needEdit, CustomDialogCallBack callback) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.mCallback = callback;
        dialog.mContext = mctx;
        dialog.mTitle = itemTitle;
        dialog.mValue = itemValue;
        dialog.mNeedEdit = needEdit;
        dialog.setDialogCancelable(false);

        return dialog;
    }

    public static CustomAlertDialog newInstance(Context mctx, String itemTitle, String itemValue, boolean needEdit, boolean needCount, CustomDialogCallBack callback) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.mCallback = callback;
        dialog.mContext = mctx;
        dialog.mTitle = itemTitle;
        dialog.mValue = itemValue;
        dialog.mNeedEdit = needEdit;
        dialog.mNeedCount = needCount;
        dialog.setDialogCancelable(false);

        return dialog;
    }

    public static CustomAlertDialog newInstance(Context mctx, String itemTitle, String itemValue, String checkText, String dismissText, CustomDialogCallBack callback) {
        CustomAlertDialog Obj = new CustomAlertDialog();
        Obj.mCallback = callback;
        Obj.mContext = mctx;
        Obj.mTitle = itemTitle;
        Obj.mValue = itemValue;
        // Custom labels are stored here and applied in onCreateView only when non-empty; otherwise
        // the layout and resource defaults stay.
        Obj.setButtonString(checkText, dismissText);
        Obj.mNeedEdit = false;
        Obj.setDialogCancelable(false);

        return Obj;
    }

    private void setButtonString(String checkText, String dismissText) {
        mCheckText = checkText;
        mDismissText = dismissText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        // The transparent window background lets the inflated layout's own shape show; any
        // exception here, such as having no dialog, is swallowed.
        try {
            Dialog dialog = this.getDialog();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        Button dismissBtn = (Button) view.findViewById(R.id.dialog_dismiss);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.singlebutton);
        mCountLayout = (LinearLayout) view.findViewById(R.id.countlyaout);
        mCheckButton = (Button) view.findViewById(R.id.dialog_enter);

        // The custom label replaces the layout's default only when it is non-null and non-empty.
        if ((mCheckText != null) && (!mCheckText.isEmpty())) {
            mCheckButton.setText(mCheckText);
        }

        mCheckButton.setOnClickListener(dialogCallBack);

        mEditText = (EditText) view.findViewById(R.id.dialog_editText);
        countText = (TextView) view.findViewById(R.id.count_text);

        mTitleText = (TextView) view.findViewById(R.id.dialog_title);
        mValueText = (TextView) view.findViewById(R.id.dialog_message);
        mTitleText.setText(mTitle);
        mValueText.setText(mValue);

        // With no callback, the second-button row is hidden and the dismiss button reads confirm
        // instead of cancel.
        layout.setVisibility(mCallback == null ? View.GONE : View.VISIBLE);
        dismissBtn.setText(getResources().getText(mCallback == null ? R.string.confirm : R.string.cancel));

        mEditText.setText(editText);
        // Seeds the counter from the preset text so it is correct before any edit fires the
        // watcher.
        countText.setText(String.valueOf(editText.length()));
        mEditText.setVisibility(mNeedEdit ? View.VISIBLE : View.GONE);
        mCountLayout.setVisibility(mNeedEdit ? View.VISIBLE : View.GONE);

        // Applied after the callback-based default so a custom dismiss label always wins.
        if ((mDismissText != null) && (!mDismissText.isEmpty())) {
            dismissBtn.setText(mDismissText);
        }

        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The watcher is removed when editing is off so the counter is never updated for a hidden
        // field.
        if (mNeedEdit)
            mEditText.addTextChangedListener(textWatcher);
        else
            mEditText.removeTextChangedListener(textWatcher);
        // Runs after the earlier visibility step and overrides it, so the counter stays hidden
        // even when editing is on.
        if (!mNeedCount) {
            mCountLayout.setVisibility(View.GONE);
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
        }
        return view;
    }

    public void setDialogCancelable(boolean toBeCancelable) {
        try {
            this.setCancelable(toBeCancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the view is created, since onCreateView copies this value into the
     * field once.
     */
    public void setmEditText(String s) {
        editText = s;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The dialog is also pushed onto the back stack, and show(ft, tag) keeps the entry's id
            // so that dismiss pops it. Its commit throws after state is saved; that and any other
            // IllegalStateException is dropped, so show may silently do nothing.
            ft.addToBackStack(null);
            show(ft, tag);
        } catch (IllegalStateException ignored) {
        }

    }

    public void show(final FragmentManager manager) {
        // The Handler binds to the calling thread's looper, and the show is posted to run after
        // the current message finishes.
        Handler handler = new Handler();
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomAlertDialog.this.show(manager, CustomAlertDialog.TAG);
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        }

    }
}
