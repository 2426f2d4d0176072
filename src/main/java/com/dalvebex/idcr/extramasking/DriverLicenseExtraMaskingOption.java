/*
 * Maps each driver license masking choice to the option string that ExtraMaskingOption asks for,
 * with one fixed lowercase string per constant; for example, SERIAL_NUMBER maps to "serial".
 */
package com.dalvebex.idcr.extramasking;

public enum DriverLicenseExtraMaskingOption implements ExtraMaskingOption {

    ID_NUMBER,
    ISSUE_DATE,
    LICENSE_NUMBER,
    SERIAL_NUMBER,
    NAME,
    ADDRESS;

    @Override
    public String toOptionString() {
        switch (this) {
            case ID_NUMBER:
                return "id_num";
            case ISSUE_DATE:
                return "issue_date";
            case LICENSE_NUMBER:
                return "license_num";
            case SERIAL_NUMBER:
                return "serial";
            case NAME:
                return "name";
            case ADDRESS:
                return "address";
            // Every constant has its own case, so null comes back only for a constant added
            // without one.
            default:
                return null;
        }
    }
}
