/*
 * Turns messages for a PatternDlgHelper into result messages sent to the helper's m_handler. A
 * message with what 1005 goes to handleResultBundle. A message with what 1002 reads a resultCode
 * string; on success it applies the helper's key index to its key manager and runs initAll before
 * reporting. Each reply carries one int under "res": 0 for success, 2 for a local failure or a
 * missing code, otherwise the server code parsed as a number. Messages of any other kind are only
 * logged.
 */
package com.priretec.onepass.pattern;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternFileStore;
import com.priretec.onepass.pattern.core.PatternSvrResultCode;

class PatternDlgHandler extends OPHandler {

    final PatternDlgHelper helper;

    PatternDlgHandler(PatternDlgHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        OnePassLogger.d("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));

        Bundle data = msg.getData();

        int what = msg.what;

        // The test is negated, so 1002 is handled in the else branch and 1005 in the if branch.
        if (what != 1002) {
            if (what == 1005) {
                PatternDlgHelper.handleResultBundle(helper, data);
            }
        } else {
            OnePassLogger.d("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));

            String resultCode = data.getString("resultCode");
            OnePassLogger.i("PatternDlgHelper", PatternFileStore.decode(""), new StringBuilder().insert(0, PatternSvrResultCode.decode("")).append(resultCode).toString());

            // In this branch msg.what is always 1002, so the second clause holds for any empty
            // code, and both "0000" and "" count as success.
            if ("0000".equals(resultCode) || msg.what == 1002 && "".equals(resultCode)) {
                try {
                    // The key index is set before initAll. If either call throws, res 2 is sent
                    // and the method returns early, skipping the success reply and the closing
                    // logs.
                    helper.keyManager.setKeyIndex(helper.keyIndex);
                    helper.keyManager.initAll();
                } catch (Exception ex) {
                    OnePassLogger.e("PatternDlgHelper", PatternFileStore.decode(""), new StringBuilder().insert(0, PatternSvrResultCode.decode("")).append(ex.getMessage()).toString());
                    OnePassLogger.e("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));
                    Bundle b = new Bundle();
                    short shortCount = 2;
                    b.putInt("res", shortCount);
                    Message m = helper.m_handler.obtainMessage();
                    m.setData(b);
                    helper.m_handler.sendMessage(m);
                    return;
                }

                OnePassLogger.i("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));
                Bundle b = new Bundle();
                short shortCount = 0;
                b.putInt("res", shortCount);
                Message m = helper.m_handler.obtainMessage();
                m.setData(b);
                helper.m_handler.sendMessage(m);
            } else {
                OnePassLogger.w("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));
                Bundle b = new Bundle();

                // getString returns null when the key is absent, so a missing resultCode is
                // reported as 2.
                if (resultCode == null || resultCode.isEmpty()) {
                    short shortCount = 2;
                    b.putInt("res", shortCount);
                } else {
                    // Short.valueOf throws NumberFormatException, not caught here, for non-numeric
                    // text or values outside -32768 to 32767; "0101" gives 101.
                    short result = Short.valueOf(resultCode);
                    b.putInt("res", result);
                }

                Message m = helper.m_handler.obtainMessage();
                m.setData(b);
                helper.m_handler.sendMessage(m);
            }

            OnePassLogger.d("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));
        }

        OnePassLogger.d("PatternDlgHelper", PatternFileStore.decode(""), PatternSvrResultCode.decode(""));
    }
}
