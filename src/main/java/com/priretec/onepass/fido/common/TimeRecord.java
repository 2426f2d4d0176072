/*
 * Holds a long timestamp with a primary and a secondary short code, and converts them to and from
 * pretty-printed JSON through Gson, turning syntax errors into a plain Exception. ResultBundle
 * carries one of these as its extra part.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.i.storage.SignedPayload;
import com.priretec.onepass.oms.core.keys.KeyTextCodec;

public class TimeRecord {
  private short secondaryCode;
  private short primaryCode;
  /**
   * Stored as a long so the full 64-bit value goes out and comes back through Gson as a JSON
   * number.
   */
  private long timestamp;

  public short getSecondaryCode() {
    return this.secondaryCode;
  }

  public void setSecondaryCode(short s) {
    this.secondaryCode = s;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String toJsonString() {
    return new GsonBuilder().setPrettyPrinting().create().toJson(this);
  }

  public short getPrimaryCode() {
    return this.primaryCode;
  }

  public void setTimestamp(long l) {
    this.timestamp = l;
  }

  public void setPrimaryCode(short s) {
    this.primaryCode = s;
  }

  public static TimeRecord parse(String s) throws Exception {
    Gson g = new GsonBuilder().setPrettyPrinting().create();
    try {
      // A missing timestamp or code leaves that field at zero.
      return g.fromJson(s, TimeRecord.class);
    } catch (JsonSyntaxException e) {
      throw new Exception(SignedPayload.unmaskText(""));
    }
  }

  @Override
  public String toString() {
    // The fields are printed in the order timestamp, primaryCode, secondaryCode.
    return new StringBuilder()
        .insert(0,
        KeyTextCodec.unmaskText(""))
        .append(this.timestamp).append(SignedPayload.unmaskText("")).append(this.primaryCode)
        .append(KeyTextCodec.unmaskText("")).append(this.secondaryCode).append(SignedPayload.unmaskText(""))
        .toString();
  }
}
