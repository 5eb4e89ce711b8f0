/*
 * A LinearLayout that inflates custom_progress into itself and starts a looping frame animation on
 * its circle_progress image as soon as it is built. Each constructor inflates first and then calls
 * init, because init looks the image up among the inflated children.
 */
package dorvovia.app1111.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorvovia.app1111.R;

public class CustomProgressView extends LinearLayout {

    Context mContext;
    boolean isBlue = false;
    ;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.custom_progress, this);

        init();

    }

    public CustomProgressView(Context context, AttributeSet attrs, boolean isBlue) {
        super(context, attrs);
        mContext = context;

        this.isBlue = isBlue;

        LayoutInflater.from(context).inflate(R.layout.custom_progress, this);

        init();

    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.custom_progress, this);

        init();

    }


    private AnimationDrawable animProgress;

    /**
     * The background is set and then read back as an AnimationDrawable, so custom_loading must be
     * a frame animation or the cast fails; setOneShot(false) makes it loop.
     */
    public void init() {
        ImageView image = (ImageView)findViewById(R.id.circle_progress);

        image.setBackgroundResource(R.drawable.custom_loading);
        animProgress = (AnimationDrawable) image.getBackground();

        animProgress.setOneShot(false);
        animProgress.start();

    }

    /**
     * Drawing is left to LinearLayout; the animation runs through the image background, not here.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

}
