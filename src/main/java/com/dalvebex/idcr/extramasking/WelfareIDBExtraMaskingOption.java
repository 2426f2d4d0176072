/*
 * Offers a single masking choice, ISSUE_DATE mapped to "issue_date"; unlike the A variant, there
 * is no ID_NUMBER.
 */
package com.dalvebex.idcr.extramasking;

public enum WelfareIDBExtraMaskingOption implements ExtraMaskingOption {

    ISSUE_DATE;

    @Override
    public String toOptionString() {
        switch (this) {
            case ISSUE_DATE:
                return "issue_date";
            default:
                return null;
        }
    }
}
