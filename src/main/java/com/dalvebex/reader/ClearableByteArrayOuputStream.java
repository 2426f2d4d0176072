package com.dalvebex.reader;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A ByteArrayOutputStream whose internal buffer can be wiped, so no image bytes stay behind.
 */
public class ClearableByteArrayOuputStream extends ByteArrayOutputStream {
    public ClearableByteArrayOuputStream(int size) {
        super(size);
    }

    public synchronized void clear() {
        Arrays.fill(buf, (byte) 0);
    }
}
