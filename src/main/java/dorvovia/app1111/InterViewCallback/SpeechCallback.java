package dorvovia.app1111.InterViewCallback;

/**
 * Result of the speech recognizer (type and text) and its loading state.
 */
public interface SpeechCallback {

    void speechCallback(int type, String message);

    void loadCallback();

}
