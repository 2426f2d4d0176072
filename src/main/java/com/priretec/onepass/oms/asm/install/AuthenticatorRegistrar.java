/*
 * Registers the authenticator by loading stored metadata and two encrypted blobs and drawing a
 * random key. It then registers the key, installs the ASM entry and updates the sign counter
 * inside transactions on two databases, and commits them only if all three steps succeed.
 * uninstall reverses this by unregistering the key and removing the ASM entry under the same
 * transaction pattern. Both methods return a boolean and log at each exit instead of throwing.
 * decodeString converts masked literals into text.
 */
package com.priretec.onepass.oms.asm.install;

import android.content.Context;

import com.priretec.onepass.common.crypto.ks.KSRand;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.common.AuthenticatorMetadata;
import com.priretec.onepass.fido.util.StringDecoder;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;
import com.priretec.onepass.oms.asm.utility.ASMInstaller;
import com.priretec.onepass.oms.internal.keys.KeyMaterialStore;
import com.priretec.onepass.oms.internal.keys.KeyOperations;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;

/**
 * Installs and uninstalls the authenticator registration.
 * 
 */
public class AuthenticatorRegistrar {
	private static final String LOG_TAG = "";

	/**
	 * Metadata is loaded under this alias. It is also the identifier passed to ASMInstaller and,
	 * as bytes, to unregisterKey, so install and uninstall must use the same value.
	 */
	public static final String KEY_ALIAS = "";
	public static final String SECRET_ALIAS = "";
	public static final String DATA_ALIAS = "";

	public static final String NAME_KEY = "";
	public static final String UNIT_KEY = "";
	public static final String STORE_KEY = "";
	public static final String MESSAGE_KEY = "";

	public static final String INSTALL_ALIAS = "";
	public static final String LOCK_ALIAS = "";

	public static boolean install(Context context) {
		boolean result = false;
		OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));

		// Each of the three loads is a precondition. A missing item returns false before any
		// database transaction is opened.
		AuthenticatorMetadata auth = KeyMaterialStore.loadMetadata(context, KEY_ALIAS);
		if (auth == null) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		byte[] prv_enc = KeyMaterialStore.loadBytes(context, SECRET_ALIAS);
		if (prv_enc == null) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		byte[] dtk_enc = KeyMaterialStore.loadBytes(context, DATA_ALIAS);
		if (dtk_enc == null) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		// Random 32-byte key-derivation-key
		byte[] kdk = new KSRand().getRandByte(32);
		if (kdk == null) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		AuthDbHelper key_storage = AuthDbHelper.getInstance(context);
		AsmDbHelper asm_db = AsmDbHelper.getInstance(context);
		// The index is read before either transaction begins.
		short newCounter = asm_db.getAuthIndex();

		// Both stores are changed together and committed only when every step succeeds.
		key_storage.beginTransaction();
		asm_db.beginTransaction();

		// The encrypted private blob is passed as a one-element array alongside the encrypted data
		// blob and the fresh key.
		boolean operation = KeyOperations.registerKey(context, auth, dtk_enc, new byte[][] { prv_enc }, kdk, (short) 64,
				(byte) 10, (short) 16);
		if (operation == false) {
			// On failure both transactions are ended without being marked successful, and the same
			// pair of calls closes each later exit.
			key_storage.endTransaction();
			asm_db.endTransaction();
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		operation = ASMInstaller.install(context, auth, 16, NAME_KEY, KEY_ALIAS);
		if (operation == false) {
			key_storage.endTransaction();
			asm_db.endTransaction();
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		operation = key_storage.updateSignCounter(auth.getAaid().getBytes(), (byte) newCounter);
		if (operation == false) {
			key_storage.endTransaction();
			asm_db.endTransaction();
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		// Both stores are marked successful before either is ended, so the two commits happen
		// together at the end.
		key_storage.setTransactionSuccessful();
		asm_db.setTransactionSuccessful();
		key_storage.endTransaction();
		asm_db.endTransaction();
		result = true;

		OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
		return result;
	}
	
	// Decodes a masked string by XOR-ing alternating characters from the end.
	public static String decodeString(Object obj) {
		// A non-String argument throws ClassCastException. The loop walks pairs from the last
		// index down, XOR-ing the later character of each pair with 0x64 and the earlier one with
		// a double quote. With an odd length the first character is XOR-ed with 0x64; with an even
		// length it is XOR-ed with the double quote. The output keeps the input's length.
		String str = (String)obj;
		char[] carr = new char[str.length()];
		for (int i=carr.length-1; i>=0; i=i-2) {
			carr[i] = (char)(str.charAt(i)^0x64);
			// Stops when the first index has just been filled and no earlier character remains.
			if (i-1 < 0)
				break;
			carr[i-1] = (char)(str.charAt(i-1)^'\"');
		}
		return new String(carr);
	}	

	public static boolean uninstall(Context context) {
		boolean result = false;
		OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));

		AuthDbHelper key_storage = AuthDbHelper.getInstance(context);
		AsmDbHelper asm_db = AsmDbHelper.getInstance(context);

		key_storage.beginTransaction();
		asm_db.beginTransaction();

		boolean operation;
			
		// Unlike install, this needs no stored metadata: the key is identified only by the bytes
		// of KEY_ALIAS.
		operation = KeyOperations.unregisterKey(context, AuthenticatorRegistrar.KEY_ALIAS.getBytes());
		
		if (!operation) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			key_storage.endTransaction();
			asm_db.endTransaction();
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		if (!ASMInstaller.uninstall(context, AuthenticatorRegistrar.KEY_ALIAS)) {
			OnePassLogger.w(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			key_storage.endTransaction();
			asm_db.endTransaction();
			OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
			return result;
		}

		// Reached only after both the key and the ASM entry were removed; an earlier failure ends
		// both transactions without marking them successful.
		key_storage.setTransactionSuccessful();
		asm_db.setTransactionSuccessful();
		key_storage.endTransaction();
		asm_db.endTransaction();
		result = true;

		OnePassLogger.d(LOG_TAG, StringDecoder.decode(""), RegistrationInfo.decodeString(""));
		return result;
	}
}
