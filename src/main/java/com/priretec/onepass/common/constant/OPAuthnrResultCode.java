/*
 * Defines string error codes for two input kinds, prefixed EPAT and EPIN, kept as plain constants
 * for callers to compare against. Most numeric suffixes pair up by constant name across the two
 * groups: for example, EPAT100 and EPIN100 are both AUTHFAIL, and 104 to 108 run from REGINPUT
 * through AUTHFINISH in both. 102 and 103 name different checks in each group, and 109 exists only
 * for PIN.
 */
package com.priretec.onepass.common.constant;

public class OPAuthnrResultCode {


    public static final String PAT_ERR_COMPARE = "EPAT101";
    public static final String PAT_ERR_TOOSHORT = "EPAT102";
    public static final String PAT_ERR_TOOSIMPLE = "EPAT103";
    public static final String PAT_ERR_REGINPUT = "EPAT104";
    public static final String PAT_ERR_REGREINPUT = "EPAT105";
    public static final String PAT_ERR_AUTHINPUT = "EPAT106";
    public static final String PAT_ERR_AUTHSTART = "EPAT107";
    public static final String PAT_ERR_AUTHFINISH = "EPAT108";
    public static final String PAT_ERR_AUTHFAIL = "EPAT100";
    public static final String PAT_ERR_HIDEMSG = "EPAT199";
    public static final String PAT_ERR_UNKNOWN = "EPAT999";
    public static final String PIN_ERR_COMPARE = "EPIN101";
    public static final String PIN_ERR_REUSE = "EPIN109";//재사용
    public static final String PIN_ERR_CONSECUTIVENUMBER = "EPIN102";
    public static final String PIN_ERR_REPEATEDNUMBER = "EPIN103";
    public static final String PIN_ERR_REGINPUT = "EPIN104";
    public static final String PIN_ERR_REGREINPUT = "EPIN105";
    public static final String PIN_ERR_AUTHINPUT = "EPIN106";
    public static final String PIN_ERR_AUTHSTART = "EPIN107";
    public static final String PIN_ERR_AUTHFINISH = "EPIN108";
    public static final String PIN_ERR_AUTHFAIL = "EPIN100";
    public static final String PIN_ERR_HIDEMSG = "EPIN199";
    public static final String PIN_ERR_UNKNOWN = "EPIN999";
    /**
     * Each prefix equals the first four characters of every code in its matching group above.
     */
    private static final String PIN_PREFIX = "EPIN";
    private static final String PAT_PREFIX = "EPAT";
}
