/*
 * Declares an abstract class in this package with no members.
 */
package dorvovia.app1111.view.Login.Fingerprint;

public abstract class FingerprintStub {
}
