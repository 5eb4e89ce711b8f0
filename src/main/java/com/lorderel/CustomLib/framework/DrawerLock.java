package com.lorderel.CustomLib.framework;

/**
 * BaseActivity.setDrawerLock 使用的下拉選單鎖定狀態.
 */
public class DrawerLock {
    /** 解除鎖定,開與關都可以透過 Drawer 的互動. */
    public static final int STATUS_UNLOCKED = 0;
    /** 完全鎖定的狀態(關閉). */
    public static final int STATUS_LOCK_CLOSED = 1;
    /** 強制開啟的狀態. */
    public static final int STATUS_LOCK_OPEN = 2;
    /** 未定義的狀態,如同尚未初始化. */
    public static final int STATUS_UNDEFINED = 3;
}
