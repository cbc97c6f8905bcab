package app.base.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

/**
 * The app's wrapper of Android's speech recognizer: reports each session to the result listener as
 * (error, error description, recognized text).
 */
public final class SpeechRecognizer implements RecognitionListener {
    public final Context context;
    public android.speech.SpeechRecognizer recognizer;
    public Function3<? super Boolean, ? super String, ? super String, ?> resultListener;

    public SpeechRecognizer(Context context) {
        this.context = context;
    }

    public final void setResultListener(Function3<? super Boolean, ? super String, ? super String, ?> listener) {
        this.resultListener = listener;
    }

    public final void startListening() {
        if (this.recognizer == null) {
            this.recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(this.context);
            this.recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        this.recognizer.startListening(intent);
    }

    public final void stopListening() {
        if (this.recognizer != null) {
            this.recognizer.stopListening();
        }
    }

    // Also lets go of the recognition service; the next startListening makes a new recognizer.
    public final void cancel() {
        if (this.recognizer != null) {
            this.recognizer.cancel();
            this.recognizer.destroy();
            this.recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results == null ? null
                : results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        String text = texts == null || texts.isEmpty() ? null : texts.get(0);
        if (this.resultListener != null) {
            this.resultListener.invoke(false, null, text);
        }
    }

    @Override
    public void onError(int error) {
        if (this.resultListener != null) {
            this.resultListener.invoke(true, String.valueOf(error), null);
        }
    }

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
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
