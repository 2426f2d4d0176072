/*
 * Ends one authentication run when a message reaches this handler. It stores a result code,
 * message and extras bundle up front, and its handleMessage cleans up the owning AuthController,
 * clears the static processing flag and hands the stored values to ResultDispatcher.deliverResult
 * with the owner's context.
 */
package com.priretec.onepass;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;

/**
 * 완료 처리 핸들러
 *
 */

class CompletionHandler extends OPHandler {

    final AuthController owner;
    final ResultDispatcher dispatcher;
    final int code;
    final String text;
    final Bundle data;

    CompletionHandler(AuthController owner, ResultDispatcher dispatcher, int code, String text, Bundle data) {
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.code = code;
        this.text = text;
        this.data = data;
    }

    /**
     * 정리 후 처리 상태를 풀고 결과를 전달한다.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cleanup runs first and the processing flag is cleared next, so both are done before
        // deliverResult queues the callback.
        this.owner.cleanup();
        AuthController.setProcessing(false);
        this.dispatcher.deliverResult(this.code, this.text, this.data, this.owner.context);
    }
}
