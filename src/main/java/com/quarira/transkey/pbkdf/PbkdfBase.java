/*
 * Holds the cipher, MAC and their keys for one configuration, filled by one of three init methods.
 * initFromPassword runs PBKDF2 once for 64 bytes and splits them: the first 32 become the
 * encryption key and the last 32 the MAC key. initFromKeys takes ready keys, and initFromBytes
 * splits raw material by the bit sizes. Subclasses change behaviour by overriding the protected
 * algorithm, salt and bit-size getters.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.Utils;
import com.quarira.transkey.pattern.zhanghai.PatternStrings;
import com.quarira.transkey.sha.ShaStrings;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PbkdfBase extends PbkdfSpec {

	/**
	 * Stays -1 until initFromPassword succeeds and is reset to -1 by the other init methods, so
	 * callers can tell password-derived keys apart.
	 */
	protected int keySize = -1;

	/**
	 * @return the keySize
	 */
	@Override
	public int getKeySize() {
		return keySize;
	}

	@Override
	public PbkdfSpec createInstance() {
		return new PbkdfBase();
	}

	@Override
	public String getName() {
		String base = PatternStrings.decode("");
	    return base;
	}

	@Override
	public void initFromPassword(String password, final int keySize)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		if (password.length() == 0) {
			throw new IllegalArgumentException(PatternStrings.decode(""));
		}

		// Below 64 the value is a log2 round count, so 10 gives 1 << 10 = 1024 rounds. Values 31
		// to 63 are refused because 1 << 31 and above would not be a positive int. A value of 64
		// or more is used directly as the round count.
		if (keySize < 1 || (keySize >= 31 && keySize < 64)) {
			throw new IllegalArgumentException(ShaStrings.decode(""));
		}
		
        byte[] salt = getSalt();
		byte[] b;
		b = PBKDF.pbkdf2(getPbkdfAlgorithm(),
				password.getBytes(PatternStrings.decode("")), salt,
				keySize < 64 ? 1 << keySize : keySize, 64);

		cipher = Cipher.getInstance(getCipherAlgorithm());
		encryptionKey = new SecretKeySpec(
				Utils.copyOfRange(b, 0, 32), getKeyAlgorithm());
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(
				Utils.copyOfRange(b, 32, 64), getMacAlgorithm());

		// This is set last, so a failed derivation or lookup above leaves the previous keySize in
		// place.
		this.keySize = keySize;
	}

	@Override
	public void initFromKeys(SecretKeySpec encKey,
			SecretKeySpec macKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException,
			GeneralSecurityException {
		cipher = Cipher.getInstance(getCipherAlgorithm());
		this.encryptionKey = encKey;
		mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = macKey;
		keySize = -1;
	}

	@Override
	public void initFromBytes(byte[] keys)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		int encKeyLen = getEncryptionKeyBits() / 8;
		int macKeyLen = getMacKeyBits() / 8;
		// With the default 256-bit sizes the material must be exactly 64 bytes, with bytes 0-31
		// becoming the encryption key and bytes 32-63 the MAC key.
		if (keys.length != encKeyLen + macKeyLen) {
			throw new InvalidKeySpecException(ShaStrings.decode(""));
		}
		cipher = Cipher.getInstance(getCipherAlgorithm());
		encryptionKey = new SecretKeySpec(keys, 0, encKeyLen, getKeyAlgorithm());
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(keys, encKeyLen, macKeyLen,
				getMacAlgorithm());
		keySize = -1;
	}

	@Override
	public boolean isCipherAvailable() {
		try {
			// Besides probing, this replaces the cipher field when the lookup succeeds.
			cipher = Cipher.getInstance(getCipherAlgorithm());
			return true;
		} catch (Exception x) {
			return false;
		}
	}

	// protected methods

    protected byte[] getSalt() {
        return new byte[] {};
    }

    /**
	 * @return the encryptionKeyBits
	 */
	protected int getEncryptionKeyBits() {
		return 256;
	}

	/**
	 * @return the macAlgorithm
	 */
	protected String getMacAlgorithm() {
		return "";
	}

	@Override
	public int getKeyMaterialLength() {
		return (getEncryptionKeyBits() + getMacKeyBits()) / 8;
	}
	
	/**
	 * @return the macKeyBits
	 */
	protected int getMacKeyBits() {
		return 256;
	}

	protected String getCipherAlgorithm() {
	    return PatternStrings.decode("");
	}

	protected String getPbkdfAlgorithm() {
	    return ShaStrings.decode("");
	}

	protected String getKeyAlgorithm() {
	    return ShaStrings.decode("");
	}
}
