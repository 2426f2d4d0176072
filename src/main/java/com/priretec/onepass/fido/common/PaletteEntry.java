/*
 * Holds one palette color as three short channel values. toJson4 converts it to JSON and the
 * static fromJson parses it. The class also carries a static unscramble helper and a toString
 * built from separators that helpers supply.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.install.AuthenticatorRegistrar;
import com.priretec.onepass.oms.i.storage.KeyInfoColumns;

/*
 * Palette entry (red, green, blue channel values) used in
 * DisplayPNGCharacteristicsDescriptor.
 */
public class PaletteEntry 
{
	private short red;
	private short green;
	private short blue;

	public PaletteEntry(short red, short green, short blue) 
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Leaves every channel at 0, and gives Gson a no-arg constructor it can use when it builds
	 * instances from JSON.
	 */
	public PaletteEntry() 
	{

	}

	
	public static PaletteEntry fromJson(String json) throws Exception 
	{
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		PaletteEntry ret;
		try {
			ret = gson.fromJson(json, PaletteEntry.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(AuthenticatorRegistrar.decodeString(""));
		}
		return ret;
	}

	// Decodes a string whose characters are XOR-ed with two alternating keys, walking from the end.
	public static String unscramble(Object encoded) 
	{
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		// Steps down from the last index two at a time: the character at i gets key 0x75 and the
		// one before it gets 0xd, so each key depends on the distance from the end. For length 4,
		// indices 3 and 1 use 0x75 and indices 2 and 0 use 0xd.
		int i = length - 1;
		while (i >= 0) {
			char current = text.charAt(i);
			int previous = i - 1;
			chars[i] = (char) (current ^ 0x75);
			// With an odd length, the loop ends on index 0, which has no partner, and this break
			// stops it before index -1 is read.
			if (previous < 0) {
				break;
			}
			i -= 2;
			chars[previous] = (char) (text.charAt(previous) ^ 0xd);
		}
		return new String(chars);
	}

	public short getGreen() 
	{
		return green;
	}

	public void setBlue(short blue) 
	{
		this.blue = blue;
	}

	public short getRed() 
	{
		return red;
	}

	public void setGreen(short green) 
	{
		this.green = green;
	}

	public String toJson4() 
	{
		return new GsonBuilder().setPrettyPrinting().create().toJson(this);
	}

	public short getBlue() 
	{
		return blue;
	}

	public void setRed(short red) 
	{
		this.red = red;
	}

	@Override
	public String toString() 
	{
		return KeyInfoColumns.decodeString("") + red + AuthenticatorRegistrar.decodeString("") + green
				+ KeyInfoColumns.decodeString("") + blue + AuthenticatorRegistrar.decodeString("");
	}



}
