package com.dalvebex.idcr.types;

/**
 * The shape of document a capture scan looks for.
 */
public enum EdgeType {
    CARD(0),
    A4(1),
    PASSPORT(2);

    private final int value;

    EdgeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
