package com.priretec.onepass.pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.pattern.core.LockManager;
import com.priretec.onepass.pattern.core.PatternFileStore;

/**
 * 패턴 화면 도우미: 패턴 화면(PatternAuthActivity)을 띄우고 그 결과를 m_handler 로 넘긴다 ("res": 0 성공).
 */
public class PatternDlgHelper {
    /** 패턴 키 색인: 변경이 끝나면 새 색인으로 바꾸고 틀린 횟수를 지운다. */
    public static class KeyManager {
        private final Context context;
        private int keyIndex;

        KeyManager(Context context) {
            this.context = context;
        }

        public void setKeyIndex(int keyIndex) {
            this.keyIndex = keyIndex;
        }

        public void initAll() throws Exception {
            LockManager.getInstance(context).setWrongCount(0);
        }
    }

    final Context context;
    final Handler m_handler;
    final int mode;
    final KeyManager keyManager;
    int keyIndex;

    public PatternDlgHelper(Context context, OPHandler handler, int mode) {
        this.context = context;
        this.m_handler = handler;
        this.mode = mode;
        this.keyManager = new KeyManager(context);
    }

    /** 패턴 화면을 띄운다: 결과는 LockManager 를 거쳐 PatternDlgHandler 로 온다. */
    public void innerAsyncChangeDlg(Bundle bundle, Context ctx) {
        PatternDlgHandler handler = new PatternDlgHandler(this);
        LockManager.getInstance(ctx).setSendResult(false);
        LockManager.getInstance(ctx).setiAuthenPatternResult((resultMode, token, code, extra) -> {
            Message msg = handler.obtainMessage(1005);
            Bundle data = extra == null ? new Bundle() : new Bundle(extra);
            data.putInt("res", code == -1 ? 0 : code);
            msg.setData(data);
            handler.sendMessage(msg);
        });
        Intent intent = new Intent(ctx, PatternAuthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(PatternFileStore.decode(""), mode)
                .putExtra(PatternDescLookup.lookup(""), bundle);
        ctx.startActivity(intent);
    }

    /** 패턴 화면의 결과를 요청한 쪽에 넘긴다. */
    static void handleResultBundle(PatternDlgHelper helper, Bundle data) {
        Message m = helper.m_handler.obtainMessage();
        m.setData(data);
        helper.m_handler.sendMessage(m);
    }
}
