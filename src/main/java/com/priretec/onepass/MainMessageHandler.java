/*
 * Routes the replies of the main processing steps back into AuthController. Each message bundle
 * carries a command name, a DATA string and a RESULT flag. A failed message ends the run with its
 * ERRORCODE and ERRORMSG. A successful one is mapped to a command index and handled by that
 * command's branch. Branches parse DATA with JSONObject or ResponseParser, may store the parsed
 * response in owner.result, and then either move the flow on (startAuth, retryAuth,
 * handleAuthResult) or end it through owner.finish or owner.finishWithCode. The code 101200 is the
 * one ResultDispatcher sends to onSuccess.
 */
package com.priretec.onepass;

import android.os.Bundle;
import android.os.Message;

import com.priretec.onepass.api.OPEnv;
import com.priretec.onepass.common.ResponseParser;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OPLoggerManager;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPBase64URLHelper;
import com.priretec.onepass.device.DeviceInfo;
import com.priretec.onepass.fido.uaf.util.UAFArray;
import com.priretec.onepass.struct.ResultSimpleAuth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 메시지 핸들러
 *
 */

class MainMessageHandler extends OPHandler{

    /**
     * Each branch reads or writes this controller's fields (result, serviceId, authResult,
     * context), and its finish methods end the run.
     */
    final AuthController owner;

    MainMessageHandler(AuthController owner) {
        this.owner = owner;
    }

    /**
     * 메시지를 처리하는 핸들러
     */
    @Override
    public void handleMessage(Message msg) {

        OnePassLogger.d("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode(""));
        // The command must be present whenever RESULT is true, because the switch below calls
        // hashCode on it.
        String command = msg.getData().getString(StringDecoder.decode(""));
        String data = msg.getData().getString("DATA");

        // getBoolean returns false when RESULT is missing, so such a message takes the error path
        // at the end.
        boolean isSuccess = msg.getData().getBoolean("RESULT");

        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + command);
        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + isSuccess);

        if (isSuccess) {

            // 해시값으로 명령을 먼저 가른 뒤 문자열을 비교한다
            int commandIndex;
            // An unknown command, or one whose hash matches but whose text differs, gets index -1.
            // It then reaches the empty default, so the run is neither continued nor finished by
            // this handler.
            switch (command.hashCode()) {
                case -1432135046:
                    commandIndex = command.equals(UAFArray.decode("")) ? 3 : -1;
                    break;
                case -1393456146:
                    commandIndex = command.equals("requestServiceAuth") ? 4 : -1;
                    break;
                case -1007481539:
                    commandIndex = command.equals("bizReqCheck") ? 0 : -1;
                    break;
                case -970550714:
                    commandIndex = command.equals("requestTokenSelect") ? 9 : -1;
                    break;
                case -948589411:
                    commandIndex = command.equals("reportLocalAuthFail") ? 7 : -1;
                    break;
                case -903375341:
                    commandIndex = command.equals("requestTokenUpdate") ? 8 : -1;
                    break;
                case -736244955:
                    commandIndex = command.equals("deleteTokens") ? 11 : -1;
                    break;
                case 144083969:
                    commandIndex = command.equals("requestServiceRelease") ? 5 : -1;
                    break;
                case 460238456:
                    commandIndex = command.equals("") ? 12 : -1;
                    break;
                case 1389976636:
                    commandIndex = command.equals("requestServiceRegist") ? 6 : -1;
                    break;
                case 1461509384:
                    commandIndex = command.equals(StringDecoder.decode("")) ? 2 : -1;
                    break;
                case 1466705187:
                    commandIndex = command.equals("checkTokenStatus") ? 10 : -1;
                    break;
                case 1740203121:
                    commandIndex = command.equals(UAFArray.decode("")) ? 1 : -1;
                    break;
                default:
                    commandIndex = -1;
                    break;
            }

            switch (commandIndex) {
                case 0:
                    try {
                        OnePassLogger.i("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode("") + OPBase64URLHelper.encodeIdsRecursive(data));
                        // DATA must be a JSON object holding resultCode. A missing key or
                        // malformed JSON raises JSONException, which the catch below turns into
                        // finish(206020) with the parser's message.
                        JSONObject jsonRet = new JSONObject(data);

                        String resultCode = jsonRet.getString("resultCode");
                        String resultMessage;
                        // A missing message key leaves a default message instead of failing the
                        // whole parse.
                        if (jsonRet.has(StringDecoder.decode(""))) {
                            resultMessage = jsonRet.getString(UAFArray.decode(""));
                        } else {
                            resultMessage = StringDecoder.decode("");
                        }

                        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + resultCode);
                        // 성공시
                        if("".equals(resultCode)){
                            // On the success code the full response is parsed into owner.result.
                            // getJSONObject throws JSONException when the nested object is absent,
                            // and that also ends in 206020. serviceId is updated only if the
                            // nested object has its key.
                            owner.result =  ResponseParser.parseResponse(data, owner.context);
                            JSONObject extra = jsonRet.getJSONObject(UAFArray.decode(""));
                            if(extra != null) {
                                if (extra.has(StringDecoder.decode(""))) {
                                    owner.serviceId = extra.getString(UAFArray.decode(""));
                                }
                            }
                            //로그 전달 출력
                            if(!OPEnv.getLogCollectBlock() && OPLoggerManager.getIsCollectLog()){
                                // With log collection enabled and requested by the controller, the
                                // run ends with 209003 before the authorization check. The return
                                // also skips the closing debug log.
                                if (owner.shouldCollectLog()){
                                    owner.finish(209003, StringDecoder.decode(""), null);
                                    return;
                                }
                            }
                            // If isAuthorized() is true, nothing is finished here. Otherwise the
                            // run ends with 101200 and no extras.
                            if (!owner.isAuthorized()) {
                                owner.finishWithCode(101200, null);
                            }
                            // 실패시
                        } else if (jsonRet.has(UAFArray.decode(""))) {
                            String data2 = jsonRet.getString(StringDecoder.decode(""));
                            // The failure resultCode becomes the finish code through
                            // Integer.valueOf, so it is expected to be numeric. When the response
                            // carries the extra data field, owner.buildExtras turns that string
                            // into the extras bundle.
                            owner.finish(Integer.valueOf(resultCode), resultMessage, owner.buildExtras(data2));
                        } else {
                            owner.finish(Integer.valueOf(resultCode), resultMessage, null);
                        }

                    } catch (OPException opnc) {
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + opnc.getMessage());
                        // An OPException from ResponseParser keeps its own code and message as the
                        // finish values.
                        owner.finish(opnc.getCode(), opnc.getMessage(), null);
                    } catch (JSONException e) {
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + e.getMessage());
                        owner.finish(206020, e.getMessage(), null);
                    }

