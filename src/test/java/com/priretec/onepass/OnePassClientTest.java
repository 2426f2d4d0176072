package com.priretec.onepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Looper;
import android.os.ResultReceiver;

import com.priretec.onepass.api.OPEnv;
import com.priretec.onepass.api.OnePassManager;
import com.priretec.onepass.device.DeviceInfo;
import com.priretec.onepass.fido.uaf.application.UAFDefine;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.param.OPRequestBaseParams;
import com.priretec.onepass.server.OnePassServer;
import com.priretec.onepass.struct.InfoJob;
import com.priretec.onepass.token.biotoken.OPBioAuthKeyManager;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.taltelin.kpay.onepass.setting.Config;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/** The OnePass client's jobs through its API, as the app calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnePassClientTest {
    private Application app;
    private OnePassServer server;

    /** What the API handed back. */
    static class Result implements OnePassManager.ResponseCallback {
        boolean done;
        int code;
        String msg;
        Bundle extras;

        public void onSuccess(Bundle extras) {
            done = true;
            code = 101200;
            this.extras = extras;
        }

        public void onFailure(int code, String msg, Bundle extras) {
            done = true;
            this.code = code;
            this.msg = msg;
            this.extras = extras;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String url = Config.getServerUrl(app);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = url.replaceFirst(":\\d+$", ":" + port);
        server = new OnePassServer(url);
        OPEnv.init(app, url);
    }

    @After
    public void tearDown() {
        server.stop();
        AuthController.setProcessing(false);
    }

    private Result request(int type, String user) {
        Result result = new Result();
        OnePassManager.getInstance(app).request(new OPRequestBaseParams() {{
            this.what = type;
            this.userId = user;
            this.tokenKey = "token-1";
            this.responseCallback = result;
        }});
        return waitFor(result);
    }

    private static Result waitFor(Result result) {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no result", result.done);
        return result;
    }

    @Test
    public void tokenJobsSucceedAndTakeTheServersDeviceId() {
        assertEquals(101200, request(OnePassManager.REQUEST_TOKEN_SELECT, "kim").code);
        assertNotNull(DeviceInfo.getDeviceId());
        assertEquals(101200, request(OnePassManager.REQUEST_TOKEN_UPDATE, "kim").code);
        assertEquals(101200, request(OnePassManager.REQUEST_DELETE_TOKENS, "kim").code);
        assertEquals(101200, request(OnePassManager.REQUEST_DEVICE_INFO, "kim").code);
    }

    @Test
    public void jobsReadingBlankedKeysStopThere() {
        // checkTokenStatus reads its status under a hidden key, bizReqCheck its extra data under one
        assertEquals(206039, request(OnePassManager.REQUEST_CHECK_TOKEN_STATUS, "kim").code);
        assertEquals(206020, request(OnePassManager.REQUEST_BIZ_CHECK, "kim").code);
    }

    @Test
    public void releaseWithoutRegistrationsReportsTheDeregistration() {
        assertEquals(101200, request(OnePassManager.REQUEST_RELEASE, "lee").code);
    }

    /** Answers the ASM request that the client started, as the ASM would. */
    private JSONObject answerAsm(String responseJson) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthController.ASM_ACTIVITY, intent.getComponent().getClassName());
        JSONObject request = new JSONObject(intent.getStringExtra(UAFDefine.ASMMessage));
        Bundle reply = new Bundle();
        reply.putString(UAFDefine.ASMMessage, responseJson);
        ((ResultReceiver) intent.getParcelableExtra(AuthController.ASM_RECEIVER)).send(0, reply);
        return request;
    }

    @Test
    public void registrationMatchesThePolicyAndAsksTheAsmWithTheServersChallenge() throws Exception {
        Result result = new Result();
        OnePassManager.getInstance(app).request(new OPRequestBaseParams() {{
            this.what = OnePassManager.REQUEST_REGIST;
            this.userId = "park";
            this.responseCallback = result;
        }});
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject getInfo = answerAsm("{\"statusCode\":0,\"responseData\":{\"Authenticators\":"
                + "[{\"aaid\":\"0012#0001\",\"authenticatorIndex\":3}]}}");
        assertEquals("GetInfo", getInfo.getString("requestType"));

        JSONObject register = answerAsm("{\"statusCode\":3}");
        assertEquals("Register", register.getString("requestType"));
        assertEquals(3, register.getInt("authenticatorIndex"));
        JSONObject args = register.getJSONObject("args");
        assertEquals("park", args.getString("username"));
        FinalChallengeParams fcp = new FinalChallengeParams();
        fcp.fromJSON(args.getString("finalChallenge"));
        assertEquals(app.getPackageName(), fcp.getFacetID());
        assertEquals(43, fcp.getChallenge().length());

        // the ASM answered "user cancelled": the registration ends failed
        assertEquals(206039, waitFor(result).code);
    }

    @Test
    public void signingJobSignsTheTransactionWithTheBioKeyAndReportsIt() throws Exception {
        InfoJob job = new InfoJob();
        job.setMainJob("p7Sign");
        job.setTransType("p7");
        job.setTransaction(Base64URLHelper.toBase64Url("pay 1000".getBytes()));
        Bundle[] out = new Bundle[1];
        new SignProcessor(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                out[0] = msg.getData();
            }
        }).processRequest(job);
        long end = System.currentTimeMillis() + 10000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(101200, out[0].getInt("resultCode"));
        assertNotNull(out[0].getString("sessionKey"));
        CMSSignedData signed = new CMSSignedData(out[0].getByteArray("p7SignedData"));
        assertEquals("pay 1000", new String((byte[]) signed.getSignedContent().getContent()));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(OPBioAuthKeyManager.getInstance(app).getBioPublicKey()));
        assertTrue(signed.getSignerInfos().iterator().next().verify(new JcaSimpleSignerInfoVerifierBuilder().build(key)));
    }
}
