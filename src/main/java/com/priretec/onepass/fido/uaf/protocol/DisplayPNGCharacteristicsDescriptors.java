/*
 * Wraps an array of DisplayPNGCharacteristicsDescriptor so that it moves to and from JSON as a
 * bare array rather than as an object with a field. It also provides xorChars, a standalone
 * character transform.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor;
import com.priretec.onepass.fido.uaf.util.Util;

public class DisplayPNGCharacteristicsDescriptors
{
  private DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors;
  
  // Walks the string from its end, XOR-ing characters alternately with 0x67 and 0x22.
  public static String xorChars(Object value)
  {
    // A non-String argument throws ClassCastException, and an empty string comes back empty. The
    // last character always gets 0x67, while the first gets 0x67 for odd lengths and 0x22 for even
    // ones; for example, length 3 uses 0x67, 0x22, 0x67 from left to right.
    String str = (String)value;
    int length = str.length();
    char[] chars = new char[length];
    int j = length - 1;
    while (j >= 0)
    {
      char c = str.charAt(j);
      int i = j - 1;
      chars[j] = ((char)(c ^ 0x67));
      // Reached only for odd lengths, once index 0 has received the 0x67 step.
      if (i < 0) {
        break;
      }
      j -= 2;
      chars[i] = ((char)(str.charAt(i) ^ 0x22));
    }
    return new String(chars);
  }
  
  public static DisplayPNGCharacteristicsDescriptors fromJSON(String json)
    throws UAFException
  {
    // Static factory: the JSON must be an array of descriptors, not an object.
    DisplayPNGCharacteristicsDescriptor[] parsed = (DisplayPNGCharacteristicsDescriptor[])Util.gson.fromJson(json, DisplayPNGCharacteristicsDescriptor[].class);
    DisplayPNGCharacteristicsDescriptors descriptors = new DisplayPNGCharacteristicsDescriptors();
    descriptors.setDisplayPNGCharacteristicsDescriptors(parsed);
    return descriptors;
  }
  
  public DisplayPNGCharacteristicsDescriptor[] getDisplayPNGCharacteristicsDescriptors()
  {
    return this.displayPNGCharacteristicsDescriptors;
  }
  
  public void setDisplayPNGCharacteristicsDescriptors(DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors)
  {
    this.displayPNGCharacteristicsDescriptors = displayPNGCharacteristicsDescriptors;
  }
  
  public String toJSON()
  {
    // Serializes only the array, so a null array gives the JSON literal null.
    return Util.gson.toJson(this.displayPNGCharacteristicsDescriptors);
  }
}
