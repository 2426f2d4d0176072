package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

/** UAF 메시지 머리 {upv, op, appID, serverData, exts} */
public class OperationHeader
  implements UAFObject
{
  private Version upv = new Version(1, 0);
  private String op;
  private String appID;
  private String serverData;
  private Extension[] exts;

  public void fromJSON(String json)
    throws InvalidException
  {
    OperationHeader parsed = Util.gson.fromJson(json, getClass());
    this.upv = parsed.upv;
    this.op = parsed.op;
    this.appID = parsed.appID;
    this.serverData = parsed.serverData;
    this.exts = parsed.exts;
  }

  public String toJSON()
  {
    return Util.gson.toJson(this);
  }

  public String getOp()
  {
    return this.op;
  }

  public void setOp(String op)
  {
    this.op = op;
  }

  public String getAppID()
  {
    return this.appID;
  }

  public void setAppID(String appID)
  {
    this.appID = appID;
  }

  public String getServerData()
  {
    return this.serverData;
  }

  public void setServerData(String serverData)
  {
    this.serverData = serverData;
  }

  public void validate()
    throws InvalidException
  {
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.upv);
    check.checkNotNull();
    check.setValue(this.op);
    check.checkNotNull();
    check.checkNotEmpty();
    check.setValue(this.appID);
    check.checkMaxSize(512);
    check.setValue(this.serverData);
    check.checkMaxSize(1536);
  }
}
