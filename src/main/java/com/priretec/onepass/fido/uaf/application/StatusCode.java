/*
 * Defines integer status codes and maps each to a message string produced by one of two decoding
 * helpers. getStatusMessage matches exact values in a switch and falls back to a default message
 * for any other code. Constant names do not determine values, so compare codes against these
 * constants rather than deriving them from a name.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.protocol.DisplayPNGCharacteristicsDescriptors;

public class StatusCode {
	public static final int OK = 0;
	public static final int SERVER_BASE_CODE = 100000;
	public static final int SUCCESS = 101200;
	public static final int E1202 = 101202;
	public static final int E1400 = 101400;
	public static final int E1401 = 101401;
	public static final int E1403 = 101403;
	public static final int E1404 = 101404;
	public static final int E1408 = 101408;
	public static final int E1480 = 101480;
	public static final int E1481 = 101481;
	public static final int E1490 = 101490;
	/**
	 * From this constant through E1498 the leading digit differs from the 101 prefix of the
	 * others; E1491 is 201491, not 101491.
	 */
	public static final int E1491 = 201491;
	public static final int E1492 = 301492;
	public static final int E1493 = 401493;
	public static final int E1494 = 501494;
	public static final int E1495 = 601495;
	public static final int E1496 = 701496;
	public static final int E1497 = 801497;
	public static final int E1498 = 901498;
	public static final int E1500 = 101500;

	/**
	 * Cases alternate between the two helpers; codes with no case, including OK, SERVER_BASE_CODE
	 * and E1481, take the default branch.
	 */
	public static String getStatusMessage(int statusCode) {
		// Every path, the default included, assigns retMessage, so this starting value is never
		// returned.
		String retMessage = "";

		switch (statusCode) {
		case SUCCESS:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1202:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1400:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1401:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1403:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1404:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1408:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1480:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1490:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1491:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1492:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1493:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1494:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1495:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1496:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1497:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		case E1498:
			retMessage = UAFException.decodeString((Object) "");
			break;

		case E1500:
			retMessage = DisplayPNGCharacteristicsDescriptors.xorChars("");
			break;

		// Reached by any int not listed above, for example 0 (OK) or 101481 (E1481).
		default:
			retMessage = UAFException.decodeString((Object) "");

		}

		return retMessage;
	}

}
