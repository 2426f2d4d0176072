/*
 * Maps passport masking constants to option strings. Here names and strings differ more than in
 * the other enums: MRZ_ALL returns "mrz_only_masking" and UPPER_PASSPORT_NUMBER returns
 * "upper_passport_num".
 */
package com.dalvebex.idcr.extramasking;

public enum PassportExtraMaskingOption implements ExtraMaskingOption {

    ID_NUMBER,
    UPPER_ISSUE_DATE,
    UPPER_PASSPORT_NUMBER,
    MRZ_PASSPORT_NUMBER,
    MRZ_ALL;

    @Override
    public String toOptionString() {
        switch (this) {
            case ID_NUMBER:
                return "id_num";
            case UPPER_ISSUE_DATE:
                return "upper_issue_date";
            case UPPER_PASSPORT_NUMBER:
                return "upper_passport_num";
            case MRZ_PASSPORT_NUMBER:
                return "mrz_passport_num";
            case MRZ_ALL:
                return "mrz_only_masking";
            default:
                return null;
        }
    }
}
