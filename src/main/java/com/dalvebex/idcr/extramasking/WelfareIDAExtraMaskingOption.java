/*
 * Offers the same two constants and strings as VeteranIDExtraMaskingOption, ID_NUMBER to "id_num"
 * and ISSUE_DATE to "issue_date", as a separate type.
 */
package com.dalvebex.idcr.extramasking;

public enum WelfareIDAExtraMaskingOption implements ExtraMaskingOption {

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
