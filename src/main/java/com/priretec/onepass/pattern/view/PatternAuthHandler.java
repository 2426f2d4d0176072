/*
 * Applies operation results, delivered as Messages, to a PatternAuthView. message.what picks the
 * operation (1000, 1001, 1003, 1004 or 1006), and the Bundle carries a code string, a token, a
 * success flag and optional lock status JSON. Each branch updates the view's counters and flags,
 * then reports in one of three ways: through the view's result methods, through iAuthenViewResult
 * messages, or through the lock manager's pattern result callback with type 99 and a numeric error
 * code. In cases 1000, 1001, 1003 and 1004, a missing or empty code string is reported as error
 * code 2. Case 1006 replaces mClearTimer in both of its outcomes and then schedules it.
 */
package com.priretec.onepass.pattern.view;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.oms.asm.context.LockStatusContext;
import com.priretec.onepass.pattern.core.PatternFileStore;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;
import com.priretec.onepass.pattern.patternlock.PatternDisplayMode;

class PatternAuthHandler extends OPHandler {
    final PatternAuthView authView;

    PatternAuthHandler(PatternAuthView authView) {
        this.authView = authView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        OnePassLogger.d("", PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) ""));
        Bundle data = message.getData();
        // cmdType is a numeric code in text form. The branches parse it with Short.valueOf, which
        // throws NumberFormatException for non-numeric text or values outside -32768..32767, and
        // they treat "0000" as acceptance.
        String cmdType = data.getString("");
        byte[] token = data.getByteArray("");
        OnePassLogger.i("", PatternFileStore.decode(""), (new StringBuilder()).insert(0, ObjectStringResolver.resolve((Object) "")).append(message.what).toString());
        OnePassLogger.i("", PatternFileStore.decode(""), (new StringBuilder()).insert(0, ObjectStringResolver.resolve((Object) "")).append(cmdType).toString());
        // Bundle.getBoolean returns false when no boolean is stored, so a missing flag counts as
        // failure.
        boolean result = data.getBoolean("");
        OnePassLogger.i("", PatternFileStore.decode(""), (new StringBuilder()).insert(0, ObjectStringResolver.resolve((Object) "")).append(result).toString());
        short resultCode;
        Bundle extraLockInfo = null;
        switch (message.what) {
            case 1000:
                // registration result
                this.authView.isPatternInputed = true;
                // The view learns the outcome before the manager callback runs. On success the
                // token goes to the callback with type 4 and code -1.
                this.authView.resultRegistration(result);
                if (result) {
                    this.authView.lockManager.getiAuthenPatternResult().patternResult(4, token, -1, null);
                } else {
                    // On failure the view first reports type 4 as finished. The manager then
                    // receives 99 with the parsed code (for example "1234" gives 1234), or 2 when
                    // no code was sent.
                    this.authView.iAuthenViewResult.AuthenResult(true, 4, 0, null);
                    if (cmdType != null && !cmdType.isEmpty()) {
                        resultCode = Short.valueOf(cmdType);
                        this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, resultCode, null);
                    } else {
                        this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, 2, null);
                    }
                }
                break;
            case 1001:
                // authentication result
                this.authView.isPatternInputed = true;
                if (cmdType != null && !cmdType.isEmpty()) {
                    // Only an accepted code reaches resultAuthentication. Any other code is parsed
                    // and reported as 99 in the else branch.
                    if (cmdType.equals("") || cmdType.equals("0000")) {
                        int authFailCnt = 0;
                        String lockStatusJson;
                        // Lock status is read only on failure. On success authFailCnt stays 0 and
                        // extraLockInfo stays null for resultAuthentication.
                        if (!result && (lockStatusJson = data.getString("")) != null) {
                            LockStatusContext lockStatus = LockStatusContext.fromJSON(lockStatusJson);
                            int authFailAllowCnt = lockStatus.getAuthFailAllowCnt();
                            authFailCnt = lockStatus.getAuthFailCnt();
                            int authFailType = lockStatus.getAuthFailType();
                            extraLockInfo = new Bundle();
                            extraLockInfo.putString("", lockStatus.toJSON());
                            // Fail type 0 asks for the pattern again and leaves the switch without
                            // calling resultAuthentication. In that case nWrongCnt and the maximum
                            // are left unchanged.
                            if (authFailType == 0) {
                                this.authView.reInputPattern(authFailType);
                                break;
                            }

                            this.authView.nWrongCnt = authFailCnt;
                            // The allowed failure count plus one becomes the maximum. For example,
                            // authFailAllowCnt 4 gives 5, which case 1006 compares the reported
                            // wrong count against.
                            this.authView.patternDesign.setMaxWrongCnt(authFailAllowCnt + 1);
                        }

                        // pattern is the cell list last stored by
                        // PatternInputCallback.onPatternDetected, passed here as the characters of
                        // its toString.
                        this.authView.resultAuthentication(result, this.authView.pattern.toString().toCharArray(), authFailCnt, token, extraLockInfo);
                    } else {
                        // For a rejected code, the manager gets 99 with the parsed value first,
                        // then the view shows text in message slot 2 with the current wrong count.
                        resultCode = Short.valueOf(cmdType);
                        this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, resultCode, null);
                        this.authView.iAuthenViewResult.AuthenMessage(2, PatternFileStore.decode(""), this.authView.nWrongCnt);
                    }
                } else {
                    // With no code at all, the message is logged as a warning and reported as
                    // error 2.
                    OnePassLogger.w(
                            "",
                            ObjectStringResolver.resolve((Object) ""),
                            PatternFileStore.decode("")
                    );
                    this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, 2, null);
                }
                break;
            case 1003:
                // pattern change result
                if (cmdType != null && !cmdType.isEmpty()) {
                    if (cmdType.equals("") || cmdType.equals("0000")) {
                        // On acceptance the Bundle supplies the new maximum wrong count, a change
                        // count and a pattern type. Unlike case 1001, the maximum is used as
                        // given, without adding one.
                        int maxWrongCnt = data.getInt(ObjectStringResolver.resolve((Object) ""));
                        int changeCnt = data.getInt(PatternFileStore.decode(""));
                        int patType = data.getInt(ObjectStringResolver.resolve((Object) ""));
                        this.authView.patternDesign.setMaxWrongCnt(maxWrongCnt);
                        this.authView.resultChange(patType, this.authView.pattern.toString().toCharArray(), changeCnt);
                        // Resets the counter that case 1006 increments on each successful entry.
                        this.authView.nPatternCnt = 0;
                    } else {
                        resultCode = Short.valueOf(cmdType);
                        this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, resultCode, null);
                    }
                } else {
                    this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, 2, null);
                }
                break;
            case 1004:
                // Input is disabled before reporting, so no further pattern can be entered. The
                // view reports type 7 as finished, then the manager receives 99 with the parsed
                // code, or 2 when none was sent.
                this.authView.isPatternInputed = true;
                this.authView.patternView.setInputEnabled(false);
                this.authView.iAuthenViewResult.AuthenResult(true, 7, 0, null);
                if (cmdType != null && !cmdType.isEmpty()) {
                    resultCode = Short.valueOf(cmdType);
                    this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, resultCode, null);
                } else {
                    OnePassLogger.w(
                            "",
                            PatternFileStore.decode(""),
                            ObjectStringResolver.resolve((Object) "")
                    );
                    this.authView.lockManager.getiAuthenPatternResult().patternResult(99, null, 2, null);
                }
                break;
            case 1006:
                // On success the view updates message slots 0 to 3: the confirm and title texts,
                // an empty slot 2, and slot 3 joined from three string resources. nPatternCnt then
                // counts the entry, and a new session is built with arguments 0, 0 and 0 for the
                // schedule call at the end of the case.
                if (result) {
                    OnePassLogger.i("", PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) ""));
                    this.authView.iAuthenViewResult.AuthenMessage(1, this.authView.patternUiHelper.getConfirmMessage(), this.authView.nWrongCnt);
                    this.authView.iAuthenViewResult.AuthenMessage(0, this.authView.patternUiHelper.getTitleMessage(), this.authView.nWrongCnt);
                    this.authView.iAuthenViewResult.AuthenMessage(2, "", this.authView.nWrongCnt);
                    this.authView.iAuthenViewResult.AuthenMessage(3, (new StringBuilder()).insert(0, this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).append(this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).append(this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).toString(), this.authView.nWrongCnt);
                    this.authView.nPatternCnt = this.authView.nPatternCnt + 1;
                    this.authView.mClearTimer = new PatternAuthSession(this.authView, 0L, 0L, 0, null);
                    this.authView.isTimerStarted = true;
                } else {
                    String lockStatusJson = data.getString("");
                    LockStatusContext lockStatus = null;
                    if (lockStatusJson != null) {
                        lockStatus = LockStatusContext.fromJSON(lockStatusJson);
                    }

                    // The reported wrongCnt, not nWrongCnt, is compared with the maximum. With a
                    // maximum of 5, a wrongCnt of 3 shows the mismatch messages and arms a 1200 ms
                    // session, while 5 takes the over-limit branch.
                    int wrongCnt = data.getInt(PatternFileStore.decode(""));
                    if (wrongCnt < this.authView.patternDesign.getMaxWrongCnt()) {
                        this.authView.iAuthenViewResult.AuthenMessage(0, this.authView.patternUiHelper.getTitleMessage(), this.authView.nWrongCnt);
                        this.authView.iAuthenViewResult.AuthenMessage(1, this.authView.patternUiHelper.getMismatchMessage(), this.authView.nWrongCnt);
                        this.authView.iAuthenViewResult.AuthenMessage(2, this.authView.patternUiHelper.getWrongCountMessage(), wrongCnt);
                        this.authView.iAuthenViewResult.AuthenMessage(3, (new StringBuilder()).insert(0, this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).append(this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).append(this.authView.patternUiHelper.getWrongCountText()).append(this.authView.getResources().getString(this.authView.getResourceId(PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) "")))).append(this.authView.patternUiHelper.getMaxWrongCountText()).toString(), this.authView.nWrongCnt);
                        this.authView.patternView.setDisplayMode(PatternDisplayMode.WRONG);
                        // The old session is cancelled before the field is overwritten, because
                        // after the overwrite there is no other reference left to cancel it by.
                        if (this.authView.mClearTimer != null) {
                            this.authView.mClearTimer.cancel();
                        }

                        this.authView.mClearTimer = new PatternAuthSession(this.authView, 1200L, 1200L, 0, null);
                        this.authView.isTimerStarted = true;
                    } else {
                        // At the limit, the lock status fail count replaces nWrongCnt when lock
                        // status arrived. Otherwise the local count is kept, and either way it is
                        // passed to the lock manager.
                        if (lockStatus != null) {
                            this.authView.nWrongCnt = lockStatus.getAuthFailCnt();
                        }

                        this.authView.lockManager.setWrongCount(this.authView.nWrongCnt);
                        this.authView.lockManager.setSendResult(false);
                        this.authView.isPatternInputed = true;
                        this.authView.patternView.setEnabled(false);
                        // The over-limit session gets mode 4 and the entered pattern characters,
                        // unlike the retry session, which gets mode 0 and null.
                        this.authView.mClearTimer = new PatternAuthSession(this.authView, 800L, 800L, 4, this.authView.pattern.toString().toCharArray());
                        this.authView.iAuthenViewResult.AuthenMessage(2, this.authView.patternUiHelper.getOverMaxWrongMessage(), wrongCnt);
                        // The result Bundle starts from the lock status when present, or empty
                        // otherwise, and always receives the value 7 under the resolved key.
                        Bundle resultBundle = lockStatus != null ? lockStatus.toBundle(null) : new Bundle();
                        resultBundle.putInt(ObjectStringResolver.resolve((Object) ""), 7);
                        this.authView.mClearTimer.setResultBundle(resultBundle);
                        OnePassLogger.i("", PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) ""));
                    }
                }

                // mClearTimer is never null here, because both branches of case 1006 assign it
                // just above.
                this.authView.mClearTimer.schedule();
                break;
            default:
                break;
        }

        OnePassLogger.d("", PatternFileStore.decode(""), ObjectStringResolver.resolve((Object) ""));
    }
}
