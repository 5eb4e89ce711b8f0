/*
 * Converts dp to pixels by screen density, rounding positive results to the nearest pixel: 10dp at
 * density 2.75 gives 28.
 */
package com.lorderel.CustomLib.utils;

import android.content.Context;

/**
 * dp 與 px 的換算.
 */
public class DimensionUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
