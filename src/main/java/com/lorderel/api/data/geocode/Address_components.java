/*
 * A read-only Gson model: long_name and types are filled from the matching JSON keys and have no
 * setters. types stays null when its key is absent.
 */
package com.lorderel.api.data.geocode;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Address_components implements Serializable {

    @SerializedName("long_name")
    private String long_name;
    @SerializedName("types")
    private ArrayList<String> types;

    public String getLong_name() {
        return long_name;
    }

    public ArrayList<String> getTypes() {
        return types;
    }
}
