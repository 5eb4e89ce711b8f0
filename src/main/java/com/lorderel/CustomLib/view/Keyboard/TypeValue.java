/*
 * Immutable pair of an integer type and a hint string, set in the constructor and read through
 * getters.
 */
package com.lorderel.CustomLib.view.Keyboard;

public class TypeValue {
    private String stHint;
    private int type;

    public TypeValue(int type, String stHint) {
        this.type = type;
        this.stHint = stHint;
    }

    public String getStHint() {
        return stHint;
    }

    public int getType() {
        return type;
    }
}
