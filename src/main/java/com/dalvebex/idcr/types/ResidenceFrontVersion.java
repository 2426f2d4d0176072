package com.dalvebex.idcr.types;

/**
 * Revision of the front side of a residence card.
 */
public enum ResidenceFrontVersion {
    UNKNOWN,
    V2011,
    V2023
}
