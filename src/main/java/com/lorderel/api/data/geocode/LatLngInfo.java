/*
 * An immutable Serializable pair of doubles, set once by the constructor. The @SerializedName keys
 * map it to latitude and longitude in JSON, and no range is checked, so any double is kept.
 */
package com.lorderel.api.data.geocode;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LatLngInfo implements Serializable {

    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;


    public LatLngInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
