/*
 * Holds the settings for one custom keyboard entry: a button id and its text, an image resource
 * id, a click listener, the entered text and its hint, an edit size limit, a maximum number and a
 * type value. Each field is a plain getter and setter pair with no checks, so ints read as 0 and
 * references as null until they are set. setCustomKeyboard sets three of these fields in one call.
 */
package com.lorderel.CustomLib.view.TabPicker;

import android.view.View;

public class CustomKeyboard {
    private int mCustomButton;
    private String mCustomButtonText;
    private int mImageId;
    private View.OnClickListener mKeyBoardOnClickListener;
    private String mKeyBoardText;
    private String mKeyBoardTextHint;
    /**
     * Kept apart from maxNum; no code here ties the two limits together or checks one against the
     * other.
     */
    private int mKeyboardEditMaxSize;
    private int maxNum;
    private int mkeyBoardtype;

    public int getCustomButton() {
        return mCustomButton;
    }

    public String getCustomButtonText() {
        return mCustomButtonText;
    }

    public int getImageId() {
        return mImageId;
    }

    public View.OnClickListener getKeyBoardOnClickListener() {
        return mKeyBoardOnClickListener;
    }

    public String getKeyBoardText() {
        return mKeyBoardText;
    }

    public String getKeyBoardTextHint() {
        return mKeyBoardTextHint;
    }

    public int getKeyboardEditMaxSize() {
        return mKeyboardEditMaxSize;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getkeyBoardtype() {
        return mkeyBoardtype;
    }

    public void setCustomButton(int customButton) {
        mCustomButton = customButton;
    }

    public void setCustomButtonText(String customButtonText) {
        mCustomButtonText = customButtonText;
    }

    /**
     * Sets only the button text, image id and listener. The position argument is neither stored
     * nor read, and mCustomButton keeps its earlier value.
     */
    public void setCustomKeyboard(int position, String mCustomButtonText, int mImageId, View.OnClickListener mKeyBoardOnClickListener) {
        this.mCustomButtonText = mCustomButtonText;
        this.mImageId = mImageId;
        this.mKeyBoardOnClickListener = mKeyBoardOnClickListener;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public void setKeyBoardOnClickListener(View.OnClickListener keyBoardOnClickListener) {
        mKeyBoardOnClickListener = keyBoardOnClickListener;
    }

    public void setKeyBoardText(String keyBoardText) {
        mKeyBoardText = keyBoardText;
    }

    public void setKeyBoardTextHint(String mKeyBoardTextHint) {
        this.mKeyBoardTextHint = mKeyBoardTextHint;
    }

    public void setKeyboardEditMaxSize(int maxSize) {
        mKeyboardEditMaxSize = maxSize;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setkeyBoardtype(int keyBoardtype) {
        mkeyBoardtype = keyBoardtype;
    }
}
