/*
 * Builds the encoded reply to an authenticator registration request and records the certificate,
 * and sometimes a signature, that go with it. processRegistration keeps the new key inside a TEE
 * under a random alias, while processRegistrationWithKey makes a software key pair and wraps its
 * private key into the reply. Both follow one order: parse the request, load the stored
 * ProtocolMessage by mode byte, find its envelope, match the authenticator, check the flags, build
 * the AuthMessage, wrap a RawKeyHandle, encode a status-0 RegisterCmdResp, call
 * verifyAuthenticator, and then set the certificate fields. Most failures return an encoded error
 * reply from buildErrorResponse with status 1, 2 or 7, and a few throw FidoException instead.
 */
package com.priretec.onepass.oms.auth;

import android.content.Context;

import com.priretec.onepass.common.crypto.ks.KSException;
import com.priretec.onepass.common.crypto.ks.KSHex;
import com.priretec.onepass.common.crypto.ks.KSSeed;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPBase64URLHelper;
import com.priretec.onepass.fido.common.PaletteEntry;
import com.priretec.onepass.fido.common.ShortPair;
import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.crypto.CertUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.error.StatusCodes;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.tlv.AuthMessage;
import com.priretec.onepass.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.priretec.onepass.oms.asm.utility.ASMUtility;
import com.priretec.onepass.oms.i.storage.ProtocolMessage;
import com.priretec.onepass.oms.i.storage.CryptoBundle;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.oms.i.storage.AuthEnvelope;
import com.priretec.onepass.oms.command.RegisterCommand;
import com.priretec.onepass.oms.command.RegisterCmdResp;
import com.priretec.onepass.oms.keys.RawKeyHandle;

import java.lang.reflect.Array;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/**
 * Each public call runs on its own, except that the certificate and signature fields are set as
 * its last step and are read afterwards through the getters.
 */
public class RegistrationResponder {
	public static boolean enabled = true;
	private static final String EMPTY = "";
	private final String tag;
	/**
	 * Set by the last step of either process method. It holds the converted public key when the
	 * stored authenticator passes ASMUtility.isPrivateCertAuthnr, and null otherwise.
	 */
	public byte[] certificate;
	/**
	 * Assigned only by processRegistrationWithKey in the private-cert case. processRegistration
	 * never writes it, so after that call it keeps whatever value an earlier call left.
	 */
	public byte[] signature;

	public RegistrationResponder() {
		this.tag = "";
		this.certificate = null;
		this.signature = null;
	}

	/**
	 * Maps v to its lowercase digit character in radix r: 0–9 become 48+v ('0'..'9') and 10–35
	 * become 87+v ('a'..'z'). For example, v=11 with r=16 gives 98, which is 'b'. Any v outside
	 * 0..r-1, or any r outside 2..36, gives char 0.
	 */
	private static char digitChar(int v, int r) {
		return (char)((v < r) && (v >= 0) && (r >= 2) && (r <= 36)
				? v < 10 ? 48 + v : 87 + v : 0);
	}

