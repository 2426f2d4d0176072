package com.dalvebex.reader;

import android.graphics.Bitmap;

import com.dalvebex.idcr.data.Rect;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.types.GiroType;
import com.dalvebex.idcr.types.GiroType2;
import com.dalvebex.idcr.types.ResidenceFrontVersion;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the scan view hands to the app: the recognised fields, the quality scores, and the images
 * as bitmaps. Text fields are "" until a result sets them.
 */
public class vRecognizerResult {
    public Bitmap cropImageData;
    public Bitmap maskedCropImageData;
    public Bitmap fullImageData;
    public Bitmap photoData;
    public Bitmap face400Data;
    public Bitmap maskedFullFrameImageData;
    public Bitmap cropMarginImageData;
    public Bitmap maskedCropMarginImageData;
    public List<Bitmap> validCroppedFrames = new ArrayList<>();
    public List<Rect> fullFrameMasks = new ArrayList<>();
    public Object photoFeature;

    public boolean cardDetected;
    public boolean permanent;
    /**
     * ScannerType value of the scanner that ran, and CardType value of what it recognised.
     */
    public int cardScannerType;
    public int idType;
    public int engineExpiry;
    public String engineInfo = "";
    public String engineLicense = "";
    /**
     * Milliseconds.
     */
    public long operationTime;

    public float illuminationScore = -1f;
    public float lightReflectionScore = -1f;
    public float focusScore = -1f;
    public float colorPoint;
    public float faceScore = -1f;
    public float specularRatio;
    public float fakeScore = -1f;

    // ID card and driver's licence
    public String rrn = "", name = "", nameKor = "", issueDate = "", issueRegion = "", idOverSeasResident = "";
    public String dln = "", dlt = "", serial = "", aptitudeDateStart = "", aptitudeDateEnd = "";
    public String dateOfBirth = "", sex = "", dateOfExpiry = "";
    // residence card
    public ResidenceFrontVersion residenceFrontVersion = ResidenceFrontVersion.UNKNOWN;
    public String residenceTypeCode = "", visaType = "", nationality = "", alienSerial = "";
    public String alienPermissionDate1 = "", alienExpiryDate1 = "", alienConfirm1 = "";
    public String alienPermissionDate2 = "", alienExpiryDate2 = "", alienConfirm2 = "";
    public String alienPermissionDate3 = "", alienExpiryDate3 = "", alienConfirm3 = "";
    public String alienPermissionDate4 = "", alienExpiryDate4 = "", alienConfirm4 = "";
    // passport
    public String type = "", passport_version = "", passportNo = "", sur_name = "", given_name = "";
    public String date_of_birth = "", expiry_date = "", gender = "", personal_num = "", mrz1 = "", mrz2 = "";
    // giro
    public GiroType giroType = GiroType.ETC;
    public GiroType2 giroType2 = GiroType2.ETC;
    public String giroNumber = "", giroCustomerNumber = "", giroPaymentNumber = "", giroDueDate = "", giroCode = "";
    public String giroAmount = "", giroAmountCode = "", giroAmount2 = "", giroAmountCode2 = "", giroMrz1 = "", giroMrz2 = "";
    // credit card
    public String creditCardNumber = "", creditCardExpiryMonth = "", creditCardExpiryYear = "";
    // welfare card
    public String welfareCardIDNumber = "", welfareCardName = "", welfareCardDisabilityLevel = "", welfareCardIssueDate = "";
    public String welfareCardExpiryDate = "", welfareCardIssuer = "", welfareCardDateOfBirth = "";
    // veteran ID
    public String merit_num = "", merit_type_code = "", merit_sub_type_code = "";

    /**
     * Takes the scores, the card type, the time and the recognised fields of a scan result. The
     * result's images are converted by the scan worker, not here. A null result changes nothing.
     */
    public void setDetailScanResult(IDCRScanResult result) {
        if (result == null) {
            return;
        }
        idType = result.getCardType().value();
        operationTime = result.getDecodeTime();
        cardDetected = result.isCardDetected();
        illuminationScore = result.getIlluminationScore();
        lightReflectionScore = result.getLightReflectionScore();
        focusScore = result.getFocusScore();
        colorPoint = result.getColorScore();
        faceScore = result.getFaceInfo() != null ? result.getFaceInfo().getScore() : -1f;
        specularRatio = result.getSpecularRatio();
        fakeScore = result.getFakeScore();
        if (result.getFullFrameMasks() != null) {
            fullFrameMasks = new ArrayList<>(result.getFullFrameMasks());
        }

        for (Map.Entry<String, StringBuffer> entry : result.getResultMap().entrySet()) {
            setField(entry.getKey(), entry.getValue().toString());
        }
    }

    /**
     * Sets the field named like the result key (see ResultKeyType). Text fields take the value,
     * enum fields the constant of that name, and "permanent" is true for "1". A key without such a
     * field, or a value that is no constant, is left out.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setField(String key, String value) {
        try {
            Field field = vRecognizerResult.class.getField(key);
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(this, value);
            } else if (type == boolean.class) {
                field.setBoolean(this, "1".equals(value));
            } else if (type.isEnum()) {
                field.set(this, Enum.valueOf((Class<Enum>) type, value));
            }
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            // not a field of the result
        }
    }

    /**
     * Wipes and drops every image of the result. Mutable bitmaps are painted transparent before
     * they are recycled.
     */
    public void eraseAllReusltBitmp() {
        cropImageData = erase(cropImageData);
        maskedCropImageData = erase(maskedCropImageData);
        fullImageData = erase(fullImageData);
        photoData = erase(photoData);
        face400Data = erase(face400Data);
        maskedFullFrameImageData = erase(maskedFullFrameImageData);
        cropMarginImageData = erase(cropMarginImageData);
        maskedCropMarginImageData = erase(maskedCropMarginImageData);
        for (Bitmap frame : validCroppedFrames) {
            erase(frame);
        }
        validCroppedFrames.clear();
    }

    private static Bitmap erase(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.isMutable()) {
                bitmap.eraseColor(0);
            }
            bitmap.recycle();
        }
        return null;
    }
}
