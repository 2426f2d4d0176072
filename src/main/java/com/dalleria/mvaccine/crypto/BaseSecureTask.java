package com.dalleria.mvaccine.crypto;

import android.content.Context;

import java.io.IOException;

/**
 * A task run over the certificate relay: the steps of {@link SecureChannel}'s exchange under the names
 * the task uses. Once the closing packet checks out, {@link #secret} holds the certificate received and
 * {@link #macBytes} the key sent with it.
 */
public abstract class BaseSecureTask extends SecureChannel {
    protected byte[] secret;
    protected byte[] macBytes;

    public BaseSecureTask(Context context) {
        super(context);
    }

    public BaseSecureTask(String apiUrl, Context context) {
        super(apiUrl, context);
    }

    public abstract int execute();

    protected byte[] buildPayload() throws IOException, CryptoException {
        return getHelloPacket();
    }

    protected int parseResult(byte[] packet) throws IOException, CryptoException {
        return getResponseCode(packet);
    }

    protected byte[] buildHello() throws IOException, CryptoException {
        return buildSecurePacket();
    }

    protected byte[] decodeBody(byte[] packet) throws IOException, CryptoException {
        return unwrapPacket(packet);
    }

    protected byte[] buildFinish() throws IOException, CryptoException {
        return buildInitPacket();
    }

    protected void processHello(byte[] packet) throws IOException, CryptoException {
        handleHandshake(packet);
    }

    protected byte[] buildClose() throws IOException, CryptoException {
        return buildLoginPacket();
    }

    protected int parseCloseResult(byte[] packet) throws IOException, CryptoException {
        int result = verifySignature(packet);
        if (result == 0) {
            secret = certData;
            macBytes = sessionId;
        }
        return result;
    }
}
