package com.dalvebex.idcr.data;

/**
 * A rectangle given by its left-top and right-bottom corners, normalised to 0..1 of the frame.
 */
public class Rect {
    public Point lt;
    public Point rb;

    public Rect(float x0, float y0, float x1, float y1) {
        this.lt = new Point(x0, y0);
        this.rb = new Point(x1, y1);
    }
}
