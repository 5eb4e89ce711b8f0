/*
 * A Gson-mapped hot key with a keyId, keyName and type. It can be copied with clone, and the
 * copy's name and type changed on their own.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PersonalHotKeyData implements Serializable, Cloneable {

    @SerializedName("keyId")
    private String keyId;
    @SerializedName("keyName")
    private String keyName;
    @SerializedName("type")
    private String type;

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public PersonalHotKeyData clone() {
        try {
            return (PersonalHotKeyData) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here. The
            // AssertionError only marks that path as unreachable.
            throw new AssertionError(e);
        }
    }
}
