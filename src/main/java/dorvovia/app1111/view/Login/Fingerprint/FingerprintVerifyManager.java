/*
 * Wraps fingerprint authentication for login. A caller creates an instance through Builder, which
 * holds the Activity and the FingerprintCallback, then calls checkFingerprint to confirm hardware
 * and enrollment before calling showFingerprint. showFingerprint uses the platform BiometricPrompt
 * only when the instance was built with useBiometricPrompt and the device runs Android 9 or later;
 * otherwise it uses FingerprintManagerCompat. Both paths map success, a rejected finger and any
 * error onto the same three callback methods, and every callback call is skipped when no callback
 * was set.
 */
package dorvovia.app1111.view.Login.Fingerprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.concurrent.Executor;

import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.helper.LanguageHelper;

/**
 * 指紋驗證：checkFingerprint 先確認裝置可用（不可用時回報 onHwUnavailable / onNoneEnrolled），
 * showFingerprint 顯示驗證並把結果交給 FingerprintCallback。Android 9 以上用 BiometricPrompt。
 */
public class FingerprintVerifyManager {

    private final Builder builder;
    private final boolean useBiometricPrompt;
    private final boolean cancelable;
    /**
     * A new signal is created on each showFingerprint call; the prompt's cancel button cancels
     * this same signal.
     */
    private CancellationSignal cancellationSignal;

    private FingerprintVerifyManager(Builder builder, boolean useBiometricPrompt, boolean cancelable) {
        this.builder = builder;
        this.useBiometricPrompt = useBiometricPrompt;
        this.cancelable = cancelable;
    }

    /**
     * @return 裝置有指紋硬體且已設定指紋
     */
    public boolean checkFingerprint(Builder builder) {
        // Below Android 6 this returns false without calling any callback, unlike the hardware and
        // enrollment cases below.
        if (builder == null || builder.activity == null || !AndrVersionUtil.isAboveAndrM()) {
            return false;
        }
        // Works on the builder passed in as an argument, whose callback receives the two failure
        // reports below.
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(builder.activity);
        if (!manager.isHardwareDetected()) {
            if (builder.callback != null) builder.callback.onHwUnavailable();
            return false;
        }
        if (!manager.hasEnrolledFingerprints()) {
            if (builder.callback != null) builder.callback.onNoneEnrolled();
            return false;
        }
        return true;
    }

    public void showFingerprint() {
        if (builder.activity == null) return;
        // Replaced on each call so that the cancel button in showBiometricPrompt acts on the
        // prompt that is being shown now.
        cancellationSignal = new CancellationSignal();
        if (useBiometricPrompt && AndrVersionUtil.isAboveAndrP()) {
            showBiometricPrompt();
        } else {
            // Passes no crypto object and flag 0. This path has no cancel button of its own, so
            // any error it reports, including a cancellation, reaches the caller as onCancel.
            FingerprintManagerCompat.from(builder.activity).authenticate(null, 0,
                    new androidx.core.os.CancellationSignal(),
                    new FingerprintManagerCompat.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            if (builder.callback != null) builder.callback.onSucceeded();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // Called when a finger is read but does not match; authentication
                            // keeps running, which fits the retry case of onFailed.
                            if (builder.callback != null) builder.callback.onFailed();
                        }

                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            if (builder.callback != null) builder.callback.onCancel();
                        }
                    }, null);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void showBiometricPrompt() {
        // The main executor makes the result callbacks and the cancel handler run on the UI
        // thread.
        Executor executor = ContextCompat.getMainExecutor(builder.activity);
        // The title, description and button text all go through LanguageHelper, so the prompt
        // follows the app's chosen language.
        BiometricPrompt.Builder promptBuilder = FingerprintPromptBuilderFactory.createPromptBuilder(builder.activity)
                .setTitle(LanguageHelper.getINSTANCE().getTranslatedText(R.string.login_allow1111JobApp))
                .setDescription(LanguageHelper.getINSTANCE().getTranslatedText(R.string.login_useFingerprintLogin));
        // The prompt gets a negative button only when cancelable is set; pressing it stops
        // authentication and then reports onCancel.
        if (cancelable) {
            promptBuilder.setNegativeButton(LanguageHelper.getINSTANCE().getTranslatedText(R.string.cancel), executor,
                    (DialogInterface dialog, int which) -> {
                        cancellationSignal.cancel();
                        if (builder.callback != null) builder.callback.onCancel();
                    });
        }
        promptBuilder.build().authenticate(cancellationSignal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                if (builder.callback != null) builder.callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                if (builder.callback != null) builder.callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Every error code is reported as onCancel; neither errorCode nor errString is
                // passed on.
                if (builder.callback != null) builder.callback.onCancel();
            }
        });
    }

    /**
     * The manager keeps this same Builder object rather than copying it, so a callback set after
     * build is still used.
     */
    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * @param useBiometricPrompt Android 9 以上是否使用系統的 BiometricPrompt
         * @param cancelable         是否顯示取消按鈕
         */
        public FingerprintVerifyManager build(boolean useBiometricPrompt, boolean cancelable) {
            return new FingerprintVerifyManager(this, useBiometricPrompt, cancelable);
        }
    }
}
