/*
 * Default KeyboardLayout.OnClickListenerCallback that only logs the arguments of each submit call
 * at debug level through LogInfo and takes no other action.
 */
package com.lorderel.CustomLib.view.Keyboard;

import com.lorderel.CustomLib.utils.LogInfo;

public class KeyboardCallback implements KeyboardLayout.OnClickListenerCallback {

    private String TAG = KeyboardCallback.class.getName();

    @Override
    public void onClickSubmit(String s,String c) {
        LogInfo.d(TAG, "===========onClickSubmit  readback========== "+s +"   "+c);
    }

    @Override
    public void onClickGeneralSubmit(String s) {
        LogInfo.d(TAG, "===========onClickGeneralSubmit  readback========== "+s );

    }
}
