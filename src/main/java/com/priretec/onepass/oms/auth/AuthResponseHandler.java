/*
 * Answers sign commands for an authenticator. It parses a serialized SignCmd, finds the stored
 * ProtocolMessage and AuthEnvelope through AuthDbHelper, keeps only the command items whose parsed
 * handle equals the command hash, and then either signs a TlvMessage with the single match or
 * returns the matching items when there are several. handleRequest signs with a key loaded from
 * the key handle, and handleRequestWithTee signs through a TEE object. Each path builds the TLV,
 * signs it, raises the stored counter and saves it. Depending on the job type given through
 * setAdditionalInfo, a private-cert authenticator also produces multi-sign results or a two-step
 * signature, which are kept in fields for the getters.
 */
package com.priretec.onepass.oms.auth;

import android.content.Context;
import android.util.Base64;

import com.priretec.onepass.biocertmanager.OPPrivateCertManager;
import com.priretec.onepass.biocertmanager.util.OPCertManagerUtil;
import com.priretec.onepass.common.context.data.AdditionalCertInfoContext;
import com.priretec.onepass.common.context.data.AdditionalInfoContext;
import com.priretec.onepass.context.MultiSignDataContext;
import com.priretec.onepass.common.context.data.ResponseMultiSignDataContext;
import com.priretec.onepass.common.crypto.ks.KSHex;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPBase64URLHelper;
import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.error.StatusCodes;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.oms.asm.ASMConst;
import com.priretec.onepass.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.priretec.onepass.oms.asm.utility.ASMUtility;
import com.priretec.onepass.oms.i.storage.ProtocolMessage;
import com.priretec.onepass.oms.i.storage.CryptoBundle;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.oms.i.storage.AuthEnvelope;
import com.priretec.onepass.oms.command.SignCmdResp;
import com.priretec.onepass.oms.command.SignCmd;
import com.priretec.onepass.oms.command.UserNameKeyHandle;
import com.priretec.onepass.oms.keys.RawKeyHandle;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;

public class AuthResponseHandler {
    /**
     * Shared constant passed to every logger call and string helper here; it also supplies the
     * comparison bytes in processRequestWithTee and both names given to Signature.getInstance in
     * signWithTwoKeys, so changing it affects all of those at once.
     */
    private static final String emptyString = "";
    /**
     * Written only through fetchPublicKey, on the two-key job-type branch of processRequest, and
     * returned by getPublicKey; it stays null until that branch runs and is not reset between
     * requests.
     */
    private byte certPublicKey[] = null;
    /**
     * Set only by setAdditionalInfo. processRequest and processRequestWithTee read its job type
     * without a null check, so it must be set before any request reaches a single-match signing
     * path.
     */
    private AdditionalInfoContext additionalInfoContext;
    /**
     * Written only by signWithTwoKeys and never cleared, so after a later request that skips that
     * path, the value from an earlier request is still returned.
     */
    private byte firstSignature[]; // 1차 서명 데이터
    /**
     * Set together with firstSignature in signWithTwoKeys; if the second signing step throws, this
     * keeps whatever value it held before.
     */
    private byte finalSignature[];  // 공개키와 1차 서명 데이터를 이어 붙여 서명한 2차 서명 데이터

    /**
     * Replaced by a new array in signMultiSignData, with one slot per multi-sign entry filled in
     * input order; null until that path runs.
     */
    private ResponseMultiSignDataContext[] responseSignData;

    /**
     * Stored by both request methods before any signing, because signMultiSignData builds its
     * OPPrivateCertManager from this field rather than from a parameter.
     */
    private Context context;

    /**
     * Result of signing certPublicKey with the loaded key; null unless the two-key branch has run
     * on this instance.
     */
    public byte[] getFirstSignature() {
        return firstSignature;
    }

    /**
     * Public key decoded by fetchPublicKey; it is both the data signed first and the prefix of the
     * second signature.
     */
    public byte[] getPublicKey() {
        return certPublicKey;
    }

    /**
     * Must be called before handleRequest or handleRequestWithTee reaches signing; the job type,
     * the cert info list and the multi-sign entries all come from this object.
     */
    public void setAdditionalInfo(AdditionalInfoContext additionalInfo) {
        this.additionalInfoContext = additionalInfo;
    }

    /**
     * Signature over certPublicKey followed by firstSignature, as built in signWithTwoKeys.
     */
    public byte[] getFinalSignature() {
        return finalSignature;
    }

