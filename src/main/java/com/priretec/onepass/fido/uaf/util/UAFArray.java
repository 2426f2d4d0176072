package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.fido.uaf.protocol.UAFObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An utility class for UAF Object array operations
 * 
 */
public class UAFArray {

	public static String unscrambleString(Object obj) {
		String cStr = (String) obj;
		int length = cStr.length();
		char[] chars = new char[length];

		for (int i = length - 1; i >= 0; i -= 2) {

			chars[i] = (char) (cStr.charAt(i) ^ 0x3B);

			if (i - 1 < 0)
				break;

			chars[i - 1] = (char)(cStr.charAt(i - 1) ^ 0x3E);
		}

		return new String(chars);
	}

	/**
	 * Appends a UAF object to a UAF object array.
	 * 
	 * @param element
	 *            The UAF object to be appended.
	 * @param array
	 *            The target UAF object array.
	 * @return The new UAF object array.
	 */
	public static UAFObject[] appendUafObject(UAFObject element,
			UAFObject[] array) {
		ArrayList<UAFObject> tmp = new ArrayList<UAFObject>(Arrays.asList(array));
		tmp.add(element);
		return tmp.toArray(new UAFObject[tmp.size()]);
	}
	
	public static Object[] appendObject(Object element, Object[] array) {
		ArrayList<Object> tmp = new ArrayList<Object>(Arrays.asList(array));
		tmp.add(element);
		return tmp.toArray(new Object[tmp.size()]);
	}

	public static String decode(String s) {
		return s;
	}
}
