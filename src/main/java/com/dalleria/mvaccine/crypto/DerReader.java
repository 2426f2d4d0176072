/*
 * Parses a DER structure in the constructor and keeps the last decoded pieces in fields.
 * readSequence walks an outer SEQUENCE item by item. skipSequenceItem reads an OID into identBytes
 * and, when the item has more content, an inner SEQUENCE whose elements skipElement handles: it
 * reads another OID into valueBytes, then calls readTaggedItem, which stores an IA5String in
 * stringBytes or steps over a nested SEQUENCE. Each method returns how many bytes it consumed, and
 * callers add that to their running offset.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanFlags;

public final class DerReader {
   public TlvCodec reader = new TlvCodec();
   /**
    * Every matching element overwrites these three fields, so after parsing each holds the content
    * of the last one seen.
    */
   byte[] identBytes = null;
   byte[] valueBytes = null;
   byte[] stringBytes = null;
   /**
    * Total bytes consumed by the constructor's parse, counted from offset 0.
    */
   int endOffset;

   public DerReader(byte[] data) throws CryptoException {
      this.endOffset = this.readSequence(data, 0);
   }

   // Walks from the end, XOR-ing characters alternately with 6 and 12
   public static String decodeText(Object encoded) {
      // With an odd length, index 0 ends up XOR-ed with 6. For example "ab" becomes "md" ('b'
      // 98^6=100, 'a' 97^12=109), and an empty string stays empty.
      String text = (String)encoded;
      int length = text.length();
      int index = length - 1;
      char[] chars = new char[length];

      while(index >= 0) {
         char last = text.charAt(index);
         --index;
         chars[index + 1] = (char)(last ^ 6);
         if (index < 0) {
            break;
         }

         char previous = text.charAt(index);
         --index;
         chars[index + 1] = (char)(previous ^ 12);
      }

      return new String(chars);
   }

   /**
    * These three methods only cast, so a non-String argument throws ClassCastException.
    */
   public static String decode(Object s) {
      return (String) s;
   }

   public static String message(Object s) {
      return (String) s;
   }

   public static String errorMessage(Object s) {
      return (String) s;
   }

   public int skipSequenceItem(byte[] data, int offset) throws CryptoException {
      ParseResult outer = this.reader.readSequence(data, offset);
      int contentLength = outer.contentLength;
      int position = offset + outer.headerLength;
      position += this.readIdentifier(data, position);
      int consumed = position - offset;
      // If the OID fills the whole item (header plus content), there is no inner SEQUENCE to read
      // and only the identifier is consumed.
      if (consumed >= outer.headerLength + contentLength) {
         return consumed;
      } else {
         ParseResult inner = this.reader.readSequence(data, position);
         position += inner.headerLength;

         int total;
         // The do-while runs skipElement at least once and stops when the bytes consumed since
         // offset reach the inner header length plus the outer content length.
         do {
            int elementLength = this.skipElement(data, position);
            position += elementLength;
            // A negative position means the int sum wrapped around from an oversized length, so
            // parsing stops with an exception.
            if (position < 0) {
               throw new CryptoException(ScanFlags.decode(""));
            }

            total = position - offset;
         } while(total < inner.headerLength + contentLength);

         return total;
      }
   }

   public int readIdentifier(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.reader.readOid(data, offset);
      this.identBytes = new byte[result.contentLength];
      System.arraycopy(result.value, 0, this.identBytes, 0, result.contentLength);
      return result.headerLength;
   }

   public int readValueBytes(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.reader.readOid(data, offset);
      this.valueBytes = new byte[result.contentLength];
      System.arraycopy(result.value, 0, this.valueBytes, 0, result.contentLength);
      return result.headerLength;
   }

   public int readTaggedItem(byte[] data, int offset) throws CryptoException {
      int tag = this.reader.toUnsigned(data[offset]);
      int end;
      // 22 is an IA5String, 48 a SEQUENCE
      if (tag == 22) {
         ParseResult result = this.reader.readIa5String(data, offset);
         this.stringBytes = new byte[result.contentLength];
         System.arraycopy(result.value, 0, this.stringBytes, 0, result.contentLength);
         end = offset + result.headerLength;
      } else {
         if (tag != 48) {
            throw new CryptoException(SecureChannel.decode((Object)""));
         }

         ParseResult result = this.reader.readSequence(data, offset);
         // For a SEQUENCE nothing is copied; the whole TLV, header plus content, is skipped.
         end = result.contentLength + (result.headerLength + offset);
      }

      return end - offset;
   }

   public int readSequence(byte[] data, int offset) throws CryptoException {
      ParseResult result = this.reader.readSequence(data, offset);
      int contentLength = result.contentLength;
      int start = offset;
      offset += result.headerLength;

      int total;
      // At least one item is parsed even when contentLength is zero, and the loop ends once the
      // bytes consumed since start cover the header plus the content.
      do {
         int itemLength = this.skipSequenceItem(data, offset);
         offset += itemLength;
         if (offset < 0) {
            throw new CryptoException(SecureChannel.decode((Object)""));
         }

         total = offset - start;
      } while(total < result.headerLength + contentLength);

      return total;
   }

   public int skipElement(byte[] data, int offset) throws CryptoException {
      // Reads a SEQUENCE header, then an OID and a tagged value inside it. The returned count
      // covers only those parts, so it equals the element length only when they fill it.
      ParseResult result = this.reader.readSequence(data, offset);
      int start = offset;
      offset += result.headerLength;
      offset += this.readValueBytes(data, offset);
      offset += this.readTaggedItem(data, offset);
      return offset - start;
   }
}
