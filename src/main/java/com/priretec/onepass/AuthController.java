package com.priretec.onepass;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.priretec.onepass.common.ResponseParser;
import com.priretec.onepass.common.constant.OPProtocol;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.http.RaonHttpRequest;
import com.priretec.onepass.common.logger.OPLoggerManager;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.context.BioTokenSaveContext;
import com.priretec.onepass.context.DeviceInfoUpdateContext;
import com.priretec.onepass.context.ResponseDeregContext;
import com.priretec.onepass.context.TokenSelectContext;
import com.priretec.onepass.fido.client.asm.process.ASM;
import com.priretec.onepass.fido.client.asm.protocol.ASMRequest;
import com.priretec.onepass.fido.client.asm.protocol.ASMResponse;
import com.priretec.onepass.fido.client.asm.protocol.AuthenticateIn;
import com.priretec.onepass.fido.client.asm.protocol.AuthenticateOut;
import com.priretec.onepass.fido.client.asm.protocol.DeregisterIn;
import com.priretec.onepass.fido.client.asm.protocol.GetInfoOut;
import com.priretec.onepass.fido.client.asm.protocol.RegisterIn;
import com.priretec.onepass.fido.client.asm.protocol.RegisterOut;
import com.priretec.onepass.fido.client.asm.protocol.Request;
import com.priretec.onepass.fido.client.asm.protocol.StatusCode;
import com.priretec.onepass.fido.uaf.application.GJson;
import com.priretec.onepass.fido.uaf.application.GetUAFRequest;
import com.priretec.onepass.fido.uaf.application.ReturnUAFRequest;
import com.priretec.onepass.fido.uaf.application.RpContext;
import com.priretec.onepass.fido.uaf.application.ServerResponse;
import com.priretec.onepass.fido.uaf.application.UAFDefine;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.processor.AuthReq;
import com.priretec.onepass.fido.uaf.processor.DeregReq;
import com.priretec.onepass.fido.uaf.processor.RegReq;
import com.priretec.onepass.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.onepass.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.onepass.fido.uaf.protocol.OperationHeader;
import com.priretec.onepass.fido.uaf.protocol.RegistrationResponse;
import com.priretec.onepass.fido.uaf.protocol.Version;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.param.OPRequestBaseParams;
import com.priretec.onepass.runtime.AppState;
import com.priretec.onepass.runtime.EndpointConfig;
import com.priretec.onepass.runtime.JobListManager;
import com.priretec.onepass.struct.InfoJob;
import com.priretec.onepass.token.KeyCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;

import static com.priretec.onepass.api.OnePassManager.*;

/**
 * onePASS 요청 처리기 ("OPMainProcessor"): 요청을 서버 명령으로 보내고, 응답(MainMessageHandler)에 따라
 * UAF 요청을 ASM 으로 처리해 응답을 서버에 올린 뒤, 결과를 ResultDispatcher 로 앱에 넘긴다.
 */
public class AuthController {
    private static final String TAG = "OPMainProcessor";
    /** ASM 을 맡는 Activity 의 클래스 이름 (Intent 로 ASMRequest JSON 과 ResultReceiver 를 받는다) */
    public static final String ASM_ACTIVITY = "com.priretec.onepass.fido.sw.asm.api.ASMProcessorActivity";
    /** ASM 요청 Intent 에서 결과를 돌려받을 ResultReceiver 의 키 */
    public static final String ASM_RECEIVER = "receiver";
    private static final ASM asm = new ASM();
    private static boolean processing;

    final Context context;
    ResponseParser.ServerResult result;
    String serviceId;
    AuthResult authResult;

    private final OPRequestBaseParams params;
    private final ResultDispatcher dispatcher;
    private final MainMessageHandler handler = new MainMessageHandler(this);
    private final JobListManager jobList = new JobListManager();
    private String command;
    private String url;
    private String body;
    private String uafOp;
    private String uafRequest;
    private boolean uafResponseSent;

    AuthController(Context context, OPRequestBaseParams params) {
        this.context = context;
        this.params = params;
        this.dispatcher = new ResultDispatcher(params.getResponseCallback(), params.getWhat());
    }

