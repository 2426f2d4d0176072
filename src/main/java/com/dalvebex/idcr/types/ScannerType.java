package com.dalvebex.idcr.types;

/**
 * The scanner the engine runs. The values match AndroidConfig.scannerEngineType's codes.
 */
public enum ScannerType {
    CREDIT(0),
    ID(1),
    ID_EXPANSION(2),
    VID(3),
    RESIDENCE(4),
    PASSPORT(5),
    GIRO(6),
    CAPTURE(7),
    BARCODE(8),
    VIETNAM_ID(9),
    WELFARE(10),
    RESIDENCE_BACK(11);

    private final int value;

    ScannerType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
