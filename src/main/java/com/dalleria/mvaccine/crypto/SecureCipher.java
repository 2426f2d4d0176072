package com.dalleria.mvaccine.crypto;

public final class SecureCipher {
	
	public static final int MODE_EXTENDED = 15;
	public static final int LEVEL_13 = 13;
	public static final int LEVEL_12 = 12;
	public static final int MODE_BASIC = 4;
	public static final int LEVEL_3 = 3;

	
	public int mode;
	public byte[] key;

	public SecureCipher() {
		mode = MODE_EXTENDED;
	}
	
	public SecureCipher(byte[] raw_key) {
		mode = MODE_BASIC;
		key = new byte[16];
		System.arraycopy(raw_key, 0, key, 0, 16);
	}
	
	// Encrypts with the key from initKey, then wipes the key material and the password
	public byte[] encryptAndClear(byte[] pHash, byte[] pPW, byte[] pSalt, int nIter) throws CryptoException {
		byte[] pIV = initKey(pPW, pSalt, nIter, 16);
		byte[] pIn = key;
		int i;
		
		int nLen = pHash.length;
		int nPad = 16 - (nLen % 16);
		byte[] pRaw = new byte[nLen + nPad];
		
		System.arraycopy(pHash, 0, pRaw, 0, nLen);
		for(i = 0; i < nPad;i++) 
			pRaw[i+nLen] = (byte)nPad;
		
		AesCbc aes = new AesCbc();
		byte[] pEnc = aes.encrypt(pRaw, pIn, pIV);
		
		DebugLog2.log(StringTable.decode("") + pIV.length);
		DebugLog2.log(CertificateParser3.decode("") + pIn.length);
		DebugLog2.log(StringTable.decode("") + pPW.length);
		DebugLog2.log(CertificateParser3.decode("") + nIter);

		for(i = 0; i < pIV.length;i++) 	
			pIV[i] = 0;
		for(i = 0; i < pIn.length;i++) 	
			pIn[i] = 0;
		for(i = 0; i < pPW.length;i++) 	
			pPW[i] = 0;
		
		DebugLog2.logBytes(StringTable.decode(""), pIV);
		DebugLog2.logBytes(CertificateParser3.decode(""), pIn);
		DebugLog2.logBytes(StringTable.decode(""), pPW);
		DebugLog2.log(CertificateParser3.decode("") + 0);

		return pEnc;
	} 
	
	public byte[] encrypt(byte[] pHash, byte[] pPW, byte[] pSalt, int nIter) throws CryptoException {
		byte[] pIV = deriveBytes(pPW, pSalt, nIter, 16);
		byte[] pIn = key;
		int i;
		
		int nLen = pHash.length;
		int nPad = 16 - (nLen % 16);
		byte[] pRaw = new byte[nLen + nPad];
		
		System.arraycopy(pHash, 0, pRaw, 0, nLen);
		for(i = 0; i < nPad;i++) 
			pRaw[i+nLen] = (byte)nPad;
		
		AesCbc aes = new AesCbc();
		byte[] pEnc = aes.encrypt(pRaw, pIn, pIV);

		return pEnc;
	}
	
	public byte[] encryptAndClearWithDefaultRounds(
		byte[] pHash, byte[] pPW, byte[] pSalt
	) throws CryptoException {
		return encryptAndClear(pHash, pPW, pSalt, 1024);
	}
	public byte[] encryptWithDefaultRounds(
		byte[] pHash, byte[] pPW, byte[] pSalt
	) throws CryptoException {
		return encrypt(pHash, pPW, pSalt, 1024);
	}
	
