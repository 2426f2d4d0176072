/*
 * Common contract that lets each card-specific masking enum produce its option string.
 */
package com.dalvebex.idcr.extramasking;

public interface ExtraMaskingOption {
    String toOptionString();
}
