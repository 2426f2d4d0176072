/*
 * Builds encrypted scan data with a hybrid scheme and makes RSA signatures over request fields.
 * generateCryptoScanData decodes a Base64 X.509 RSA public key, creates a fresh 16-byte IV and
 * 32-byte AES key, RSA-encrypts both in chunks, AES/CBC-encrypts the message, zeroes the secrets,
 * and packs everything behind a length header. The static ivBytes and aesKey are shared: the
 * generate methods replace them, aesEncrypt and aesDecrypt read whatever is current, and the clear
 * methods zero them in place, so that order must hold. The generateSignData overloads sign with a
 * new 2048-bit key pair each call and keep its public key and timestamp for the getters.
 */
package com.dalvebex.reader.crypto;

import android.util.Base64;
import android.util.Log;

import com.dalvebex.reader.DataManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoScanData {

    /**
     * Singleton holder; created lazily in getInstance under the class lock.
     */
    private static CryptoScanData mCryptoScanData = null;

    private final static int Base64EncodingFormat = Base64.DEFAULT;

    /**
     * One RSA-2048 ciphertext block is 2048/8 = 256 bytes, so decryption consumes input in
     * 256-byte chunks.
     */
    private static final int decodeLen = 256;
    /**
     * PKCS#1 v1.5 padding takes 11 bytes of each 256-byte block, leaving at most 245 plaintext
     * bytes per RSA encryption.
     */
    private static final int encodeLen = 245;

    private static final int KEYSIZE = 2048;
    private static final String KEY_ALGORITHM = "RSA";

    private static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1PADDING";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5PADDING";

    private static final String TAG = CryptoScanData.class.getCanonicalName();

    /**
     * Replaced by generateIv at the start of each build and zeroed by clearIV afterwards; the
     * static AES methods read whatever array is current.
     */
    private static byte[] ivBytes = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
    };
    /**
     * Replaced by generateAESKey with 32 fresh bytes (AES-256) for each build and zeroed in place
     * once the scan data is encrypted.
     */
    private static byte[] aesKey = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
    };


    private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Set by convertCertToPubKey; it is kept across builds when no certificate string is passed.
     */
    private PublicKey extPublicKey;
    private PrivateKey extPrivateKey;

    private boolean mEncodeBase64 = false;

    byte[] rsaIvOut = null;
    byte[] rsaKeyOut = null;

    private int mArraryLength = 0;

    private String mVerifyPubKey;
    private String mVerifyPrivKey;
    private String mSignData;
    private long mVerifyTimeStamp;

    protected CryptoScanData() {
    }

    /* Array.Concat */
    private byte[] addAll(byte[] buf1, byte... buf2) {
        // Concatenates two arrays. A null side yields a copy of the other; two nulls yield null.
        if (buf1 == null) return clone(buf2);
        if (buf2 == null) return clone(buf1);
        byte[] res = new byte[buf1.length + buf2.length];
        System.arraycopy(buf1, 0, res, 0, buf1.length);
        System.arraycopy(buf2, 0, res, buf1.length, buf2.length);
        return res;
    }


    /* AES 암호화 */
    public static byte[] aesEncrypt(byte[] message) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(getAesIv());
            SecretKeySpec keySpec = new SecretKeySpec(getAesKey(), "AES");

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            return cipher.doFinal(message);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | BadPaddingException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Needs the same IV and key that were used for encryption still to be in the static fields; it
     * returns null on a wrong key or bad padding.
     */
    public static byte[] aesDecrypt(byte[] encrypted) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(getAesIv());
            SecretKeySpec keySpec = new SecretKeySpec(getAesKey(), "AES");

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(encrypted);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | BadPaddingException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int byteArrayToInt(byte[] b) {
        // Reads four bytes as a little-endian int, the inverse of intToByteArray. For example
        // {0x00,0x01,0x00,0x00} gives 256. The input needs at least four bytes.
        return b[0] & 0xFF | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    private void clearAesKey() {
        // Overwrites the shared key array in place, so every holder of that array reference sees
        // zeros.
        sanitizeData(aesKey);
    }

    private void clearBytes(byte[] value) {
        if (value != null) {
            Arrays.fill(value, (byte) 0x00);
        }
    }

    private void clearData() {
        clearBytes(aesKey);
    }

    private void clearIV() {
        sanitizeData(ivBytes);
    }

    /* 배열 복사 */
    private byte[] clone(byte[] buf1) {
        if (buf1 == null) return null;
        return buf1.clone();
    }


    /**
     * On a decode or key-spec failure it logs and leaves extPublicKey as it was.
     */
    private void convertCertToPubKey(String certByBase64) {
        try {
            byte[] keyByte = Base64.decode(certByBase64, Base64EncodingFormat); //Base64.DEFAULT
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyByte);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            extPublicKey = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            Log.e("RSACipherErrorException", e.getMessage());
        } catch (InvalidKeySpecException e) {
            Log.e("RSACipherErrorException", e.getMessage());
        }
    }

    /**
     * Same decoding as convertCertToPubKey, but it returns the key instead of storing it, and
     * returns null on failure.
     */
    private PublicKey convertToPubKey(String certByBase64) {
        try {
            byte[] keyByte = Base64.decode(certByBase64, Base64EncodingFormat); //Base64.DEFAULT
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyByte);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            Log.e("RSACipherErrorException", e.getMessage());
        } catch (InvalidKeySpecException e) {
            Log.e("RSACipherErrorException", e.getMessage());
        }
        return null;
    }

    /**
     * Decrypts a single RSA block of at most 256 bytes with extPrivateKey; longer input goes
     * through rsaDecryptWithPrivKey.
     */
    private byte[] decryptByPrivateKey(byte[] encryptedData) throws Exception {
        if (encryptedData == null) {
            throw new IllegalArgumentException("Input data is null");
        }
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, extPrivateKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * Encrypts at most 245 bytes with extPublicKey into one 256-byte block; longer input goes
     * through rsaEncryptWithPubKey.
     */
    private byte[] encryptByPublicKey(byte[] data) throws Exception {
        if (data == null) {
            throw new IllegalArgumentException("Input data is null");
        }
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, extPublicKey);
        return cipher.doFinal(data);
    }

    /**
     * The signed text is timestamp seconds, id, deviceId, two fixed strings and the random value,
     * in that order; a verifier must rebuild it exactly. The signature is checked against its own
     * new key pair before it is returned. It returns null if that check fails and "false" if
     * signing throws. Read getDeviceCert and getAltTimeStamp after this call to get the matching
     * key and time.
     */
    public String generateSignData(String id, String deviceId) {


        String signRandom = CryptoScanData.getXRandom(16);
        // The random value goes through DataManager and is read back from there for both the log
        // and the signed text.
        DataManager.setRandom(signRandom);
        mVerifyTimeStamp = System.currentTimeMillis()/1000;
        Log.d("signData" , "signData timeStamp : " + mVerifyTimeStamp);
        Log.d("signData" , "signData userId : " + id );
        Log.d("signData" , "signData deviceId : " + deviceId );
        Log.d("signData" , "signData random : " + DataManager.getRandom());
        String userKey = "YOUR_CLIENT_ID";
        String userSecret = "YOUR_CLIENT_SECRET";
        String signData = mVerifyTimeStamp
                            + id
                            + deviceId
                            + userKey
                            + DataManager.getRandom()
                            + userSecret;
        KeyPair keyPair = null;
        try {
            keyPair = generateRSAKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mVerifyPubKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64EncodingFormat);
        Log.d("signData" , "signData mVerifyPubKey : " + mVerifyPubKey);

        try {
            mSignData = signByPrivateKey(keyPair.getPrivate(), signData);
            boolean valid = verifyByPublicKey(keyPair.getPublic(), signData, mSignData);
            if (valid) {
                return mSignData;
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "false";
    }

    /**
     * Signs timestamp seconds plus deviceId plus mPairToken with a new key pair. The return values
     * follow the other overload: the signature, null on a failed self-check, or "false" on an
     * exception.
     */
    public String generateSignData(String deviceId, String mPairToken , String mAuthTime,   String userId)
    {
        mVerifyTimeStamp = System.currentTimeMillis() / 1000;
        String signData =mVerifyTimeStamp + deviceId + mPairToken;
        KeyPair keyPair = null;
        try {
            keyPair = generateRSAKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mVerifyPubKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64EncodingFormat);
        try {
            mSignData = signByPrivateKey(keyPair.getPrivate(), signData);
            boolean valid = verifyByPublicKey(keyPair.getPublic(), signData, mSignData);
            if (valid) {
                return mSignData;
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  "false";
    }


    public static KeyPair generateRSAKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(KEYSIZE);
        return generator.generateKeyPair();
    }

    /* iv와 key 합쳐서 returning */
    private byte[] generateFinalOutput(byte[] ivEnc, byte[] keyEnc, byte[] encryData, int finalLength) {
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(12 + (ivEnc.length + keyEnc.length + finalLength));

        byteArrayOutputStream.write(intToByteArray(ivEnc), 0, 4);
        byteArrayOutputStream.write(intToByteArray(keyEnc), 0, 4);
        byteArrayOutputStream.write(intToByteArray(encryData), 0, 4);

        byteArrayOutputStream.write(ivEnc, 0, ivEnc.length);
        byteArrayOutputStream.write(keyEnc, 0, keyEnc.length);
        byteArrayOutputStream.write(encryData, 0, encryData.length);

        byte[] finalyOutput = byteArrayOutputStream.toByteArray();

        // Zeroes the shared AES key again after packing, so any later AES call needs a new key
        // first.
        clearData();

        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return finalyOutput;
    }

    static private byte[] generateAESKey() {
        SecureRandom secureRandom = new SecureRandom();
        // generateSeed returns 32 bytes, which makes the key 256 bits; it also replaces the static
        // field.
        aesKey = secureRandom.generateSeed(32);
        return aesKey;
    }

    /**
     * Seconds since the epoch from the last generateSignData call; 0 before any call.
     */
    public long getAltTimeStamp()
    {
        return  mVerifyTimeStamp;
    }
    /**
     * Base64 of the public key from the last signing call; null before any call.
     */
    public String getDeviceCert()
    {
        return mVerifyPubKey;
    }
    /**
     * Each character is drawn uniformly from 62 letters and digits. A length of 0 returns null; a
     * negative length throws when the StringBuilder is created.
     */
    static public String getXRandom(int length) {
        if (length == 0)
            return null;
        Random random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(length);
        String ids = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < length; i++) {
            stringBuilder.append(ids.charAt(random.nextInt(ids.length())));
        }
        return stringBuilder.toString();
    }

    static private byte[] generateIv() {
        SecureRandom secureRandom = new SecureRandom();
        // Sixteen bytes matches the AES block size that CBC requires for the IV.
        ivBytes = secureRandom.generateSeed(16);
        return ivBytes;
    }

    public static CryptoScanData getInstance() {
        synchronized (CryptoScanData.class) {
            if (mCryptoScanData == null) {
                mCryptoScanData = new CryptoScanData();
            }
            return mCryptoScanData;
        }
    }

    private static byte[] getAesIv() {
        return ivBytes;
    }

    private static byte[] getAesKey() {
        return aesKey;
    }

    /**
     * Encodes the array's length, not its contents, as four little-endian bytes; null counts as 0.
     * For example, a length of 256 gives {0x00,0x01,0x00,0x00}.
     */
    private byte[] intToByteArray(byte[] array) {
        int length = 0;
        if (array != null) {
            length = array.length;
        }
        return new byte[]{(byte) length, (byte) (length >> 8),
                (byte) (length >> 16), (byte) (length >> 24)};
    }

    /**
     * Splits the input into 256-byte blocks and appends each decrypted block. The input length
     * should be a multiple of 256, because subarray clamps the last short block.
     */
    private byte[] rsaDecryptWithPrivKey(byte[] encryData) throws Exception {
        if (encryData == null) {
            throw new IllegalArgumentException("Input data is null");
        }

        byte[] outStream = new byte[0];
        int decodeIdx = 0;

        while (decodeIdx < encryData.length) {
            outStream = addAll(outStream, decryptByPrivateKey(subarray(encryData,
                    decodeIdx, decodeIdx + decodeLen)));
            decodeIdx += decodeLen;
        }

        return outStream;
    }

    /**
     * Encrypts in 245-byte slices and appends each 256-byte block. For example, 500 bytes become
     * slices of 245, 245 and 10, giving 768 bytes. Empty input gives an empty array.
     */
    private byte[] rsaEncryptWithPubKey(byte[] input) throws Exception {

        if (input == null) {
            throw new IllegalArgumentException("Input encryption data is null");
        }

        byte[] outStream = new byte[0];

        int encodeIdx = 0;
        while (encodeIdx < input.length) {
            outStream = addAll(outStream,
                    encryptByPublicKey(subarray(input, encodeIdx, encodeIdx
                            + encodeLen)));
            encodeIdx += encodeLen;
        }

        return outStream;
    }

    /**
     * Same effect as clearBytes: it zeroes the array in place and ignores null.
     */
    private void sanitizeData(byte[] data) {
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                data[i] = '\0';
            }
        }
    }

    /**
     * Signs the UTF-8 bytes with SHA-256 and RSA. Base64.DEFAULT wraps the output lines and ends
     * it with a newline, so verifiers must decode with a tolerant decoder.
     */
    public static String signByPrivateKey(PrivateKey privateKey, String dataToBeSigned) throws Exception {
        Signature privateSignature = Signature.getInstance("SHA256withRSA");
        privateSignature.initSign(privateKey);
        privateSignature.update(dataToBeSigned.getBytes("utf-8"));
        byte[] signature = privateSignature.sign();
        return Base64.encodeToString(signature, Base64EncodingFormat);
    }

    /**
     * Clamps the bounds to the array and returns a new copy; an empty or inverted range returns
     * the shared empty array. For example, length 500 with range 490 to 735 gives 10 bytes.
     */
    private byte[] subarray(byte[] target, int startIdx, int endIdx) {
        if (target == null)
            return null;

        int s =  (startIdx < 0) ? (0) : (startIdx);
        int e =  (endIdx > target.length) ? (target.length) : (endIdx);
        int nchar = e - s;
        if (nchar <= 0)
        {
            return EMPTY_BYTE_ARRAY;
        }
        byte[] resData = new byte[nchar];
        System.arraycopy(target, s, resData, 0, nchar);
        return resData;
    }


    /**
     * Encodes to UTF-8, copies only the bytes between position and limit, then zeroes the
     * encoder's backing array so only the returned copy remains.
     */
    private byte[] toBytes(StringBuffer stringBuffer) {
        if (stringBuffer == null) {
            return null;
        }

        char[] chars = new char[stringBuffer.length()];
        stringBuffer.getChars(0, stringBuffer.length(), chars, 0);
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);

        byte[] bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());

        Arrays.fill(byteBuffer.array(), (byte) 0x00);

        return bytes;
    }

    /**
     * Throws if the signature string is not valid Base64; a signature that decodes but does not
     * match returns false.
     */
    public static boolean verifyByPublicKey(PublicKey publicKey, String strText, String strSignature) throws Exception {
        Signature publicSignature = Signature.getInstance("SHA256withRSA");
        publicSignature.initVerify(publicKey);
        publicSignature.update(strText.getBytes("utf-8"));
        byte[] decodeSign = Base64.decode(strSignature, Base64EncodingFormat);
        return publicSignature.verify(decodeSign);
    }

    // <func> = make scandata
    public byte[] generateCryptoScanData(byte[] message, String strDeviceCert) {
        byte[] result = null;
        byte[] ivOutStream = null;
        byte[] keyOutStream = null;
        byte[] encScandata = null;

        mArraryLength = 0;

        try {
            if (strDeviceCert != null) {
                convertCertToPubKey(strDeviceCert);
            }
            // The IV and key must be generated before the RSA and AES steps, because those read
            // the static fields that these calls replace.
            generateIv();
            generateAESKey();
            ivOutStream = rsaEncryptWithPubKey(getAesIv());
            keyOutStream = rsaEncryptWithPubKey(getAesKey());
            encScandata = aesEncrypt(message);

            // Clearing runs only after all three encrypted parts exist; the RSA outputs are new
            // arrays, so zeroing the IV, key and message does not affect them.
            clearBytes(message);
            clearIV();
            clearAesKey();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ivOutStream == null || keyOutStream == null || encScandata == null) {
            return null;
        }

        result = generateFinalOutput(ivOutStream, keyOutStream,
                encScandata, encScandata.length);
        return result;
    }

}
