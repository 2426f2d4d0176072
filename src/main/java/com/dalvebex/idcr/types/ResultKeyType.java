package com.dalvebex.idcr.types;

/**
 * The keys of the engine's result map for each kind of document, and which of them hold personal
 * data. A key is named like the vRecognizerResult field it fills.
 */
public final class ResultKeyType {
    public static final ResultKey ID = of(new String[]{"idOverSeasResident", "rrn", "name", "issueDate", "issueRegion"},
            new String[]{"rrn", "name"});
    public static final ResultKey DRIVER = of(new String[]{"dln", "dlt", "rrn", "name", "issueDate", "issueRegion", "serial", "aptitudeDateStart", "aptitudeDateEnd"},
            new String[]{"dln", "rrn", "name", "serial"});
    public static final ResultKey DRIVER_BACK = of(new String[]{"dln", "dlt", "dateOfBirth", "name", "sex", "issueDate", "issueRegion", "dateOfExpiry"},
            new String[]{"dln", "dateOfBirth", "name"});
    public static final ResultKey RESIDENCE = of(new String[]{"residenceFrontVersion", "residenceTypeCode", "name", "nameKor", "rrn", "visaType", "issueDate", "nationality"},
            new String[]{"name", "nameKor", "rrn"});
    public static final ResultKey RESIDENCE_BACK = of(new String[]{"alienSerial", "permanent",
            "alienPermissionDate1", "alienExpiryDate1", "alienConfirm1", "alienPermissionDate2", "alienExpiryDate2", "alienConfirm2",
            "alienPermissionDate3", "alienExpiryDate3", "alienConfirm3", "alienPermissionDate4", "alienExpiryDate4", "alienConfirm4"},
            new String[]{"alienSerial"});
    public static final ResultKey PASSPORT = of(new String[]{"type", "passport_version", "passportNo", "nameKor", "sur_name", "given_name", "date_of_birth", "issueDate",
            "expiry_date", "issueRegion", "nationality", "rrn", "gender", "personal_num", "mrz1", "mrz2"},
            new String[]{"passportNo", "nameKor", "sur_name", "given_name", "date_of_birth", "rrn", "personal_num", "mrz1", "mrz2"});
    public static final ResultKey GIRO = of(new String[]{"giroType", "giroType2", "giroNumber", "giroCustomerNumber", "giroPaymentNumber", "giroDueDate", "giroCode",
            "giroAmount", "giroAmountCode", "giroAmount2", "giroAmountCode2", "giroMrz1", "giroMrz2"},
            new String[]{"giroCustomerNumber"});
    public static final ResultKey BARCODE = of(new String[]{"type", "name"}, new String[]{});
    public static final ResultKey CREDIT = of(new String[]{"creditCardNumber", "creditCardExpiryMonth", "creditCardExpiryYear"},
            new String[]{"creditCardNumber"});
    public static final ResultKey VID = of(new String[]{"name", "rrn", "issueDate", "merit_num", "merit_type_code", "merit_sub_type_code"},
            new String[]{"name", "rrn", "merit_num"});
    public static final ResultKey VIETNAM_ID = of(new String[]{"rrn", "name", "dateOfBirth", "dateOfExpiry", "sex", "nationality"},
            new String[]{"rrn", "name", "dateOfBirth"});
    public static final ResultKey WELFARE_A = of(new String[]{"welfareCardIDNumber", "welfareCardName", "welfareCardDisabilityLevel", "welfareCardIssueDate",
            "welfareCardExpiryDate", "welfareCardIssuer"},
            new String[]{"welfareCardIDNumber", "welfareCardName"});
    public static final ResultKey WELFARE_B = of(new String[]{"welfareCardDateOfBirth", "welfareCardName", "welfareCardDisabilityLevel", "welfareCardIssueDate",
            "welfareCardExpiryDate", "welfareCardIssuer"},
            new String[]{"welfareCardDateOfBirth", "welfareCardName"});

    public interface ResultKey {
        String[] keys();

        String[] privacyKeys();
    }

    private ResultKeyType() {
    }

    private static ResultKey of(final String[] keys, final String[] privacyKeys) {
        return new ResultKey() {
            @Override
            public String[] keys() {
                return keys.clone();
            }

            @Override
            public String[] privacyKeys() {
                return privacyKeys.clone();
            }
        };
    }
}
