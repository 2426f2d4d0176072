/*
 * Runs a client exchange over a SecureChannel2 in which each message is framed as a one-byte
 * command, a two-byte big-endian length and a body, then writes the inherited secret and macBytes
 * arrays to external storage. connect lazily opens the channel, marks it pending and runs
 * handshake; fetchToken and execute both start by calling it. execute reads a server hello, sends
 * a close packet, parses the reply and then calls prepareStorage, which builds directories from
 * names decoded by CertParser, writes both arrays and zeroes them. The pending flag decides
 * whether the channel is closed after a failure and at the end of execute.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.os.Environment;

import com.WellaVik.mVaccine.result.file.FileScanResult;
import com.solrelia.smartmedic.MedicException;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public final class SecureStore extends BaseSecureTask {

    private static final String EMPTY = "";

    private Context context;
    private String host;
    private int port;
    private int option;
    private String token;

    private boolean cancelled;
    private int resultCode;
    /**
     * Set to true when connect creates the channel; the failure paths and execute's finally block
     * close the channel only while it is true.
     */
    private boolean pending;
    /**
     * Set after a successful handshake so that a later connect call skips the handshake and reuses
     * the open channel.
     */
    private boolean ready;
    private SecureChannel2 channel;

    /**
     * Only stores the connection parameters; no channel is opened until connect runs.
     */
    public SecureStore(final String host, final int port, final String token,
            final int option, final Context context) {
        super(context);

        this.context = context;
        this.host = host;
        this.port = port;
        this.token = token;
        this.option = option;
    }

    public SecureStore(final String mTaTitle, final String host, final int port,
            final String token, final int option, final Context context) {
        super(mTaTitle, context);

        this.context = context;
        this.host = host;
        this.port = port;
        this.token = token;
        this.option = option;
    }

    // Reads a 3-byte header (type, 16-bit length) followed by the packet body.
    private byte[] readPacket()
            throws EOFException, IOException, CryptoException {
        byte tempBuf[] = new byte[3];
        byte tempBody[] = null;
        int tempLen = 0;

        channel.readFully(tempBuf);

        // Big-endian length from bytes 1 and 2, for example 0x01 and 0x2C give 1*256+44 = 300.
        // Byte 0, the command type, is read but not checked.
        tempLen = ((tempBuf[1] & 0xFF) * 256) + (tempBuf[2] & 0xFF);

        // Two masked bytes always give 0 to 65535, so only the 8192 upper bound can actually
        // reject a header.
        if (tempLen < 0 || tempLen > 8192) {
            throw new CryptoException(MedicException.decode("") + tempLen);
        }

        tempBody = new byte[tempLen];

        channel.readFully(tempBody);

        return tempBody;
    }

    /**
     * Returns false if CertParser rejects the secret or a decoded name fails isPlainName, and true
     * once both files are written and the arrays are cleared.
     */
    private boolean prepareStorage() throws IOException {
        final String mStrFilePath;
        final CertParser mAiCryptoSPData;

        try {
            mAiCryptoSPData = new CertParser(secret);
        } catch (CryptoException e) {
            DebugLog2.logError(e.getMessage());
            return false;
        }

        DebugLog2.logError(FileScanResult.decode(""));
        final String mServiceCode = new String(mAiCryptoSPData.decodeKey().getBytes());
        // The decoded service code becomes a path component, so a name holding separators or dot
        // references is refused before any directory is made.
        if (!isPlainName(mServiceCode)) {
            return false;
        }

        DebugLog2.logError(MedicException.decode(""));
        if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else if (mServiceCode.equals(EMPTY)) {
            mStrFilePath = EMPTY;
        } else {
            mStrFilePath = FileScanResult.decode("") + mServiceCode + EMPTY + EMPTY;

            // The results of mkdir are ignored here; a failure shows up only later, when the files
            // are written.
            final File mFile = new File(MedicException.decode("") + mServiceCode);
            if (!mFile.exists()) {
                mFile.mkdir();
            }

            final File mFileServiceCode = new File(mStrFilePath);
            if (!mFileServiceCode.exists()) {
                mFileServiceCode.mkdir();
            }
        }

        DebugLog2.logError(FileScanResult.decode(""));

        // Runs after the directories exist and before the suffix is decoded and the new key files
        // are written.
        KeyWiper.wipeKeys();

        DebugLog2.logError(MedicException.decode(""));

        final String mSuffix = mAiCryptoSPData.decodeSuffixSecondHeader();
        // A null suffix is refused along with an unsafe one, so mFolderKey is only built from a
        // plain name.
        if (mSuffix == null || !isPlainName(mSuffix)) {
            return false;
        }
        final String mFolderKey = mStrFilePath + EMPTY + mSuffix;
        final File mPgFile = new File(mFolderKey);
        mPgFile.mkdir();
        DebugLog2.logError(FileScanResult.decode("") + mFolderKey + MedicException.decode(""));

        DebugLog2.log(FileScanResult.decode("") + secret.length);
        DebugLog2.log(MedicException.decode("") + macBytes.length);

        FileUtil.writeBytes(mFolderKey + FileScanResult.decode(""), this.secret, false);
        FileUtil.writeBytes(mFolderKey + MedicException.decode(""), this.macBytes, false);

        // Overwrites the secret in place and then drops the reference, so the bytes do not stay in
        // this array after being written; the logBytes call that follows sees only zeros.
        int mTxtLen = secret.length;
        for (int i = 0; i < mTxtLen; i++) {
            secret[i] = (byte)0;
        }
        DebugLog2.logError(FileScanResult.decode(""));
        DebugLog2.logBytes(MedicException.decode(""), secret);

        secret = null;

        mTxtLen = macBytes.length;
        for (int i = 0; i < mTxtLen; i++) {
            macBytes[i] = (byte)0;
        }
        DebugLog2.logError(FileScanResult.decode(""));
        DebugLog2.logBytes(MedicException.decode(""), macBytes);

        macBytes = null;

        DebugLog2.logError(FileScanResult.decode(""));

        return true;
    }

    // A single path name: no separators, no parent or current directory references.
    private static boolean isPlainName(final String name) {
        // Only the exact names "." and ".." are refused, so "..." and the empty string pass, while
        // "a/b" and "a\\b" fail.
        return !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0;
    }

    /**
     * Builds the header that readPacket expects: a body of 300 bytes with cmd 0x65 gives the bytes
     * 0x65, 0x01, 0x2C. Only the low byte of cmd is kept.
     */
    private void writePacket(byte[] body, int cmd)
            throws IOException, CryptoException {
        byte tempPacket[] = new byte[1 + 2 + body.length];

        tempPacket[0] = (byte)cmd;
        tempPacket[1] = (byte)((body.length >>> 8) & 0xFF);
        tempPacket[2] = (byte)(body.length & 0xFF);
        System.arraycopy(body, 0, tempPacket, 3, body.length);

        channel.write(tempPacket);
    }

    /**
     * Sends buildPayload as command 0x01 and returns parseResult of the reply; connect treats a
     * negative value as failure and -100 as worth one retry.
     */
    public int handshake() throws IOException, CryptoException {
        byte[] mHelloByte = buildPayload();
        writePacket(mHelloByte, 0x01);

        byte[] tempPacket = readPacket();
        return parseResult(tempPacket);
    }

    /**
     * Fails with a CryptoException before any network work if the external storage state does not
     * match the expected value. Otherwise it sends hello 0x65, reads the token body and sends
     * finish 0x67. Any exception thrown inside the try returns null and closes the channel if it
     * is pending; on success the channel stays open.
     */
    public String fetchToken() throws CryptoException {
        DebugLog2.logWithTag("", FileScanResult.decode(""));

        final String mState = Environment.getExternalStorageState();

        if(!mState.equals(MedicException.decode(""))) {
            throw new CryptoException(FileScanResult.decode(""));
        }

        DebugLog2.logWithTag("", MedicException.decode(""));

        String mToken = null;

        try {

            DebugLog2.logError(FileScanResult.decode(""));
            connect();

            DebugLog2.logError(MedicException.decode(""));
            byte[] mHelloByte = buildHello();
            writePacket(mHelloByte, 0x65);

            DebugLog2.logError(FileScanResult.decode(""));
            byte[] mTokenByte = decodeBody(readPacket());

            mToken = new String(mTokenByte);
            DebugLog2.logError(MedicException.decode("") + mToken.length());

            ready = true;

            DebugLog2.logError(FileScanResult.decode(""));
            byte[] mFinishByte = buildFinish();
            writePacket(mFinishByte, 0x67);

            DebugLog2.logError(MedicException.decode(""));

        } catch(IOException e) {
            if(pending) {
                pending = false;
                closeChannel();
            }
            return null;
        } catch(CryptoException ce) {
            if(pending) {
                pending = false;
                closeChannel();
            }
            return null;
        } catch(Exception e) {
            if(pending) {
                pending = false;
                closeChannel();
            }
            return null;
        }

        return mToken;
    }

    /**
     * Example: the first handshake returns -100 and the retry returns 0, so ready becomes true. If
     * the retry returns -100 again, or any handshake returns another negative code,
     * CryptoException(resultCode) is thrown.
     */
    public void connect() throws IOException, CryptoException {
        if (this.channel == null) {
            this.channel = new SecureChannel2(this.host, this.port,
                    this.token, this.option);
            setPending(true);
        }

        if (!ready) {
            resultCode = this.handshake();
            if (resultCode == -100) {
                resultCode = this.handshake();
            }
            if (resultCode < 0) {
                throw new CryptoException(resultCode);
            }
        }

        ready = true;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Failures in connect are only logged, and the exchange below still runs, so its own errors
     * set the code: -208 when storage fails or when an IOException occurs while pending, -209 for
     * an IOException when not pending, and -210 for any other exception.
     */
    @Override
    public int execute() {
        try {
            this.connect();        
        } catch (IOException | CryptoException e) {
            DebugLog2.logError(e.getMessage());
        }

        try {
            // set cancelled
            this.setCancelled(true);

            // The server speaks first after connect; its hello must be read before the close
            // packet 0x69 is sent.
            byte[] tempPacket = readPacket();
            processHello(tempPacket);

            byte[] mFinishByte = buildClose();
            this.writePacket(mFinishByte, 0x69);

            tempPacket = readPacket();
            resultCode = parseCloseResult(tempPacket);

            // write the received key material to storage
            boolean mCompleted = this.prepareStorage();

            if(!mCompleted) {
                resultCode = -208;
            }
        } catch (IOException e) {
        	if(pending) {
                resultCode = -208;
        	} else {
        		resultCode = -209;
        	}
        } catch (Exception e) {
            resultCode = -210;
        } finally {
            if(pending) {
                closeChannel();
            }
        }

        return resultCode;
    }

    /**
     * Requires a channel created by connect; only the CryptoException from close is caught and
     * logged.
     */
    public void closeChannel() {
    	try {
    		this.channel.close();
    	} catch(CryptoException ce) {
    		DebugLog2.logError(ce.getMessage());
    	}
    }

    public void setPending(boolean pending) {
    	this.pending = pending;
    }
}
