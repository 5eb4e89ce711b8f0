/*
 * Full-screen dialog wrapping a MultiPickerView. Callers set tab data, a listener and colors
 * before the dialog is first shown, and onCreate then applies them, so later setter calls other
 * than setadView do not reach the view. Picker results go to OnDataCallBack, and both the picker's
 * button and a back press report OnDismiss before closing.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorderel.CustomLib.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogMultiPickerView extends Dialog {

    private ArrayList<TabInfo> tabInfos;
    private OnDataListener onDataListener;
    private MultiPickerView multiPickerView;

    /**
     * Color fields stay 0 until set and are passed to MultiPickerView as they are.
     */
    private int titleColor = 0;
    private int textColor = 0;
    private int tabColor = 0;

    private int todayTextColor = 0;
    private int todayCircleColor = 0;
    private int rangeTextColor = 0;
    private int selectedBackgroundColor = 0;
    private int selectedTextColor = 0;

    public interface OnDataListener{
        void OnDataCallBack(ArrayList<HashMap<String, TabOutPutData>> list);
        void OnDismiss();
        void OnshowDialog();
    }

    /**
     * The listener must be set here before the dialog shows, because the back press and the picker
     * callbacks call it without a null check.
     */
    public void setDialogData(ArrayList<TabInfo> tabInfos, OnDataListener onDataListener){
        this.tabInfos = tabInfos;
        this.onDataListener = onDataListener;
    }

    public void setColor(int titleColor, int tabColor, int textColor){
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.tabColor = tabColor;
    }

    public void setTitleColor(int color){
        this.titleColor = color;
    }

    public void setListTextColor(int color){
        this.textColor = color;
    }

    public void setTabColor(int color){
        this.tabColor = color;
    }

    /**
     * Works only after onCreate has run; before the first show multiPickerView is null and the
     * call does nothing.
     */
    public void setadView(View view, String filePath){
        if (multiPickerView != null){
            multiPickerView.addAdView(view, filePath);
        }
    }

    /**
     * Sets the two today colors and resets the range, selected-background and selected-text colors
     * to 0.
     */
    public void setDatePickerColor(int today, int todaycircle){
        setDatePickerColor(today, todaycircle, 0, 0, 0);
    }

    public void setDateRangeTextcolor(int color){
        this.rangeTextColor = color;
    }

    public void setDateSelectedBackColor(int color){
        this.selectedBackgroundColor = color;
    }

    public void setDateSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setDateTodayCircleColor(int color) {
        this.todayCircleColor = color;
    }

    public void setDateTodayTextColor(int color) {
        this.todayTextColor = color;
    }

    /**
     * Counterpart of the two-color overload: sets the range and selected colors and resets both
     * today colors to 0.
     */
    public void setDatePickerColor(int rangetext, int SBColor, int STColor){
        setDatePickerColor(0, 0, rangetext, SBColor, STColor);
    }

    public void setDatePickerColor(int today, int todaycircle, int rangetext, int SBColor, int STColor){
        this.todayTextColor = today;
        this.todayCircleColor = todaycircle;
        this.rangeTextColor = rangetext;
        this.selectedBackgroundColor = SBColor;
        this.selectedTextColor = STColor;
    }

    public DialogMultiPickerView(@NonNull Context context) {
        super(context, R.style.FullDialog);
        // Zero decor padding and match-parent width and height make the window fill the screen,
        // anchored to the right.
        Window window = getWindow();
        //去除dialog出来的黑框 (去除边框)
        window.setWindowAnimations(R.style.Aninull);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The listener hears OnDismiss after the superclass handles the back press, and dismiss
        // then closes the dialog.
        onDataListener.OnDismiss();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from this point, which is why the settings are held in fields and
        // applied here.
        setContentView(R.layout.dialog_multilistview);
        multiPickerView = (MultiPickerView) findViewById(R.id.dialog_multipickerview);
        multiPickerView.setTitleColor(titleColor);
        multiPickerView.setTextColor(textColor);
        multiPickerView.setTabColor(tabColor);
        multiPickerView.setDatePickerColor(todayTextColor, todayCircleColor, rangeTextColor, selectedBackgroundColor, selectedTextColor);
        multiPickerView.setData(tabInfos, new MultiPickerListener() {
            @Override
            public void onTabDismiss() {
            }

            @Override
            public void onDataArrayReceive(ArrayList<HashMap<String, TabOutPutData>> listData) {
                // Forwards the picker's result list to the caller unchanged.
                onDataListener.OnDataCallBack(listData);
            }
        }, new MultiPickerView.OnDialogcallback() {
            @Override
            public void buttonclickcallback() {
                // The picker's button notifies the listener first, then closes the dialog.
                onDataListener.OnDismiss();
                dismiss();
            }

            @Override
            public void onDialogTip() {
                // Passes the picker's tip request on to the caller's OnshowDialog.
                onDataListener.OnshowDialog();
            }
        });
    }
}
