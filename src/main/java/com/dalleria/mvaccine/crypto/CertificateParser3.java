package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.data.ScanEntry;

import java.util.Calendar;

public final class CertificateParser3 {
	public static final String EMPTY_TEXT_I = "";
	public static final String EMPTY_TEXT_G = "";
	public static final String EMPTY_TEXT_K = "";
	
	
	
	public int serialValue;
	public int subAttributes;
	public byte[] unusedBuf;
	public byte[] serialDer;
	public byte[] unusedBuf2;
	public String hexString;
	TlvMessage attribute1;
	TlvMessage attribute2;
	byte[] attribute1Bytes;
	
	byte[] attribute2Bytes;
	public byte[] notBeforeBytes;
	public byte[] notAfterBytes;
	
	public byte[] issuerBytes;
	public byte[] paramABytes;
	TlvReader reader1;
	
	protected byte[] tbsDer;
	protected byte[] keyDer;
	public TlvCodec decoder;
	
	public CertificateParser3() {
		unusedBuf = null;
		serialDer = null;
		unusedBuf2 = null;
		hexString = EMPTY_TEXT_I;
		attribute1 = null;
		attribute2 = null;
		attribute1Bytes = null;
		attribute2Bytes = null;
		notBeforeBytes = null;
		notAfterBytes = null;
		issuerBytes = null;
		paramABytes = null;
		reader1 = null;
		tbsDer = null;
		keyDer = null;
		decoder = new TlvCodec();
	}
	
	public CertificateParser3(byte[] buf) throws CryptoException {
		unusedBuf = null;
		serialDer = null;
		unusedBuf2 = null;
		hexString = EMPTY_TEXT_I;
		attribute1 = null;
		attribute2 = null;
		attribute1Bytes = null;
		attribute2Bytes = null;
		notBeforeBytes = null;
		notAfterBytes = null;
		issuerBytes = null;
		paramABytes = null;
		reader1 = null;
		tbsDer = null;
		keyDer = null;
		decoder = new TlvCodec();
		this.parse(buf);
	}
	
	// Decodes a string by XOR-ing its characters alternately with 0x4b and 0x58, from the end
	public static String decode(Object encoded) {
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		int index = length - 1;
		while (index >= 0) {
			char ch = text.charAt(index);
			int next = index - 1;
			chars[index] = (char) (ch ^ 0x4b);
			if (next < 0) {
				break;
			}
			index -= 2;
			chars[next] = (char) (text.charAt(next) ^ 0x58);
		}
		return new String(chars);
	}
	
	public int parseCertificate(byte[] buf, int offset) throws CryptoException {
		ParseResult t = decoder.readSequence(buf, offset);
		int index = offset + t.headerLength;
		int contentLength = t.contentLength;
		
		index += this.parseVersion(buf, index);
		index += this.parseTagHeader(buf, index);
		index += this.parseOptionalHeader(buf, index);
		index += this.parseFirstField(buf, index);
		index += this.parseValidity(buf, index);
		index += this.parseSecondField(buf, index);
		index += this.parseIssuerBlock(buf, index);
		// up to three trailing tagged values
		if ((index - offset) < contentLength) {                 
			index += this.parseValue(buf, index);
		}
		if ((index - offset) < contentLength) {                 
			index += this.parseValue(buf, index);
		}
		if ((index - offset) < contentLength) {                 
			index += this.parseValue(buf, index);
		}
		
		return index - offset;
	}
	
	public int parseValue(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		ParseResult t = decoder.readContextTag(buf, index);
		index += t.headerLength;
		
		if (t.tagValue == 1) {
			index += this.parseIntegerBytes(buf, index);
		} else if (t.tagValue == 2) {
			index += this.parseBitBytes(buf, index);
		} else if (t.tagValue == 3) {
			reader1 = new TlvReader(buf, index);
			index += reader1.totalLength;
		} else {
			throw new CryptoException(decode(""));
		}
		
		return index - offset;
	}
	
