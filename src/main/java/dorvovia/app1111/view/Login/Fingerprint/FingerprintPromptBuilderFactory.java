/*
 * Creates a new BiometricPrompt.Builder bound to the given Context for building biometric prompts.
 */
package dorvovia.app1111.view.Login.Fingerprint;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public abstract class FingerprintPromptBuilderFactory {
    public static BiometricPrompt.Builder createPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
