/*
 * Looks up up to five addresses for a place name through the platform Geocoder with the Taiwan
 * locale; each getUtils call builds a new instance over the given context.
 */
package com.lorderel.CustomLib.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 需要 Context 的共用工具.
 */
public class BaseUtils {
    private final Context mContext;

    private BaseUtils(Context context) {
        mContext = context;
    }

    public static BaseUtils getUtils(Context context) {
        return new BaseUtils(context);
    }

    /**
     * 地址轉經緯度,查無資料或查詢失敗時回傳空的 list.
     */
    public List<Address> addressToLatLon(String address) {
        List<Address> list = new ArrayList<>();
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.TAIWAN);
            // getFromLocationName blocks the calling thread until the lookup ends; a null result,
            // or any exception, which is logged, leaves the list empty.
            List<Address> result = geocoder.getFromLocationName(address, 5);
            if (result != null) {
                list.addAll(result);
            }
        } catch (Exception e) {
            LogInfo.e("BaseUtils", "addressToLatLon: " + e.getMessage());
        }
        return list;
    }
}
