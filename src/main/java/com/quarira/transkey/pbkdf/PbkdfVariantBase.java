/*
 * Keeps the same contract as PbkdfBase, but initFromPassword runs PBKDF2 twice, once per key. The
 * encryption key uses getSalt and getEncryptionKeyBits, and the MAC key uses getMacSalt and
 * getMacKeyBits, so each key can have its own salt and length instead of being half of one output.
 * Both runs share the password and the iteration parameter. Subclasses set the algorithms, salts
 * and sizes through the protected getters.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.common.CommonStrings;
import com.quarira.transkey.util.UtilStrings;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PbkdfVariantBase extends PbkdfSpec {

	/**
	 * This field is private here, so subclasses read it only through getKeySize; -1 means the keys
	 * did not come from a password.
	 */
	private int keySize = -1;

	/**
	 * Validates the input, converts the password to bytes, runs PBKDF2 for bits / 8 bytes and
	 * wraps the result as a key of keyAlgorithm. For example, bits 256 and keySize 12 give 4096
	 * rounds producing 32 bytes.
	 */
	private static SecretKeySpec deriveKey(String macAlgorithm,
			String keyAlgorithm, String password, byte[] salt, int keySize,
			int bits) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		if (password.length() == 0) {
			throw new IllegalArgumentException(UtilStrings.decode(""));
		}
		// Uses the same range rule as PbkdfBase: below 64 the value is a shift amount, and 31 to
		// 63 would overflow the int round count.
		if (keySize < 1 || (keySize >= 31 && keySize < 64)) {
			throw new IllegalArgumentException(CommonStrings.decode(""));
		}
		byte[] p = password.getBytes(UtilStrings.decode(""));
		int c = keySize < 64 ? 1 << keySize : keySize;
		
		byte[] digest = PBKDF.pbkdf2(macAlgorithm, p, salt, c, bits / 8);
		return new SecretKeySpec(digest, keyAlgorithm);
	}

	/**
	 * @return the keySize
	 */
	@Override
	public int getKeySize() {
		return keySize;
	}

	@Override
	public PbkdfSpec createInstance() {
		return new PbkdfVariantBase();
	}

	@Override
	public String getName() {
        String base = CommonStrings.decode("");
        return base;
	}

	@Override
	public void initFromPassword(String password, int keySize)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		// The cipher is looked up before any derivation, so an unknown cipher fails before the
		// costly PBKDF2 runs. The MAC lookup happens only between the two runs.
		cipher = Cipher.getInstance(getCipherAlgorithm());
		encryptionKey = deriveKey(getPbkdfAlgorithm(), getKeyAlgorithm(),
				password, getSalt(), keySize, getEncryptionKeyBits());
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = deriveKey(getPbkdfAlgorithm(), getMacAlgorithm(),
				password, getMacSalt(), keySize,
				getMacKeyBits());
		// This is reached only when both derivations succeed.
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
		// The default sizes require 64 bytes, split in order with the encryption key first and the
		// MAC key after it.
		if (keys.length != encKeyLen + macKeyLen) {
			throw new InvalidKeySpecException(CommonStrings.decode(""));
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
	 * @return the macKeyBits
	 */
	protected int getMacKeyBits() {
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

	protected String getCipherAlgorithm() {
	    return UtilStrings.decode("");
	}

	protected byte[] getMacSalt() {
		return new byte[] {};
	}

	protected String getPbkdfAlgorithm() {
	    return "";
	}

	protected int getEncryptionKeyBits() {
		return 256;
	}

	protected String getKeyAlgorithm() {
	    return CommonStrings.decode("");
	}
}
