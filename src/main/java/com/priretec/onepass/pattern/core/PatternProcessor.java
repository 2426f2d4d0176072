/*
 * Forwards pattern register, deregister, authenticate, change, change-confirm and lock-status
 * requests to one BioServerManager built from the Context given to the constructor. Each request
 * method logs a debug entry, then logs its arguments one at a time at info level, then calls the
 * matching BioServerManager method with the same values, and in most cases logs a closing debug
 * entry. None of these methods returns a result. The Handler passed to setResultHandler goes to
 * that same manager, so the manager instance is the state every request method shares. The static
 * decode helper applies an alternating two-key XOR to a string.
 */
package com.priretec.onepass.pattern.core;

import android.content.Context;
import android.os.Handler;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.oms.bioserver.BioServerManager;
import com.priretec.onepass.pattern.PatternConstants;
import com.priretec.onepass.pattern.data.Pattern2;

/**
 * <pre>
 * [설명]
 * 패턴 내부 처리 담당하는 클래스
 * </pre>
 */
public class PatternProcessor {
    
    private static final String logTag = "PatternProcessor";

    private final String reservedValue;

    /**
     * Assigned once in the constructor and used by every request method, so setResultHandler and
     * the requests all act on this single manager instance.
     */
    private BioServerManager bioServerManager = null;

    /**
     * 생성자
     * @param context 문맥 context
     */
    public PatternProcessor(Context context) {
        reservedValue = "";
        OnePassLogger.d(logTag, "PatternProcessor", PatternConstants.decode(""));
        // The Context is used only to build the manager; the class keeps no other reference to it.
        bioServerManager = new BioServerManager(context);
        OnePassLogger.d(logTag, "PatternProcessor", Pattern2.decode((Object) ""));
    }
    
    /**
     * 패턴 등록 및 삭제 확인 요청
     * @param did
     * @param tranId
     * @param cid
     * @param url
     * @param timeout
     */
    public void checkLockStatus(String did, String tranId, String cid, String url, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + cid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);

        // The five arguments are passed through unchanged and in the same order they were
        // received.
        bioServerManager.checkLockStatus(did, tranId, cid, url, timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }
    
    public void setResultHandler(Handler resultHandler){
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        // The request methods return nothing, and this method passes the caller's Handler on to
        // the shared manager.
        bioServerManager.setResultHandler(resultHandler);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }

    public void changeConfirm(String did, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);
        // Only the device id and timeout are forwarded; unlike the other requests, no transaction
        // id, cid or url is involved.
        bioServerManager.changeConfirm(did, timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }

    
    /**
     * 패턴 삭제
     * @param did
     * @param tranId
     * @param url
     * @param timeout
     */
    public void deregister(String did, String tranId, String url, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);
        // deregist takes an array of transaction ids, so the single tranId is wrapped in a
        // one-element array, for example "T1" becomes {"T1"}. A null tranId gives an array holding
        // one null rather than a null array.
        bioServerManager.deregist(did, new String[]{tranId}, url, timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }
    
    /**
     * 패턴 등록
     * @param did
     * @param tranId
     * @param cid
     * @param url
     * @param timeout
     */
    public void register(String did, String tranId, String cid, String url, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + cid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);

        // Arguments are forwarded unchanged, with the same parameter order as checkLockStatus.
        bioServerManager.regist(did, tranId, cid, url, timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }
    
    /**
     * 패턴 인증
     * @param did
     * @param tranId
     * @param cid
     * @param url
     * @param cap		패턴 데이터 XML
     * @param timeout
     */
    public void authenticate(String did, String tranId, String cid, String url, String cap, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + cid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        // The cap value is not appended to this entry, unlike the other arguments, so only the
        // label is logged and the pattern data stays out of the log.
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);
        // There is no closing debug entry after forwarding here, unlike the other request methods.
        bioServerManager.authenticate(did, tranId, cid, url, cap, timeout);
    }
    
    /**
     * 패턴 변경 (패턴 확인)
     * @param did
     * @param tranId
     * @param cid
     * @param url
     * @param cap		패턴 데이터 XML
     * @param selectFIDO
     * @param timeout
     */
    public void changeVerify(String did, String tranId, String cid, String url, String cap, String selectFIDO, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + cid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        // As in authenticate, cap is left out of the log text while selectFIDO on the next line is
        // appended.
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + selectFIDO);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);
        // The manager's changeVerify takes one more argument than this method receives; a fixed
        // literal is supplied in the slot between selectFIDO and timeout.
        bioServerManager.changeVerify(did, tranId, cid, url, cap, selectFIDO, "", timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }
    
    /**
     * 패턴 변경 (변경 후 새로운 패턴)
     * @param did
     * @param tranId
     * @param ncid
     * @param ocid
     * @param url
     * @param cap1		패턴 데이터 XML
     * @param cap2		패턴 데이터 XML
     * @param timeout
     */
    public void changeAll(String did, String tranId, String ncid, String ocid, String url, 
            String cap1, String cap2, int timeout) {
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + did);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + tranId);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + ncid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + ocid);
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + url);
        // Neither cap1 nor cap2 is appended to its log entry, so both pattern payloads stay out of
        // the log.
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
        OnePassLogger.i(logTag, PatternConstants.decode(""), Pattern2.decode((Object) "") + timeout);
        // ncid comes before ocid and cap1 before cap2, matching this method's parameter order;
        // swapping them at the call site would pass the new and old values in the wrong positions.
        bioServerManager.change(did, tranId, ncid, ocid, url, cap1, cap2, timeout);
        OnePassLogger.d(logTag, PatternConstants.decode(""), Pattern2.decode((Object) ""));
    }

    /**
     * 반대 방식 문자열 복호화 메소드(XOR) : 앱 보호 대상 - 난독화
     * @param param 복호화할 문자열
     * @return 복호화된 원본 문자열
     */
    public static String decode(Object param) {

        // The argument is cast to String, so a non-String throws ClassCastException and null
        // throws NullPointerException. The output has exactly the input's length.
        char[] tmp = new char[((String) param).length()];

        // 끝에서부터 두 글자씩, 0x13 과 0x3B 를 번갈아 XOR
        for (int i = tmp.length - 1; i >= 0; i--) {
            // Walking from the last index, the last character is XORed with 0x13 and the one
            // before it with 0x3B. For a 3-character input, index 2 gets 0x13, index 1 gets 0x3B
            // and index 0 gets 0x13.
            tmp[i] = (char) (((String) param).charAt(i) ^ 0x13);

            // With an odd length the pass ends at index 0 after its 0x13 step; with an even length
            // the loop condition ends it. A zero-length input skips the loop entirely.
            if ((i - 1) < 0) {
                break;
            }

            tmp[i - 1] = (char) (((String) param).charAt(i - 1) ^ 0x3B);
            // Together with the loop's own decrement this moves two positions per pass, so the
            // keys keep alternating.
            i--;
        }
        // XOR with the same key undoes itself, so decoding the output again with the same length
        // restores the input.
        return new String(tmp);
    }
}
