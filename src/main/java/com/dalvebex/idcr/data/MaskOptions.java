/*
 * Builds the mask option block handed to the engine through ExtraOptions: each document type's set
 * of field keys becomes one comma-joined option, and a type whose set is null or empty is left out
 * entirely. ScanConfig holds one instance and starts with an all-null one that carries no keys.
 */
package com.dalvebex.idcr.data;

import java.util.Set;

/**
 * Field keys to mask, one set per document type
 * (ID card, driver's license, residence, passport, veteran, welfare A, welfare B).
 * Each non-empty set is joined with commas and added as an option.
 */
public class MaskOptions extends ExtraOptions {

    public MaskOptions(Set<String> idcardMaskedFields,
                       Set<String> driveMaskedFields,
                       Set<String> registerMaskedFields,
                       Set<String> passportMaskedFields,
                       Set<String> gukMaskedFields,
                       Set<String> socialServiceAMaskedFields,
                       Set<String> socialServiceBMaskedFields) {
        // Every instance uses the name "extra_mask_options"; because ScanConfig.addExtraOption
        // ignores a name already in its list, only the first such instance added to a config's
        // extra options takes effect.
        super("extra_mask_options");

        if (idcardMaskedFields != null && !idcardMaskedFields.isEmpty()) {
            // For a set holding "name" and "number" the value becomes "name,number", in the set's
            // own iteration order, so a HashSet gives no fixed order.
            String maskedFieldsString = String.join(",", idcardMaskedFields);
            addOption("mask_keys_id", maskedFieldsString);
        }

        if (driveMaskedFields != null && !driveMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", driveMaskedFields);
            addOption("mask_keys_driver", maskedFieldsString);
        }

        if (registerMaskedFields != null && !registerMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", registerMaskedFields);
            addOption("mask_keys_residence", maskedFieldsString);
        }

        if (passportMaskedFields != null && !passportMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", passportMaskedFields);
            addOption("mask_keys_passport", maskedFieldsString);
        }

        if (gukMaskedFields != null && !gukMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", gukMaskedFields);
            addOption("mask_keys_veteran", maskedFieldsString);
        }

        if (socialServiceAMaskedFields != null && !socialServiceAMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", socialServiceAMaskedFields);
            addOption("mask_keys_welfareA", maskedFieldsString);
        }

        if (socialServiceBMaskedFields != null && !socialServiceBMaskedFields.isEmpty()) {
            String maskedFieldsString = String.join(",", socialServiceBMaskedFields);
            addOption("mask_keys_welfareB", maskedFieldsString);
        }
    }
}