    /** 요청 하나를 시작한다. 처리 중인 요청이 있으면 곧바로 실패를 넘긴다. */
    public static void start(Context context, OPRequestBaseParams params) {
        AuthController controller = new AuthController(context, params);
        synchronized (AuthController.class) {
            if (processing) {
                controller.dispatcher.deliverResult(206039, null, null, context);
                return;
            }
            processing = true;
        }
        try {
            controller.begin();
        } catch (Exception e) {
            controller.finish(206039, e.getMessage(), null);
        }
    }

    static synchronized void setProcessing(boolean isProcessing) {
        processing = isProcessing;
    }

    private void begin() throws Exception {
        switch (params.getWhat()) {
            case REQUEST_REGIST:
                requestUaf("requestServiceRegist", "Reg");
                break;
            case REQUEST_AUTH:
                requestUaf("requestServiceAuth", "Auth");
                break;
            case REQUEST_RELEASE:
                requestUaf("requestServiceRelease", "Dereg");
                break;
            case REQUEST_BIZ_CHECK:
                send(OPProtocol.Command.JOBLIST, EndpointConfig.getBizUrl(), bizRequest(OPProtocol.Command.JOBLIST).toString());
                break;
            case REQUEST_TOKEN_SELECT: {
                TokenSelectContext ctx = new TokenSelectContext();
                ctx.setDevicePuk(Base64URLHelper.toBase64Url(new KeyCipher(context).getPublicKey().getEncoded()));
                ctx.setNonce(nonce());
                ctx.setPackageNm(context.getPackageName());
                ctx.setSecureToken(params.getTokenData() == null ? null : Base64URLHelper.toBase64Url(params.getTokenData()));
                ctx.setTokenSN(params.getTokenKey());
                send("requestTokenSelect", EndpointConfig.getTokenUrl(), ctx.toJSON());
                break;
            }
            case REQUEST_TOKEN_UPDATE: {
                BioTokenSaveContext ctx = new BioTokenSaveContext();
                ctx.setCommand(OPProtocol.Command.TOKENSAVE);
                ctx.setDevicePuk(Base64URLHelper.toBase64Url(new KeyCipher(context).getPublicKey().getEncoded()));
                ctx.setPackageNm(context.getPackageName());
                ctx.setSecureToken(params.getTokenData() == null ? null : Base64URLHelper.toBase64Url(params.getTokenData()));
                ctx.setTokenSN(params.getTokenKey());
                send("requestTokenUpdate", EndpointConfig.getTokenUrl(), ctx.toJSON());
                break;
            }
            case REQUEST_DELETE_TOKENS:
                send("deleteTokens", EndpointConfig.getTokenUrl(), bizRequest("deleteTokens").toString());
                break;
            case REQUEST_CHECK_TOKEN_STATUS:
                send("checkTokenStatus", EndpointConfig.getTokenUrl(), bizRequest("checkTokenStatus").toString());
                break;
            case REQUEST_DEVICE_INFO: {
                DeviceInfoUpdateContext ctx = new DeviceInfoUpdateContext();
                ctx.init(context);
                ctx.setPushId(params.getTranData());
                // 단말 정보 등록의 응답은 MainMessageHandler 가 다루지 않는 명령이라 여기서 받는다.
                RaonHttpRequest.response(EndpointConfig.getDeviceBizUrl(), OPProtocol.Command.DEVICEINFOREG, ctx.toJSON(), new OPHandler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        Bundle data = msg.getData();
                        if (!data.getBoolean("RESULT")) {
                            finish(data.getInt("ERRORCODE"), data.getString("ERRORMSG"), null);
                            return;
                        }
                        try {
                            result = ResponseParser.parseResponse(data.getString("DATA"), context);
                            finishWithCode(101200, null);
                        } catch (OPException e) {
                            finish(e.getCode(), e.getMessage(), null);
                        }
                    }
                });
                break;
            }
            default:
                finish(206039, null, null);
        }
    }

    private static String nonce() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64URLHelper.toBase64Url(bytes);
    }

    /** 업무 요청 본문: 명령과 사용자, 서비스, 거래 항목 */
    private JSONObject bizRequest(String cmd) throws JSONException {
        return new JSONObject()
                .put("command", cmd)
                .put(OPProtocol.Item.LOGINID, params.getUserId())
                .put(OPProtocol.Item.SITEID, params.getSiteId())
                .put(OPProtocol.Item.SVCID, params.getSvcId())
                .put(OPProtocol.Item.TRID, params.getTrId())
                .put(OPProtocol.Item.DEVICEID, AppState.getDeviceId())
                .put(OPProtocol.Item.TRANDATA, params.getTranData())
                .put("tokenSN", params.getTokenKey());
    }

    private void send(String command, String url, String body) {
        this.command = command;
        this.url = url;
        this.body = body;
        OnePassLogger.i(TAG, command, url);
        RaonHttpRequest.response(url, command, body, handler);
    }

    private RpContext rpContext() {
        RpContext rp = new RpContext();
        rp.setUserName(params.getUserId());
        rp.setDeviceId(AppState.getDeviceId());
        rp.setTrID(params.getTrId());
        rp.setFacetId(context.getPackageName());
        rp.setTransactionText(params.getTranData());
        return rp;
    }

    private void requestUaf(String command, String op) {
        this.uafOp = op;
        AppState.setUserName(params.getUserId());
        GetUAFRequest request = new GetUAFRequest();
        request.setOp(op);
        request.setContext(rpContext().toJSON());
        send(command, EndpointConfig.getUafRequestUrl(), request.toJSON());
    }

    // ---------------------------------------------------------------- UAF

    /** 서비스 등록/인증/해지 명령의 응답: 처음엔 서버의 UAF 요청, UAF 응답을 올린 뒤엔 서버의 판정 */
    void handleAuthResult(String data) {
        try {
            if (uafResponseSent) {
                ServerResponse response = ServerResponse.parse(data);
                if (response.getStatusCode() == 1200) {
                    Bundle extras = new Bundle();
                    extras.putString("sessionKey", response.getSessionKey());
                    finishWithCode(101200, extras);
                } else {
                    finish(100000 + response.getStatusCode(), response.getDescription(), null);
                }
                return;
            }
            ReturnUAFRequest request = ReturnUAFRequest.parse(data);
            if (request.getStatusCode() != 1200) {
                finish((int) (100000 + request.getStatusCode()), null, null);
                return;
            }
            uafRequest = request.getUafRequest();
            startAuth();
        } catch (Exception e) {
            OnePassLogger.e(TAG, command, String.valueOf(e));
            finish(206020, e.getMessage(), null);
        }
    }

    /** 받아 둔 UAF 요청을 처리한다: 인증자 목록이 없으면 ASM GetInfo 부터. */
    void startAuth() {
        if (uafRequest == null && result != null) {
            uafRequest = result.getData().optString("uafRequest", null);
        }
        try {
            processWithAsm();
        } catch (UAFException e) {
            finish(e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            finish(206039, e.getMessage(), null);
        }
    }

    private void processWithAsm() throws Exception {
        if ("Dereg".equals(uafOp)) {
            DeregReq dereg = new DeregReq();
            dereg.fromJSON(uafRequest);
            if (dereg.getValidatedAuthenticators().length == 0) {
                deregister(dereg, 0);
                return;
            }
        }
        // the installed authenticators may have changed since the last operation: ask the ASM each time
        asm.reset();
        callAsm(Request.GetInfo, null, null, response -> {
            GetInfoOut out = new GetInfoOut();
            out.fromJson2(GJson.gson.toJson(response.getResponseData()));
            asm.addAuthInfos(out.getAuthenticators() == null ? new AuthenticatorInfo[0] : out.getAuthenticators());
            asm.resizeRegInfo();
            processUafRequest();
        });
    }

    /** 마지막 요청을 다시 보낸다. */
    void retryAuth() {
        uafResponseSent = EndpointConfig.getUafResponseUrl().equals(url);
        send(command, url, body);
    }

    private AuthenticatorInfo pick(AuthenticatorInfo[][] matches) throws UAFException {
        String[] allowed = params.getAaids();
        if (matches != null) {
            for (AuthenticatorInfo[] set : matches) {
                for (AuthenticatorInfo info : set) {
                    if (allowed == null || Arrays.asList(allowed).contains(info.getAAID())) {
                        return info;
                    }
                }
            }
        }
        throw new UAFException(101492);
    }

    private OperationHeader header(String op, String appID, String serverData) {
        OperationHeader header = new OperationHeader();
        header.setOp(op);
        header.setAppID(appID);
        header.setServerData(serverData);
        return header;
    }

    private void processUafRequest() throws Exception {
        String facetId = context.getPackageName();
        if ("Reg".equals(uafOp)) {
            RegReq reg = new RegReq();
            reg.fromJSON(uafRequest);
            reg.setAuthInfos(asm.getAuthinfoList().toArray(new AuthenticatorInfo[0]));
            AuthenticatorInfo info = pick(reg.matchAuthenticators(facetId, null));
            RegisterIn in = new RegisterIn();
            in.setAppID(reg.getAppID5() == null ? facetId : reg.getAppID5());
            in.setUsername(params.getUserId());
            in.setFinalChallenge(reg.getFcp());
            in.setAttestationType((short) 0x3E07);
            callAsm(Request.Register, info.getAuthenticatorIndex(), in, response -> {
                RegisterOut out = new RegisterOut();
                out.fromJson2(GJson.gson.toJson(response.getResponseData()));
                AuthenticatorRegistrationAssertion assertion = new AuthenticatorRegistrationAssertion();
                assertion.setAssertionScheme(out.getAssertionScheme());
                assertion.setAssertion(out.getAssertion());
                RegistrationResponse resp = new RegistrationResponse();
                resp.setHeader(header("Reg", in.getAppID(), reg.getRegReq().getHeader().getServerData()));
                resp.setFCParams(reg.getFcp());
                resp.setAssertions(new AuthenticatorRegistrationAssertion[]{assertion});
                sendUafResponse(resp.toJSON());
            });
        } else if ("Auth".equals(uafOp)) {
            AuthReq auth = new AuthReq();
            auth.fromJSON(uafRequest);
            auth.setAuthInfos(asm.getAuthinfoList().toArray(new AuthenticatorInfo[0]));
            AuthenticatorInfo info = pick(auth.matchAuthenticators(facetId, null));
            AuthenticateIn in = new AuthenticateIn();
            in.setAppID(auth.getAppID2() == null ? facetId : auth.getAppID2());
            in.setFinalChallenge(auth.getFcp());
            in.setTransaction(auth.getAuthReq().getTransaction());
            callAsm(Request.Authenticate, info.getAuthenticatorIndex(), in, response -> {
                AuthenticateOut out = new AuthenticateOut();
                out.fromJson2(GJson.gson.toJson(response.getResponseData()));
                AuthenticatorSignAssertion assertion = new AuthenticatorSignAssertion();
                assertion.setAssertionScheme(out.getAssertionScheme());
                assertion.setAssertion(out.getAssertion());
                AuthenticationResponse resp = new AuthenticationResponse();
                resp.setHeader(header("Auth", in.getAppID(), auth.getAuthReq().getHeader().getServerData()));
                resp.setFCParams(auth.getFcp());
                resp.setAssertions(new AuthenticatorSignAssertion[]{assertion});
                sendUafResponse(resp.toJSON());
            });
        } else {
            DeregReq dereg = new DeregReq();
            dereg.fromJSON(uafRequest);
            deregister(dereg, 0);
        }
    }

    /** 해지 요청의 인증자마다 ASM Deregister 를 한 뒤 결과(delResultResp)를 서버에 알린다. */
    private void deregister(DeregReq dereg, int index) throws Exception {
        DeregisterAuthenticator[] authenticators = dereg.getValidatedAuthenticators();
        if (index >= authenticators.length) {
            ResponseDeregContext resp = new ResponseDeregContext();
            resp.setResultCode(OPProtocol.Result.OK);
            resp.setTrId(params.getTrId());
            sendUafResponse(resp.toJSON());
            return;
        }
        DeregisterIn in = new DeregisterIn();
        in.setAppID(dereg.getAppID4() == null ? context.getPackageName() : dereg.getAppID4());
        in.setKeyID(authenticators[index].getKeyID());
        callAsm(Request.Deregister, asm.findAuthenticatorIndex(authenticators[index].getAAID()), in,
                response -> deregister(dereg, index + 1));
    }

    private void sendUafResponse(String uafResponse) throws JSONException {
        uafResponseSent = true;
        JSONObject req = new JSONObject().put("uafResponse", uafResponse).put("context", rpContext().toJSON());
        send(command, EndpointConfig.getUafResponseUrl(), req.toString());
    }

    interface AsmReply {
        void onReply(ASMResponse response) throws Exception;
    }

    /**
     * ASM 에 요청 하나를 보낸다: ASM Activity 를 Intent(UAFDefine.ASMMessage = ASMRequest JSON)로 띄우고
     * ResultReceiver 로 ASMResponse JSON 을 받는다. 실패 상태면 인증은 서버에 로컬 인증 실패로 알린다.
     */
    private void callAsm(Request type, Short authenticatorIndex, Object args, AsmReply reply) {
        ASMRequest request = new ASMRequest(null);
        request.setRequestType(type);
        request.setAsmVersion(new Version(1, 0));
        request.setAuthenticatorIndex(authenticatorIndex);
        request.setArgs(args);
        if (asm.getAsmIntent() == null) {
            asm.setAsmIntent(new Intent(UAFDefine.UAFOperation)
                    .setComponent(new ComponentName(context.getPackageName(), ASM_ACTIVITY)));
        }
        Intent intent = new Intent(asm.getAsmIntent())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(UAFDefine.ASMMessage, request.toJson())
                .putExtra(ASM_RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        try {
                            ASMResponse response = new ASMResponse(data.getString(UAFDefine.ASMMessage));
                            if (response.getStatusCode() != StatusCode.UAF_STATUS_OK) {
                                asmFailed(type, response.getStatusCode());
                            } else {
                                reply.onReply(response);
                            }
                        } catch (UAFException e) {
                            finish(e.getCode(), e.getMessage(), null);
                        } catch (Exception e) {
                            finish(206039, e.getMessage(), null);
                        }
                    }
                });
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            finish(206039, e.getMessage(), null);
        }
    }

    private void asmFailed(Request type, int status) throws JSONException {
        authResult = new AuthResult(206039, "ASM status " + status);
        if (type == Request.Authenticate) {
            JSONObject req = bizRequest(OPProtocol.Command.FAILAUTH).put(OPProtocol.Item.LOCALFAILCNT, 1);
            send(OPProtocol.Command.FAILAUTH, EndpointConfig.getBizUrl(), req.toString());
        } else {
            finish(authResult.getResultCode(), authResult.getResultMsg(), null);
        }
    }

    // ---------------------------------------------------------------- jobs and results

    boolean shouldCollectLog() {
        return OPLoggerManager.getIsCollectLog();
    }

    /** 업무 확인 응답의 작업 목록(resultData.jobList)에서 다음 작업을 시작한다. 시작했으면 true. */
    boolean isAuthorized() {
        JSONArray jobs = result == null ? null : result.getData().optJSONArray("jobList");
        if (jobs == null || jobList.parseJobs(jobs) <= 0) {
            return false;
        }
        InfoJob job = jobList.nextJob();
        if (job == null || !OPProtocol.Command.P7SIGN.equals(job.getJob())) {
            return false;
        }
        SignProcessor signer = new SignProcessor(context, new OPHandler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                Bundle data = msg.getData();
                finish(data.getInt("resultCode"), null, data);
            }
        });
        signer.processRequest(job);
        return true;
    }

    /** 서버가 준 resultData(JSON 문자열)를 Bundle 로 */
    Bundle buildExtras(String data) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.optString(key));
            }
        } catch (JSONException e) {
            bundle.putString(OPProtocol.Result.RESULT_DATA, data);
        }
        return bundle;
    }

    void finishWithCode(int code, Bundle extras) {
        finish(code, null, extras);
    }

    void finish(int code, String message, Bundle extras) {
        if (code == 101200 && serviceId != null) {
            extras = extras == null ? new Bundle() : extras;
            extras.putString("serviceId", serviceId);
        }
        new CompletionHandler(this, dispatcher, code, message, extras).sendEmptyMessage(0);
    }

    void cleanup() {
        jobList.reset();
        uafRequest = null;
        uafResponseSent = false;
    }

    /** 로컬 인증 결과 (서버에 실패를 알린 뒤 앱에 넘긴다) */
    static class AuthResult {
        private final int resultCode;
        private final String resultMsg;

        AuthResult(int resultCode, String resultMsg) {
            this.resultCode = resultCode;
            this.resultMsg = resultMsg;
        }

        int getResultCode() {
            return resultCode;
        }

        String getResultMsg() {
            return resultMsg;
        }
    }
}
