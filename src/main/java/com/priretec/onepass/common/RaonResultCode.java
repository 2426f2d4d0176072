package com.priretec.onepass.common;

import android.content.Context;

import com.priretec.onepass.sdk.R;

/** 결과 코드를 앱에 넘길 코드와 문구로 바꾼다. */
public class RaonResultCode {

    /** UAF 상태 코드의 갈래 표시(2..9 십만 자리)를 떼어 서버 기준 코드(10xxxx)로 */
    public static int getFormattedCode(int code) {
        int uaf = code % 100000;
        if (code >= 200000 && code < 1000000 && uaf >= 1400 && uaf < 1500) {
            return 100000 + uaf;
        }
        return code;
    }

    /** 받은 문구가 있으면 그대로, 없으면 코드에 맞는 SDK 문구 */
    public static String getFormatedMessage(int code, String message, Context context) {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return context.getString(messageId(getFormattedCode(code)));
    }

    static int messageId(int code) {
        switch (code) {
            case 101200: return R.string.op_msg_ok;
            case 101400: return R.string.op_msg_bad_request;
            case 101401: return R.string.op_msg_unauthorized;
            case 101403: return R.string.op_msg_forbidden;
            case 101404: return R.string.op_msg_not_found;
            case 101408: return R.string.op_msg_timeout;
            case 101480: return R.string.op_msg_unknown_aaid;
            case 101481: return R.string.op_msg_unknown_keyid;
            case 101490: return R.string.op_msg_channelbinding_refused;
            case 101491: return R.string.op_msg_request_invalid;
            case 101492: return R.string.op_msg_unacceptable_authenticator;
            case 101493: return R.string.op_msg_revoked_authenticator;
            case 101494: return R.string.op_msg_unacceptable_key;
            case 101495: return R.string.op_msg_unacceptable_algorithm;
            case 101496: return R.string.op_msg_unacceptable_attestation;
            case 101497: return R.string.op_msg_unacceptable_client_capabilites;
            case 101498: return R.string.op_msg_unacceptable_content;
            case 101500: return R.string.op_msg_internal_server_error;
            case 208014: return R.string.op_msg_untrusted_facet_id;
            default: return R.string.op_msg_unknown;
        }
    }
}
