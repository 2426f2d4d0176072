package com.priretec.onepass.token;

import android.content.Context;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPByteUtils;
import com.priretec.onepass.common.util.OPRandomKeyGenerator;
import com.priretec.onepass.fido.uaf.processor.AuthReq;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

/**
 * 인증 키 관리자 클래스
 * <ul>
 * <li>인증에 사용할 키를 생성한다.</li>
 * <li>생성된 키 정보를 Key Storage 에 저장한다.</li>
 * <li>키를 이용한 암,복호화를 제공한다.</li>
 * <li>Singleton 으로 사용한다.</li>
 * </ul>
 * 
 */
public class AuthKeyManager {

    /**
     * context
     */
    private Context context;

    /**
     * 로그 태그
     */
    private final String LOG_TAG = "OPAuthKeyManager";

    /**
     * 빈 인증 계정
     */
    private final String EMPTY_ACCOUNT = "";

    /**
     * 인코딩 방식
     */
    public static String ENCODING = "UTF-8";

    /**
     * 캐싱할 암호화된 키 배열
     */
    private byte[] cachedKey = null;

    /**
     * 사용자 ID
     */
    private String accountId = null;

    /**
     * 키 길이
     */
    public final int KEY_LENGTH = 16;

    /**
     * HASH 길이
     */
    public final int HASH_LENGTH = 32;

    /**
     * 키 저장 가능 여부
     */
    private boolean keyReady = false;

    /**
     * 서명 데이터에 포함되는 wrapping key
     */
    private byte[] wrapKey = null;

    /**
     * 단일 인스턴스 AuthKeyManager
     */
    private static AuthKeyManager instance;

    /**
     * 생성자
     * 
     * @param context
     *            context
     */
    private AuthKeyManager(Context context) {
        this.context = context;
    }