    /**
     * Parses each item with the given nonce and keeps the items whose handle equals hash, building
     * two parallel arrays in the same order. Items that parse to null or throw FidoException are
     * skipped, not treated as fatal. Example: three items where the first throws, the second's
     * handle equals hash and the third differs give a holder with one RawKeyHandle and one
     * UserNameKeyHandle. Returns null when nothing matches, so a returned holder never has empty
     * arrays.
     */
    private AsmItemHolder filterMatchingAuthenticators(byte[] nonce, byte[][] bArray, byte[] hash) {
        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));

        int length = bArray.length;
        RawKeyHandle keyHandle;
        ArrayList<RawKeyHandle> keyHandleList = new ArrayList<>();
        ArrayList<UserNameKeyHandle> userNameKeyHandleList = new ArrayList<>();
        // Mirrors the size of both lists and is used to size the output arrays.
        int count = 0;
        for (int i = 0; i < length; i++) {
            try {
                keyHandle = RawKeyHandle.parse(nonce, bArray[i]);
                if (keyHandle == null) {
                    OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                    continue;
                }

                if (Arrays.equals(keyHandle.getHandle(), hash)) {
                    keyHandleList.add(keyHandle);
                    // Keeps the original item bytes, not the parsed handle, next to the parsed
                    // nonce, so the multi-match response can hand back the items exactly as
                    // received.
                    userNameKeyHandleList.add(new UserNameKeyHandle(keyHandle.getNonce(), bArray[i]));
                    count++;
                }
            } catch (FidoException e) {
                OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + e.getMessage());
            }
        }

        // A null result tells the caller nothing matched; handleRequest turns it into status 8 and
        // handleRequestWithTee into status 1.
        if (count <= 0) {
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return null;
        }

        // The arrays are sized exactly to count, so toArray fills them in place, and index i
        // refers to the same item in both.
        RawKeyHandle keyHandles[] = new RawKeyHandle[count];
        keyHandleList.toArray(keyHandles);
        UserNameKeyHandle userNameKeyHandles[] = new UserNameKeyHandle[count];
        userNameKeyHandleList.toArray(userNameKeyHandles);

        AsmItemHolder asmItemHolder = new AsmItemHolder(this);
        asmItemHolder.setRawKeyHandles(keyHandles);
        asmItemHolder.setUserNameKeyHandles(userNameKeyHandles);

        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        return asmItemHolder;
    }

    /**
     * Returns the encoded SignCmdResp, either a success response or a serialized error status.
     * Checks run in a fixed order (parse, message lookup, envelope lookup, header match, item
     * filtering, signing, encoding). Instead of early returns, flag is set at the first failure,
     * and the later stages are skipped. Status 1 covers parse, lookup and encode failures, 2 a
     * header mismatch, and 8 no matching item. The nonce argument, when not null, replaces the
     * stored one for parsing the items.
     */
    public byte[] handleRequest(Context context, byte[] sIN, byte[] nonce) throws FidoException {
        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));

        OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(sIN));

        SignCmd signCmd;
        try {
            // A parse failure returns status 1 at once, before the database or the context field
            // is touched.
            signCmd = SignCmd.parse(sIN);
        } catch (FidoException e) {
            byte[] errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + e.getMessage());
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        }

        byte[] errorCode = null;

        SignCmdResp signCmdResp = new SignCmdResp();
        ProtocolMessage protocolMessage;
        AuthEnvelope authEnvelope;
        RawKeyHandle keyHandles[];
        UserNameKeyHandle userNameKeyHandles[];
        int flag = 0;
        AsmItemHolder asmItemHolder;
        byte[][] bArray;
        // Stored before signing because signMultiSignData builds its cert manager from this field.
        this.context = context;

        AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
        // The stored message is chosen by the command's type byte; its signature bytes then key
        // both the envelope lookup and, later, the bundle lookup.
        protocolMessage = authDbHelper.findMessage(signCmd.getType().byteValue());
        if (protocolMessage == null) {
            errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + signCmd.getType() + TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
            flag = 1;
        }
        if (flag == 0) {
            // Runs only when a message was found, since protocolMessage is dereferenced here.
            authEnvelope = authDbHelper.findEnvelope(protocolMessage.getSignature());
            if (authEnvelope == null) {
                errorCode = serializeErrorCode((short) 1);
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                flag = 1;
            }

            // The envelope must agree with the command header; a mismatch gives status 2 and skips
            // item filtering.
            if (flag == 0 && !AuthenticatorMatcher.matches(authEnvelope, signCmd.getHeader())) {
                errorCode = serializeErrorCode((short) 2);
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                flag = 1;
            }

            if (flag == 0) {
                bArray = signCmd.getItems();
                // A caller-supplied nonce takes priority; with null the stored message's nonce is
                // used, so the same items can parse differently depending on the argument.
                if (nonce != null) {
                    asmItemHolder = filterMatchingAuthenticators(nonce, bArray, signCmd.getHash());
                } else {
                    asmItemHolder = filterMatchingAuthenticators(protocolMessage.getNonce(), bArray, signCmd.getHash());
                }
                if (asmItemHolder == null) {
                    errorCode = serializeErrorCode((short) 8);
                    OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                    flag = 1;
                }

                if (flag == 0) {
                    keyHandles = asmItemHolder.getRawKeyHandles();
                    int lengthItems = keyHandles.length;
                    if (lengthItems == 0) {
                        errorCode = serializeErrorCode((short) 2);
                        OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                        flag = 1;
                    } else if (lengthItems == 1) {
                        // Exactly one match is signed. processRequest reports its own recoverable
                        // failures through the response status, which is still encoded below as a
                        // normal response.
                        signCmdResp = processRequest(signCmd, authDbHelper, protocolMessage, keyHandles[0]);
                    } else if (lengthItems >= 2) {
                        // With two or more matches nothing is signed; the response carries status
                        // 0 and the matching items instead of a payload.
                        userNameKeyHandles = asmItemHolder.getUserNameKeyHandles();
                        signCmdResp.setStatus((short) 0);
                        signCmdResp.setItems(userNameKeyHandles);
                    }

                    if (flag == 0) {
                        try {
                            // Despite its name, errorCode also holds the successful encoding; this
                            // variable is what the method returns.
                            errorCode = signCmdResp.encode();
                        } catch (FidoException e) {
                            errorCode = serializeErrorCode((short) 1);
                            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
                            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                            flag = 1;
                        }
                        if (flag == 0) {
                            // Both branches only log the encoded bytes; the returned value is the
                            // same either way.
                            if (signCmdResp.getStatus() == 0) {
                                OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                            } else {
                                OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
                            }
                        }
                    }
                }
            }
        }

        OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
        // Can be null when serializeErrorCode itself failed to encode.
        return errorCode;
    }

    /**
     * Follows the same checks as handleRequest but returns early, parses items with a new 16-byte
     * array instead of a stored or caller nonce, and signs through tee. items works as an in/out
     * array: on a single match with items[0] null, the matched key handle's tag is copied into
     * items[0] and null is returned without signing; a later call with items[0] filled goes on to
     * sign. Unlike handleRequest, no matching item gives status 1 here.
     */
    public byte[] handleRequestWithTee(Context context, byte[] sIN, TEE tee, byte[][] items) throws FidoException {
        OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));

        OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(sIN));

        SignCmd signCmd;
        try {
            signCmd = SignCmd.parse(sIN);
        } catch (FidoException e) {
            // Parse failure returns status 1 before the database, context field or items are
            // touched.
            byte[] errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return errorCode;
        }

        byte[] errorCode;

        SignCmdResp signCmdResp = new SignCmdResp();

        byte[][] bArray;
        RawKeyHandle keyHandles[];
        UserNameKeyHandle userNameKeyHandles[];
        AsmItemHolder asmItemHolder;
        this.context = context;

        AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
        // Same type-byte lookup as handleRequest; a missing message returns status 1 at once.
        ProtocolMessage protocolMessage = authDbHelper.findMessage(signCmd.getType().byteValue());
        if (protocolMessage == null) {
            errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + signCmd.getType() + Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        }

        // The envelope is found by the message's signature bytes; a missing envelope returns
        // status 1.
        AuthEnvelope authEnvelope = authDbHelper.findEnvelope(protocolMessage.getSignature());
        if (authEnvelope == null) {
            errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        }

        // A header mismatch returns status 2, without the logging the other failures get.
        if (!AuthenticatorMatcher.matches(authEnvelope, signCmd.getHeader())) {
            return serializeErrorCode((short) 2);
        }

        bArray = signCmd.getItems();
        // The item-parse nonce here never depends on the stored message or the caller, unlike
        // handleRequest.
        asmItemHolder = filterMatchingAuthenticators(new byte[16], bArray, signCmd.getHash());
        if (asmItemHolder == null) {
            errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        }

        keyHandles = asmItemHolder.getRawKeyHandles();
        int lengthItems = keyHandles.length;
        if (lengthItems == 0) {
            errorCode = serializeErrorCode((short) 2);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        } else if (lengthItems == 1) {
            // items must have at least one slot when exactly one item matches; a null first slot
            // marks the first pass, which only reports the tag.
            if (items[0] == null) {
                // A fresh array sized to the tag, so items[0] does not share storage with the key
                // handle.
                items[0] = new byte[keyHandles[0].getTag().length];
                System.arraycopy(keyHandles[0].getTag(), 0, items[0], 0, keyHandles[0].getTag().length);
                OnePassLogger.w(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                return null;
            }

            // Reached only when items[0] was already filled on entry; the tee signs and the bundle
            // counter is updated inside.
            signCmdResp = processRequestWithTee(signCmd, authDbHelper, protocolMessage, keyHandles[0], tee);

            // For message modes 3 and 4 the TEE is asked for the tag's public key; a missing key
            // is only logged and the response is still encoded.
            if (protocolMessage.getMode() == 4 || protocolMessage.getMode() == 3) {
                if (tee.getPublicKey(keyHandles[0].getTag()) != null) {
                    tee.getPublicKey(keyHandles[0].getTag()).getEncoded();
                } else {
                    OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                }
            }
        } else if (lengthItems >= 2) {
            // As in handleRequest, several matches return the matching items with status 0 and no
            // signature.
            userNameKeyHandles = asmItemHolder.getUserNameKeyHandles();
            signCmdResp.setStatus((short) 0);
            signCmdResp.setItems(userNameKeyHandles);
        }

        try {
            // An encode failure returns serialized status 1 in place of the response.
            errorCode = signCmdResp.encode();
        } catch (FidoException e) {
            errorCode = serializeErrorCode((short) 1);
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + e.getMessage());
            OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            return errorCode;
        }

        // Both branches only log; the same encoded bytes are returned.
        if (signCmdResp.getStatus() == 0) {
            OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
        } else {
            OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + ByteArrays.toHexString(errorCode));
        }

        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        return errorCode;
    }

    /**
     * Builds a TlvMessage for one key handle, signs its encoding with the key loaded from the
     * handle, optionally runs the job-type private-cert signing, raises the bundle counter and
     * saves it. Recoverable failures return a response with status 1; success returns status 0
     * with the TLV as payload. FidoException thrown by signMultiSignData, fetchPublicKey or
     * signWithTwoKeys is not caught here and reaches the caller of handleRequest.
     */
    private SignCmdResp processRequest(SignCmd signCmd, AuthDbHelper authDbHelper, ProtocolMessage protocolMessage, RawKeyHandle keyHandle) throws FidoException {
        OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));

        TlvMessage tlvMessage;
        SignCmdResp signCmdResp = new SignCmdResp();
        byte[] signature;
        byte[] challenge;
        PrivateKey key;
        short version;

        // The bundle is keyed by the authenticator's signature bytes and the handle tag; null
        // stops with status 1 before any signing, so the counter is untouched.
        CryptoBundle cryptoBundle = authDbHelper.lookupBundle(protocolMessage.getSignature(), keyHandle.getTag());
        if (cryptoBundle == null) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        tlvMessage = new TlvMessage();
        tlvMessage.setHandle(protocolMessage.getSignature());
        tlvMessage.setCode(protocolMessage.getIndex());

        // Without a token the TLV gets the one-byte type and no challenge; with a token the
        // challenge is the decrypted token, and a decryption failure returns status 1.
        if (signCmd.getToken() == null) {
            tlvMessage.setType(StatusCodes.CODE_1_BYTE);
            tlvMessage.setChallenge(null);
        } else {
            tlvMessage.setType(StatusCodes.CODE_2_BYTE);
            try {
                challenge = CryptoUtil.decryptToken(signCmd.getToken());
            } catch (FidoException e) {
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
                signCmdResp.setStatus((short) 1);
                OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                return signCmdResp;
            }
            tlvMessage.setChallenge(challenge);
        }
        // The protocol message version is used three times: as the TLV flags, to load the key, and
        // to pick how signData signs.
        tlvMessage.setFlags(protocolMessage.getVersion());

        // Twenty random bytes fill the TLV public key field; if random generation fails the
        // response has status 1.
        byte[] publicKey = new byte[20];
        try {
            CryptoUtil.fillRandom(publicKey);
        } catch (FidoException e) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        tlvMessage.setPublicKey(publicKey);
        tlvMessage.setAppId(signCmd.getData());
        tlvMessage.setAuthData(keyHandle.getTag());
        // The timestamp is the counter before the increment below; for example a stored count of 5
        // puts 5 in the TLV and saves 6.
        tlvMessage.setTimestamp(cryptoBundle.getCount());

        try {
            // Encoding happens before setSignature, so the signature covers every field set above
            // but not the signature itself.
            byte[] encoded = tlvMessage.encode();
            version = protocolMessage.getVersion();
            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            // key and version are declared outside the try because the private-cert branches below
            // reuse them.
            key = CryptoUtil.loadKey(keyHandle.getKey(), version);
            signature = CryptoUtil.signData(key, encoded, version);
            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
        } catch (FidoException e) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        tlvMessage.setSignature(signature);
        // additionalInfoContext must be set here; its job type is read unconditionally.
        OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + additionalInfoContext.getJobType());
        // The job type selects the private-cert step: one value signs the multi-sign entries with
        // the same key, the other fetches the cert public key and builds the two-step signature.
        // Either runs only when the signature bytes, read as a String, name a private-cert
        // authenticator.
        if (Measurement.unmaskText((Object) emptyString).equals(additionalInfoContext.getJobType())) {
            boolean isPrivateCert = ASMUtility.isPrivateCertAuthnr(new String(protocolMessage.getSignature()));
            if (isPrivateCert) {
                signMultiSignData(key, version, protocolMessage.getSignature(), null);
            }
        } else if (TlvMessage.unscramble(emptyString).equals(additionalInfoContext.getJobType())) {
            boolean isPrivateCert = ASMUtility.isPrivateCertAuthnr(new String(protocolMessage.getSignature()));
            if (isPrivateCert) {
                certPublicKey = fetchPublicKey(protocolMessage.getSignature());
                // Fills firstSignature and finalSignature, and certPublicKey has already been
                // stored for getPublicKey.
                signWithTwoKeys(key, certPublicKey, key, certPublicKey);
            }
        }

        // Status and payload are set before saving; if saving fails the status becomes 1 but the
        // payload stays attached.
        signCmdResp.setStatus((short) 0);
        signCmdResp.setPayload(tlvMessage);
        cryptoBundle.setCount(cryptoBundle.getCount() + 1);

        // The incremented counter must be saved; a failed update turns the response into status 1.
        if (!authDbHelper.updateBundle(cryptoBundle)) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + cryptoBundle.toString());
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
        return signCmdResp;
    }

    /**
     * Follows processRequest step by step but signs with tee.Sign and handles only the multi-sign
     * job type, with no two-key branch. TLV encoding and the tee calls are outside any try, so
     * their exceptions reach the caller instead of becoming status 1.
     */
    private SignCmdResp processRequestWithTee(SignCmd signCmd, AuthDbHelper authDbHelper, ProtocolMessage protocolMessage, RawKeyHandle keyHandle, TEE tee) throws FidoException {
        OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));

        TlvMessage tlvMessage;
        SignCmdResp signCmdResp = new SignCmdResp();
        byte[] challenge;
        short version;

        // Same bundle lookup as processRequest; null returns status 1 before signing.
        CryptoBundle cryptoBundle = authDbHelper.lookupBundle(protocolMessage.getSignature(), keyHandle.getTag());
        if (cryptoBundle == null) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        tlvMessage = new TlvMessage();
        tlvMessage.setHandle(protocolMessage.getSignature());
        tlvMessage.setCode(protocolMessage.getIndex());

        // Same token handling as processRequest: no token means the one-byte type and no
        // challenge, and a decryption failure gives status 1.
        if (signCmd.getToken() == null) {
            tlvMessage.setType(StatusCodes.CODE_1_BYTE);
            tlvMessage.setChallenge(null);
        } else {
            tlvMessage.setType(StatusCodes.CODE_2_BYTE);
            try {
                challenge = CryptoUtil.decryptToken(signCmd.getToken());
            } catch (FidoException e) {
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
                OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                signCmdResp.setStatus((short) 1);
                OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                return signCmdResp;
            }
            tlvMessage.setChallenge(challenge);
        }
        tlvMessage.setFlags(protocolMessage.getVersion());

        // Random 20-byte TLV public key field, as in processRequest.
        byte[] publicKey = new byte[20];
        try {
            CryptoUtil.fillRandom(publicKey);
        } catch (FidoException e) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + e.getMessage());
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            signCmdResp.setStatus((short) 1);
            OnePassLogger.d(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            return signCmdResp;
        }

        tlvMessage.setPublicKey(publicKey);
        tlvMessage.setAppId(signCmd.getData());
        tlvMessage.setAuthData(keyHandle.getTag());
        // The counter value before the increment becomes the TLV timestamp.
        tlvMessage.setTimestamp(cryptoBundle.getCount());

        byte[] teeSignature;
        {
            byte[] encoded = tlvMessage.encode();
            version = protocolMessage.getVersion();

            // readyToSign is called with the tag only when the signature bytes equal emptyString's
            // bytes; in every other case Sign is called without it.
            if (Arrays.equals(protocolMessage.getSignature(), emptyString.getBytes())) {
                tee.readyToSign(keyHandle.getTag());
            }

            teeSignature = tee.Sign(encoded);

            // The tee must hold a public key for this tag; the result is dereferenced for logging
            // with no null check.
            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(tee.getPublicKey(keyHandle.getTag()).getEncoded()));
            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(teeSignature));
        }

        // The TEE signature over the encoded TLV is attached after encoding, as in processRequest.
        tlvMessage.setSignature(teeSignature);

        OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + additionalInfoContext.getJobType());

        if (Measurement.unmaskText((Object) emptyString).equals(additionalInfoContext.getJobType())) {
            boolean isPrivateCert = ASMUtility.isPrivateCertAuthnr(new String(protocolMessage.getSignature()));
            if (isPrivateCert) {
                // key is null, which makes signMultiSignData use tee.Sign for every entry.
                signMultiSignData(null, version, protocolMessage.getSignature(), tee);
            }
        }

        signCmdResp.setStatus((short) 0);
        signCmdResp.setPayload(tlvMessage);
        cryptoBundle.setCount(cryptoBundle.getCount() + 1);

        // Unlike processRequest, a failed save sets status 1 and falls through to the same return,
        // keeping the payload.
        if (!authDbHelper.updateBundle(cryptoBundle)) {
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + cryptoBundle.toString());
            signCmdResp.setStatus((short) 1);
        }

        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        return signCmdResp;
    }

    /**
     * Wraps a status in an otherwise empty SignCmdResp and encodes it; an encode failure returns
     * null, which the request methods pass on to their callers.
     */
    private static byte[] serializeErrorCode(short errorCode) {
        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + errorCode);

        SignCmdResp signCmdResp = new SignCmdResp();
        signCmdResp.setStatus(errorCode);

        byte[] bData;
        try {
            bData = signCmdResp.encode();
        } catch (FidoException e) {
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + e.getMessage());
            bData = null;
        }

        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        return bData;
    }

    /**
     * Acts only when signature equals the bytes of one entry in ASMConst.aaidsPrivAuthnr;
     * otherwise it logs and returns. For a match it checks, in order, that cert info exists, that
     * an entry matches the aaid, that its status code is the expected one, that its certificate
     * decodes, and that multi-sign entries exist, throwing a FidoException at the first failure.
     * Each entry is then signed with key when tee is null, or else with tee, and the Base64 result
     * goes into responseSignData in input order.
     */
    private void signMultiSignData(PrivateKey key, short version, byte[] signature, final TEE tee) throws FidoException {
        OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
        byte[] signedData = null;
        String statusCode;

        for (String aaid : ASMConst.aaidsPrivAuthnr) {
            if (Arrays.equals(aaid.getBytes(), signature)) {
                if (additionalInfoContext == null || additionalInfoContext.getCertInfoContext() == null) {
                    OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                    throw new FidoException(206099, TlvMessage.unscramble(emptyString));
                }

                if (tee == null) {
                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                }

                AdditionalCertInfoContext additionalCertInfoContext = null;
                // Picks the first cert info whose aaid bytes equal signature; later duplicates are
                // ignored.
                for (AdditionalCertInfoContext certInfoContext : additionalInfoContext.getCertInfoContext()) {
                    if (Arrays.equals(certInfoContext.getAaid().getBytes(), signature)) {
                        additionalCertInfoContext = certInfoContext;
                        break;
                    }
                }

                if (additionalCertInfoContext == null) {
                    OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                    throw new FidoException(206067, Measurement.unmaskText((Object) emptyString));
                }

                statusCode = additionalCertInfoContext.getStatusCode();
                // Any status other than the expected string is thrown as its own numeric code; an
                // empty or non-numeric status makes Integer.valueOf throw NumberFormatException
                // instead.
                if (statusCode.isEmpty() || !statusCode.equals(TlvMessage.unscramble(emptyString))) {
                    OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + statusCode);
                    throw new FidoException(Integer.valueOf(statusCode).intValue(), Measurement.unmaskText((Object) emptyString));
                }

                // Android's Base64.decode throws IllegalArgumentException on malformed input
                // rather than returning null.
                byte[] pki = Base64.decode(additionalCertInfoContext.getCertificate(), Base64.NO_WRAP);
                if (pki == null) {
                    OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                    throw new FidoException(206067, TlvMessage.unscramble(emptyString));
                }
                OnePassLogger.printHex(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString), pki);

                // A null or empty multi-sign list throws 206098 before anything is signed or
                // allocated.
                if (additionalInfoContext.getMultiSignData() == null || additionalInfoContext.getMultiSignData().length <= 0) {
                    OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                    throw new FidoException(206098, Measurement.unmaskText((Object) emptyString));
                }

                OnePassLogger.d(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
                OPPrivateCertManager privateCertManager = new OPPrivateCertManager(context);
                String signedDataB64 = emptyString;
                // Replaced before the loop, so a failure partway through leaves a partly filled
                // array in the field.
                responseSignData = new ResponseMultiSignDataContext[additionalInfoContext.getMultiSignData().length];
                int iResultListIndex = 0;

                for (MultiSignDataContext multiSignDataContext : additionalInfoContext.getMultiSignData()) {
                    OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + multiSignDataContext.toString());
                    String signType = multiSignDataContext.getSignType();
                    String tranType = multiSignDataContext.getTranType();
                    byte[] signReq = multiSignDataContext.getSignReqDtToByte();
                    byte[] tranData = multiSignDataContext.getTranDataToByte();
                    try {
                        // One sign type signs the authenticated attributes directly. The other
                        // wraps a first signature with the cert manager: pdfSignFromP1Sign when
                        // the tran type matches, and p7SignFromP1Sign otherwise.
                        if (TlvMessage.unscramble(emptyString).equals(signType)) {
                            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                            byte[] signedAttr = OPCertManagerUtil.getAthenticatedAttributes(tranData, null, pki, signReq);
                            OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(signedAttr));
                            if (tee == null) {
                                signedData = CryptoUtil.signData(key, signedAttr, version);
                            } else {
                                signedData = tee.Sign(signedAttr);
                            }
                        } else if (Measurement.unmaskText((Object) emptyString).equals(signType)) {
                            OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString) + tranType);
                            if (TlvMessage.unscramble(emptyString).equalsIgnoreCase(tranType)) {
                                OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                                // In the pdfSignFromP1Sign case tranData is hex text; it is
                                // decoded and passed as the hash, and no data is given to the
                                // attribute builder.
                                byte[] hashVerify = KSHex.decode(tranData);
                                byte[] signedAttr = OPCertManagerUtil.getAthenticatedAttributes(null, hashVerify, pki, signReq);
                                byte[] p1SignData;
                                if (tee == null) {
                                    p1SignData = CryptoUtil.signData(key, signedAttr, version); // P1 Signature
                                } else {
                                    p1SignData = tee.Sign(signedAttr);
                                }

                                // The last argument is true only for versions 3 and 4.
                                signedData = privateCertManager.pdfSignFromP1Sign(p1SignData, hashVerify, pki, signReq,
                                        version == 3 || version == 4);
                                OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(signedData));
                            } else {
                                OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
                                byte[] signedAttr = OPCertManagerUtil.getAthenticatedAttributes(tranData, null, pki, signReq);
                                byte[] p1SignData;
                                if (tee == null) {
                                    p1SignData = CryptoUtil.signData(key, signedAttr, version);
                                } else {
                                    p1SignData = tee.Sign(signedAttr);
                                }

                                signedData = privateCertManager.p7SignFromP1Sign(p1SignData, tranData, pki, signReq,
                                        version == 3 || version == 4);
                            }
                        }
                    } catch (OPException e) {
                        // A cert manager failure keeps its code and message and ends the whole
                        // loop, so later entries are not signed.
                        throw new FidoException(e.getCode(), e.getMessage());
                    }

                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + signType);
                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + tranType);
                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(tranData));
                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(pki));
                    OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + KSHex.encodeUpper(signedData));
                    // NO_WRAP keeps the Base64 text on a single line.
                    signedDataB64 = Base64.encodeToString(signedData, Base64.NO_WRAP);

                    ResponseMultiSignDataContext responseMultiSignDataContext = new ResponseMultiSignDataContext();
                    responseMultiSignDataContext.setSignReqId(multiSignDataContext.getSignReqId());
                    responseMultiSignDataContext.setSignType(signType);
                    responseMultiSignDataContext.setTranType(tranType);
                    responseMultiSignDataContext.setSignedData(signedDataB64);

                    responseSignData[iResultListIndex] = responseMultiSignDataContext;
                    iResultListIndex++;
                }
                // Returns after the first matching aaid, so later entries in aaidsPrivAuthnr are
                // not checked.
                return;
            }
        }

        OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
    }

    /**
     * Signs data with key into firstSignature, then signs prefixData followed by firstSignature
     * with key2 into finalSignature, reusing one Signature object re-initialised for the second
     * pass. Example: a 65-byte prefix and a 72-byte first signature give 137 signed bytes, with
     * the first signature starting at offset 65. Any exception becomes FidoException 206039.
     */
    private void signWithTwoKeys(PrivateKey key, byte[] data, PrivateKey key2, byte[] prefixData) throws FidoException {
        OnePassLogger.i(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));

        Signature signature;
        try {
            // Both the algorithm and the provider name come from emptyString; a lookup failure is
            // caught below like any signing error.
            signature = Signature.getInstance(emptyString, emptyString);
            signature.initSign(key);
            signature.update(data);
            firstSignature = signature.sign();

            // prefixData 뒤에 1차 서명을 붙여 다시 서명
            byte[] signingData = new byte[prefixData.length + firstSignature.length];
            System.arraycopy(prefixData, 0, signingData, 0, prefixData.length);
            System.arraycopy(firstSignature, 0, signingData, prefixData.length, firstSignature.length);
            // initSign resets the object, so none of the first pass's input carries into the
            // second.
            signature.initSign(key2);
            signature.update(signingData);
            finalSignature = signature.sign();
        } catch (Exception e) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), e.toString());
            throw new FidoException(206039, e.getMessage());
        }
    }

    /**
     * Performs the same cert-info checks as signMultiSignData, then also requires issue info, and
     * decodes the matching entry's public key with the Base64URL helper. It stores the result in
     * certPublicKey and returns it. Failures throw 206099 for missing cert info, 206067 for no
     * matching aaid, the entry's own status as a number, or 206090 for missing issue info.
     */
    private byte[] fetchPublicKey(byte[] signature) throws FidoException {
        AdditionalCertInfoContext additionalCertInfoContext;
        String statusCode;
        if (additionalInfoContext == null || additionalInfoContext.getCertInfoContext() == null) {
            OnePassLogger.i(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            throw new FidoException(206099, TlvMessage.unscramble(emptyString));
        }

        additionalCertInfoContext = null;
        // signature here holds the authenticator id bytes; the first cert info whose aaid bytes
        // are equal is used.
        for (AdditionalCertInfoContext certInfoContext : additionalInfoContext.getCertInfoContext()) {
            if (Arrays.equals(certInfoContext.getAaid().getBytes(), signature)) {
                additionalCertInfoContext = certInfoContext;
                break;
            }
        }

        if (additionalCertInfoContext == null) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString));
            throw new FidoException(206067, Measurement.unmaskText((Object) emptyString));
        }

        statusCode = additionalCertInfoContext.getStatusCode();
        // Same status rule as in signMultiSignData: empty or non-numeric codes raise
        // NumberFormatException through Integer.valueOf.
        if (statusCode.isEmpty() || !statusCode.equals(TlvMessage.unscramble(emptyString))) {
            OnePassLogger.e(emptyString, Measurement.unmaskText((Object) emptyString), TlvMessage.unscramble(emptyString) + statusCode);
            throw new FidoException(Integer.valueOf(statusCode).intValue(), Measurement.unmaskText((Object) emptyString));
        }

        if (additionalInfoContext.getIssueInfoContext() == null) {
            OnePassLogger.e(emptyString, TlvMessage.unscramble(emptyString), Measurement.unmaskText((Object) emptyString));
            throw new FidoException(206090, TlvMessage.unscramble(emptyString));
        }

        certPublicKey = OPBase64URLHelper.decode(additionalCertInfoContext.getPublicKey());
        return certPublicKey;
    }

    /**
     * Returns the field itself; it is null until a multi-sign job has run and holds the most
     * recent run's results.
     */
    public ResponseMultiSignDataContext[] getResponseSignData() {
        return  responseSignData;
    }
}
