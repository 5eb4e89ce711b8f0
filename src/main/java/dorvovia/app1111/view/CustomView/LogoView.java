package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dorvovia.app1111.R;

/**
 * 公司 Logo：有圖片網址時顯示圖片，沒有圖片或載入失敗時顯示公司名稱的第一個字。
 * type 1 為圓角外框。
 */
public class LogoView extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;

    public LogoView(Context context) {
        this(context, null);
    }

    public LogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setType(int type) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), R.color.blue_color));
        if (type == 1) {
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        }
        textView.setBackground(background);
        setClipToOutline(type == 1);
    }

    public void setText(String companyName) {
        setText(companyName, 0);
    }

    /**
     * 以公司名稱第一個字作為沒有 Logo 時的替代文字。
     */
    public void setText(String companyName, int type) {
        setType(type);
        String name = companyName == null ? "" : companyName.trim();
        textView.setText(name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)));
    }

    public void setImage(String url) {
        setImage(url, 0);
    }

    public void setImage(String url, int type) {
        if (type == 1) {
            setClipToOutline(true);
        }
        if (url == null || url.isEmpty()) {
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageView.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                textView.setVisibility(GONE);
                return false;
            }
        }).into(imageView);
    }
}
