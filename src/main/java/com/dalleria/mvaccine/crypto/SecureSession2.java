/*
 * Checks new secret values against a chain of pattern rules and uses unwrapEnvelope and
 * buildEnvelope to open and rewrap protected key data, either in memory or in a file named by the
 * caller plus a looked-up suffix. Public methods report through int codes (0 for success, -102
 * when unwrapping yields null, -401 to -405 for a rejected pattern) or through null returns.
 * decryptAndStore keeps its unwrapped result for getResult, so getResult must follow a successful
 * decryptAndStore or decryptWithString.
 */
package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.MedicException;
import java.io.IOException;

public final class SecureSession2 extends SecureEnvelope {

    public SecureSession2() {}

    CertificateParser2 session;
	/**
	 * Set only by decryptAndStore on success; the verify methods and decryptFileToStore leave it
	 * as it was.
	 */
	CertificateParser2 lastResult = null;
	static final String emptyText = "";
	static final String blankText = "";
	static final String systemSetting = System.getProperty(StringTable.get(emptyText));
	
	/**
     * 연속된 같은 숫자 쌍이 2개를 초과하면 -1을 반환합니다.
     */
    private int checkRepeatedDigits(byte[] value, int len) {
        int count = 0;
        DebugLog2.log(new StringBuilder().insert(0, MedicException.get("")).append(value.length).append(StringTable.get(emptyText)).append(len).append(MedicException.get("")).toString());
        // Overlapping pairs are counted, so "1111" gives three matches and fails, while "11a11"
        // gives two and passes; any pair that includes a non-digit is skipped.
        for (int i = 0; i < len - 1; i++) {
            if ((value[i] < 48 || value[i] > 57) || (value[i + 1] < 48 || value[i + 1] > 57)) {
                continue;
            }
            if (value[i] == value[i + 1]) {
                count++;
            }
        }
        if (count <= 2) {
            return 1;
        }
        return -1;
    }

    public int verifyStoredFile(String fileName, byte[] value) throws CryptoException, IOException {
        // Only whether value unwraps the file's contents is reported; the unwrapped result is not
        // stored in lastResult.
        byte[] priKeyFile = FileUtil.readAllBytes(new StringBuilder().insert(0, fileName).append(StringTable.get("")).toString());
        CertificateParser2 envelope = unwrapEnvelope(priKeyFile, value);
        if (envelope == null) {
            return -102;
        }
        return 0;
    }

    public int decryptFileToStore(String fileName, byte[] argString, byte[] value) throws CryptoException, IOException {
        byte[] data;
        int resultCode;
        // The new value is checked before any file is read, so a rejected pattern returns its -40x
        // code with the file untouched.
        if ((resultCode = validatePattern(value, value.length)) < 0) {
            return resultCode;
        }
        // fileName is reassigned here, so the later write goes back to the same path that was read
        // and replaces its contents.
        fileName = new StringBuilder().insert(0, fileName).append(MedicException.get("")).toString();
        data = FileUtil.readAllBytes(fileName);
        DebugLog2.logBytes(StringTable.get(emptyText), data);
        // value switches from the new secret to the rewrapped bytes; null means argString did not
        // unwrap the data.
        value = decryptWithSession(data, argString, value);
        if (value != null) {
            DebugLog2.log(new StringBuilder().insert(0, MedicException.get("")).append(fileName).append(StringTable.get(emptyText)).toString());
            FileUtil.writeBytes(fileName, value, false);
            return 0;
        }
        DebugLog2.log(MedicException.get(""));
        return -102;
    }

    /**
     * 비밀번호 패턴을 검사하여 실패한 규칙에 따라 -401 ~ -405를 반환합니다.
     */
    private int validatePattern(byte[] value, int len) {
        // Rules run in a fixed order and the first failure decides the code, so "aaaa" returns
        // -401 although it would also fail the composition rule.
        if (checkNotAllSame(value, len) < 0) {
            return -401;
        }
        if (checkSequence(value, len) < 0) {
            return -402;
        }
        if (checkRepeatedPairs(value, len) < 0) {
            return -403;
        }
        if (checkCharComposition(value, len) < 0) {
            return -404;
        }
        if (checkRepeatedDigits(value, len) < 0) {
            return -405;
        }
        return 1;
    }

