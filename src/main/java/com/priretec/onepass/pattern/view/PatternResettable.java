/*
 * Single-method interface whose implementers supply reset(), which takes no arguments and returns
 * nothing.
 */
package com.priretec.onepass.pattern.view;

public interface PatternResettable {
    void reset();
}
