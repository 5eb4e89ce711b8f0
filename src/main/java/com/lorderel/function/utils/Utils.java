/*
 * Reports test mode when a file named TEST_FILE_NAME exists in the external storage root. Any
 * exception while building or checking that path counts as no file, so the method returns false.
 */
package com.lorderel.function.utils;

import android.os.Environment;

import java.io.File;

/**
 * Library 共用工具.
 */
public class Utils {
    /**
     * 測試模式的標記檔名,放在外部儲存空間根目錄.
     */
    public static final String TEST_FILE_NAME = "lorderel_test.txt";

    /**
     * 裝置上有測試標記檔時為測試模式(連測試伺服器、不送統計).
     */
    public static boolean isTestFileExist() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), TEST_FILE_NAME);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
