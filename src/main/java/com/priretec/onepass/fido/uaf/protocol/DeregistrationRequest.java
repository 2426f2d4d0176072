/*
 * Builds and reads a deregistration message whose JSON form is an array holding one request, made
 * of an operation header and a list of DeregisterAuthenticator entries. toJSON wraps this object
 * in a one-element array, and fromJSON takes element 0 back out. Both constructors set the header
 * operation to "Dereg", but fromJSON replaces the whole header with the parsed one.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

public class DeregistrationRequest
  implements UAFObject
{
  private DeregisterAuthenticator[] authenticators;
  private OperationHeader header = new OperationHeader();
  
  public DeregistrationRequest()
  {
    this.header.setOp("Dereg");
  }
  
  /**
   * Preallocates count empty slots that setAuthenticator fills by index; the no-argument
   * constructor leaves the array null, so calling setAuthenticator after it throws
   * NullPointerException.
   */
  public DeregistrationRequest(int count)
  {
    this.header.setOp("Dereg");
    this.authenticators = new DeregisterAuthenticator[count];
  }
  
  public void fromJSON(String json)
    throws InvalidException
  {
    // An empty JSON array throws ArrayIndexOutOfBoundsException, and elements after the first are
    // ignored.
    DeregistrationRequest parsed = ((DeregistrationRequest[])Util.gson.fromJson(json, DeregistrationRequest[].class))[0];
    this.header = parsed.getHeader();
    this.authenticators = parsed.getAuthenticators();
  }
  
  public DeregisterAuthenticator[] getAuthenticators()
  {
    return this.authenticators;
  }
  
  public OperationHeader getHeader()
  {
    return this.header;
  }
  
  public void setAppID(String appID)
  {
    this.header.setAppID(appID);
  }
  
  /**
   * index must lie between 0 and the array length minus one, otherwise
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public void setAuthenticator(DeregisterAuthenticator authenticator, int index)
  {
    this.authenticators[index] = authenticator;
  }
  
  public void setAuthenticators(DeregisterAuthenticator[] authenticators)
  {
    this.authenticators = authenticators;
  }
  
  public void setHeader(OperationHeader header)
  {
    this.header = header;
  }
  
  public String toJSON()
  {
    DeregistrationRequest[] requests = new DeregistrationRequest[1];
    requests[0] = this;
    return Util.gson.toJson(requests);
  }
  
  public void validate()
    throws InvalidException
  {
    // The header is checked for null before its own validate runs; the authenticator array is
    // checked only for null, not for its length or its entries.
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.header);
    check.checkNotNull();
    this.header.validate();
    check.setValue(this.authenticators);
    check.checkNotNull();
  }
}