	// PBKDF2 with HMAC-SHA1 (20-byte blocks)
	public byte[] deriveBytes(
		byte[] pPW, byte[] pSalt, 
		int nIter, int nKeyLen
	)throws CryptoException {
		byte[] S = new byte[nKeyLen];
		byte[] T = new byte[20];
		
		int counter = 1;
		int offset = 0;
		int l = nKeyLen;
		while (l > 0) {
			byte t1 = (byte)(counter>>>24);
			byte t2 = (byte)(counter>>>16);
			byte t3 = (byte)(counter>>>8);
			byte t4 = (byte)(counter);
			counter++;

			HmacSha1 hs = new HmacSha1(pPW);
			hs.update(pSalt);
			hs.update(new byte[]{t1, t2, t3, t4});
			
			byte[] U = hs.doFinal();
			System.arraycopy(U, 0, T, 0, 20);
			
			for(int j=2; j <= nIter; j++) {
				hs = new HmacSha1(pPW);
				hs.update(U);
				
				System.arraycopy(hs.doFinal(), 0, U, 0, 20);
				for(int k=0; k < 20;k++) 
					T[k] ^= U[k];
			}
			if (l < 20) {
				System.arraycopy(T, 0, S, offset, l);
				offset += l;
				l = 0;
			} else {
				System.arraycopy(T, 0, S, offset, 20);
				l -= 20;
				offset += 20;
			}
		}
		return S;
	}
	
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	// Derives the output bytes by iterated SHA-1 and sets the key according to the mode
	public byte[] initKey(
		byte[] pPW, byte[] pSalt,
		int nIter, int iKeyLen
	) throws CryptoException {

		DebugLog2.log(CertificateParser3.decode(""));
		DebugLog2.log(StringTable.decode("") + pPW.length);
		DebugLog2.logBytes(CertificateParser3.decode(""), pSalt);
		DebugLog2.log(StringTable.decode("") + nIter);
		
		if(
			(iKeyLen > 20) &&
			((mode == MODE_BASIC ) || (mode == MODE_EXTENDED))
		)
			throw new CryptoException(CertificateParser3.decode(""));
		
		if(!(
			(mode == MODE_BASIC ) || (mode == MODE_EXTENDED))
		)
			throw new CryptoException(StringTable.decode(""));
		
		byte[] pBuf = new byte[pPW.length + pSalt.length];
		System.arraycopy(pPW, 0, pBuf, 0, pPW.length);
		System.arraycopy(pSalt, 0, pBuf, pPW.length, pSalt.length);

		Sha1Digest sha1 = new Sha1Digest();
		byte[] pHash = sha1.digest(pBuf);
		for(int i = 1; i< nIter; i++)
			pHash = sha1.digest(pHash);
		
		byte[] pIV = new byte[iKeyLen];
		System.arraycopy(pHash, 0, pIV, 0, iKeyLen);
		
		if(mode == MODE_BASIC) {
			key = new byte[16];
			System.arraycopy(CertificateParser3.decode("").getBytes(), 0, key, 0, 16);
		}
		else if(mode == MODE_EXTENDED) {
			byte[] pInd = new byte[4];
			System.arraycopy(pHash, 16, pInd, 0, 4);
			pHash = sha1.digest(pInd);
			key = new byte[16];
			System.arraycopy(pHash, 0, key, 0, 16);
		} else {
			throw new CryptoException(StringTable.decode(""));
		}
		
		DebugLog2.log(CertificateParser3.decode(""));
		DebugLog2.log(StringTable.decode("") + pIV.length);
		
		return pIV;
	}
	
	public byte[] decryptQuiet(
		byte[] pHash, byte[] pPW, 
		byte[] pSalt, int nIter
	) throws CryptoException {
		byte[] pIV = initKey(pPW, pSalt, nIter, 16);
		byte[] pIn = key;
		int i;
		
		AesCbc aes = new AesCbc();
		byte[] pRaw = aes.decrypt(pHash, pIn, pIV);
		
		int nPad = pRaw[pRaw.length - 1] & 0xFF;
		if((char)pRaw[0] == '0') {
			for(i = 0; i < nPad;i++) {
				if(pRaw[pRaw.length - 1 - i] != (byte)nPad)
					return null;
			}
			
			int len = pRaw.length - nPad;
			byte[] ret = new byte[len];
			System.arraycopy(pRaw, 0, ret, 0, len);
			return ret;
		}	
		return null;
	}
	
	public byte[] decrypt(
		byte[]  pHash, byte[]  pPW, 
		byte[]  pSalt, int iter
	) throws CryptoException {
		
		DebugLog2.logBytes(StringTable.decode(""), pHash);
		DebugLog2.log(CertificateParser3.decode("") + pPW.length);
		DebugLog2.logBytes(StringTable.decode(""), pSalt);
		DebugLog2.log(CertificateParser3.decode("") + iter);
		
		byte[] pIV = deriveBytes(pPW, pSalt, iter, 16);
		byte[] pIn = key;
		byte[] pRaw;
		
		int i;
		int nPad;
		int nErr = 0;
		
		AesCbc aes = new AesCbc();
		pRaw = aes.decrypt(pHash, pIn, pIV);
		
		nPad = pRaw[pRaw.length - 1] & 0xFF;
		if((char)pRaw[0] == '0') {
			for(i = 0; i < nPad;i++) {
				if(pRaw[pRaw.length - 1 - i] != (byte)nPad) {
					nErr = 1;
					break;
				}
			}
			if(nErr == 0) {
				int len = pRaw.length - nPad;
				byte[] ret = new byte[len];
				
				System.arraycopy(pRaw, 0, ret, 0, len);
				DebugLog2.log(StringTable.decode("") + ret.length);
				return ret;
			} else
				DebugLog2.logWithTag(StringTable.decode(""), CertificateParser3.decode(""));
		} else
			DebugLog2.logWithTag(StringTable.decode(""), CertificateParser3.decode(""));	
	
		return null;
	}
}
