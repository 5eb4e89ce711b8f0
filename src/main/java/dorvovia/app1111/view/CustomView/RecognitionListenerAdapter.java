/*
 * Gives an empty body to all nine RecognitionListener callbacks; nothing here calls another
 * method, so each event a subclass needs must be overridden on its own.
 */
package dorvovia.app1111.view.CustomView;

import android.os.Bundle;
import android.speech.RecognitionListener;

/**
 * RecognitionListener with empty methods, so a listener overrides only the events it needs.
 */
public class RecognitionListenerAdapter implements RecognitionListener {

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onResults(Bundle results) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
