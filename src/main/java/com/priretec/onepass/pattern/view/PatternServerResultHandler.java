/*
 * Handles a server response for a PatternAuthView, delivered as a Message. It acts only when the
 * success flag is set and the result code matches the expected value. The JSON payload then gives
 * a status code and lock status JSON. With the accepted status, the lock status sets the wrong
 * count and leads either to over-limit handling or to a new maximum and re-entry. Any other status
 * reports error 2, any exception while processing reports 102, and messages that fail the first
 * check are only logged.
 */
package com.priretec.onepass.pattern.view;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.oms.asm.context.LockStatusContext;
import com.priretec.onepass.pattern.core.PatternDbManager;
import com.priretec.onepass.pattern.core.PatternSvrResultCode;

import org.json.JSONObject;

class PatternServerResultHandler extends OPHandler {
    final PatternAuthView authView;

    PatternServerResultHandler(PatternAuthView authView) {
        this.authView = authView;
    }

    @Override
    public void handleMessage(Message message) {
        OnePassLogger.d("", PatternSvrResultCode.decode(""), PatternDbManager.decodeText((Object) ""));
        String resultCode = message.getData().getString(PatternSvrResultCode.decode(""));
        String resultData = message.getData().getString(PatternDbManager.decodeText((Object) ""));
        boolean success = message.getData().getBoolean(PatternSvrResultCode.decode(""));
        OnePassLogger.i("", PatternDbManager.decodeText((Object) ""), (new StringBuilder()).insert(0, PatternSvrResultCode.decode("")).append(resultCode).toString());
        OnePassLogger.i("", PatternDbManager.decodeText((Object) ""), (new StringBuilder()).insert(0, PatternSvrResultCode.decode("")).append(resultData).toString());
        OnePassLogger.i("", PatternDbManager.decodeText((Object) ""), (new StringBuilder()).insert(0, PatternSvrResultCode.decode("")).append(success).toString());
        // When success is true, the message must carry a result code, because equals is called on
        // it. The && skips that call when success is false.
        if (success && resultCode.equals(PatternDbManager.decodeText((Object) ""))) {
            OnePassLogger.i("", PatternSvrResultCode.decode(""), PatternDbManager.decodeText((Object) ""));

            try {
                JSONObject response = new JSONObject(resultData);
                // A missing key makes getString throw JSONException, which the catch below reports
                // as error 102.
                String statusCode = response.getString("");
                String lockStatusJson = response.getString(PatternSvrResultCode.decode(""));
                OnePassLogger.i("", PatternDbManager.decodeText((Object) ""), (new StringBuilder()).insert(0, PatternSvrResultCode.decode("")).append(statusCode).toString());
                OnePassLogger.i("", PatternDbManager.decodeText((Object) ""), (new StringBuilder()).insert(0, PatternSvrResultCode.decode("")).append(lockStatusJson).toString());
                if (PatternDbManager.decodeText((Object) "").equals(statusCode)) {
                    int maxWrongCnt = -1;
                    LockStatusContext lockStatus = null;
                    int lockState = -1;
                    int authFailType = -1;
                    if (lockStatusJson != null) {
                        lockStatus = LockStatusContext.fromJSON(lockStatusJson);
                        // The maximum is the allowed failure count plus one, as in
                        // PatternAuthHandler case 1001. For example, 2 allowed gives 3.
                        maxWrongCnt = lockStatus.getAuthFailAllowCnt() + 1;
                        int authFailCnt = lockStatus.getAuthFailCnt();
                        lockState = lockStatus.getLockStatus();
                        authFailType = lockStatus.getAuthFailType();
                        this.authView.nWrongCnt = authFailCnt;
                    }

                    // Only lock state 0 leads to re-entry. Any other value passes the lock status
                    // JSON, wrapped in a Bundle, to doOverMaxWrongCnt with a null first argument.
                    if (lockState != 0) {
                        OnePassLogger.i("", PatternSvrResultCode.decode(""), PatternDbManager.decodeText((Object) ""));
                        Bundle lockBundle = new Bundle();
                        lockBundle.putString("", lockStatus.toJSON());
                        this.authView.doOverMaxWrongCnt(null, lockBundle);
                    } else {
                        // The new maximum is set before reInputPattern, so the re-entry that
                        // follows starts with the server's limit already in place.
                        this.authView.patternDesign.setMaxWrongCnt(maxWrongCnt);
                        this.authView.reInputPattern(authFailType);
                    }
                } else {
                    OnePassLogger.e("", PatternSvrResultCode.decode(""), (new StringBuilder()).insert(0, PatternDbManager.decodeText((Object) "")).append(statusCode).toString());
                    this.authView.patternError((short) 2);
                }
            } catch (Exception e) {
                OnePassLogger.e("", PatternSvrResultCode.decode(""), (new StringBuilder()).insert(0, PatternDbManager.decodeText((Object) "")).append(e.getMessage()).toString());
                // Any exception in the block, including JSON parsing failures, is reported as
                // error 102 instead of leaving handleMessage.
                this.authView.patternError((short) 102);
            }
        }

        OnePassLogger.d("", PatternSvrResultCode.decode(""), PatternDbManager.decodeText((Object) ""));
    }
}
