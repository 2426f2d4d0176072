package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * UAF 정책 {accepted: 조건 묶음들, disallowed: 제외 조건}.
 * findMatches는 accepted의 묶음마다 그 조건에 맞고 제외되지 않은 인증자를 돌려준다.
 */
public class Policy
{
  private MatchCriteria[][] accepted;
  private MatchCriteria[] disallowed;

  public MatchCriteria[][] getAccepted()
  {
    return this.accepted;
  }

  public boolean isEmpty()
  {
    return (this.accepted == null || this.accepted.length == 0) && (this.disallowed == null || this.disallowed.length == 0);
  }

  public void validate()
    throws InvalidException
  {
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.accepted);
    check.checkNotNull();
  }

  private boolean isDisallowed(AuthenticatorInfo info)
  {
    if (this.disallowed != null) {
      for (MatchCriteria criteria : this.disallowed) {
        if (criteria.matches(info)) {
          return true;
        }
      }
    }
    return false;
  }

  public AuthenticatorInfo[][] findMatches(AuthenticatorInfo[] infos)
  {
    AuthenticatorInfo[][] result = new AuthenticatorInfo[this.accepted == null ? 0 : this.accepted.length][];
    for (int i = 0; i < result.length; i++)
    {
      List<AuthenticatorInfo> found = new ArrayList<>();
      for (MatchCriteria criteria : this.accepted[i]) {
        for (AuthenticatorInfo info : infos) {
          if (info != null && criteria.matches(info) && !isDisallowed(info) && !found.contains(info)) {
            found.add(info);
          }
        }
      }
      result[i] = found.toArray(new AuthenticatorInfo[0]);
    }
    return result;
  }

  /** 정책 조건 {aaid[], vendorID[], userVerification} */
  public static class MatchCriteria
  {
    public String[] aaid;
    public String[] vendorID;
    public long userVerification;

    boolean matches(AuthenticatorInfo info)
    {
      String infoAaid = info.getAAID();
      if (this.aaid != null && !contains(this.aaid, infoAaid)) {
        return false;
      }
      if (this.vendorID != null && (infoAaid == null || !contains(this.vendorID, infoAaid.split("#")[0]))) {
        return false;
      }
      return this.userVerification == 0 || (this.userVerification & info.getUserVerification()) != 0;
    }

    private static boolean contains(String[] values, String value)
    {
      for (String v : values) {
        if (v.equalsIgnoreCase(value)) {
          return true;
        }
      }
      return false;
    }
  }
}
