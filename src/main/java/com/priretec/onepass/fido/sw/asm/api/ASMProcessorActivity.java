package com.priretec.onepass.fido.sw.asm.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.priretec.onepass.AuthController;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.oms.asm.ASMConst;
import com.priretec.onepass.oms.asm.api.proc_tz.ASMRegProcTZ;
import com.priretec.onepass.oms.asm.command.ASMRequest;
import com.priretec.onepass.oms.asm.command.ASMResponse;
import com.priretec.onepass.oms.asm.command.AuthenticatorInfo;
import com.priretec.onepass.oms.asm.command.GetInfoOut;
import com.priretec.onepass.oms.asm.command.GetInfoResponse;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.asm.metadata.AuthenticatorMetadata;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.gson.GsonBuilder;

import java.util.List;

/**
 * The ASM: takes one ASM request (Intent extra {@code message}, JSON) from the FIDO client, runs it against
 * the authenticators installed in the ASM store and answers through the Intent's ResultReceiver with the
 * ASM response JSON. Registration goes through {@link ASMRegProcTZ}.
 */
public class ASMProcessorActivity extends Activity {
    private static final String TAG = "ASMProcessorActivity";
    private ResultReceiver receiver;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra(AuthController.ASM_RECEIVER);
        String message = getIntent().getStringExtra(ASMConst.Intent_Message_Name);
        ASMRequest request = new GsonBuilder().create().fromJson(message, ASMRequest.class);
        AsmDbHelper asmDb = AsmDbHelper.getInstance(this);
        String type = request.getCommand();
        OnePassLogger.i(TAG, "onCreate", type);
        if ("GetInfo".equals(type)) {
            List<AuthenticatorMetadata> installed = asmDb.getAuthenticators();
            AuthenticatorInfo[] infos = new AuthenticatorInfo[installed.size()];
            for (int i = 0; i < infos.length; i++) {
                AuthenticatorMetadata m = installed.get(i);
                infos[i] = new AuthenticatorInfo();
                infos[i].setAuthenticatorIndex(m.getAuthenticatorIndex());
                infos[i].setAaid(m.getAaid());
                infos[i].setTitle(m.getTitle());
                infos[i].setDescription(m.getDescription());
                infos[i].setUserVerification(m.getUserVerification());
            }
            GetInfoOut out = new GetInfoOut();
            out.setAuthenticators(infos);
            GetInfoResponse response = new GetInfoResponse();
            response.setResponseData(out);
            answer(response);
        } else if ("Register".equals(type)) {
            new ASMRegProcTZ(this, message, asmDb, AuthDbHelper.getInstance(this)).sendEmptyMessage(1);
        } else {
            // authenticate, deregister: the authenticator the request names must be installed
            if (asmDb.getAuthenticator(request.getAuthIndex()) == null) {
                OnePassLogger.w(TAG, type, "no authenticator " + request.getAuthIndex());
            }
            returnErrorResponseFromHelper();
        }
    }

    private void answer(ASMResponse response) {
        if (answered) {
            return;
        }
        answered = true;
        Bundle data = new Bundle();
        data.putString(ASMConst.Intent_Message_Name, response.toJson());
        if (receiver != null) {
            receiver.send(response.getStatusCode(), data);
        }
        finish();
    }

    /** 요청을 처리할 수 없다는 응답 (UAF_STATUS_ERROR) */
    public void returnErrorResponseFromHelper() {
        ASMResponse response = new ASMResponse();
        response.setStatusCode(1);
        answer(response);
    }
}
