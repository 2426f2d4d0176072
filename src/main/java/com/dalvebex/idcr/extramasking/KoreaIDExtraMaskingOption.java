/*
 * Maps this card type's four masking constants to option strings. All four strings also appear in
 * DriverLicenseExtraMaskingOption, so a constant name gives the same string in both enums.
 */
package com.dalvebex.idcr.extramasking;

public enum KoreaIDExtraMaskingOption implements ExtraMaskingOption {

    ID_NUMBER,
    ISSUE_DATE,
    NAME,
    ADDRESS;

    @Override
    public String toOptionString() {
        switch (this) {
            case ID_NUMBER:
                return "id_num";
            case ISSUE_DATE:
                return "issue_date";
            case NAME:
                return "name";
            case ADDRESS:
                return "address";
            default:
                return null;
        }
    }
}