                    break;
                case 1:
                case 2:
                    try {
                        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + data);
                        // Both commands parse the response into owner.result in the same way and
                        // differ only in the step that follows.
                        owner.result =  ResponseParser.parseResponse(data, owner.context);

                        //로그 전달 출력
                        if(!OPEnv.getLogCollectBlock() && OPLoggerManager.getIsCollectLog()){
                            try {
                                OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + OPBase64URLHelper.encodeIdsRecursive(data));
                            } catch (JSONException e) {
                                // A JSON error while masking ids for the log is rethrown
                                // unchecked. It is not an OPException, so it leaves this handler
                                // instead of finishing the run.
                                throw new RuntimeException(e);
                            }
                            if (owner.shouldCollectLog()) {
                                owner.finish(209003, UAFArray.decode(""), null);
                                return;
                            }
                        }
                        // The case-insensitive match picks startAuth for one of the two commands;
                        // the other command retries through retryAuth.
                        if (StringDecoder.decode("").equalsIgnoreCase(command)) {
                            owner.startAuth();
                        } else {
                            owner.retryAuth();
                        }

                    } catch (OPException e) {
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + e.getMessage());
                        owner.finish(e.getCode(), e.getMessage(), null);
                    }
                    break;
                case 3:
                    try {

                        ResultSimpleAuth authResult = ResponseParser.parseSimpleAuth(data);
                        // A null parse result and any result code other than the success value
                        // both end with -1, so only a confirmed local result finishes with 101200.
                        if( authResult !=null && "".equals(authResult.getResultCode())){
                            //단말인증을 성공하면...
                            owner.finishWithCode(101200, null);
                        }else {
                            owner.finishWithCode(-1, null);
                        }

                    } catch (OPException e) {
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + e.getMessage());
                        owner.finish(e.getCode(), e.getMessage(), null);
                    }

                    break;
                case 4:
                case 5:
                case 6:
                    if (isSuccess) {
                        // The three service commands hand the raw DATA string to
                        // owner.handleAuthResult, and that method decides how the run continues.
                        owner.handleAuthResult(data);
                    } else {
                        int errorCode = msg.getData().getInt("ERRORCODE");
                        String errorMsg = msg.getData().getString("ERRORMSG");
                        owner.finish(errorCode, errorMsg, null);
                    }
                    break;
                case 7: {
                    OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode(""));
                    // The finish code and message come from owner.authResult, not from DATA; DATA
                    // only supplies optional extras. Any exception, a null authResult included,
                    // yields 206020 with the exception message. In that case bundle still holds
                    // any extras built before the failure, or stays empty.
                    String msgReportLocal = "";
                    int errcodeReportLocal = 0;
                    Bundle bundle = new Bundle();
                    try {
                        JSONObject jsonReportLocal = new JSONObject(data);
                        if (jsonReportLocal.has(UAFArray.decode(""))) {
                            String data2 = jsonReportLocal.getString(StringDecoder.decode(""));
                            bundle = owner.buildExtras(data2);
                        }
                        errcodeReportLocal = owner.authResult.getResultCode();
                        msgReportLocal = owner.authResult.getResultMsg();
                    } catch (Exception e) {
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + e.getMessage());
                        errcodeReportLocal = 206020;
                        msgReportLocal = e.getMessage();
                    }
                    owner.finish(errcodeReportLocal, msgReportLocal, bundle);
                } break;

                case 8:
                case 9:
                    OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode(""));
                    try {
                        owner.result =  ResponseParser.parseResponse(data, owner.context);
                        // The device id from the response is stored through DeviceInfo.setDeviceId
                        // before the log-collection check, so it is kept even when the run then
                        // ends with 209003.
                        DeviceInfo.setDeviceId(owner.result.getDeviceId());

                        if(!OPEnv.getLogCollectBlock() && OPLoggerManager.getIsCollectLog()){
                            try {
                                OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + OPBase64URLHelper.encodeIdsRecursive(data));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            if (owner.shouldCollectLog()) {
                                owner.finish(209003, UAFArray.decode(""), null);
                                return;
                            }
                        }

                        // Both token commands end with 101200 and no extras once parsing and the
                        // optional log step pass.
                        owner.finishWithCode(101200, null);

                    } catch (OPException e) {
                        OnePassLogger.e("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode("") + e.getMessage());
                        owner.finish(e.getCode(), e.getMessage(), null);
                    }

                    break;

                case 10:
                    OnePassLogger.i("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode(""));
                    // errResult starts at 206039 and keeps that value when DATA or its nested
                    // object fails to parse, because the catch is empty. Otherwise it becomes
                    // 206041 for the success code and 206042 for any other code. No message is
                    // passed to finish.
                    int errResult = 206039;
                    try {
                        JSONObject jsonRes = new JSONObject(data);
                        JSONObject jsonData = jsonRes.getJSONObject(StringDecoder.decode(""));
                        String resultCode = jsonData.getString(UAFArray.decode(""));
                        OnePassLogger.i("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode("") + resultCode);
                        if ("".equals(resultCode)) {
                            errResult = 206041;
                        } else {
                            errResult = 206042;
                        }
                    } catch (Exception e) { }
                    owner.finish(errResult, null, null);

                    break;

                case 11:
                    OnePassLogger.i("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode(""));
                    try {
                        // Status and message are only logged. A parse failure is logged as well,
                        // and the run ends with 101200 in both cases.
                        JSONObject response = (new JSONObject(data));
                        String status = response.getString("resultCode");
                        String statusMsg = response.getString(StringDecoder.decode(""));

                        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + status);
                        OnePassLogger.i("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + statusMsg);
                    } catch (Exception e){
                        OnePassLogger.e("OPMainProcessor", UAFArray.decode(""), StringDecoder.decode("") + e.getMessage());
                    }

                    owner.finish(101200, UAFArray.decode(""), null);
                    break;

                case 12:
                    OnePassLogger.i("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode(""));
                    String resMsg;
                    int resCode;
                    try{
                        JSONObject resObj = new JSONObject(data);
                        // Only a present resultCode equal to the success value gives 101200. A
                        // missing or different code gives 206064. Unparsable DATA gives 206039
                        // with the exception message.
                        if( resObj.has("resultCode") && "".equals(resObj.getString("resultCode")) ){
                            resMsg = null;
                            resCode = 101200;
                        } else {
                            resCode = 206064;
                            resMsg = null;
                        }
                    }catch (Exception e) {
                        OnePassLogger.e("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode("") + e.getMessage());
                        resMsg = e.getMessage();
                        resCode = 206039;
                    }
                    owner.finish(resCode, resMsg, null);

                    break;

                default:

            }

        } else {
            // A failed step passes its own code and message straight to finish. getInt yields 0
            // when ERRORCODE is absent.
            int errorCode = msg.getData().getInt("ERRORCODE");
            String errorMsg = msg.getData().getString("ERRORMSG");
            owner.finish(errorCode, errorMsg, null);
        }

        // This is reached after every branch except the early log-collection returns and the
        // unchecked rethrows.
        OnePassLogger.d("OPMainProcessor", StringDecoder.decode(""), UAFArray.decode(""));
    }

}
