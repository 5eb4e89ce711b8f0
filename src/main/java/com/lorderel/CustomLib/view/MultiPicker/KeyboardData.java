/*
 * Holds the settings for one keyboard tab of the multi-picker: a type number, size and value
 * limits with a tip text, decimal settings, hint texts, a tab title and a set of custom buttons.
 * Each custom button is stored across six parallel lists. The six-argument setCustomButton appends
 * one entry to each list, so index i in every list describes the same button. The getters return
 * the live fields rather than copies, so a caller that mutates a returned list changes this
 * object. The setters store the references they are given.
 */
package com.lorderel.CustomLib.view.MultiPicker;

import android.view.View;

import com.lorderel.CustomLib.view.Keyboard.TypeValue;

import java.util.ArrayList;

public class KeyboardData
{
    /**
     * Values for the onclickSet argument, stored per button in mOnclickSet. The four-argument
     * setCustomButton always stores CUSTOMONCLICKCUSTOM.
     */
    public static final int CUSTOMONCLICKDEFAULT = 0;
    public static final int CUSTOMONCLICKCUSTOM = 1;
    public static final int CUSTOMONCLICK_DECIMALPOINT = 2;

    /**
     * Stays 0 until setkeyBoardtype is called.
     */
    private int mkeyBoardtype;
    private boolean cansetempty = false;//可不可以跟空字拿來比較;
    /**
     * Both size limits default to 0 and are stored without any check that minSize <= maxSize.
     */
    private int minSize = 0;
    private int maxSize = 0;
    /**
     * setMaxSizelist replaces this reference outright; nothing here appends to it.
     */
    private ArrayList<Integer> maxSizelist = new ArrayList<>();
    /**
     * maxValue and its tip text can only be written together, through setMaxValueandTip.
     */
    private int maxValue = 0;
    private String maxValueTip = "";
    /**
     * These three hint and text strings start as null, unlike maxValueTip and tabTitle, which
     * start as "".
     */
    private String mKeyBoardFirstTextHint;
    private String mKeyBoardText;
    private String mKeyBoardTextHint;
    /**
     * This is the first of six parallel lists, together with mCustomButtonText, mImageId,
     * mKeyBoardOnClickListener, mOnclickSet and typelist. They are kept the same length because
     * only setCustomButton adds to them.
     */
    private ArrayList<Integer> mCustomButton = new ArrayList<>();
    private ArrayList<String> mCustomButtonText = new ArrayList<>();
    private ArrayList<Integer> mImageId = new ArrayList<>();
    private ArrayList<View.OnClickListener> mKeyBoardOnClickListener = new ArrayList<>();
    private ArrayList<Integer> mOnclickSet = new ArrayList<>();
    private ArrayList<String> mSalaryTypeStringList = new ArrayList<>();
    private boolean isDecimal = false;
    /**
     * Defaults to 2. Because it is a boxed Integer, setPoint(null) is accepted and getPoint can
     * then return null.
     */
    private Integer point = 2;
    /**
     * Each entry is the TypeValue list for one custom button. The four-argument overload adds a
     * new empty list so the indices stay aligned.
     */
    private ArrayList<ArrayList<TypeValue>> typelist = new ArrayList<>();
    private String tabTitle = "";

    public int getMaxSize() {
        return maxSize;
    }

    public ArrayList<Integer> getMaxSizelist() {
        return maxSizelist;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getMaxValueTip() {
        return maxValueTip;
    }

    public int getMinSize() {
        return minSize;
    }

    public Integer getPoint() {
        return point;
    }

    public ArrayList<String> getSalaryTypeStringList() {
        return mSalaryTypeStringList;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public ArrayList<ArrayList<TypeValue>> getTypelist() {
        return typelist;
    }

    public int getkeyBoardtype() {
        return mkeyBoardtype;
    }

    public ArrayList<Integer> getmCustomButton() {
        return mCustomButton;
    }

    public ArrayList<String> getmCustomButtonText() {
        return mCustomButtonText;
    }

    public ArrayList<Integer> getmImageId() {
        return mImageId;
    }

    public String getmKeyBoardFirstTextHint() {
        return mKeyBoardFirstTextHint;
    }

    public ArrayList<View.OnClickListener> getmKeyBoardOnClickListener() {
        return mKeyBoardOnClickListener;
    }

    public String getmKeyBoardText() {
        return mKeyBoardText;
    }

    public String getmKeyBoardTextHint() {
        return mKeyBoardTextHint;
    }

    public ArrayList<Integer> getmOnclickSet() {
        return mOnclickSet;
    }

    public boolean isCansetempty() {
        return cansetempty;
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    public void setCansetempty(boolean cansetempty) {
        this.cansetempty = cansetempty;
    }

    /**
     * Convenience overload that adds a button with an empty TypeValue list and mode
     * CUSTOMONCLICKCUSTOM, delegating to the six-argument version.
     */
    public void setCustomButton(int customButton,
                                String customButtonText,
                                int imageId,
                                View.OnClickListener onClickListener){
        setCustomButton(customButton,customButtonText,imageId,new ArrayList<TypeValue>(),CUSTOMONCLICKCUSTOM,onClickListener);
    }

    public void setDecimal(boolean decimal) {
        this.isDecimal = decimal;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show up
     * here.
     */
    public void setMaxSizelist(ArrayList<Integer> maxSizelist) {
        this.maxSizelist = maxSizelist;
    }

    public void setMaxValueandTip(int maxValue, String maxValueTip) {
        this.maxValue = maxValue;
        this.maxValueTip = maxValueTip;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setSalaryTypeStringList(ArrayList<String> salaryTypeStringList) {
        this.mSalaryTypeStringList = salaryTypeStringList;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setkeyBoardtype(int keyBoardtype) {
        this.mkeyBoardtype = keyBoardtype;
    }

    public void setmKeyBoardFirstTextHint(String mKeyBoardFirstTextHint) {
        this.mKeyBoardFirstTextHint = mKeyBoardFirstTextHint;
    }

    public void setmKeyBoardText(String mKeyBoardText) {
        this.mKeyBoardText = mKeyBoardText;
    }

    public void setmKeyBoardTextHint(String mKeyBoardTextHint) {
        this.mKeyBoardTextHint = mKeyBoardTextHint;
    }


    /**
     * Appends one entry to each parallel list in a single step. Duplicates are not checked and no
     * method removes entries, so the lists only grow. For example, after two calls each list has
     * size 2, and index 1 holds the second button's id, text, image, listener, mode and TypeValue
     * list.
     */
    public void setCustomButton(int customButton,
                                String customButtonText,
                                int imageId,
                                ArrayList<TypeValue> list,
                                int onclickSet,
                                View.OnClickListener onClickListener){
        this.mCustomButton.add(customButton);
        this.mCustomButtonText.add(customButtonText);
        this.mImageId.add(imageId);
        this.mKeyBoardOnClickListener.add(onClickListener);
        this.mOnclickSet.add(onclickSet);
        this.typelist.add(list);
    }
}
