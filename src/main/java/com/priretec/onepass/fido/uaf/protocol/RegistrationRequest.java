package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

/** UAF RegistrationRequest: 서버가 보낸 메시지 배열의 첫 원소 */
public class RegistrationRequest
  implements UAFObject
{
  private OperationHeader header = new OperationHeader();
  private String challenge;
  private String username;
  private Policy policy;

  public RegistrationRequest()
  {
    this.header.setOp("Reg");
  }

  public void fromJSON(String json)
    throws InvalidException
  {
    RegistrationRequest parsed = Util.gson.fromJson(json, RegistrationRequest[].class)[0];
    this.header = parsed.header;
    this.challenge = parsed.challenge;
    this.policy = parsed.policy;
    this.username = parsed.username;
  }

  public String toJSON()
  {
    return Util.gson.toJson(new RegistrationRequest[] { this });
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
