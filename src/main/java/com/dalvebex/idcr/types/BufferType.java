package com.dalvebex.idcr.types;

public enum BufferType {
    JPG(0),
    PNG(1),
    NV21(2),
    NV12(3),
    RGB(4),
    RGBA(5),
    BGR(6),
    BGRA(7);

    private final int value;

    BufferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
