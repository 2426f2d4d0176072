package com.dalvebex.reader.callback;

/**
 * What the scan worker reports to the scan view: the app's events and the overlay's.
 */
public interface vRecognizerImplCallback extends vRecognizerCallback {
    void changeGuideInfo(boolean isGuide, boolean isLockedGuide);

    void onFailure(int errorCode);

    void setOverlayViewGuide();
}
