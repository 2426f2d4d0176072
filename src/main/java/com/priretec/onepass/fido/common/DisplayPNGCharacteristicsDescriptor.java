/*
 * Describes a display's PNG characteristics as a bean that maps to JSON: width, height, bit depth,
 * color type, compression, filter and interlace values, plus an optional palette of PaletteEntry
 * values. fromJson parses one, toJson3 writes it pretty-printed, and toString joins the fields
 * with separator strings from helper calls. AuthenticatorMetadata holds arrays of these.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;

import java.util.Arrays;

public class DisplayPNGCharacteristicsDescriptor 
{
	private int width;
	private int height;
	/**
	 * These five fields are Java bytes, so each one can hold only values from -128 to 127.
	 */
	private byte bitDepth;
	private byte colorType;
	private byte compression;
	private byte filter;
	private byte interlace;
	/**
	 * This is null when the JSON has no plte key, and toString then prints "null" through
	 * Arrays.toString.
	 */
	private PaletteEntry[] plte;
	
	/**
	 * A syntax error becomes a plain Exception whose message comes from a helper call. Empty input
	 * yields null.
	 */
	public static DisplayPNGCharacteristicsDescriptor fromJson(String json) throws Exception
  {
  	Gson gson = new GsonBuilder().setPrettyPrinting().create(); 
  	DisplayPNGCharacteristicsDescriptor ret;
  	try {
  		ret = gson.fromJson(json, DisplayPNGCharacteristicsDescriptor.class);
  	} catch (JsonSyntaxException e) {
  		throw new Exception(GetRegistrationsOut.unscramble((Object) ""));
  	}
  	return ret; 
  }
	
	public byte getInterlace(){
		return interlace;
	}

	public int getHeight(){
		return height;
	}

	public void setInterlace(byte interlace){
		this.interlace = interlace;
	}

	public void setHeight(int height){
		this.height = height;
	}

	public byte getColorType(){
		return colorType;
	}

	public void setFilter(byte filter){
		this.filter = filter;
	}

	public byte getBitDepth(){
		return bitDepth;
	}

	public void setBitDepth(byte bitDepth){
		this.bitDepth = bitDepth;
	}

	public byte getCompression(){
		return compression;
	}

	public void setColorType(byte colorType){
		this.colorType = colorType;
	}

	public byte getFilter(){
		return filter;
	}

	public int getWidth(){
		return width;
	}
	
	public String toJson3()
  {
  	GsonBuilder gsonBuilder = new GsonBuilder();
  	// Pretty printing changes only whitespace, and HTML escaping stays on as the Gson default.
  	gsonBuilder.setPrettyPrinting();
  	Gson gson = gsonBuilder.create(); 
  	return gson.toJson(this); 
  }

	public void setCompression(byte compression){
		this.compression = compression;
	}

	public void setWidth(int width){
		this.width = width;
	}

	public void setPlte(PaletteEntry[] plte){
		this.plte = plte;
	}

	public PaletteEntry[] getPlte(){
		return plte;
	}
	
	@Override
	public String toString() 
	{
		return ShortPair.unscramble((Object) "") + width + GetRegistrationsOut.unscramble((Object) "") + height
				+ ShortPair.unscramble((Object) "") + bitDepth + GetRegistrationsOut.unscramble((Object) "")
				+ colorType + ShortPair.unscramble((Object) "") + compression
				+ GetRegistrationsOut.unscramble((Object) "") + filter + ShortPair.unscramble((Object) "")
				+ interlace + GetRegistrationsOut.unscramble((Object) "") + Arrays.toString(plte)
				+ ShortPair.unscramble((Object) "");
	}

}
