/*
 * Represents one UAF extension with an id, a data string and a fail_if_unknown flag, serialized
 * with Gson.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.Util;

import java.io.UnsupportedEncodingException;

public class Extension
  implements UAFObject
{
  private static final String CLASS_NAME = "Extension";
  private String data;
  private boolean fail_if_unknown;
  private String id;
  
  public void fromJSON(String json)
    throws InvalidException
  {
    // Copies data exactly as it appears in the JSON, without the base64url encoding that setData
    // applies.
    Extension parsed = (Extension)Util.gson.fromJson(json, Extension.class);
    this.id = parsed.getId();
    this.data = parsed.getData();
    this.fail_if_unknown = parsed.isFail_if_unknown();
  }
  
  public String getData()
  {
    return this.data;
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public boolean isFail_if_unknown()
  {
    return this.fail_if_unknown;
  }
  
  /**
   * Stores the base64url form of the UTF-8 bytes of text, so getData returns the encoded string,
   * not the text passed in. A null text throws NullPointerException. Every Java platform must
   * support UTF-8, so the catch is not expected to run.
   */
  public void setData(String text)
  {
    byte[] bytes = null;
    try
    {
      bytes = text.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      OnePassLogger.e("Extension", Base64URLHelper.unscrambleString(""), e.getMessage());
    }
    this.data = Base64URLHelper.toBase64Url(bytes);
  }
  
  public void setFail_if_unknown(boolean fail_if_unknown)
  {
    this.fail_if_unknown = fail_if_unknown;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public String toJSON()
  {
    return Util.gson.toJson(this);
  }
  
  public void validate()
    throws InvalidException
  {}
}
