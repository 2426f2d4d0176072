/*
 * Collects the command names and field keys exchanged with a server, grouped into three nested
 * interfaces. Command holds request command names, Item holds request field keys and Result holds
 * response field keys. Fields declared in an interface are implicitly public static final, so each
 * one is a compile-time constant.
 */
package com.priretec.onepass.common.constant;

public class OPProtocol {
    /**
     * Constant names do not always match their values; for example, JOBLIST holds bizReqCheck and
     * FAILAUTH holds reportLocalAuthFail, so search by value when tracing traffic.
     */
    public interface Command {
        String ISSUECERT = "issueCert";
        String REVOKECERT = "revokeCert";
        String UPDATECERT = "updateCert";
        String DEVICEINFOREG = "deviceInfoReg";
        String P7SIGN = "p7Sign";
        String TOKENSELECT = "tokenSelect";
        String TOKENSAVE = "tokenSave";
        String BIOTOKENSELECT = "bioTokenSelect";
        String BIOTOKENSAVE = "bioTokenSave";
        String SIMPLEAUTH = "simpleAuth";
        String IDENTITYCONFIRMATION = "identityConfirmation";
        String JOBLIST = "bizReqCheck";
        String JOBLIST_GET_TC = "bizReqCheckGetTC";
        String JOBLIST_GET_PLAIN = "bizReqCheckGetPlain";
        String FAILAUTH = "reportLocalAuthFail";
        String REGPUSH = "bizRegPush";
    }

    /**
     * 서버와의 통신에 필요한 데이터
     */
    public interface Item {
        String AAID = "aaid";
        String APPID = "appid";
        String DEVICEID = "deviceId";
        String SITEID = "siteId";
        String SVCID = "";
        String SVCTRID = "";
        String SVRID = "";
        String TRID = "";
        String LOGINID = "loginId";
        String TOKENSTATUS = "tokenStatus";
        String TRANDATA = "tranData";
        String BIZREQTYPE = "bizReqType";
        String LIMITTARGET = "limitTarget";
        String LOCKSTATUS = "lockStatus";
        String LOCKDT = "lockDt";
        String AUTHENTICATORINFO = "authenticatorinfo";

        String FACETIDS = "facetIds";

        String LOCALFAILALLOWCNT = "localFailAllowCnt";
        String LOCALFAILCNT = "localFailCnt";
        String LOCALFAILTYPE = "localFailType";
        String LOCALFAILLOCKTIME = "localFailLockTime";
    }

    /**
     * RESULT_CODE and RESULT_DETAILCODE are separate keys, so a code and a detailed code are read
     * from two different fields.
     */
    public interface Result {
        String OK = "";
        String RESULT_CODE = "resultCode";
        String RESULT_DETAILCODE = "detailResultCode";
        String RESULT_MSG = "resultMsg";
        String RESULT_DATA = "resultData";
    }
}
