package com.dalvebex.reader.callback;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dalvebex.reader.RecognizerCode;
import com.dalvebex.reader.vRecognizerResult;

import java.util.List;

/**
 * What the scan view reports to the app.
 */
public interface vRecognizerCallback {
    void getLastFullFrameImage(Bitmap bmp, List<com.dalvebex.idcr.data.Rect> listOfGuideline);

    void onCameraStarted();

    void onError(Throwable e);

    void onMessage(RecognizerCode.MessageCode guideMsg);

    /**
     * Asked for the feature of the card's face photo; null when none can be made.
     */
    Object onRequestPhotoFeature(Bitmap bmp);

    void onSuccess(vRecognizerResult result);

    void onTimeout();

    void onUpdateGuideline(Rect guide);
}