    /**
     * AuthKeyManager 인스턴스 구하기
     * 
     * @param context
     *            Context
     * @return AuthKeyManager 인스턴스
     */
    public static AuthKeyManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthKeyManager(context);
        }

        return instance;
    }

    /**
     * AuthKeyManager 인스턴스 삭제
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.clearKeys();
            instance = null;
        }
    }

    /**
     * 암호화된 KeyStorageKey 와 wrapping key 의 앞 8바이트씩으로 wrapKey 를 유도한다.
     * 
     * @param publicKey
     *            RSA 공개키 (사용되지 않음)
     * @param encryptedKeyStorageKey
     *            암호화된 KeyStorageKey
     * @param wrappedKey
     *            wrapping key
     * @return wrapKey 생성 성공 여부
     * @throws OPException
     *             키 처리 중 문제 발생
     */
    private boolean deriveKey(RSAPublicKey publicKey, byte[] encryptedKeyStorageKey, byte[] wrappedKey) throws OPException {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));

        String msg;
        String detail;
        if (encryptedKeyStorageKey == null || encryptedKeyStorageKey.length <= 0) {
            msg = AuthReq.decodeString("");
            detail = "";
        } else if (wrappedKey == null || wrappedKey.length <= 0) {
            msg = AuthReq.decodeString("");
            detail = "";
        } else {
            byte[] salt1 = new byte[8];
            System.arraycopy(wrappedKey, 0, salt1, 0, salt1.length);

            byte[] data1 = new byte[8];
            System.arraycopy(encryptedKeyStorageKey, 0, data1, 0, data1.length);

            byte[] tempKey1 = this.concatBytes(null, data1, salt1);

            this.wrapKey = null;
            this.wrapKey = tempKey1;
            if (this.wrapKey != null) {
                OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                return true;
            } else {
                msg = AuthReq.decodeString("");
                detail = "";
            }
        }

        OnePassLogger.w(LOG_TAG, msg, AuthReq.decodeString(detail));
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return false;
    }

    /**
     * 암호화된 KeyStorageKey 와 wrapping key 로부터 저장할 키를 만들어 캐싱한다.
     * 
     * @param publicKey
     *            RSA 공개키 (사용되지 않음)
     * @param keyStorageKey
     *            암호화된 KeyStorageKey
     * @param userKey
     *            wrapping key
     * @return 키 생성 성공 여부
     * @throws OPException
     *             키 처리 중 문제 발생
     */
    private boolean restoreKey(RSAPublicKey publicKey, byte[] keyStorageKey, byte[] userKey) throws OPException {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));

        String msg;
        String detail;
        if (keyStorageKey == null || keyStorageKey.length <= 0) {
            msg = AuthReq.decodeString("");
            detail = "";
        } else if (userKey == null || userKey.length <= 0) {
            msg = AuthReq.decodeString("");
            detail = "";
        } else {
            byte[] salt1 = new byte[8];
            System.arraycopy(userKey, 8, salt1, 0, salt1.length);

            byte[] data1 = new byte[keyStorageKey.length - salt1.length];
            System.arraycopy(keyStorageKey, salt1.length, data1, 0, data1.length);

            byte[] tempKey1 = this.concatBytes(null, data1, salt1);

            KeyCipher keyCipher = new KeyCipher(context);
            this.keyReady = false;
            OPByteUtils.initByteArray(this.cachedKey);
            this.cachedKey = keyCipher.encrypt(tempKey1);

            if (this.cachedKey != null) {
                OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                return true;
            } else {
                msg = AuthReq.decodeString("");
                detail = "";
            }
        }

        OnePassLogger.w(LOG_TAG, msg, AuthReq.decodeString(detail));
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return false;
    }

    /**
     * 두 데이터를 secondArray, firstArray 순서로 연결한다.
     * 
     * @param publicKey
     *            RSAPublicKey (사용되지 않음)
     * @param firstArray
     *            뒤에 붙을 데이터
     * @param secondArray
     *            앞에 놓일 데이터
     * @return 두 데이터를 연결한 정보
     */
    public byte[] concatBytes(RSAPublicKey publicKey, byte[] firstArray, byte[] secondArray) {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));

        byte[] combined = new byte[firstArray.length + secondArray.length];
        Arrays.fill(combined, (byte) 0x00);
        System.arraycopy(secondArray, 0, combined, 0, secondArray.length);
        System.arraycopy(firstArray, 0, combined, secondArray.length, firstArray.length);

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return combined;
    }

    /**
     * 사용자 ID 설정
     * 
     * @param id
     *            인증 사용자 ID 정보
     */
    public void setAccountId(String id) {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + id);

        this.accountId = id;

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
    }

    /**
     * 사용자 ID 반환
     * 
     * @return 사용자 ID
     */
    public String getAccountId() {
        return this.accountId;
    }

    /**
     * 전달받은 데이터를 복호화해 사용자 ID 와 nonceJS 의 해시를 검증한 뒤 포함된 nonceJS 를 꺼낸다.
     * 
     * @param opt
     *            암호화된 응답 데이터
     * @param nonceJS
     *            JS 인증의 Nonce 정보
     * @return 복호화 데이터에 포함된 Nonce 정보(Base64 URL)
     * @throws OPException
     *             해시 검증 실패 또는 복호화 문제 발생
     */
    public String verifyAndDecode(byte[] opt, String nonceJS) throws OPException {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + nonceJS);

        byte[] externalEncryptedNonceJS = null;
        try {
            KeyCipher keyCipher = new KeyCipher(this.context);
            byte[] decData = keyCipher.decrypt(opt);

            byte[] currentHash = OPCryptoHelper.hashWithSHA256((getAccountId() + nonceJS).getBytes("UTF-8"));
            byte[] resultHash = new byte[HASH_LENGTH];
            System.arraycopy(decData, 0, resultHash, 0, HASH_LENGTH);

            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), currentHash);
            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), resultHash);

            if (!Arrays.equals(resultHash, currentHash)) {
                OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                throw new OPException(206040, AuthReq.decodeString(""));
            }

            int lenOfEncNonceJs = decData[HASH_LENGTH];
            externalEncryptedNonceJS = new byte[lenOfEncNonceJs];
            System.arraycopy(decData, HASH_LENGTH + 1, externalEncryptedNonceJS, 0, externalEncryptedNonceJS.length);

            nonceJS = Base64URLHelper.toBase64Url(externalEncryptedNonceJS);
            OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + lenOfEncNonceJs);
            OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + nonceJS);
        } catch (OPException e) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw e;
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw new OPException(206039, e.getMessage());
        }

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return nonceJS;
    }

    /**
     * 서명 정보를 생성한다.
     * 
     * @param dataToBeSigned
     *            서명할 데이터
     * @param finalChallengeParams
     *            최종 챌린지 파라미터
     * @param nonceJS
     *            JS 인증의 Nonce 정보(Base64 URL)
     * @return 서명 정보(문제 발생 시 null 반환)
     */
    public String createSignature(byte[] dataToBeSigned, String finalChallengeParams, String nonceJS) {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + finalChallengeParams);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + nonceJS);

        byte[] encryptedIFData = null;
        try {
            // 인증기 공개키 조회
            KeyCipher keyCipher = new KeyCipher(this.context);
            PublicKey authenticatorKey = keyCipher.getPublicKey();
            if (authenticatorKey == null) {
                OnePassLogger.w(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
                return null;
            }
            byte[] authenticatorPubKey = Base64URLHelper.fromBase64UrlBytes(authenticatorKey.getEncoded());

            byte[] fcpr = finalChallengeParams.getBytes("UTF-8");
            byte[] custom = Base64URLHelper.fromBase64Url(nonceJS);

            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), authenticatorKey.getEncoded());
            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), fcpr);
            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), custom);

            byte[] aaid = new byte[authenticatorPubKey.length + fcpr.length + custom.length];

            System.arraycopy(authenticatorPubKey, 0, aaid, 0, authenticatorPubKey.length);
            System.arraycopy(fcpr, 0, aaid, authenticatorPubKey.length, fcpr.length);
            System.arraycopy(custom, 0, aaid, authenticatorPubKey.length + fcpr.length, custom.length);
            OnePassLogger.printHex(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""), aaid);
            byte[] hashedAAID = OPCryptoHelper.hashWithSHA256(aaid);

            // ifData = hashedAAID + wrapKey_len + wrapkey
            byte[] ifData = new byte[hashedAAID.length + 1 + this.wrapKey.length];
            System.arraycopy(hashedAAID, 0, ifData, 0, hashedAAID.length);
            ifData[hashedAAID.length] = (byte) this.wrapKey.length;
            System.arraycopy(this.wrapKey, 0, ifData, hashedAAID.length + 1, this.wrapKey.length);
            encryptedIFData = KeyCipher.encryptData(dataToBeSigned, ifData);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            return null;
        }

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return Base64URLHelper.toBase64Url(encryptedIFData);
    }

    /**
     * 캐싱된 키 정보와 사용자 정보 초기화
     */
    public void clearKeys() {

        OPByteUtils.initByteArray(this.wrapKey);
        OPByteUtils.initByteArray(this.cachedKey);
        this.keyReady = false;
        this.accountId = null;
    }

    /**
     * Key Storage 에서 키를 삭제한다.
     * 
     * @param id
     *            삭제할 계정 아이디(빈 문자열이면 전체 삭제)
     */
    public void removeKey(String id) {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + id);

        KeyStorage keyStorage = new KeyStorage(this.context);

        if (EMPTY_ACCOUNT.equals(id)) {
            keyStorage.removeAll();
        } else {
            keyStorage.remove(id);
        }
        OPByteUtils.initByteArray(this.cachedKey);

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
    }

    /**
     * 사용자 키 없이 인증 정보를 Key Storage 에 저장한다.
     * 
     * @param id
     *            사용자 아이디
     * @param url
     *            저장할 정보
     * @param requestURL
     *            저장할 정보
     * @param facet
     *            저장할 정보
     * @param aaid
     *            저장할 정보
     */
    public void storeAuthInfo(String id, String url, String requestURL, String facet, String aaid) {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + id);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + url);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + requestURL);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + facet);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + aaid);

        KeyStorage ks = new KeyStorage(this.context);
        ks.remove(id);
        ks.save(id, "null", url, requestURL, facet, aaid);

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
    }

    /**
     * 사용자 등록
     * <ul>
     * <li>임의의 wrapping key 로 KeyStorageKey 를 암호화한다.</li>
     * <li>저장할 키와 서명용 wrapKey 를 생성한다.</li>
     * </ul>
     * 
     * @param id
     *            등록자 아이디
     * @param keystorageKey
     *            등록자별 키
     * @throws OPException
     *             키 생성 또는 암호화 관련 문제
     */
    public void register(String id, byte[] keystorageKey) throws OPException {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + id);

        clearKeys();
        byte[] wrapKey = null;

        // 임의의 숫자 키를 wrapping key 로 생성한다.
        try {
            String wrKey = new OPRandomKeyGenerator().nextNumberKey(KEY_LENGTH);
            wrapKey = wrKey.getBytes(ENCODING);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + e.getMessage());
            throw new OPException(206095, e.getMessage());
        }

        if (wrapKey == null) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw new OPException(206052, AuthReq.decodeString(""));
        }

        byte[] encryptedKeystorageKey = OPCryptoHelper.encryptWithWrapkey(keystorageKey, wrapKey);
        if (encryptedKeystorageKey == null) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw new OPException(206051, AuthReq.decodeString(""));
        }

        setAccountId(id);

        if (!restoreKey(null, encryptedKeystorageKey, wrapKey)) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw new OPException(206053, AuthReq.decodeString(""));
        }

        if (!deriveKey(null, encryptedKeystorageKey, wrapKey)) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw new OPException(206054, AuthReq.decodeString(""));
        }
    }

    /**
     * 캐싱된 키를 Key Storage 에 저장할 수 있는지 설정한다.
     * 
     * @param ready
     *            키 저장 가능 여부
     */
    public void setKeyReady(boolean ready) {
        this.keyReady = ready;
    }

    /**
     * 암호화된 데이터를 복호한다.
     * 
     * @param encryptedData
     *            암호화된 데이터(Base64 URL)
     * @return 복호화된 데이터
     * @throws OPException
     *             복호화 관련 문제 발생
     */
    public byte[] decryptPayload(String encryptedData) throws OPException {
        KeyStorage keyStorage = new KeyStorage(this.context);
        String wrappedKeyStorageKey = keyStorage.getUserKey(getAccountId());
        byte[] wrappingKey = null;
        byte[] decrypted;
        try {
            KeyCipher keyCipher = new KeyCipher(this.context);
            wrappingKey = keyCipher.decrypt(Base64URLHelper.fromBase64Url(wrappedKeyStorageKey));
            byte[] encryptedDataBytes = Base64URLHelper.fromBase64Url(encryptedData);

            byte[] wrappingVector = new byte[KEY_LENGTH];
            byte[] encryptedWithWrappingKey = new byte[encryptedDataBytes.length + wrappingKey.length - KEY_LENGTH];

            byte[] wrappingKeyRandom = new byte[8];
            byte[] wrappingKeyPremaster = new byte[8];
            byte[] encryptedDataRandom = new byte[8];

            System.arraycopy(encryptedDataBytes, 0, wrappingKeyRandom, 0, wrappingKeyRandom.length);
            System.arraycopy(wrappingKey, 0, wrappingKeyPremaster, 0, wrappingKeyPremaster.length);

            System.arraycopy(encryptedDataBytes, wrappingKeyRandom.length, encryptedDataRandom, 0, encryptedDataRandom.length);

            System.arraycopy(wrappingKeyRandom, 0, wrappingVector, 0, wrappingKeyRandom.length);
            System.arraycopy(wrappingKeyPremaster, 0, wrappingVector, wrappingKeyRandom.length, wrappingKeyPremaster.length);

            System.arraycopy(encryptedDataRandom, 0, encryptedWithWrappingKey, 0, encryptedDataRandom.length);
            System.arraycopy(wrappingKey, wrappingKeyPremaster.length, encryptedWithWrappingKey, encryptedDataRandom.length, wrappingKey.length - wrappingKeyPremaster.length);
            decrypted = OPCryptoHelper.decryptWithWrapkey(encryptedWithWrappingKey, wrappingVector);
        } catch (OPException e) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
            throw e;
        }

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        return decrypted;
    }

    /**
     * 캐싱된 키와 인증 정보를 Key Storage 에 저장한다.
     * <ul>
     * <li>keyReady 가 true 일 때만 작동</li>
     * <li>저장 후 캐싱된 키를 초기화한다.</li>
     * </ul>
     * 
     * @param id
     *            계정 아이디
     * @param url
     *            저장할 정보
     * @param requestURL
     *            저장할 정보
     * @param facet
     *            저장할 정보
     * @param aaid
     *            저장할 정보
     * @throws OPException
     *             캐싱된 키가 없거나 keyReady 가 false 인 경우
     */
    public void persistKey(String id, String url, String requestURL, String facet, String aaid) throws OPException {
        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + id);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + url);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + requestURL);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + facet);
        OnePassLogger.i(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + aaid);

        if (this.cachedKey == null || this.cachedKey.length <= 0) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + aaid);
            throw new OPException(206056, AuthReq.decodeString(""));
        }

        if (!this.keyReady) {
            OnePassLogger.e(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString("") + aaid);
            throw new OPException(206055, AuthReq.decodeString(""));
        }

        KeyStorage keyStorage = new KeyStorage(this.context);
        keyStorage.remove(id);
        keyStorage.save(id, Base64URLHelper.toBase64Url(this.cachedKey), url, requestURL, facet, aaid);

        this.keyReady = false;
        OPByteUtils.initByteArray(this.cachedKey);

        OnePassLogger.d(LOG_TAG, AuthReq.decodeString(""), AuthReq.decodeString(""));
    }

}
