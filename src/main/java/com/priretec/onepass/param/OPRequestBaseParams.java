package com.priretec.onepass.param;

import com.priretec.onepass.api.OnePassManager;
import com.priretec.onepass.callback.OPAsmListUIListener;

/**
 * Base parameter class containing common data required for onePASS requests.
 */
public class OPRequestBaseParams {

    /** SVC ID. */
    protected String svcId;
    /** User ID. */
    protected String userId;
    /** TR ID. */
    protected String trId;
    /** Unique id. */
    protected String uId;
    /** Verify type. */
    protected String verifyType;
    /** Transaction data. */
    protected String tranData;
    /** Token data. */
    protected byte[] tokenData;
    /** AAID list. */
    protected String[] aaids;
    /** Plain data to compare. */
    protected byte[][] plainDataToCompare;
    /** TOPS server URL */
    protected String topsUrl;
    /** Site ID */
    protected String siteId;
    /** Service transaction ID */
    protected String svcTranId;
    /** Token key */
    protected String tokenKey;
    /** Result callback listener */
    protected OnePassManager.ResponseCallback responseCallback;
    /** Request type. */
    protected int what;
    /** Loading view resource ID. */
    protected int loadingViewResId;
    /** Enables the custom view. */
    protected boolean enableCustomView = false;
    /** Allowed local AAID list. */
    protected String[] localAaidAllowedList = null;
    /******** ASM LIST UI LISTENERS ********/
    /** ASM list UI listener. */
    protected OPAsmListUIListener asmListUIListener = null;

    public String[] getAaids() {
        return aaids;
    }

    public OPAsmListUIListener getAsmListUIListener() {
        return asmListUIListener;
    }

    public int getLoadingViewResId() {
        return loadingViewResId;
    }

    public String[] getLocalAaidAllowedList() {
        return localAaidAllowedList;
    }

    public byte[][] getPlainDataToCompare() {
        return plainDataToCompare;
    }

    public OnePassManager.ResponseCallback getResponseCallback() {
        return responseCallback;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSvcTranId() {
        return svcTranId;
    }

    public byte[] getTokenData() {
        return tokenData;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTopsUrl() {
        return topsUrl;
    }

    public String getTrId() {
        return trId;
    }

    public String getTranData() {
        return tranData;
    }

    public String getUId() {
        return uId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public int getWhat() {
        return what;
    }

    public boolean isEnableCustomView() {
        return enableCustomView;
    }

    public interface LoadingViewType {
        int TRANSPARENT = -1;
        int TRANSLUCENT = -2;
        int DEFAULT = 0;
    }
}
