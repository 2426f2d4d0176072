package com.dalvebex.idcr.types;

/**
 * Reading method of a giro bill.
 */
public enum GiroType2 {
    OCR,
    QOCR,
    MICR,
    ETC
}
