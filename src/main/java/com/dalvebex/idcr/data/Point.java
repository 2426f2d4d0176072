package com.dalvebex.idcr.data;

/**
 * A point in normalised (0..1) or pixel coordinates, as the caller uses it.
 */
public class Point {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
