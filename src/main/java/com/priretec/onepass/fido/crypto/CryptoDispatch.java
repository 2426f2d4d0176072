/*
 * Routes signing and verification to SignatureCodec through package-private static methods. The
 * variants differ only in how the signature bytes are reshaped around the core sign or verify
 * call. The methods keep no state, and any FidoException from SignatureCodec passes straight to
 * the caller.
 */
package com.priretec.onepass.fido.crypto;

import com.priretec.onepass.fido.error.FidoException;

import java.security.PrivateKey;
import java.security.PublicKey;

class CryptoDispatch {
  /**
   * signData, signAlt and signEncoded each return the output of SignatureCodec.sign with no
   * further conversion.
   */
  static byte[] signData(byte[] message, PrivateKey privateKey) throws FidoException {
    return SignatureCodec.sign(message, privateKey);
  }

  static boolean verifySignature(byte[] message, byte[] signature, PublicKey publicKey)
      throws FidoException {
    return SignatureCodec.verify(message, signature, publicKey);
  }

  static byte[] signAlt(byte[] message, PrivateKey privateKey) throws FidoException {
    return SignatureCodec.sign(message, privateKey);
  }

  static boolean verifyAltEncoded(byte[] message, byte[] encoded, PublicKey publicKey)
      throws FidoException {
    // The supplied bytes go through parse and then encode, so verify sees the output of encode
    // rather than the bytes as supplied.
    return SignatureCodec.verify(
        message, SignatureCodec.encode(SignatureCodec.parse(encoded)), publicKey);
  }

  static byte[] signDirect(byte[] message, PrivateKey privateKey) throws FidoException {
    // The signature from sign is run through decode and then encode, so callers get it in the form
    // encode produces.
    return SignatureCodec.encode(
        SignatureCodec.decode(SignatureCodec.sign(message, privateKey)));
  }

  static boolean verifyEncodedSig(byte[] message, byte[] encoded, PublicKey publicKey)
      throws FidoException {
    return SignatureCodec.verify(
        message, SignatureCodec.encode(SignatureCodec.parse(encoded)), publicKey);
  }

  static byte[] signWrapped(byte[] message, PrivateKey privateKey) throws FidoException {
    return SignatureCodec.encode(
        SignatureCodec.decode(SignatureCodec.sign(message, privateKey)));
  }

  static boolean verifyWrapped(byte[] message, byte[] encoded, PublicKey publicKey)
      throws FidoException {
    // The bytes reach verify exactly as supplied, as in verifySignature and verifyRaw.
    return SignatureCodec.verify(
        message, encoded, publicKey);
  }

  static byte[] signAndDecode(byte[] message, PrivateKey privateKey) throws FidoException {
    // Returns the signature in the form decode produces, not the raw output of sign.
    return SignatureCodec.decode(
        SignatureCodec.sign(message, privateKey));
  }

  static boolean verifyRaw(byte[] message, byte[] signature, PublicKey publicKey)
      throws FidoException {
    return SignatureCodec.verify(
        message, signature, publicKey);
  }

  static byte[] signEncoded(byte[] message, PrivateKey privateKey) throws FidoException {
    return SignatureCodec.sign(message, privateKey);
  }

  static boolean verifyDecoded(byte[] message, byte[] encoded, PublicKey publicKey) throws FidoException {
    // Unlike the two parse-based variants, this one reshapes its input with decode before encode.
    return SignatureCodec.verify(message,
        SignatureCodec.encode(SignatureCodec.decode(encoded)), publicKey);
  }
}