    private int checkCharComposition(byte[] value, int len) {
        int digitCount = countDigits(value, len);
        int upperCount = countUppercase(value, len);
        int lowerCount = countLowercase(value, len);
        // validatePattern maps both failures to -404. Only ASCII digits and letters count, so
        // "abc" and "123" are both rejected.
        if (digitCount == 0) {
            return -1;
        }	
        if (upperCount == 0 && lowerCount == 0) {
            return -2;
        }
        return 1;
    }

    private int countDigits(byte[] value, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (value[i] >= 48 && value[i] <= 57) {
                count++;
            }
        }
        return count;
    }

    private int checkAlphanumericOnly(byte[] value, int len) {
        if (countDigits(value, len) + countUppercase(value, len) + countLowercase(value, len) != len) {
            return -1;
        }
        return 1;
    }

    private byte[] decryptWithSession(byte[] data, byte[] argString, byte[] value) throws CryptoException, IOException {
        byte[] cert;
        byte[] priKey;
        byte[] output;
        CertificateParser2 envelope = unwrapEnvelope(data, argString);
        if (envelope == null) {
            return null;
        }
        cert = envelope.getCertificate();
        priKey = envelope.getSignature();
        // The certificate and signature parts of the unwrapped result are packed again under the
        // new value.
        output = buildEnvelope(cert, value, priKey);
        return output;
    }

    private int checkSequence(byte[] value, int len) {
        if (checkAscendingRun(value, len) < 0) {
            return -1;
        }
        if (checkDescendingRun(value, len) < 0) {
            return -1;
        }
        return 1;
    }

    private int checkDescendingRun(byte[] value, int len) {
        byte[] value_ = value;
        int i = 1;
        for (i = 1; i < len; i++) {
            // Returns 1 at the first step that is neither one less than the one before nor the
            // wrap from '0' to '9'; "3210" and "1098" run the whole way and return -1.
            if (!(value_[i] == 57 && value_[i - 1] == 48) && !(value_[i] == value_[i - 1] - 1)) {
                return 1;
            }
        }
        return -1;
    }

    public int verifyKey(byte[] value, String value0) throws CryptoException {
        CertificateParser2 envelope = unwrapEnvelope(value, value0.getBytes());
        if (envelope == null) {
            return -102;
        }
        return 0;
    }

    public CertificateParser2 getResult() throws CryptoException {
        if (lastResult == null) {
            throw new CryptoException(StringTable.get(emptyText));
        }
        return lastResult;
    }

    public byte[] decryptWithString(byte[] value, String value0) throws CryptoException {
        // String.getBytes uses the platform default charset, so the bytes for non-ASCII secrets
        // depend on it.
        byte[] original = value0.getBytes();
        return decryptAndStore(value, original);
    }

    public byte[] decryptAndStore(byte[] value, byte[] value0) throws CryptoException {
        byte[] value_;
        byte[] value0_;
        value_ = value;
        value0_ = value0;
        CertificateParser2 envelope = unwrapEnvelope(value_, value0_);
        if (envelope == null) {
            return null;
        }
        lastResult = envelope;
        return envelope.getCertificate();
    }

    private int checkRepeatedPairs(byte[] value, int len) {
        // An odd length can never be made of pairs. For even lengths, "aabb" returns -1, while
        // "aabc" returns 1 at its second pair.
        if (len % 2 != 0) {
            return 1;
        }
        for (int i = 0; i < len; i += 2) {
            if (value[i] != value[i + 1]) {
                return 1;
            }
        }
        return -1;
    }

	private int countLowercase(byte[] value, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (value[i] >= 97 && value[i] <= 122) {
                count++;
            }
        }
        return count;
    }

	private int countUppercase(byte[] value, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (value[i] >= 65 && value[i] <= 90) {
                count++;
            }
        }
        return count;
	}
	
	private int checkAscendingRun(byte[] value, int len) {
        byte[] value_ = value;
        int i = 1;
        for (i = 1; i < len; i++) {
            // The wrap from '9' to '0' keeps a run going, so "7890" returns -1.
            if (!(value_[i] == 48 && value_[i - 1] == 57) && !(value_[i] == value_[i - 1] + 1)) {
                return 1;
            }
        }
        return -1;
    }

    private int checkNotAllSame(byte[] value, int len) {
		byte[] value_ = value;
        // value[0] is read before the loop, so a zero-length value throws
        // ArrayIndexOutOfBoundsException instead of returning a code.
        byte first = value_[0];
        for (int i = 1; i < len; i++) {
            if (value_[i] != first) {
                return 1;
            }
        }
        return -1;
    }
}
