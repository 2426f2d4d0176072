/*
 * Maps each of this card type's three masking constants to an option string: QR_CODE becomes "qr",
 * while ID_NUMBER and ISSUE_DATE reuse "id_num" and "issue_date" as the other enums do.
 */
package com.dalvebex.idcr.extramasking;

public enum ForeignerIDFrontExtraMaskingOption implements ExtraMaskingOption {

    ID_NUMBER,
    ISSUE_DATE,
    QR_CODE;

    @Override
    public String toOptionString() {
        switch (this) {
            case ID_NUMBER:
                return "id_num";
            case ISSUE_DATE:
                return "issue_date";
            case QR_CODE:
                return "qr";
            default:
                return null;
        }
    }
}
