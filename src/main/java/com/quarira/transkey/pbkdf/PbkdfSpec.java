package com.quarira.transkey.pbkdf;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key configuration for PBKDF variants: a cipher, a MAC and their keys.
 */
public abstract class PbkdfSpec {

	protected Cipher cipher;
	protected SecretKeySpec encryptionKey;
	protected Mac mac;
	protected SecretKeySpec macKey;

	/**
	 * Get the key size passed to {@link #initFromPassword(String, int)}, or -1
	 * if the keys were set directly.
	 * 
	 * @return the key size
	 */
	public abstract int getKeySize();

	public abstract PbkdfSpec createInstance();

	/**
	 * The variant of the algorithm;
	 * 
	 * @return a textual name for the algorithm
	 */
	public abstract String getName();

	/**
	 * Derive the encryption and MAC keys from a password.
	 * 
	 * @param pwd
	 *            the password
	 * @param keySize
	 *            below 64 the base-2 logarithm of the iteration count,
	 *            otherwise the iteration count itself
	 */
	public abstract void initFromPassword(String pwd,
			final int keySize) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException,
			GeneralSecurityException;

	/**
	 * Initialize from the given encryption and MAC keys.
	 * 
	 * @param encryptionKey
	 * @param macKey
	 */
	public abstract void initFromKeys(SecretKeySpec encryptionKey,
			SecretKeySpec macKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException,
			GeneralSecurityException;

	/**
	 * Initialize from raw key material.
	 * 
	 * @param keyMaterial
	 *            the encryption key followed by the MAC key
	 */
	public abstract void initFromBytes(byte[] keyMaterial)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException;

	public abstract boolean isCipherAvailable();
	
	// XORs characters from the end with 0x35 and 0x34 in turn
	public static String decodeString(Object ENCRYPTED_STRING) {
		String encryptedStr = (String)ENCRYPTED_STRING;
		int strLen = encryptedStr.length();
		char[] result = new char[strLen];
				
		for (int i = strLen - 1; i >= 0; i--) {
			if(i > 0) {
				result[i] = (char)(encryptedStr.charAt(i--) ^ 0x35);
				result[i] = (char)(encryptedStr.charAt(i) ^ 0x34);
			}
			else  
				result[i] = (char)(encryptedStr.charAt(i) ^ 0x35);
		}
		
		return new String(result);
	}

	public abstract int getKeyMaterialLength();

}
