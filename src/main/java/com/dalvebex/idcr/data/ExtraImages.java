package com.dalvebex.idcr.data;

public class ExtraImages {

    public static final String CROP_MARGIN_IMAGE = "crop_margin_image";

    public static final String FACE_MARGIN_IMAGE = "face_margin_image";

    public static final String FULL_FRAME_MASK_IMAGE = "full_frame_mask_image";

    public static final String MASKED_CROP_MARGIN_IMAGE = "masked_crop_margin_image";

    /**
     * mask only chooses between the masked and plain keys, and is also sent as an option. All
     * values travel as strings; width 640 and ratio 1.5f become "640" and "1.5".
     */
    public static ExtraOptions getCropMarginImageOption(int width, int height, float ratio, boolean mask) {
        String key;
        if (mask) {
            key = MASKED_CROP_MARGIN_IMAGE;
        } else {
            key = CROP_MARGIN_IMAGE;
        }
        ExtraOptions option = new ExtraOptions(key);
        option.addOption("width", Integer.toString(width));
        option.addOption("height", Integer.toString(height));
        option.addOption("ratio", Float.toString(ratio));
        option.addOption("mask", Boolean.toString(mask));
        return option;
    }

    /**
     * Get an ExtraOptions object for retrieving a face-margin image.
     *
     * @param ratio A float value passed as the "ratio" option.
     * @return An ExtraOptions object for retrieving a face-margin image.
     */
    public static ExtraOptions getFaceMarginImageOption(float ratio) {
        // The ratio goes through Float.toString, so 0.2f is sent as "0.2".
        ExtraOptions option = new ExtraOptions(FACE_MARGIN_IMAGE);
        option.addOption("ratio", Float.toString(ratio));

        return option;
    }

    /**
     * Get an ExtraOptions object for retrieving a full-frame mask image.
     *
     * @return An ExtraOptions object for retrieving a full-frame mask image.
     */
    public static ExtraOptions getFullFrameMaskImageOption() {
        // This option carries only its key and no parameters.
        ExtraOptions option = new ExtraOptions(FULL_FRAME_MASK_IMAGE);
        return option;
    }
}
