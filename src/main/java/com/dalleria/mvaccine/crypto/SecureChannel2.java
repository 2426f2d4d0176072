package com.dalleria.mvaccine.crypto;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** TCP connection to the certificate relay at host:port. */
public final class SecureChannel2 {
    private final Socket socket = new Socket();

    public SecureChannel2(String host, int port, String token, int option) throws IOException {
        socket.connect(new InetSocketAddress(host, port), 7000);
        socket.setSoTimeout(7000);
    }

    public void readFully(byte[] buf) throws IOException {
        new DataInputStream(socket.getInputStream()).readFully(buf);
    }

    public void write(byte[] data) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(data);
        out.flush();
    }

    public void close() throws CryptoException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new CryptoException(e.getMessage());
        }
    }
}
