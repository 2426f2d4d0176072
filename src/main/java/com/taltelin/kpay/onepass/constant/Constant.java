/*
 * Holds the OnePass result code together with command and key strings. The strings are not
 * literals: each is computed by a decodeString call on GiftCard or RegionListResponse when this
 * class is first initialized.
 */
package com.taltelin.kpay.onepass.constant;

import com.taltelin.kpay.model.GiftCard;
import com.taltelin.kpay.model.RegionListResponse;

public class Constant {

    /**
     * result
     */
    public static final int OK = 100000;

    /**
     * command
     */
    public static final String CMD_ALLOWED_AAID = GiftCard.decodeString("");
    public static final String CMD_CHANGE_PATTERN = RegionListResponse.decodeString("");
    public static final String CMD_CHANGE_PINNUMBER = GiftCard.decodeString("");
    public static final String CMD_RESULT_CONFIRM = RegionListResponse.decodeString("");

    /**
     * key
     */
    public static final String RESULT_CODE = GiftCard.decodeString("");
    public static final String RESULT_DATA = RegionListResponse.decodeString("");
    public static final String RESULT_MSG = GiftCard.decodeString("");

}
