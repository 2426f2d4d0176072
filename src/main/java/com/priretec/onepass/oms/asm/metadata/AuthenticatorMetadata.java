/*
 * Holds one authenticator's metadata record as plain fields, filled through setters and read back
 * through getters, with a toString that concatenates every field into one string. Nothing is
 * computed or checked: each getter returns exactly what the matching setter last stored, or the
 * Java default if it was never set. Numeric fields are mostly short, but attachmentHint and
 * userVerification are int. The field types match what MetadataCursorReader's per-column readers
 * return, and its short attachment hint widens into the int field without change.
 */
package com.priretec.onepass.oms.asm.metadata;

import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.oms.asm.command.Transaction;

/**
 * A mutable holder with no constructor logic and no synchronization, so callers sharing one
 * instance across threads must order their own writes and reads.
 */
public class AuthenticatorMetadata {

    /**
     * The boolean fields start as false, so an unset flag reads the same as an explicit false.
     * Their setters drop the "is" prefix: setUserEnrolled writes isUserEnrolled.
     */
    private boolean isUserEnrolled;
    /**
     * attachmentHint and userVerification are int while the other numeric fields are short. A
     * short such as 5 passed to setAttachmentHint widens to 5 with no loss.
     */
    private int attachmentHint;
    /**
     * The String fields start as null until set, and toString renders a null one as the text
     * "null" through string concatenation.
     */
    private String supportedExtensionIds;
    /**
     * The short fields start at 0, so an unset value cannot be told apart from an explicit 0.
     */
    private short matcherProtection;
    private int userVerification;
    private String asmVersions;
    private short authenticatorIndex;
    private String description;
    private String aaid;
    private String title;
    private String assertionScheme;
    private short authenticationAlg;
    private String tcContentType;
    private String authenticatorType;
    private short keyProtection;
    private String attestationTypes;
    private String icon;
    private boolean hasSettings;
    private short tcDisplay;
    private boolean isSecondFactorOnly;
    private boolean isRoamingAuthenticator;
    
    
    public String getTcContentType() {
        return this.tcContentType;
    }

    /**
     * Setters store their argument as given, with no range or null check. For example,
     * setTcDisplay((short) -1) makes getTcDisplay return -1.
     */
    public void setTcDisplay(short tcDisplay) {
        this.tcDisplay = tcDisplay;
    }
    public void setUserVerification(int userVerification) {
        this.userVerification = userVerification;
    }
    public void setAssertionScheme(String assertionScheme) {
        this.assertionScheme = assertionScheme;
    }
    public void setSecondFactorOnly(boolean secondFactorOnly) {
        this.isSecondFactorOnly = secondFactorOnly;
    }
    public void setRoamingAuthenticator(boolean roamingAuthenticator) {
        this.isRoamingAuthenticator = roamingAuthenticator;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setAttestationTypes(String attestationTypes) {
        this.attestationTypes = attestationTypes;
    }
    public void setAuthenticatorIndex(short authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }
    public void setAuthenticationAlg(short authenticationAlg) {
        this.authenticationAlg = authenticationAlg;
    }
    public void setMatcherProtection(short matcherProtection) {
        this.matcherProtection = matcherProtection;
    }
    public void setTcContentType(String tcContentType) {
        this.tcContentType = tcContentType;
    }
    public void setAuthenticatorType(String authenticatorType) {
        this.authenticatorType = authenticatorType;
    }
    public void setAsmVersions(String asmVersions) {
        this.asmVersions = asmVersions;
    }

    public boolean isSecondFactorOnly() {
        return this.isSecondFactorOnly;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
    public void setUserEnrolled(boolean userEnrolled) {
        this.isUserEnrolled = userEnrolled;
    }
    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setSupportedExtensionIds(String supportedExtensionIds) {
        this.supportedExtensionIds = supportedExtensionIds;
    }
    public void setAttachmentHint(int attachmentHint) {
        this.attachmentHint = attachmentHint;
    }
    public void setKeyProtection(short keyProtection) {
        this.keyProtection = keyProtection;
    }

    public String getIcon() {
        return this.icon;
    }
    public String getSupportedExtensionIds() {
        return this.supportedExtensionIds;
    }
    public String getAssertionScheme() {
        return this.assertionScheme;
    }
    public short getTcDisplay() {
        return this.tcDisplay;
    }
    /**
     * Boolean accessors are named hasSettings() and isX() rather than getX(), so code that looks
     * up getters by a get prefix will not find them.
     */
    public boolean hasSettings() {
        return this.hasSettings;
    }
    public String getAaid() {
        return this.aaid;
    }
    public String getTitle() {
        return this.title;
    }
    public String getDescription() {
        return this.description;
    }
    public short getAuthenticationAlg() {
        return this.authenticationAlg;
    }
    public int getUserVerification() {
        return this.userVerification;
    }
    public short getKeyProtection() {
        return this.keyProtection;
    }
    public short getMatcherProtection() {
        return this.matcherProtection;
    }
    public short getAuthenticatorIndex() {
        return this.authenticatorIndex;
    }
    public String getAuthenticatorType() {
        return this.authenticatorType;
    }
    public String getAsmVersions() {
        return this.asmVersions;
    }
    public String getAttestationTypes() {
        return this.attestationTypes;
    }
    public int getAttachmentHint() {
        return this.attachmentHint;
    }
    public boolean isRoamingAuthenticator() {
        return this.isRoamingAuthenticator;
    }
    public boolean isUserEnrolled() {
        return this.isUserEnrolled;
    }

    /**
     * Builds the string by concatenation in a fixed field order that differs from the declaration
     * order. It starts with assertionScheme, keyProtection and title and ends with aaid, icon and
     * tcContentType. Each of the 21 fields is preceded by a separator from a helper call, and one
     * more helper call closes the string, for 22 calls in all. The calls alternate between
     * TlvParser.unscramble and Transaction.decodeString. Primitive fields print through standard
     * conversion, so true prints as true and (short) 3 as 3.
     */
    @Override
    public String toString() {
        return TlvParser.unscramble("") + this.assertionScheme + Transaction.decodeString((Object) "") + this.keyProtection + TlvParser.unscramble("") + this.title + Transaction.decodeString((Object) "") + this.hasSettings + TlvParser.unscramble("") + this.isUserEnrolled + Transaction.decodeString((Object) "") + this.supportedExtensionIds + TlvParser.unscramble("") + this.tcDisplay + Transaction.decodeString((Object) "") + this.asmVersions + TlvParser.unscramble("") + this.userVerification + Transaction.decodeString((Object) "") + this.matcherProtection + TlvParser.unscramble("") + this.authenticatorIndex + Transaction.decodeString((Object) "") + this.attachmentHint + TlvParser.unscramble("") + this.isRoamingAuthenticator + Transaction.decodeString((Object) "") + this.isSecondFactorOnly + TlvParser.unscramble("") + this.description + Transaction.decodeString((Object) "") + this.authenticationAlg + TlvParser.unscramble("") + this.authenticatorType + Transaction.decodeString((Object) "") + this.attestationTypes + TlvParser.unscramble("") + this.aaid + Transaction.decodeString((Object) "") + this.icon + TlvParser.unscramble("") + this.tcContentType + Transaction.decodeString((Object) "");
    }
}
