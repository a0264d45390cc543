/*
 * Receives the speech synthesizer's callbacks for this weighing screen and logs each synthesis and
 * playback event. Only the utterance with id "start" gets extra handling: when it finishes or
 * fails, work is posted to the activity's UI thread, and on failure that work starts Bluetooth
 * through the activity's startBle.
 */
package com.quanolin.qingqing.activity.weighing;

import logging.Logger;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class SpeechListener implements SpeechSynthesizerListener {
    public final WeightingActivity activity;

    public SpeechListener(WeightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Logger.info("语音开始合成 %s", utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        Logger.info("语音合成中 %s 进度 %d", utteranceId, progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Logger.info("语音合成结束 %s", utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Logger.info("语音播放开始 %s", utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Logger.info("语音播放结束 %s", utteranceId);
        // The equals check is written with a null guard first, so callbacks for utterances spoken
        // without an id are only logged.
        if (utteranceId != null && utteranceId.equals("start")) {
            activity.runOnUiThread(SpeechListener::onSpeechDone);
        }
    }

    private static void onSpeechDone() {

    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        Logger.info("语音播放出错 %s 错误信息 %s", utteranceId, speechError.toString());
        // "start" is the step-on prompt spoken by ActivityHandler message 2. When that prompt
        // fails, startBle still runs, so weighing continues without the prompt.
        if (utteranceId != null && utteranceId.equals("start")) {
            activity.runOnUiThread(this::showSpeechError);
        }
    }

    private void showSpeechError() {
        activity.startBle("onError");
    }
}
