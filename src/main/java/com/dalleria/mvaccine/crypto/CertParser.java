/*
 * Turns fields parsed by the CertificateParser superclass into text and bytes: hex dumps of the
 * key data and serial number, reformatted validity dates, and parts of TLV headers joined with
 * separators. Most string methods hand off to a few workers. getPart and getPartF feed the
 * notAfter and notBefore fields to parseDate, while buildChunks, joinChunksReversed and
 * keyDataText walk a TlvMessage, either firstHeader or secondHeader. The mutable suffix field is
 * shared state that joinSuffix, decodeTrimmed and the decodeSuffix methods pass on, so setSuffix
 * must run before them to change what they hand over. Byte-to-text conversions use new
 * String(byte[]), which decodes with the platform default charset.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.data.ScanEntry;
import com.WellaVik.mVaccine.util.StringDecodeException;

import java.io.UnsupportedEncodingException;

/**
 * Accessors that format the fields read by {@link CertificateParser}.
 */
public class CertParser extends CertificateParser
{
    /** Text passed as the label to the chunk builders. */
    public String suffix = "";

    public CertParser()
    {
        super();
    }

    public CertParser(byte[] data)
        throws CryptoException
    {
        // Hands data to the superclass constructor, which declares CryptoException.
        super(data);
    }

