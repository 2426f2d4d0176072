/*
 * Holds what one card scan yields beyond the base ScanResult: card type, quality and fake scores,
 * stage timings, the crop, full, face and masked images, extra named images, and mask rectangles.
 * Both constructors run init, so every field starts from the same defaults. Images arrive through
 * setResultImage or the individual setters, and the package-private fields can also be written
 * directly by classes in the same package. clear works in three steps: it clears privacy entries
 * chosen by cardType, then the base data, then calls clear on each held Image.
 */
package com.dalvebex.idcr.result;

import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.Point;
import com.dalvebex.idcr.data.Rect;
import com.dalvebex.idcr.types.CardType;
import com.dalvebex.idcr.types.ResultImageType;
import com.dalvebex.idcr.types.ResultKeyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCRScanResult extends ScanResult {
    /**
     * clearPrivacyData uses this field to choose which resultMap keys to clear, so it must hold
     * the scanned type before that call.
     */
    CardType cardType;
    float illuminationScore;
    float lightReflectionScore;
    float focusScore;

    float colorScore;
    float specularRatio;

    FaceInfo faceInfo;
    float fakeScore;

    long detectCardTime;
    long detectTextTime;
    long recogTime;

    boolean isCardDetected;
    boolean useGuideRectImage;
    Image cropImage;
    Image cropMaskedImage;
    Image fullImage;
    Image faceImage;
    Image face400Image;
    Image fullMaskedImage;
    /**
     * Images kept under a name beyond the six fixed slots: added by putExtraImage, read by
     * getExtraImage and emptied by clearAllImageData.
     */
    Map<String, Image> extraImages;
    /**
     * Replaced wholesale by setMaskMap and handed out as the same live map by getMaskMap, so edits
     * a caller makes change this result.
     */
    Map<String, List<Rect>> maskMap;
    List<Rect> fullFrameMasks;
    List<Point> cardCorners;
    float cardAngle;

    /**
     * Not assigned in init, so it keeps Java's default of 0 until setTotalTime is called.
     */
    long totalTime;

    public IDCRScanResult() {
        super();
        init();
    }

    /**
     * Passes code to ScanResult and then runs init, so the fields declared here start the same
     * whichever constructor is used.
     */
    public IDCRScanResult(ResultCode code) {
        super(code);
        init();
    }

    /**
     * Returns the keys from cardType's ResultKey, or an empty array when the card type has none,
     * so callers can loop without a null check.
     */
    public static String[] getKeys(CardType cardType) {
        ResultKeyType.ResultKey key = cardType.getResultKey();
        if (key == null) {
            return new String[]{};
        }
        return key.keys();
    }

    /**
     * Same lookup as getKeys, but returns privacyKeys; used only by clearPrivacyData.
     */
    private static String[] getPrivacyKeys(CardType cardType) {
        ResultKeyType.ResultKey key = cardType.getResultKey();
        if (key == null) {
            return new String[]{};
        }
        return key.privacyKeys();
    }

    /**
     * Resets every field except totalTime. illuminationScore, lightReflectionScore, focusScore and
     * fakeScore become -1F; colorScore and specularRatio become 0F; images and faceInfo become
     * null. The maps and lists get new empty instances, so getExtraImage and putExtraImage work
     * right after construction.
     */
    private void init() {
        cardType = CardType.UNKNOWN ;
        illuminationScore = -1F;
        lightReflectionScore = -1F;
        focusScore = -1F;
        colorScore = 0F;
        specularRatio = 0F;
        faceInfo = null;
        fakeScore = -1F;
        detectCardTime = 0;
        detectTextTime = 0;
        recogTime = 0;
        isCardDetected = false;
        useGuideRectImage = false;
        cropImage = null;
        cropMaskedImage = null;
        fullImage = null;
        faceImage = null;
        face400Image = null;
        fullMaskedImage = null;
        extraImages = new HashMap<>();
        maskMap = new HashMap<>();
        fullFrameMasks = new ArrayList<>();
        cardCorners = new ArrayList<>();
        cardAngle = 0.0F;
    }

    /**
     * clearPrivacyData runs first and reads resultMap entries by the current cardType, then the
     * inherited clearAllData, then clearAllImageData. cardType itself is not reset.
     */
    public void clear() {
        clearPrivacyData();
        clearAllData();
        this.clearAllImageData();
    }

    /**
     * Calls clear on each non-null image but leaves the fields pointing at those same Image
     * objects, so the getters still return them afterwards; only extraImages drops its entries.
     */
    public void clearAllImageData() {
        if (this.cropImage != null) {
            this.cropImage.clear();
        }

        if (this.cropMaskedImage != null) {
            this.cropMaskedImage.clear();
        }

        if (this.fullImage != null) {
            this.fullImage.clear();
        }

        if (this.faceImage != null) {
            this.faceImage.clear();
        }

        if (this.face400Image != null) {
            this.face400Image.clear();
        }

        if (this.fullMaskedImage != null) {
            this.fullMaskedImage.clear();
        }

        if (this.extraImages != null) {
            // Each stored image is cleared before the map is emptied, so no entry is removed
            // without its clear call.
            for (String aKey : this.extraImages.keySet()) {
                Image anImage = this.extraImages.get(aKey);
                if (anImage != null) {
                    anImage.clear();
                }
            }
            this.extraImages.clear();
        }
    }

    /**
     * For each privacy key of the current cardType, passes resultMap's value to clearData; for a
     * card type with no ResultKey the loop runs zero times.
     */
    @Override
    public void clearPrivacyData() {
        for (String key : getPrivacyKeys(cardType)) {
            clearData(resultMap.get(key));
        }
    }

    public float getCardAngle() {
        return cardAngle;
    }

    public List<Point> getCardCorners() {
        return cardCorners;
    }

    public CardType getCardType() {
        return cardType;
    }

    public float getColorScore() {
        return colorScore;
    }

    public Image getCropImage() {
        return cropImage;
    }

    public Image getCropMaskedImage() {
        return cropMaskedImage;
    }

    public long getDetectCardTime() {
        return detectCardTime;
    }

    public long getDetectTextTime() {
        return detectTextTime;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null image; dereferences
     * extraImages, which init makes non-null.
     */
    public Image getExtraImage(String key) {
        if (this.extraImages.containsKey(key)) {
            return this.extraImages.get(key);
        }
        return null;
    }

    public Image getFace400Image() {
        return face400Image;
    }

    public Image getFaceImage() {
        return faceImage;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public float getFakeScore() {
        return fakeScore;
    }

    public float getFocusScore() {
        return focusScore;
    }

    /**
     * Returns the live list, not a copy; getCardCorners and getMaskMap do the same.
     */
    public List<Rect> getFullFrameMasks() {
        return fullFrameMasks;
    }

    public Image getFullImage() {
        return fullImage;
    }

    public Image getFullMaskedImage() {
        return fullMaskedImage;
    }

    public float getIlluminationScore() {
        return illuminationScore;
    }

    public float getLightReflectionScore() {
        return lightReflectionScore;
    }

    public Map<String, List<Rect>> getMaskMap() {
        return maskMap;
    }

    public long getRecogTime() {
        return recogTime;
    }

    public float getSpecularRatio() {
        return specularRatio;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isCardDetected() {
        return isCardDetected;
    }

    /**
     * Does nothing if extraImages is null. A later put under the same key replaces the earlier
     * image without calling its clear.
     */
    public void putExtraImage(String key, final Image extraImage) {
        if (this.extraImages != null) {
            this.extraImages.put(key, extraImage);
        }
    }

    public void setCropImage(Image cropImage) {
        this.cropImage = cropImage;
    }

    public void setCropMaskedImage(Image cropMaskedImage) {
        this.cropMaskedImage = cropMaskedImage;
    }

    public void setFace400Image(Image face400Image) {
        this.face400Image = face400Image;
    }

    public void setFaceImage(Image faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    /**
     * Stores the given list itself; passing null makes getFullFrameMasks return null.
     */
    public void setFullFrameMasks(List<Rect> fullFrameMasks) {
        this.fullFrameMasks = fullFrameMasks;
    }

    public void setFullImage(Image fullImage) {
        this.fullImage = fullImage;
    }

    public void setFullMaskedImage(Image extraMaskedImage) {
        this.fullMaskedImage = extraMaskedImage;
    }

    public void setMaskMap(Map<String, List<Rect>> maskMap) {
        this.maskMap = maskMap;
    }

    /**
     * Routes image to the slot for type; for example, FACE_400 goes to setFace400Image. A type
     * without a case changes no slot, and a null type throws NullPointerException from the switch.
     */
    public void setResultImage(ResultImageType type, Image image) {
        switch (type) {
            case CROP:
                setCropImage(image);
                break;
            case CROP_MASK:
                setCropMaskedImage(image);
                break;
            case FULL:
                setFullImage(image);
                break;
            case FACE:
                setFaceImage(image);
                break;
            case FACE_400:
                setFace400Image(image);
                break;
            case FULL_MASK:
                setFullMaskedImage(image);
                break;
        }
    }

    public void setTotalTime(long time) {
        this.totalTime = time;
    }

    /**
     * Returns the flag as written by same-package code; init sets it to false.
     */
    public boolean useGuideRectImage() {
        return useGuideRectImage;
    }
}
