package com.dalvebex.idcr.data;

import com.dalvebex.idcr.types.BufferType;

import java.util.Arrays;

/**
 * An image buffer with its size and encoding. Encoded types (JPG, PNG) may carry width and height 0.
 */
public class Image {
    int width;
    int height;
    byte[] buffer;
    BufferType type;

    public Image(int width, int height, byte[] buffer, BufferType type) {
        this.width = width;
        this.height = height;
        this.buffer = buffer;
        this.type = type;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getHeight() {
        return height;
    }

    public BufferType getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Zero-fills the buffer in place, so every holder of the array sees zeros.
     */
    public void clear() {
        if (buffer != null) {
            Arrays.fill(buffer, (byte) 0);
        }
    }
}
