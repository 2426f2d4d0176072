package com.priretec.onepass.fido.uaf.protocol;

/** UAF 프로토콜 버전 {major, minor} */
public class Version
{
  public int major = 1;
  public int minor = 0;

  public Version() {}

  public Version(int major, int minor)
  {
    this.major = major;
    this.minor = minor;
  }

  public String toString()
  {
    return this.major + "." + this.minor;
  }
}
