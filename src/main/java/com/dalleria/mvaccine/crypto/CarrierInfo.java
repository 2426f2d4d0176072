/*
 * Holds process-wide carrier details in static fields. loadCarrierInfo reads the line number and
 * the network operator name from the TelephonyManager. setCarrierInfo takes the number from the
 * caller and reads only the operator name. Both map the operator name to one of three byte codes
 * (83, 76 or 75) and log the outcome. The getters only read these static fields, so they return
 * null and 0 until one of the two setters has run.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.WellaVik.mVaccine.options.ScanFlags;
import com.WellaVik.mVaccine.result.file.FileScanResult;

public final class CarrierInfo {
    public static final int STATUS_NONE = 0;
    public static final int TYPE_ONE = 1;
    private static CarrierInfo instance;
    /**
     * Stays 0 until loadCarrierInfo or setCarrierInfo runs; after either one it holds 83, 76 or
     * 75.
     */
    public static byte carrierCode;
    private static String phoneNumber;

    public static byte getCarrierCode() {
        return carrierCode;
    }

    /**
     * Matches the code that both setters assign when neither operator-name test matches.
     */
    public static byte getDefaultCode() {
        return (byte) 75;
    }

    public static int getStatus() {
        return 0;
    }

    /**
     * Creates the single instance lazily on the first call; that instance carries no state of its
     * own, because every field is static.
     */
    public static CarrierInfo getInstance() {
        if (instance == null) {
            instance = new CarrierInfo();
        }
        return instance;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static void loadCarrierInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(FileScanResult.decode(""));
        phoneNumber = tm.getLine1Number();
        // A missing number, or one equal to either decoded value, becomes eleven zeros, so the
        // startsWith check and the log below never see null.
        if (phoneNumber == null || phoneNumber.equals(ScanFlags.decode("")) || phoneNumber.equals(FileScanResult.decode(""))) {
            phoneNumber = "00000000000";
        }
        if (phoneNumber.startsWith(ScanFlags.decode(""))) {
            phoneNumber = phoneNumber.replace(FileScanResult.decode(""), ScanFlags.decode(""));
        }
        String networkOperatorName = tm.getNetworkOperatorName();
        // The operator name is tested by substring: a hit on the first decoded value gives 83, the
        // compound test gives 76, and anything else gives 75.
        if (networkOperatorName.indexOf(FileScanResult.decode("")) != -1) {
            carrierCode = (byte) 83;
        } else if (networkOperatorName.indexOf(ScanFlags.decode("")) == -1
                && (networkOperatorName.indexOf(FileScanResult.decode("")) != -1
                || networkOperatorName.indexOf(ScanFlags.decode("")) == -1)) {
            networkOperatorName.indexOf(FileScanResult.decode(""));
            carrierCode = (byte) 76;
        } else {
            carrierCode = (byte) 75;
        }
        DebugLog2.log(ScanFlags.decode("") + carrierCode + FileScanResult.decode("") + phoneNumber + ScanFlags.decode("") + tm.getNetworkOperator() + FileScanResult.decode("") + tm.getNetworkOperatorName() + ScanFlags.decode(""));
    }

    /**
     * Unlike loadCarrierInfo, this stores the given number as is, with no fallback and no prefix
     * rewrite; only the operator name comes from the device.
     */
    public static void setCarrierInfo(String number, Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(FileScanResult.decode(""));
        String networkOperatorName = tm.getNetworkOperatorName();
        if (networkOperatorName.indexOf(ScanFlags.decode("")) != -1) {
            carrierCode = (byte) 83;
        } else if (networkOperatorName.indexOf(FileScanResult.decode("")) == -1
                && (networkOperatorName.indexOf(ScanFlags.decode("")) != -1
                || networkOperatorName.indexOf(FileScanResult.decode("")) == -1)) {
            networkOperatorName.indexOf(ScanFlags.decode(""));
            carrierCode = (byte) 76;
        } else {
            carrierCode = (byte) 75;
        }
        phoneNumber = number;
        DebugLog2.log(FileScanResult.decode("") + carrierCode + ScanFlags.decode("") + phoneNumber + FileScanResult.decode(""));
    }
}
