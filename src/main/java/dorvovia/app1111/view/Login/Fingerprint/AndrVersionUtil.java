package dorvovia.app1111.view.Login.Fingerprint;

import android.os.Build;

/**
 * 系統版本判斷。
 */
public class AndrVersionUtil {

    /** Android 6.0（API 23）以上才有指紋 API */
    public static boolean isAboveAndrM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 9（API 28）以上使用 BiometricPrompt */
    public static boolean isAboveAndrP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
