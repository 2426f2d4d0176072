package com.dalvebex.idcr.types;

/**
 * Issuer kind of a giro bill.
 */
public enum GiroType {
    NORMAL,
    INS_HEALTH,
    INS_EMPLOYMENT,
    INS_ACCIDENT,
    INS_PENSION,
    INS_COMBINED,
    BILL_ELECTRICITY,
    BILL_KT,
    BILL_SEOUL,
    ETC
}
