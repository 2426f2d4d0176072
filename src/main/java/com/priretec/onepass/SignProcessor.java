/*
 * Signs transaction data with the device's biometric key material and reports the outcome both to
 * a server and to the caller's Handler. processRequest is the entry point. It stores the InfoJob
 * and picks one of three paths: a single transaction, a list of transactions, or an array of
 * multi-sign contexts. Each path fetches the key, public key and regId from OPBioAuthKeyManager
 * and delegates the actual signing to OPBioCertManager or OPCertManagerHelper. Signed results are
 * kept in fields, serialized into a ReportP7SignContext and posted with responseHandler.
 * sendResult later copies those fields into a Message for the Handler and then calls release().
 * setHashes must be called before processRequest for hash checking to take effect.
 */
package com.priretec.onepass;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.priretec.onepass.biocertmanager.OPBioCertManager;
import com.priretec.onepass.biocertmanager.OPCertManagerHelper;
import com.priretec.onepass.common.ByteConverter;
import com.priretec.onepass.common.context.data.ResponseMultiSignDataContext;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.http.RaonHttpRequest;
import com.priretec.onepass.common.logger.OPLoggerManager;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPByteUtils;
import com.priretec.onepass.config.OnePassConstants;
import com.priretec.onepass.context.MultiSignDataContext;
import com.priretec.onepass.context.ReportP7SignContext;
import com.priretec.onepass.fido.uaf.application.UAFDefine;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.JsonArray;
import com.priretec.onepass.runtime.AppState;
import com.priretec.onepass.runtime.EndpointConfig;
import com.priretec.onepass.struct.InfoJob;
import com.priretec.onepass.token.biotoken.OPBioAuthKeyManager;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class SignProcessor {
    private static final String TAG = "OPPkcs7Sign";
    private Context context;
    /**
     * Passed to RaonHttpRequest.response at the end of processRequest; it is built with a
     * reference to this processor so it can reach back into it.
     */
    private OPHandler responseHandler = new SignResponseHandler(this);
    /**
     * Receives the single Message built by sendResult; it must be non-null before sendResult runs.
     */
    private Handler handler;
    /**
     * Set at the start of processRequest and read later by signMultiData and sendResult, so both
     * depend on processRequest having run first.
     */
    private InfoJob infoJob;
    /**
     * These constants serve as the default result message, the default transType, the key used to
     * choose the PDF path and the HTTP call, the multi-sign message, and the success result code
     * text and bundle key in sendResult.
     */
    private final String emptyTextA = "";
    private final String emptyTextB = "";
    private final String emptyTextC = "";
    private final String emptyTextD = "";
    private final String emptyTextE = "";
    /**
     * Holds the output of the single-transaction path; sendResult forwards it only when it is
     * non-null.
     */
    private byte[] signedData = null;
    /**
     * Holds the output of the list path, one entry per transaction in input order; entries after a
     * failed signature stay null.
     */
    private byte[][] signedDataList = null;

    /**
     * Holds the per-item results of the multi-sign path, in the same order as the request array.
     */
    private ResponseMultiSignDataContext[] signedDataContexts;
    /**
     * Taken from the last successful signing bundle in each path and forwarded as "RValue".
     */
    private byte[] rValue = null;
    /**
     * Expected digests compared against the transactions in verifyHashes; when null, verification
     * is skipped and reports success.
     */
    private byte[][] hashes = null;

    /**
     * Package-visible and never assigned in this class; sendResult forwards it, and sessionKey,
     * only when non-null and non-empty.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Holds the regId reference kept after a successful signature; sendResult encodes and clears
     * it.
     */
    private byte[] bioKeyBytes = null;

    /**
     * Called at the end of sendResult, so after a result has been delivered the context, token and
     * session key are gone and the instance must be given a new context before reuse.
     */
    public void release() {
        this.context = null;

        jsonWebToken = null;
        sessionKey = null;
        clearBytes(bioKeyBytes);
    }

    /**
     * Lets a caller give the instance a context again after release() has cleared it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Instantiates a new sign processor.
     *
     * @param context the context
     * @param handler the handler
     */
    public SignProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns a Bundle whose "resultCode" is 101200 on success, with the signature under
     * "signedData", or an error code otherwise.
     */
    private Bundle signP7(byte[] tranData, byte[] signReqDt) {
        OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

        Bundle rBundle = new Bundle();
        byte[] bioKey = null;
        byte[] bioPublicKey = null;
        byte[] regId = null;

        try {
            // Each value is fetched separately, and checked for null in the order key, public key,
            // regId.
            OPBioAuthKeyManager opBioAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
            bioKey = opBioAuthKeyManager.getBioKey();
            bioPublicKey = opBioAuthKeyManager.getBioPublicKey();
            regId = opBioAuthKeyManager.getRegId();

            // These early returns still pass through the finally block, so any key material that
            // was already fetched is handed to clearBytes.
            if (bioKey == null) {
                OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                rBundle.putInt("resultCode", 206065);
                rBundle.putString(UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

                OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                return rBundle;
            }

            if (bioPublicKey == null) {
                OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                rBundle.putInt("resultCode", 206066);
                rBundle.putString(UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

                OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                return rBundle;
            }

            if (regId == null) {
                OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                rBundle.putInt("resultCode", 206067);
                rBundle.putString(UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

                OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
                return rBundle;
            }

            // The bundle from p7Sign replaces rBundle wholesale. regId is kept in bioKeyBytes
            // rather than cleared, so sendResult can forward it.
            rBundle = new OPBioCertManager(context).p7Sign(tranData, regId, bioPublicKey, bioKey, signReqDt);
            bioKeyBytes = regId;
            clearBytes(bioPublicKey);
            clearBytes(bioKey);
            clearBytes(null);
            clearBytes(null);

            OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
        } catch (OPException opEx) {
            // OPException failures propagate their own code and message, so the caller sees the
            // cert manager's specific error.
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + opEx.getMessage());
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + opEx.getCode());
            rBundle.putInt("resultCode", opEx.getCode());
            rBundle.putString(UAFDefine.decodeString(""), opEx.getMessage());

            OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        } catch (Exception e) {
            // Any other exception is mapped to 206063 with the exception message.
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + e.getMessage());
            rBundle.putInt("resultCode", 206063);
            rBundle.putString(UAFDefine.decodeString(""), e.getMessage());

            OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        } finally {
            // The same arrays are cleared again here so the error and early-return paths also
            // release them; clearing the already-handled arrays on the success path is repeated
            // harmlessly.
            clearBytes(bioPublicKey);
            clearBytes(bioKey);
            clearBytes(null);
            clearBytes(null);
        }

        return rBundle;
    }

    /**
     * Signs each MultiSignDataContext in order and returns one bundle holding a
     * ResponseMultiSignDataContext array under "signedData", or the first failing bundle. Only
     * OPException is caught here; any other exception reaches processRequest's catch and becomes
     * 206039.
     */
    private Bundle signMultiData(MultiSignDataContext[] multiSignDataList) {
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        Bundle rBundle = new Bundle();
        byte[] bioKey = null;
        byte[] bioPublicKey = null;
        byte[] regId = null;

        try {
            OPBioAuthKeyManager opBioAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
            bioKey = opBioAuthKeyManager.getBioKey();
            bioPublicKey = opBioAuthKeyManager.getBioPublicKey();
            regId = opBioAuthKeyManager.getRegId();

            if (bioKey == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206065);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            if (bioPublicKey == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206066);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            if (regId == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206067);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            String signType;
            // Requires infoJob to be set, because the helper instance is chosen by its issue type.
            OPCertManagerHelper helper = OPCertManagerHelper.getInstance(infoJob.getIssueType(), context);
            // The output array has the same length and order as the input, so item i of the
            // response matches item i of the request.
            ResponseMultiSignDataContext[] responseMulti = new ResponseMultiSignDataContext[multiSignDataList.length];
            for (int i = 0, n = multiSignDataList.length; i < n; i++) {
                MultiSignDataContext multiSignData = multiSignDataList[i];
                signType = multiSignData.getSignType();
                OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + signType);

                // The sign type, and for the second branch the transaction type, select between
                // p1Sign, pdfSign and p7Sign. For p1Sign the signReqDt bytes are passed only when
                // the issue type matches, and null otherwise.
                if ("".equals(signType)) {
                    if (OnePassConstants.xorDecode("").equalsIgnoreCase(infoJob.getIssueType())) {
                        rBundle = helper.p1Sign(multiSignData.getTranDataToByte(), regId, bioPublicKey, bioKey, multiSignData.getSignReqDtToByte());
                    } else {
                        rBundle = helper.p1Sign(multiSignData.getTranDataToByte(), regId, bioPublicKey, bioKey, null);
                    }
                } else if ("".equals(signType)) {
                    OnePassLogger.i(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + multiSignData.getTranType());
                    if ("".equalsIgnoreCase(multiSignData.getTranType())) {
                        rBundle = helper.pdfSign(multiSignData.getTranDataToByte(), regId, bioPublicKey, bioKey, multiSignData.getSignReqDtToByte());
                    } else {
                        rBundle = helper.p7Sign(multiSignData.getTranDataToByte(), regId, bioPublicKey, bioKey, multiSignData.getSignReqDtToByte());
                    }
                }

                // If no branch matched, rBundle is still the empty Bundle, so getInt returns 0 and
                // the item is treated as a failure.
                if (rBundle.getInt("resultCode") == 101200) {
                    ResponseMultiSignDataContext responseMultiSignData = new ResponseMultiSignDataContext();
                    responseMultiSignData.setSignReqId(multiSignData.getSignReqId());
                    responseMultiSignData.setSignType(multiSignData.getSignType());
                    responseMultiSignData.setTranType(multiSignData.getTranType());
                    responseMultiSignData.setSignedData(Base64.encodeToString(rBundle.getByteArray("signedData"), Base64.NO_WRAP));
                    responseMulti[i] = responseMultiSignData;
                } else {
                    // Returning on the first failure discards the results signed so far; for
                    // example, if item 1 of 3 fails, item 0's signature is never reported.
                    return rBundle;
                }
            }

            // The array is stored in the last item's bundle, so any other keys in that bundle,
            // such as the one processRequest reads rValue from, come from the last signature.
            rBundle.putParcelableArray("signedData", responseMulti);
            bioKeyBytes = regId;
            clearBytes(bioPublicKey);
            clearBytes(bioKey);

            OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));
        } catch (OPException opEx) {
            // Same OPException mapping as signP7: the cert helper's code and message are returned
            // unchanged.
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + opEx.getMessage());
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + opEx.getCode());
            rBundle.putInt("resultCode", opEx.getCode());
            rBundle.putString(UAFDefine.decodeString(""), opEx.getMessage());

            OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        } finally {
            clearBytes(bioPublicKey);
            clearBytes(bioKey);
        }

        return rBundle;
    }

    /**
     * Compares each Base64URL-decoded transaction with the expected digest at the same index. For
     * example, two transactions checked against two stored hashes pass only if both pairs are
     * byte-equal.
     */
    private boolean verifyHashes(String[] signReqHashTransactions) {
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        // No stored hashes means no check is performed, and the method returns true.
        if (hashes != null) {
            // A count mismatch fails at once; for example, three transactions against two hashes
            // returns false without decoding anything.
            if (signReqHashTransactions.length == hashes.length) {
                for (int i = 0, n = signReqHashTransactions.length; i < n; i++) {
                    // The decoded transaction bytes themselves are compared with the stored value;
                    // no digest is computed here.
                    byte[] hash = Base64URLHelper.fromBase64Url(signReqHashTransactions[i]);
                    // The first mismatch stops the loop; the stored and received bytes are both
                    // dumped for diagnosis.
                    if (!Arrays.equals(hash, hashes[i])) {
                        OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                        OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                        OnePassLogger.printHex(hashes[i]);

                        OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                        OnePassLogger.printHex(hash);

                        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                        return false;
                    }
                }
            } else {
                OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return false;
            }
        } else {
            OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

            OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
            return true;
        }

        OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        return true;
    }

    /**
     * Returns the biometric key or null; exceptions from the key manager are logged and turned
     * into a null result.
     */
    private byte[] fetchBioKey() {
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        byte[] bioKey = null;
        try {
            bioKey = OPBioAuthKeyManager.getInstance(context).getBioKey();
        } catch (Exception e) {
            OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + e.getMessage());
        }

        if (bioKey == null) {
            OnePassLogger.w(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        }

        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        return bioKey;
    }

    /**
     * Same flow as signP7, except the signing call is OPBioCertManager.pdfSign. The error codes
     * 206065, 206066, 206067 and 206063 are identical.
     */
    private Bundle signPdf(byte[] tranData, byte[] signReqDt) {
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

        Bundle rBundle = new Bundle();
        byte[] bioKey = null;
        byte[] bioPublicKey = null;
        byte[] regId = null;

        try {
            OPBioAuthKeyManager opBioAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
            bioKey = opBioAuthKeyManager.getBioKey();
            bioPublicKey = opBioAuthKeyManager.getBioPublicKey();
            regId = opBioAuthKeyManager.getRegId();

            if (bioKey == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206065);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            if (bioPublicKey == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206066);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            if (regId == null) {
                OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                rBundle.putInt("resultCode", 206067);
                rBundle.putString(OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));

                OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
                return rBundle;
            }

            // As in signP7, regId is retained for sendResult while the key and public key are
            // cleared.
            rBundle = new OPBioCertManager(context).pdfSign(tranData, regId, bioPublicKey, bioKey, signReqDt);
            bioKeyBytes = regId;
            clearBytes(bioPublicKey);
            clearBytes(bioKey);
            clearBytes(null);
            clearBytes(null);

            OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        } catch (OPException opEx) {
            OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + opEx.getMessage());
            OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + opEx.getCode());
            rBundle.putInt("resultCode", opEx.getCode());
            rBundle.putString(OnePassConstants.xorDecode(""), opEx.getMessage());

            OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

        } catch (Exception e) {
            OnePassLogger.e(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + e.getMessage());
            rBundle.putInt("resultCode", 206063);
            rBundle.putString(OnePassConstants.xorDecode(""), e.getMessage());

            OnePassLogger.d(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode(""));

        } finally {
            clearBytes(bioPublicKey);
            clearBytes(bioKey);
            clearBytes(null);
            clearBytes(null);
        }

        return rBundle;
    }

    /**
     * Sets infoJob first, builds the signing result, and then sends a report through
     * RaonHttpRequest. Any exception here, including unchecked ones from signMultiData, is mapped
     * to 206039 and delivered directly with sendResult instead of the report.
     */
    public void processRequest(InfoJob job) {
        int resultCode = 0;
        String resultMessage = emptyTextA;

        try {
            this.infoJob = job;
            String transType = job.getTransType();
            // A null transType falls back to emptyTextB so the equalsIgnoreCase checks below never
            // see null.
            if (transType == null) {
                transType = emptyTextB;
            }

            ReportP7SignContext reportP7SignContext = new ReportP7SignContext();

            byte[] tranDataValue;

            // A single transaction takes priority; the list and multi-sign inputs are consulted
            // only when it is null.
            if (job.getTransaction() != null) {
                // The single transaction is wrapped in a one-element array, so verification passes
                // only if exactly one stored hash is set or none are.
                if (!verifyHashes(new String[]{job.getTransaction()})) {
                    resultMessage = UAFDefine.decodeString("");
                    resultCode = 206057;
                } else {
                    tranDataValue = Base64URLHelper.fromBase64Url(job.getTransaction());
                    new String(tranDataValue);

                    Bundle rBundle;
                    // This same transType test in sendResult picks "PDFSignedData" or
                    // "p7SignedData", so the signing path and the output key always agree.
                    if (emptyTextC.equalsIgnoreCase(transType)) {
                        rBundle = signPdf(tranDataValue, this.infoJob.getSignReqDt());
                    } else {
                        rBundle = signP7(tranDataValue, this.infoJob.getSignReqDt());
                    }
                    // The result code and message are copied from the bundle whatever the outcome;
                    // only a 101200 code stores signed data and rValue.
                    resultCode = rBundle.getInt("resultCode");
                    resultMessage = rBundle.getString(UAFDefine.decodeString(""));
                    if (resultCode == 101200) {
                        signedData = rBundle.getByteArray("signedData");
                        OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + Base64.encodeToString(signedData, Base64.NO_WRAP));
                        reportP7SignContext.setSignedData(Base64.encodeToString(signedData, Base64.NO_WRAP));
                        rValue = rBundle.getByteArray(OnePassConstants.xorDecode(""));
                    }
                }
            } else {
                // Each list entry is decoded and signed separately, all with the same signReqDt.
                String[] tranDataList = job.getTransactionList();
                if (tranDataList != null) {
                    // The array is allocated before verification, so sendResult forwards it even
                    // when verification fails or signing stops early, with null slots.
                    signedDataList = new byte[tranDataList.length][];
                    String[] signedDataListBase64Url = new String[tranDataList.length];
                    Bundle rBundle = null;
                    // If the list is empty, the loop never runs, rBundle stays null and resultCode
                    // stays 0. The success block below is then skipped, so rBundle is not
                    // dereferenced.
                    if (verifyHashes(tranDataList)) {
                        for (int i = 0, n = tranDataList.length; i < n; i++) {
                            tranDataValue = Base64URLHelper.fromBase64Url(tranDataList[i]);
                            if (emptyTextC.equalsIgnoreCase(transType)) {
                                rBundle = signPdf(tranDataValue, this.infoJob.getSignReqDt());
                            } else {
                                rBundle = signP7(tranDataValue, this.infoJob.getSignReqDt());
                            }
                            resultCode = rBundle.getInt("resultCode");
                            resultMessage = rBundle.getString(OnePassConstants.xorDecode(""));
                            if (resultCode == 101200) {
                                signedDataList[i] = rBundle.getByteArray("signedData");
                                signedDataListBase64Url[i] = Base64.encodeToString(signedDataList[i], Base64.NO_WRAP);
                            } else {
                                // The first failure stops the loop, and its code and message
                                // become the reported result.
                                break;
                            }
                        }

                        // rValue is read from the last bundle, which on success belongs to the
                        // final list entry.
                        if (resultCode == 101200) {
                            rValue = rBundle.getByteArray(UAFDefine.decodeString(""));
                            OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + signedDataListBase64Url);
                            reportP7SignContext.setSignedDataList(signedDataListBase64Url);
                        }
                    } else {
                        resultMessage = OnePassConstants.xorDecode("");
                        resultCode = 206057;
                    }
                } else if (job.getMultiSignData() != null && job.getMultiSignData().length > 0) {
                    Bundle rBundle = signMultiData(infoJob.getMultiSignData());
                    resultCode = rBundle.getInt("resultCode");
                    if (resultCode == 101200) {
                        // The parcelable array is cast back to the concrete type that
                        // signMultiData stored.
                        signedDataContexts = (ResponseMultiSignDataContext[]) rBundle.getParcelableArray("signedData");
                        if (OPLoggerManager.GetIsWritableLog()) {
                            OnePassLogger.i(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + signedDataContexts.length);
                            for (ResponseMultiSignDataContext signData : signedDataContexts) {
                                OnePassLogger.i(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + signData.toJSON());
                            }
                        }
                        reportP7SignContext.setMultiSignedData(signedDataContexts);
                        rValue = rBundle.getByteArray(UAFDefine.decodeString(""));
                    }
                    resultMessage = emptyTextD;
                } else {
                    // None of the three inputs was supplied, so nothing is signed and 206081 is
                    // reported.
                    resultCode = 206081;
                    resultMessage = OnePassConstants.xorDecode("");
                }
            }

            // The device id is used as the report's transaction id.
            reportP7SignContext.setTrId(AppState.getDeviceId());

            String resultCodeText = String.valueOf(resultCode);
            // On success the report carries emptyTextE instead of the numeric code; any other
            // code, including 0 from an empty list, is sent as its decimal text.
            reportP7SignContext.setResultCode((resultCode == 101200) ? emptyTextE : resultCodeText);
            reportP7SignContext.setResultMessage(resultMessage);

            String payload = reportP7SignContext.toJSON();

            // The report goes to the device business URL. Delivering the outcome to the Handler is
            // left to responseHandler, which holds a reference to this processor.
            RaonHttpRequest.response(EndpointConfig.getDeviceBizUrl(), emptyTextC, payload, responseHandler);
        } catch (Exception e) {
            OnePassLogger.e(TAG, UAFDefine.decodeString(""), OnePassConstants.xorDecode("") + e.getMessage());
            sendResult(206039, UAFDefine.decodeString(""));
        }
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
    }

    /**
     * Packs the result and every populated output field into one Message for the Handler, then
     * releases key-manager state and this instance. It needs infoJob to be set, so it cannot run
     * before processRequest.
     */
    void sendResult(int resultCode, String resultMessage) {
        OnePassLogger.d(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString(""));
        OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + resultCode);
        OnePassLogger.i(TAG, OnePassConstants.xorDecode(""), UAFDefine.decodeString("") + resultMessage);

        // The Message comes from the same Handler it is later sent to, as obtainMessage requires.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();

        // The main job name is echoed back so the receiver can tell which request this result
        // belongs to.
        data.putString(OnePassConstants.xorDecode(""), infoJob.getMainJob());
        data.putInt("resultCode", resultCode);

        data.putString(UAFDefine.decodeString(""), resultMessage);
        if (signedData != null) {
            // Whether signing failed or succeeded, these fields hold whatever processRequest
            // stored; they are skipped only while still null.
            data.putByteArray(emptyTextC.equalsIgnoreCase(infoJob.getTransType()) ? "PDFSignedData" : "p7SignedData", signedData);
        }

        // The two-dimensional array is sent as a Serializable because Bundle has no put method for
        // byte[][].
        if (signedDataList != null) {
            data.putSerializable(emptyTextC.equalsIgnoreCase(infoJob.getTransType()) ? "PDFSignedDataList" : "p7SignedDataList", signedDataList);
        }

        // Multi-sign results are sent twice: as a JSON array string and as the original
        // parcelables.
        if (signedDataContexts != null && signedDataContexts.length > 0) {
            JsonArray multiSignedData = new JsonArray();
            for (ResponseMultiSignDataContext signedDataContext : this.signedDataContexts) {
                multiSignedData.add(signedDataContext.toJsonObject());
            }
            data.putString("multiSignData", multiSignedData.toString());
            data.putParcelableArray("multiSignDataParcelable", signedDataContexts);
        }

        if (rValue != null) {
            data.putByteArray("RValue", rValue);
        }

        if (jsonWebToken != null && !jsonWebToken.isEmpty()) {
            data.putString("JsonWebToken", jsonWebToken);
        }

        if (sessionKey != null && !sessionKey.isEmpty()) {
            data.putString("sessionKey", sessionKey);
        }

        // Both puts use the key emptyTextE, so the ByteConverter text form replaces the Base64
        // form. The bytes are cleared only after both encodings have been taken.
        if (bioKeyBytes != null) {
            data.putString(emptyTextE, Base64.encodeToString(bioKeyBytes, Base64.NO_WRAP));
            data.putString(emptyTextE, ByteConverter.toText(bioKeyBytes));
            clearBytes(bioKeyBytes);
        }

        // The app-wide extras are reset and the key manager is released before sending, so the
        // next request starts from fresh state.
        AppState.setExtras(null);

        OPBioAuthKeyManager.Release();

        msg.setData(data);
        // The result is delivered asynchronously on the Handler's thread; release() below then
        // runs on the calling thread.
        handler.sendMessage(msg);

        release();
    }

    /**
     * Hands the array to OPByteUtils.initByteArray; the key material fields and locals rely on
     * this for clean-up after signing.
     */
    public void clearBytes(byte[] bytes) {
        OPByteUtils.initByteArray(bytes);
    }

    /**
     * Sets hashes.
     *
     * @param hashes the hashes
     */
    public void setHashes(byte[][] hashes) {
        // The array is stored by reference; if it is never set, verifyHashes treats every
        // transaction as valid.
        this.hashes = hashes;
    }
}
