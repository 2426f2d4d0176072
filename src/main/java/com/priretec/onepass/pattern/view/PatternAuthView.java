package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.util.OPBase64URLHelper;
import com.priretec.onepass.common.util.OPDeviceManager;
import com.priretec.onepass.oms.asm.utility.RandomKeyGenerator;
import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.core.LockManager;
import com.priretec.onepass.pattern.core.PatternProcessor;
import com.priretec.onepass.pattern.patternlock.PatternCell;
import com.priretec.onepass.pattern.patternlock.PatternDisplayMode;
import com.priretec.onepass.pattern.patternlock.PatternLockView;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The pattern grid a user draws on, with its rules: a pattern shorter than the design's minimum is refused;
 * registration asks for the pattern twice and sends it when both agree; authentication sends it to the
 * pattern server, and wrong patterns are counted up to the design's maximum, after which input locks.
 * Server results come back to {@link PatternAuthHandler}.
 */
public class PatternAuthView extends FrameLayout {
    /** 화면에 결과와 문구를 내는 쪽 (slot: 0 제목, 1 확인, 2 오류, 3 횟수, 4 접근성, 7 시간 초과) */
    public interface IAuthenViewResult {
        void AuthenResult(boolean finished, int mode, int code, Bundle extra);

        void AuthenMessage(int slot, String message, int wrongCount);
    }

    /** 화면 문구 */
    public static class PatternUiHelper {
        public String getConfirmMessage() { return "Draw the pattern again to confirm."; }
        public String getTitleMessage() { return "Draw your pattern."; }
        public String getMismatchMessage() { return "The patterns do not match."; }
        public String getWrongCountMessage() { return "Wrong pattern."; }
        public String getWrongCountText() { return "wrong "; }
        public String getMaxWrongCountText() { return "max "; }
        public String getOverMaxWrongMessage() { return "Too many wrong patterns: locked."; }
        public String getTooShortMessage() { return "The pattern is too short."; }
    }

    static PatternAuthSession timer;

    boolean isPatternInputed;
    boolean isTimerStarted;
    int nWrongCnt;
    int nPatternCnt;
    final PatternDesign patternDesign;
    final LockManager lockManager;
    List<PatternCell> pattern;
    PatternAuthSession mClearTimer;
    final PatternLockView patternView;
    final PatternUiHelper patternUiHelper = new PatternUiHelper();
    IAuthenViewResult iAuthenViewResult = new IAuthenViewResult() {
        public void AuthenResult(boolean finished, int mode, int code, Bundle extra) { }

        public void AuthenMessage(int slot, String message, int wrongCount) { }
    };
    private int mode = 5;
    private String firstPattern;
    private String serverUrl;
    private final PatternProcessor processor;
    final PatternAuthHandler handler = new PatternAuthHandler(this);

    public PatternAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        patternDesign = PatternDesign.getInstance(context);
        lockManager = LockManager.getInstance(context);
        patternView = new PatternLockView(context);
        patternView.setInputListener(new PatternInputCallback(this));
        addView(patternView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        processor = new PatternProcessor(context);
        processor.setResultHandler(handler);
    }

    /** mode 4: 등록, 5: 인증; url: 패턴 서버 */
    public void start(int mode, String url, IAuthenViewResult result) {
        this.mode = mode;
        this.serverUrl = url;
        if (result != null) {
            this.iAuthenViewResult = result;
        }
        nWrongCnt = 0;
        nPatternCnt = 0;
        firstPattern = null;
        isPatternInputed = false;
        patternView.setInputEnabled(true);
        patternView.setEnabled(true);
        iAuthenViewResult.AuthenMessage(0, patternUiHelper.getTitleMessage(), nWrongCnt);
    }

    public boolean isPatternInputed() {
        return isPatternInputed;
    }