	/**
	 * Builds the AuthMessage for a software key pair. The header fields come from the stored
	 * message and the request, the signature field is iv (or fresh random bytes), and the
	 * extension is the public key encoded by CryptoUtil. The payload is then a signature over the
	 * message's standard bytes, made either with a key derived from the stored challenge or with
	 * the pair's own private key.
	 */
	private static AuthMessage buildKeyRegistration(RegisterCommand request,
			ProtocolMessage storedMessage, KeyPair keyPair,
			byte[][] credentials, byte[] iv)
			throws FidoException {

		OnePassLogger.d("", ShortPair.unscramble(""),
				PaletteEntry.unscramble(""));
		AuthMessage response = new AuthMessage();

		// The stored message supplies the app id, timeout (kind), counter (version) and nonce,
		// while the request supplies only the challenge. buildTeeRegistration fills these fields
		// the same way, so the two replies share one header layout.
		response.setAppId(storedMessage.getSignature());
		response.setPolicyId(Short.valueOf((short) 1));
		response.setFlag(Byte.valueOf(StatusCodes.CODE_1_BYTE));

		response.setTimeout(Short.valueOf(storedMessage.getKind()));
		response.setCounter(Short.valueOf(storedMessage.getVersion()));
		response.setChallenge(request.getPrimary());

		// A caller-supplied iv is used as it is. Only a null iv is replaced by 32 random bytes,
		// and if the random fill fails the whole build fails with a FidoException.
		if (iv == null) {
			iv = new byte[32];
			try {
				CryptoUtil.fillRandom(iv);
			} catch (FidoException e1) {

				OnePassLogger.e("", ShortPair.unscramble(""),
						PaletteEntry.unscramble(""));

				OnePassLogger.e("", ShortPair.unscramble(""),
						new StringBuilder().insert(0,
								PaletteEntry.unscramble("")).append(e1.getMessage())
								.toString());

				OnePassLogger.d(
						"",
						ShortPair.unscramble(""),
						PaletteEntry.unscramble(""));

				throw new FidoException(ShortPair.unscramble(""));
			}
		}
		response.setSignature(iv);
		OnePassLogger.printHex("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""), iv);

		// The sequence is always 0 here. The nonce copies the stored counter, which
		// verifyAuthenticator later checks as counter + 1.
		response.setNonce(Integer.valueOf(storedMessage.getCounter()));
		response.setSequence(Integer.valueOf(0));

		byte[] publicKeyBytes;
		try {
			// Kind and version are passed through to select how the public key is encoded. Any
			// failure is logged and turned into a new FidoException that keeps only its message in
			// the logs.
			publicKeyBytes = CryptoUtil.encryptWithPublicKey(keyPair.getPublic(),
					storedMessage.getKind(), storedMessage.getVersion());
		} catch (FidoException exception) {
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(exception.getMessage())
							.toString());

			OnePassLogger.d(
					"",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			throw new FidoException(PaletteEntry.unscramble(""));
		}
		response.setExtension(publicKeyBytes);
		try {
			// The standard bytes are taken after the extension is set but before setExtended,
			// setPayload and setAttachments, so the payload covers every header field and the
			// public key, but not itself.
			byte[] plainPayload = response.toStandardBytes();
			short version = storedMessage.getVersion();

			// 15879: signed with the decrypted stored key, key parts attached
			if (request.getFlags().shortValue() == 15879) {
				response.setExtended(true);

				// The stored challenge is decrypted with decryptSeedPayload, and the bytes it
				// returns seed CryptoUtil.deriveKey for the message version. The stored key parts
				// are then attached alongside the payload.
				byte[] salt = decryptSeedPayload(storedMessage.getChallenge());
				PrivateKey key = CryptoUtil.deriveKey(salt, version);

				byte[] encryptedPayload = CryptoUtil.encryptWithPrivateKey(
						key, plainPayload, version);
				OnePassLogger.i("",
						ShortPair.unscramble(""),
						PaletteEntry.unscramble(""));
				OnePassLogger.printHex("",
						ShortPair.unscramble(""),
						PaletteEntry.unscramble(""), encryptedPayload);

				response.setPayload(encryptedPayload);
				response.setAttachments(credentials);
			} else {
				// For any other flag value, the payload is signed with the freshly generated
				// private key and no key parts are attached.
				response.setExtended(false);

				byte[] p = CryptoUtil.encryptWithPrivateKey(keyPair.getPrivate(),
						plainPayload, version);
				response.setPayload(p);
			}
		} catch (FidoException e) {
			OnePassLogger.e("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			throw new FidoException(ShortPair.unscramble(""));
		}

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return response;
	}

	/**
	 * Builds the TEE version of the registration message. The signature field carries the key
	 * alias, and the public key is read back from the TEE. Only flag value 15879 is accepted, so
	 * the payload is always signed with the key derived from the stored challenge.
	 */
	private static AuthMessage buildTeeRegistration(
			RegisterCommand request, ProtocolMessage storedMessage,
			byte[][] credentials, TEE keyBackup, byte[] keyAlias)
			throws FidoException {

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		AuthMessage response = new AuthMessage();

		response.setAppId(storedMessage.getSignature());
		response.setPolicyId(Short.valueOf((short) 1));
		response.setFlag(Byte.valueOf(StatusCodes.CODE_1_BYTE));

		response.setTimeout(Short.valueOf(storedMessage.getKind()));
		response.setCounter(Short.valueOf(storedMessage.getVersion()));
		response.setChallenge(request.getPrimary());

		response.setSignature(keyAlias);
		response.setNonce(Integer.valueOf(storedMessage.getCounter()));
		response.setSequence(Integer.valueOf(0));

		// The TEE must already hold a key for this alias, which processRegistration makes with
		// tee.createKey before calling here. A null public key aborts the build with a
		// FidoException.
		PublicKey publicKey = keyBackup.getPublicKey(keyAlias);
		if (publicKey == null) {
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			OnePassLogger.d(
					"",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			throw new FidoException(PaletteEntry.unscramble(""));
		}

		byte[] publicKeyBytes;
		try {
			publicKeyBytes = CryptoUtil.encryptWithPublicKey(publicKey,
					storedMessage.getKind(), storedMessage.getVersion());
		} catch (FidoException exception) {
			OnePassLogger.e("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(exception.getMessage())
							.toString());

			OnePassLogger.d("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			throw new FidoException(ShortPair.unscramble(""));
		}

		OnePassLogger.i("",
				PaletteEntry.unscramble(""),
				new StringBuilder().insert(0,
						ShortPair.unscramble("")).append(KSHex.encodeUpper(publicKeyBytes))
						.toString());

		OnePassLogger.i("",
				PaletteEntry.unscramble(""),
				new StringBuilder().insert(0,
						ShortPair.unscramble("")).append(KSHex.encodeUpper(publicKey
								.getEncoded())).toString());
		OnePassLogger.printHex("", publicKeyBytes);
		response.setExtension(publicKeyBytes);
		try {
			// As in buildKeyRegistration, the standard bytes are taken before setExtended and
			// setPayload, so the signed bytes do not depend on the extended flag.
			byte[] plainPayload = response.toStandardBytes();
			short version = storedMessage.getVersion();

			// Only 15879 is supported for TEE keys
			if (request.getFlags().shortValue() == 15879) {
				response.setExtended(true);

				byte[] salt = decryptSeedPayload(storedMessage.getChallenge());
				PrivateKey key = CryptoUtil.deriveKey(salt, version);

				byte[] encryptedPayload = CryptoUtil.encryptWithPrivateKey(
						key, plainPayload, version);

				response.setPayload(encryptedPayload);
				response.setAttachments(credentials);
			} else {
				// checkStatusCode also accepts 15880, so a 15880 request passes that check but is
				// rejected here. The throw happens inside the try block, so the catch below
				// rethrows it, and processRegistration then returns a status-1 reply.
				OnePassLogger.d("",
						PaletteEntry.unscramble(""),
						ShortPair.unscramble(""));

				throw new FidoException(PaletteEntry.unscramble(""));
			}
		} catch (FidoException e) {
			OnePassLogger.e("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d("", ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			throw new FidoException(ShortPair.unscramble(""));
		}

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return response;
	}

	/**
	 * True for the C0 range 0–31 and for 127–159 (DEL and C1). For example, 'A' (65) gives false,
	 * 127 gives true and 160 gives false.
	 */
	private static boolean isControlChar(char c) {
		return (c <= 159)
				&& ((c <= 31) || (c >= 127));
	}

	/**
	 * Runs two store checks in order: first isValid on the app id with the stored counter plus
	 * one, then verify on a CryptoBundle made from the app id, the authenticator id and the
	 * secret. The second check runs only if the first passes, and the result is true only when
	 * both pass.
	 */
	private static boolean verifyAuthenticator(AuthDbHelper store,
			ProtocolMessage record, byte[] authenticatorId,
			byte[] authenticatorSecret) {
		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		// A stored counter of 4 is checked as 5. Both process methods call this only after the
		// reply has been encoded, so a failure here throws that reply away.
		boolean valid = store.isValid(record.getSignature(), record.getCounter() + 1);
		if (!valid) {
			OnePassLogger.w("",
					PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(record.getCounter())
							.toString());

			OnePassLogger.d("",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return false;
		}

		CryptoBundle storedRecord = new CryptoBundle();
		storedRecord.setFirstPart(record.getSignature());
		storedRecord.setThirdPart(authenticatorId);
		storedRecord.setSecondPart(authenticatorSecret);
		// The bundle is always built with count 0, so the check depends only on the three byte
		// parts.
		storedRecord.setCount(0);

		valid = store.verify(storedRecord);
		if (valid) {
			OnePassLogger.d("",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return true;
		} else {
			OnePassLogger.w("",
					PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(storedRecord.toString())
							.toString());
		}

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		// Reached only when store.verify failed, so this returns false.
		return valid;
	}

	/**
	 * Accepts only two flag values: 15879 passes when record.isEnabled(), and 15880 passes when
	 * record.isVerified(). Every other value gives false, and the caller turns that into status 7.
	 */
	private static boolean checkStatusCode(short code, ProtocolMessage record) {
		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		OnePassLogger.i("",
				PaletteEntry.unscramble(""),
				new StringBuilder().insert(0,
						ShortPair.unscramble("")).append(code).toString());

		boolean valid = false;
		if (code == 15879) {
			if (record.isEnabled()) {
				valid = true;
				OnePassLogger.i("",
						PaletteEntry.unscramble(""),
						ShortPair.unscramble(""));
			} else {
				OnePassLogger.i("",
						PaletteEntry.unscramble(""),
						ShortPair.unscramble(""));
			}

		} else if (code == 15880) {
			if (record.isVerified()) {
				valid = true;
				OnePassLogger.i("",
						PaletteEntry.unscramble(""),
						ShortPair.unscramble(""));
			} else {
				OnePassLogger.i("",
						PaletteEntry.unscramble(""),
						ShortPair.unscramble(""));
			}
		} else {
			OnePassLogger.i("",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));
		}

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return valid;
	}

	/**
	 * Encodes a RegisterCmdResp that carries only the status code. If encode fails the error is
	 * logged and null is returned, so the process methods can return null through this path.
	 */
	private static byte[] buildErrorResponse(short statusCode) {
		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		OnePassLogger.i("",
				PaletteEntry.unscramble(""),
				new StringBuilder().insert(0,
						ShortPair.unscramble("")).append(statusCode).toString());

		RegisterCmdResp errorResponse = new RegisterCmdResp();
		errorResponse.setStatus(Short.valueOf(statusCode));

		byte[] encodedResponse = null;
		try {
			encodedResponse = errorResponse.encode();
		} catch (FidoException e) {
			OnePassLogger.e("",
					PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage()).toString());
		}

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return encodedResponse;
	}

	/**
	 * Decrypts the given bytes with KSSeed in CBC mode, using the key built from entry 17 of a
	 * twenty-entry hex table and a 16-byte IV filled with zeros. Returns null when a table entry
	 * is null or empty, or when decryption throws KSException.
	 */
	public static byte[] decryptSeedPayload(byte[] inputCipher)
	{
		OnePassLogger.d("", PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		String[] roundKeyHex = new String[20];
		// The 20-by-32 shape is not kept, because each row is replaced by the array parsed from
		// its hex string.
		byte[][] roundKeyBytes = (byte[][]) Array.newInstance(Byte.TYPE, new int[] { 20, 32 });

		roundKeyHex[0] = PaletteEntry.unscramble("");
		roundKeyHex[1] = ShortPair.unscramble("");
		roundKeyHex[2] = PaletteEntry.unscramble("");
		roundKeyHex[3] = ShortPair.unscramble("");
		roundKeyHex[4] = PaletteEntry.unscramble("");
		roundKeyHex[5] = ShortPair.unscramble("");
		roundKeyHex[6] = PaletteEntry.unscramble("");
		roundKeyHex[7] = ShortPair.unscramble("");
		roundKeyHex[8] = PaletteEntry.unscramble("");
		roundKeyHex[9] = ShortPair.unscramble("");
		roundKeyHex[10] = PaletteEntry.unscramble("");

		roundKeyHex[11] = ShortPair.unscramble("");
		roundKeyHex[12] = PaletteEntry.unscramble("");
		roundKeyHex[13] = ShortPair.unscramble("");
		roundKeyHex[14] = PaletteEntry.unscramble("");
		roundKeyHex[15] = ShortPair.unscramble("");
		roundKeyHex[16] = PaletteEntry.unscramble("");
		roundKeyHex[17] = ShortPair.unscramble("");
		roundKeyHex[18] = PaletteEntry.unscramble("");
		roundKeyHex[19] = ShortPair.unscramble("");

		// All twenty strings must parse, even though only entry 17 is used. A single null or empty
		// entry makes the method return null before any decryption.
		for (int i = 0; i < roundKeyHex.length; i++) {
			if ((roundKeyHex[i] != null) && (roundKeyHex[i].length() != 0)) {
				// Two hex characters make one byte, so "0aFF" becomes {0x0a, (byte)0xff}. An odd
				// trailing character is dropped, and a non-hex pair throws NumberFormatException,
				// which this method does not catch.
				byte[] dummyByteArray = new byte[roundKeyHex[i].length() / 2];

				for (int nByteIdx = 0; nByteIdx < dummyByteArray.length; nByteIdx++) {
					dummyByteArray[nByteIdx] = ((byte)Integer.parseInt(
							roundKeyHex[i].substring(2 * nByteIdx, 2 * nByteIdx + 2), 16));
				}

				roundKeyBytes[i] = dummyByteArray;
			} else {
				return null;
			}
		}

		byte[] iv = new byte[16];
		Arrays.fill(iv, (byte)0);

		KSSeed seedObj = new KSSeed();

		byte[] key = roundKeyBytes[17];
		byte[] outputCipher = null;
		try {
			outputCipher = seedObj.CBCDecrypt(inputCipher, iv, key);

			// The last byte gives the pad length. Because Java bytes are signed, a last byte of
			// 0x80 or above is negative, so no stripping is tried and the full plaintext is
			// returned.
			byte paddingValue = outputCipher[(outputCipher.length - 1)];

			// Strip the padding only when every padding byte carries the padding value
			if (paddingValue > 0)
			{
				int paddingFilled = 1;

				// Checks the last paddingValue bytes. For a 16-byte block ending 03 03 03, all
				// three match, and 13 bytes are returned.
				for (int i = outputCipher.length - 1; i > outputCipher.length - 1 - paddingValue; i--) {
					if (outputCipher[i] != paddingValue) {
						paddingFilled = 0;
						break;
					}
				}
				if (paddingFilled == 1) {
					byte[] restoreData = new byte[outputCipher.length - paddingValue];
					System.arraycopy(outputCipher, 0, restoreData, 0, outputCipher.length - paddingValue);

					OnePassLogger.d("", PaletteEntry.unscramble(""),
							ShortPair.unscramble(""));

					return restoreData;
				}
			}

			// When the padding does not check out, the whole decrypted buffer is returned as a
			// copy, unchanged.
			byte[] restoreData = new byte[outputCipher.length];
			System.arraycopy(outputCipher, 0, restoreData, 0, outputCipher.length);

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return restoreData;
		}
		catch (KSException e)
		{
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage())
							.toString());
		}
		OnePassLogger.d("", PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return null;
	}

	/**
	 * Signs data with the given private key through the JCA Signature API. Any exception,
	 * including a bad algorithm or provider or an invalid key, is logged and turned into a
	 * FidoException.
	 */
	private byte[] signData(byte[] data, PrivateKey privateKey)
			throws FidoException
	{
		try
		{
			Signature signature = Signature.getInstance("", "");
			signature.initSign(privateKey);
			signature.update(data);
			return signature.sign();
		} catch (Exception e) {
			OnePassLogger.e("", ShortPair.unscramble(""), e.getMessage());
		}
		throw new FidoException(PaletteEntry.unscramble(""));
	}

	public byte[] getSignature()
	{
		return this.signature;
	}

	public byte[] getCertificate()
	{
		return this.certificate;
	}
	
	/**
	 * Registers with a key held in the TEE. The reply body comes from buildTeeRegistration, and
	 * the extra field holds a RawKeyHandle wrapped around the TEE key alias. Parse, lookup and
	 * matching failures return encoded status 1, 2 or 7. A failure to make the random alias
	 * returns null, and TEE or certificate failures throw.
	 */
	public byte[] processRegistration(Context context, byte[] requestData,
			TEE tee) throws FidoException {
		OnePassLogger.d("", ShortPair.unscramble(""),
				PaletteEntry.unscramble(""));

		OnePassLogger.i(
				"",
				ShortPair.unscramble(""),
				new StringBuilder().insert(0,
						PaletteEntry.unscramble("")).append(
						ByteArrays.toHexString(requestData)).toString());

		RegisterCommand request;
		try {
			request = RegisterCommand.parse(requestData);
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(
							ByteArrays.toHexString(errorResponse)).toString());

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d(
					"",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		RegisterCmdResp errorResponse = new RegisterCmdResp();

		AuthDbHelper record = AuthDbHelper.getInstance(context);
		// The stored message is chosen by the request's mode byte, and the envelope and key parts
		// are then looked up by that message's signature bytes.
		ProtocolMessage storedMessage = record.findMessage(request.getMode().byteValue());
		if (storedMessage == null) {
			byte[] errorResponseBytes = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble(""))
							.append(request.getMode())
							.append(ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			OnePassLogger.d(
					"",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponseBytes;
		}

		AuthEnvelope envelope = record.findEnvelope(storedMessage.getSignature());
		if (envelope == null) {
			byte[] errorResponseBytes = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			return errorResponseBytes;
		}

		// A mismatch between the stored envelope and the request's extra data returns status 2
		// without any logging.
		if (!AuthenticatorMatcher.matches(envelope, request.getExtra())) {
			return buildErrorResponse((short) 2);
		}

		if (!checkStatusCode(request.getFlags().shortValue(), storedMessage)) {
			byte[] errorResponseBytes = buildErrorResponse((short) 7);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponseBytes;
		}

		// Thirty-two random bytes act as the TEE key alias. The same alias is later used as the
		// message signature field, the key-handle tag, the verifyAuthenticator secret and the
		// certificate lookup.
		byte[] keyAlias = new byte[32];
		try
		{
			CryptoUtil.fillRandom(keyAlias);
		} catch (FidoException e) {
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return null;
		}

		try
		{
			// The key must exist before buildTeeRegistration reads its public key, so this step
			// has to come before that call. readyToSign runs only when the stored signature
			// differs from the compared bytes.
			tee.createKey(keyAlias);

			if (!Arrays.equals(storedMessage.getSignature(), "".getBytes()))
			{
				tee.readyToSign(keyAlias);
			}

		}
		catch (FidoException e)
		{
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage())
							.toString());

			// The TEE error code is negated as it is passed on, so code 5 becomes -5.
			throw new FidoException(e.getErrorCode() * -1, e.getMessage());
		}

		byte[][] keySequence = record.getKeyParts(storedMessage.getSignature());
		AuthMessage authInfo;
		try
		{
			authInfo = buildTeeRegistration(request, storedMessage,
					keySequence, tee, keyAlias);
		} catch (FidoException e) {
			byte[] errorResponseBytes = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponseBytes;
		}

		byte[] keyNonce = new byte[1];

		byte[] iv = new byte[16];

		// The handle takes the request's tertiary and secondary values, a one-byte key array and
		// the alias as its tag, and it is wrapped with a fresh 16-byte array.
		RawKeyHandle keyHandle = new RawKeyHandle();
		keyHandle.setHandle(request.getTertiary());
		keyHandle.setKey(keyNonce);
		keyHandle.setNonce(request.getSecondary());
		keyHandle.setTag(authInfo.getSignature());

		byte[] wrapSecret = null;
		try
		{

			wrapSecret = keyHandle.wrap(iv);
		} catch (FidoException e) {
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage())
							.toString());
			return buildErrorResponse((short) 1);
		}

		// The success reply is encoded before verifyAuthenticator runs, so a later verification
		// failure replaces it with a status-1 reply.
		errorResponse.setStatus(Short.valueOf((short) 0));
		errorResponse.setBody(authInfo);
		errorResponse.setExtra(wrapSecret);
		byte[] responseBytes;
		try
		{
			responseBytes = errorResponse.encode();
		} catch (FidoException e) {
			byte[] errorResponseBytes = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponseBytes;
		}

		if (!verifyAuthenticator(record, storedMessage,
				request.getTertiary(), authInfo.getSignature()))
		{
			byte[] errorResponseBytes = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(ByteArrays.toHexString(errorResponseBytes))
							.toString());

			OnePassLogger.d("", PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponseBytes;
		}

		try
		{
			// The stored signature bytes are read as a String to decide whether a certificate is
			// needed. If so, the TEE public key for the alias is converted with
			// CertUtil.toCertificate.
			if (ASMUtility.isPrivateCertAuthnr(new String(storedMessage
					.getSignature())))
			{
				byte[] certificate = tee.getPublicKey(keyAlias).getEncoded();
				this.certificate = CertUtil.toCertificate(certificate);
			}
			else
			{
				this.certificate = null;
			}
		} catch (FidoException e) {
			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.toString())
							.toString());

			// Any certificate failure is rethrown with the fixed code 206096 instead of being
			// encoded as a reply.
			throw new FidoException(206096, e.getMessage());
		}

		OnePassLogger
				.i("",
						PaletteEntry.unscramble(""),
						new StringBuilder().insert(0,
								ShortPair.unscramble("")).append(ByteArrays.toHexString(responseBytes))
								.toString());

		OnePassLogger.d("",
				PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		return responseBytes;
	}

	/**
	 * Registers with a newly generated software key pair. The private key is encoded into the
	 * RawKeyHandle and wrapped with encryptedKey when one is given, or with the stored nonce
	 * otherwise. The iv is passed on to buildKeyRegistration, where null means 32 random bytes.
	 * Error handling matches processRegistration, except that key-pair failures return status 1.
	 */
	public byte[] processRegistrationWithKey(Context context, byte[] requestData,
			byte[] encryptedKey, byte[] iv) throws FidoException {
		OnePassLogger.d("", PaletteEntry.unscramble(""),
				ShortPair.unscramble(""));

		OnePassLogger.i(
				"",
				PaletteEntry.unscramble(""),
				new StringBuilder().insert(0,
						ShortPair.unscramble("")).append(ByteArrays.toHexString(requestData))
						.toString());

		RegisterCommand command = null;
		try {
			command = RegisterCommand.parse(requestData);
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble("")).append(e.getMessage()).toString());

			OnePassLogger.d("",
					PaletteEntry.unscramble(""),
					ShortPair.unscramble(""));

			return errorResponse;
		}

		RegisterCmdResp response = new RegisterCmdResp();

		AuthDbHelper record = AuthDbHelper.getInstance(context);
		ProtocolMessage storedMessage = record.findMessage(command.getMode().byteValue());
		if (storedMessage == null) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", PaletteEntry.unscramble(""),
					new StringBuilder().insert(0,
							ShortPair.unscramble(""))
							.append(command.getMode())
							.append(PaletteEntry.unscramble(""))
							.append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		AuthEnvelope envelope = record.findEnvelope(storedMessage.getSignature());
		if (envelope == null) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		if (!AuthenticatorMatcher.matches(envelope, command.getExtra())) {
			byte[] errorResponse = buildErrorResponse((short) 2);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		if (!checkStatusCode(command.getFlags().shortValue(), storedMessage)) {
			byte[] errorResponse = buildErrorResponse((short) 7);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			return errorResponse;
		}

		KeyPair keyPair;
		try {
			// The key pair type follows the stored message version, which buildKeyRegistration
			// also uses for encoding and signing.
			keyPair = CryptoUtil
					.generateKeyPair(storedMessage.getVersion());
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage()).toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		byte[][] keySequence = record.getKeyParts(storedMessage.getSignature());
		AuthMessage authInfo;
		try {
			authInfo = buildKeyRegistration(command, storedMessage,
					keyPair, keySequence, iv);
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage()).toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		// Unlike the TEE path, the handle carries the real encoded private key, and the message
		// signature field (the iv or its random replacement) is the tag.
		RawKeyHandle handle = new RawKeyHandle();
		handle.setHandle(command.getTertiary());
		handle.setKey(keyPair.getPrivate().getEncoded());
		handle.setNonce(command.getSecondary());
		handle.setTag(authInfo.getSignature());

		byte[] wrapSecret = null;
		try {
			// A non-null encryptedKey takes priority over the stored nonce as the wrapping input.
			if (encryptedKey != null)
				wrapSecret = handle.wrap(encryptedKey);
			else {
				wrapSecret = handle.wrap(storedMessage.getNonce());
			}
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.e("",
					ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage()).toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		response.setStatus(Short.valueOf((short) 0));
		response.setBody(authInfo);
		response.setExtra(wrapSecret);

		byte[] encodedResponse = null;
		try {
			encodedResponse = response.encode();
		} catch (FidoException e) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.getMessage())
							.toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		// Here the verification secret is the message signature field, which is the caller's iv
		// when one was given.
		if (!verifyAuthenticator(record, storedMessage,
				command.getTertiary(), authInfo.getSignature())) {
			byte[] errorResponse = buildErrorResponse((short) 1);

			OnePassLogger.e("", ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(ByteArrays.toHexString(errorResponse))
							.toString());

			OnePassLogger.d("",
					ShortPair.unscramble(""),
					PaletteEntry.unscramble(""));

			return errorResponse;
		}

		try {
			if (ASMUtility.isPrivateCertAuthnr(new String(storedMessage
					.getSignature()))) {
				// For private-cert authenticators the certificate comes from the public key and is
				// signed with the matching private key, and the result is stored in
				// this.signature. In the other case only the certificate is cleared, and signature
				// keeps its earlier value.
				this.certificate = CertUtil.toCertificate(keyPair.getPublic()
						.getEncoded());

				this.signature = signData(this.certificate,
						keyPair.getPrivate());

				OnePassLogger.i("",
						ShortPair.unscramble(""),
						new StringBuilder().insert(0,
								PaletteEntry.unscramble("")).append(OPBase64URLHelper
								.encodeToString(keyPair.getPublic().getEncoded()))
								.toString());
			} else {
				this.certificate = null;
			}
		} catch (FidoException e) {
			OnePassLogger.e("",
					ShortPair.unscramble(""),
					new StringBuilder().insert(0,
							PaletteEntry.unscramble("")).append(e.toString())
							.toString());

			throw new FidoException(206096, e.getMessage());
		}

		OnePassLogger.i("",
				ShortPair.unscramble(""),
				new StringBuilder().insert(0,
						PaletteEntry.unscramble("")).append(ByteArrays.toHexString(encodedResponse))
						.toString());

		OnePassLogger.d("",
				ShortPair.unscramble(""),
				PaletteEntry.unscramble(""));

		return encodedResponse;
	}
}
