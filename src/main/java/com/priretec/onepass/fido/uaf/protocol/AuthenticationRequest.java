package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

/** UAF AuthenticationRequest: 서버가 보낸 메시지 배열의 첫 원소 */
public class AuthenticationRequest
  implements UAFObject
{
  private OperationHeader header = new OperationHeader();
  private String challenge;
  private Transaction[] transaction;
  private Policy policy;

  public AuthenticationRequest()
  {
    this.header.setOp("Auth");
  }

  public void fromJSON(String json)
    throws InvalidException
  {
    AuthenticationRequest parsed = Util.gson.fromJson(json, AuthenticationRequest[].class)[0];
    this.header = parsed.header;
    this.challenge = parsed.challenge;
    this.policy = parsed.policy;
    this.transaction = parsed.transaction;
  }

  public String toJSON()
  {
    return Util.gson.toJson(new AuthenticationRequest[] { this });
  }

  public OperationHeader getHeader()
  {
    return this.header;
  }

  public String getChallenge()
  {
    return this.challenge;
  }

  public Policy getPolicy()
  {
    return this.policy;
  }

  public Transaction[] getTransaction()
  {
    return this.transaction;
  }

  public void setAppID(String appID)
  {
    this.header.setAppID(appID);
  }

  public void validate()
    throws InvalidException
  {
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.header);
    check.checkNotNull();
    this.header.validate();
    check.setValue(this.challenge);
    check.checkNotNull();
    check.checkMaxSize(64);
    check.checkMinSize(8);
    check.setValue(this.policy);
    check.checkNotNull();
  }
}
