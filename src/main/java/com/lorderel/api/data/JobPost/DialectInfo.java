/*
 * Gson model that pairs two int codes, dialect and dialectLevel, with their N-suffixed strings,
 * dialectN and dialectLevelN. Each setter writes one field only, so changing a code leaves its
 * string as it was; a caller that edits one should set the other too. Int keys missing from the
 * JSON read as 0.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DialectInfo implements Serializable {

    @SerializedName("dialect")
    private int dialect;
    @SerializedName("dialectLevel")
    private int dialectLevel;
    @SerializedName("dialectLevelN")
    private String dialectLevelN;
    @SerializedName("dialectN")
    private String dialectN;

    public int getDialect() {
        return dialect;
    }

    public void setDialect(int dialect) {
        this.dialect = dialect;
    }

    public int getDialectLevel() {
        return dialectLevel;
    }

    public void setDialectLevel(int dialectLevel) {
        this.dialectLevel = dialectLevel;
    }

    public String getDialectLevelN() {
        return dialectLevelN;
    }

    public void setDialectLevelN(String dialectLevelN) {
        this.dialectLevelN = dialectLevelN;
    }

    public String getDialectN() {
        return dialectN;
    }

    public void setDialectN(String dialectN) {
        this.dialectN = dialectN;
    }
}
