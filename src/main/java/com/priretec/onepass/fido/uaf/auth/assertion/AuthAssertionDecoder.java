/*
 * Decodes a TLV-encoded authentication assertion into an AuthAssertion. Each element has a 2-byte
 * tag and a 2-byte content length, followed by that many content bytes. decode checks that the
 * outer tag is 15874 and then walks its children through parseTag. parseTag bounds-checks each
 * element and dispatches on the tag either to a leaf parser or to a group parser that calls
 * parseTag again for its own children. All parsers share m_tagChecker, which rejects repeats and
 * records which tags were seen so that checkRequiredTags can demand the mandatory ones once the
 * walk ends.
 */
package com.priretec.onepass.fido.uaf.auth.assertion;

import com.priretec.onepass.config.OnePassConstants;
import com.priretec.onepass.fido.uaf.auth.common.AuthException;
import com.priretec.onepass.fido.uaf.auth.common.Tags;
import com.priretec.onepass.fido.uaf.metadata.StatusReport;
import com.priretec.onepass.fido.uaf.util.TLVHelper;

import java.util.Hashtable;

public class AuthAssertionDecoder {

	// records which tags have already been parsed
	private Hashtable<Short, Boolean> m_tagChecker;

	/**
	 * Stores the signature content and returns the element's total size, which is the header plus
	 * the declared length. A second signature, or one found outside a 15876 group, is rejected.
	 */
	private int parseSignatureTag(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11786)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int parsedLength = 0;
		// The length sits in the two bytes after the tag; the content starts four bytes into the
		// element.
		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		a_assertion.setSignature(TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength));
		m_tagChecker.put((short) 11786, true);
		
		parsedLength = 4 + contentLength;
		
		return parsedLength;
	}

	/**
	 * Stores extension content only when its parent is 4516. Unlike the other leaf parsers, a
	 * repeat is not an error: its bytes are read and skipped, so the parent loop still advances.
	 */
	private int parseExtensionData(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		int parsedLength = 0;
		if (a_parentTag != 4516) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		byte[] contentBuf = TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength);
		// only the first occurrence is kept
		if (!m_tagChecker.get((short) 421)) {
			a_assertion.setExtensionData(contentBuf);
			m_tagChecker.put((short) 421, true);
		}		
		
		// The skipped bytes still count toward the length, so a repeat does not break the parent's
		// length check.
		parsedLength = contentLength + 4;
		
		return parsedLength;
	}

	/**
	 * Parses the children of a 11796 element, passing 11796 as their parent tag, and rejects a
	 * second occurrence.
	 */
	private int parseChildList(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11796)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int parsedLength = 0;

		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
	
		int currentParsedLength = 0;
		// a_startPos moves forward by each child's size, so a_startPos+4 always points at the next
		// child. For example, children of 6 and 10 bytes are read at offsets 4 and 10 past the
		// original start.
		do {
			currentParsedLength = parseTag(a_assertion, a_authAssertionTLV, a_startPos+4, (short) 11796);
			parsedLength += currentParsedLength;
			a_startPos += currentParsedLength;
		} while (parsedLength < contentLength);

		// Children must fill the declared length exactly; a child that runs past the end of the
		// group makes the sum overshoot and is rejected here.
		if (parsedLength != contentLength)
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		
		m_tagChecker.put((short) 11796, true);

		// The group's own 4-byte header is added so the caller advances past the whole element.
		parsedLength = contentLength + 4;
		return parsedLength;
	}

	/**
	 * A tag with no parser is skipped by its declared length, unless Tags.isCritical reports it,
	 * in which case decoding fails and the tag value is put into the message.
	 */
	private int skipUnknownTag(short a_tag, short a_contentLength) throws AuthException {
		if (Tags.isCritical(a_tag)) {
			throw new AuthException(StatusReport.decodeMessage((Object) "") + a_tag + OnePassConstants.xorDecode(""));
		}
		return a_contentLength + 4;
	}

	/**
	 * Every tag that the parsers test with get must be listed here as false; get on an absent key
	 * returns null, and unboxing that null in an if would throw NullPointerException. The table is
	 * rebuilt on each decode, so state from an earlier assertion does not carry over.
	 */
	private void initTagTable() {
		m_tagChecker = new Hashtable<Short, Boolean>();

		m_tagChecker.put((short) 15876, false);
		m_tagChecker.put((short) 11787, false);
		m_tagChecker.put((short) 11790, false);
		m_tagChecker.put((short) 11791, false);
		m_tagChecker.put((short) 11786, false);
		m_tagChecker.put((short) 11785, false);
		m_tagChecker.put((short) 11792, false);
		m_tagChecker.put((short) 11789, false);
		m_tagChecker.put((short) 11782, false);
		m_tagChecker.put((short) 15890, false);
		m_tagChecker.put((short) 11796, false);
		m_tagChecker.put((short) 4516, false);
		m_tagChecker.put((short) 421, false);

	}

	/**
	 * The counter content must be exactly 4 bytes, read as an int; a valid element therefore
	 * always returns 8.
	 */
	private int parseCounter(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11789)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		int parsedLength = 0;
		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		if (contentLength != 4) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int counter = TLVHelper.readIntAt(a_authAssertionTLV, a_startPos+4);
		a_assertion.setCounter(Integer.valueOf(counter));
		m_tagChecker.put((short) 11789, true);
		
		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Parses the 15876 group, which is only allowed directly under the 15874 root. Its children
	 * are parsed with 15876 as their parent, and the leaf parsers that require 15876 depend on
	 * this.
	 */
	private int parseNestedGroup(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 15876)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		if (a_parentTag != 15874) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int parsedLength = 0;
		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		
		// childPos tracks the next child; a_startPos is kept unchanged because it is needed below
		// to copy the whole element.
		int childPos = a_startPos+4;
		int currentParsedLength = 0;
		do {
			currentParsedLength = parseTag(a_assertion, a_authAssertionTLV, childPos, (short) 15876);
			parsedLength += currentParsedLength;
			childPos += currentParsedLength;
		} while (parsedLength < contentLength);

		if (parsedLength != contentLength)
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		
		m_tagChecker.put((short) 15876, true);

		// With a 20-byte content, for example, 24 bytes from a_startPos are stored, header
		// included.
		parsedLength = contentLength + 4;
		// the whole element including its tag and length header
		byte[] assertionBytes = TLVHelper.copyRange(a_authAssertionTLV, a_startPos, parsedLength);
		a_assertion.setAssertionBytes(assertionBytes);
		return parsedLength;
	}

	/**
	 * Attestation content must sit directly under the 15874 root rather than inside the 15876
	 * group, and may appear only once.
	 */
	private int parseAttestationBytes(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11782)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (a_parentTag != 15874) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int parsedLength = 0;
		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		byte[] attestBytes = TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength);
		a_assertion.setAttestationBytes(attestBytes);
		m_tagChecker.put((short) 11782, true);
		
		parsedLength = contentLength + 4;
		
		return parsedLength;
	}

	/**
	 * Parses the children of a 4516 group with 4516 as their parent, which is the only parent that
	 * parseExtensionData accepts.
	 */
	private int parseRepeatedGroup(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 4516)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

		int parsedLength = 0;
		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		
		int currentParsedLength = 0;
		do {
			currentParsedLength = parseTag(a_assertion, a_authAssertionTLV, a_startPos+4, (short) 4516);
			parsedLength += currentParsedLength;
			a_startPos += currentParsedLength;
		} while (parsedLength < contentLength);

		if (parsedLength != contentLength)
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		
		m_tagChecker.put((short) 4516, true);

		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Stores data bytes of any declared length from inside the 15876 group, at most once.
	 */
	private int parseDataBytes(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11792)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		int parsedLength = 0;
		
		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		byte[] dataBytes = TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength);
		a_assertion.setDataBytes(dataBytes);
		m_tagChecker.put((short) 11792, true);
		
		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Stores the key handle bytes from inside the 15876 group; a second key handle is rejected.
	 */
	private int parseKeyHandle(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11791)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		int parsedLength = 0;
		
		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		a_assertion.setKeyHandle(TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength));
		m_tagChecker.put((short) 11791, true);

		parsedLength = contentLength + 4;
	
		return parsedLength;
	}

	/**
	 * This field must be exactly 9 bytes long and must sit inside the 15876 group, so a valid
	 * element always consumes 13 bytes.
	 */
	private int parseNineByteField(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11787)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		int parsedLength = 0;
		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		if (contentLength != 9) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		byte[] nineByteField = TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength);
		a_assertion.setNineByteField(nineByteField);
		m_tagChecker.put((short) 11787, true);
		
		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Parses the children of a 15890 list with 15890 as their parent, and allows only one such
	 * list per assertion.
	 */
	private int parseRepeatedList(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 15890)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		
		int parsedLength = 0;

		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
	
		int currentParsedLength = 0;
		do {
			currentParsedLength = parseTag(a_assertion, a_authAssertionTLV, a_startPos+4, (short) 15890);
			parsedLength += currentParsedLength;
			a_startPos += currentParsedLength;
		} while (parsedLength < contentLength);

		if (parsedLength != contentLength)
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		
		m_tagChecker.put((short) 15890, true);

		parsedLength = contentLength + 4;
		return parsedLength;
	}

	// ensures the header and the declared content of the element at a_startPos lie within the buffer
	private static void checkElementBounds(byte[] a_tlv, int a_startPos) throws AuthException {
		// The subtraction form avoids int overflow; at least the 4 header bytes must remain after
		// a_startPos.
		if (a_startPos < 0 || a_tlv.length - a_startPos < 4) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		short contentLength = TLVHelper.readShortAt(a_tlv, a_startPos+2);
		// For example, a 10-byte buffer with an element at offset 0 allows at most 6 content
		// bytes, so a declared length of 7 throws. A negative short length is also rejected here,
		// which keeps the + 4 sums in the parsers positive.
		if (contentLength < 0 || contentLength > a_tlv.length - a_startPos - 4) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
	}

	// parses one TLV element and returns its total length including the 4-byte header
	private int parseTag(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		// Every element goes through this check before its tag or length is read, so the parsers
		// can copy content without a bounds check of their own.
		checkElementBounds(a_authAssertionTLV, a_startPos);
		short tag = TLVHelper.readShortFrom(a_authAssertionTLV, a_startPos);
		// Tags.isComposite selects which table to use, leaf tags or group tags; the same number in
		// the wrong table falls to default and is skipped or rejected.
		if (!Tags.isComposite(tag)) {
			switch (tag) {
			case 11796:
				return parseChildList(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11787:
				return parseNineByteField(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 421:
				return parseExtensionData(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11791:
				return parseKeyHandle(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11792:
				return parseDataBytes(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11789:
				return parseCounter(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11785:
				return parseKeyId(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11790:
				return parseKeyInfo(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11782:
				return parseAttestationBytes(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			// Tags 420 and 11795 are accepted anywhere and skipped, without being stored or
			// recorded in the table.
			case 420:
				return TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2) + 4;

			case 11786:
				return parseSignatureTag(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 11795:
				return TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2) + 4;

			default:
				return skipUnknownTag(tag, TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2));
			}
		} else {
			switch (tag) {
			case 4516:
				return parseRepeatedGroup(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 15890:
				return parseRepeatedList(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			case 15876:
				return parseNestedGroup(a_assertion, a_authAssertionTLV, a_startPos, a_parentTag);

			// Tag 15889 is always rejected, even though it is a known group tag.
			case 15889:
				throw new AuthException(StatusReport.decodeMessage((Object) ""));

			default:
				return skipUnknownTag(tag, TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2));
			}
		}
	}

	/**
	 * The content must be 5 bytes: a 2-byte kri at offset +4, a 1-byte krl at +6 and a 2-byte
	 * similarityTh at +7, ending exactly at +9.
	 */
	private int parseKeyInfo(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11790)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

		int parsedLength = 0;
		
		int contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		if (contentLength != 5) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		
		short kri = TLVHelper.readShortOffset(a_authAssertionTLV, a_startPos+4);
		a_assertion.setKri(Short.valueOf(kri));
		byte krl = a_authAssertionTLV[a_startPos+6];
		a_assertion.setKrl(Byte.valueOf(krl));
		short similarityTh = TLVHelper.readShortOffset(a_authAssertionTLV, a_startPos+7);
		a_assertion.setSimilarityTh(Short.valueOf(similarityTh));
		m_tagChecker.put((short) 11790, true);

		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Stores the key id bytes from inside the 15876 group, at most once.
	 */
	private int parseKeyId(AuthAssertion a_assertion, byte[] a_authAssertionTLV, int a_startPos, short a_parentTag) throws AuthException {
		if (m_tagChecker.get((short) 11785)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (a_parentTag != 15876) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

		int parsedLength = 0;

		short contentLength = TLVHelper.readShortAt(a_authAssertionTLV, a_startPos+2);
		a_assertion.setKeyId(TLVHelper.copyRange(a_authAssertionTLV, a_startPos+4, contentLength));
		m_tagChecker.put((short) 11785, true);
		
		parsedLength = contentLength + 4;

		return parsedLength;
	}

	/**
	 * Runs only after the whole root has been consumed. Each mandatory tag that was never parsed
	 * gets its own exception; the checks run in a fixed order, so the first missing tag decides
	 * the error.
	 */
	private void checkRequiredTags() throws AuthException {
		if (!m_tagChecker.get((short) 15876)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (!m_tagChecker.get((short) 11787)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (!m_tagChecker.get((short) 11790)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (!m_tagChecker.get((short) 11791)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (!m_tagChecker.get((short) 11786)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (!m_tagChecker.get((short) 11785)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}
		if (!m_tagChecker.get((short) 11789)) {
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		}
		if (!m_tagChecker.get((short) 11782)) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

	}

	/**
	 * The entry point: a_authAssertionTLV must begin with the root element 15874. The returned
	 * object holds whatever the parsers set on it.
	 */
	public AuthAssertion decode(byte[] a_authAssertionTLV) throws AuthException {
		AuthAssertion authAssertion = new AuthAssertion();
		int parsedLength = 0;

		// Checks that the root header and its declared length fit in the buffer before the root
		// tag is read.
		checkElementBounds(a_authAssertionTLV, 0);
		short tag = TLVHelper.readShortFrom(a_authAssertionTLV, 0);
		if (tag != 15874) {
			throw new AuthException(OnePassConstants.xorDecode(""));
		}

		// The table must exist before the first parseTag call, because every parser reads it.
		initTagTable();
		short assertionLength = TLVHelper.readShortAt(a_authAssertionTLV, 2);

		int currentPosition = 4;
		int currentParsedLength = 0;
		// Top-level children start at offset 4 and are parsed with 15874 as their parent. This is
		// the parent that parseNestedGroup and parseAttestationBytes require.
		do {
			currentParsedLength = parseTag(authAssertion, a_authAssertionTLV, currentPosition, (short) 15874);
			parsedLength += currentParsedLength;
			currentPosition += currentParsedLength;
		} while (parsedLength < assertionLength);

		// Bytes after the root element are not examined; only the root's own children must add up
		// to its declared length.
		if (parsedLength != assertionLength)
			throw new AuthException(StatusReport.decodeMessage((Object) ""));
		
		checkRequiredTags();

		// The values of getAssertionType and getOptionalData come from the AuthAssertion itself.
		// Type 1 must have no optional data, type 2 must have it, and other types are not checked.
		if (authAssertion.getAssertionType() == 1) {
			if (authAssertion.getOptionalData() != null) {
				throw new AuthException(OnePassConstants.xorDecode(""));
			}
		} else if (authAssertion.getAssertionType() == 2) {
			if (authAssertion.getOptionalData() == null) {
				throw new AuthException(StatusReport.decodeMessage((Object) ""));
			}
		}

		return authAssertion;
	}
}
