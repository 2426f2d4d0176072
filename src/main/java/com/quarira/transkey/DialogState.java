package com.quarira.transkey;

import android.os.Bundle;

/** The options and input state of the dialog and web keypads (TransKeyDialog, TransKeyWebCtrl). */
public class DialogState extends KeypadOptions {
    public int inputType;
    public String label = "";
    public String hint;
    public String alertDialogTitle;
    public int language;
    public boolean sequentialKey;
    public boolean shiftOn;
    public boolean useShiftOption;
    public boolean disableSpace;
    public boolean disableSymbol;
    public String disableSymbolMessage;
    public boolean keypadOption;
    public StringBuffer[] keyLabelArray = new StringBuffer[5];
    public int keypadMargin;
    public int keypadTopMargin;
    public int keypadHighestTopMargin;
    public int leftRightMargin;
    public int editCharReduceRate = 40;
    public int plainCharCount;
    public int buttonEventListenerType;
    public boolean playButtonSound;
    public boolean useTalkBack;
    public boolean supportSpeakPassword;
    public boolean useVibration;
    public int vibrateAmplitude = -1;
    public int vibrationAmplitude = -1;
    public int vibrationMillis = 50;
    public int deviceHashMode;
    public boolean preventCapture;
    public boolean sameKeyEncrypt = true;
    public boolean useKeypadAnimation;
    public boolean useAutoFocusing;
    public boolean useCustomDummy;
    public boolean disableDragEffect;
    public boolean useExtendedOption;
    public boolean numpadUseCancelButton;
    public boolean randomNumpad;
    public String dummyString;
    public float qwertyButtonMargin = 1.0f;
    public float numberButtonMargin = 1.0f;
    public float qwertyHeight;
    public float numberHeight;
    public float qwertyHorizontalHeight;
    public float numberHorizontalHeight;
    public byte[] cipherData;
    public String dummyData = "";

    public DialogState() {
    }

    public DialogState(Bundle extras) {
        super(extras);
    }
}
