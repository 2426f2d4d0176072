package com.priretec.onepass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.priretec.onepass.common.RaonResultCode;
import com.priretec.onepass.common.ResponseParser;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.context.CustomChallengeContext;
import com.priretec.onepass.fido.client.asm.process.ASM;
import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.fido.uaf.application.ReturnUAFRequest;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.processor.RegReq;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.runtime.AppState;
import com.priretec.onepass.runtime.JobListManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The rules the OnePass client's jobs rest on: TLV codec, UAF request checks, custom challenge, result codes. */
@RunWith(RobolectricTestRunner.class)
public class OnePassCodecTest {

    private static TlvMessage message(byte type, byte[] challenge) {
        TlvMessage m = new TlvMessage();
        m.setHandle("0012#0001".getBytes(StandardCharsets.US_ASCII));
        m.setCode((short) 1);
        m.setType(type);
        m.setFlags((short) 0);
        m.setPublicKey(new byte[]{1, 2, 3});
        m.setAppId("app".getBytes(StandardCharsets.US_ASCII));
        m.setChallenge(challenge);
        m.setAuthData(new byte[]{9, 8});
        m.setTimestamp(77);
        m.setSignature(new byte[]{5, 5, 5});
        return m;
    }

    @Test
    public void authAssertionTlvRoundTripsAndTypeMustMatchTheChallenge() throws Exception {
        TlvMessage signed = message((byte) 2, new byte[]{4, 4});
        TlvMessage parsed = new TlvParser().parse(signed.encodeFull());
        assertArrayEquals(signed.getHandle(), parsed.getHandle());
        assertArrayEquals(signed.getChallenge(), parsed.getChallenge());
        assertArrayEquals(signed.getAuthData(), parsed.getAuthData());
        assertArrayEquals(signed.getSignature(), parsed.getSignature());
        assertNull(new TlvParser().parse(message((byte) 1, null).encodeFull()).getChallenge());
        try {
            new TlvParser().parse(message((byte) 2, null).encodeFull());
            fail("a transaction assertion without its hash");
        } catch (FidoException expected) {
        }
        byte[] truncated = java.util.Arrays.copyOf(signed.encodeFull(), 20);
        try {
            new TlvParser().parse(truncated);
            fail("truncated");
        } catch (FidoException expected) {
        }
    }

    private static final String REG = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\"},"
            + "\"challenge\":\"%s\",\"username\":\"u\",\"policy\":{\"accepted\":[[{\"aaid\":[\"0012#0001\"]}]],"
            + "\"disallowed\":[{\"aaid\":[\"0012#0002\"]}]}}]";

    @Test
    public void registrationRequestIsValidatedAndMatchedAgainstThePolicy() throws Exception {
        AuthenticatorInfo[] local = com.priretec.onepass.fido.uaf.util.Util.gson.fromJson("[{\"aaid\":\"0012#0001\",\"authenticatorIndex\":1},"
                + "{\"aaid\":\"0012#0002\",\"authenticatorIndex\":2},{\"aaid\":\"0013#0001\",\"authenticatorIndex\":3}]",
                AuthenticatorInfo[].class);
        RegReq req = new RegReq();
        req.fromJSON(String.format(REG, "abcdefghijklmnop"));
        req.setAuthInfos(local);
        AuthenticatorInfo[][] matches = req.matchAuthenticators("com.taltelin.kpay", null);
        assertEquals(1, matches[0].length);
        assertEquals("0012#0001", matches[0][0].getAAID());
        assertTrue(req.getFcp().length() > 0);
        ASM asm = new ASM();
        asm.addAuthInfos(local);
        asm.resizeRegInfo();
        assertFalse(asm.hasRegistration("0012#0001"));

        RegReq shortChallenge = new RegReq();
        shortChallenge.fromJSON(String.format(REG, "abc"));
        shortChallenge.setAuthInfos(local);
        try {
            shortChallenge.matchAuthenticators("com.taltelin.kpay", null);
            fail("a challenge shorter than 8");
        } catch (Exception expected) {
        }

        RegReq untrusted = new RegReq();
        untrusted.fromJSON(String.format(REG, "abcdefghijklmnop"));
        untrusted.setAuthInfos(local);
        untrusted.setTrustedFacets("{\"trustedFacets\":[{\"ids\":[\"other.app\"]}]}");
        try {
            untrusted.matchAuthenticators("com.taltelin.kpay", null);
            fail("untrusted facet");
        } catch (UAFException e) {
            assertEquals(208014, e.getCode());
        }
    }

    @Test
    public void valuesLeftOutReadAsZeroOrNull() throws Exception {
        Measurement m = Measurement.parse("{\"ratio\":0.5}");
        assertEquals(0.5, m.getRatio(), 0);
        assertEquals(0, m.getScore(), 0);
        assertEquals(0, m.getMode());
        assertEquals(0, ReturnUAFRequest.parse("{\"statusCode\":1200}").getLifetimeMillis());
        JobListManager jobs = new JobListManager();
        assertNull(jobs.getCurrentJob());
        jobs.parseJobs(new JSONArray());
        assertNull(jobs.getCurrentJob());
        assertNull(AppState.getPayload());
    }

    @Test
    public void customChallengeIsTheHmacOfDataAndExtensionKeyedByTheServerChallenge() throws Exception {
        CustomChallengeContext ctx = CustomChallengeContext.fromJSON(
                "{\"serverChallenge\":\"srv\",\"customData\":\"data\",\"extension\":\"ext\"}");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("srv".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64URLHelper.toBase64Url(mac.doFinal("dataext".getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, ctx.getCustomChallenge());
        ctx.setCustomData("other");
        assertNotEquals(expected, ctx.getCustomChallenge());
    }

    @Test
    public void resultCodesAndServerRepliesAreMapped() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(101492, RaonResultCode.getFormattedCode(301492));
        assertEquals(206020, RaonResultCode.getFormattedCode(206020));
        assertEquals("The authenticator is not acceptable.", RaonResultCode.getFormatedMessage(301492, null, context));
        assertEquals("from server", RaonResultCode.getFormatedMessage(301492, "from server", context));
        try {
            ResponseParser.parseResponse("{\"resultCode\":\"101403\",\"resultMsg\":\"no\"}", context);
            fail("not OK");
        } catch (OPException e) {
            assertEquals(101403, e.getCode());
            assertEquals("no", e.getMessage());
        }
        try {
            ResponseParser.parseResponse("not json", context);
            fail("not JSON");
        } catch (OPException e) {
            assertEquals(206020, e.getCode());
        }
    }
}