	public int parseOptionalHeader(byte[] buf, int offset) throws CryptoException {
		int check = decoder.matchBytes(PlaceholderBytes.emptyBytesQuartz, 0, buf, offset, PlaceholderBytes.emptyBytesQuartz.length);
		if (check == 0) {
			hexString = EMPTY_TEXT_K;
			return PlaceholderBytes.emptyBytesQuartz.length;
		}
		
		check = decoder.matchBytes(PlaceholderBytes.emptyBytesPine, 0, buf, offset, PlaceholderBytes.emptyBytesPine.length);
		if (check == 0) {
			hexString = EMPTY_TEXT_K;
			return PlaceholderBytes.emptyBytesPine.length;
		}
		  
		check = decoder.matchBytes(PlaceholderBytes.emptyBytesSage, 0, buf, offset, PlaceholderBytes.emptyBytesSage.length);
		if (check == 0) {
			hexString = EMPTY_TEXT_K;
			return PlaceholderBytes.emptyBytesSage.length;
		}
		
		hexString = EMPTY_TEXT_K;
		int index = offset;
		ParseResult t = decoder.readSequence(buf, index);
		index += t.headerLength;
		return index + t.contentLength - offset;
	}
	
	public int parseIssuerBlock(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		ParseResult t = decoder.readSequence(buf, index);
		index += t.headerLength;
		
		int check = decoder.matchBytes(PlaceholderBytes.emptyBytesEmber, 0, buf, index, PlaceholderBytes.emptyBytesEmber.length);
		if (check != 0) {
			throw new CryptoException(decode(""));
		}
		index += PlaceholderBytes.emptyBytesEmber.length;
		t = decoder.readBitString(buf, index);
		index += t.headerLength;
		
		issuerBytes = new byte[t.contentLength];
		System.arraycopy(t.value, 0, issuerBytes, 0, t.contentLength);
		
		return index - offset;
	}
	
