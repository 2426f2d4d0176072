package com.dalleria.mvaccine.crypto;

/**
 * PKCS #1 signing through the native KSNative routines.
 */
public final class Pkcs1Signer
{

    public static String sign(byte[] data, String prefix, byte[] material, int signatureLength, boolean withHash)
        throws CryptoException
    {
        return new String( ByteCodec.encodeBase64 (signBytes(data,prefix,material,signatureLength,withHash)));

    }

    /**
     * Signs the data with the native routine and returns the first
     * {@code signatureLength} bytes of the result.
     *
     * @param withHash Selects the native variant that hashes the data first.
     */
    public static byte[] signBytes(byte[] data, String prefix, byte[] material, int signatureLength, boolean withHash)
        throws CryptoException
    {
        // Compose the block
        byte[] sigStream = FileUtil.readAllBytes(prefix+
                                               DerReader.decode(""));
        byte[] envelope = new SecureEnvelope().unwrapEnvelope(sigStream, material).getPublicKey();

        // Prepare for the signature
        byte[] bytes = new byte[512];
        int dataLength = data.length;
        int envelopeLength = envelope.length;
        int result;

        // Invoke and test for signature failure
        if (withHash)
        {
            result = KSNative.nativePkcs1SignWithHash(bytes, data, dataLength, envelope, envelopeLength, signatureLength);
        }
        else
        {
        	result = KSNative.nativePkcs1Sign(bytes, data, dataLength, envelope, envelopeLength, signatureLength);
        }
       
        if (result < 0)
        {
            throw new CryptoException(
                DebugLog.decode("")+result);
        }

        DebugLog2.log(
                       DerReader.decode(""));
        
        
        // Copy the signature bytes
        byte[] signature = new byte[signatureLength];
        System.arraycopy(bytes, 0, signature, 0, signature.length);
        
        return signature;
    }

    public static byte[] signOther(byte[] data, String prefix, byte[] material, int signatureLength, boolean withHash)
        throws CryptoException
    {
        // Compose the block
        byte[] sigStream = FileUtil.readAllBytes(prefix+
                                               DebugLog.decode(""));
        byte[] envelope = new SecureEnvelope().unwrapEnvelope(sigStream, material).getPublicKey();

        // Prepare for the signature
        byte[] bytes = new byte[512];
        int dataLength = data.length;
        int envelopeLength = envelope.length;
        int result;

        // Invoke and test for signature failure
        if (withHash)
        {
            result = KSNative.nativePkcs1SignOtherWithHash(bytes, data, dataLength, envelope, envelopeLength, signatureLength);
        }
        else
        {
        	result = KSNative.nativePkcs1SignOther(bytes, data, dataLength, envelope, envelopeLength, signatureLength);
        }

        if (result < 0)
        {
            throw new CryptoException(DerReader.decode("")+result);
        }

        // Copy the signature bytes
        byte[] signature = new byte[signatureLength];
        System.arraycopy(bytes, 0, signature, 0, signature.length);

        return signature;
    }


}
