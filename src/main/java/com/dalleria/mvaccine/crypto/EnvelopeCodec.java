/*
 * Builds and parses nested DER envelopes around a payload, with PlaceholderBytes constants as
 * fixed prefixes and TlvCodec for each TLV. For building, sealWithPrefix nests
 * buildEncryptedBlock: its buildMessage wraps a fresh 16-byte iv using a key taken from the
 * certificate, and its buildLabeledPacket pads the payload and encrypts it with AesCbc under a
 * fresh salt. setupSession instead builds buildTaggedPacket, which adds a signature from
 * deriveAndEncrypt. For parsing, unwrapPayload descends through skipSection: readWrappedKey
 * recovers iv (initCipher must have run first), readSaltSection restores salt, and decryptSection
 * strips padding into plainText. The iv and salt fields carry state between these steps, and the
 * static version, set by setupSession, is shared by every instance.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanResult2;
import com.solrelia.smartmedic.MedicException;

public final class EnvelopeCodec {
   static final int VERSION_2 = 2;
   /**
    * Because this is static, a version chosen by setupSession on one instance changes the
    * algorithm bytes that every instance writes in buildCipherTag and buildCipherPacket.
    */
   static int version = VERSION_2;
   static final int VERSION_1 = 1;
   public byte[] plainText;
   private byte[] pendingBytes;
   CertificateParser2 keyInfo;
   public TlvCodec codec = new TlvCodec();
   private WordKeyParser cipher = null;
   /**
    * iv and salt pass state between steps: wrapSessionKey or readWrappedKey sets iv,
    * createHandshakeHeader or readSaltSection sets salt, and encryptPayload and decryptSection
    * read both.
    */
   private byte[] iv = null;
   private byte[] salt = null;
   /**
    * A nonzero value makes buildSealedPacket include the certificate wrapped in context tag 0; the
    * flag starts enabled.
    */
   int macEnabled = 1;

   public int readWrappedKey(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readOctetString(data, offset);
      int headerLength = result.headerLength;
      // Needs initCipher to have set cipher first. The octet-string content is passed through
      // RsaOaepCodec with that cipher, and the output becomes iv.
      if (this.cipher == null) {
         throw new CryptoException(MedicException.decode(""));
      } else {
         this.iv = (new RsaOaepCodec()).encryptWithPrivateKey(this.cipher, result.value);
         // The offset terms cancel, so the result is the headerLength reported by readOctetString.
         return headerLength + offset - offset;
      }
   }

   public int readTagValue(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readInteger(data, offset);
      // Unlike readTagLength, this returns the integer's value, not the bytes consumed.
      int value = result.intValue;
      return value;
   }

   public byte[] createHandshakeHeader() {
      byte[] prefix = PlaceholderBytes.emptyBytesKale;
      // Each call draws 16 new bytes and replaces salt, so encryptPayload must come after the
      // header that carries that same salt.
      this.salt = (new SeededByteSource()).nextBytes(16);
      byte[] encodedSalt = this.codec.encodeOctetString(this.salt);
      byte[] body = new byte[prefix.length + encodedSalt.length];
      System.arraycopy(prefix, 0, body, 0, prefix.length);
      System.arraycopy(encodedSalt, 0, body, prefix.length, encodedSalt.length);
      return this.codec.encodeSequence(body);
   }

   public byte[] encryptPayload(byte[] payload) throws CryptoException {
      // PKCS#7 style padding up to a multiple of 16 bytes
      int padding = 16 - payload.length % 16;
      // Always adds 1 to 16 bytes. A 20-byte payload gets 12 bytes of value 12 (32 total), a
      // 32-byte payload gets a full block of 16 (48 total), and an empty one becomes 16 bytes of
      // value 16.
      int paddedLength = payload.length + padding;
      byte[] padded = new byte[paddedLength];
      System.arraycopy(payload, 0, padded, 0, payload.length);

      for(int index = payload.length; index < paddedLength; ++index) {
         padded[index] = (byte)padding;
      }

      // Uses the salt and iv fields as they stand, so both must be set before this call.
      byte[] encrypted = (new AesCbc()).encrypt(padded, this.salt, this.iv);
      return this.codec.wrapTagPlus128(encrypted, (byte)0);
   }

   public byte[] sealWithPrefix(byte[] payload, byte[] certificate) throws CryptoException {
      // Both inputs are required. The result is SEQUENCE { emptyBytesThyme, context tag 0 {
      // encrypted block } }, which is the layout unwrapPayload expects.
      if (payload == null) {
         throw new CryptoException(ScanResult2.decode(""));
      } else if (certificate == null) {
         throw new CryptoException(MedicException.decode(""));
      } else {
         byte[] prefix = PlaceholderBytes.emptyBytesThyme;
         byte[] block = this.buildEncryptedBlock(payload, certificate);
         byte[] wrapped = this.codec.encodeContextTag(block, (byte)0);
         byte[] body = new byte[prefix.length + wrapped.length];
         System.arraycopy(prefix, 0, body, 0, prefix.length);
         System.arraycopy(wrapped, 0, body, prefix.length, wrapped.length);
         return this.codec.encodeSequence(body);
      }
   }

   public byte[] buildSealedPacket(byte[] payload, byte[] certificate, byte[] key) throws CryptoException {
      byte[] versionHeader = this.defaultVersionHeader();
      byte[] cipherTag = this.buildCipherTag();
      byte[] saltPacket = this.buildSaltPacket(payload);
      byte[] macBlock = null;
      int macLength = 0;
      // The certificate block is added only while macEnabled is nonzero. Otherwise macLength stays
      // 0, so the body size and the copy below leave it out.
      if (this.macEnabled != 0) {
         macBlock = this.codec.encodeContextTag(certificate, (byte)0);
         macLength = macBlock.length;
      }

      byte[] encryptedPacket = this.encodeEncryptedPacket(payload, certificate, key);
      // Body order: version header, cipher tag, salt packet, optional certificate block, then the
      // encrypted packet SET.
      byte[] body = new byte[versionHeader.length + cipherTag.length + saltPacket.length + macLength + encryptedPacket.length];
      System.arraycopy(versionHeader, 0, body, 0, versionHeader.length);
      int position = versionHeader.length;
      System.arraycopy(cipherTag, 0, body, position, cipherTag.length);
      position += cipherTag.length;
      System.arraycopy(saltPacket, 0, body, position, saltPacket.length);
      position += saltPacket.length;
      if (macLength != 0) {
         System.arraycopy(macBlock, 0, body, position, macBlock.length);
         position += macLength;
      }

      System.arraycopy(encryptedPacket, 0, body, position, encryptedPacket.length);
      return this.codec.encodeSequence(body);
   }

   public int skipPacketSection(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      // The section must open with INTEGER 0, then a SEQUENCE that is skipped whole, then the
      // exact emptyBytesReed bytes before the wrapped key.
      int tagLength = this.readExpectedTag(data, offset, 0);
      offset += tagLength;
      int skipped = this.readLengthPrefixedBytes(data, offset);
      offset += skipped;
      int comparison = this.codec.compareBytes(data, offset, PlaceholderBytes.emptyBytesReed, 0, PlaceholderBytes.emptyBytesReed.length);
      if (comparison != 0) {
         throw new CryptoException(ScanResult2.decode(""));
      } else {
         offset += PlaceholderBytes.emptyBytesReed.length;
         // readWrappedKey sets iv here, and decryptSection needs it later.
         int keyLength = this.readWrappedKey(data, offset);
         offset += keyLength;
         return offset - start;
      }
   }

   public byte[] unwrapPayload(byte[] data) throws CryptoException {
      ParseResult sequence = this.codec.readSequence(data, 0);
      int offset = sequence.headerLength;
      int prefixLength = this.expectPrefix(data, offset);
      offset += prefixLength;
      ParseResult tagged = this.codec.readContextTag(data, offset);
      int tagNumber = tagged.tagValue;
      // Only context tag 0 is accepted. skipSection fills plainText as a side effect, and the
      // field itself is returned.
      if (tagNumber != 0) {
         throw new CryptoException(ScanResult2.decode(""));
      } else {
         offset += tagged.headerLength;
         this.skipSection(data, offset);
         return this.plainText;
      }
   }

   public int skipWrappedKey(byte[] data, int offset) throws CryptoException {
      // Steps over the SET header and reads one packet section; the returned length covers that
      // section, not any further SET elements.
      ParseResult result = this.codec.readSet(data, offset);
      int start = offset;
      offset += result.headerLength;
      int sectionLength = this.skipPacketSection(data, offset);
      offset += sectionLength;
      return offset - start;
   }

   public byte[] toEncodedForm(byte[] certificate) throws CryptoException {
      byte[] message = this.buildMessage(certificate);
      byte[] encoded = this.codec.encodeSet(message);
      return encoded;
   }

   public int skipIvSection(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      // The exact emptyBytesRosemary bytes must follow the SEQUENCE header. readSaltSection must
      // then run before decryptSection so that salt is set when decrypting.
      int comparison = this.codec.compareBytes(data, offset, PlaceholderBytes.emptyBytesRosemary, 0, PlaceholderBytes.emptyBytesRosemary.length);
      if (comparison != 0) {
         throw new CryptoException(ScanResult2.decode(""));
      } else {
         offset += PlaceholderBytes.emptyBytesRosemary.length;
         int saltLength = this.readSaltSection(data, offset);
         offset += saltLength;
         int sectionLength = this.decryptSection(data, offset);
         offset += sectionLength;
         return offset - start;
      }
   }

   public int readSaltSection(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      // Expects SEQUENCE { emptyBytesKale, OCTET STRING }, as written by createHandshakeHeader,
      // and copies the octet content into salt.
      int comparison = this.codec.compareBytes(data, offset, PlaceholderBytes.emptyBytesKale, 0, PlaceholderBytes.emptyBytesKale.length);
      if (comparison != 0) {
         throw new CryptoException(MedicException.decode(""));
      } else {
         offset += PlaceholderBytes.emptyBytesKale.length;
         ParseResult saltResult = this.codec.readOctetString(data, offset);
         int headerLength = saltResult.headerLength;
         this.salt = new byte[saltResult.contentLength];
         System.arraycopy(saltResult.value, 0, this.salt, 0, saltResult.contentLength);
         offset += headerLength;
         return offset - start;
      }
   }

   public int readExpectedTag(byte[] data, int offset, int expected) throws CryptoException {
      ParseResult result = this.codec.readInteger(data, offset);
      int value = result.intValue;
      // Any INTEGER other than expected throws; on success the header length reported by
      // readInteger is returned.
      if (value != expected) {
         throw new CryptoException(ScanResult2.decode(""));
      } else {
         return result.headerLength + offset - offset;
      }
   }

   public CertificateParser2 getKeyInfo() throws CryptoException {
      // keyInfo is set only in setupSession, so calling this before then throws.
      if (this.keyInfo != null) {
         return this.keyInfo;
      } else {
         throw new CryptoException(MedicException.decode(""));
      }
   }

   public void enableMac() {
      this.macEnabled = 1;
   }

   public void initCipher(byte[] keyData) throws CryptoException {
      this.cipher = new WordKeyParser(keyData);
   }

   public byte[] defaultVersionHeader() {
      return this.buildVersionHeader(VERSION_1);
   }

   // DER INTEGER with a single content byte
   public byte[] buildVersionHeader(int value) {
      // For example, buildVersionHeader(1) yields 02 01 01; the value is cut to its low byte.
      byte[] header = new byte[]{(byte)VERSION_2, (byte)VERSION_1, (byte)value};
      return header;
   }

   public byte[] buildLabeledPacket(byte[] payload) throws CryptoException {
      byte[] prefix = PlaceholderBytes.emptyBytesRosemary;
      // The header is built before the payload because createHandshakeHeader sets the salt that
      // encryptPayload then uses.
      byte[] handshakeHeader = this.createHandshakeHeader();
      byte[] encrypted = this.encryptPayload(payload);
      byte[] body = new byte[prefix.length + handshakeHeader.length + encrypted.length];
      System.arraycopy(prefix, 0, body, 0, prefix.length);
      int position = prefix.length;
      System.arraycopy(handshakeHeader, 0, body, position, handshakeHeader.length);
      position += handshakeHeader.length;
      System.arraycopy(encrypted, 0, body, position, encrypted.length);
      position += encrypted.length;
      return this.codec.encodeSequence(body);
   }

   public byte[] buildEncryptedBlock(byte[] payload, byte[] certificate) throws CryptoException {
      byte[] versionHeader = this.buildVersionHeader(0);
      // toEncodedForm runs before buildLabeledPacket because its wrapSessionKey step sets iv,
      // which encryptPayload needs.
      byte[] encodedForm = this.toEncodedForm(certificate);
      byte[] labeledPacket = this.buildLabeledPacket(payload);
      byte[] body = new byte[versionHeader.length + encodedForm.length + labeledPacket.length];
      System.arraycopy(versionHeader, 0, body, 0, versionHeader.length);
      int position = versionHeader.length;
      System.arraycopy(encodedForm, 0, body, position, encodedForm.length);
      position += encodedForm.length;
      System.arraycopy(labeledPacket, 0, body, position, labeledPacket.length);
      position += labeledPacket.length;
      return this.codec.encodeSequence(body);
   }

   public byte[] buildTaggedPacket(byte[] payload, byte[] certificate, byte[] key) throws CryptoException {
      byte[] prefix = PlaceholderBytes.emptyBytesSaffron;
      byte[] sealedPacket = this.buildSealedPacket(payload, certificate, key);
      byte[] wrapped = this.codec.encodeContextTag(sealedPacket, (byte)0);
      byte[] body = new byte[prefix.length + wrapped.length];
      System.arraycopy(prefix, 0, body, 0, prefix.length);
      System.arraycopy(wrapped, 0, body, prefix.length, wrapped.length);
      return this.codec.encodeSequence(body);
   }

   public byte[] setupSession(byte[] payload, byte[] certificate, byte[] encryptedKey, String password) throws CryptoException {
      // getBytes() with no charset uses the platform default encoding.
      byte[] passwordBytes = password.getBytes();
      if (payload == null) {
         throw new CryptoException(MedicException.decode(""));
      } else if (certificate == null) {
         throw new CryptoException(ScanResult2.decode(""));
      } else if (encryptedKey == null) {
         throw new CryptoException(MedicException.decode(""));
      } else {
         SecureSession2 session = new SecureSession2();
         // The returned key bytes are later handed through buildTaggedPacket to deriveAndEncrypt.
         byte[] key = session.decryptAndStore(encryptedKey, passwordBytes);
         this.keyInfo = session.getResult();
         CertificateParser parser = new CertificateParser();
         parser.parseCertificate(certificate);
         byte[] publicKey = parser.publicKey;
         // the public key size selects which algorithm identifier is written
         if (publicKey.length > 140) {
            version = VERSION_2;
         } else {
            version = VERSION_1;
         }

         return this.buildTaggedPacket(payload, certificate, key);
      }
   }

   public int skipSection(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      // Parsing order follows the structure: INTEGER 0, then the SET carrying the wrapped key
      // (which sets iv), then the section holding salt and ciphertext.
      int tagLength = this.readExpectedTag(data, offset, 0);
      offset += tagLength;
      int keyLength = this.skipWrappedKey(data, offset);
      offset += keyLength;
      int ivLength = this.skipIvSection(data, offset);
      offset += ivLength;
      return offset - start;
   }

   public byte[] wrapSessionKey(byte[] certificate) throws CryptoException {
      // The fresh 16 bytes are kept in iv before RsaOaepCodec transforms them with a key taken
      // from the certificate, so a later encryptPayload uses these raw bytes.
      byte[] sessionKey = (new SeededByteSource()).nextBytes(16);
      this.iv = sessionKey;
      WordArrayParser publicKey = (new CertParser(certificate)).toWordArray();
      byte[] wrapped = (new RsaOaepCodec()).decryptWithPublicKey(publicKey, sessionKey);
      return this.codec.encodeOctetString(wrapped);
   }

   public byte[] encodeEncryptedPacket(byte[] payload, byte[] certificate, byte[] key) throws CryptoException {
      byte[] cipherPacket = this.buildCipherPacket(payload, certificate, key);
      byte[] encoded = this.codec.encodeSet(cipherPacket);
      return encoded;
   }

   public int readLengthPrefixedBytes(byte[] data, int offset) throws CryptoException {
      // Skips a whole SEQUENCE; arraycopy throws IndexOutOfBoundsException if its content runs
      // past the end of data.
      ParseResult result = this.codec.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      byte[] content = new byte[result.contentLength];
      System.arraycopy(data, offset, content, 0, result.contentLength);
      offset += result.contentLength;
      return offset - start;
   }

   public byte[] buildMessage(byte[] certificate) throws CryptoException {
      // Body order: INTEGER 0, the certificate envelope, emptyBytesReed, then the octet string
      // holding the wrapped iv.
      byte[] versionHeader = this.buildVersionHeader(0);
      byte[] envelope = this.buildEnvelope(certificate);
      byte[] prefix = PlaceholderBytes.emptyBytesReed;
      byte[] sessionKey = this.wrapSessionKey(certificate);
      byte[] body = new byte[versionHeader.length + envelope.length + prefix.length + sessionKey.length];
      System.arraycopy(versionHeader, 0, body, 0, versionHeader.length);
      int position = versionHeader.length;
      System.arraycopy(envelope, 0, body, position, envelope.length);
      position += envelope.length;
      System.arraycopy(prefix, 0, body, position, prefix.length);
      position += prefix.length;
      System.arraycopy(sessionKey, 0, body, position, sessionKey.length);
      position += sessionKey.length;
      return this.codec.encodeSequence(body);
   }

   public void disableMac() {
      this.macEnabled = 0;
   }

   public byte[] buildCipherTag() {
      byte[] algorithm;
      if (version == VERSION_2) {
         algorithm = PlaceholderBytes.emptyBytesVine;
      } else {
         algorithm = PlaceholderBytes.emptyBytesUpland;
      }

      // DER SET header followed by the algorithm identifier
      byte[] tag = new byte[2 + algorithm.length];
      tag[0] = 49;
      // The length goes into a single byte, so this short form holds only while the algorithm
      // bytes are under 128.
      tag[1] = (byte)algorithm.length;
      System.arraycopy(algorithm, 0, tag, 2, algorithm.length);
      return tag;
   }

   public byte[] buildEnvelope(byte[] certificate) throws CryptoException {
      // Builds a SEQUENCE of the certificate's key bytes followed by its serial TLV, as CertParser
      // extracts them.
      CertParser parser = new CertParser(certificate);
      byte[] keyBytes = parser.getKeyBytes();
      byte[] serialNumber = parser.getSerialTlv();
      byte[] body = new byte[keyBytes.length + serialNumber.length];
      System.arraycopy(keyBytes, 0, body, 0, keyBytes.length);
      System.arraycopy(serialNumber, 0, body, keyBytes.length, serialNumber.length);
      return this.codec.encodeSequence(body);
   }

   public byte[] deriveAndEncrypt(byte[] payload, byte[] keyData) throws CryptoException {
      WordKeyParser key = new WordKeyParser(keyData);
      // The payload goes to signWithPrivateKey with a WordKeyParser built from keyData. The result
      // is logged, then wrapped as an OCTET STRING.
      byte[] signature = (new RsaOaepCodec()).signWithPrivateKey(key, payload);
      DebugLog2.logBytes(MedicException.decode(""), signature);
      return this.codec.encodeOctetString(signature);
   }

   public byte[] buildCipherPacket(byte[] payload, byte[] certificate, byte[] key) throws CryptoException {
      byte[] versionHeader = this.defaultVersionHeader();
      byte[] envelope = this.buildEnvelope(certificate);
      byte[] algorithm;
      // This makes the same version choice as buildCipherTag, so both places write the same
      // algorithm bytes.
      if (version == VERSION_2) {
         algorithm = PlaceholderBytes.emptyBytesVine;
      } else {
         algorithm = PlaceholderBytes.emptyBytesUpland;
      }

      byte[] prefix = PlaceholderBytes.emptyBytesReed;
      byte[] signature = this.deriveAndEncrypt(payload, key);
      // Body order: version header, envelope, algorithm bytes, emptyBytesReed, then the signature
      // octet string.
      byte[] body = new byte[versionHeader.length + envelope.length + algorithm.length + prefix.length + signature.length];
      System.arraycopy(versionHeader, 0, body, 0, versionHeader.length);
      int position = versionHeader.length;
      System.arraycopy(envelope, 0, body, position, envelope.length);
      position += envelope.length;
      System.arraycopy(algorithm, 0, body, position, algorithm.length);
      position += algorithm.length;
      System.arraycopy(prefix, 0, body, position, prefix.length);
      position += prefix.length;
      System.arraycopy(signature, 0, body, position, signature.length);
      position += signature.length;
      return this.codec.encodeSequence(body);
   }

   public int expectPrefix(byte[] data, int offset) throws CryptoException {
      int comparison = this.codec.compareBytes(data, offset, PlaceholderBytes.emptyBytesThyme, 0, PlaceholderBytes.emptyBytesThyme.length);
      if (comparison != 0) {
         throw new CryptoException(MedicException.decode(""));
      } else {
         // Returns the prefix length; the offset terms cancel.
         return PlaceholderBytes.emptyBytesThyme.length + offset - offset;
      }
   }

   public int decryptSection(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.codec.readContextTag(data, offset);
      int contentOffset = offset + result.headerLength;
      AesCbc aes = new AesCbc();
      byte[] encrypted = new byte[result.contentLength];
      System.arraycopy(data, contentOffset, encrypted, 0, result.contentLength);
      // padding is the last byte read as 0..255. An empty result, or a value outside 1..16 or
      // longer than the data, is flagged as a mismatch.
      byte[] decrypted = aes.decrypt(encrypted, this.salt, this.iv);
      int padding = decrypted.length > 0 ? decrypted[decrypted.length - 1] & 255 : 0;
      int mismatch = (padding < 1 || padding > 16 || padding > decrypted.length) ? 1 : 0;
      // The loop always checks up to 16 trailing bytes. Those inside the padding must equal it,
      // and the rest compare to themselves and add nothing. Example: 32 bytes ending in twelve
      // 0x0C give padding 12 and a 20-byte plainText.
      for (int index = 0; index < 16 && index < decrypted.length; ++index) {
         int value = decrypted[decrypted.length - 1 - index] & 255;
         int expected = index < padding ? padding : value;
         mismatch |= value ^ expected;
      }

      if (mismatch != 0) {
         throw new CryptoException(ScanResult2.decode(""));
      }

      this.plainText = new byte[decrypted.length - padding];
      System.arraycopy(decrypted, 0, this.plainText, 0, decrypted.length - padding);
      // Returns only the context tag's header length, measured from offset.
      return contentOffset - offset;
   }

   public byte[] buildSaltPacket(byte[] payload) {
      // Yields SEQUENCE { emptyBytesRosemary, context tag 0 { OCTET STRING payload } }.
      byte[] prefix = PlaceholderBytes.emptyBytesRosemary;
      byte[] encoded = this.codec.encodeOctetString(payload);
      byte[] wrapped = this.codec.encodeContextTag(encoded, (byte)0);
      byte[] body = new byte[prefix.length + wrapped.length];
      System.arraycopy(prefix, 0, body, 0, prefix.length);
      System.arraycopy(wrapped, 0, body, prefix.length, wrapped.length);
      return this.codec.encodeSequence(body);
   }

   public int readTagLength(byte[] data, int offset) throws CryptoException {
      // Only the header length reported by readInteger is returned; the integer's value is
      // ignored.
      ParseResult result = this.codec.readInteger(data, offset);
      int headerLength = result.headerLength;
      int start = offset;
      offset += headerLength;
      return offset - start;
   }
}
