/*
 * Draws five rounded vertical bars whose heights follow speech volume, and also acts as the speech
 * recognizer's listener. setSpeechRecognizer registers this view with the recognizer. Each
 * callback updates the bar state and then passes the event on to the listener set by
 * setRecognitionListener. play() starts a self-reposting frame runnable that makes the bars sway
 * while nobody is speaking. onBeginningOfSpeech switches to volume-driven heights fed by
 * onRmsChanged, and onEndOfSpeech returns to swaying. stop() and detaching cancel the frames. The
 * levels array is shared by the runnable, the callbacks and onDraw.
 */
package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * 語音辨識音量動畫：五條直條，說話時依音量（rmsdB）伸縮，play() 時以待機波動顯示。
 * setSpeechRecognizer 之後再 setRecognitionListener，事件會先經過本 view 再轉給 listener。
 */
public class RecognitionProgressView extends View implements RecognitionListener {

    private static final int BAR_COUNT = 5;
    /**
     * Frame interval in milliseconds, about 25 frames per second.
     */
    private static final long FRAME_DELAY = 40L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar heights as fractions of the view height; each bar rests at 0.3.
     */
    private final float[] levels = new float[BAR_COUNT];
    private SpeechRecognizer speechRecognizer;
    private RecognitionListener recognitionListener;
    private boolean isPlaying = false;
    private boolean isSpeaking = false;
    private long startTime = 0L;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // A frame already queued when stop() runs ends here without reposting.
            if (!isPlaying) {
                return;
            }
            // While someone is speaking, levels come from onRmsChanged and the frame only redraws.
            if (!isSpeaking) {
                long elapsed = System.currentTimeMillis() - startTime;
                for (int i = 0; i < BAR_COUNT; i++) {
                    // Each bar is shifted by i radians, giving a wave between 0.15 and 0.45 that
                    // repeats about every 942 ms (2π × 150).
                    levels[i] = 0.3f + 0.15f * (float) Math.sin(elapsed / 150.0 + i);
                }
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF888888);
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0.3f;
        }
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        speechRecognizer = recognizer;
        if (speechRecognizer != null) {
            // The recognizer holds a single listener, so this replaces any earlier one. Callers
            // receive events through setRecognitionListener instead.
            speechRecognizer.setRecognitionListener(this);
        }
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setSingleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void play() {
        isPlaying = true;
        isSpeaking = false;
        startTime = System.currentTimeMillis();
        // Removing any pending frame first keeps repeated play() calls from running two frame
        // loops at once.
        removeCallbacks(frame);
        post(frame);
    }

    public void stop() {
        isPlaying = false;
        isSpeaking = false;
        removeCallbacks(frame);
        // Resets every bar to its resting height so the stopped view looks the same as a new one.
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0.3f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the runnable would keep reposting itself after the view leaves the window.
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Five bars and four gaps of equal size make nine bar widths; e.g. a 180 px wide view
        // gives 20 px bars that start 40 px apart.
        float barWidth = getWidth() / (BAR_COUNT * 2f - 1);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // The half-height never drops below half the bar width, so a bar at a low level still
            // draws as a circle.
            float half = Math.max(barWidth / 2f, getHeight() * levels[i] / 2f);
            float left = i * barWidth * 2;
            canvas.drawRoundRect(left, centerY - half, left + barWidth, centerY + half,
                    barWidth / 2f, barWidth / 2f, paint);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Events are forwarded only while a listener is set; events that arrive before one is set
        // are not replayed.
        if (recognitionListener != null) recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        isSpeaking = true;
        if (recognitionListener != null) recognitionListener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Volume updates outside speech are ignored so they do not overwrite the idle wave.
        if (isSpeaking) {
            // rmsdB 約在 -2 ~ 10 之間，換成 0.2 ~ 1 的高度比例，中間的條最高
            float level = Math.min(1f, Math.max(0.2f, (rmsdB + 2f) / 12f));
            for (int i = 0; i < BAR_COUNT; i++) {
                // BAR_COUNT / 2 is 2, so the weights are 0.6, 0.8, 1, 0.8 and 0.6. E.g. rmsdB 4
                // gives a level of 0.5 and bar heights of 0.3, 0.4, 0.5, 0.4 and 0.3.
                float weight = 1f - Math.abs(i - BAR_COUNT / 2) * 0.2f;
                levels[i] = Math.max(0.2f, level * weight);
            }
        }
        if (recognitionListener != null) recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        // If play() is still running, the next frame goes back to the idle wave.
        isSpeaking = false;
        if (recognitionListener != null) recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        if (recognitionListener != null) recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        if (recognitionListener != null) recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) recognitionListener.onEvent(eventType, params);
    }
}
