package com.dalvebex.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import com.dalvebex.idcr.types.CardType;
import com.dalvebex.reader.callback.DataUploadCallback;
import com.dalvebex.reader.callback.SendRequestCallback;
import com.dalvebex.reader.model.UploadParam;
import com.dalvebex.server.OcrUploadServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The upload protocol end to end, against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProcessorTest {
    private OcrUploadServer server;
    private final Bitmap crop = bitmap(Color.RED);
    private final Bitmap masked = bitmap(Color.BLACK);
    private final Bitmap frame = bitmap(Color.BLUE);
    private final Bitmap photo = bitmap(Color.GREEN);
    private final byte[] info = "{\"name\":\"HONG GILDONG\"}".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        server = new OcrUploadServer(0);
        DataManager.put(DataManager.APP_ID, "kpay");
        DataManager.put(DataManager.USER_ID, "user-1");
        DataManager.put(DataManager.DEVICE_ID, "device-1");
        DataManager.put(DataManager.ID_TYPE, "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chainedUploadSendsEveryPartEncryptedToTheServer() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        Outcome outcome = new Outcome(processor);

        assertEquals(0, processor.startProcess(server.getBaseUrl(), crop, masked, frame, photo, info.clone(), 2));
        outcome.await();

        assertEquals(Integer.valueOf(0), outcome.code);
        assertEquals("user-1", ((JSONObject) outcome.data).getString("userId"));
        OcrUploadServer.Upload upload = server.getUploads().get(0);
        assertEquals(Arrays.asList("cropIdImage.jpg", "maskedCropIdImage.jpg", "fullFrameIdImage.jpg", "photoIdImage.jpg", "info.json"),
                List.copyOf(upload.parts.keySet()));
        assertArrayEquals(jpeg(crop), upload.parts.get("cropIdImage.jpg"));
        assertArrayEquals(jpeg(photo), upload.parts.get("photoIdImage.jpg"));
        assertArrayEquals(info, upload.parts.get("info.json"));
        assertEquals("device-1", upload.headers.get("deviceId"));
        assertEquals("true", upload.headers.get("fdFlag"));
    }

    @Test
    public void residenceBackUploadsWithoutPhotoAndWithTheLivenessPhoto() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication(), CardType.RESIDENCE_BACK.value());
        Outcome outcome = new Outcome(processor);
        byte[] fasPhoto = jpeg(photo);

        processor.startProcess(server.getBaseUrl(), crop, masked, frame, null, fasPhoto.clone(), info.clone(), 2);
        outcome.await();

        assertEquals(Integer.valueOf(0), outcome.code);
        Map<String, byte[]> parts = server.getUploads().get(0).parts;
        assertEquals(Arrays.asList("cropIdImage.jpg", "maskedCropIdImage.jpg", "fullFrameIdImage.jpg", "fasPhotoImage.jpg", "info.json"),
                List.copyOf(parts.keySet()));
        assertArrayEquals(fasPhoto, parts.get("fasPhotoImage.jpg"));
    }

    @Test
    public void aSecondUploadSendsTheNewImages() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        Outcome first = new Outcome(processor);
        processor.startProcess(server.getBaseUrl(), crop, masked, frame, photo, info.clone(), 2);
        first.await();
        Outcome second = new Outcome(processor);
        processor.startProcess(server.getBaseUrl(), photo, masked, frame, crop, info.clone(), 2);
        second.await();

        assertEquals(Integer.valueOf(0), second.code);
        assertArrayEquals(jpeg(photo), server.getUploads().get(1).parts.get("cropIdImage.jpg"));
    }

    @Test
    public void simpleCertificateFlowUploadsTheLivenessPhoto() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        Outcome outcome = new Outcome(processor);
        byte[] fasPhoto = jpeg(photo);

        processor.startProcessUsingSimpleCert(server.getBaseUrl(), crop, masked, frame, photo, fasPhoto.clone(), info.clone(), 2, new HashMap<>());
        outcome.await(false);

        assertArrayEquals(fasPhoto, server.getUploads().get(0).parts.get("fasPhotoImage.jpg"));
    }

    @Test
    public void offlinePayloadLeavesOutTheLastCallsLivenessPhoto() {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        processor.generateUploadPayloadData(server.publicKey(), crop, masked, frame, photo, jpeg(photo), info.clone(), 0);

        String payload = processor.generateEncryptedData(server.publicKey(), new UploadParam(crop, masked, frame, photo, info.clone(), true, false, false));

        assertFalse(new String(Base64.decode(payload, Base64.NO_WRAP), StandardCharsets.ISO_8859_1).contains("encFasPhotoImage"));
    }

    @Test
    public void missingInputsAreRefusedBeforeAnyRequest() {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());

        assertEquals(-4999, processor.startProcess(null, crop, masked, frame, photo, info, 2));
        assertEquals(-4005, processor.startProcess(server.getBaseUrl(), crop, masked, frame, null, info, 2));
        assertTrue(server.getUploads().isEmpty());
    }

    @Test
    public void serverAndConnectionErrorsReachTheCallback() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        Outcome notFound = new Outcome(processor);
        processor.startProcess(server.getBaseUrl() + "/elsewhere", crop, masked, frame, photo, info.clone(), 2);
        notFound.await();
        assertEquals(Integer.valueOf(-404), notFound.failure);

        String base = server.getBaseUrl();
        server.stop();
        Outcome unreachable = new Outcome(processor);
        processor.startProcess(base, crop, masked, frame, photo, info.clone(), 2);
        unreachable.await();
        assertTrue(unreachable.failure != null && unreachable.failure < 0);
    }

    @Test
    public void stepByStepRequestsNeedTheTokenBeforeTheCertificate() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        String base = server.getBaseUrl();
        DataManager.setAccessToken("ocr", "");

        Exception refused = step(callback -> processor.sendCertRequest(base, 2, new HashMap<>(), callback)).exception;
        assertTrue(refused.getMessage(), refused.getMessage().contains("401"));

        assertEquals(200, step(callback -> processor.sendAltTokenRequest(base, 2, new HashMap<>(), callback)).code);
        assertEquals(200, step(callback -> processor.sendCertRequest(base, 2, new HashMap<>(), callback)).code);
        processor.configureDataUploadData(crop, masked, frame, photo, info.clone());
        Step upload = step(callback -> processor.sendDataUploadRequest(base, 2, new HashMap<>(), callback));
        assertEquals("user-1", upload.json.getJSONObject("data").getString("userId"));
        assertArrayEquals(info, server.getUploads().get(0).parts.get("info.json"));
    }

    @Test
    public void simpleCertificateFlowUploads() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        Outcome outcome = new Outcome(processor);

        processor.startProcessUsingSimpleCert(server.getBaseUrl(), crop, masked, frame, photo, info.clone(), 2);
        outcome.await(false);

        assertEquals(Integer.valueOf(200), outcome.code);
        assertArrayEquals(jpeg(frame), server.getUploads().get(0).parts.get("fullFrameIdImage.jpg"));
    }

    @Test
    public void offlinePayloadCarriesEachPartEncryptedByName() throws Exception {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        UploadParam param = new UploadParam(crop, masked, frame, null, info.clone(), true, false, false);

        byte[] payload = Base64.decode(processor.generateEncryptedData(server.publicKey(), param), Base64.NO_WRAP);

        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (int at = 0; at < payload.length; ) {
            String head = new String(payload, at, Math.min(64, payload.length - at), StandardCharsets.ISO_8859_1);
            String name = head.substring(0, head.indexOf("::"));
            int length = Integer.parseInt(head.substring(head.indexOf("::") + 2, head.indexOf("##")));
            at += head.indexOf("##") + 2;
            parts.put(name, server.decrypt(Arrays.copyOfRange(payload, at, at + length)));
            at += length;
        }
        assertEquals(Arrays.asList("encCropImage", "encMaskedCropImage", "encFullFrameImage", "encPhotoImage", "encInfoJson"),
                List.copyOf(parts.keySet()));
        assertArrayEquals(jpeg(masked), parts.get("encMaskedCropImage"));
        assertArrayEquals(info, parts.get("encInfoJson"));
    }

    @Test
    public void payloadThatCannotBeEncryptedIsNull() {
        DataProcessor processor = new DataProcessor(RuntimeEnvironment.getApplication());
        UploadParam param = new UploadParam(crop, masked, frame, photo, null, true, false, false);

        assertNull(processor.generateUploadData("token", server.publicKey(), param));
    }

    @Test
    public void cookieJarKeepsEarlierCookiesPerHostAndReplacesOnlyTheSameName() {
        CommProcessorCookieJar jar = new CommProcessorCookieJar();
        HttpUrl ocr = HttpUrl.get("http://ocr.test/"), other = HttpUrl.get("http://other.test/");
        jar.saveFromResponse(ocr, Arrays.asList(Cookie.parse(ocr, "session=1"), Cookie.parse(ocr, "step=1")));
        jar.saveFromResponse(ocr, Arrays.asList(Cookie.parse(ocr, "step=2")));
        jar.saveFromResponse(other, Arrays.asList(Cookie.parse(other, "lang=ko")));

        assertEquals("[session=1; path=/, step=2; path=/]", jar.loadForRequest(ocr).toString());
        assertEquals("[lang=ko; path=/]", jar.loadForRequest(other).toString());
    }

    @Test
    public void cookieJarSendsNoDeletedCookieAndKeepsCookiesToTheirPath() {
        CommProcessorCookieJar jar = new CommProcessorCookieJar();
        HttpUrl upload = HttpUrl.get("http://ocr.test/ocr/upload"), root = HttpUrl.get("http://ocr.test/");
        jar.saveFromResponse(upload, Arrays.asList(Cookie.parse(upload, "session=1; Path=/"), Cookie.parse(upload, "step=1")));
        jar.saveFromResponse(root, Arrays.asList(Cookie.parse(root, "session=; Max-Age=0")));

        assertEquals("[]", jar.loadForRequest(root).toString());
        assertEquals("[step=1; path=/ocr]", jar.loadForRequest(upload).toString());
        jar.saveFromResponse(root, Arrays.asList(Cookie.parse(root, "step=0")));
        assertEquals("[step=1; path=/ocr, step=0; path=/]", jar.loadForRequest(upload).toString());
    }

    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * What an upload reported to its DataUploadCallback on the main thread.
     */
    private static class Outcome implements DataUploadCallback {
        Integer code;
        Object data;
        Integer failure;

        Outcome(DataProcessor processor) {
            processor.setOnDataUploadCallback(this);
        }

        @Override
        public void onDataUploadComplete(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void onDataUploadFail(int errorCode) {
            failure = errorCode;
        }

        void await() throws InterruptedException {
            await(true);
        }

        /**
         * Waits for the callback, running the main looper where the chained flow posts it.
         */
        void await(boolean onMainThread) throws InterruptedException {
            for (int i = 0; i < 1000 && code == null && failure == null; i++) {
                if (onMainThread) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Thread.sleep(20);
            }
        }
    }

    private static class Step {
        int code;
        JSONObject json;
        Exception exception;
    }

    private interface Request {
        void send(SendRequestCallback callback);
    }

    private static Step step(Request request) throws Exception {
        CompletableFuture<Step> done = new CompletableFuture<>();
        request.send(new SendRequestCallback() {
            @Override
            public void onResponse(int code, JSONObject json) {
                Step step = new Step();
                step.code = code;
                step.json = json;
                done.complete(step);
            }

            @Override
            public void onFailure(Exception e) {
                Step step = new Step();
                step.exception = e;
                done.complete(step);
            }
        });
        return done.get(20, TimeUnit.SECONDS);
    }
}
