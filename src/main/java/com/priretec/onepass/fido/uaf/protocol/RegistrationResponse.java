package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

/** UAF RegistrationResponse {header, fcParams, assertions[]}: 메시지 배열의 첫 원소 */
public class RegistrationResponse
  implements UAFObject
{
  private OperationHeader header;
  private String fcParams;
  private AuthenticatorRegistrationAssertion[] assertions;

  public void fromJSON(String json)
    throws InvalidException
  {
    RegistrationResponse parsed = Util.gson.fromJson(json, RegistrationResponse[].class)[0];
    this.header = parsed.header;
    this.fcParams = parsed.fcParams;
    this.assertions = parsed.assertions;
  }

  public String toJSON()
  {
    return Util.gson.toJson(new RegistrationResponse[] { this });
  }

  public OperationHeader getHeader()
  {
    return this.header;
  }

  public void setHeader(OperationHeader header)
  {
    this.header = header;
  }

  public String getFCParams()
  {
    return this.fcParams;
  }

  public void setFCParams(String fcParams)
  {
    this.fcParams = fcParams;
  }

  public AuthenticatorRegistrationAssertion[] getAssertions()
  {
    return this.assertions;
  }

  public void setAssertions(AuthenticatorRegistrationAssertion[] assertions)
  {
    this.assertions = assertions;
  }

  public void validate()
    throws InvalidException
  {
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.header);
    check.checkNotNull();
    this.header.validate();
    check.setValue(this.fcParams);
    check.checkNotNull();
    check.checkNotEmpty();
    check.setValue(this.assertions);
    check.checkNotNull();
    check.checkNotEmpty();
    for (AuthenticatorRegistrationAssertion assertion : this.assertions) {
      assertion.validate();
    }
  }
}
