/*
 * Keyboard key view: a RelativeLayout with the keyboard button background that can show an image,
 * a centered text label, or both. Both child views are created up front but added only when
 * setBackground or setText is first called, so the key shows nothing until one of them runs.
 */
package com.lorderel.CustomLib.view.Keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.R;

public class CustomButton extends RelativeLayout {
    private CustomButton ButtonView;
    private ImageView imageView;
    private TextView textView;

    public CustomButton(Context context) {
        super(context);
        initContext(context);
    }

    private void initContext(Context context){
        ButtonView = this;
        imageView = new ImageView(context);
        textView = new TextView(context);

        ButtonView.setBackgroundResource(R.drawable.keyboard_btn_background);
    }

    /**
     * This int overload is separate from View.setBackground(Drawable); it shows the resource in
     * the child ImageView on a transparent color and scales it down to fit without cropping.
     */
    public void setBackground(int resId){
        imageView.setImageResource(resId);
        imageView.setBackgroundColor(Color.parseColor("#00000000"));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        try{
            // A second call still changes the image, but addView throws because the view already
            // has a parent; the catch logs it and the existing child stays in place.
            ButtonView.addView(imageView);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setText(String text){
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        // The one-argument setTextSize uses scaled pixels, so the label is 20sp.
        textView.setTextSize(20);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);

        try{
            // As with setBackground, repeat calls update the label and the failing re-add is only
            // logged.
            ButtonView.addView(textView);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }


}
