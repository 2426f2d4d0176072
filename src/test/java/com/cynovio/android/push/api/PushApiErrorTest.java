package com.cynovio.android.push.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.TokenInfo;
import com.cynovio.stub.CynoVioServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PushApiErrorTest {
    private static PushResponse response(int code, String body) {
        HttpResponse response = new HttpResponse();
        response.setCode(code);
        response.setMessage("status");
        response.setBody(body);
        return new PushResponse(response);
    }

    @Test
    public void responsesFailOnHttpStatusMissingHeaderOrServerCode() {
        assertEquals(-4, response(500, null).getResultCode());
        assertEquals(-3, response(200, "{\"token\":{}}").getResultCode());
        PushResponse refused = response(200,
                "{\"header\":{\"isSuccessful\":false,\"resultCode\":40402,\"resultMessage\":\"Token not found.\"}}");
        assertTrue(refused.isFailure());
        assertEquals(40402, refused.getResultCode());
        assertFalse(response(200, "{\"header\":{\"isSuccessful\":true,\"resultCode\":0,\"resultMessage\":\"\"}}").isFailure());
    }

    @Test
    public void serverErrorsReachTheListener() throws Exception {
        CynoVioServer.start();
        CompletableFuture<CynoVioPushException> failure = new CompletableFuture<>();
        new PushApiClient(ApplicationProvider.getApplicationContext()).queryToken("error-app",
                new QueryTokenRequest("unknown-token", "FCM"), new OnResultListener<TokenInfo>() {
                    @Override
                    public void onResult(TokenInfo result) {
                        failure.completeExceptionally(new AssertionError("found"));
                    }

                    @Override
                    public void onResult(CynoVioPushException exception) {
                        failure.complete(exception);
                    }
                });
        CynoVioPushException exception = failure.get(10, TimeUnit.SECONDS);
        assertEquals(40402, exception.getCode());
        assertEquals("Token not found.", exception.getMessage());
    }
}
