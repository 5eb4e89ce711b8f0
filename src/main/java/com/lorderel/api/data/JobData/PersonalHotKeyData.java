package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PersonalHotKeyData implements Serializable, Cloneable {

    @SerializedName("keyName")
    private String keyName;

    public String getKeyName() {
        return keyName;
    }

    @Override
    public PersonalHotKeyData clone() {
        try {
            return (PersonalHotKeyData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
