package dorvovia.app1111.view.Login.Fingerprint;

/**
 * 指紋驗證的結果。
 */
public interface FingerprintCallback {

    /** 驗證成功 */
    void onSucceeded();

    /** 指紋不符（可再試） */
    void onFailed();

    /** 使用者取消或驗證錯誤結束 */
    void onCancel();

    /** 裝置沒有指紋硬體 */
    void onHwUnavailable();

    /** 裝置尚未設定指紋 */
    void onNoneEnrolled();
}