    /** 패턴 서버에 보내는 패턴 값: 패턴 문자열의 SHA-256 (base64url) */
    private String patternValue() {
        return OPBase64URLHelper.encodeToString(OPCryptoHelper.hashWithSHA256(pattern.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** 패턴 하나가 그려졌다. */
    void setPatternDetected() {
        if (pattern.size() < patternDesign.getMinPatternLength()) {
            iAuthenViewResult.AuthenMessage(2, patternUiHelper.getTooShortMessage(), nWrongCnt);
            reInputPattern(0);
            return;
        }
        String did = OPDeviceManager.getDeviceID(getContext());
        String trId = new RandomKeyGenerator().nextSeqNumberKey();
        if (mode == 4) {
            android.os.Message msg = handler.obtainMessage(1006);
            Bundle data = new Bundle();
            if (firstPattern == null) {
                firstPattern = pattern.toString();
                data.putBoolean("", true);
            } else if (firstPattern.equals(pattern.toString())) {
                patternView.setInputEnabled(false);
                processor.register(did, trId, patternValue(), serverUrl, 30000);
                return;
            } else {
                firstPattern = null;
                nWrongCnt++;
                data.putInt(com.priretec.onepass.pattern.core.PatternFileStore.decode(""), nWrongCnt);
            }
            msg.setData(data);
            handler.sendMessage(msg);
        } else {
            patternView.setInputEnabled(false);
            processor.authenticate(did, trId, patternValue(), serverUrl, patternValue(), 30000);
        }
    }

    /** 시간이 지나면 입력판을 비우고 다시 받는다. */
    void setTimer() {
        if (mClearTimer != null) {
            mClearTimer.cancel();
        }
        mClearTimer = new PatternAuthSession(this, 0L, 0L, 0, null);
        mClearTimer.schedule();
    }

    void clearInput() {
        isTimerStarted = false;
        patternView.clearPattern();
        patternView.setInputEnabled(!isPatternInputed);
    }

    int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    void resultRegistration(boolean ok) {
        iAuthenViewResult.AuthenResult(true, 4, ok ? 0 : 2, null);
    }

    void resultAuthentication(boolean ok, char[] input, int failCnt, byte[] token, Bundle lockInfo) {
        java.util.Arrays.fill(input, '\0');
        if (ok) {
            lockManager.setSendResult(true);
            lockManager.getiAuthenPatternResult().patternResult(5, token, -1, lockInfo);
            iAuthenViewResult.AuthenResult(true, 5, 0, lockInfo);
            return;
        }
        nWrongCnt = Math.max(nWrongCnt + 1, failCnt);
        lockManager.setWrongCount(nWrongCnt);
        if (nWrongCnt >= patternDesign.getMaxWrongCnt()) {
            doOverMaxWrongCnt(input, lockInfo);
        } else {
            iAuthenViewResult.AuthenMessage(2, patternUiHelper.getWrongCountMessage(), nWrongCnt);
            reInputPattern(0);
        }
    }

    void resultChange(int patType, char[] input, int changeCnt) {
        java.util.Arrays.fill(input, '\0');
        iAuthenViewResult.AuthenResult(true, 7, 0, null);
    }

    void reInputPattern(int failType) {
        isPatternInputed = false;
        patternView.setDisplayMode(PatternDisplayMode.WRONG);
        setTimer();
    }

    void doOverMaxWrongCnt(char[] input, Bundle lockInfo) {
        isPatternInputed = true;
        patternView.setEnabled(false);
        lockManager.setSendResult(true);
        lockManager.getiAuthenPatternResult().patternResult(99, null, 7, lockInfo);
        iAuthenViewResult.AuthenMessage(2, patternUiHelper.getOverMaxWrongMessage(), nWrongCnt);
    }

    void patternError(short code) {
        isPatternInputed = true;
        lockManager.getiAuthenPatternResult().patternResult(99, null, code, null);
        iAuthenViewResult.AuthenResult(true, mode, code, null);
    }
}