    /**
     * Returns the name for the first tag found in the configuration block.
     */
    public String lookupName()
        throws CryptoException
    {
        TlvCodec tlv = new TlvCodec();
        // The configuration block's identBytes is the one buffer every slot search below scans;
        // getHexKey dumps the same array.
        byte[] configData = choiceBlock.derReader.identBytes;

        // Slots are tested in ascending order from 18 to 32, and the first one for which findTag
        // returns 0 decides the result, so reordering these lines changes which name wins when
        // several tags match; the returned text alternates between the two decoders.
        if (tlv.findTag(configData, Tags2.tagSlot18) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot19) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot20) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot21) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot22) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot23) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot24) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot25) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot26) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot27) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot28) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot29) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot30) == 0) return new String(StringDecodeException.decode(""));
        if (tlv.findTag(configData, Tags2.tagSlot31) == 0) return new String(ScanEntry.decode((Object) ""));
        if (tlv.findTag(configData, Tags2.tagSlot32) == 0) return new String(StringDecodeException.decode(""));

        // Reached only when none of the fifteen slot searches returns 0.
        return new String(ScanEntry.decode((Object) ""));
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Returns the payload of the first header as text.
     */
    public String decodeKey() throws UnsupportedEncodingException {

        return payloadText(firstHeader);
    }

    /**
     * Returns the first six characters of the notAfter field in pairs, each
     * pair followed by a separator.
     */
    public String formatDate() {

        // The raw notAfter text must hold at least six characters, or substring throws
        // StringIndexOutOfBoundsException; six digits become three two-character pairs, each
        // followed by a decoded separator.
        String poffset3 = getPart(0);

        return poffset3.substring(0, 2) + StringDecodeException.decode("") +
               poffset3.substring(2, 4) + ScanEntry.decode((Object) "") +
               poffset3.substring(4, 6) + StringDecodeException.decode("");
    }

    public String decodeSecondHeader() throws UnsupportedEncodingException {
        return payloadText(secondHeader);
    }
    /**
     * Returns the notAfter field as text (0) or parsed with one of two
     * separators (1, 2); any other value gives an empty string.
     */
    public String getPart(int version1) {

        String rtn = "";

        // Version 0 returns the raw bytes as text; versions 1 and 2 differ only in the separator
        // string handed to parseDate.
        if (version1 == 0) {
            rtn = new String(notAfter);
        }   else if (version1 == 1) {
            rtn = parseDate(new String(notAfter),
                            ScanEntry.decode((Object) ""));
        }   else if (version1 == 2) {
            rtn = parseDate(new String(notAfter),
                            StringDecodeException.decode(""));
        }

        return rtn;
    }

    public String decodeWithSuffix(String prefix)  throws UnsupportedEncodingException {
        return joinChunksReversed(secondHeader,prefix,StringDecodeException.decode(""));
    }
    public String decodeWithSeparator(String label, String separator) throws UnsupportedEncodingException {
        return buildChunks(secondHeader,label,separator);
    }

    public byte[] getCipherBytes() {

        return secondPayload;
    }

    public String joinSuffix() throws UnsupportedEncodingException {

        return keyDataText(secondHeader, suffix);
    }
    public byte[] getKeyBytes() {

        return firstPayload;
    }

    /**
     * Returns the configuration block data as hex.
     */
    public String getHexKey()
    {
        return HexCodec.toSpacedLowerHex(choiceBlock.derReader.identBytes);
    }

    public String toText()
    {
        // Converts integerValue to text through string concatenation.
        return new String("" +
                          integerValue);
    }

    public WordArrayParser toWordArray()
        throws CryptoException
    {
        // Wraps the raw publicKey bytes; the WordArrayParser constructor declares CryptoException.
        return new WordArrayParser(publicKey);
    }

    public String decodeTrimmed() throws UnsupportedEncodingException {
        // Drops the final character of the joined text; when itemCount is 0 the loop adds nothing,
        // the text is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
        String version9 = joinChunksReversed(secondHeader, suffix, ScanEntry.decode((Object) ""));
        return version9.substring(0, version9.length() - 1);
    }
	public String getPartRaw(int version1){
		// Same as getPart, but reads notBefore instead of notAfter.
		return getPartF(version1);
	}

    public String payloadText(TlvMessage tlvMessage) throws UnsupportedEncodingException {
		 return new String(tlvMessage.payload);
	}

    public String keyDataText(TlvMessage tlvMessage, String separator) throws UnsupportedEncodingException {
        return new String(tlvMessage.keyData);
    }

    /**
     * Joins the items from last to first, each followed by the separator.
     */
    public String joinChunksReversed(TlvMessage tlvMessage, String prefix,String separator) throws UnsupportedEncodingException {
        StringBuffer rtn = new StringBuffer();
        // Walks items from index itemCount-1 down to 0, so items must hold at least itemCount
        // entries; each item is preceded by a decoded string and followed by the separator.
        for(int version2 = tlvMessage.itemCount-1; version2 >= 0; version2--) {
           rtn.append(ScanEntry.decode((Object) "")+new String(tlvMessage.items[version2])+separator);
        }
        return rtn.toString();
    }

    public String keyText(String separator) throws UnsupportedEncodingException {
        return keyDataText(secondHeader, separator);
    }

    /**
     * Reads year, month, day and hour digits from the text and rebuilds the
     * date with separators; a null text gives an empty string.
     */
    public String parseDate(String xPData, String offset) {
         byte[] data = xPData.getBytes();

         if (xPData != null) {
             // Characters are ASCII digits ('0' is 48), but only the first character of each pair
             // has 48 removed, so each sum carries an extra 48 that later lines subtract. "99"
             // gives 90+57=147, and 147-48=99 exceeds 50, so the year becomes 147+1852=1999; "21"
             // gives 20+49=69, which is 21 after removing 48, so the year becomes 69+1952=2021.
             int year = ((data[0] - 48) * 10) + data[1];
             int monthDigits = ((data[2] - 48) * 10) + data[3];
             int month = monthDigits - 48;
             int dayDigits = ((data[4] - 48) * 10) + data[5];
             int day = dayDigits - 48;
             // hourHigh is reduced to a plain digit below, but hourLow keeps its raw ASCII code.
             int hourHigh = data[6];
             byte hourLow = data[7];

             if ((year - 48) > 50) {
                 year += 1852;
             } else {
                 year += 1952;
             }
             hourHigh -= 48;

             // Nine hours are added; past 23 the day moves on
             if ((hourHigh * 10) + hourLow - 39 > 23) {
                 // hourLow - 39 equals the low hour digit plus 9, so the test is hour + 9 > 23;
                 // for hour "15" it is 10+53-39=24, and the day becomes dayDigits - 47, one more
                 // than the parsed day.
                 day = dayDigits - 47;
             }

             // monthIndex is the zero-based month ("03" gives 51-49=2), and month digits outside
             // 01 to 12 make the lookup throw ArrayIndexOutOfBoundsException. The table gives
             // February 28 days in every year, and a day beyond the month's length sets month to
             // one past the parsed month.
             int monthIndex = monthDigits - 49;
             if (day > (new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31})[monthIndex]) {
                 month = monthDigits - 47;
             }
             // A month pushed past 12 adds one to the year, while month and day keep their
             // incremented values.
             int yearValue = (month > 12) ? (year + 1) : year;

             String poffset2 = new Integer(yearValue).toString();
             // The string placed before the month, and likewise before the day, is chosen from two
             // decoded strings by whether the value is below 10.
             poffset2 = (month <10) ? (poffset2 + ScanEntry.decode((Object) "")) : (poffset2 + StringDecodeException.decode(""));
             poffset2 = poffset2 + month;

             poffset2 = (day <10) ? (poffset2 + ScanEntry.decode((Object) "")) : (poffset2 + StringDecodeException.decode(""));
             poffset2 = poffset2 + day;
             return poffset2;
        }
        return "";

     }

    public void setSuffix(String tag) {
        suffix=tag;
    }

    public byte[] getSerialTlv() {
        return serialNumberTlv;
    }

    public byte[] getKeyDataBytes(TlvMessage tlvMessage) throws UnsupportedEncodingException {
        return tlvMessage.keyData;
    }

    public String getTagName(){
		return new String(StringDecodeException.decode("")+tagLabel);
    }
	
    public String formatDateAlt()
    {
        // Same pairing as formatDate, applied to the raw notBefore text, with the order of the two
        // decoders swapped.
        String poffset3 = getPartF(0);

        return poffset3.substring(0, 2) + ScanEntry.decode((Object) "") +
               poffset3.substring(2, 4) + StringDecodeException.decode("") +
               poffset3.substring(4, 6) + ScanEntry.decode((Object) "");

    }

    public String getPartAlt(int version1) {
        return getPart(version1);
    }

	public String decodeWithSeparatorAlt(String label) throws UnsupportedEncodingException {
        return buildChunks(secondHeader, label, ScanEntry.decode((Object) ""));
    }
	
	public String decodeWithSeparators(String prefix, String separator) throws UnsupportedEncodingException {
        return joinChunksReversed(secondHeader,prefix,separator);
    }
	public byte[] getKeyBlock() {

        return choiceBlock.value06;
    }
	
	 public String getSerialNumberHex() {
   	  
		 return HexCodec.toSpacedLowerHex(serialNumber);
     }

    public int getHashLength() {
        return FileUtil.daysBetween(ScanEntry.decode((Object) "").getBytes(), notAfter);
    }

	/**
     * Returns the public key bytes as hex.
     */
    public String getPublicKeyHex() {

        return HexCodec.toSpacedLowerHex(publicKey);
    }

    /**
     * Returns the notBefore field as text (0) or parsed with one of two
     * separators (1, 2); any other value gives an empty string.
     */
    public String getPartF(int version1) {

        String rtn = "";

        if (version1 == 0) {
            rtn = new String(notBefore);
        }   else if (version1 == 1) {
            rtn = parseDate(new String(notBefore),
                            ScanEntry.decode((Object) ""));
        }   else if (version1 == 2) {
            rtn = parseDate(new String(notBefore),
                            StringDecodeException.decode(""));
        }

        return rtn;
    }

    /**
     * Joins the key data, the items from last to first, the payload and the
     * trailer, each but the trailer followed by the separator.
     */
    public String buildChunks(TlvMessage tlvMessage, String label, String separator) throws UnsupportedEncodingException {
        // Output order is key data, then items from last to first, then payload, then signature;
        // each part is preceded by a decoded string, and all but the signature are followed by the
        // separator.
        String rtn = new String();
        rtn = rtn + ScanEntry.decode((Object) "") + keyDataText(tlvMessage, label) + separator;
        for(int version2 = tlvMessage.itemCount-1; version2 >= 0; version2--) {
            rtn = rtn + StringDecodeException.decode("") + new String(tlvMessage.items[version2]) + separator;
        }       
        rtn = rtn + ScanEntry.decode((Object) "") + new String(tlvMessage.payload) + separator;     
        rtn = rtn + StringDecodeException.decode("") + new String(tlvMessage.signature);
        return rtn;
    }
    
    public String decodeFirstHeader(String label) throws UnsupportedEncodingException {
        return buildChunks(firstHeader, label,StringDecodeException.decode(""));
    }

	public String decodeFirstHeaderReversed(String separator, String label) throws UnsupportedEncodingException {
        return buildChunks(firstHeader, label, separator);
    }
	public byte[] getPublicKeyBytes() {

		return publicKey;
	}
	public String decodeSuffixFirstHeader() throws UnsupportedEncodingException {
        return buildChunks(firstHeader, suffix, ScanEntry.decode((Object) ""));
    }

	public String getTypeName() {

		return tagLabel;
	}

	public String decodeSuffixSecondHeader() throws UnsupportedEncodingException {
        return buildChunks(secondHeader, suffix, StringDecodeException.decode(""));
    }
	public byte[] getLast20KeyBytes() {
		byte[] keyBlock=getKeyBlock();
		byte[] bytes20 = new byte[20];
		// Copies the final 20 bytes of choiceBlock.value06; a block shorter than 20 bytes gives a
		// negative source offset, and arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(keyBlock, keyBlock.length-20, bytes20, 0, 20);
		return bytes20;
	}
	public String decodeUntilMarker() throws UnsupportedEncodingException {
		byte[] keyData = getKeyDataBytes(secondHeader);
		String serial = new String(FileUtil.decodeUtf8(keyData, keyData.length));
		// The key data, decoded through FileUtil.decodeUtf8 over its full length, is cut before
		// the first occurrence of a decoded marker; without the marker the whole text is returned.
		int i1 = serial.indexOf(StringDecodeException.decode(""));
        if(i1<0){
        	return serial.substring(0);
        }
		return serial.substring(0, i1);
	}
	 
}
