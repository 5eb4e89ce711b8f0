// Stand-in for com.google.maps.android.ui.IconGenerator (android-maps-utils): draws a content view
// on a background into a bitmap, writing the text into the view with id R.id.amu_text.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.maps.android.R;

public class IconGenerator {

    private final FrameLayout container;
    private TextView textView;

    /**
     * The default content here is a bare TextView with no background or padding. The real
     * generator starts with a white speech-bubble background and its own text style.
     */
    public IconGenerator(Context context) {
        container = new FrameLayout(context);
        TextView defaultText = new TextView(context);
        defaultText.setId(R.id.amu_text);
        setContentView(defaultText);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
        View text = container.findViewById(R.id.amu_text);
        textView = text instanceof TextView ? (TextView) text : null;
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public Bitmap makeIcon(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return makeIcon();
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
