/*
 * Holds four short values, a start and an end for X and for Y, and converts them to and from
 * pretty-printed JSON through Gson. Syntax errors are wrapped in a plain Exception, and toString
 * joins the values with labels from helpers in other classes.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;

public class Rectangle {
  /**
   * Nothing ties a start to its end, so any short values are kept as given, including negatives or
   * a start above its end.
   */
  private short startY;
  private short endY;
  private short startX;
  private short endX;

  public short getEndX() {
    return this.endX;
  }

  public void setStartY(short s) {
    this.startY = s;
  }

  public short getStartX() {
    return this.startX;
  }

  public void setStartX(short s) {
    this.startX = s;
  }

  public short getStartY() {
    return this.startY;
  }

  public void setEndX(short s) {
    this.endX = s;
  }

  public String toJsonString() {
    return new GsonBuilder().setPrettyPrinting().create().toJson(this);
  }

  public static Rectangle parse(String s) throws Exception {
    Gson g = new GsonBuilder().setPrettyPrinting().create();
    try {
      return g.fromJson(s, Rectangle.class);
    } catch (JsonSyntaxException e) {
      // The original syntax error is not kept as the cause.
      throw new Exception(FieldLabelCodec.unmaskText((Object) ""));
    }
  }

  public short getEndY() {
    return this.endY;
  }

  public void setEndY(short s) {
    this.endY = s;
  }

  @Override
  public String toString() {
    // The values are printed in the order startX, endX, startY, endY.
    return new StringBuilder()
        .insert(0,
        RequestServiceContext.unmaskText(""))
        .append(this.startX).append(FieldLabelCodec.unmaskText((Object) "")).append(this.endX)
        .append(RequestServiceContext.unmaskText("")).append(this.startY)
        .append(FieldLabelCodec.unmaskText((Object) "")).append(this.endY)
        .append(RequestServiceContext.unmaskText("")).toString();
  }
}
