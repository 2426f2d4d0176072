/*
 * Implements InternalFrameHandler with a handleFrame that does nothing with the frame.
 */
package com.dalvebex.reader;

import java.nio.ByteBuffer;

public class InternalFrameProvider implements InternalFrameHandler {
    @Override
    public void handleFrame(ByteBuffer nv21ByteBuffer, int width, int height) {

    }
}
