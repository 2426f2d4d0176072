/*
 * Holds one palette entry as red, green and blue short fields and converts it to and from
 * pretty-printed JSON with Gson. The no-argument constructor gives Gson a way to create an
 * instance before it fills the fields by reflection.
 */
package com.priretec.onepass.fido.uaf.metadata;

import com.priretec.onepass.config.OnePassConstants;
import com.priretec.onepass.fido.uaf.processor.AuthReq;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

public class rgbPalletteEntry {
    /**
     * Each channel is stored as a short, and neither the constructor nor any setter limits its
     * range.
     */
    private short r;
    private short g;
    private short b;

    public rgbPalletteEntry() {
        super();
    }

    public rgbPalletteEntry(short r, short g, short b) {
        super();
        this.r = r;
        this.g = g;
        this.b = b;
    }

    // ------------------------------------------------------------------------
    // Restore object from a JSON string
    // ------------------------------------------------------------------------
    public static rgbPalletteEntry fromJSON(String jsonStr)
    throws Exception {
        Gson gson = new GsonBuilder()
        .setPrettyPrinting()
        .create();


        rgbPalletteEntry rgbPPE = null;
        try {
            // Gson matches the JSON keys r, g and b to the fields by name. A syntax error is
            // rethrown as a plain Exception, and Gson returns null instead of throwing for null or
            // empty input.
            rgbPPE = gson.fromJson(jsonStr, rgbPalletteEntry.class);
        } catch (JsonSyntaxException je) {
            throw new Exception(AuthReq.decodeString((Object) ""));
        }

        return rgbPPE;
    }

    // ------------------------------------------------------------------------
    // Serialize the object to JSON string
    // ------------------------------------------------------------------------
    public String toJSON() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The output uses the field names as keys. For example, an entry built with (10, 20, 30)
        // serializes to keys r, g and b holding 10, 20 and 30.
        return gson.toJson(this);
    }

    public short getR() {
        return r;
    }

    public void setG(short g) {
        this.g = g;
    }

    public short getB() {
        return b;
    }

    public void setB(short b) {
        this.b = b;
    }

    public short getG() {
        return g;
    }

    public void setR(short r) {
        this.r = r;
    }

    @Override
    public String toString() {
        // Joins the three values in r, g, b order, with separator strings taken from the decoding
        // helpers between them.
        return OnePassConstants.xorDecode("") + r + AuthReq.decodeString((Object) "") + g + OnePassConstants.xorDecode("") + b + AuthReq.decodeString((Object) "");
    }
}
