/*
 * Builds a byte packet from a certificate key, a CA signature and an optional text message, laid
 * out as length-prefixed fields: key length, key, signature length, signature, message length,
 * message. The overloads that take a CertParser, or raw key bytes with a CertificateParser2, pull
 * out the key bytes and the signature. All of them funnel into the byte-array buildPacket, which
 * passes the message bytes through xorMask before copying them in.
 */
package com.dalleria.mvaccine.crypto;

public final class PacketBuilder {
	public byte[] xorMask(byte[] data) {
		byte[] randomBytes = new byte[] {};
		byte[] outBytes = new byte[data.length];
		int cryptPosition = 0;
		int i = 0;
		// The mask index wraps back to 0 after 16, and empty data yields an empty array without
		// touching the mask.
		while (i < data.length) {
			if (cryptPosition >= 16) {
				cryptPosition = 0;
			}
			outBytes[i] = (byte) (data[i] ^ randomBytes[cryptPosition]);
			++cryptPosition;
			++i;
		}
		return outBytes;
	}

	public byte[] buildPacket(CertParser key, byte[] caSignatureBytes, String message) throws CryptoException {
		byte[] keyBytes = key.getLast20KeyBytes();
		byte[] data = this.buildPacket(keyBytes, caSignatureBytes, message);
		return data;
	}

	public byte[] buildPacket(byte[] certKeyBytes, byte[] caSignatureBytes, String message)
			throws CryptoException {
		// The extra 3 bytes hold the three one-byte length fields; for a 20-byte key, a 128-byte
		// signature and message "hi" this gives 20 + 3 + 128 + 2 = 153 bytes.
		int outLength = certKeyBytes.length + 3 + caSignatureBytes.length + (message == null ? 0 : message.length());
		byte[] outBuffer = new byte[outLength];
		outBuffer[0] = (byte) (certKeyBytes.length & 255);
		System.arraycopy(certKeyBytes, 0, outBuffer, 1, certKeyBytes.length);
		outBuffer[certKeyBytes.length + 1] = (byte) caSignatureBytes.length;
		System.arraycopy(caSignatureBytes, 0, outBuffer, 1 + certKeyBytes.length + 1, caSignatureBytes.length);
		if (message != null) {
			byte[] msgBytes = this.xorMask(message.getBytes());
			// Each length is kept in one byte; in the example above the offsets are 0 key length,
			// 1-20 key, 21 signature length, 22-149 signature, 150 message length and 151-152
			// message.
			outBuffer[1 + certKeyBytes.length + 1 + caSignatureBytes.length] = (byte) (msgBytes.length & 255);
			System.arraycopy(msgBytes, 0, outBuffer, 1 + certKeyBytes.length + 1 + caSignatureBytes.length + 1, msgBytes.length);
		} else {
			// Without a message the packet still ends in a zero length byte, so it is key length +
			// signature length + 3 bytes long.
			outBuffer[1 + certKeyBytes.length + 1 + caSignatureBytes.length] = 0;
		}
		return outBuffer;
	}

	public byte[] buildPacket(byte[] keyBytes, CertificateParser2 result) throws CryptoException {
		return this.buildPacket(keyBytes, result, null);
	}

	public byte[] buildPacket(byte[] keyBytes, CertificateParser2 parsedCertificate, String message) throws CryptoException {
		// Takes the key bytes CertParser extracts from keyBytes and the parsed certificate's
		// signature.
		return this.buildPacket(new CertParser(keyBytes).getLast20KeyBytes(), parsedCertificate.getSignature(), message);
	}
}
