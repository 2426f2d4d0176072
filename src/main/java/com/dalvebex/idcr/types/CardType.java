package com.dalvebex.idcr.types;

/**
 * The kind of document the engine recognised.
 */
public enum CardType {
    UNKNOWN(0, null),
    ID(1, ResultKeyType.ID),
    DRIVER(2, ResultKeyType.DRIVER),
    DRIVER_BACK(3, ResultKeyType.DRIVER_BACK),
    RESIDENCE(4, ResultKeyType.RESIDENCE),
    RESIDENCE_BACK(5, ResultKeyType.RESIDENCE_BACK),
    PASSPORT(6, ResultKeyType.PASSPORT),
    GIRO(7, ResultKeyType.GIRO),
    CAPTURE(8, null),
    BARCODE(9, ResultKeyType.BARCODE),
    DOCUMENT(10, null),
    CREDIT(11, ResultKeyType.CREDIT),
    VID(12, ResultKeyType.VID),
    VIETNAM_ID(13, ResultKeyType.VIETNAM_ID),
    ACCOUNT(14, null),
    ESIM(15, null),
    WELFARE_A(16, ResultKeyType.WELFARE_A),
    WELFARE_B(17, ResultKeyType.WELFARE_B);

    private final int value;
    private final ResultKeyType.ResultKey resultKey;

    CardType(int value, ResultKeyType.ResultKey resultKey) {
        this.value = value;
        this.resultKey = resultKey;
    }

    public int value() {
        return value;
    }

    /**
     * Null for a document without text fields.
     */
    public ResultKeyType.ResultKey getResultKey() {
        return resultKey;
    }

    /**
     * Looks up by numeric code. An unknown code gives UNKNOWN.
     */
    public static CardType valueOf(int value) {
        for (CardType cardType : values()) {
            if (cardType.value == value) {
                return cardType;
            }
        }
        return UNKNOWN;
    }
}
