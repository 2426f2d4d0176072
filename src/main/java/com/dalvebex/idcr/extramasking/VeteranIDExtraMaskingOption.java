/*
 * Maps this card type's two masking constants, ID_NUMBER and ISSUE_DATE, to "id_num" and
 * "issue_date"; no other choice exists in this enum.
 */
package com.dalvebex.idcr.extramasking;

public enum VeteranIDExtraMaskingOption implements ExtraMaskingOption {

    ID_NUMBER,
    ISSUE_DATE;

    @Override
    public String toOptionString() {
        switch (this) {
            case ID_NUMBER:
                return "id_num";
            case ISSUE_DATE:
                return "issue_date";
            default:
                return null;
        }
    }
}
