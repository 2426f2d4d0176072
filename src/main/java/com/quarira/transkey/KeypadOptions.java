package com.quarira.transkey;

import android.os.Bundle;

import java.io.Serializable;

/**
 * The options and input state of one keypad session, shared by the keypad front ends
 * (TransKeyCtrl, TransKeyView, and through DialogState TransKeyDialog and TransKeyWebCtrl) and read
 * by the keypad views. The input itself is held only encrypted (cipherBytes / encryptedInput) beside
 * random stand-in characters (inputText / dummyInput).
 *
 * The caller's intent extras are taken in the constructor; the names they are read under are hidden
 * in this source (the keypad reads its extras under blank names), so the options keep the defaults
 * below.
 */
public class KeypadOptions implements Serializable {
    // keypad and layout
    public int keypadType = 5;
    public int currentKeypadType = 5;
    public int previousKeypadType;
    public int keypadMode;
    public int imageMode;
    public int keypadStyle;
    public StringBuffer[] keyArrangements = new StringBuffer[5];
    public boolean keepLayout;
    public boolean toggleEnabled;
    public boolean toggled;
    public boolean upperFixMode;
    public boolean useShiftLock;
    public boolean useAlphabetToggle;
    public boolean blockSpecialKey;
    public boolean disableSpaceKey;
    public boolean disableSpecialKeypad;
    public boolean showKeyInfoDialog;
    public boolean useNumpadCancelButton;
    public boolean disableButtonEffect;
    public boolean useKeypadTop;
    public boolean scaleLandscapeKeypad;
    public boolean landscapeScale;
    public boolean scaleRootPosition;
    public boolean balloonRelative;
    public boolean roundOverlay;
    public boolean suppressFocusEvent;
    public boolean useBackgroundSeparator;
    public boolean keepKeypadVisible;
    public boolean keepOnDone;
    public boolean useAnimation;
    public boolean fullScreen;
    public boolean fullScreenWindow;
    public boolean isFullscreen;
    public int uiMode;
    public int naviType;
    public int languageType;
    public int dialogType;
    public int[] keypadBackgroundTints;
    public float backgroundHeightScale;
    public float portraitScale = 1.0f;
    public float portraitScaleX = 1.0f;
    public float numberPopupScale;
    public int offsetX;
    public int offsetY;
    public int offsetBottom;
    public int topPadding;
    public int highestTopPadding;
    public int line3Padding;
    public int scalePercent;
    public int imageShrinkPercent;

    // input rules and messages
    public int maxLength = 16;
    public int minLength;
    public String maxLengthMessage;
    public String minLengthMessage;
    public boolean maxMessageAsToast;
    public boolean minMessageAsToast;
    public boolean useMaxLengthCallback;
    public boolean useMinLengthCallback;
    public boolean autoComplete;
    public String dialogTitle = "";
    public String dialogMessage;
    public String keyInfoMessage;
    public String specialKeypadMessage;
    public String popupTitleMessage;
    public String titleText;
    public String labelText;
    public String hintText;
    public String hintTextSize;
    public String textSize;
    public String contentDescription = "";

    // input field
    public boolean showCursor;
    public boolean useCursor;
    public boolean useCustomCursor;
    public boolean showClearButton = true;
    public boolean clearButtonVisible = true;
    public boolean useClearButton = true;
    public boolean maskImmediately;
    public boolean hideImmediately;
    public int delaySeconds = 2;
    public int hideTimerDelay = 2;
    public int keyCountLimit;
    public int maskThreshold;
    public int visibleImageLimit;

    // feedback
    public boolean playSound;
    public boolean useSound;
    public boolean vibrateEnabled;
    public boolean useVibrate;
    /** The embedded keypad's vibration: its length (ms) and amplitude (-1 the device's default). */
    public int vibratePattern = 50;
    public int vibrateDuration = -1;
    public int vibrateTime = 50;
    public int vibrateStrength = -1;

    // encryption and results
    public String integrityKey;
    public boolean randomPadding = true;
    public boolean sameKeyEncryptEnable = true;
    public String secretSalt;
    public String saltSeed;
    public String rsaPublicKey;
    public String eccPublicKey;
    public int extraMode;
    public int uniqueIdMode;

    // input state
    public byte[] cipherBytes;
    public byte[] encryptedInput;
    public int currentLength;
    public int inputLength;
    public String inputText = "";
    public String dummyInput = "";

    public KeypadOptions() {
    }

    public KeypadOptions(Bundle extras) {
    }
}
