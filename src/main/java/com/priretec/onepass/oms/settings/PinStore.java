/*
 * Checks and prepares the key material behind a PIN authenticator. verifyKeyStore loads stored
 * metadata and three byte blobs through KeyMaterialStore and passes them to
 * KeyOperations.registerKey, returning false as soon as one is missing. checkPinStore asks
 * KeyOperations.hasKey whether a key exists. configureCard fills an AuthenticatorMetadata with
 * fixed values; the class keeps no state.
 */
package com.priretec.onepass.oms.settings;

import android.content.Context;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.common.AuthenticatorMetadata;
import com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor;
import com.priretec.onepass.fido.common.ResultBundle;
import com.priretec.onepass.fido.common.ShortPair;
import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.oms.asm.api.dialog.ui.pin.PinDBData;
import com.priretec.onepass.oms.internal.keys.KeyMaterialStore;
import com.priretec.onepass.oms.internal.keys.KeyOperations;

public class PinStore {
	
	public static final String PIN_TEXT_1 = "";
	public static final String PIN_TEXT_2 = "";
	public static final String PIN_TEXT_3 = "";
	public static final String PIN_TEXT_4 = "";
	public static final String PIN_TEXT_5 = "";
	public static final String PIN_TEXT_6 = "";
	public static final String PIN_TEXT_7 = "";
	public static final String PIN_TEXT_8 = "";
	public static final String PIN_TEXT_9 = "";

	private static final String PIN_TEXT_HIDDEN = "";

	/**
	 * Loads metadata, then fileEcId, publicKey and authenticatorSignature in that order and stops
	 * at the first null, so later items are not read once one is absent; no exception is caught
	 * here.
	 */
	public static boolean verifyKeyStore(Context context){
		OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));

		AuthenticatorMetadata authMetadata = KeyMaterialStore.loadMetadata(context, "");
		if(authMetadata == null)
		{
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
		
		byte[] fileEcId = KeyMaterialStore.loadBytes(context, "");
		if(fileEcId == null)
		{
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
		
		byte[] publicKey = KeyMaterialStore.loadBytes(context, "");
		if(publicKey == null)
		{
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
				
		byte[] authenticatorSignature = KeyMaterialStore.loadBytes(context, "");
		if(authenticatorSignature == null)
		{
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
				
		// fileEcId goes in as the only element of a two-dimensional array, the three numeric
		// arguments are literals, and the method returns exactly what registerKey reports.
		boolean isVerified = KeyOperations.registerKey(context, authMetadata, publicKey, new byte[][]{fileEcId}, authenticatorSignature, (short) 64, (byte) 10, (short) 4);
		
		if(isVerified)
		{
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return true;
		}
		else {
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
	}

	public static boolean checkPinStore(Context context){
		OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
		// Key presence alone decides the result; the lookup id is encoded with getBytes() in the
		// platform default charset.
		boolean isCreated = KeyOperations.hasKey(context, "".getBytes());
		if(!isCreated) {
			OnePassLogger.w("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return false;
		}
		else {
			OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
			return true;
		}
	}

	// Fills the given metadata with this authenticator's fixed values
	private static boolean configureCard(AuthenticatorMetadata authenticatorMetadata){
		// Writes into the object passed in rather than building a new one, so a null argument
		// throws NullPointerException at the first setter.
		OnePassLogger.d("", TlvParser.unscrambleText(""), PinDBData.unscramble(""));

		authenticatorMetadata.setAaid("");
		authenticatorMetadata.setIcon(TlvParser.unscrambleText(""));
		// 0b00000001 is 1, so only the lowest hint bit is set.
		authenticatorMetadata.setAttachmentHint((short) 0b00000001);
		// A single extension entry, with first 0x0001 and second 0x0000.
		ShortPair[] pairs = {new ShortPair()};
		pairs[0].setFirst((short)0x0001);
		pairs[0].setSecond((short)0x0000);
		authenticatorMetadata.setSupportedExtensions(pairs);
		authenticatorMetadata.setVendorName("");
		authenticatorMetadata.setUserVerification((short) 2);
		authenticatorMetadata.setKeyProtection((short) 257);
		short[] typeData = {15879, 15880};
		authenticatorMetadata.setAttestationTypes(typeData);

		ResultBundle[] result_buf = {new ResultBundle()};
		result_buf[0].setCount(4);

		// One verification-method group holding a single ResultBundle whose count is 4; the outer
		// array lists groups and the inner one the entries of a group.
		ResultBundle[][] result_buf2 = new ResultBundle[1][];
		result_buf2[0] = result_buf;
		authenticatorMetadata.setVerificationMethods(result_buf2);
		authenticatorMetadata.setMatcherProtection((short) 1);
		authenticatorMetadata.setAttestationType((short) 1);
		authenticatorMetadata.setAuthenticatorIndex(1);
		authenticatorMetadata.setUserVerificationRequired(false);
		authenticatorMetadata.setAuthenticationAlgorithm((short) 3);
		authenticatorMetadata.setDescription("");

		// One PNG descriptor for a 320 by 240 image at 16-bit depth with color type 2, which PNG
		// defines as truecolor RGB; compression and filter 0 are the only methods PNG defines, and
		// interlace 0 means none.
		DisplayPNGCharacteristicsDescriptor[] result_buf4 = {new DisplayPNGCharacteristicsDescriptor()};
		result_buf4[0].setWidth(320);
		result_buf4[0].setHeight(240);
		result_buf4[0].setBitDepth((byte) 16);
		result_buf4[0].setColorType((byte) 2);
		result_buf4[0].setCompression((byte) 0);
		result_buf4[0].setFilter((byte) 0);
		result_buf4[0].setInterlace( (byte) 0);

		authenticatorMetadata.setDisplayPngCharacteristics(result_buf4);
		OnePassLogger.d("", PinDBData.unscramble(""), TlvParser.unscrambleText(""));
		// No path returns false, so the result cannot signal a failure.
		return true;
	}
}
