/*
 * Turns a set of image bitmaps and a JSON info block into encrypted upload data, and drives the
 * server exchange that delivers it. In the flow started by startProcess, an alt-token request goes
 * out first. okCallback answers each reply by sending the cert request and then the upload
 * request, and reports the outcome to a DataUploadCallback on the main looper. The send*Request
 * methods run the same steps one at a time through sendRequest and hand each parsed reply to a
 * caller's SendRequestCallback, while the generate* methods only build Base64 payloads and header
 * bytes for the caller to send. All paths share the instance's image bytes, encrypted parts,
 * errorCode, and the alt-token time and host cert in mReqInfoOcr, so the steps must run in the
 * order alt token, cert, upload.
 */
package com.dalvebex.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.dalvebex.idcr.types.CardType;
import com.dalvebex.reader.callback.DataUploadCallback;
import com.dalvebex.reader.callback.SendRequestCallback;
import com.dalvebex.reader.crypto.CryptoScanData;
import com.dalvebex.reader.model.CommProcessorDto;
import com.dalvebex.reader.model.UploadParam;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-flow state lives in instance fields, so two flows running at once on one instance overwrite
 * each other's images, encrypted parts and errorCode.
 */
public class DataProcessor {

    /**
     * Kinds of server request. makeRequestData builds a body for each, getBodyData maps each to a
     * field map, and the constant is passed to commReq together with the body.
     */
    public enum RequestCmd {
        SIMPLE_CERT,
        ALTTOKEN,
        CERT,
        UPLOAD
    };

    private final String TAG = "DataProcessor";
    /**
     * Multipart boundary shared by the type-1 payload delimiters and the Content-Type header built
     * in generateUploadHeader; both must name the same string for a receiver to split the parts.
     */
    private static final String boundary = "ROBIV-IDRECOGNIZER-V2-BOUNDARY-EOB-EOR-EON";
    /**
     * Opens each part with CRLF, two hyphens, the boundary and CRLF; endMaker closes the body with
     * the boundary followed by two extra hyphens, as multipart framing requires.
     */
    private static final String delimiter = "\r\n--" + boundary + "\r\n";
    private static final String endMaker = "\r\n--" + boundary + "--\r\n";
    private static final String datakey = "data";
    private static final String lineEnd = "\r\n";
    private static final String twoHypens = "--";
    /**
     * Part file names, used as multipart filenames in makeRequestData and
     * generateUploadPayloadDataImpl and as map keys in getUploadBodyData.
     */
    private static final String cropImgName = "cropIdImage.jpg";
    private static final String maskedImgName = "maskedCropIdImage.jpg";
    private static final String fullImgName = "fullFrameIdImage.jpg";
    private static final String photoImgName = "photoIdImage.jpg";
    private static final String fasPhotoImgName = "fasPhotoImage.jpg";
    private static final String infoJsonName = "info.json";

    private static final String startWith = "ROBIV-IDRECOGNIZER-V2-BOUNDARY-EOB-EOR-EON-START";
    private static final String endWith = "ROBIV-IDRECOGNIZER-V2-BOUNDARY-EOB-EOR-EON-END";


    Context mContext;
    /**
     * Last error reported through DataUploadCallback. It is written on the response thread and
     * read later inside runnables posted to the main looper. Values set here: 0 on success, -1001
     * for an alt token outside the 300-second window, -4005 when the upload body cannot be built,
     * -4101 when the alt-token body fails, -4105 for bad reply JSON, and the negated HTTP status.
     */
    private int errorCode = -5000;

    private static CryptoScanData mCryptoScanData;
    private static String mSignData;
    /**
     * Carries the alt-token time, the alt token and the host cert between steps; the host cert
     * stored from a cert reply is the key every upload part is encrypted with.
     */
    private CommProcessorDto mReqInfoOcr;
    private CommProcessor commReq;
    private String mBaseUrl = null;
    /**
     * Overwritten by startProcess and forwarded to every commReq request in the okCallback chain.
     */
    private int mApiVersion = 2;  //default value

    /**
     * Plain JPEG bytes of each image and the info JSON. startProcess, configureDataUploadData or
     * generateUploadPayloadData fill them, and clear() zero-fills them.
     */
    private byte[] mJsonIdData = null;
    private byte[] mCropIdImage = null;
    private byte[] mMaskedCropIdImage = null;
    private byte[] mFullFrameIdImage = null;
    private byte[] mPhotoIdImage = null;
    private byte[] mFasPhotoImage = null;
    private DataUploadCallback mDataUploadCallback = null;

    /**
     * Extra headers added to requests; startProcess replaces this reference with the caller's map
     * rather than copying it.
     */
    private Map<String, String> additionalHeadersFromCustomer = new HashMap<>();

    /**
     * Compared with CardType.RESIDENCE_BACK to decide whether the photo image is required.
     */
    private int mCardType;

    /**
     * Latest encrypted part bytes. Each body or payload build overwrites them, and the upload case
     * in makeRequestData sets them all to null before encrypting again.
     */
    private byte[] encCropImage = null;
    private byte[] encMaskedCropImage = null;
    private byte[] encFullFrameImage = null;
    private byte[] encPhotoImage = null;
    private byte[] encInfoJson = null;
    private byte[] encFasPhotoImage = null;

