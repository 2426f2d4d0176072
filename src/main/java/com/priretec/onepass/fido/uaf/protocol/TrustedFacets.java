package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.util.Util;

/** 신뢰하는 facet 목록 {trustedFacets: [{version, ids[]}]} */
public class TrustedFacets
{
  private TrustedFacet[] trustedFacets;

  public static TrustedFacets fromJSON(String json)
    throws UAFException
  {
    try
    {
      TrustedFacets parsed = Util.gson.fromJson(json, TrustedFacets.class);
      if (parsed == null || parsed.trustedFacets == null) {
        throw new UAFException(101400);
      }
      return parsed;
    }
    catch (RuntimeException e)
    {
      throw new UAFException(101400, e.getMessage());
    }
  }

  public boolean verifyFacetID(String facetID)
  {
    for (TrustedFacet facet : this.trustedFacets) {
      if (facet.ids != null) {
        for (String id : facet.ids) {
          if (id.equals(facetID)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
  public static String decodeString(String s)
  {
    return s;
  }

  public static String decode(String s)
  {
    return s;
  }

  static class TrustedFacet
  {
    Version version;
    String[] ids;
  }
}
