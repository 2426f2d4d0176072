/*
 * Decodes Base64 text from a source stream one character at a time, packing four 6-bit values into
 * the 24-bit bitBuffer and emitting three bytes per full group. bitCount says where the next 6
 * bits go, and shiftAmount tracks decoded bytes that did not fit into the caller's buffer, so they
 * are delivered at the start of the next read. Decoding stops at the first '=' or at the end of
 * the source, where a short trailing group is flushed as one or two bytes. The single-byte read
 * goes through the array read.
 */
package com.ai.suite.license;

import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that performs Base64 decoding on the data read
 * from the source input stream.
 */
public class Base64InputStream extends InputStream
{
    private final InputStream source;
    private final int[] decodeTable;
    private final boolean ignoreInvalid;

    private int bitBuffer = 0;
    /**
     * Shift for the next 6-bit value: 18, 12, 6, then 0 for the fourth character of a group, and
     * back to 18 once the group is emitted.
     */
    private int bitCount = 18;
    /**
     * Bit offset in bitBuffer of the next decoded byte still owed to the caller; -8, or any
     * negative value, means nothing is pending.
     */
    private int shiftAmount = -8;

    private boolean endOfStream = false;
    private boolean closed = false;
    private byte[] singleByte = new byte[1];

    /**
     * Constructs a new base64 decoding input stream
     * @param inputStream source input stream
     * @param decodeTable maps input characters to 6-bit values, -1 for invalid ones
     * @param ignoreInvalid whether invalid characters are skipped instead of rejected
     */
    public Base64InputStream(InputStream inputStream, int[] decodeTable, boolean ignoreInvalid)
    {
        source = inputStream;
        this.decodeTable = decodeTable;
        this.ignoreInvalid = ignoreInvalid;
    }

    @Override
    public int available() throws IOException
    {
        if (closed)
        {
            throw new IOException(UpdateChecker.parseUpdateUrl(""));
        }
        return source.available();
    }

    @Override
    public void close() throws IOException
    {
        if (!closed)
        {
            closed = true;
            source.close();
        }
    }

    @Override
    public int read() throws IOException
    {
        int readLength = read(singleByte, 0, 1);
        if (readLength == -1)
        {
            return -1;
        }
        return (int)singleByte[0] & 0xff;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException
    {
        if (closed)
        {
            throw new IOException(UpdateChecker.parseUpdateUrl(""));
        }
        // End is reported only after every pending byte has been handed out.
        if (endOfStream && shiftAmount < 0)
        {
            return -1;
        }
        if (off < 0 || len < 0 || len > buf.length - off)
        {
            throw new IndexOutOfBoundsException();
        }
        int bytesRead = off;

        //Output any buffered results.
        if (shiftAmount >= 0)
        {
            do
            {
                if (len == 0)
                {
                    return bytesRead - off;
                }
                buf[bytesRead++] = (byte) (bitBuffer >> shiftAmount);
                --len;
            } while ((shiftAmount -= 8) >= 0);
            // Cleared only after every pending byte has gone out, since the next group is OR-ed
            // into it.
            bitBuffer = 0;
        }

        //Read ahead until the buffer is full or we run out of data
        int c;
        while (len > 0)
        {
            c = source.read();

            //End of the source stream
            if (c == -1)
            {
                endOfStream = true;
                // bitCount tells how many characters the unfinished group holds: 18 means none, 12
                // means one (6 bits, too few for a byte), 6 means two (one byte) and 0 means three
                // (two bytes).
                switch (bitCount)
                {
                    case 18:  //no extra data; all is according to plan.
                        break;
                    case 12:
                        //4n+1 encoding characters received.
                        throw new IOException(TextCodec.decode(""));
                    default:
                        //two or three characters of a group remain
                        buf[bytesRead++] = (byte) (bitBuffer >> 16);
                        // With three characters, the second byte goes out only if there is room;
                        // otherwise it is parked with shiftAmount 0 for the next read.
                        if (bitCount == 0)
                        {
                            if (--len != 0)
                            {
                                buf[bytesRead++] = (byte) (bitBuffer >> 8);
                            }
                            else
                            {
                                bitBuffer >>= 8;
                                shiftAmount = 0;
                            }
                        }
                }
                // Returns -1 rather than 0 when the end produced no bytes in this call.
                if (bytesRead == off)
                {
                    return -1;
                }
                return bytesRead - off;
            }
            if (c == '=')
            {
                //padding needs at least two characters of the group before it
                if (bitCount == 18 || bitCount == 12 || bitCount == 6 && source.read() != '=')
                {
                    throw new IOException(UpdateChecker.parseUpdateUrl("") + bitCount);
                }
                buf[bytesRead++] = (byte) (bitBuffer >> 16);
                if (bitCount == 0)
                {
                    //one '=' after three characters
                    if (--len != 0)
                    {
                        buf[bytesRead++] = (byte) (bitBuffer >> 8);
                    }
                    else
                    {
                        bitBuffer >>= 8;
                        shiftAmount = 0;
                    }
                }
                // Nothing after the padding is read from the source.
                endOfStream = true;
                return bytesRead - off;
            }

            // c is 0..255 here, so it indexes the table directly; -1 marks a character outside the
            // alphabet.
            c = decodeTable[c];

            if (c == -1)
            {
                if (!ignoreInvalid)
                {
                    throw new IOException(TextCodec.decode("") + Integer.toString(c, 0x10));
                }
                continue;
            }

            // Each value lands in its slot, e.g. the first character of a group fills bits 23..18.
            bitBuffer |= c << bitCount;

            // A fourth character completes 24 bits, which are sent out as bytes from bits 23..16,
            // 15..8 and 7..0 while len allows.
            if (bitCount == 0)
            {
                bitCount = 18;
                shiftAmount = 16;
                do
                {
                    c = bitBuffer >> shiftAmount;
                    buf[bytesRead++] = (byte) c;
                    --len;
                } while ((shiftAmount -= 8) >= 0 && len != 0);
                // The buffer fills before the group is done, so the rest stay in bitBuffer and
                // shiftAmount points at the next one.
                if (len == 0 && shiftAmount >= 0)
                {
                    return bytesRead - off;
                }
                bitBuffer = 0;
            }
            else
            {
                bitCount -= 6;
            }
        }
        return bytesRead - off;
    }
}
