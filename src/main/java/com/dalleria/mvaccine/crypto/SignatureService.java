/*
 * Loads and decrypts a private key, then offers wrapping, unwrapping and packing of payloads, with
 * results as raw bytes, Base64 text or lowercase hex. The key-loading constructors read an
 * encrypted key file, open it through SecureSession2.decryptWithString and pass the plaintext to
 * createSessionKey. The static initialized flag then makes later constructions skip all of that.
 * Other methods read certificate and key files from a directory or from explicit paths and
 * delegate to unwrapEnvelope, wrapKey, decrypt or PacketBuilder.
 */
package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.MedicException;
import java.io.IOException;

/**
 * 최초 생성 시 개인키를 한 번만 로딩하고, 이후 생성에서는 다시 로딩하지 않습니다.
 */

public final class SignatureService extends CmsEnvelope {
	/** 개인키 파일명 */
	static final String PRIVATE_KEY_FILE = "signPri.key";
	/** 개인 인증서 파일명 */
	static final String CERT_FILE = "signCert.der";
	static final String systemSetting = System.getProperty(ConfigKeys.get(""));
	
	/** 최초 개인키 로딩 시, 로딩 확인 */
	static boolean initialized = false;
	
	public SignatureService() {
		super();
	}

	public SignatureService(String systemPath, String sessionKeyId) throws IOException, CryptoException {
		// The flag is set only after createSessionKey returns, so a failed load throws, leaves it
		// false, and the next construction tries again.
		if (initialized) {
			return;
		}
		
		// The path is systemPath, then the system property held in systemSetting, then the key
		// file name, with no separator added between them here.
		byte[] priKeyFile = FileUtil.readAllBytes(new StringBuilder().insert(0, systemPath).append(systemSetting).append(PRIVATE_KEY_FILE).toString());
		SecureSession2 certSess = new SecureSession2();
		byte[] data = certSess.decryptWithString(priKeyFile, sessionKeyId);
		if (data == null) {
			throw new CryptoException(ConfigKeys.get(""));
		}
		createSessionKey(data);
		initialized = true;
	}

	public SignatureService(String systemPath, String certKeyStorePath, String sessionKeyId) throws IOException, CryptoException {
		if (initialized) {
			return;
		}

		byte[] priKeyFile = FileUtil.readAllBytes(certKeyStorePath);
		SecureSession2 certSess = new SecureSession2();
		byte[] data = certSess.decryptWithString(priKeyFile, sessionKeyId);
		if (data == null) {
			throw new CryptoException(MedicException.get(""));
		}
		createSessionKey(data);
		initialized = true;
	}

	public byte[] wrapHexString(String content) throws CryptoException {
		// fromHex returns null for odd-length text, which wrapPayload turns into a
		// CryptoException.
		return wrapPayload(HexCodec.fromHex(content));
	}

	public byte[] wrapHexBytes(byte[] content) throws CryptoException {
		return wrapPayload(HexCodec.fromHex(content));
	}

	public byte[] decryptFromDirectory(byte[] content, String certPath, String certEncPwd) throws IOException, CryptoException {
		return decryptFromDirectoryWithKeys(content, certPath, certEncPwd, null);
	}

	public byte[] decryptFromDirectoryWithKeys(byte[] content, String certPath, String certEncPwd, String hiddenValue) throws IOException, CryptoException {
		return packEnvelope(content, FileUtil.readAllBytes(new StringBuilder().insert(0, certPath).append("/").append(CERT_FILE).toString()), FileUtil.readAllBytes(new StringBuilder().insert(0, certPath).append("/").append(PRIVATE_KEY_FILE).toString()), certEncPwd, hiddenValue);
	}

