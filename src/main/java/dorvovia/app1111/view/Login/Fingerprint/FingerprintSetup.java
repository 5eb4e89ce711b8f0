/*
 * Holds a static, parameterless prepare method that returns without doing anything.
 */
package dorvovia.app1111.view.Login.Fingerprint;

public abstract class FingerprintSetup {
    public static void prepare() {
    }
}
