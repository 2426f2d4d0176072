/*
 * Holds a pair of short values that AuthenticatorMetadata uses for its supported extensions,
 * mapped to JSON under the keys first and second. fromJson parses one and toJson5 writes it
 * pretty-printed. The static unscramble helper and toString follow the same pattern as
 * PaletteEntry, but with different keys.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.command.Extension;
import com.priretec.onepass.oms.i.storage.AuthenticatorColumns;

public class ShortPair 
{
	private short first;
	private short second;
	
  /**
   * Leaves both values at 0, and gives Gson a no-arg constructor to use when it parses.
   */
  public ShortPair()
  {
  	
  }
public ShortPair(short first, short second) 
  {
		this.first = first;
		this.second = second;
	}
  public static ShortPair fromJson(String json) throws Exception
  {
  	Gson gson = new GsonBuilder().setPrettyPrinting().create(); 
  	ShortPair ret;
  	try {
  		ret = gson.fromJson(json, ShortPair.class);
  	} catch (JsonSyntaxException e) {
  		throw new Exception(Extension.unscramble((Object) ""));
  	}
  	return ret; 
  }

  // Decodes a string whose characters are XOR-ed with two alternating keys, walking from the end.
  public static String unscramble(Object encoded)
  {
  	String text = (String) encoded;
  	int length = text.length();
  	char[] chars = new char[length];
  	// Walks the string the same way as PaletteEntry.unscramble. Key 0x62 goes to the last
  	// character and to every second one before it, and 0x15 goes to the rest. For length 2, index
  	// 1 uses 0x62 and index 0 uses 0x15.
  	int i = length - 1;
  	while (i >= 0) {
  		char current = text.charAt(i);
  		int previous = i - 1;
  		chars[i] = (char) (current ^ 0x62);
  		if (previous < 0) {
  			break;
  		}
  		i -= 2;
  		chars[previous] = (char) (text.charAt(previous) ^ 0x15);
  	}
  	return new String(chars);
  }

	public short getSecond() {
		return second;
	}
	
	public void setSecond(short second) {
		this.second = second;
	}
	
  public String toJson5()
  {
  	return new GsonBuilder().setPrettyPrinting().create().toJson(this); 
  }
	public short getFirst() {
		return first;
	}
	
	public void setFirst(short first) {
		this.first = first;
	}
	@Override
	public String toString() 
	{
		return AuthenticatorColumns.decodeString("") + first + Extension.unscramble((Object) "") + second
				+ AuthenticatorColumns.decodeString("");
	}
}