	public int parseVersion(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		
		ParseResult t = decoder.readContextTag(buf, index);
		if (t.tagValue != 0)
			throw new CryptoException(ScanEntry.decode((Object) ""));

		index += t.headerLength;
		
		t = decoder.readInteger(buf, index);
		index += t.headerLength;
		
		subAttributes = t.intValue + 1;
		
		return index - offset;
	}
	
	
	public int isWithinValidity() {
		int year;
		year = ((int)notBeforeBytes[0] - 48) * 10 + 1952;
		year += (int)notBeforeBytes[1];
		
		int m = ((int)notBeforeBytes[2] - 48) * 10 + ((int)notBeforeBytes[3] - 48);
		
		int d = (int)notBeforeBytes[4];
		
		int year2 = ((int)notAfterBytes[0] - 48) * 10 + 1952;
		year2 += (int)notAfterBytes[1];
		int m2 = ((int)notAfterBytes[2] - 48) * 10 + ((int)notAfterBytes[3] - 48);
		int d2 = (int)notAfterBytes[4];
		
		Calendar now = Calendar.getInstance();
		int now_year  = now.get(Calendar.YEAR);
		int now_month = now.get(Calendar.MONTH) + 1;      //  Month 0~11  1~12.
		int now_day   = now.get(Calendar.DATE);
		
		if(now_year > year) {
		}else if(now_year == year) {
			if(now_month > m) {
			} else if(now_month == m) {
				d = (int)((d - 48) * 10) + ((int)notBeforeBytes[5] - 48);
				if(now_day >= d) {
				} else 
					return 0;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
		
		if(now_year < year2) {
		}else if(now_year == year2) {
			if(now_month < m2) {
			} else if(now_month == m2) {
				d2 = (int)((d2 - 48) * 10) + ((int)notAfterBytes[5] - 48);
				if(now_day <= d2) {
				} else 
					return 0;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
		
		return 1;
	}
	
	public int parseValidity(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		ParseResult t = decoder.readSequence(buf, index);
		index += t.headerLength;
		//----------------------------------------
		if(buf[index] == (byte)0x17)
			notBeforeBytes = readUtcTime(buf, index);
		else if(buf[index] == (byte)0x18)
			notBeforeBytes = readGeneralizedTime(buf, index);
		index += 2 + notBeforeBytes.length;
		//----------------------------------------
		if(buf[index] == (byte)0x17)
			notAfterBytes = readUtcTime(buf, index);
		else if(buf[index] == (byte)0x18)
			notAfterBytes = readGeneralizedTime(buf, index);
		index += 2 + notAfterBytes.length;
		
		return index - offset;
	}
	
	public void parse(byte[] buf) throws CryptoException {
		int orgIndex = 0;
		
		int index = orgIndex;
		ParseResult t = decoder.readSequence(buf, index);
		index += t.headerLength;
		
		int TbsLen = this.parseCertificate(buf, index);
		index += TbsLen;
		
		tbsDer = new byte[TbsLen];
		System.arraycopy(buf, orgIndex + t.headerLength, tbsDer, 0, TbsLen);	
		
		index += this.skipOptional(buf, index);	
		index += this.parseOctets(buf, index);
	} 
	
	public byte[] readGeneralizedTime(byte[] buf, int offset) throws CryptoException {
		if(buf[offset] != (byte)0x18) 
			throw new CryptoException(ScanEntry.decode((Object) ""));
		
		byte[] out = new byte[buf[offset+1]];
		
		System.arraycopy(buf, offset + 2, out, 0, buf[offset + 1]);
		
		return out;
	}
	
	public int skipOptional(byte[] buf, int offset) throws CryptoException {
		int ret = decoder.matchBytes(PlaceholderBytes.emptyBytesQuartz, 0, buf, offset, PlaceholderBytes.emptyBytesQuartz.length);
		if (ret == 0) {
			return PlaceholderBytes.emptyBytesQuartz.length;
		}
		ret = decoder.matchBytes(PlaceholderBytes.emptyBytesSage, 0, buf, offset, PlaceholderBytes.emptyBytesSage.length);
		if (ret == 0) {
			return PlaceholderBytes.emptyBytesSage.length;
		} else {
			int index = offset;
			ParseResult t = decoder.readSequence(buf, index);
			index += t.headerLength;
			return index +  t.contentLength - offset;
		}
	}
	
	public int parseTagHeader(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		
		ParseResult t = decoder.readInteger(buf, index);
		index += t.headerLength;
		
		unusedBuf = t.value;
		serialValue = t.intValue;
		
		int len = index - offset;
		serialDer = new byte[len];
		System.arraycopy(buf, offset, serialDer, 0, len);
		
		return len;
	}
	
	public int parseOctets(byte[] buf, int offset) throws CryptoException {
		int index = offset;	
		ParseResult t = decoder.readBitString(buf, index);
		index += t.headerLength;
		keyDer = new byte[t.contentLength];
		
		System.arraycopy(t.value, 0, keyDer, 0, t.contentLength);

		return index - offset;
	}
	
	public int parseFirstField(byte[] buf, int offset) throws CryptoException {
		attribute1 = new TlvMessage(buf, offset);
		int length = attribute1.getTotalLength();

		attribute1Bytes = new byte[length];
		System.arraycopy(buf, offset, attribute1Bytes, 0, length);
		
		return attribute1.getTotalLength();
	}
	
	public byte[] readUtcTime(byte[] buf, int offset) throws CryptoException {
		if(buf[offset] != (byte)0x17) 
			throw new CryptoException(CertificateParser3.decode(""));
		
		byte[] out = new byte[buf[offset+1]];
		
		System.arraycopy(buf, offset + 2, out, 0, buf[offset + 1]);
		
		return out;
	}
	
	public int parseSecondField(byte[] buf, int offset) throws CryptoException {
		attribute2 = new TlvMessage(buf, offset);
		int length = attribute2.getTotalLength();

		attribute2Bytes = new byte[length];
		System.arraycopy(buf, offset, attribute2Bytes, 0, length);
		
		return attribute2.getTotalLength();
	}
	
	public int parseIntegerBytes(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		
		ParseResult t = decoder.readBitString(buf, index);
		index += t.headerLength;
		
		paramABytes = new byte[t.contentLength];
		System.arraycopy(t.value, 0, paramABytes, 0, t.contentLength);
		
		return index - offset;
	}
	
	public int parseBitBytes(byte[] buf, int offset) throws CryptoException {
		int index = offset;
		
		ParseResult t = decoder.readBitString(buf, index);
		index += t.headerLength;
		
		unusedBuf2 = new byte[t.contentLength];
		System.arraycopy(t.value, 0, unusedBuf2, 0, t.contentLength);

		return index - offset;
	}
}
