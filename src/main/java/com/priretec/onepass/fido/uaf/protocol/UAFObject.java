package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.exception.InvalidException;

/** UAF 프로토콜 사전: JSON 변환과 검증 */
public interface UAFObject {
  void fromJSON(String json) throws InvalidException;

  String toJSON();

  void validate() throws InvalidException;
}
