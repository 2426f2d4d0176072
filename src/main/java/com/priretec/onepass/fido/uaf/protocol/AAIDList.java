package com.priretec.onepass.fido.uaf.protocol;

import java.util.ArrayList;
import java.util.List;

/** 응답 어서션들의 AAID 목록 */
public class AAIDList
{
  private final List<String> aaids = new ArrayList<>();

  public void addAAID(String aaid)
  {
    this.aaids.add(aaid);
  }
}
