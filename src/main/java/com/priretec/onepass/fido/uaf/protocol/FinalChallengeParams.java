/*
 * Represents the final challenge parameters (app ID, challenge, facet ID and channel binding),
 * whose serialized form is the base64url encoding of their UTF-8 JSON. fromJSON undoes both layers
 * and toJSON applies them, and getNewFinalChallengeParams uses that pair to swap the challenge
 * inside an encoded value. verify checks these parameters against another set. It relies on the
 * other set's trusted facets, which are transient, so they must come through setTrustedFacets
 * rather than JSON.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.StringUnscrambler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.UAFArray;
import com.priretec.onepass.fido.uaf.util.Util;

import java.io.UnsupportedEncodingException;

public class FinalChallengeParams
  implements UAFObject
{
  private static final String CLASS_NAME = "FinalChallengeParams";
  private String appID;
  private String challenge;
  private ChannelBinding channelBinding;
  private String facetID;
  private transient TrustedFacets trustedFacets;
  private final int appIDMaxSize = 512;
  private final int challengeMaxSize = 64;
  private final int challengeMinSize = 8;
  private final int facetIDMaxSize = 512;
  
  /**
   * Decodes encodedParams, replaces only the challenge and encodes again, so app ID, facet ID and
   * channel binding pass through unchanged; an InvalidException from parsing yields null.
   */
  public static String getNewFinalChallengeParams(String encodedParams, String challenge)
  {
    FinalChallengeParams params = new FinalChallengeParams();
    try
    {
      params.fromJSON(encodedParams);
      params.setChallenge(challenge);
      return params.toJSON();
    }
    catch (InvalidException e) {}
    return null;
  }
  
  public void fromJSON(String encoded)
    throws InvalidException
  {
    // The input is base64url text, not raw JSON; the decoded bytes are read as UTF-8 before Gson
    // parses them.
    byte[] decoded = Base64URLHelper.fromBase64Url(encoded);
    String json;
    try
    {
      json = new String(decoded, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      OnePassLogger.e("FinalChallengeParams", UAFArray.unscrambleString(""), e.getMessage());
      json = null;
    }
    // Copies the four serialized fields, so any trustedFacets already set on this object is kept.
    FinalChallengeParams parsed = (FinalChallengeParams)Util.gson.fromJson(json, getClass());
    this.appID = parsed.getAppID();
    this.challenge = parsed.getChallenge();
    this.facetID = parsed.getFacetID();
    this.channelBinding = parsed.getChannelBinding();
  }
  
  public String getAppID()
  {
    return this.appID;
  }
  
  public String getChallenge()
  {
    return this.challenge;
  }
  
  public ChannelBinding getChannelBinding()
  {
    return this.channelBinding;
  }
  
  public String getFacetID()
  {
    return this.facetID;
  }
  
  public TrustedFacets getTrustedFacets()
  {
    return this.trustedFacets;
  }
  
  public void setAppID(String appID)
  {
    this.appID = appID;
  }
  
  public void setChallenge(String challenge)
  {
    this.challenge = challenge;
  }
  
  public void setChannelBinding(ChannelBinding channelBinding)
  {
    this.channelBinding = channelBinding;
  }
  
  public void setFacetID(String facetID)
  {
    this.facetID = facetID;
  }
  
  public void setTrustedFacets(TrustedFacets trustedFacets)
  {
    this.trustedFacets = trustedFacets;
  }
  
  public String toJSON()
  {
    // Gson skips the transient trustedFacets, so it never reaches the encoded string.
    String str = Util.gson.toJson(this);
    try
    {
      return Base64URLHelper.toBase64Url(str.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      OnePassLogger.e("FinalChallengeParams", StringUnscrambler.unscramble(""), e.getMessage());
    }
    return null;
  }
  
  public void validate()
    throws InvalidException
  {
    // App ID and facet ID must be non-empty and at most 512 in size, the challenge must be between
    // 8 and 64, and the channel binding must be present.
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.appID);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(512);
    check.setValue(this.challenge);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(64);
    check.checkMinSize(8);
    check.setValue(this.facetID);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(512);
    check.setValue(this.channelBinding);
    check.checkNotNull();
    check.checkNotEmpty();
  }
  
  /**
   * Never returns false: each mismatch throws UAFException, with 901498 for app ID, challenge or
   * facet ID and 101490 for the channel binding, checked in that order. The facet check asks
   * other's TrustedFacets whether this facetID is allowed, so other needs setTrustedFacets first,
   * or a NullPointerException follows. The channel binding is compared only when
   * checkChannelBinding is true, using ChannelBinding.verify with this side as the reference.
   */
  public boolean verify(FinalChallengeParams other, boolean checkChannelBinding)
    throws UAFException
  {
    if (!this.appID.equals(other.getAppID())) {
      throw new UAFException(901498, StringUnscrambler.unscramble(""));
    }
    if (!this.challenge.equals(other.getChallenge())) {
      throw new UAFException(901498, UAFArray.unscrambleString(""));
    }
    if (!other.getTrustedFacets().verifyFacetID(this.facetID)) {
      throw new UAFException(901498, StringUnscrambler.unscramble(""));
    }
    if ((checkChannelBinding) && (!this.channelBinding.verify(other.getChannelBinding()))) {
      throw new UAFException(101490);
    }
    return true;
  }
}
