/*
 * Wraps a given Cipher in a BiometricPrompt.CryptoObject so prompt authentication can use it.
 */
package dorvovia.app1111.view.Login.Fingerprint;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

public abstract class FingerprintCryptoFactory {
    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }
}
