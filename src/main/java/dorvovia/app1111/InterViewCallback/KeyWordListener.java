package dorvovia.app1111.InterViewCallback;

/**
 * Hands back the keyword the user picked or typed.
 */
public interface KeyWordListener {

    void KeyWordListener(String keyword);

}
