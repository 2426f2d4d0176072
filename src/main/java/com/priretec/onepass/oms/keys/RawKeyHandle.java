/*
 * Turns an encrypted key-handle blob into its four byte fields and back. parse decrypts the input
 * with ASMUtility.decryptwithWrapKey, then walks the plaintext with a running offset: a one-byte
 * handle length and the handle, a two-byte key length and the key, a one-byte nonce length and the
 * nonce, then a one-byte tag length and the tag. wrap writes the same layout from the four fields
 * and encrypts it with CryptoUtil.encrypt, so all four must be set first.
 */
package com.priretec.onepass.oms.keys;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.fido.strings.StringUnscrambler;
import com.priretec.onepass.oms.asm.utility.ASMUtility;

import java.util.Arrays;

public class RawKeyHandle {
    private static final String TAG = "RawKeyHandle";
    byte[] key;
    byte[] tag;
    byte[] handle;
    byte[] nonce;
    
    // Layout after unwrapping: handle (1-byte length), key (2-byte length), nonce (1-byte length), tag (1-byte length)
    public static RawKeyHandle parse(byte[] bytes, byte[] iv) throws FidoException{
    	OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    	
    	try {
    		// Decryption must come first because every length below is read from the plaintext; a
    		// failure is logged and rethrown.
    		bytes = ASMUtility.decryptwithWrapKey(bytes, iv);    		
		} catch (FidoException e) {
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+e.getMessage());
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			throw e;
		}
    	
    	int i = bytes.length;
    	// Read as a signed byte, so a first byte above 0x7F gives a negative length and, like
    	// zero, makes parse return null.
    	byte tlen = bytes[0];
    	
    	if (tlen <= 0)
    		return null;
    	
    	byte[] handle = ByteArrays.subArray(bytes, 1, (int) tlen);
    	// j is where the key length starts. Example: in a 20-byte buffer whose first byte is 3,
    	// the handle is bytes 1 to 3 and the key length sits at 4 and 5.
    	int j = tlen+1;
    	
    	short kh_len = 0;
    	try {
			kh_len = (short) ByteUtils.readShortAt(bytes, j);
		} catch (FidoException e) {
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+e.getMessage());
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			throw e;
		}
    	// 2 bytes long
    	int k = j+2;
    	byte[] key = ByteArrays.subArray(bytes, k, kh_len);
    	
    	k+= kh_len;
    	// Continuing the example with a key length of 5, the key covers 6 to 10 and k becomes 11;
    	// if no byte is left at k for the nonce length, the result is null.
    	if(k >= i)
    	{
    		OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    		OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+i);
    		OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+k);
    		return null;
    	}
    	
    	byte nonce_len = (byte) bytes[k];
    	k++;
    	byte[] nonce = ByteArrays.subArray(bytes, k, nonce_len);
    	k+=nonce_len;
    	// With a nonce length of 4 at index 11, the nonce covers 12 to 15 and k becomes 16; the
    	// tag length is read only if a byte remains there, here 3, giving a tag at 17 to 19.
    	if(k < i)
    	{
    		byte tag_len = (byte) bytes[k];
    		byte[] tag = ByteArrays.subArray(bytes, (k+1), tag_len);
    		
    		RawKeyHandle keyhandle = new RawKeyHandle();
    		keyhandle.setHandle(handle);
    		keyhandle.setKey(key);
    		keyhandle.setNonce(nonce);
    		keyhandle.setTag(tag);
    		OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    		return keyhandle;
    	}
    	
    	OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    	OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+i);
    	OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+k);
		return null;
    }

    public void setTag(byte[] tag) {
		this.tag = tag;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}

	public byte[] getHandle() {
		return handle;
	}

	public void setHandle(byte[] handle) {
		this.handle = handle;
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public byte[] getTag() {
		return tag;
	}

    /**
     * Builds the layout parse reads and encrypts it with the given iv. The handle, nonce and tag
     * lengths are cast to signed bytes, so a handle over 127 bytes yields a first byte that parse
     * rejects; a null field throws NullPointerException.
     */
    public byte[] wrap(byte[] iv) throws FidoException{
    	OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    	
    	byte tlen = (byte) this.handle.length;
    	short klen = (short) this.key.length;
    	byte nlen = (byte) this.nonce.length;
    	byte tlen2 = (byte) this.tag.length;
    	
    	byte[] klen_arr = ByteUtils.shortToBytes(klen);
    	
    	byte[] buf = ByteArrays.concatAll(new byte[][]{new byte[]{tlen}, this.handle, klen_arr, this.key, new byte[]{nlen}, this.nonce, new byte[]{tlen2}, this.tag});
    	
    	try {
    		buf = CryptoUtil.encrypt(iv, buf);   		
		} catch (FidoException e) {
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText("")+e.getMessage());
			OnePassLogger.e(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
			throw e;
		}
    	
    	OnePassLogger.d(TAG, StringUnscrambler.unscramble((Object) ""), TlvParser.unscrambleText(""));
    	return buf;
    }

    @Override
    public String toString() {
        // Prints handle, key, nonce and tag in that order with Arrays.toString, which shows null
        // for a field never set.
        return StringUnscrambler.unscramble((Object) "")+Arrays.toString(this.handle)+TlvParser.unscrambleText("")+Arrays.toString(this.key)+StringUnscrambler.unscramble((Object) "")+Arrays.toString(this.nonce)+TlvParser.unscrambleText("")+Arrays.toString(this.tag)+StringUnscrambler.unscramble((Object) "");
    }

}
