/*
 * Holds a static field, so every reader and writer shares one process-wide value.
 */
package com.lorderel.CustomLib.view.MultiPicker;

/**
 * 月曆捲動用:今天在月曆格子中的位置.
 */
public class ScrollUtil {
    public static int currentPos = 0;
}
