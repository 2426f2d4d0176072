package com.dalvebex.idcr.types;

public enum ResultImageType {
    CROP(0),
    CROP_MASK(1),
    FULL(2),
    FACE(3),
    FACE_400(4),
    FULL_MASK(5),
    EXTRA(6);

    private static final ResultImageType[] CARD_IMAGES = {CROP, FULL};
    private static final ResultImageType[] ID_IMAGES = {CROP, CROP_MASK, FULL, FACE, FACE_400, FULL_MASK};

    private final int value;

    ResultImageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The standard images a card type has: identity documents carry a face and masked copies,
     * other documents only the crop and the full frame. Null for an unknown card.
     */
    public static ResultImageType[] getAvailableTypes(CardType cardType) {
        if (cardType == null || cardType == CardType.UNKNOWN) {
            return null;
        }
        switch (cardType) {
            case ID:
            case DRIVER:
            case RESIDENCE:
            case PASSPORT:
            case VID:
            case WELFARE_A:
            case WELFARE_B:
                return ID_IMAGES.clone();
            default:
                return CARD_IMAGES.clone();
        }
    }
}
