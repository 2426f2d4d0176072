/*
 * Names one authenticator key to deregister by AAID and key ID; it is serialized with Gson, and
 * validate enforces that both are present and within size limits.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

public class DeregisterAuthenticator
  implements UAFObject
{
  public String aaid;
  public String keyID;
  private final int aaidMaxSize = 9;
  private final int keyIDMaxSize = 2048;
  private final int keyIDMinSize = 32;
  
  public void fromJSON(String json)
    throws InvalidException
  {
    DeregisterAuthenticator parsed = (DeregisterAuthenticator)Util.gson.fromJson(json, getClass());
    this.aaid = parsed.getAAID();
    this.keyID = parsed.getKeyID();
  }
  
  public String getAAID()
  {
    return this.aaid;
  }
  
  public String getKeyID()
  {
    return this.keyID;
  }
  
  public void setAAID(String aaid)
  {
    this.aaid = aaid;
  }
  
  public void setKeyID(String keyID)
  {
    this.keyID = keyID;
  }
  
  public String toJSON()
  {
    return Util.gson.toJson(this);
  }
  
  public void validate()
    throws InvalidException
  {
    // aaid must be non-null and non-empty, at most 9 in size and pass checkFormat; keyID must be
    // non-null and non-empty, with a size between 32 and 2048; aaid is checked before keyID.
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.aaid);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(9);
    check.checkFormat(this.aaid);
    check.setValue(this.keyID);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(2048);
    check.checkMinSize(32);
  }
}
