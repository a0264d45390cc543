// Stand-in for Baidu TTS's SpeechSynthesizer: takes the same set-up, plays no sound, and reports
// each utterance to the listener (synthesis, then speech start and finish) on the main thread.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    /** Returned by initTts without a context; by speak before a successful initTts. */
    private static final int ERROR_NOT_INITIALIZED = -1;

    private static SpeechSynthesizer instance;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private SpeechSynthesizerListener listener;
    private boolean initialized;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        params.put("appId", appId);
    }

    public void setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        params.put("secretKey", secretKey);
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** 0 once a context is set. */
    public int initTts(TtsMode mode) {
        initialized = context != null;
        return initialized ? 0 : ERROR_NOT_INITIALIZED;
    }

    /** Plays nothing; the listener hears the utterance start and finish. */
    public int speak(String text, String utteranceId) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            main.post(() -> {
                l.onSynthesizeStart(utteranceId);
                l.onSynthesizeFinish(utteranceId);
                l.onSpeechStart(utteranceId);
                l.onSpeechProgressChanged(utteranceId, text.length());
                l.onSpeechFinish(utteranceId);
            });
        }
        return 0;
    }

    public int stop() {
        main.removeCallbacksAndMessages(null);
        return 0;
    }

    /** Frees the engine; getInstance then makes a new one. */
    public void release() {
        stop();
        initialized = false;
        synchronized (SpeechSynthesizer.class) {
            instance = null;
        }
    }
}
