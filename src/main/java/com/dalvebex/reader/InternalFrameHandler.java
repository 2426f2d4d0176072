/*
 * Receives camera frames as NV21 byte buffers together with their width and height.
 */
package com.dalvebex.reader;

import java.nio.ByteBuffer;

public interface InternalFrameHandler {
    void handleFrame(ByteBuffer nv21ByteBuffer, int width, int height);
}