    /**
     * Writes headers as "key: value" lines, each ending in CRLF, then one more CRLF. For example,
     * a map holding only userId=u1 yields userId: u1 followed by two CRLF pairs. HashMap iteration
     * order is unspecified, so the line order can differ between calls.
     * DataOutputStream.writeBytes keeps only the low eight bits of each char.
     */
    private static byte[] convertHeadersToByteArray(HashMap<String, String> headers) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                String headerString = key + ": " + value;
                dos.writeBytes(headerString + lineEnd);
            }
            // This empty line separates the header block from the body that follows it.
            dos.writeBytes(lineEnd);
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return baos.toByteArray();
    }

    // type 0: length-prefixed payload, type 1: multipart payload; both Base64 encoded
    private String generateUploadPayloadDataImpl(String encKey, byte[] crop, byte[] maskedCrop, byte[] fullframe, byte[] photo, byte[] fasPhotoImage, byte[] infojson, int type) {

        // When encKey equals the one literal checked here, the embedded key string is used
        // instead, with any whitespace removed; every other key goes to the encryptor as given.
        if (encKey.equals("test_encryption_key")) {
            encKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz7JN/KHDAPGmmx+kukz3zWmsbATcPpWrcXG7JdFjI7eYll8eik2dMakPPt+eStajXvGYdaqhwOXI5NL5oehIzurZSnTzCHSQteLkEGhQIF9RYRv2NTySrGT0w8D5Zz4SUyOwQ041qfGK7CLQiUh7KesGc2Jqpz4cHbmJMmM/AJXT0JGN05UWsKF1zeaLD7fGBagpjUBsp8Dmdz/dI8XU4slzyXKLQbH4fhhGoVUzsesxMUBAYabAGecA2JgrEYtgkQIPzlSfrzirGvUU6uh68TWogtX0GcpJudwpB+71dba05DZp+pte3EwDLpIP5M0Zt+/e6cLBAkbO6v1vTcktvwIDAQAB";
            encKey = encKey.replaceAll("\\s+", "");
        }
        // Each part is encrypted separately with encKey through CryptoScanData and then framed
        // according to type. If the singleton is null, the method returns null before anything is
        // encrypted.
        CryptoScanData cryptoScanData = CryptoScanData.getInstance();

        if (cryptoScanData == null)
            return null;

        // Crop, full frame, photo and info JSON are required. Masked crop and FAS photo are
        // encrypted only when they are present.
        encCropImage = cryptoScanData.generateCryptoScanData(crop, encKey);
        if (maskedCrop != null) {
            encMaskedCropImage = cryptoScanData.generateCryptoScanData(maskedCrop, encKey);
        }
        encFullFrameImage = cryptoScanData.generateCryptoScanData(fullframe, encKey);
        encPhotoImage = cryptoScanData.generateCryptoScanData(photo, encKey);
        // The FAS photo field is reset to null when that image is absent, so a part left from an
        // earlier call is not framed into this payload.
        if (fasPhotoImage != null) {
            encFasPhotoImage = cryptoScanData.generateCryptoScanData(fasPhotoImage, encKey);
        } else {
            encFasPhotoImage = null;
        }
        encInfoJson = cryptoScanData.generateCryptoScanData(infojson, encKey);
        // A part that could not be encrypted gives a null result.
        if (encCropImage == null || encFullFrameImage == null || encPhotoImage == null || encInfoJson == null)
            return null;
        // System.gc only asks the runtime to collect; issuing it on a new thread keeps this method
        // from waiting for it.
        new Thread( new Runnable() {
            @Override
            public void run() { System.gc();}
        } ).start();

        // Type 0 framing writes each part as a label, "::", the decimal byte length, "##", then
        // the raw bytes. A 1,024-byte encrypted crop starts the output with encCropImage::1024##
        // followed by those 1,024 bytes. Parts follow in the order crop, masked crop, full frame,
        // photo, FAS photo, info JSON, and an absent optional part leaves no label at all.
        if ( type == 0 )
        {
            String imgPayload;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                outputStream.write(("encCropImage::" + encCropImage.length + "##").getBytes());
                outputStream.write(encCropImage);
                if (encMaskedCropImage != null) {
                    outputStream.write(("encMaskedCropImage::" + encMaskedCropImage.length + "##").getBytes());
                    outputStream.write(encMaskedCropImage);
                }
                outputStream.write(("encFullFrameImage::" + encFullFrameImage.length + "##").getBytes());
                outputStream.write(encFullFrameImage);
                outputStream.write(("encPhotoImage::" + encPhotoImage.length + "##").getBytes());
                outputStream.write(encPhotoImage);
                if (encFasPhotoImage != null) {
                    outputStream.write(("encFasPhotoImage::" + encFasPhotoImage.length + "##").getBytes());
                    outputStream.write(encFasPhotoImage);
                }
                outputStream.write(("encInfoJson::" + encInfoJson.length + "##").getBytes());
                outputStream.write(encInfoJson);

                // ByteArrayOutputStream ignores close and flush, so toByteArray below still sees
                // every byte written.
                outputStream.close();
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // NO_WRAP yields a single Base64 line with no line breaks. Every 3 bytes become 4
            // characters, so a 3,000-byte framed payload becomes 4,000 characters.
            imgPayload = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);

            return imgPayload;
        }
        else if ( type == 1 )
        {
            // Type 1 framing builds a multipart/form-data body in which every part is named data
            // and the parts differ only by filename. Images are marked image/jpeg and the info
            // JSON text/plain. Each part starts with delimiter, and endMaker closes the body.
            String imgPayload;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                //cropIdImage
                outputStream.write(delimiter.getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + cropImgName + "\"" + lineEnd).getBytes());
                outputStream.write(("Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes());
                outputStream.write(encCropImage);
                //maskedCropIdImage
                if (encMaskedCropImage != null) {
                    // An optional part is left out entirely, delimiter and headers included, when
                    // its encrypted bytes are null.
                    outputStream.write(delimiter.getBytes());
                    outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + maskedImgName + "\"" + lineEnd).getBytes());
                    outputStream.write(("Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes());
                    outputStream.write(encMaskedCropImage);
                }
                //fullFrameIdImage
                outputStream.write(delimiter.getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + fullImgName + "\"" + lineEnd).getBytes());
                outputStream.write(("Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes());
                outputStream.write(encFullFrameImage);
                //photoIdImage
                outputStream.write(delimiter.getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + photoImgName + "\"" + lineEnd).getBytes());
                outputStream.write(("Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes());
                outputStream.write(encPhotoImage);
                //fasPhotoImage
                if (encFasPhotoImage != null) {
                    outputStream.write(delimiter.getBytes());
                    outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + fasPhotoImgName + "\"" + lineEnd).getBytes());
                    outputStream.write(("Content-Type: image/jpeg" + lineEnd + lineEnd).getBytes());
                    outputStream.write(encFasPhotoImage);
                }
                //jsonInfo
                outputStream.write(delimiter.getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"data\"; filename=\"" + infoJsonName + "\"" + lineEnd).getBytes());
                outputStream.write(("Content-Type: text/plain" + lineEnd + lineEnd).getBytes());
                outputStream.write(encInfoJson);
                // endMaker must follow the last part, or a multipart parser cannot find where the
                // body ends.
                outputStream.write(endMaker.getBytes());

                outputStream.close();
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imgPayload = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);

            return imgPayload;
        }
        else
        {
            // Any type other than 0 or 1 yields null, even though the parts were already encrypted
            // and stored in the enc* fields.
            return null;
        }
    }

    /**
     * Builds the same seven fields as the ALTTOKEN case of makeRequestData, but as a map for the
     * caller. Each call signs userId and deviceId again and stores the first 20 characters of the
     * signature as the SHA-256 access token. A signature shorter than 20 characters makes
     * substring throw.
     */
    private Map<String, Object> getAltTokenBodyData() {

        Map<String, Object> serviceAltTokenData = new HashMap<>();
        CryptoScanData signData = CryptoScanData.getInstance();
        String mSignData = signData.generateSignData(DataManager.getUserId(), DataManager.getDeviceId());
        DataManager.setSha256AccessToken(mSignData.substring(0, 20));
        serviceAltTokenData.put("appId", DataManager.getAppId());
        serviceAltTokenData.put("userId", DataManager.getUserId());
        serviceAltTokenData.put("deviceId", DataManager.getDeviceId());
        serviceAltTokenData.put("timeStamp", signData.getAltTimeStamp());
        serviceAltTokenData.put("random", DataManager.getRandom());
        serviceAltTokenData.put("content", signData.getDeviceCert());
        serviceAltTokenData.put("signature", mSignData);

        return serviceAltTokenData;
    }

    /**
     * Holds only the three identity fields; the CERT case of makeRequestData sends the same fields
     * as JSON.
     */
    private Map<String, Object> getCertBodyData() {

        Map<String, Object> serviceCertData = new HashMap<>();
        serviceCertData.put("appId", DataManager.getAppId());
        serviceCertData.put("userId", DataManager.getUserId());
        serviceCertData.put("deviceId", DataManager.getDeviceId());

        return serviceCertData;
    }

    /**
     * Returns null unless the required inputs are present: crop, masked crop, full frame and info
     * JSON for RESIDENCE_BACK, and the photo as well for every other card type. Parts are
     * encrypted with the host cert in mReqInfoOcr, so a cert reply must have been stored first.
     * Values are encrypted byte arrays keyed by part file name.
     */
    private Map<String, Object> getUploadBodyData() {

        if (mCardType == CardType.RESIDENCE_BACK.value()) {
            if (mCropIdImage == null || mMaskedCropIdImage == null || mFullFrameIdImage == null || mJsonIdData == null) {
                return null;
            }
        } else {
            if (mCropIdImage == null || mMaskedCropIdImage == null || mFullFrameIdImage == null || mPhotoIdImage == null || mJsonIdData == null) {
                return null;
            }
        }

        CryptoScanData cryptoScanData = CryptoScanData.getInstance();
        Map<String, Object> dataOcr = new HashMap<>();
        encCropImage = cryptoScanData.generateCryptoScanData(mCropIdImage, mReqInfoOcr.getHostCert());
        encMaskedCropImage = cryptoScanData.generateCryptoScanData(mMaskedCropIdImage, mReqInfoOcr.getHostCert());
        encFullFrameImage = cryptoScanData.generateCryptoScanData(mFullFrameIdImage, mReqInfoOcr.getHostCert());
        encInfoJson = cryptoScanData.generateCryptoScanData(mJsonIdData, mReqInfoOcr.getHostCert());
        dataOcr.put(cropImgName, encCropImage);
        dataOcr.put(maskedImgName, encMaskedCropImage);
        dataOcr.put(fullImgName, encFullFrameImage);
        dataOcr.put(infoJsonName, encInfoJson);

        // For RESIDENCE_BACK the photo may be absent; its key is then left out of the map, and the
        // same holds for the FAS photo below.
        if (mPhotoIdImage != null) {
            encPhotoImage = cryptoScanData.generateCryptoScanData(mPhotoIdImage, mReqInfoOcr.getHostCert());
            dataOcr.put(photoImgName, encPhotoImage);
        }

        if (mFasPhotoImage != null) {
            encFasPhotoImage = cryptoScanData.generateCryptoScanData(mFasPhotoImage, mReqInfoOcr.getHostCert());
            dataOcr.put(fasPhotoImgName, encFasPhotoImage);
        }

        return dataOcr;
    }

    /**
     * Compares whole seconds: both times are divided by 1000 first, which truncates. With the
     * token at 10,000,000 ms (10,000 s) and the clock at 10,301 s, 301 elapsed seconds exceed 300,
     * so the token is inactive. A token time ahead of the device clock gives a negative value and
     * is also inactive.
     */
    private boolean isAltTokenActive() {

        long timeStampNow = System.currentTimeMillis() / 1000;
        long timeStampAltToken = mReqInfoOcr.getTsAltToken() / 1000;
        long timeStampElapsed = timeStampNow - timeStampAltToken;

        if (timeStampElapsed > 300 || timeStampElapsed < 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the HTTP body for one command. It returns null when required upload data is missing,
     * when encryption yields null, or when a JSON put throws. ALTTOKEN, CERT and SIMPLE_CERT
     * produce JSON bodies; UPLOAD produces a multipart form.
     */
    private RequestBody makeRequestData(RequestCmd cmd) {

        JSONObject requestData = new JSONObject();
        CryptoScanData cryptoScanData = CryptoScanData.getInstance();
        byte[] jsonBytes;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        try {
            switch (cmd) {
                case ALTTOKEN:
                    // Signing here also sets DataManager's SHA-256 access token to the signature's
                    // first 20 characters, so each ALTTOKEN body replaces the previous token.
                    String mSignData = cryptoScanData.generateSignData(DataManager.getUserId(), DataManager.getDeviceId());
                    DataManager.setSha256AccessToken(mSignData.substring(0, 20));
                    requestData.put("appId", DataManager.getAppId());
                    requestData.put("userId", DataManager.getUserId());
                    requestData.put("deviceId", DataManager.getDeviceId());
                    requestData.put("timeStamp", cryptoScanData.getAltTimeStamp());
                    requestData.put("random", DataManager.getRandom());
                    requestData.put("content", cryptoScanData.getDeviceCert());
                    requestData.put("signature", mSignData);
                    // getBytes() uses the platform default charset, which on Android is UTF-8,
                    // matching the media type declared above.
                    jsonBytes = requestData.toString().getBytes();

                    return RequestBody.create(JSON, jsonBytes);

                case CERT:
                    requestData.put("appId", DataManager.getAppId());
                    requestData.put("userId", DataManager.getUserId());
                    requestData.put("deviceId", DataManager.getDeviceId());
                    jsonBytes = requestData.toString().getBytes();

                    return RequestBody.create(JSON, jsonBytes);

                case UPLOAD:
                    // Same required-part rule as getUploadBodyData: the photo is optional only for
                    // RESIDENCE_BACK.
                    if (mCardType == CardType.RESIDENCE_BACK.value()) {
                        if (mCropIdImage == null || mMaskedCropIdImage == null || mFullFrameIdImage == null || mJsonIdData == null) {
                            return null;
                        }
                    } else {
                        if (mCropIdImage == null || mMaskedCropIdImage == null || mFullFrameIdImage == null || mPhotoIdImage == null || mJsonIdData == null) {
                            return null;
                        }
                    }

                    // Encrypted parts from earlier calls, for example by getUploadBodyData or
                    // generateUploadPayloadDataImpl, are dropped, so every part is encrypted here
                    // with the current host cert.
                    encCropImage = encMaskedCropImage = encFullFrameImage = encPhotoImage = encInfoJson = encFasPhotoImage = null;
                    if (encCropImage == null)
                        encCropImage = cryptoScanData.generateCryptoScanData(mCropIdImage, mReqInfoOcr.getHostCert());
                    if (encMaskedCropImage == null)
                        encMaskedCropImage = cryptoScanData.generateCryptoScanData(mMaskedCropIdImage, mReqInfoOcr.getHostCert());
                    if (encFullFrameImage == null)
                        encFullFrameImage = cryptoScanData.generateCryptoScanData(mFullFrameIdImage, mReqInfoOcr.getHostCert());
                    if (encInfoJson == null)
                        encInfoJson = cryptoScanData.generateCryptoScanData(mJsonIdData, mReqInfoOcr.getHostCert());
                    if (encCropImage == null || encMaskedCropImage == null || encFullFrameImage == null || encInfoJson == null)
                        return null;

                    // All parts share the form name data and differ by filename. They follow in
                    // the order crop, masked crop, full frame, optional photo, optional FAS photo,
                    // then info JSON.
                    MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
                    requestBodyBuilder.setType(MultipartBody.FORM);

                    requestBodyBuilder.addFormDataPart(datakey, cropImgName, RequestBody.create(JSON, encCropImage));
                    requestBodyBuilder.addFormDataPart(datakey, maskedImgName, RequestBody.create(JSON, encMaskedCropImage));
                    requestBodyBuilder.addFormDataPart(datakey, fullImgName, RequestBody.create(JSON, encFullFrameImage));
                    // The photo part is added only when mPhotoIdImage is set, which for
                    // RESIDENCE_BACK may not be the case.
                    if (encPhotoImage == null && mPhotoIdImage != null) {
                        encPhotoImage = cryptoScanData.generateCryptoScanData(mPhotoIdImage, mReqInfoOcr.getHostCert());
                        requestBodyBuilder.addFormDataPart(datakey, photoImgName, RequestBody.create(JSON, encPhotoImage));
                    } else if (encPhotoImage != null) {
                        requestBodyBuilder.addFormDataPart(datakey, photoImgName, RequestBody.create(JSON, encPhotoImage));
                    }
                    // The FAS photo comes from mFasPhotoImage, which startProcess and
                    // startProcessUsingSimpleCert set directly from the caller's array.
                    if (encFasPhotoImage == null && mFasPhotoImage != null) {
                        encFasPhotoImage = cryptoScanData.generateCryptoScanData(mFasPhotoImage, mReqInfoOcr.getHostCert());
                        requestBodyBuilder.addFormDataPart(datakey, fasPhotoImgName, RequestBody.create(JSON, encFasPhotoImage));
                    } else if (encFasPhotoImage != null) {
                        requestBodyBuilder.addFormDataPart(datakey, fasPhotoImgName, RequestBody.create(JSON, encFasPhotoImage));
                    }
                    requestBodyBuilder.addFormDataPart(datakey, infoJsonName, RequestBody.create(JSON, encInfoJson));
                    RequestBody requestBody = requestBodyBuilder.build();

                    return requestBody;

                // The SIMPLE_CERT body is the empty JSON object {}. The signature computed here is
                // stored in the static mSignData field and is not placed in the body.
                case SIMPLE_CERT:
                    mSignData = cryptoScanData.generateSignData(DataManager.getUserId(), DataManager.getDeviceId());
                    jsonBytes = requestData.toString().getBytes();
                    return RequestBody.create(JSON, jsonBytes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a JSONException.
        return null;
    }

    /**
     * Drives the startProcess chain. Each successful reply is routed by the href in its data
     * object to the next step, so this one callback instance serves the alt-token, cert and upload
     * replies in turn. Outcomes reach mDataUploadCallback through the main looper.
     */
    private final Callback okCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            // The failure is posted to the main looper; the code reported is read from commReq
            // rather than derived from the exception.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    errorCode = commReq.getErrorCode();
                    if ( mDataUploadCallback != null )
                        mDataUploadCallback.onDataUploadFail( errorCode );
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            if (response.isSuccessful()) {
                // A successful reply without a body ends here with no callback at all.
                if (response.body() != null) {
                    // The body can be read only once; the same text is what sendError receives on
                    // every failure below.
                    String jsonData = response.body().string();
                    Log.i(TAG, "json result received, length = " + jsonData.length());
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonData);
                        if ( jsonObject.has("data") ) {
                            Object data = (Object) jsonObject.get("data");
                            if ( data.getClass().equals(JSONObject.class)) {
                                JSONObject dataObject = (JSONObject) data;
                                String href;
                                try {
                                    // When the reply has no href, the URL of the request that was
                                    // sent is used instead, so routing follows the path that was
                                    // called.
                                    href = dataObject.getString("href");
                                } catch (JSONException e) {
                                    href = response.request().url().toString();
                                    Log.w(TAG, "href is not present in response, defaulting to: " + href);
                                }
                                // Routing works by substring. An href must contain /ocr/ and then
                                // one of /alttoken, /cert or /data/upload; any other href ends
                                // handling with no callback.
                                if (href.contains( "/ocr/" )) {
                                    if (href.contains("/alttoken")) {
                                        // The alt token is stored under the key ocr before the
                                        // cert request is sent. A missing altToken or timeStamp
                                        // field throws and is reported as -4105.
                                        String altToken = dataObject.getString("altToken");
                                        long timeStamp = dataObject.getLong("timeStamp");
                                        DataManager.setAccessToken("ocr", altToken);
                                        // generateCertCmd has already set errorCode to -1001 when
                                        // it returns nonzero, so sendError reports that value.
                                        if (generateCertCmd( altToken, timeStamp ) != 0) {
                                            sendError(jsonData);
                                        }
                                    } else if (href.contains("/cert")) {
                                        // The host cert stored here is the key makeRequestData
                                        // uses to encrypt every upload part when generateUploadCmd
                                        // runs next.
                                        mReqInfoOcr.setHostCert(dataObject.getString("content"));
                                        long timeStamp = dataObject.getLong("timeStamp");
                                        mReqInfoOcr.setTsCert(timeStamp);
                                        if (generateUploadCmd() != 0) {
                                            sendError(jsonData);
                                        }
                                    } else if ( href.contains("/data/upload") ) {
                                        String userId = dataObject.getString("userId");
                                        // Success requires the userId echoed in the reply to match
                                        // the local one; errorCode 0 and the data object are then
                                        // posted to the main looper.
                                        if (DataManager.getUserId().equals(userId)) {
                                            errorCode = 0;
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if ( mDataUploadCallback != null )
                                                        mDataUploadCallback.onDataUploadComplete(errorCode, data);
                                                }
                                            });

                                        } else {
                                            throw new JSONException("userId is not equal");
                                        }
                                    }
                                }
                            } else {
                                throw new JSONException("Value for Data key is not Json Object");
                            }
                        }
                        else {
                            throw new JSONException("Value for Data key is empty");
                        }
                    } catch (JSONException e) {
                        // -4105 covers a missing or non-object "data", any missing field read
                        // above, and a userId mismatch.
                        errorCode = -4105;
                        Log.e(TAG, "onResponse: ", e);
                        sendError(jsonData);
                    }
                }
            } else {
                // A non-2xx status is reported as its negative, so 404 becomes -404.
                errorCode = response.code() * -1;
                String jsonData = response.body().string();
                sendError(jsonData);
            }
        }
    };

    /**
     * Stores the server's alt-token time, then applies the same 300-second window as
     * isAltTokenActive before sending the CERT request through okCallback. Returns -1 with
     * errorCode -1001 when the window check fails, and 0 once the request has been handed to
     * commReq.
     */
    private int generateCertCmd(String token, long timeStamp) {

        mReqInfoOcr.setTsAltToken(timeStamp);
        long timeStampNow = System.currentTimeMillis() / 1000;
        long timeStampAltToken = mReqInfoOcr.getTsAltToken() / 1000;
        long timeStampElapsed = timeStampNow - timeStampAltToken;

        if (timeStampElapsed > 300 || timeStampElapsed < 0) {
            errorCode = -1001;
            return -1;
        }

        RequestBody mRequestBody = makeRequestData(RequestCmd.CERT);
        commReq.processCommRequest(RequestCmd.CERT, mRequestBody, mApiVersion, additionalHeadersFromCustomer, okCallback);

        return 0;
    }

    /**
     * The window is still measured from the alt-token time, not the cert time, so the upload
     * request must go out within 300 seconds of the token's timestamp.
     */
    private int generateUploadCmd() {

        long timeStampNow = System.currentTimeMillis() / 1000;
        long timeStampAltToken = mReqInfoOcr.getTsAltToken() / 1000;
        long timeStampElapsed = timeStampNow - timeStampAltToken;

        if (timeStampElapsed > 300 || timeStampElapsed < 0) {
            errorCode = -1001;
            return -1;
        }

        // A null body means a required image or the JSON was missing or could not be encrypted;
        // it is reported as -4005.
        RequestBody mRequestBody = makeRequestData(RequestCmd.UPLOAD);
        if (mRequestBody != null) {
            commReq.processCommRequest(RequestCmd.UPLOAD, mRequestBody, mApiVersion, additionalHeadersFromCustomer, okCallback);
            return 0;
        } else {
            errorCode = -4005;
            return -1;
        }
    }

    /**
     * Returns -4101 only when the ALTTOKEN body could not be built; otherwise it returns 0, and
     * the real outcome arrives later through okCallback.
     */
    private int startServiceAltTokenCmd() {

        RequestBody mRequestBody = makeRequestData(RequestCmd.ALTTOKEN);
        if (mRequestBody == null) {
            errorCode = -4101;
            return -4101;
        } else {
            commReq.processCommRequest(RequestCmd.ALTTOKEN, mRequestBody, mApiVersion, additionalHeadersFromCustomer, okCallback);
        }

        return 0;
    }

    /**
     * Compresses the bitmap to JPEG into a stream presized to 3 * 1024 * 1024 = 3,145,728 bytes,
     * so outputs up to that size need no buffer growth. quality follows Bitmap.compress's 0 to 100
     * scale, and every caller here passes 90.
     */
    private byte[] getJpegByteArrayFromBitmap(Bitmap bitmap, int quality) {

        ClearableByteArrayOuputStream outputStream = new ClearableByteArrayOuputStream(3 * 1024 * 1024);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        outputStream.clear();
        outputStream.reset();
        try {
            outputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "getJpegByteArrayFromBitmap: ", e);
        }

        return byteArray;
    }

    /**
     * errorCode is read inside the runnable, so the code reported is whatever the field holds when
     * the main looper runs it, not when sendError was called. The response text passed in does not
     * reach the callback.
     */
    private void sendError( final String jsonData )
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if ( mDataUploadCallback != null )
                    mDataUploadCallback.onDataUploadFail( errorCode );
            }
        });
    }

    /**
     * Defaults the card type to CardType.ID, which requires the photo image. Each instance creates
     * its own CommProcessor and CommProcessorDto.
     */
    public DataProcessor(Context context) {

        mContext = context;
        commReq = new CommProcessor(context);
        mReqInfoOcr = new CommProcessorDto();
        mCardType = CardType.ID.value();
    }

    /**
     * cardType is compared with CardType values, so passing RESIDENCE_BACK's value makes the photo
     * optional.
     */
    public DataProcessor(Context context, int cardType) {

        mContext = context;
        commReq = new CommProcessor(context);
        mReqInfoOcr = new CommProcessorDto();
        mCardType = cardType;
    }

    /**
     * Delegates with no FAS photo; the next overload adds an empty header map.
     */
    public int startProcess(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] infoJson, int apiVersion) {
        return startProcess(baseUrl, crop, maskedCrop, frame, photo, null, infoJson, apiVersion);
    }

    public int startProcess(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] fasPhotoImage, byte[] infoJson, int apiVersion) {
        return this.startProcess(baseUrl, crop, maskedCrop, frame, photo, fasPhotoImage, infoJson, apiVersion, new HashMap<>());
    }

    /**
     * Starts the okCallback chain and returns only the immediate result: -4999 for a null baseUrl,
     * -4005 when a required argument is null, and otherwise the code from startServiceAltTokenCmd.
     * Version, base URL and headers are stored before the null check, and images are encoded
     * before the required-argument check, so a rejected call still replaces data stored earlier.
     */
    public int startProcess(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] fasPhotoImage, byte[] jsonData, int apiVersion, Map<String, String> additionalHeaders) {

        mApiVersion = apiVersion;
        mBaseUrl = baseUrl;
        additionalHeadersFromCustomer = additionalHeaders;

        if ( baseUrl == null ) {
            return -4999;
        }

        if (baseUrl != null) mBaseUrl = baseUrl;
        commReq.setBase(mBaseUrl);
        // Each bitmap is re-encoded as JPEG at quality 90; a null argument keeps whatever bytes
        // were stored before.
        if (crop != null) mCropIdImage = getJpegByteArrayFromBitmap(crop, 90);
        if (maskedCrop != null) mMaskedCropIdImage = getJpegByteArrayFromBitmap(maskedCrop, 90);
        if (frame != null) mFullFrameIdImage = getJpegByteArrayFromBitmap(frame, 90);
        if (photo != null) mPhotoIdImage = getJpegByteArrayFromBitmap(photo, 90);
        // The FAS photo array is stored by reference, so clear() later zero-fills the caller's own
        // array.
        mFasPhotoImage = fasPhotoImage;
        if (jsonData != null) mJsonIdData = jsonData;

        // The check looks at the arguments, not the fields, so a null argument fails even when
        // earlier bytes are stored.
        if (mCardType == CardType.RESIDENCE_BACK.value()) {
            if (crop == null || maskedCrop == null || frame == null || jsonData == null)
                return -4005;
        } else {
            if (crop == null || maskedCrop == null || frame == null || photo == null || jsonData == null)
                return -4005;
        }

        return startServiceAltTokenCmd();
    }

    /**
     * Runs with no FAS photo and an empty header map.
     */
    public void startProcessUsingSimpleCert(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] infoJson, int apiVersion) {
        startProcessUsingSimpleCert(baseUrl, crop, maskedCrop, frame, photo, null, infoJson, apiVersion, new HashMap<String, String>());
    }

    /**
     * Runs with no FAS photo but with the caller's headers.
     */
    public void startProcessUsingSimpleCert(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] infoJson, int apiVersion, Map<String, String> additionalHeaders) {
        startProcessUsingSimpleCert(baseUrl, crop, maskedCrop, frame, photo, null, infoJson, apiVersion, additionalHeaders);
    }

    /**
     * Chains simple cert and then upload through the send*Request methods instead of okCallback.
     * mDataUploadCallback is called without a null check, so setOnDataUploadCallback must come
     * first. A failed cert step or an IOException while configuring data reports -4108, and a
     * failed upload step reports -4103; none of these calls is posted to the main looper here. The
     * simple-cert request always uses API version 2, while the upload uses apiVersion.
     */
    public void startProcessUsingSimpleCert(String baseUrl, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] fasPhotoImage, byte[] infoJson, int apiVersion, Map<String, String> additionalHeaders) {
        DataProcessor that = this;
        sendSimpleCertRequest(baseUrl, 2, additionalHeaders, new SendRequestCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {

                try {
                    // Image data is configured only after the cert reply has stored the host cert
                    // that the upload step encrypts with.
                    that.configureDataUploadData(crop, maskedCrop, frame, photo, infoJson);
                    that.mFasPhotoImage = fasPhotoImage;
                    that.sendDataUploadRequest(baseUrl, apiVersion, additionalHeaders, new SendRequestCallback() {
                        @Override
                        public void onResponse(int responseCode, JSONObject jsonObject) {
                            that.mDataUploadCallback.onDataUploadComplete(responseCode, jsonObject);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            that.mDataUploadCallback.onDataUploadFail(-4103);
                        }
                    });
                } catch (IOException e) {
                    that.mDataUploadCallback.onDataUploadFail(-4108);
                }
            }
            @Override
            public void onFailure(Exception e) {
                that.mDataUploadCallback.onDataUploadFail(-4108);
            }
        });
    }

    /**
     * Sends ALTTOKEN and checks the reply before passing it on. The token is stored under ocr and
     * its time in mReqInfoOcr, and the reply is forwarded only if isAltTokenActive accepts that
     * time. A missing href defaults to baseUrl + /ocr/ + version + /alttoken, which always passes
     * the path check.
     */
    public void sendAltTokenRequest(String baseUrl, int apiVersion, Map<String, String> additionalHeaders, SendRequestCallback callback) {

        DataProcessor that = this;
        final String serverURL = baseUrl;
        final int version = apiVersion;
        sendRequest(baseUrl, RequestCmd.ALTTOKEN, apiVersion, additionalHeaders,new SendRequestCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                try {
                    String href;
                    Object data = jsonObject.get("data");
                    // A null jsonObject from a reply without a body, a missing data key or a
                    // non-object data value throws here and reaches onFailure through the catch
                    // below.
                    JSONObject dataObject = (JSONObject) data;
                    if (dataObject.has("href"))
                        href = dataObject.getString("href");
                    else
                        href = serverURL+"/ocr/"+version+"/alttoken";

                    if (href.contains("/ocr/") && href.contains("/alttoken")) {
                        String altToken = dataObject.getString("altToken");
                        DataManager.setAccessToken("ocr", altToken);
                        long timeStamp = dataObject.getLong("timeStamp");
                        that.mReqInfoOcr.setTsAltToken(timeStamp);
                        if ( that.isAltTokenActive() )
                            callback.onResponse( responseCode, jsonObject );
                        else
                            callback.onFailure( new IllegalStateException( "alt token timeout." ) );

                    } else {
                        callback.onFailure(new IllegalStateException("href is not valid."));
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Stores the host cert and cert time, then checks freshness against the alt-token time. The
     * check therefore relies on a sendAltTokenRequest having stored that time first.
     */
    public void sendCertRequest(String baseUrl, int apiVersion, Map<String, String> additionalHeaders, SendRequestCallback callback) {

        DataProcessor that = this;
        final String serverURL = baseUrl;
        final int version = apiVersion;
        sendRequest(baseUrl, RequestCmd.CERT, apiVersion, additionalHeaders,new SendRequestCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                try {
                    String href;
                    Object data = jsonObject.get("data");
                    JSONObject dataObject = (JSONObject) data;
                    if (dataObject.has("href"))
                        href = dataObject.getString("href");
                    else
                        href = serverURL+"/ocr/"+version+"/cert";

                    if (href.contains("/ocr/") && href.contains("/cert")) {
                        String content = dataObject.getString("content");
                        that.mReqInfoOcr.setHostCert(content);
                        long timeStamp = dataObject.getLong("timeStamp");
                        that.mReqInfoOcr.setTsCert(timeStamp);
                        if ( that.isAltTokenActive() )
                            callback.onResponse( responseCode, jsonObject );
                        else
                            callback.onFailure( new IllegalStateException( "alt token timeout." ) );
                    } else {
                        callback.onFailure(new IllegalStateException("href is not valid."));
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Sends the UPLOAD body built from the stored data and host cert. The reply is accepted only
     * if its href contains /ocr/ and /data/upload and its userId equals DataManager's.
     */
    public void sendDataUploadRequest(String baseUrl, int apiVersion, Map<String, String> additionalHeaders, SendRequestCallback callback) {

        final String serverURL = baseUrl;
        final int version = apiVersion;
        sendRequest(baseUrl, RequestCmd.UPLOAD, apiVersion, additionalHeaders, new SendRequestCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                try {
                    String href;
                    Object data = jsonObject.get("data");
                    JSONObject dataObject = (JSONObject) data;
                    if (dataObject.has("href"))
                        href = dataObject.getString("href");
                    else
                        href = serverURL+"/ocr/"+version+"/data/upload";

                    if (href.contains("/ocr/") && href.contains("/data/upload")) {
                        String userId = dataObject.getString("userId");
                        if (DataManager.getUserId().equals(userId)) {
                            callback.onResponse( responseCode, jsonObject );
                        } else {
                            callback.onFailure(new IllegalStateException("userId is not equal."));
                        }

                    } else {
                        callback.onFailure(new IllegalStateException("href is not valid."));
                    }

                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        });
    }

    /**
     * Receives the alt token and host cert in one reply and stores both, unlike the separate
     * ALTTOKEN and CERT steps. No href or freshness check is applied, and only a JSONException is
     * turned into onFailure.
     */
    public void sendSimpleCertRequest(String baseUrl, int apiVersion, Map<String, String> additionalHeaders, SendRequestCallback callback) {
        DataProcessor that = this;
        sendRequest(baseUrl, RequestCmd.SIMPLE_CERT, apiVersion, additionalHeaders, new SendRequestCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                try {
                    // getJSONObject throws when data is missing or is not an object, and that
                    // exception goes to onFailure.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String altToken = dataObject.getString("altToken");
                    String hostCert = dataObject.getString("content");

                    DataManager.setAccessToken("ocr", altToken);
                    that.mReqInfoOcr.setAltToken(altToken);
                    that.mReqInfoOcr.setHostCert(hostCert);

                    callback.onResponse(responseCode, jsonObject);
                } catch (JSONException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Shared transport for the send*Request methods. It sets the base URL on commReq, builds the
     * body for cmd and translates the OkHttp result. A non-2xx reply becomes an
     * IllegalStateException carrying the status, a body that does not parse goes to onFailure, and
     * a missing body gives onResponse a null JSONObject.
     */
    private void sendRequest(String baseUrl, final RequestCmd cmd, int apiVersion, Map<String, String> additionalHeaders, final SendRequestCallback callback ) {
        commReq.setBase(baseUrl);
        RequestBody mRequestBody = makeRequestData(cmd);
        commReq.processCommRequest(cmd, mRequestBody, apiVersion, additionalHeaders, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed before reporting the failure, since its body is never
                    // read on this path.
                    response.close();
                    callback.onFailure( new IllegalStateException("HTTP status code is not between 200 and 300 => " + response.code() ) );
                } else {
                    if ((response.body()) != null) {
                        try {
                            // The whole body is read as one string; text that is not a JSON object
                            // throws and goes to onFailure.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            callback.onResponse(response.code(), jsonObject);
                        } catch ( Exception e) {
                            callback.onFailure(e);
                        }
                    } else {
                        callback.onResponse(response.code(), null);
                    }
                }
            }
        });
    }

    /**
     * Starts from commReq's header map for cmd and writes each customer header over it, so a
     * customer header with the same name replaces the built-in value.
     */
    public Map<String, String> getHeaderData( RequestCmd cmd ) {
        Map<String, String> header = commReq.getHeader(cmd);
        if ( additionalHeadersFromCustomer != null ) {
            for (String headerKey : additionalHeadersFromCustomer.keySet()) {
                header.put(headerKey, additionalHeadersFromCustomer.get(headerKey));
            }
        }
        return header;
    }

    /**
     * SIMPLE_CERT and any other value fall to default and yield an empty map. ALTTOKEN re-signs
     * and updates the access token on every call, and UPLOAD re-encrypts and may return null.
     */
    public Map<String, Object> getBodyData( RequestCmd cmd ) {
        switch (cmd) {
            case ALTTOKEN:
                return getAltTokenBodyData();
            case CERT:
                return getCertBodyData();
            case UPLOAD:
                return getUploadBodyData();
            default:
                return new HashMap<String, Object>();
        }
    }

    /**
     * Builds a type-0 payload with no FAS photo, then zero-fills the info JSON array returned by
     * uploadParam. Null image bitmaps are filled in inside generateUploadPayloadData.
     */
    public String generateEncryptedData(String encKey, UploadParam uploadParam) {

        String result = generateUploadPayloadData(
                encKey,
                uploadParam.getCropImage(),
                uploadParam.getMaskedCropImage(),
                uploadParam.getFullFrameImage(),
                uploadParam.getPhotoImage(),
                uploadParam.getInfoJson(),
                0);
        if (uploadParam.getInfoJson() != null)
            Arrays.fill(uploadParam.getInfoJson(), (byte) 0);
        return result;
    }

    /**
     * Builds a type-1 multipart payload and returns its Base64 text as bytes. The info JSON array
     * is zero-filled only when a payload was produced, so after a null return it keeps its
     * contents.
     */
    public byte[] generateUploadData(String alttoken, String encKey, UploadParam uploadParam) {
        String payloadText = generateUploadPayloadData(
                encKey,
                uploadParam.getCropImage(),
                uploadParam.getMaskedCropImage(),
                uploadParam.getFullFrameImage(),
                uploadParam.getPhotoImage(),
                uploadParam.getInfoJson(),
                1);
        byte[] payload = payloadText != null ? payloadText.getBytes() : null;
        if (payload == null) {
            return null;
        }
        if (uploadParam.getInfoJson() != null)
            Arrays.fill(uploadParam.getInfoJson(), (byte) 0);
        return payload;
    }

    /**
     * Produces the header block for a type-1 payload. Content-Type names the same boundary the
     * payload's delimiters use, timestamp is milliseconds since the epoch, and the three flags are
     * written as true or false. The bytes end with the blank line added by
     * convertHeadersToByteArray.
     */
    public byte[] generateUploadHeader(String altToken, String encKey, UploadParam uploadParam) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data; boundary="+boundary+"; charset-utf-8");
        headers.put("Authorization",altToken);
        headers.put("userId", DataManager.getUserId());
        headers.put("deviceId", DataManager.getDeviceId());
        headers.put("idType", DataManager.getIdType());
        headers.put("appType", DataManager.getAppType());
        headers.put("originCode", DataManager.getOriginCode());
        headers.put("dataKey", DataManager.getDataKey());
        headers.put("savePath", DataManager.getSavePath());
        headers.put("fdFlag", String.valueOf(uploadParam.isFdFlag()));
        headers.put("encFlag", String.valueOf(uploadParam.isEncFlag()));
        headers.put("webManFlag", String.valueOf(uploadParam.isWebManFlag()));
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));


        return convertHeadersToByteArray(headers);
    }

    /**
     * Same as the eight-argument overload, with no FAS photo.
     */
    public String generateUploadPayloadData(String encKey, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] infoJson, int type)
    {
        return generateUploadPayloadData(encKey, crop, maskedCrop, frame, photo, null, infoJson, type);
    }

    /**
     * Each null bitmap is replaced by a copy of the JPEG made from the image in the embedded
     * Base64 string, so the four images are never null when they reach
     * generateUploadPayloadDataImpl. The encoded images are written into the m* fields, replacing
     * bytes stored by startProcess or configureDataUploadData. The FAS photo and info JSON pass
     * through unchanged.
     */
    public String generateUploadPayloadData(String encKey, Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] fasPhotoImage, byte[] infoJson, int type) {

        String base64Str = "iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAACXBIWXMAAC4jAAAuIwF4pT92\n" +
                "AAAA9ElEQVQ4jaXUO1LDQBCE4Q9iqhARjyORmYTyFeAEHImEAIgcIAoCjmEV4IyAIxB4B23JelhSZ5v81T\n" +
                "Pds2x1jXPztMQpXOEL5UToAW4TYwUFnrDBCy4mwD6xTubACR4TdIzTVlgX9GwOLIfG+K/Sklt0Y7uzqg8W\n" +
                "ip1+J2jT6ShY6BjPmdPYaaRZYbEvLIfG+CXu5sBChTqojYEA4HAA+Iu37P2Dj6nuqHe2xrv9K9WqZpp5pU\n" +
                "rdlRqE5QFEUF2VatVQNfJK9Z5pfuiV/jSbH8oOtPPX6FF++zvQsbA26P/4C3U1xsByaIy/giPcT4SFCjzg\n" +
                "8g/7uVh8B8FddQAAAABJRU5ErkJggg==";
        base64Str = base64Str.replaceAll("\\s+", "");
        byte[] mockData = Base64.decode(base64Str, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(mockData, 0, mockData.length);
        byte[] mockImage = getJpegByteArrayFromBitmap(bitmap, 90);

        // Arrays.copyOfRange gives each field its own array, so no two fields share the same
        // bytes.
        if (crop != null) mCropIdImage = getJpegByteArrayFromBitmap(crop, 90);
        else mCropIdImage = Arrays.copyOfRange(mockImage, 0, mockImage.length);

        if (maskedCrop != null) mMaskedCropIdImage = getJpegByteArrayFromBitmap(maskedCrop, 90);
        else mMaskedCropIdImage = Arrays.copyOfRange(mockImage, 0, mockImage.length);

        if (frame != null) mFullFrameIdImage = getJpegByteArrayFromBitmap(frame, 90);
        else mFullFrameIdImage = Arrays.copyOfRange(mockImage, 0, mockImage.length);

        if (photo != null) mPhotoIdImage = getJpegByteArrayFromBitmap(photo, 90);
        else mPhotoIdImage = Arrays.copyOfRange(mockImage, 0, mockImage.length);

        return generateUploadPayloadDataImpl(encKey, mCropIdImage, mMaskedCropIdImage, mFullFrameIdImage, mPhotoIdImage, fasPhotoImage, infoJson, type);
    }

    /**
     * This callback receives every outcome of the startProcess chain, and
     * startProcessUsingSimpleCert requires it to be set.
     */
    public void setOnDataUploadCallback(DataUploadCallback dataUploadCallback) {
        mDataUploadCallback = dataUploadCallback;
    }

    /**
     * Only non-null arguments replace stored data, so passing null for one image keeps what an
     * earlier call stored. The FAS photo is not set here.
     */
    public void configureDataUploadData(Bitmap crop, Bitmap maskedCrop, Bitmap frame, Bitmap photo, byte[] jsonData) throws IOException {
        if (crop != null) mCropIdImage = getJpegByteArrayFromBitmap(crop, 90);
        if (maskedCrop != null) mMaskedCropIdImage = getJpegByteArrayFromBitmap(maskedCrop, 90);
        if (frame != null) mFullFrameIdImage = getJpegByteArrayFromBitmap(frame, 90);
        if (photo != null) mPhotoIdImage = getJpegByteArrayFromBitmap(photo, 90);
        if (jsonData != null) mJsonIdData = jsonData;
    }

    /**
     * Zero-fills the plain image and JSON arrays in place but keeps the references. The
     * required-data null checks therefore still pass afterwards, and a later build would use the
     * zeroed bytes. mFasPhotoImage refers to the caller's array, so that array is zeroed too.
     */
    public void clear() {

        if (mJsonIdData != null) Arrays.fill(mJsonIdData, (byte) 0);
        if (mCropIdImage != null) Arrays.fill(mCropIdImage, (byte) 0);
        if (mMaskedCropIdImage != null) Arrays.fill(mMaskedCropIdImage, (byte) 0);
        if (mFullFrameIdImage != null) Arrays.fill(mFullFrameIdImage, (byte) 0);
        if (mPhotoIdImage != null) Arrays.fill(mPhotoIdImage, (byte) 0);
        if (mFasPhotoImage != null) Arrays.fill(mFasPhotoImage, (byte) 0);

    }
}