	/**
	 * 0x01, 본문 길이(2바이트), 본문, 서명 길이(2바이트), 서명 순서로 묶습니다.
	 */
	public byte[] packEnvelope(byte[] content, byte[] cert, byte[] privateKey, String certEncPwd, String hiddenValue) throws IOException, CryptoException {
		int signLen = 0;
		
		byte[] sign = new PacketBuilder().buildPacket(cert, engine, hiddenValue);
		signLen = sign.length;
		
		int plainLen = content.length;
		// Five header bytes: the 0x01 marker plus two 2-byte lengths. For 300 bytes of content,
		// out[1] is 0x01 and out[2] is 0x2C (256 + 44), and the signature length starts at index
		// 303.
		byte[] out = new byte[5 + plainLen + signLen];

		out[0] = 0x01;
		// Lengths are stored big-endian and only their low 16 bits are kept, so content of 65536
		// bytes records 0 while all 65536 bytes are still copied.
		out[1] = (byte) ((plainLen >>> 8 & 0xFF));
		out[2] = (byte) ((plainLen & ((1 << 8) - 1)));
		System.arraycopy(content, 0, out, 3, plainLen);
		
		out[3 + plainLen] = (byte) ((signLen >>> 8 & 0xFF));
		out[3 + plainLen + 1] = (byte) ((signLen & ((1 << 8) - 1)));
		System.arraycopy(sign, 0, out, 3 + plainLen + 2, signLen);
		return out;
	}

	public byte[] encryptData(byte[] content, byte[] sessionKeyId) throws CryptoException {
		return wrapKey(content, sessionKeyId);
	}

	public byte[] decryptWithKeyBytes(byte[] content, byte[] keyBytes, byte[] jumin, String userId) throws CryptoException {
		return unwrapEnvelope(content, keyBytes, jumin, userId);
	}

	public String decryptWithKeyBytesToString(byte[] content, byte[] keyBytes, byte[] jumin, String userId) throws CryptoException {
		// The Base64 bytes become text through the platform default charset.
		return new String(ByteCodec.encodeBase64(decryptWithKeyBytes(content, keyBytes, jumin, userId)));
	}

	public byte[] wrapPayload(byte[] content) throws CryptoException {
		if (content == null) {
			throw new CryptoException(MedicException.get(""));
		} else {
			return decrypt(content);
		}
	}

	public String decryptToHexWithKeyBytes(byte[] content, byte[] keyBytes, byte[] jumin, String userId) throws CryptoException {
		// Hex output is lowercase with no separators, since toLowerHex calls toHex with both flags
		// 0.
		return HexCodec.toLowerHex(decryptWithKeyBytes(content, keyBytes, jumin, userId));
	}

	public String decryptToString(byte[] content, String certPath, String certEncPwd) throws IOException, CryptoException {
		return new String(ByteCodec.encodeBase64(decryptFromDirectoryBytes(content, certPath, certEncPwd)));
	}

	public byte[] decryptFromDirectoryBytes(byte[] content, String certPath, String certEncPwd) throws IOException, CryptoException {

		return unwrapEnvelope(content, FileUtil.readAllBytes(new StringBuilder().insert(0, certPath).append("/").append(CERT_FILE).toString()), FileUtil.readAllBytes(new StringBuilder().insert(0, certPath).append("/").append(PRIVATE_KEY_FILE).toString()), certEncPwd);
	}

	public String decryptToString(byte[] content, String certPath, String keyPath, String certEncPwd) throws IOException, CryptoException {
		return new String(ByteCodec.encodeBase64(decryptWithPaths(content, certPath, keyPath, certEncPwd)));
	}

	public byte[] decryptWithPaths(byte[] content, String certPath, String keyPath, String certEncPwd) throws IOException, CryptoException {
		return unwrapEnvelope(content, FileUtil.readAllBytes(certPath), FileUtil.readAllBytes(keyPath), certEncPwd);
	}

	public String decryptToHex(byte[] content, String certPath, String certEncPwd) throws IOException, CryptoException {
		return HexCodec.toLowerHex(decryptFromDirectoryBytes(content, certPath, certEncPwd));
	}

	public String decryptToHex(byte[] content, String certPath, String keyPath, String certEncPwd) throws IOException, CryptoException {
		return HexCodec.toLowerHex(decryptWithPaths(content, certPath, keyPath, certEncPwd));
	}

	public String decryptBytesToString(byte[] content, byte[] sessionKeyId) throws CryptoException {
		// Makes the same wrapKey call as encryptData and differs only in returning Base64 text.
		return new String(ByteCodec.encodeBase64(wrapKey(content, sessionKeyId)));
	}

	public String decryptBytesToHex(byte[] content, byte[] sessionKeyId) throws CryptoException {
		return HexCodec.toLowerHex(wrapKey(content, sessionKeyId));
	}
}
