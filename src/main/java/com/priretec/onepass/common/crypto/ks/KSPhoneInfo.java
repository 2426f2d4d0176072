/*
 * Keeps the phone number and a carrier protocol byte in static fields, so the most recent setter
 * call applies process-wide. setPhoneInfo reads both from TelephonyManager, and setPhoneNumber
 * takes the number from the caller while still reading the carrier. Both map the operator name to
 * 0x53, 0x4C or 0x4B. The getInstance object has no fields of its own, and Protocol is public, so
 * it can also be written directly.
 */
package com.priretec.onepass.common.crypto.ks;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.priretec.onepass.common.util.OPByteUtils;

/**
 * 단말기에서 수집되는 정보를 설정할 때 사용하는 클래스
 * 전화번호 및 통신사업자 프로토콜을 설정
 * 기기가 실제 단말기인지 에뮬레이터인지 모드 지정
 */
public class KSPhoneInfo {

    public final static int RUN_MODE_PHONE = 0;
    public final static int RUN_MODE_EMUL = 1;

    private static KSPhoneInfo instance = null;
    private static String phoneNumber;
    public static byte Protocol;

    /**
     * Created lazily on first call; since all data is static, the instance only gives callers an
     * object to hold.
     */
    public static KSPhoneInfo getInstance() {
        if (instance == null)
            instance = new KSPhoneInfo();

        return instance;
    }

    /**
     * Null until one of the setters has run.
     */
    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static byte getProtocolHeader() {
        return 0x4B;
    }

    public static int getRunMode() {
        return RUN_MODE_PHONE;
    }

    /**
     * Reads 0, the byte default, until a setter has run.
     */
    public static byte getTelecomCompany() {
        // 통신사업자 프로토콜 값
        return Protocol;
    }

    /**
     * The system service lookup must return a TelephonyManager, or the cast throws.
     */
    public static void setPhoneInfo(Context context) {
        String subCom = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(OPByteUtils.unscrambleString(""));
        phoneNumber = tm.getLine1Number();
        // Null and the two listed values all become an empty string, which keeps the startsWith
        // call below from failing on null.
        if (phoneNumber == null || phoneNumber.equals(OPByteUtils.unscrambleString("")) || phoneNumber.equals(OPByteUtils.unscrambleString(""))) {
            phoneNumber = "";
        }
        if (phoneNumber.startsWith(OPByteUtils.unscrambleString(""))) {
            // String.replace removes every occurrence of the prefix, not only the one at the
            // start.
            phoneNumber = phoneNumber.replace(OPByteUtils.unscrambleString(""), "");
        }

        subCom = tm.getNetworkOperatorName();
        // The tests run in order: a match on the first sets 0x53, the compound condition sets
        // 0x4C, and anything else sets 0x4B.
        if (subCom.indexOf(OPByteUtils.unscrambleString("")) != -1) {
            Protocol = 0x53;
        } else if ((subCom.indexOf(OPByteUtils.unscrambleString("")) == -1) &&
                (subCom.indexOf(OPByteUtils.unscrambleString("")) != -1 ||
                        subCom.indexOf(OPByteUtils.unscrambleString("")) == -1)) {
            subCom.indexOf(OPByteUtils.unscrambleString(""));
            Protocol = 0x4C;
        } else {
            Protocol = 0x4B;
        }

        KSLogger.trace(OPByteUtils.unscrambleString("") + Protocol + OPByteUtils.unscrambleString("") + phoneNumber + OPByteUtils.unscrambleString("") + tm.getNetworkOperator() + OPByteUtils.unscrambleString("") + tm.getNetworkOperatorName() + OPByteUtils.unscrambleString(""));
    }

    /**
     * Uses the same carrier mapping as setPhoneInfo, but the given number is stored as-is, without
     * the empty-value or prefix normalization.
     */
    public static void setPhoneNumber(String phoneNumber, Context context) {
        String subCom = ((TelephonyManager) context.getSystemService(OPByteUtils.unscrambleString(""))).getNetworkOperatorName();
        if (subCom.indexOf(OPByteUtils.unscrambleString("")) != -1) {
            Protocol = 0x53;
        } else if ((subCom.indexOf(OPByteUtils.unscrambleString("")) == -1) &&
                (subCom.indexOf(OPByteUtils.unscrambleString("")) != -1 ||
                        subCom.indexOf(OPByteUtils.unscrambleString("")) == -1)) {
            subCom.indexOf(OPByteUtils.unscrambleString(""));
            Protocol = 0x4C;
        } else {
            Protocol = 0x4B;
        }
        KSPhoneInfo.phoneNumber = phoneNumber;

        KSLogger.trace(OPByteUtils.unscrambleString("") + Protocol + OPByteUtils.unscrambleString("") + KSPhoneInfo.phoneNumber + OPByteUtils.unscrambleString(""));
    }

}
