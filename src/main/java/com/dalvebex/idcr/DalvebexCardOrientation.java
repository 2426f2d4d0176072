package com.dalvebex.idcr;

/**
 * Orientation of the card in the image.
 */
public enum DalvebexCardOrientation {
    /**
     * Horizontal orientation type
     */
    HORIZONTAL(0),
    /**
     * Vertical orientation type
     */
    VERTICAL(1);

    /**
     * getInt returns this fixed code, not ordinal(), so reordering constants keeps the values.
     */
    private final int value;

    DalvebexCardOrientation(int value) {
        this.value = value;
    }

    public int getInt() {
        return this.value;
    }
};
