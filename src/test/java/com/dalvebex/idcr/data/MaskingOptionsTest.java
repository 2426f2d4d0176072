package com.dalvebex.idcr.data;

import static org.junit.Assert.assertEquals;

import com.dalvebex.idcr.extramasking.DriverLicenseExtraMaskingOption;
import com.dalvebex.idcr.extramasking.ExtraMaskingOption;
import com.dalvebex.idcr.extramasking.KoreaIDExtraMaskingOption;
import com.dalvebex.idcr.extramasking.PassportExtraMaskingOption;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * Masking and extra-image options as the scan view builds them for the engine.
 */
public class MaskingOptionsTest {

    private static Set<String> keys(ExtraMaskingOption... options) {
        Set<String> keys = new LinkedHashSet<>();
        for (ExtraMaskingOption option : options) {
            keys.add(option.toOptionString());
        }
        return keys;
    }

    @Test
    public void maskOptionsJoinTheFieldKeysOfEachDocument() {
        MaskOptions options = new MaskOptions(
                keys(KoreaIDExtraMaskingOption.ID_NUMBER, KoreaIDExtraMaskingOption.ADDRESS),
                keys(DriverLicenseExtraMaskingOption.values()[0]),
                null, keys(PassportExtraMaskingOption.values()[0]), new LinkedHashSet<>(), null, null);

        Map<String, String> sent = options.options;
        assertEquals("extra_mask_options", options.name);
        assertEquals("id_num,address", sent.get("mask_keys_id"));
        assertEquals(DriverLicenseExtraMaskingOption.values()[0].toOptionString(), sent.get("mask_keys_driver"));
        assertEquals(PassportExtraMaskingOption.values()[0].toOptionString(), sent.get("mask_keys_passport"));
        assertEquals(3, sent.size());
    }

    @Test
    public void extraImagesAreAddedOncePerName() {
        ScanConfig config = new ScanConfig();
        config.addExtraOption(ExtraImages.getCropMarginImageOption(640, 400, 1.5f, true));
        config.addExtraOption(new ExtraOptions("MASKED_CROP_MARGIN_IMAGE"));
        config.addExtraOption(ExtraImages.getFullFrameMaskImageOption());

        assertEquals(2, config.extraOptionsList.size());
        ExtraOptions margin = config.extraOptionsList.get(0);
        assertEquals("masked_crop_margin_image", margin.name);
        assertEquals("{width=640, height=400, ratio=1.5, mask=true}", margin.options.toString());
        assertEquals("crop_margin_image", ExtraImages.getCropMarginImageOption(1, 1, 1f, false).name);
    }
}
