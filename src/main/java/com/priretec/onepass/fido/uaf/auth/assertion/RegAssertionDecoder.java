/*
 * Decodes a nested tag-length-value byte buffer into a RegAssertion. parse checks the root header,
 * resets the per-instance tag table and walks the root's children through parseElement.
 * parseElement bounds-checks each header and dispatches by tag to a handler. Composite handlers
 * call parseElement again for their own children and pass their own tag as the parent, so a
 * handler can reject an element found in the wrong place. Every handler returns the bytes it
 * consumed, header included, and each caller requires the sum to equal the declared length. The
 * tag table records which tags were seen: handlers use it to block repeats during the walk, and
 * checkRequiredTags uses it at the end to check for required and mutually exclusive tags.
 */
package com.priretec.onepass.fido.uaf.auth.assertion;

import com.priretec.onepass.fido.uaf.auth.common.AuthException;
import com.priretec.onepass.fido.uaf.auth.common.Tags;
import com.priretec.onepass.fido.uaf.protocol.TrustedFacets;
import com.priretec.onepass.fido.uaf.util.TLVHelper;

import java.util.ArrayList;
import java.util.Hashtable;

public class RegAssertionDecoder {
  /**
   * Maps each tracked tag to whether it has been parsed in the current call. initTagTable rebuilds
   * it at the start of every parse. Each lookup unboxes the stored Boolean, so a tag queried here
   * must be one that initTagTable inserts.
   */
  private Hashtable<Short, Boolean> tagTable;
  
  // Reads the length of the element at offset and checks that header and value fit in the buffer
  private short readLength(byte[] bytes, int offset) throws AuthException {
    // Four header bytes are needed: two for the tag at offset and two for the length read at
    // offset + 2.
    if (offset < 0 || bytes.length - offset < 4)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short length = TLVHelper.readShortAt(bytes, offset + 2);
    // Example: with a 20-byte buffer and offset 10, at most 6 value bytes fit, so a length of 7
    // throws. A negative short also throws.
    if (length < 0 || length > bytes.length - offset - 4)
      throw new AuthException(TrustedFacets.decodeString("")); 
    return length;
  }
  
