/*
 * Hands out shared Base64 encoder and decoder instances kept as constants on Base64Encoder and
 * Base64Codec, and builds line-wrapping encoders on request.
 */
package com.ai.suite.license;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.Objects;

/**
 * Creates Base64 encoders and decoders
 */
public class Base64Codecs
{
    private Base64Codecs()
    {
    }

    public static Base64Encoder getDefaultEncoder()
    {
        return Base64Encoder.DEFAULT_ENCODER;
    }

    public static Base64Codec getDefaultDecoder()
    {
        return Base64Codec.MIME;
    }

    public static Base64Encoder getMimeEncoder()
    {
        return Base64Encoder.MIME_ENCODER;
    }

    public static Base64Encoder createEncoder(int lineLength, byte[] lineSeparator)
    {
        Objects.requireNonNull(lineSeparator);
        int[] table = Base64Codec.getDecodeTable();
        for (byte b : lineSeparator)
        {
            // Rejects any separator byte that the decode table maps to a Base64 value, so a
            // separator can never be read back as data; the message carries the byte in hex.
            if (table[b & 0xff] != -1)
            {
                throw new IllegalArgumentException(SuiteServiceException.decodeText("") + Integer.toString(b, 0x10));
            }
        }
        // A zero or negative length means no wrapping, so the shared default encoder is returned
        // and the separator is not used.
        if (lineLength <= 0)
        {
            return Base64Encoder.DEFAULT_ENCODER;
        }
        // The length is rounded down to a multiple of 4 so each line ends on a whole 4-character
        // group, e.g. 77 becomes 76 and 3 becomes 0.
        return new Base64Encoder(false, lineSeparator, lineLength >> 2 << 2, true, null);
    }

    public static Base64Codec getMimeDecoder()
    {
        return Base64Codec.URL_SAFE;
    }

    public static Base64Encoder getNoPaddingEncoder()
    {
        return Base64Encoder.NO_PADDING_ENCODER;
    }

    public static Base64Codec getNoPaddingDecoder()
    {
        return Base64Codec.STANDARD;
    }
}
