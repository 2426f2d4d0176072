/*
 * Holds three short codes and four doubles as a mutable bean, and converts it to and from
 * pretty-printed JSON with a fresh Gson per call, so the JSON keys follow the private field names.
 * Its static unmaskText helper also serves ResultBundle. toString takes its labels from helpers in
 * other classes.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.i.storage.KeyInfoColumns;

public class Measurement {
  private short mode;
  private short kind;
  private short code;
  private double ratio;
  private double offset;
  private double rate;
  private double score;

  public double getRatio() {
    return this.ratio;
  }

  public short getCode() {
    return this.code;
  }

  public void setScore(double s) {
    this.score = s;
  }

  public void setMode(short m) {
    this.mode = m;
  }

  public double getScore() {
    return this.score;
  }

  public void setRatio(double r) {
    this.ratio = r;
  }

  public double getOffset() {
    return this.offset;
  }

  public short getKind() {
    return this.kind;
  }

  public static Measurement parse(String s) throws Exception {
    Gson g = new GsonBuilder().setPrettyPrinting().create();
    try {
      // JSON keys that match no field are ignored, and a missing key leaves its field at zero.
      return g.fromJson(s, Measurement.class);
    } catch (JsonSyntaxException e) {
      // The syntax error becomes a plain Exception with a fixed message, and the original is not
      // attached as its cause.
      throw new Exception(KeyInfoColumns.unmaskText(""));
    }
  }

  public void setOffset(double o) {
    this.offset = o;
  }

  public void setKind(short k) {
    this.kind = k;
  }

  public double getRate() {
    return this.rate;
  }

  public String toJsonString() {
    return new GsonBuilder().setPrettyPrinting().create().toJson(this);
  }

  public short getMode() {
    return this.mode;
  }

  public void setRate(double r) {
    this.rate = r;
  }

  public void setCode(short c) {
    this.code = c;
  }

  // Walks the text from the end, XOR-ing characters alternately with 0x11 and 0x56.
  public static String unmaskText(Object obj) {
    String param = (String) obj;
    int length = param.length();
    char[] chars = new char[length];
    int i = length - 1;
    // Trace for three characters: index 2 takes 0x11, index 1 takes 0x56 and index 0 takes 0x11,
    // then prev is -1 and the loop ends. A null argument fails at length().
    while (i >= 0) {
      char c = param.charAt(i);
      int prev = i - 1;
      chars[i] = (char) (c ^ 0x11);
      if (prev < 0) {
        break;
      }
      i -= 2;
      chars[prev] = (char) (param.charAt(prev) ^ 0x56);
    }
    return new String(chars);
  }

  @Override
  public String toString() {
    // Fields appear in the order ratio, rate, score, kind, code, mode; offset is not printed.
    return new StringBuilder()
        .insert(0,
        LabelCodec.unmaskText((Object) ""))
        .append(this.ratio).append(KeyInfoColumns.unmaskText("")).append(this.rate).append(LabelCodec.unmaskText((Object) "")).append(this.score)
        .append(KeyInfoColumns.unmaskText("")).append(this.kind)
        .append(LabelCodec.unmaskText((Object) "")).append(this.code)
        .append(KeyInfoColumns.unmaskText("")).append(this.mode).append(LabelCodec.unmaskText((Object) "")).toString();
  }
}
