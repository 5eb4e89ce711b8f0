package dorvovia.app1111.InterViewCallback;

/**
 * Result of checking whether the member is an adult or under age.
 */
public interface OnCheckAgeStateListener {

    void adultState();

    void underageState();

}
