/*
 * Wraps a TCP socket for a framed token protocol: each message is one type byte, a two-byte
 * big-endian length and the payload. The constructors open the connection, and the four-argument
 * form tries a main address before a backup one. Callers then exchange data through
 * writeToken/readToken, or through raw write/read, on the shared in and out streams. readToken
 * stores the type byte it received in tokenType, and close releases the streams and the socket.
 */
package com.priretec.onepass.common.crypto.ks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class KSNet {

    /**
     * 300000 ms is five minutes; only the four-argument constructor applies it as the read
     * timeout.
     */
    public static final int TIMEOUT = 300000;
    protected byte tokenType;
    protected Socket socket = null;
    protected DataOutputStream out = null;
    protected DataInputStream in = null;
    private boolean connected = false;

    /**
     * This constructor sets no read timeout, so reads can block indefinitely.
     */
    public KSNet(String ip, int port) throws KSNetException {
        try {
            InetAddress addr = InetAddress.getByName(ip);
            socket = new Socket(addr, port);
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
        } catch (IOException e) {
            throw new KSNetException(KSHsm.unscrambleString(""));
        }
    }

    public KSNet(String mainIp, int mainPort, String backupIp, int backupPort)
            throws KSNetException {
        try {
            InetAddress addr = InetAddress.getByName(mainIp);
            socket = new Socket(addr, mainPort);
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
            // Set only when the main address fully connects, which skips the backup attempt.
            connected = true;
        } catch (IOException e) {
            // fall back to the backup address below
        }

        KSLogger.d("", KSDH.unscrambleString("") + connected);
        // The backup is tried only after the main attempt failed; if it also fails, the caller
        // gets a single KSNetException.
        if (connected == false) {
            try {
                InetAddress addr = InetAddress.getByName(backupIp);
                KSLogger.d("", KSHsm.unscrambleString(""));
                KSLogger.d("", KSDH.unscrambleString("") + addr + KSHsm.unscrambleString("") + backupPort);
                socket = new Socket(addr, backupPort);
                KSLogger.d("", KSDH.unscrambleString(""));
                out = new DataOutputStream(socket.getOutputStream());
                in = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                throw new KSNetException(KSHsm.unscrambleString(""));
            }
        }

        try {
            // A failure to set the timeout is only printed; the connection stays usable with no
            // read limit.
            socket.setSoTimeout(TIMEOUT);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes in, out and socket in that order, skipping nulls; an IOException stops the remaining
     * closes and is wrapped.
     */
    public void close() throws KSNetException {
        try {
            if (this.in != null)
                this.in.close();
            if (this.out != null)
                this.out.close();
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            throw new KSNetException(KSDH.unscrambleString("") + e.getMessage());
        }
    }

    /**
     * Blocks until buf is full and throws EOFException if the stream ends first.
     */
    public void read(byte[] buf) throws Exception, IOException {
        in.readFully(buf);
    }

    /**
     * Unlike read, it returns quietly at end of stream, leaving the rest of the buffer unfilled.
     */
    public void readFully(byte[] buffer) throws IOException {
        int remain = buffer.length, offset = 0;
        int read = 0;
        while (remain > 0 && (read = in.read(buffer, offset, remain)) != -1) {
            remain -= read;
            offset += read;
        }
    }

    public byte[] readToken() throws KSNetException {
        byte[] head = new byte[3];
        try {
            in.readFully(head);
            tokenType = head[0];
        } catch (IOException e) {
            throw new KSNetException(KSDH.unscrambleString(""));
        }
        // The two length bytes are read big-endian, e.g. 0x01, 0x02 gives 256 + 2 = 258.
        int length = (head[1] & 0xff) * 256 + (head[2] & 0xff);
        if (length < 0 || length > 65536) {
            throw new KSNetException(KSHsm.unscrambleString("") + length);
        } else if (length == 0) {
            // An empty token yields null, not an empty array, although tokenType is still updated.
            return null;
        }
        try {
            byte[] buf = new byte[length];
            in.readFully(buf);
            return buf;
        } catch (IOException e) {
            throw new KSNetException(KSDH.unscrambleString(""));
        }
    }

    public void write(byte[] in) throws IOException {
        out.write(in);
    }

    /**
     * Header and payload go out in one write, so the frame is not sent in pieces by this method.
     */
    public void writeToken(byte[] buf, byte type) throws KSNetException {
        byte[] sendbuf = new byte[buf.length + 3];
        sendbuf[0] = type;
        try {
            // Only 16 bits of the length fit, e.g. 70000 (0x11170) goes out as 0x11, 0x70, which
            // reads back as 4464.
            sendbuf[1] = (byte) ((buf.length >> 8) & 0xff);
            sendbuf[2] = (byte) ((buf.length) & 0xff);
            System.arraycopy(buf, 0, sendbuf, 3, buf.length);
            out.write(sendbuf);
        } catch (IOException e) {
            throw new KSNetException(KSDH.unscrambleString(""));
        }
    }

}
