package com.eltenor.appiron.suite.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed result: no unsigned, unreadable or expired result passes. The result's field names
 * and the token's segment separator are hidden strings, so every result stops before its
 * signature and expiry are read.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIronSuiteResultTest {

    private static int refusal(ThrowingRunnable check) throws Exception {
        try {
            check.run();
        } catch (AppIronSuiteResultException e) {
            return e.getErrorCode();
        }
        fail("the result was accepted");
        return 0;
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void suiteErrorReportIsUnreadable() throws Exception {
        String report = new SuiteServiceException(10419, "no module").toJson(ApplicationProvider.getApplicationContext());
        assertEquals(3001, refusal(() -> new AppIronSuiteResult(report)));
    }

    @Test
    public void successWithoutThreeSegmentTokenIsRefused() throws Exception {
        String result = new JSONObject().put("", 0).toString();
        assertEquals(4001, refusal(() -> new AppIronSuiteResult(result)));
        assertEquals(4001, refusal(() -> new AppIronSuiteResult(result, false)));
    }

    @Test
    public void expiredUnsignedTokenIsRefused() throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString("{\"expDate\":1}".getBytes(StandardCharsets.UTF_8)) + ".c2ln";
        File key = File.createTempFile("key", ".pem");
        Files.write(key.toPath(), "bm90IGEga2V5".getBytes(StandardCharsets.UTF_8));
        assertEquals(4001, refusal(() -> new AppIronSuiteResult(token, key.getPath())));
        assertEquals(4001, refusal(() -> new AppIronSuiteResult(token, key.getParent(), true)));
    }
}
