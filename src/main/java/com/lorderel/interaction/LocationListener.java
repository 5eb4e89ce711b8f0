package com.lorderel.interaction;

import android.location.Location;

/**
 * 由 App 實作：提供目前位置（沒有定位時回傳 null），API 帶入經緯度用。
 */
public abstract class LocationListener {
    public abstract Location onLocationChanged();
}
