/*
 * Callback contract for checking an OTP value: the implementer gets the bytes and a callback to
 * report through, and may let cipher, key, padding and algorithm exceptions propagate to the
 * caller.
 */
package com.priretec.onepass.oms.listener;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface OPPinValidateListener {

    void onValidate(byte[] otp, OPPinValidateCallback callback)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
