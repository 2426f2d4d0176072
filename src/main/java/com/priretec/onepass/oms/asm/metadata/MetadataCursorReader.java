/*
 * Reads single authenticator metadata values out of an Android Cursor row, one static method per
 * column, keyed by the column-name constants declared here. Each reader looks up the column index
 * by name and then calls the typed getter for that column's storage type: short, int, String, or
 * an int compared against 1 for flags. The readers keep no state and never move the cursor, so the
 * caller must first position the cursor on a row. Two further helpers return decoded default
 * strings without touching any cursor.
 */
package com.priretec.onepass.oms.asm.metadata;

import android.database.Cursor;

import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;
import com.priretec.onepass.oms.i.storage.SignedPayload;

/**
 * Has only static members and is never instantiated in the shown code. Every method that takes a
 * Cursor reads from whatever row the cursor is on at call time.
 */
public class MetadataCursorReader {

    public static final String COLUMN_EMPTY                    = "";
    public static final String COLUMN_AUTHENTICATOR_INDEX      = "authenticatorindex";
    public static final String COLUMN_IS_SECOND_FACTOR_ONLY    = "issecondfactoronly";
    public static final String COLUMN_AUTHENTICATOR_TYPE       = "authenticatortype";
    public static final String COLUMN_IS_ROAMING_AUTHENTICATOR = "isroamingauthenticator";
    public static final String COLUMN_ASSERTION_SCHEME         = "assertionscheme";
    public static final String COLUMN_ATTESTATION_TYPES        = "attestationtypes";
    public static final String COLUMN_HAS_SETTINGS             = "hassettings";
    public static final String COLUMN_ATTACHMENT_HINT          = "attachmenthint";
    public static final String COLUMN_SUPPORTED_EXTENSION_IDS  = "supportedextensionids";
    public static final String COLUMN_IS_USER_ENROLLED         = "isuserenrolled";
    public static final String COLUMN_TITLE                    = "title";
    public static final String COLUMN_TC_DISPLAY               = "tcdisplay";
    public static final String COLUMN_DESCRIPTION              = "description";
    public static final String COLUMN_ASM_VERSIONS             = "asmversions";
    public static final String COLUMN_AUTHENTICATOR_INFO_TABLE = "authenticatorinfotbl";
    public static final String COLUMN_KEY_PROTECTION           = "keyprotection";
    public static final String COLUMN_MATCHER_PROTECTION       = "matcherprotection";
    public static final String COLUMN_AAID                     = "aaid";
    public static final String COLUMN_ICON                     = "icon";
    public static final String COLUMN_AUTHENTICATION_ALG       = "authenticationalg";
    public static final String COLUMN_TC_CONTENT_TYPE          = "tccontenttype";
    public static final String COLUMN_USER_VERIFICATION        = "userverification";

    /**
     * Each reader resolves the index by name on every call rather than caching it. getColumnIndex
     * returns -1 when the name is not in the cursor's columns, and that -1 is passed straight to
     * the typed getter.
     */
    public static short getTcDisplay(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_TC_DISPLAY));
    }
    public static short getKeyProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_KEY_PROTECTION));
    }
    public static short getAuthenticationAlg(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_AUTHENTICATION_ALG));
    }
    public static short getAuthenticatorIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_AUTHENTICATOR_INDEX));
    }
    public static short getMatcherProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_MATCHER_PROTECTION));
    }
    /**
     * Returns short even though AuthenticatorMetadata stores attachmentHint as int. A read value
     * such as 2 widens to 2 when passed to setAttachmentHint.
     */
    public static short getAttachmentHint(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(COLUMN_ATTACHMENT_HINT));
    }

    /**
     * Read as int, matching the int userVerification field in AuthenticatorMetadata, unlike the
     * other numeric columns.
     */
    public static int getUserVerification(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_USER_VERIFICATION));
    }

    /**
     * String readers return the column's text as the cursor gives it, with no trimming or parsing.
     * Multi-valued fields such as asmVersions or attestationTypes therefore come back as one
     * undivided string.
     */
    public static String getAuthenticatorType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_AUTHENTICATOR_TYPE));
    }
    public static String getTitle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
    }
    public static String getDescription(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
    }
    public static String getAsmVersions(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_ASM_VERSIONS));
    }
    public static String getAssertionScheme(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_ASSERTION_SCHEME));
    }
    public static String getAttestationTypes(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_ATTESTATION_TYPES));
    }
    public static String getAaid(Cursor cursor) {
        // The blob read is discarded; the value is returned as a string.
        cursor.getBlob(cursor.getColumnIndex(COLUMN_AAID));
        return cursor.getString(cursor.getColumnIndex(COLUMN_AAID));
    }
    public static String getIcon(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_ICON));
    }
    public static String getSupportedExtensionIds(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_SUPPORTED_EXTENSION_IDS));
    }
    public static String getBlankColumn(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_EMPTY));
    }
    public static String getTcContentType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(COLUMN_TC_CONTENT_TYPE));
    }

    /**
     * Neither default method reads a cursor. Each passes a fixed argument to a decoding helper in
     * another class and returns that helper's result.
     */
    public static String getDefaultString() {
        return SignedPayload.decodeString("");
    }
    public static String getDefaultValue() {
        return RequestServiceContext.decodeString("");
    }

    /**
     * Flags count as true only when the stored integer is exactly 1. A value of 0, 2 or -1 all
     * yield false, so any writer must store true as 1, not merely as some nonzero value.
     */
    public static boolean isRoamingAuthenticator(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ROAMING_AUTHENTICATOR)) == 1;
    }
    public static boolean hasSettings(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_SETTINGS)) == 1;
    }
    public static boolean isSecondFactorOnly(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SECOND_FACTOR_ONLY)) == 1;
    }
    /**
     * Read the same way as the other three flag columns, so a value of 2 here also reads as not
     * enrolled.
     */
    public static boolean isUserEnrolled(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COLUMN_IS_USER_ENROLLED)) == 1;
    }
}
