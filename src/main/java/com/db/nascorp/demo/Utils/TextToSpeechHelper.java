/*
 * Keeps one shared speech engine for the whole process in a static field: initializeTextToSpeech
 * creates it, and the speak, stop and shutdown methods act on that same engine, doing nothing
 * until it has been created.
 */
package com.db.nascorp.demo.Utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TextToSpeechHelper {
    private static TextToSpeech textToSpeech;

    // Initialize TextToSpeech instance with the context
    public static void initializeTextToSpeech(Context context) {
        // Creating the engine is asynchronous; English is applied only once onInit reports
        // success, and the new engine replaces any one stored earlier.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.ENGLISH); // Default language
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TextToSpeech", "English language not supported");
                    }
                } else {
                    Log.e("TextToSpeech", "Initialization failed");
                }
            }
        });
    }

    // Method to start speaking a given text
    public static void mStartTextToSpeak(String text, Locale language) {
        if (textToSpeech != null) {
            // The locale passed here overrides the English default for this and later calls, and
            // QUEUE_FLUSH drops whatever is still speaking or queued.
            textToSpeech.setLanguage(language);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    // Method to stop speaking
    public static void mStopTextToSpeak() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    // Method to shut down the TextToSpeech engine when it's no longer needed
    public static void shutdownTextToSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }
}