  /**
   * Accepted once and only directly inside 15875. It stores the value through setPublicKey and
   * returns the value length plus the 4-byte header.
   */
  private int parseTag11788(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11788)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    assertion.setPublicKey(TLVHelper.copyRange(bytes, offset + 4, tagLength));
    this.tagTable.put(Short.valueOf((short)11788), Boolean.valueOf(true));
    return tagLength + 4;
  }
  
  /**
   * Accepted only inside 4516. Unlike most handlers, a repeat is not an error; the repeated
   * element is still consumed so the parent's byte count stays correct.
   */
  private int parseTag421(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (parentTag != 4516)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    byte[] tagValue = TLVHelper.copyRange(bytes, offset + 4, tagLength);
    // only the first occurrence is kept, later ones are skipped
    if (!this.tagTable.get(Short.valueOf((short)421))
      .booleanValue()) {
      assertion.setTag421Data(tagValue);
      this.tagTable.put(Short.valueOf((short)421), Boolean.valueOf(true));
    } 
    tagLength += 4;
    return tagLength;
  }
  
  /**
   * Fixed-size element accepted once under 15875. Its value is split into a 2-byte value at offset
   * + 4, one byte at offset + 6, and 2-byte values at offset + 7 and offset + 9.
   */
  private int parseTag11790(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11790)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    // The reads below cover exactly 2 + 1 + 2 + 2 = 7 bytes, so any other length is rejected
    // rather than read misaligned.
    if (tagLength != 7)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short authVersion = TLVHelper.readShortOffset(bytes, offset + 4);
    assertion.setAuthenticatorVersion(Short.valueOf(authVersion));
    byte assertionScheme = bytes[offset + 6];
    assertion.setAuthenticationMode(Byte.valueOf(assertionScheme));
    short GLength = TLVHelper.readShortOffset(bytes, offset + 7);
    assertion.setSignatureAlgAndEncoding(Short.valueOf(GLength));
    short SignatureLength = TLVHelper.readShortOffset(bytes, offset + 9);
    assertion.setPublicKeyAlgAndEncoding(Short.valueOf(SignatureLength));
    this.tagTable.put(Short.valueOf((short)11790), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  // Unrecognised tags are skipped unless they are critical
  private int unknownTag(short tagID, short length) throws AuthException {
    // A non-critical element is skipped by returning length + 4, so the caller's loop steps over
    // it. For example, a value length of 10 advances 14 bytes.
    if (Tags.isCritical(tagID))
      throw new AuthException(TrustedFacets.decodeString("") + tagID + 
          TrustedFacets.decodeString("")); 
    return length + 4;
  }
  
  /**
   * Runs only after the whole buffer has been walked. Repeats were already rejected by the
   * handlers, so here only presence matters.
   */
  private void checkRequiredTags() throws AuthException {
    if (!this.tagTable.get(Short.valueOf((short)15875))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11787))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11790))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11786))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11785))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11789))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11788))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (!this.tagTable.get(Short.valueOf((short)11782))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    // Exactly one of 15879 and 15880 must be present. Both being present is already stopped in
    // their handlers, so this line catches the case where neither appears.
    if (!this.tagTable.get(Short.valueOf((short)15879))
      .booleanValue() && 
      !this.tagTable.get(Short.valueOf((short)15880))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    // 11781 must accompany 15879 and must not accompany 15880.
    if (this.tagTable.get(Short.valueOf((short)15879))
      .booleanValue() && 
      !this.tagTable.get(Short.valueOf((short)11781))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (this.tagTable.get(Short.valueOf((short)15880))
      .booleanValue() && 
      this.tagTable.get(Short.valueOf((short)11781))
      .booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
  }
  
  /**
   * Accepted once, directly under 15875. The value of any length is stored through
   * setFinalChallengeHash.
   */
  private int parseTag11786(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11786)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short authenticatorID = TLVHelper.readShortAt(bytes, offset + 2);
    assertion.setFinalChallengeHash(TLVHelper.copyRange(bytes, offset + 4, authenticatorID));
    this.tagTable.put(Short.valueOf((short)11786), Boolean.valueOf(true));
    return authenticatorID + 4;
  }
  
  /**
   * Accepted once under 15875 and must carry exactly 9 value bytes, which are stored through
   * setAaid.
   */
  private int parseTag11787(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11787)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    if (tagLength != 9)
      throw new AuthException(TrustedFacets.decodeString("")); 
    byte[] transactionHash = TLVHelper.copyRange(bytes, offset + 4, tagLength);
    assertion.setAaid(transactionHash);
    this.tagTable.put(Short.valueOf((short)11787), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  /**
   * Accepted once under 15875. The value is stored through setKeyId.
   */
  private int parseTag11785(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11785)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short publicKeyIDLength = TLVHelper.readShortAt(bytes, offset + 2);
    assertion.setKeyId(TLVHelper.copyRange(bytes, offset + 4, publicKeyIDLength));
    this.tagTable.put(Short.valueOf((short)11785), Boolean.valueOf(true));
    return publicKeyIDLength + 4;
  }
  
  /**
   * Composite element allowed once and only directly under the root 15873. Its children are parsed
   * with 15875 as their parent, which the six handlers restricted to that parent require.
   */
  private int parseTag15875(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)15875)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15873)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    // Example: a declared length of 30 with children of 20 and 10 bytes ends with totalLength 30.
    // A zero length still reads one child of at least 4 bytes and then fails the check below.
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)15875);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    // Children that overshoot, such as 20 + 20 against 30, end the loop past the declared length
    // and are rejected here.
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    this.tagTable.put(Short.valueOf((short)15875), Boolean.valueOf(true));
    tagLength += 4;
    // the whole element, header included, is kept as raw bytes
    byte[] attestObject = TLVHelper.copyRange(bytes, offset, tagLength);
    assertion.setKeyRegistrationData(attestObject);
    return tagLength;
  }
  
  private int parseElement(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    // The returned length is discarded. The call only guarantees that the header and value of the
    // element being dispatched lie inside the buffer before any handler reads them.
    readLength(bytes, offset);
    short tagID = TLVHelper.readShortFrom(bytes, offset);
    if (!Tags.isComposite(tagID)) {
      switch (tagID) {
        // Tags 420 and 11795 are skipped by their length without being recorded. They may
        // therefore repeat and appear under any parent.
        case 420:
          return TLVHelper.readShortAt(bytes, offset + 2) + 4;
        case 421:
          return parseTag421(assertion, bytes, offset, parentTag);
        case 11781:
          return parseTag11781(assertion, bytes, offset, parentTag);
        case 11782:
          return parseTag11782(assertion, bytes, offset, parentTag);
        case 11795:
          return TLVHelper.readShortAt(bytes, offset + 2) + 4;
        case 11796:
          return parseTag11796(assertion, bytes, offset, parentTag);
        case 11785:
          return parseTag11785(assertion, bytes, offset, parentTag);
        case 11786:
          return parseTag11786(assertion, bytes, offset, parentTag);
        case 11787:
          return parseTag11787(assertion, bytes, offset, parentTag);
        case 11788:
          return parseTag11788(assertion, bytes, offset, parentTag);
        case 11789:
          return parseTag11789(assertion, bytes, offset, parentTag);
        case 11790:
          return parseTag11790(assertion, bytes, offset, parentTag);
        default:
          return unknownTag(tagID, TLVHelper.readShortAt(bytes, offset + 2));
      } 
    } 
    switch (tagID) {
      case 4516:
        return parseTag4516(assertion, bytes, offset, parentTag);
      case 15875:
        return parseTag15875(assertion, bytes, offset, parentTag);
      case 15879:
        return parseTag15879(assertion, bytes, offset, parentTag);
      case 15880:
        return parseTag15880(assertion, bytes, offset, parentTag);
      // A composite 15889 element is always rejected, wherever it appears.
      case 15889:
        throw new AuthException(TrustedFacets.decodeString(""));
      case 15890:
        return parseTag15890(assertion, bytes, offset, parentTag);
      default:
        return unknownTag(tagID, TLVHelper.readShortAt(bytes, offset + 2));
    } 
  }
  
  /**
   * Composite element with no parent check, allowed once. It is marked only after its children
   * have been parsed and their lengths sum exactly to its own.
   */
  private int parseTag15890(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)15890)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)15890);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    this.tagTable.put(Short.valueOf((short)15890), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  private int parseTag15879(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    // 15879 and 15880 exclude each other: each handler checks both flags, so whichever comes
    // second throws.
    if (this.tagTable.get(Short.valueOf((short)15880)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (this.tagTable.get(Short.valueOf((short)15879)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15873)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)15879);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    // This flag is the only difference recorded between a 15879 parse and a 15880 parse, which
    // sets it to false.
    assertion.setBasicFull(true);
    this.tagTable.put(Short.valueOf((short)15879), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  // Consumes a run of consecutive 11781 elements at once
  private int parseTag11781(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    // The flag is set after the whole run, so a second run of 11781 elements separated by another
    // tag is rejected.
    if (this.tagTable.get(Short.valueOf((short)11781)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15879)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int totalLength = 0;
    int counter = 0;
    ArrayList<byte[]> aaidsList = new ArrayList<byte[]>();
    do {
      // Each element in the run is bounds-checked individually, because parseElement checked only
      // the first.
      int length = readLength(bytes, offset);
      byte[] aaid = TLVHelper.copyRange(bytes, offset + 4, length);
      counter++;
      aaidsList.add(aaid);
      // Example: two consecutive elements with values of 100 and 50 bytes give totalLength 104 +
      // 54 = 158, and the parent loop then skips both.
      totalLength += length + 4;
      offset += length + 4;
      // At least two bytes are needed to read the next tag, so the run also ends at the buffer's
      // end.
      if (bytes.length - offset < 2)
        break; 
    } while (TLVHelper.readShortFrom(bytes, offset) == 11781);
    byte[][] aaids = new byte[counter][];
    aaidsList.toArray(aaids);
    assertion.setAttestationCerts(aaids);
    this.tagTable.put(Short.valueOf((short)11781), Boolean.valueOf(true));
    return totalLength;
  }
  
  /**
   * Composite with no parent check, allowed once, whose children see 11796 as their parent.
   */
  private int parseTag11796(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11796)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)11796);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    this.tagTable.put(Short.valueOf((short)11796), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  /**
   * Accepted once, inside either 15879 or 15880. The value is stored through setSignature.
   */
  private int parseTag11782(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11782)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15879 && parentTag != 15880)
      throw new AuthException(TrustedFacets.decodeString("")); 
    short attachmentHintLength = TLVHelper.readShortAt(bytes, offset + 2);
    assertion.setSignature(TLVHelper.copyRange(bytes, offset + 4, attachmentHintLength));
    this.tagTable.put(Short.valueOf((short)11782), Boolean.valueOf(true));
    return attachmentHintLength + 4;
  }
  
  /**
   * Accepted only directly under the root, and never alongside 15879.
   */
  private int parseTag15880(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)15879)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (this.tagTable.get(Short.valueOf((short)15880)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15873)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)15880);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    assertion.setBasicFull(false);
    this.tagTable.put(Short.valueOf((short)15880), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  /**
   * Composite with no parent check, allowed once. It is the only parent under which 421 is
   * accepted.
   */
  private int parseTag4516(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)4516)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    int totalLength = 0;
    int currentOffset = offset + 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)4516);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    this.tagTable.put(Short.valueOf((short)4516), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  /**
   * Accepted once under 15875 and must carry exactly 8 value bytes: an int at offset + 4 stored
   * through setSignCounter, and an int at offset + 8 stored through setRegCounter.
   */
  private int parseTag11789(RegAssertion assertion, byte[] bytes, int offset, short parentTag) throws AuthException {
    if (this.tagTable.get(Short.valueOf((short)11789)).booleanValue())
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (parentTag != 15875)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int tagLength = TLVHelper.readShortAt(bytes, offset + 2);
    if (tagLength != 8)
      throw new AuthException(TrustedFacets.decodeString("")); 
    int unixTime = TLVHelper.readIntAt(bytes, offset + 4);
    assertion.setSignCounter(Integer.valueOf(unixTime));
    int unixTimeMinutesWest = TLVHelper.readIntAt(bytes, offset + 8);
    assertion.setRegCounter(Integer.valueOf(unixTimeMinutesWest));
    this.tagTable.put(Short.valueOf((short)11789), Boolean.valueOf(true));
    tagLength += 4;
    return tagLength;
  }
  
  private void initTagTable() {
    // Every tag starts as not seen. Each tag that a handler looks up is inserted here, so no
    // lookup returns null.
    this.tagTable = new Hashtable<Short, Boolean>();
    this.tagTable.put(Short.valueOf((short)15875), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11787), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11790), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11786), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11785), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11789), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11788), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)15879), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11782), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11781), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)15880), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)15890), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)11796), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)4516), Boolean.valueOf(false));
    this.tagTable.put(Short.valueOf((short)421), Boolean.valueOf(false));
  }
  
  /**
   * Entry point. It returns a filled RegAssertion or throws AuthException on any structural,
   * ordering, duplicate or missing-tag error. The decoder's tag table is rebuilt at each call.
   */
  public RegAssertion parse(byte[] bytes) throws AuthException {
    RegAssertion assertion = new RegAssertion();
    int totalLength = 0;
    // A buffer shorter than one 4-byte header is rejected before the tag is read.
    if (bytes.length < 4)
      throw new AuthException(TrustedFacets.decodeString("")); 
    if (TLVHelper.readShortFrom(bytes, 0) != 15873)
      throw new AuthException(TrustedFacets.decodeString("")); 
    // Resetting the table here keeps flags from an earlier call on the same instance from causing
    // false duplicate errors.
    initTagTable();
    // The root length is checked against the buffer, so the children loop starts at offset 4
    // within bounds.
    int tagLength = readLength(bytes, 0);
    int currentOffset = 4;
    do {
      int parsedLength = parseElement(assertion, bytes, currentOffset, (short)15873);
      totalLength += parsedLength;
      currentOffset += parsedLength;
    } while (totalLength < tagLength);
    // The children must fill the root value exactly. For example, a root length of 50 with
    // children of 30 and 24 bytes reaches 54 and throws.
    if (totalLength != tagLength)
      throw new AuthException(TrustedFacets.decodeString("")); 
    // Presence rules are checked only after every element has been consumed.
    checkRequiredTags();
    return assertion;
  }
}
