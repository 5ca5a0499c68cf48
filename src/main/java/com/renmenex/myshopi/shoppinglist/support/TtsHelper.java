/*
 * Holds a shared TextToSpeech engine and a ready flag, starts the engine's voice-data check, and
 * speaks text only when both the engine and the flag are set.
 */
package com.renmenex.myshopi.shoppinglist.support;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

public class TtsHelper {

    public static TextToSpeech tts;

    public static boolean ttsReady = false;

    public static void checkTtsData(Activity activity) {
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The check's result comes back to this activity's onActivityResult under request code
        // 45373.
        activity.startActivityForResult(checkIntent, 45373);
    }

    public static boolean isTtsReady() {
        return tts != null && ttsReady;
    }

    public static void speak(String textToSpeak) {
        if(TtsHelper.isTtsReady()) {
            // QUEUE_FLUSH drops any pending utterance and speaks this text at once.
            TtsHelper.tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
