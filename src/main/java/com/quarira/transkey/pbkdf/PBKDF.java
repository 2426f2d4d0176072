package com.quarira.transkey.pbkdf;

import com.quarira.transkey.pattern.zhanghai.PatternStrings;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An implementation of the key-derivation function defined in the PKCS#5 v2.0
 * standard.
 */
public class PBKDF {
	/**
	 * Calculate PBKDF2 based on Pf, per PKCS 5 v2.0.
	 * 
	 * @param mac
	 *            pseudorandom function, already keyed with the password
	 * @param s
	 *            salt
	 * @param rounds
	 *            iteration count
	 * @param dk
	 *            derived key output
	 * @param keyBytes
	 *            desired length of derived key in bytes. May be truncated from
	 *            underlying Mac.
	 * @throws GeneralSecurityException
	 *             if the requested key length is too large
	 */
	public static void pbkdf2(Mac mac, byte[] s, int rounds, byte[] dk,
			int keyBytes) throws GeneralSecurityException {
		int macBytes = mac.getMacLength();
		
		if (keyBytes > (Math.pow(2, 32) - 1) * macBytes) {
			throw new GeneralSecurityException(PatternStrings.decode(""));
		}

		byte[] u = new byte[macBytes];
		byte[] tmp = new byte[macBytes];
		byte[] saltPlusBlockIndex = new byte[s.length + 4];
		int blocks = (int) Math.ceil((double) (keyBytes) / macBytes);
		System.arraycopy(s, 0, saltPlusBlockIndex, 0, s.length);

		// loop over blocks
		for (int blockIndex = 1; blockIndex <= blocks; blockIndex++) {
			// calc U 1 = Pf(P, S || INT (i))
			// where i is (blockIndex)
			saltPlusBlockIndex[s.length] = (byte) ((blockIndex >> 24) & 0xff);
			saltPlusBlockIndex[s.length + 1] = (byte) ((blockIndex >> 16) & 0xff);
			saltPlusBlockIndex[s.length + 2] = (byte) ((blockIndex >> 8) & 0xff);
			saltPlusBlockIndex[s.length + 3] = (byte) (blockIndex & 0xff);

			mac.update(saltPlusBlockIndex);
			mac.doFinal(u, 0);

			// Ti = Ui
			System.arraycopy(u, 0, tmp, 0, macBytes);

			// loop over iterations
			for (int round = 1; round < rounds; round++) {
				mac.update(u);
				mac.doFinal(u, 0);

				// Ti = Ui XOR Ti
				for (int k = 0; k < macBytes; k++) {
					tmp[k] ^= u[k];
				}
			}

			System.arraycopy(tmp, 0, dk, (blockIndex - 1) * macBytes,
					blockIndex == blocks ? keyBytes - (blocks - 1) * macBytes
							: macBytes);
		}
	}

	/**
	 * Perform a complete PBKDF2 key derivation based on Pf, per PKCS 5 v2.0.
	 * 
	 * @param macAlgorithm
	 *            the Mac algorithm to use in the Pf
	 * @param p
	 *            password
	 * @param s
	 *            salt
	 * @param c
	 *            iteration count
	 * @param keyBytes
	 *            desired length of derived key in bytes. May be truncated from
	 *            underlying Mac.
	 * @throws GeneralSecurityException
	 *             unknown Mac algorithm or a problem with the password
	 */
	public static byte[] pbkdf2(String macAlgorithm, byte[] p, byte[] s, int c,
			int keyBytes) throws GeneralSecurityException {
		Mac mac = Mac.getInstance(macAlgorithm);
		mac.init(new SecretKeySpec(p, macAlgorithm));

		byte[] dk = new byte[keyBytes];

		pbkdf2(mac, s, c, dk, keyBytes);
		return dk;
	}
}
