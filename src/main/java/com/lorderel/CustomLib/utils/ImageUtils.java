/*
 * Loads remote images into ImageView targets through Glide, either skipping both caches or caching
 * under a signature built from the given key. The singleton holds no state, and getInstance does
 * not use its context.
 */
package com.lorderel.CustomLib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 網路圖片載入,以 key 作為快取的識別.
 */
public class ImageUtils {
    private static ImageUtils mInstance;
    private ImageUtils() {
    }

    public static synchronized ImageUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageUtils();
        }
        return mInstance;
    }

    /**
     * 顯示圖片,優先使用快取.
     */
    public void display(ImageView imageView, String url, String key) {
        display(false, imageView, url, key);
    }

    /**
     * @param isReload true 時不讀快取,每次重新下載
     */
    public void display(boolean isReload, ImageView imageView, String url, String key) {
        // A null view or a null or empty URL returns without starting any load.
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            if (isReload) {
                Glide.with(imageView).load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            } else {
                // The signature is mixed into Glide's cache key, so a new key for the same URL
                // forces a fresh download, and a null key falls back to the URL itself.
                Glide.with(imageView).load(url)
                        .signature(new ObjectKey(key == null ? url : key))
                        .into(imageView);
            }
        } catch (Exception e) {
            LogInfo.e("ImageUtils", "display: " + e.getMessage());
        }
    }
}
