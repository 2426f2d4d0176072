/*
 * Reacts when the text-to-speech engine finishes starting for the pattern view. A failure status
 * is logged together with its code. onTtsReady is called in every case.
 */
package com.priretec.onepass.pattern.view;

import android.speech.tts.TextToSpeech;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternDbManager;
import com.priretec.onepass.pattern.core.PatternMessages;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final PatternCustomView customView;

    TtsInitListener(PatternCustomView patternCustomView) {
        this.customView = patternCustomView;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS; any other status, such as -1 for ERROR, is only logged and
        // does not stop the ready callback.
        if (status != 0) {
            StringBuilder sb = new StringBuilder();
            sb.insert(0, PatternDbManager.decodeText((Object) ""));
            sb.append(status);
            OnePassLogger.d("", PatternMessages.decode(""), sb.toString());
        }
        this.customView.onTtsReady();
    }
}
