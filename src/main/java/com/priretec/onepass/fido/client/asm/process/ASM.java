/*
 * Keeps the state of one authenticator-module session: the intent used to reach it, the
 * authenticators it reported, the ones selected, and the registration arrays for each
 * authenticator. reginfolist runs parallel to authinfolist. Callers add authenticators, then call
 * resizeRegInfo so that each one has a slot, then fill the slots with setRegistration.
 * hasRegistration and getRegistration rely on that alignment. reset clears everything for the next
 * session.
 */
package com.priretec.onepass.fido.client.asm.process;

import android.content.Intent;

import com.priretec.onepass.StringDecoder;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.client.asm.protocol.AppRegistration;
import com.priretec.onepass.fido.client.process.UAFProcessor;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;

import java.util.Vector;

public class ASM {
    private static final String CLASS_NAME = "";
    private Intent asmIntent;
    /**
     * Authenticators in the order they were received; position i here pairs with position i in
     * reginfolist.
     */
    private Vector<AuthenticatorInfo> authinfolist = new Vector<>();
    /**
     * Slot i holds the registrations for authinfolist entry i and stays null until setRegistration
     * fills it.
     */
    private Vector<AppRegistration[]> reginfolist = new Vector<>();
    private Vector<AuthenticatorInfo> selectedlist = new Vector<>();

    public Intent getAsmIntent() {
        return this.asmIntent;
    }

    /**
     * Uses a substring match, so the query only has to appear somewhere in an entry's AAID. The
     * loop does not stop, so the last matching entry wins. Example: AAIDs "A#1" and "A#2" with
     * query "A#" return the index of "A#2". Returns -1 when the list is empty or nothing matches.
     */
    public Short findAuthenticatorIndex(String aaid) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString("") + aaid);
        Short index = (short) -1;
        for (int i = 0; i < this.authinfolist.size(); i++) {
            if (this.authinfolist.get(i).getAAID().indexOf(aaid) != -1) {
                index = this.authinfolist.get(i).getAuthenticatorIndex();
            }
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        return index;
    }

    public Vector<AuthenticatorInfo> getAuthinfoList() {
        return this.authinfolist;
    }

    public void reset() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        this.asmIntent = null;
        this.authinfolist.clear();
        this.selectedlist.clear();
        this.reginfolist.clear();
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    /**
     * Vector.set needs index below the current size, so resizeRegInfo must run after the
     * authenticators are added, or this throws ArrayIndexOutOfBoundsException.
     */
    public void setRegistration(int index, AppRegistration[] appRegistration) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString("") + index);
        this.reginfolist.set(index, appRegistration);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    public void setAsmIntent(Intent asmIntent) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        this.asmIntent = asmIntent;
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    public void addSelected(AuthenticatorInfo info) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        this.selectedlist.add(info);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    /**
     * Appends to the list without replacing it, keeps duplicates and skips null entries. A null
     * array throws NullPointerException.
     */
    public void addAuthInfos(AuthenticatorInfo[] authlist) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        for (AuthenticatorInfo info : authlist) {
            if (info != null) {
                this.authinfolist.add(info);
            }
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    /**
     * Uses the same substring test as findAuthenticatorIndex but returns at the first match.
     */
    public boolean hasAuthenticator(String aaid) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString("") + aaid);
        for (AuthenticatorInfo info : this.authinfolist) {
            if (info.getAAID().indexOf(aaid) != -1) {
                OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
                return true;
            }
        }
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        return false;
    }

    /**
     * Throws when index is out of range, and returns null for a slot that was never filled.
     */
    public AppRegistration[] getRegistration(int index) {
        return this.reginfolist.get(index);
    }

    public Vector<AppRegistration[]> getRegInfoList() {
        return this.reginfolist;
    }

    /**
     * setSize pads with nulls or truncates to the number of authenticators. Slots still in range
     * keep their arrays.
     */
    public void resizeRegInfo() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        this.reginfolist.setSize(this.authinfolist.size());
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
    }

    /**
     * Unlike the lookups above, this needs an exact AAID match plus a non-empty array at the same
     * index. Example: AAID "A#1" with a slot of length 0 gives false. If authenticators were added
     * after the last resizeRegInfo, reginfolist.get throws.
     */
    public boolean hasRegistration(String aaid) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        OnePassLogger.i(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString("") + aaid);
        boolean retflag = false;
        for (int i = 0; i < this.authinfolist.size(); i++) {
            if (this.authinfolist.get(i).getAAID().equals(aaid) && this.reginfolist.get(i) != null && this.reginfolist.get(i).length > 0) {
                retflag = true;
            }
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode((Object) ""), UAFProcessor.decodeString(""));
        return retflag;
    }
}
