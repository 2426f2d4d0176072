/*
 * Holds the caller's OnePassManager.ResponseCallback together with an int code, and delivers
 * results to that callback. deliverResult queues the callback through a new OPHandler's
 * postDelayed with zero delay instead of calling it directly. A result of 101200 goes to onSuccess
 * with the extras; every other code is mapped through RaonResultCode and sent to onFailure.
 */
package com.priretec.onepass;

import android.content.Context;
import android.os.Bundle;

import com.priretec.onepass.api.OnePassManager;
import com.priretec.onepass.codec.TextDecoder;
import com.priretec.onepass.common.RaonResultCode;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.exception.UAFException;

/**
 * 결과 전달 객체
 *
 */

public class ResultDispatcher{
    /**
     * Only stored and returned by getCode; deliverResult never reads it.
     */
    private int code;

    private OnePassManager.ResponseCallback callback;

    public ResultDispatcher(OnePassManager.ResponseCallback callback, int code){
        this.callback = callback;
        this.code = code;
    }

    /**
     * code get
     * @return Int
     */
    public int getCode() {
        return this.code;
    }

    public OnePassManager.ResponseCallback getCallback()  {
        return this.callback;
    }



    /**
     * result 전달
     */
    public void deliverResult(final int resultCode, final String message, final Bundle outExtras, final Context context){

        final int resultCodeCopy = resultCode;
        final String messageCopy = message;

        OPHandler handler = new OPHandler();
        handler.postDelayed(() -> {

            OnePassLogger.i("", TextDecoder.decode(""), UAFException.decode("") + resultCodeCopy);
            OnePassLogger.i("", TextDecoder.decode(""), UAFException.decode("") + messageCopy);

            // The raw resultCode picks the branch. onFailure receives the code and message as
            // RaonResultCode formats them, not the values passed in, while the extras bundle is
            // passed unchanged.
            if(resultCode == 101200 ) {
                ResultDispatcher.this.callback.onSuccess(outExtras);
            } else {

                String resultMessage = RaonResultCode.getFormatedMessage(resultCode, messageCopy, context);
                int originCode = RaonResultCode.getFormattedCode(resultCode);
                ResultDispatcher.this.callback.onFailure(originCode, resultMessage, outExtras);
            }
        }, 0);
    }


}
