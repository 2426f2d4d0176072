/*
 * Groups a Measurement, a Rectangle header, an int count and a TimeRecord into one object, which
 * Gson writes and reads as nested JSON in a single call, so parse rebuilds the whole tree at once.
 * Its own unmaskText helper uses a different key pair from the one in Measurement.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

public class ResultBundle {
  /**
   * A nested object that is absent from the JSON stays null after parse, so callers must check it
   * before use.
   */
  private Measurement measurement;
  private Rectangle header;
  private int count;
  private TimeRecord extra;

  public int getCount() {
    return this.count;
  }

  public Measurement getMeasurement() {
    return this.measurement;
  }

  public TimeRecord getExtra() {
    return this.extra;
  }

  public Rectangle getHeader() {
    return this.header;
  }

  public String toJsonString() {
    return new GsonBuilder().setPrettyPrinting().create().toJson(this);
  }

  public void setCount(int c) {
    this.count = c;
  }

  public static ResultBundle parse(String s) throws Exception {
    Gson g = new GsonBuilder().setPrettyPrinting().create();
    try {
      return g.fromJson(s, ResultBundle.class);
    } catch (JsonSyntaxException e) {
      // The error message comes from the helper in Measurement, not from this class's helper.
      throw new Exception(Measurement.unmaskText((Object) ""));
    }
  }

  // Walks the text from the end, XOR-ing characters alternately with 0x66 and 0x37.
  public static String unmaskText(Object obj) {
    String str = (String) obj;
    int length = str.length();
    char[] chars = new char[length];
    int i = length - 1;
    // For four characters, indices 3 and 1 take 0x66 while indices 2 and 0 take 0x37; with an odd
    // length the first character takes 0x66 instead.
    while (i >= 0) {
      char c = str.charAt(i);
      int prev = i - 1;
      chars[i] = (char) (c ^ 0x66);
      if (prev < 0) {
        break;
      }
      i -= 2;
      chars[prev] = (char) (str.charAt(prev) ^ 0x37);
    }
    return new String(chars);
  }

  public void setExtra(TimeRecord te) {
    this.extra = te;
  }

  public void setHeader(Rectangle d) {
    this.header = d;
  }

  public void setMeasurement(Measurement m) {
    this.measurement = m;
  }

  @Override
  public String toString() {
    // Nested objects are appended through their own toString, and a null one prints as the text
    // null.
    return new StringBuilder()
        .insert(0,
        LabelCodec.unmaskText((Object) ""))
        .append(this.count).append(Measurement.unmaskText((Object) "")).append(this.header)
        .append(LabelCodec.unmaskText((Object) "")).append(this.measurement).append(Measurement.unmaskText((Object) ""))
        .append(this.extra).append(LabelCodec.unmaskText((Object) "")).toString();
  }
}
