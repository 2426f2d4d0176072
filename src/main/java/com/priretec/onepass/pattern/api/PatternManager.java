/*
 * Starts an asynchronous pattern-change dialog and reports its outcome to a callback the caller
 * supplies. Callers fill a PatternChangeParams through chained setters and build(), which checks
 * every field. change() then packs a fresh transaction id, the device id and the key, site and
 * service ids into a Bundle, stores the params' callback in the shared field, and hands the Bundle
 * and the handler to PatternDlgHelper. The handler made in the constructor reads the "res" integer
 * from each returned message and calls onSuccess or onFailure on the callback that change() stored
 * most recently. A static boolean, shared by all instances, is only stored and returned here.
 */
package com.priretec.onepass.pattern.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.common.error.OPInvalidParameterException;
import com.priretec.onepass.common.error.OPResultCode;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPByteUtils;
import com.priretec.onepass.common.util.OPDeviceManager;
import com.priretec.onepass.oms.asm.utility.RandomKeyGenerator;
import com.priretec.onepass.pattern.PatternDlgHelper;
import com.priretec.onepass.pattern.core.PatternMessages;
import com.priretec.onepass.pattern.core.PatternProcessor;
import com.priretec.onepass.pattern.core.PatternSvrResultCode;

public class PatternManager {

    private final String emptyValue;
    private ResponseCallback callback;
    OPHandler handler;

    public PatternManager(){
        // The anonymous handler reaches the callback through this captured reference and reads it
        // only when a message arrives, so change() must have set it first or handleMessage throws
        // on a null callback.
        final PatternManager manager = this;
        emptyValue = "";
        handler = new OPHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                Bundle bundle = msg.getData();
                int res = bundle.getInt("res");

                // Zero is the only success value, and the Bundle from the dialog is passed on
                // unchanged.
                if (res == 0) {
                    manager.callback.onSuccess(bundle);
                } else {
                    // A code that OPResultCode.isAndroid accepts is shifted by 200000, so 17 would
                    // become 200017.
                    if (OPResultCode.isAndroid(res))
                        res = 200000 + res;
                    else {
                        // Of the remaining codes, only 1 is remapped (to 209003); any other value
                        // reaches onFailure as it came.
                        if (res == 1)
                            res = 209003;
                    }

                    // Every failure code gets the same message, built from the emptyValue field.
                    String defMsg = PatternMessages.decode(emptyValue);
                    manager.callback.onFailure(res, defMsg, bundle);
                }
            }
        };
    }

    /**
     * Static, so one setting applies to every PatternManager in the process.
     */
    private static boolean sendFailAuth;

    public static boolean isSendFailAuthToServer(){
        return sendFailAuth;
    }

    public static void sendFailAuthToServer(boolean isSend){
        sendFailAuth = isSend;
    }

    /**
     * Expects params returned by build(), which guarantees a non-null context and callback; a
     * params object that skipped build() can pass nulls into getDeviceID or the handler.
     */
    public void change(PatternChangeParams params){

        OnePassLogger.d("", PatternMessages.decode(""), PatternSvrResultCode.decode(""));

        Bundle b = new Bundle();

        RandomKeyGenerator generator = new RandomKeyGenerator();
        // A new generator is made on each call, so each change request carries its own transaction
        // id.
        String trId = generator.nextSeqNumberKey();

        String appId = "";
        String deviceId = OPDeviceManager.getDeviceID(params.context);
        String keyId = params.keyId;
        String siteId = params.siteId;
        String svcId = params.svcId;

        b.putString("", trId);
        b.putString("", appId);
        b.putString("", deviceId);
        b.putString("", keyId);
        b.putString("", siteId);
        b.putString("", svcId);

        // Overwrites the shared field, so if change() is called again before the first dialog
        // answers, both results go to the newer callback.
        callback = params.callback;

        // The helper gets this manager's handler, so its result messages come back to
        // handleMessage above.
        PatternDlgHelper helper = new PatternDlgHelper(params.context, handler, 7);
        helper.innerAsyncChangeDlg(b, params.context);
    }

    public static final class PatternChangeParams {

        private String keyId;
        private String siteId;
        private String svcId;
        private ResponseCallback callback;
        private Context context;

        public PatternChangeParams setContext(Context context) {
            this.context = context;
            return this;
        }

        public PatternChangeParams setKeyId(String keyId){
            this.keyId = keyId;
            return this;
        }

        public PatternChangeParams setSiteId(String siteId){
            this.siteId = siteId;
            return this;
        }

        public PatternChangeParams setSvcId(String svcId) {
            this.svcId = svcId;
            return this;
        }

        public PatternChangeParams setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }


        /**
         * Checks fields in a fixed order (context, callback, keyId, siteId, svcId) and throws on
         * the first one that is missing or empty. It returns a new copy, so later setter calls on
         * the builder do not change params that were already built.
         */
        public PatternChangeParams build() throws OPInvalidParameterException {
            if(this.context == null) {
                throw new OPInvalidParameterException(PatternMessages.decode(""));
            }if(this.callback == null) {
                throw new OPInvalidParameterException(PatternProcessor.decode(""));
            }if(OPByteUtils.isEmpty(this.keyId)) {
                throw new OPInvalidParameterException(PatternMessages.decode(""));
            }if(OPByteUtils.isEmpty(this.siteId)) {
                throw new OPInvalidParameterException(PatternProcessor.decode(""));
            }if(OPByteUtils.isEmpty(this.svcId)) {
                throw new OPInvalidParameterException(PatternMessages.decode(""));
            }

            PatternChangeParams params = new PatternChangeParams();
            params.siteId = this.siteId;
            params.keyId = this.keyId;
            params.svcId = this.svcId;
            params.callback = this.callback;
            params.context = this.context;

            return params;
        }

        @Override
        public String toString() {
            return PatternProcessor.decode("") +
                    context +
                    PatternMessages.decode("") + callback +
                    PatternProcessor.decode("") + siteId + '\'' +
                    PatternMessages.decode("") + svcId + '\'' +
                    PatternProcessor.decode("") + keyId + '\'' +
                    '}';
        }
    }

    /**
     * onFailure receives the code after the remapping in handleMessage, not the raw value from the
     * dialog.
     */
    public interface ResponseCallback {
        void onSuccess(Bundle bundle);

        void onFailure(int errorCode, String errorMsg, Bundle bundle);
    }
}
