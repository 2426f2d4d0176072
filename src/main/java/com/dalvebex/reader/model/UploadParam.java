package com.dalvebex.reader.model;

import android.graphics.Bitmap;

/**
 * Inputs of an upload that the app sends itself (DataProcessor.generateUploadData and its header).
 */
public class UploadParam {
    private final Bitmap cropImage;
    private final Bitmap maskedCropImage;
    private final Bitmap fullFrameImage;
    private final Bitmap photoImage;
    private final byte[] infoJson;
    private final boolean fdFlag;
    private final boolean encFlag;
    private final boolean webManFlag;

    public UploadParam(Bitmap cropImage, Bitmap maskedCropImage, Bitmap fullFrameImage, Bitmap photoImage, byte[] infoJson,
                       boolean fdFlag, boolean encFlag, boolean webManFlag) {
        this.cropImage = cropImage;
        this.maskedCropImage = maskedCropImage;
        this.fullFrameImage = fullFrameImage;
        this.photoImage = photoImage;
        this.infoJson = infoJson;
        this.fdFlag = fdFlag;
        this.encFlag = encFlag;
        this.webManFlag = webManFlag;
    }

    public Bitmap getCropImage() {
        return cropImage;
    }

    public Bitmap getMaskedCropImage() {
        return maskedCropImage;
    }

    public Bitmap getFullFrameImage() {
        return fullFrameImage;
    }

    public Bitmap getPhotoImage() {
        return photoImage;
    }

    public byte[] getInfoJson() {
        return infoJson;
    }

    public boolean isFdFlag() {
        return fdFlag;
    }

    public boolean isEncFlag() {
        return encFlag;
    }

    public boolean isWebManFlag() {
        return webManFlag;
    }
}
