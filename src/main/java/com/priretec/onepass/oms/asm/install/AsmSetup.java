/*
 * Installs and removes the authenticator's registration as one unit of work across two local
 * databases. install first loads metadata, a private key and token data from KeyMaterialStore and
 * requests random bytes from KSRand, returning false before any transaction begins if one of them
 * is null. It then opens transactions on AuthDbHelper and AsmDbHelper and runs three steps in
 * order: key registration, ASM installation and the sign-counter update. Both transactions are
 * marked successful only if all three steps succeed. uninstall follows the same pattern, with key
 * unregistration followed by ASM removal inside the same pair of transactions.
 */
package com.priretec.onepass.oms.asm.install;

import android.content.Context;

import com.priretec.onepass.common.crypto.ks.KSRand;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.common.AuthenticatorMetadata;
import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.asm.utility.ASMInstaller;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.oms.command.OpenSettingsResponse;
import com.priretec.onepass.oms.internal.keys.KeyMaterialStore;
import com.priretec.onepass.oms.internal.keys.KeyOperations;

/**
 * Every member is static, so callers use the class directly and install and uninstall share no
 * instance state between calls.
 */
public class AsmSetup
{
    public static final String ASM_NAME = "";
    public static final String ASM_ID = "";
    public static final String ASM_DESCRIPTION = "";
    public static final String ASM_PACKAGE = "";
    public static final String KEY_ALIAS = "";
    public static final String METADATA_ALIAS = "";
    public static final String CERTIFICATE_ALIAS = "";
    public static final String TOKEN_ALIAS = "";
    private static final String LOG_TAG = "";
    public static final String AUTHENTICATOR_NAME = "";

    /**
     * Returns true only when registration, ASM installation and the counter update all succeed;
     * every false result after the transactions begin closes both of them without the success
     * mark.
     */
    public static boolean install(Context context)
    {
        OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));

        String primaryTag = "";
        String secondaryTag = "";
        String tertiaryTag = "";

        // The metadata is loaded first because it is passed to registerKey and to
        // ASMInstaller.install, and its AAID is needed later for the counter update.
        AuthenticatorMetadata asmMetadata = KeyMaterialStore.loadMetadata(context, primaryTag);

        // Each required input is checked for null in turn, and the first missing one ends the call
        // with false; no transaction has begun yet, so nothing needs ending on these paths.
        if (asmMetadata == null)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }

        byte[] privateKey = KeyMaterialStore.loadBytes(context, secondaryTag);

        if (privateKey == null)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }

        byte[] tokenData = KeyMaterialStore.loadBytes(context, tertiaryTag);

        if (tokenData == null)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }

        // Requests 32 random bytes, which registerKey receives along with the token data and the
        // private key wrapped as a one-element array.
        byte[] counterBytes = new KSRand().getRandByte(32);

        if (counterBytes == null)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }

        AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
        AsmDbHelper asmDbHelper = AsmDbHelper.getInstance(context);

        // The index is read before the transactions begin and is later narrowed to a byte for
        // updateSignCounter, so only its low 8 bits are passed; an index of 300 arrives as 44.
        short keyHandle = asmDbHelper.getAuthIndex();

        // Both databases are changed together and closed on every exit path
        authDbHelper.beginTransaction();
        asmDbHelper.beginTransaction();

        // The steps form an else-if chain, so a later step runs only if every earlier one returned
        // true.
        if (KeyOperations.registerKey(context, asmMetadata, tokenData, new byte[][] {privateKey},
            counterBytes, (short) 64, (byte) 10, (short) 4) == false)
        {
            // Each failure branch ends both transactions without calling setTransactionSuccessful,
            // then logs and returns false.
            authDbHelper.endTransaction();
            asmDbHelper.endTransaction();
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }
        else if (ASMInstaller.install(context, asmMetadata, 4, "", "") == false)
        {
            authDbHelper.endTransaction();
            asmDbHelper.endTransaction();
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }
        else if (authDbHelper.updateSignCounter(asmMetadata.getAaid().getBytes(), (byte) keyHandle) == false)
        {
            authDbHelper.endTransaction();
            asmDbHelper.endTransaction();
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return false;
        }

        // Both transactions are marked successful before either is ended, so each one already has
        // the success mark when it closes.
        authDbHelper.setTransactionSuccessful();
        asmDbHelper.setTransactionSuccessful();

        authDbHelper.endTransaction();
        asmDbHelper.endTransaction();

        OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
        return true;
    }

    // Decodes a string XOR-masked with two alternating keys, working from the end
    public static String decodeString(Object encoded)
    {
        // A non-String argument throws ClassCastException at the cast, and a null argument throws
        // NullPointerException at length().
        String source = (String) encoded;
        int len = source.length();
        char[] result = new char[len];
        // Characters are handled in pairs starting from the end: the last character and every
        // second one before it are XORed with 0x52, and those in between with 0x30. For a length
        // of 3, indexes 2 and 0 take 0x52 and index 1 takes 0x30.
        for (int i = len - 1; i >= 0; i -= 2)
        {
            result[i] = (char) (source.charAt(i) ^ 0x52);
            int j = i - 1;
            // With an odd length, the last pass handles index 0 and j becomes -1, so the break
            // stops the loop before it reads before the start.
            if (j < 0)
            {
                break;
            }
            result[j] = (char) (source.charAt(j) ^ 0x30);
        }
        return new String(result);
    }

    /**
     * Returns true only when both key unregistration and ASMInstaller.uninstall succeed; ASM
     * removal is not attempted if unregistration fails.
     */
    public static boolean uninstall(Context context)
    {
        OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));

        AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
        AsmDbHelper asmDbHelper = AsmDbHelper.getInstance(context);

        authDbHelper.beginTransaction();
        asmDbHelper.beginTransaction();

        // On either failure, control falls through to the shared tail, which ends both
        // transactions without the success mark and returns false.
        if (KeyOperations.unregisterKey(context, "".getBytes()) == false)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
        }
        else if (ASMInstaller.uninstall(context, "") == false)
        {
            OnePassLogger.w("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
        }
        else
        {
            authDbHelper.setTransactionSuccessful();
            asmDbHelper.setTransactionSuccessful();

            authDbHelper.endTransaction();
            asmDbHelper.endTransaction();

            OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
            return true;
        }

        authDbHelper.endTransaction();
        asmDbHelper.endTransaction();

        OnePassLogger.d("", OpenSettingsResponse.unscramble(""), TlvMessage.unscramble(""));
        return false;
    }

    /**
     * Returns its argument unchanged, including null.
     */
    public static String decode(String s)
    {
        return s;
    }
}
