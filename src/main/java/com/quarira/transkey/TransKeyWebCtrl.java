/*
 * Drives an on-screen secure keypad placed in a caller-supplied FrameLayout, with a RelativeLayout
 * overlay for key previews, and stores each accepted key only as an encrypted block. init reads
 * options from an Intent into a fresh DialogState and TransKeyCipher. showKeypad then clears input
 * and builds a KeypadView, which calls back onDrawPopup for the key preview and onKey for each
 * press. Each accepted key becomes one 16-byte encrypted block appended to
 * sessionState.cipherData, and one random printable character is appended to dummyData so both
 * track inputLength. Finishing or cancelling hides the keypad and hands the listener an Intent
 * carrying hex ciphertext, HMAC-prefixed and padded forms, optional RSA framing and the secure
 * key. The constructor needs an Activity context, and init must run before any method that touches
 * sessionState or transKeyCipher.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.sha.HmacUtil;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.IntegrityChecker;
import com.quarira.transkey.util.Logger;
import com.quarira.transkey.util.RandomBytesGenerator;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * showKeypadType registers this object as the KeypadView's action listener, so every key press and
 * preview request on the built keypad arrives at onKey and onDrawPopup here.
 */
@Deprecated
public class TransKeyWebCtrl implements IKeypadActionListener {

    private static final String TAG = "TransKeyCtrl";
    /**
     * Name prefixes for key image resources, decoded once at class load. loadKeyImages appends a
     * numeric index to entries 0 to 3 to form a drawable name, so their order must match the
     * character classes chosen there.
     */
    static String[] resourcePrefixes = new String[]{
            ResourceTypes.decode(""),
            ResourceTypes.decode(""),
            ResourceTypes.decode(""),
            ResourceTypes.decode(""),
            ResourceTypes.decode("")
    };
    static String cursorResName = "transkey_cursor";
    /**
     * Resource name that loadKeyImages uses for every masked position except the newest when the
     * input type is 1 to 4.
     */
    static String inputPasswordResName = "transkey_input_password";
    /**
     * Static, so one value is shared by every instance in the process. When true, onKey turns the
     * -5 key into a clear-all and finishes the session as soon as inputLength reaches maxLength.
     */
    protected static boolean maxLengthReached = false;
    /**
     * Receives done or cancel with the result Intent built by putSecureExtras; without it,
     * finishing only hides the keypad.
     */
    ITransKeyActionListener actionListener;
    /**
     * Notified with input(0) after an accepted key, input(1) after a deletion and input(2) after
     * the -5 clear.
     */
    ITransKeyActionListenerEx actionListenerEx;
    /**
     * Last keypad type requested, kept so showKeypad_changeOrientation can rebuild the same
     * layout.
     */
    int lastKeypadType;
    /**
     * Gets maxTextSizeCallback or minTextSizeCallback in place of the built-in toast or dialog
     * when the matching useCustom flag is set.
     */
    ITransKeyCallbackListener callbackListener;
    /**
     * Receives the new inputLength after each accepted key, deletion or clear.
     */
    ITransKeyLengthListener lengthListener;
    Resources resources;
    private final String className = this.getClass().getSimpleName();
    private Handler handler = new Handler();
    /**
     * Created by readIntentOptions from the algorithm and key extras. It holds the secure key and
     * encrypts or decrypts the 16-byte key blocks, so it must exist before any key is handled.
     */
    private TransKeyCipher transKeyCipher;
    /**
     * Host container. showKeypadType removes all its children and adds the current keypadView, so
     * after a build it holds only that view.
     */
    private FrameLayout keypadContainer;
    /**
     * Current keypad view, replaced on each full rebuild and reused when only the key order is
     * reshuffled.
     */
    private KeypadView keypadView;
    private LinearLayout.LayoutParams keypadLayoutParams;
    /**
     * Popup bubble images loaded by loadKeyDrawables. drawKeyButtons picks one by keypad type and
     * key column, and compares them by identity to decide the label offset.
     */
    private Drawable backgroundDrawable;
    private Drawable normalKeyDrawable;
    private Drawable altKeyDrawable;
    private Drawable specialKeyDrawable;
    /**
     * Caller-visible position counter. It goes up by one for each accepted key or -5 clear and
     * down on BackSpace, in each case only when actionListenerEx is set, and showKeypad(int, int)
     * resets it.
     */
    private int currentIndex = 0;
    private Context context;
    private SoundPool soundPool;
    /**
     * Stays 0 when the sound resource is not found, and playKeySound then skips playback.
     */
    private int soundId;
    int hideTimerDelay = 2;
    /**
     * Copied from the keypad view after each build and used to scale popup drawables from their
     * intrinsic size; it is 0 before the first build.
     */
    float scaleRate = 0f;
    boolean preventCapture = false;
    /**
     * Both slide animations return at once unless this is true and keepKeypadVisible is false.
     */
    boolean animateKeypad = false;
    /**
     * Pushed to TransKeyUtils on every showKeypadType call, so a change here takes effect on the
     * next build.
     */
    boolean reArrangeKeypad = true;
    boolean keepKeypadVisible = false;
    boolean randomNumpad = false;
    /**
     * When non-empty, alert dialogs show it as the title with the message as the body; otherwise
     * the message itself becomes the title.
     */
    String alertTitle = "";
    boolean showHint = false;
    boolean useCustomMaxAlert = false;
    boolean useCustomMinAlert = false;
    boolean keypadActive = true;
    /**
     * All per-session configuration and input, replaced wholesale by readIntentOptions. cipherData
     * holds inputLength blocks of 16 bytes, and dummyData gains one character per accepted key, so
     * the code here tests dummyData's length to decide whether any input exists.
     */
    private DialogState sessionState;
    private final String emptyString = "";
    private boolean keypadLocked = false;
    private boolean keypadEnabled = true;
    private int keypressCount = 0;
    /**
     * Window of the host Activity, used to read the visible display frame for popup coordinates.
     */
    Window window = null;
    /**
     * Kept so a repeated max-length message updates and re-shows the same Toast instead of
     * creating another; the -5 clear path cancels it.
     */
    Toast alertToast = null;
    /**
     * Overlay for the key preview: a bubble button tagged 0 and a label button tagged 1. Both are
     * reused across presses and hidden by hideKeypadChildren.
     */
    RelativeLayout keypadLayout = null;
    /**
     * Shift lock for the one-shot shift option: while it is true, appendKeyInput leaves the
     * shifted layout in place after a character.
     */
    boolean shiftPressed = false;
    /**
     * Converts margin extras to pixels in readIntentOptions; a margin of 10 with a scaled density
     * of 2.0 becomes 20.
     */
    private float scaledDensity;

    private float keyScale = 0;
    /**
     * Extra pixels added to the popup's top; any non-zero value also suppresses the popup on
     * keypad type 4.
     */
    private int heightOnKeypress = 0;

    /**
     * The context is cast to Activity to take its window, so any other Context throws
     * ClassCastException. Both five-slot arrays are allocated here and filled by
     * fillMaxLengthFlags.
     */
    @Deprecated
    public TransKeyWebCtrl(Context context) {

        keypadViews = new KeypadView[5];
        keypadFlags = new boolean[5];

        this.context = context;
        this.resources = context.getResources();
        this.window = ((Activity) this.context).getWindow();
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    int keypadIndex = 0;
    private KeypadView[] keypadViews;
    private boolean[] keypadFlags;

    /**
     * Sets all five keypadFlags entries; the loop bound matches the array size fixed in the
     * constructor.
     */
    private void fillMaxLengthFlags(boolean flag) {
        for (int i = 0; i < 5; i++) {
            this.keypadFlags[i] = flag;
        }
    }

    /**
     * Encrypts one key press and appends it to the session. Returns false when the input is
     * already full or encryption fails. Returns true when the key was stored, and also when its
     * code is negative and not -4, in which case nothing is stored. onKey notifies the Ex and
     * length listeners only on true, so the return value decides whether callers see a change.
     */
    private boolean appendKeyInput(KeypadKey key) throws NullPointerException {
        Logger.debug(this.className, ResourceTypes.decode("") + key.keyCode);
        Logger.debug(this.className, ResourceTypes.decode("") + this.sessionState.maxLength + ResourceTypes.decode("") + this.sessionState.inputLength);
        // Negative codes other than -4 never produce a block; -4 is let through and rewritten
        // further down.
        if (key.keyCode < 0 && key.keyCode != -4) {
            return true;
        }

        // Hides the preview popup first, so it disappears even when the key is then refused for
        // length.
        hideKeypadChildren();

        // 최대 길이에 도달하면 더 이상 입력받지 않는다.
        if (this.sessionState.maxLength <= this.sessionState.inputLength) {
            // A null or empty max-length message refuses the key silently, even when a custom max
            // alert callback is set.
            if (this.sessionState.maxLengthMessage == null) {
                return false;
            }
            if (this.sessionState.maxLengthMessage.length() == 0) {
                return false;
            }
            if (!useCustomMaxAlert) {
                if (alertToast != null) {
                    alertToast.setText(this.sessionState.maxLengthMessage);
                } else {
                    this.alertToast = Toast.makeText(this.context, this.sessionState.maxLengthMessage, Toast.LENGTH_LONG);
                }
                // Offsets the toast by a tenth of the keypad height; a 600-pixel keypad gives a y
                // offset of -60.
                int offset = this.keypadView.layoutInfo.keypadHeight / 10;
                alertToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0 - offset);
                alertToast.show();
            } else {
                if (this.callbackListener != null) {
                    this.callbackListener.maxTextSizeCallback();
                }
            }
            return false;
        }
        // Block layout: byte 0 is the keypad type plus one, byte 1 the key code plus one, and
        // bytes 2 to 15 are random when sameKeyEncrypt is on and zero otherwise. Keypad type 5 and
        // code 12 give 6 and 13. loadKeyImages subtracts the offsets again, and padding blocks in
        // putSecureExtras start with 0, 0. With random filler, two presses of the same key encrypt
        // differently.
        byte[] input = new byte[16];
        input[0] = (byte) (this.keypadView.keyPadType + 1);
        input[1] = (byte) (key.keyCode + 1);

        if (this.sessionState.sameKeyEncrypt) {
            RandomBytesGenerator randomBytesGenerator = RandomBytesGenerator.getInstance();
            byte[] randomBytes = new byte[14];
            randomBytesGenerator.nextBytes(randomBytes);
            System.arraycopy(randomBytes, 0, input, 2, randomBytes.length);
        }

        // Key -4 is stored with the fixed bytes 6 and 37 whatever keypad is showing, so
        // loadKeyImages reads it through the type 5 table at index 36.
        if (key.keyCode == -4) {
            input[0] = 6;
            input[1] = 37;
        }

        try {
            // The first block is stored as returned. Later blocks grow cipherData by copying into
            // a new array of (inputLength + 1) * 16 bytes: with two keys stored, the 32 existing
            // bytes are copied and the new block lands at offset 32. inputLength rises only after
            // the copy succeeds.
            byte[] encData = this.transKeyCipher.encryptData(input, 16);
            int len = this.sessionState.inputLength;
            if (len > 0) {
                byte[] newArray = new byte[(this.sessionState.inputLength + 1) * 16];
                System.arraycopy(this.sessionState.cipherData, 0, newArray, 0, this.sessionState.cipherData.length);
                System.arraycopy(encData, 0, newArray, this.sessionState.cipherData.length, encData.length);
                this.sessionState.cipherData = newArray;
            } else {
                this.sessionState.cipherData = encData;
            }
            this.sessionState.inputLength++;
        } catch (Exception e) {
            // Any failure ends the session through finishWithError, which still reports the blocks
            // stored so far.
            finishWithError(e.getMessage());
            Logger.debug(ResourceTypes.decode(""), e.getStackTrace().toString());
            return false;
        }

        logKeyEvent(key);

        // Adds one random printable character per key, keeping dummyData's length equal to
        // inputLength.
        char randomKey = randomChar(key.keyCode);
        this.sessionState.dummyData += randomKey;
        // readIntentOptions limits inputType to 0 to 4, so this branch runs only for input type 1;
        // the other types record the key's label in currentKeyLabel.
        if ((this.sessionState.inputType != 0) && (this.sessionState.inputType != 2)
                && (this.sessionState.inputType != 4) && (this.sessionState.inputType != 3)) {
            logKeyPress(key);
        } else {
            updateCurrentKeyLabel(key);
        }
        // 쉬프트 옵션 사용 시 한 글자 입력 후 원래 키패드로 되돌린다.
        if (this.sessionState.useShiftOption && !shiftPressed) {
            // After one character, returns from shifted layout 6 to 5 or from 8 to 7 unless the
            // shift lock is on; any other keypad is left as it is.
            if (this.keypadView.keyPadType == 6)
                showKeypadType(5);
            else if (this.keypadView.keyPadType == 8)
                showKeypadType(7);
            else
                return true;
        }

        return true;
    }

    /**
     * Draws uniformly from 93 values and adds 33, giving characters 33 to 125, from '!' to '}'. If
     * the decoded algorithm name is unavailable it returns character 0, which appendKeyInput still
     * appends.
     */
    private char randomChar(int i) {
        int index = 0;
        try {
            SecureRandom secureRandom = SecureRandom.getInstance(ResourceTypes.decode(""));
            index = secureRandom.nextInt(93);
        } catch (NoSuchAlgorithmException e) {
            Logger.debug(ResourceTypes.decode(""), e.getStackTrace().toString());
            return (char) 0;
        }
        return (char) (index + 33);
    }

    /**
     * Recursively recycles the given view and its children.
     */
    private void recycleView(View rootItem) {
        // Called before each full rebuild in showKeypadType and by clearKeypad; the gc call is
        // only a request to the runtime.
        RecycleUtils.recursiveRecycle(rootItem);
        System.gc();
    }

    /**
     * Slides the view down by its own full height over 300 ms, starting from its current place; it
     * runs just before the keypad is hidden.
     */
    private void startFadeAnimation(ViewGroup viewGroup) {
        if (!this.animateKeypad || this.keepKeypadVisible) {
            return;
        }
        AnimationSet animation = new AnimationSet(true);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(300);
        animation.addAnimation(translate);
        viewGroup.startAnimation(animation);
    }

    /**
     * Returns the device key hash that putSecureExtras tags with an HMAC in device-hash mode 1.
     */
    private String getCommonLocaleName() {
        String hashData = "";
        hashData = ITranskeyCommon.getDeviceKeyHash(this.context);
        return hashData;
    }

    /**
     * Each position is a coin flip between a lowercase letter (97 plus 0 to 25) and a decimal
     * digit appended as a number, so the result has exactly len characters; a zero or negative len
     * gives an empty string.
     */
    private String randomString(int len) {
        RandomBytesGenerator randomBytesGenerator = RandomBytesGenerator.getInstance();
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < len; i++) {
            if (randomBytesGenerator.nextBoolean()) {
                buff.append((char) (randomBytesGenerator.nextInt(26) + 97));
            } else {
                buff.append(randomBytesGenerator.nextInt(10));
            }
        }
        return buff.toString();
    }

    /**
     * Wraps data together with the secure key, which is encrypted under the Base64 X.509 public
     * key from sessionState, in the layout given below. Any exception, including a missing or
     * malformed key, makes the method return the exception's message in place of the envelope.
     */
    private String encryptWithRsa(String data, byte[] secureKey) {
        String result = "";
        try {
            // Public Key 생성
            KeyFactory fac = KeyFactory.getInstance(ResourceTypes.decode(""));
            X509EncodedKeySpec keysp = new X509EncodedKeySpec(Base64.decode(this.sessionState.rsaPublicKey, 0));
            PublicKey pukey = fac.generatePublic(keysp);

            // RSA 암호 준비
            Cipher cipher = Cipher.getInstance(ResourceTypes.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, pukey);
            // Only the secure key goes through RSA; data is appended as given.
            byte[] cipherByteData = secureKey;

            // 암호화된 데이터
            byte[] encryptedKey = cipher.doFinal(cipherByteData);

            // The Base64 text is formatted and a decoded substring is stripped before its length
            // is measured, so the length field counts the text actually written.
            String b64keystr = String.format(ResourceTypes.decode(""), Base64.encodeToString(encryptedKey, 0));
            String rsaCipherStr = b64keystr.replace(ResourceTypes.decode(""), "");

            String dummy = "";
            int dummyLen = 0;
            // Filler brings the key part up to 256 characters: a 172-character RSA text gets 84
            // random characters. A text longer than 256 gives a negative length and no filler.
            dummyLen = 256 - rsaCipherStr.length();

            dummy = randomString(dummyLen);

            String rsaLen = String.valueOf(rsaCipherStr.length());
            String dataLen = String.valueOf(data.length());

            int rsaLenDiffer = rsaLen.length();
            int dataLenDiffer = dataLen.length();

            // Left-pads the length with the decoded character until it is four long; 172 gets one
            // pad character and a data length of 96 gets two.
            for (int i = 0; i < 4 - rsaLenDiffer; i++) {
                rsaLen = new StringBuilder().insert(0, ResourceTypes.decode("")).append(rsaLen).toString();
            }

            for (int i = 0; i < 4 - dataLenDiffer; i++) {
                dataLen = new StringBuilder().insert(0, ResourceTypes.decode("")).append(dataLen).toString();
            }

            // RSA 길이(4자리) + RSA 암호문 + 더미 + 데이터 길이(4자리) + 데이터
            result = new StringBuilder().insert(0, rsaLen).append(rsaCipherStr).append(dummy).append(dataLen).append(data).toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = e.getMessage();
        }

        return result;
    }

    boolean topOffsetComputed = false;
    int topOffset = 0;
    boolean keypadNeedsRebuild = false;

    /**
     * Caches the top of the window's visible frame on the first call and reuses it afterwards.
     * drawKeyButtons subtracts it to turn key coordinates into overlay coordinates.
     */
    private void updateWindowTop() {
        if (this.topOffsetComputed)
            return;

        Rect contentViewTop = new Rect();
        Window window = this.window;
        window.getDecorView().getWindowVisibleDisplayFrame(contentViewTop);
        this.topOffsetComputed = true;
        this.topOffset = contentViewTop.top;
    }

    /**
     * Builds or reshuffles the keypad for the given type. A negative integrity check result shows
     * a toast with the code and returns before anything changes. Otherwise it records the type and
     * reloads the popup images, then hides the current view. It then either recycles that view and
     * creates a new KeypadView or, when keypadNeedsRebuild is true, only reorders its keys.
     * Finally it puts the view alone in the container.
     */
    private void showKeypadType(int keypadType) {
        int checkResult = new IntegrityChecker(this.context.getApplicationContext(), this.sessionState.integrityKey).check();
        if (checkResult < 0) {
            Toast.makeText(this.context, new StringBuilder().insert(0, ResourceTypes.decode("")).append(checkResult).toString(), Toast.LENGTH_LONG).show();
            return;
        }

        this.lastKeypadType = keypadType;
        // The type is kept both here and in sessionState, which is handed to the new KeypadView.
        this.sessionState.keypadType = keypadType;

        // 키패드 이미지 로딩
        loadKeyDrawables();

        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.INVISIBLE);
        }

        // The rearrange setting is pushed before the view is built or reshuffled.
        TransKeyUtils.setReArrangeKeypad(this.context, reArrangeKeypad);

        if (!this.keypadNeedsRebuild) {
            // 기존 keypadView Instance 삭제 후 새로 생성
            recycleView(this.keypadView);

            // keypadNeedsRebuild is always false in this branch; the new view gets this controller
            // as its listener on the next line.
            this.keypadView = new KeypadView(this.context, this.sessionState, this.keypadNeedsRebuild, null);
            this.keypadView.setKeypadActionListener(this);
        } else {
            // 기존 view를 재활용하고 키 배치만 바꾼다.
            if (this.keypadView != null) {
                this.keypadView.reArrangeKey();
            }
        }
        // The scale rate is read after the build so popup sizes match the current keypad.
        this.scaleRate = this.keypadView.getScaleRate();

        this.keypadContainer.removeAllViews();
        this.keypadContainer.addView(this.keypadView);

        // Cleared so the next call rebuilds fully unless the -1 key sets it again.
        this.keypadNeedsRebuild = false;

        this.keypadView.setVisibility(View.VISIBLE);

        Logger.debug("TransKeyCtrl", new StringBuilder().insert(0, ResourceTypes.decode("")).append(keypadType).append(ResourceTypes.decode("")).append(this.keypadView).toString());
    }

    /**
     * Shows the below-minimum dialog. The message defaults to minLength followed by a decoded
     * suffix and is replaced by minLengthMessage when that is non-empty. Languages 0 and 2 get
     * their own button label; any other keeps the default.
     */
    private void showMinLengthAlert() {
        String msg = this.sessionState.minLength + ResourceTypes.decode("");
        if ((this.sessionState.minLengthMessage != null) && (this.sessionState.minLengthMessage.length() > 0)) {
            msg = this.sessionState.minLengthMessage;
        }
        String confirmLabel = ResourceTypes.decode("");
        switch (this.sessionState.language) {
            case 0:
                confirmLabel = ResourceTypes.decode("");
                break;
            case 2:
                confirmLabel = ResourceTypes.decode("");
        }

        AlertDialog.Builder builder;
        // With a title set, the message goes in the body; without one, the message is shown as the
        // title.
        if ((this.alertTitle != null) && (this.alertTitle.length() > 0)) {
            builder = new TransKeyAlertDialog(this.context).setTitle(this.alertTitle).setMessage(msg);
            builder.setPositiveButton(confirmLabel, (dialog, which) -> {
                dialog.dismiss();
            }).show();
        } else {
            builder = new TransKeyAlertDialog(this.context).setTitle(msg);
            builder.setPositiveButton(confirmLabel, (dialog, which) -> {
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Starts a new session from the Intent. It replaces sessionState, builds a fresh cipher with
     * its key material, copies each option with its default and then normalises the values that
     * later code depends on. It also hides the keypad until showKeypad runs, and prepares sounds
     * only when button sound is requested.
     */
    private void readIntentOptions(Intent intent) {
        this.sessionState = new DialogState();

        if (this.keypadLayout != null) {
            this.keypadLayout.setBackground(null);
        }

        this.transKeyCipher = new TransKeyCipher(intent.getStringExtra("mTK_cryptAlgorithm"));
        // The secure key is derived through PBKDF from the key extras and the integer extra passed
        // last.
        this.transKeyCipher.setSecureKeyWithPBKDF(intent.getByteArrayExtra("mTK_secureKey"), intent.getByteArrayExtra(""), intent.getByteArrayExtra(""), intent.getIntExtra("mTK_Pbkdf_initalVector", 0));
        this.sessionState.keypadType = intent.getIntExtra("mTK_keypadType", 5);
        this.sessionState.inputType = intent.getIntExtra("mTK_inputType", 0);
        this.sessionState.maxLength = intent.getIntExtra("mTK_maxLength", 16);
        this.sessionState.minLength = intent.getIntExtra("mTK_minLength", 0);
        this.sessionState.label = intent.getStringExtra("mTK_label");
        this.sessionState.disableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false);
        this.sessionState.disableSymbolMessage = intent.getStringExtra("mTK_disableSymbolMessage");
        this.sessionState.disableSpace = intent.getBooleanExtra("mTK_disableSpace", false);
        this.sessionState.sequentialKey = intent.getBooleanExtra("mTK_sequencialkey", false);
        this.sessionState.showCursor = intent.getBooleanExtra("mTK_showCursor", false);
        this.sessionState.useAutoFocusing = intent.getBooleanExtra("mTK_use_auto_focusing", false);
        this.sessionState.useCustomCursor = intent.getBooleanExtra("mTK_use_custom_cursor", false);
        this.sessionState.qwertyButtonMargin = intent.getFloatExtra("mTK_qwerty_button_margin", 1.0f);
        this.sessionState.numberButtonMargin = intent.getFloatExtra("mTK_number_button_margin", 1.0f);
        this.sessionState.randomNumpad = intent.getBooleanExtra("mTK_random_numpad", false);
        this.hideTimerDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);

        this.useCustomMaxAlert = intent.getBooleanExtra("mTK_use_custom_max_alert", false);
        this.useCustomMinAlert = intent.getBooleanExtra("mTK_use_custom_min_alert", false);
        fillMaxLengthFlags(true);

        // maxLength must be positive because appendKeyInput and the padding code compare against
        // it, so 0 or less becomes 16. A negative minLength becomes 0, which turns off the minimum
        // check.
        if (this.sessionState.maxLength <= 0)
            this.sessionState.maxLength = 16;
        if (this.sessionState.minLength < 0)
            this.sessionState.minLength = 0;

        // Any inputType outside 0 to 4 falls back to 0.
        if ((this.sessionState.inputType != 0) && (this.sessionState.inputType != 1)
                && (this.sessionState.inputType != 2) && (this.sessionState.inputType != 3)
                && (this.sessionState.inputType != 4))
            this.sessionState.inputType = 0;
        if (this.sessionState.label == null)
            this.sessionState.label = "";
        this.sessionState.deviceHashMode = intent.getIntExtra("", 0);
        // Only 1 enables the device-hash extras; every other value becomes 0.
        if (this.sessionState.deviceHashMode != 1)
            this.sessionState.deviceHashMode = 0;

        this.sessionState.hint = intent.getStringExtra("mTK_setHint");
        this.sessionState.hintTextSize = TransKeyUtils.toStringSize(intent.getExtras().get("mTK_setHintTextSize"));
        this.sessionState.maxLengthMessage = intent.getStringExtra("mTK_maxLengthMessage");
        this.sessionState.minLengthMessage = intent.getStringExtra("mTK_minLengthMessage");
        this.sessionState.keypadMargin = intent.getIntExtra("mTK_SetKeypadMargin", 0);
        this.sessionState.keypadTopMargin = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
        this.sessionState.keypadHighestTopMargin = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
        // The three margins arrive in scaled units and are converted to pixels here.
        this.sessionState.keypadMargin = (int) (this.sessionState.keypadMargin * this.scaledDensity);
        this.sessionState.keypadTopMargin = (int) (this.sessionState.keypadTopMargin * this.scaledDensity);
        this.sessionState.keypadHighestTopMargin = (int) (this.sessionState.keypadHighestTopMargin * this.scaledDensity);

        this.sessionState.editCharReduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
        // Values outside 30 to 100 become 30, not the default 40; 25 and 120 both end as 30.
        if ((this.sessionState.editCharReduceRate < 30) || (this.sessionState.editCharReduceRate > 100)) {
            this.sessionState.editCharReduceRate = 30;
        }

        this.sessionState.playButtonSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
        this.sessionState.leftRightMargin = intent.getIntExtra("mTK_LeftRightMargin", 0);

        this.sessionState.useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
        this.sessionState.buttonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);
        this.sessionState.supportSpeakPassword = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);

        this.sessionState.useExtendedOption = intent.getBooleanExtra("", false);

        this.sessionState.language = intent.getIntExtra("mTK_Language", 0);

        this.sessionState.useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);

        this.sessionState.preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);
        this.sessionState.useKeypadAnimation = intent.getBooleanExtra("mTK_Use_Keypad_Animation", false);

        // Defaults to true, so blocks carry random filler unless the caller opts out.
        this.sessionState.sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);

        this.sessionState.numpadUseCancelButton = intent.getBooleanExtra("mTK_NumpadUseCancelBtn", false);

        this.sessionState.alertDialogTitle = intent.getStringExtra("mTK_alertdialog_title");

        this.sessionState.disableButtonEffect = intent.getBooleanExtra("mTK_DisableButtonEffect", false);
        this.sessionState.rsaPublicKey = intent.getStringExtra("mTK_rsa_public_key");

        this.sessionState.qwertyHeight = intent.getFloatExtra("mTK_qwerty_height", 0);
        this.sessionState.numberHeight = intent.getFloatExtra("mTK_number_height", 0);
        this.sessionState.qwertyHorizontalHeight = intent.getFloatExtra("mTK_qwerty_horizontal_height", 0);
        this.sessionState.numberHorizontalHeight = intent.getFloatExtra("mTK_number_horizontal_height", 0);

        this.sessionState.useCustomDummy = intent.getBooleanExtra("mTK_use_custom_dummy", false);
        this.sessionState.disableDragEffect = intent.getBooleanExtra("mTK_disable_drag_effect", false);
        this.sessionState.useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);
        this.sessionState.dummyString = intent.getStringExtra("mTK_use_dummy_string");

        // for haptic
        this.sessionState.useVibration = intent.getBooleanExtra("mTK_keypad_use_vibration", false);
        this.sessionState.vibrationAmplitude = intent.getIntExtra("mTK_keypad_vibration_amplitude", -1);
        this.sessionState.vibrationMillis = intent.getIntExtra("mTK_keypad_vibration_milliseconds", 50);

        // The keypad stays hidden after the options are read until showKeypad makes it visible.
        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.INVISIBLE);
        }
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(View.INVISIBLE);
        }

        if (this.sessionState.playButtonSound) {
            initSounds(this.context);
        }

    }

    /**
     * Slides the view up into place from one full height below over 300 ms; showKeypad runs it as
     * the keypad appears.
     */
    private void startFadeOutAnimation(ViewGroup viewGroup) {
        if (!this.animateKeypad || this.keepKeypadVisible) {
            return;
        }
        AnimationSet animation = new AnimationSet(true);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(300);
        animation.addAnimation(translate);
        viewGroup.startAnimation(animation);
    }

    /**
     * Creates a pool of up to five streams on the music stream and loads the sound resource found
     * by decoded name and type. When the resource is missing, soundId is left unchanged.
     */
    private void initSounds(Context context) {
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        Resources resources = this.context.getResources();
        int resId = resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), context.getPackageName());
        if (resId == 0)
            return;

        this.soundId = this.soundPool.load(context, resId, 1);
    }

    /**
     * Resolves the four popup images by decoded resource names on every keypad build, so the
     * orientation-dependent scaling is checked again each time. The special-key image falls back
     * to a second name when the first is not found.
     */
    private void loadKeyDrawables() {
        String packageName = this.context.getPackageName();
        int itemResId = this.resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), packageName);
        this.backgroundDrawable = this.resources.getDrawable(itemResId);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so the background is stretched
        // only in other orientations and only when a number keypad height factor is set.
        if ((this.resources.getConfiguration().orientation != 2)
                && (this.sessionState.numberHeight != 0f)) {
            this.backgroundDrawable = scaleDrawable(this.backgroundDrawable);
        }

        itemResId = this.resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), packageName);
        this.normalKeyDrawable = this.resources.getDrawable(itemResId);

        itemResId = this.resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), packageName);
        if (itemResId == 0) {
            itemResId = this.resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), packageName);
        }
        this.specialKeyDrawable = this.resources.getDrawable(itemResId);

        itemResId = this.resources.getIdentifier(ResourceTypes.decode(""), ResourceTypes.decode(""), packageName);
        this.altKeyDrawable = this.resources.getDrawable(itemResId);
    }

    /**
     * Keeps the width and multiplies the height by numberHeight, rounded: a 200-pixel bitmap with
     * factor 1.2 becomes 240 pixels tall. The drawable must be a BitmapDrawable or the cast
     * throws.
     */
    private Drawable scaleDrawable(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int newHeight = Math.round(bitmap.getHeight() * this.sessionState.numberHeight);

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
                newHeight, false);
        return new BitmapDrawable(this.resources, scaled);
    }

    /**
     * Drops the newest key, and does nothing when dummyData is empty. With three keys the 48-byte
     * cipherData is cut to its first 32 bytes; with one key it becomes null and inputLength 0.
     * dummyData loses its last character in both cases, keeping the two in step.
     */
    private void deleteLastChar() {
        if (this.sessionState.dummyData.length() <= 0) {
            return;
        }
        try {
            if (this.sessionState.inputLength > 1) {
                byte[] newIn = new byte[(this.sessionState.inputLength - 1) * 16];
                System.arraycopy(this.sessionState.cipherData, 0, newIn, 0, (this.sessionState.inputLength - 1) * 16);
                this.sessionState.cipherData = newIn;
                this.sessionState.inputLength--;
            } else {
                this.sessionState.cipherData = null;
                this.sessionState.inputLength = 0;
            }

            this.sessionState.dummyData = this.sessionState.dummyData.substring(0, this.sessionState.dummyData.length() - 1);
            return;
        } catch (Exception e) {
            // A failure ends the session the same way as in appendKeyInput.
            finishWithError(e.getMessage());
            Logger.debug(ResourceTypes.decode(""), e.getStackTrace().toString());
        }
    }

    /**
     * Plays the loaded sound once at full volume on both channels and at normal rate. It plays
     * only when the ringer is in normal mode, button sound is on and a sound was loaded.
     */
    private void playKeySound(KeypadKey key) {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(ResourceTypes.decode(""));
        // Disable sound in silent mode
        if ((audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) || (!this.sessionState.playButtonSound)) {
            return;
        }

        Logger.debug(ResourceTypes.decode(""), ResourceTypes.decode(""));
        if (this.soundId != 0) {
            this.soundPool.play(this.soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Fills the result Intent. With no input, every data extra is empty and the length is 0,
     * though the secure key is still sent. Otherwise it writes the hex ciphertext, an
     * HMAC-prefixed copy, an optional RSA envelope and a padded HMAC-prefixed copy. It also writes
     * the dummy string, the key, the length, and key-plus-ciphertext strings with and without a
     * timestamp.
     */
    private void putSecureExtras(Intent intent) {
        if (this.sessionState.dummyData.length() <= 0) {
            intent.putExtra("mTK_cipherData", "");
            intent.putExtra("mTK_secureKey", this.transKeyCipher.getSecureKey());
            intent.putExtra("mTK_dummyData", "");
            intent.putExtra("mTK_dataLength", 0);
            intent.putExtra("mTK_secureData", "");
            intent.putExtra("mTK_secureDataWithTimestamp", "");
            intent.putExtra("mTK_cipherDataEx", "");
            // Device-hash mode 1 adds the device hash and an HMAC-prefixed copy of it even when
            // nothing was typed.
            if (this.sessionState.deviceHashMode == 1) {
                byte[] secureKey = this.transKeyCipher.getSecureKey();
                String commonHashStr = getCommonLocaleName();
                String secureDataHash = TransKeyCipher.asHexString(HmacUtil.hmac(commonHashStr.toLowerCase(), secureKey, 16));
                String hashIn = new StringBuilder().insert(0, secureDataHash).append(commonHashStr).toString();
                intent.putExtra("", commonHashStr);
                intent.putExtra("", hashIn);
            }
            return;
        }

        // Taken before padding, so mTK_cipherData and mTK_cipherDataEx hold only the real blocks.
        String cipherData = TransKeyCipher.asHexString(this.sessionState.cipherData);
        intent.putExtra("mTK_cipherData", cipherData);

        byte[] secureKey = this.transKeyCipher.getSecureKey();
        // The HMAC runs over the lowercased hex text with the secure key, and its hex result is
        // placed in front of the ciphertext.
        String cipherDataHash = TransKeyCipher.asHexString(HmacUtil.hmac(cipherData.toLowerCase(), secureKey, 16));
        String cipherDataEx = new StringBuilder().insert(0, cipherDataHash).append(cipherData).toString();
        intent.putExtra("mTK_cipherDataEx", cipherDataEx);

        // 인증 데이터가 붙은 암호문을 RSA 형식으로 만든다.
        if ((this.sessionState.rsaPublicKey != null) && (!this.sessionState.rsaPublicKey.equals(""))) {
            String rsaEncData = encryptWithRsa(cipherDataEx, secureKey);
            intent.putExtra("mTK_rsa_data_format", rsaEncData);
            intent.putExtra("mTK_rsa_data_format_with_timestamp", new StringBuilder().insert(0, ResourceTypes.decode("")).append(this.transKeyCipher.getEncHexTimestamp()).append(rsaEncData).toString());
        }

        //패딩사용일 경우
        if ((this.sessionState.inputLength > 0)
                && (this.sessionState.inputLength < this.sessionState.maxLength)) {
            int remainLen = this.sessionState.maxLength - this.sessionState.inputLength;
            String dummy = "";

            for (int i = 0; i < remainLen; i++) {
                byte[] padding = new byte[16];

                padding[0] = 0;
                padding[1] = 0;

                // Padding filler follows sameKeyEncrypt: random bytes when it is on, zeros when it
                // is off.
                if (this.sessionState.sameKeyEncrypt) {
                    RandomBytesGenerator randomBytesGenerator = RandomBytesGenerator.getInstance();
                    byte[] randomBytes = new byte[14];

                    randomBytesGenerator.nextBytes(randomBytes);
                    System.arraycopy(randomBytes, 0, padding, 2, randomBytes.length);
                } else {
                    System.arraycopy(new byte[14], 0, padding, 2, 14);
                }

                byte[] encPadding = this.transKeyCipher.encryptData(padding, 16);
                // Only the local string grows; sessionState.cipherData keeps the unpadded blocks
                // that mTK_secureData uses below.
                dummy = new StringBuilder().insert(0, cipherData).append(Utils.byteArrayToHex(encPadding)).toString();
                cipherData = dummy;
            }
        }

        //패딩이 추가된 데이터 인증
        String paddingCipherDataHash = TransKeyCipher.asHexString(HmacUtil.hmac(cipherData.toLowerCase(), secureKey, 16));
        intent.putExtra("mTK_cipherDataExPadding", new StringBuilder().insert(0, paddingCipherDataHash).append(cipherData).toString());

        intent.putExtra("mTK_dummyData", this.sessionState.dummyData);
        intent.putExtra("mTK_secureKey", this.transKeyCipher.getSecureKey());

        intent.putExtra("mTK_dataLength", this.sessionState.inputLength);
        // A decoded prefix, then the hex secure key, then the unpadded hex ciphertext.
        String secureStr = new StringBuilder().insert(0, ResourceTypes.decode("")).append(TransKeyCipher.asHexString(this.transKeyCipher.getSecureKey())).append(TransKeyCipher.asHexString(this.sessionState.cipherData)).toString();
        intent.putExtra("mTK_secureData", secureStr);
        // The same string behind a decoded prefix and the cipher's encrypted hex timestamp.
        intent.putExtra("mTK_secureDataWithTimestamp", new StringBuilder().insert(0, ResourceTypes.decode("")).append(this.transKeyCipher.getEncHexTimestamp()).append(secureStr).toString());

        if (this.sessionState.deviceHashMode == 1) {
            String commonHashStr = getCommonLocaleName();
            String secureDataHash = TransKeyCipher.asHexString(HmacUtil.hmac(commonHashStr.toLowerCase(), secureKey, 16));
            String hashIn = new StringBuilder().insert(0, secureDataHash).append(commonHashStr).toString();
            intent.putExtra("", commonHashStr);
            intent.putExtra("", hashIn);
        }

    }

    /**
     * Looks up the label for the key code on the current keypad type and stores it in
     * currentKeyLabel.
     */
    private void updateCurrentKeyLabel(KeypadKey key) {
        int index = key.keyCode;
        this.currentKeyLabel = ITranskeyCommon.getKeyLabel(this.keypadView.keyPadType, index);
    }

    /**
     * Only logs, and only when button sound is off.
     */
    private void logKeyEvent(KeypadKey key) {
        if (!this.sessionState.playButtonSound) {
            Logger.debug(ResourceTypes.decode(""), ResourceTypes.decode(""));
        }
    }

    /**
     * Skips the update while inputLength is at or above maxLength, leaving the space key's
     * clickable state as it was.
     */
    private void updateButtonClickable() {
        if (this.sessionState.maxLength <= this.sessionState.inputLength) {
            return;
        }
        setButtonClickableState();
    }

    /**
     * Disables the key returned by getSpaceKey when the input exactly fills maxLength on any
     * keypad but type 4, and enables it otherwise. A missing view, state or key is ignored.
     */
    private void setButtonClickableState() {
        if (this.keypadView == null || this.sessionState == null)
            return;

        if ((this.keypadView.keyPadType != 4) && (this.sessionState.maxLength == this.sessionState.inputLength)) {
            KeypadKey buttonClear = this.keypadView.getSpaceKey();

            if (buttonClear != null)
                buttonClear.setClickable(false);
        } else {
            KeypadKey buttonClear = this.keypadView.getSpaceKey();

            if (buttonClear != null)
                buttonClear.setClickable(true);
        }
    }

    private int getHeightOnKeypress() {
        return heightOnKeypress;
    }

    /**
     * Hides every overlay child with GONE instead of removing it, so drawKeyButtons can find the
     * tagged buttons and show them again.
     */
    private void hideKeypadChildren() {
        int childCount = this.keypadLayout.getChildCount();
        Logger.debug(this.className, ResourceTypes.decode("") + childCount);
        for (int i = 0; i < childCount; i++) {
            Logger.debug(this.className, ResourceTypes.decode(""));
            View view = this.keypadLayout.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }

    String naviImagePrefix = "";
    String currentKeyLabel = "";

    /**
     * Shows the key preview as two overlay buttons: a bubble tagged 0 and, except on keypad type
     * 4, a label tagged 1 drawn from prevResId. Existing tagged buttons are made visible and
     * repositioned. A new button is added only when the overlay has no children (for the bubble)
     * or exactly one child (for the label).
     */
    private void drawKeyButtons(int prevResId, KeypadKey key) {
        // 키 눌림 높이가 설정된 경우 태블릿 키패드에서는 팝업을 띄우지 않는다.
        if (getHeightOnKeypress() != 0) {
            if (this.keypadView.keyPadType == 4)
                return;
        }

        int centerX = key.keyCenterX;
        int bottomY = key.keyBottom;

        int code = key.column;

        Drawable backgroundDrawable = null;
        // Bubble choice: keypad type 4 uses the plain background; otherwise column 0 takes the
        // normal image, column 10 the alt image and other columns the special image.
        if (this.keypadView.keyPadType == 4) {
            backgroundDrawable = this.backgroundDrawable;
        } else if (code == 0) {
            backgroundDrawable = this.normalKeyDrawable;
        } else if (code == 10) {
            backgroundDrawable = this.altKeyDrawable;
        } else {
            backgroundDrawable = this.specialKeyDrawable;
        }

        int childCount = keypadLayout.getChildCount();
        Button backgroundButton = null;
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                View btn = keypadLayout.getChildAt(i);
                Object tag = btn.getTag();
                if (tag != null) {
                    if ((Integer) tag == 0) {
                        backgroundButton = (Button) btn;
                        backgroundButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (backgroundButton == null) {
            backgroundButton = new Button(context);
            backgroundButton.setTag(0);
        }

        int backgroundWidth = -1;
        int backgroundHeight = -1;
        int backgroundLeft = 0;
        int backgroundTop = 0;

        // Without a bubble image no popup is drawn, even though a button may have just been found
        // or made.
        if (backgroundDrawable == null)
            return;

        backgroundButton.setBackgroundDrawable(backgroundDrawable);
        RelativeLayout.LayoutParams prevlayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Sizes come from the image's intrinsic size times scaleRate. The top sits 0.8 of the
        // bubble height above the key's bottom, moved into overlay space. Key bottom 1500, bubble
        // height 200, top offset 50 and no press height give 1500 - 160 - 50 = 1290.
        backgroundWidth = (int) (backgroundDrawable.getIntrinsicWidth() * scaleRate);
        backgroundHeight = (int) (backgroundDrawable.getIntrinsicHeight() * scaleRate);
        backgroundTop = bottomY - (int) (backgroundHeight * 0.8) - this.topOffset + getHeightOnKeypress();
        // Column 0 bubbles align to the key's left edge, column 10 bubbles to its right edge, and
        // others are centred on the key: centre x 540 with width 120 gives left 480.
        if (code == 0) {
            backgroundLeft = key.keyLeft;
        } else if (code == 10) {
            backgroundLeft = key.keyRight - backgroundWidth;
        } else {
            backgroundLeft = centerX - backgroundWidth / 2;
        }

        // Keypad type 4 places the bubble just below the key's left corner and shows no label.
        if (this.keypadView.keyPadType == 4) {
            prevlayoutParams.width = backgroundWidth;
            prevlayoutParams.height = backgroundHeight;
            prevlayoutParams.setMargins(key.keyLeft, bottomY - this.topOffset, 0, 0);

            if (childCount == 0) {
                keypadLayout.addView(backgroundButton, prevlayoutParams);
            } else {
                backgroundButton.setLayoutParams(prevlayoutParams);
            }
            return;
        }

        // The x offset of the visible frame converts screen x to overlay x, and it is recomputed
        // on every draw.
        backgroundLeft -= getWindowLeft();
        prevlayoutParams.width = backgroundWidth;
        prevlayoutParams.height = backgroundHeight;
        prevlayoutParams.setMargins(backgroundLeft, backgroundTop, 0, 0);

        if (childCount == 0) {
            keypadLayout.addView(backgroundButton, prevlayoutParams);
        } else {
            backgroundButton.setLayoutParams(prevlayoutParams);
        }

        // Counted again because the bubble may have just been added.
        childCount = keypadLayout.getChildCount();
        Button keyLabelButton = null;
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                View btn = keypadLayout.getChildAt(i);
                Object tag = btn.getTag();
                if (tag != null) {
                    if ((Integer) tag == 1) {
                        keyLabelButton = (Button) btn;
                        keyLabelButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (keyLabelButton == null) {
            keyLabelButton = new Button(context);
            keyLabelButton.setTag(1);
        }

        int keyLabelLeft = 0;
        int keyLabelTop = 0;
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Drawable keyLabel = this.resources.getDrawable(prevResId);
        keyLabelButton.setBackgroundDrawable(keyLabel);

        // The label is 1.5 times its intrinsic size, truncated, then scaled: 40 pixels becomes 60,
        // which stays 60 at scale 1.0.
        layoutParams.width = (int) ((int) (keyLabel.getIntrinsicWidth() * 1.5) * scaleRate);
        layoutParams.height = (int) ((int) (keyLabel.getIntrinsicHeight() * 1.5) * scaleRate);

        double ratio = 0.7;
        double ratio2 = 0.3;
        double ratio3 = 1.1;

        // Orientations other than landscape use their own ratios for the label's horizontal share,
        // the alt shift and the vertical factor.
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ratio = 0.65;
            ratio2 = 0.38;
            ratio3 = 1.5;
        }

        // Normal and alt bubbles centre the label within the first ratio share of the bubble. In
        // portrait with width 120 and label 60, (120 * 0.65 - 60) / 2 puts it 9 pixels from the
        // bubble's left. Other bubbles centre it across the full width.
        if ((backgroundDrawable == this.normalKeyDrawable) || (backgroundDrawable == this.altKeyDrawable)) {
            keyLabelLeft = backgroundLeft + (int) (backgroundWidth * ratio - layoutParams.width) / 2;
        } else {
            keyLabelLeft = backgroundLeft + (backgroundWidth - layoutParams.width) / 2;
        }
        // The top uses the horizontal gap times ratio3: (120 - 60) / 2 = 30, times 1.5 gives 45
        // pixels below the bubble top.
        keyLabelTop = backgroundTop + (int) (((backgroundWidth - layoutParams.width) / 2) * ratio3);

        // Alt bubbles push the label right by ratio2 of the width: 120 * 0.38 gives 45 pixels.
        if (backgroundDrawable == this.altKeyDrawable) {
            keyLabelLeft += (int) (backgroundWidth * ratio2);
        }

        layoutParams.setMargins(keyLabelLeft, keyLabelTop, 0, 0);
        // One child means only the bubble is present, so the label is added; otherwise the label
        // that was found is repositioned.
        if (childCount == 1) {
            keypadLayout.addView(keyLabelButton, layoutParams);
        } else {
            keyLabelButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Left edge of the window's visible frame, read fresh on each call, unlike the cached top.
     */
    private int getWindowLeft() {
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        return r.left;
    }

    /**
     * Walks the stored blocks and works out a key image name for each. For input types 1 to 4,
     * every position but the newest uses the password image. For input type 0, and for the newest
     * position, it decrypts the block and reads back the keypad type and key index. It maps them
     * through the TransKeyActivity table for that type and DEC_WORD to a character, then builds a
     * name from the character's class. currentKeyLabel ends as the last name built.
     */
    private void loadKeyImages() {
        byte[] keyIn = new byte[16];

        if (this.sessionState.inputLength > 0) {
            for (int i = 0; i < this.sessionState.inputLength; i++) {
                int idx = 0;
                int resId;
                if (((this.sessionState.inputType == 2)
                        || (this.sessionState.inputType == 3)
                        || (this.sessionState.inputType == 4) || (this.sessionState.inputType == 1))
                        && (i != this.sessionState.inputLength - 1)) {
                    resId = this.context.getResources().getIdentifier(inputPasswordResName, ResourceTypes.decode(""), this.context.getPackageName());
                } else {
                    System.arraycopy(this.sessionState.cipherData, i * 16, keyIn, 0, 16);
                    byte[] keyPadData = this.transKeyCipher.decryptData(keyIn, 16);
                    int tmp = 0;
                    int keypadType = keyPadData[0];
                    tmp = keyPadData[1];
                    int keyIdx = tmp - 1;
                    // Subtracting one undoes the offset appendKeyInput added, so original keypad
                    // types 4 to 9 have tables; any other type leaves idx at 0.
                    switch (keypadType - 1) {
                        case 4:
                            idx = TransKeyActivity.keyCodesType4[keyIdx];
                            break;
                        case 5:
                            idx = TransKeyActivity.keyCodesType5[keyIdx];
                            break;
                        case 6:
                            idx = TransKeyActivity.keyCodesType6[keyIdx];
                            break;
                        case 7:
                            idx = TransKeyActivity.keyCodesType7[keyIdx];
                            break;
                        case 8:
                            idx = TransKeyActivity.keyCodesType8[keyIdx];
                            break;
                        case 9:
                            idx = TransKeyActivity.keyCodesType9[keyIdx];
                            break;
                        default:
                            break;
                    }

                    int value = (char) TransKeyCipher.DEC_WORD(idx);
                    String imeName = "";
                    if (Character.isLowerCase((char) value)) {
                        // Lowercase names use the letter's offset from 'a', so 'c' gives 2.
                        // Uppercase names use the offset from 'A', and digits use the key index
                        // itself.
                        imeName = new StringBuilder().insert(0, resourcePrefixes[0]).append(value - 97).toString();
                    } else if (Character.isUpperCase((char) value)) {
                        imeName = new StringBuilder().insert(0, resourcePrefixes[1]).append(value - 65).toString();
                    } else if (Character.isDigit((char) value)) {
                        imeName = new StringBuilder().insert(0, resourcePrefixes[2]).append(keyIdx).toString();
                    } else if (Character.isWhitespace((char) value)) {
                        imeName = ResourceTypes.decode("");
                    } else {
                        // Other characters with an index under 10, or 21 and up, use the fourth
                        // prefix. From 21 the number becomes tmp - 12, that is keyIdx - 11, so
                        // index 25 gives 14. Indexes 10 to 20 reuse the digit prefix.
                        if ((keyIdx < 10) || (keyIdx >= 21)) {
                            if (keyIdx >= 21) {
                                keyIdx = tmp - 12;
                            }
                            imeName = new StringBuilder().insert(0, resourcePrefixes[3]).append(keyIdx).toString();
                        } else {
                            imeName = new StringBuilder().insert(0, resourcePrefixes[2]).append(keyIdx).toString();
                        }
                    }

                    this.currentKeyLabel = imeName;
                    resId = this.context.getResources().getIdentifier(imeName, ResourceTypes.decode(""), this.context.getPackageName());
                }

                this.context.getResources().getDrawable(resId);
            }
        }
    }

    /**
     * Only logs and hides the preview popup.
     */
    private void logKeyPress(KeypadKey key) {
        Logger.debug(this.className, ResourceTypes.decode(""));
        hideKeypadChildren();
    }

    /**
     * Ends the session as cancelled. It slides and hides the keypad unless it is kept visible,
     * then, when a listener is set, sends cancel with the secure extras. A non-empty message adds
     * mTK_error 0 and the message. keypadView must exist, since its type is logged first.
     */
    private void finishWithCancel(String errorMessage) {
        Logger.debug("TransKeyCtrl", new StringBuilder().insert(0, ResourceTypes.decode("")).append(this.keypadView.keyPadType).append(ResourceTypes.decode("")).append(this.keypadView).toString());
        startFadeAnimation(this.keypadContainer);
        if (!this.keepKeypadVisible) {
            this.keypadContainer.setVisibility(View.GONE);
        }
        if (this.actionListener != null) {
            Intent result = new Intent();

            if ((errorMessage != null) && (errorMessage.length() > 0)) {
                result.putExtra("mTK_error", 0);
                result.putExtra("mTK_errorMessage", errorMessage);
            }
            putSecureExtras(result);

            this.actionListener.cancel(result);
        }
    }

    /**
     * Ends the session and reports through the listener's done callback. It serves normal
     * completion with a null message and failures with the exception text. Nothing happens at all
     * when no keypad view has been built.
     */
    private void finishWithError(String errorMessage) {
        if (this.keypadView != null) {
            Logger.debug("TransKeyCtrl", new StringBuilder().insert(0, ResourceTypes.decode("")).append(this.keypadView.keyPadType).append(ResourceTypes.decode("")).append(this.keypadView).toString());
            startFadeAnimation(this.keypadContainer);
            if (!this.keepKeypadVisible) {
                this.keypadContainer.setVisibility(View.GONE);
            }
            if (this.actionListener != null) {
                Intent result = new Intent();

                if ((errorMessage != null) && (errorMessage.length() > 0)) {
                    result.putExtra("mTK_error", 0);
                    result.putExtra("mTK_errorMessage", errorMessage);
                }
                putSecureExtras(result);
                this.actionListener.done(result);
            }
        }
    }

    /**
     * Public backspace: removes the newest key, lowers currentIndex and sends input(1) when the Ex
     * listener is set, then reports the new length. The -8 key in onKey does the same without
     * touching currentIndex.
     */
    public void BackSpace() {
        deleteLastChar();
        if (this.actionListenerEx != null) {
            this.currentIndex -= 1;
            this.actionListenerEx.input(1);
        }
        if (this.lengthListener != null) {
            this.lengthListener.onLengthChanged(this.sessionState.inputLength);
        }
    }

    /**
     * Empties the session input and refreshes the space key. With inputLength 0 and a positive
     * maxLength, updateButtonClickable does not skip the refresh.
     */
    public void ClearAllData() {
        this.sessionState.cipherData = null;
        this.sessionState.inputLength = 0;
        this.sessionState.dummyData = "";
        updateButtonClickable();
    }

    public void cancel() {
        finishWithCancel(null);
    }

    /**
     * Releases the keypad view's resources through recycleView; the field still refers to the view
     * afterwards.
     */
    public void clearKeypad() {
        recycleView(this.keypadView);
    }

    /**
     * Public completion with the same minimum-length rule as the -5 key. minLength 4 with three
     * keys shows the alert or custom callback and keeps the keypad open, while minLength 0
     * finishes. A -5 key sound plays whatever the outcome.
     */
    public void done() {
        // 최소길이 처리
        if ((this.sessionState.minLength <= 0) || (this.sessionState.inputLength >= this.sessionState.minLength)) {
            startFadeAnimation(this.keypadContainer);
            finishWithError(null);
        } else {
            // 최소 길이 미달
            if (!useCustomMinAlert) {
                showMinLengthAlert();
            } else {
                if (this.callbackListener != null) {
                    this.callbackListener.minTextSizeCallback();
                }
            }
        }
        playKeySound(new KeypadKey(this.context, -5));
    }

    /**
     * Clears the shift lock and finishes as done or cancelled. It then resets the rearrange
     * setting in TransKeyUtils to true regardless of reArrangeKeypad.
     */
    public void finishTransKey(boolean completed) {
        shiftPressed = false;
        updateButtonClickable();
        if (completed) {
            finishWithError(null);
        } else {
            finishWithCancel(null);
        }
        TransKeyUtils.setReArrangeKeypad(this.context, true);
    }

    /**
     * Hex of all stored blocks, or null when no key has been entered.
     */
    public String getCipherData() {
        if (this.sessionState.dummyData.length() > 0)
            return TransKeyCipher.asHexString(this.sessionState.cipherData);
        else
            return null;
    }

    /**
     * Returns the HMAC hex followed by the ciphertext hex, matching mTK_cipherDataEx, or null with
     * no input.
     */
    public String getCipherDataEx() {
        StringBuffer cipherDataEx = null;

        if (this.sessionState.dummyData.length() > 0) {
            String cipherData = TransKeyCipher.asHexString(this.sessionState.cipherData);
            byte[] secureKey = this.transKeyCipher.getSecureKey();
            String cipherDataHash = TransKeyCipher.asHexString(HmacUtil.hmac(cipherData.toLowerCase(), secureKey, 16));
            cipherDataEx = new StringBuffer();
            cipherDataEx.append(cipherDataHash).append(cipherData);
        }
        if (cipherDataEx != null)
            return cipherDataEx.toString();
        else
            return null;
    }

    /**
     * Same padded form as mTK_cipherDataExPadding, but it returns an empty string with no input.
     * It always fills the padding blocks' 14 bytes with random data, whatever sameKeyEncrypt is.
     * Each call encrypts fresh padding, so when padding is added two calls give different text.
     */
    public String getCipherDataExWithPadding() {
        StringBuffer result = new StringBuffer();

        if (this.sessionState.dummyData.length() > 0) {
            StringBuffer cipherDataEx = new StringBuffer();
            cipherDataEx.append(TransKeyCipher.asHexString(this.sessionState.cipherData));
            byte[] secureKey = this.transKeyCipher.getSecureKey();

            //패딩사용일 경우
            if ((this.sessionState.inputLength > 0)
                    && (this.sessionState.inputLength < this.sessionState.maxLength)) {
                int remainLen = this.sessionState.maxLength - this.sessionState.inputLength;

                for (int i = 0; i < remainLen; i++) {
                    byte[] padding = new byte[16];

                    padding[0] = 0;
                    padding[1] = 0;

                    RandomBytesGenerator randomBytesGenerator = RandomBytesGenerator.getInstance();
                    byte[] randomBytes = new byte[14];

                    randomBytesGenerator.nextBytes(randomBytes);
                    System.arraycopy(randomBytes, 0, padding, 2, randomBytes.length);

                    byte[] encPadding = this.transKeyCipher.encryptData(padding, 16);
                    cipherDataEx.append(Utils.byteArrayToHex(encPadding));
                }
            }

            String cipherDataExHash = TransKeyCipher.asHexString(HmacUtil.hmac(cipherDataEx.toString().toLowerCase(), secureKey, 16));
            result.append(cipherDataExHash).append(cipherDataEx);
        }

        return result.toString();
    }

    public int getCurrentIdx() {
        return this.currentIndex;
    }

    /**
     * measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so the panel reports the height
     * it wants rather than one limited by its parent.
     */
    public int getCurrentKeypadHeight() {
        this.keypadView.measure(0, 0);
        return this.keypadView.keypadPanel.getMeasuredHeight();
    }

    public int getInputLength() {
        return this.sessionState.inputLength;
    }

    public byte[] getSecureKey() {
        return this.transKeyCipher.getSecureKey();
    }

    /**
     * Must run before the keypad is shown: it stores the two host layouts and reads all options,
     * replacing any earlier session.
     */
    @Deprecated
    public void init(Intent intent, FrameLayout keypadContainer, RelativeLayout keypadLayout) {
        this.keypadContainer = keypadContainer;
        this.keypadLayout = keypadLayout;
        readIntentOptions(intent);

        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window's contents out of
        // screenshots and non-secure displays.
        if (this.sessionState.preventCapture) {
            ((Activity) this.context).getWindow().setFlags(8192, 8192);
        }
        Logger.info("TransKeyCtrl", ResourceTypes.decode(""));
    }

    /**
     * True only when a keypad view exists and View.isShown finds it and all its ancestors visible.
     */
    public boolean isShown() {
        if (this.keypadView != null) {
            return this.keypadView.isShown();
        } else {
            return false;
        }
    }

    /**
     * Draws the key preview on press. It caches the window top, hides any previous popup, then
     * stops for a null key or full input. Otherwise it stores the key's label and passes the
     * drawable id, looked up by that name and a decoded type, to drawKeyButtons.
     */
    @Override
    public void onDrawPopup(KeypadKey key) {
        updateWindowTop();
        hideKeypadChildren();
        if ((key == null)) {
            return;
        }

        if (this.sessionState.maxLength <= this.sessionState.inputLength) {
            return;
        }

        int index = key.keyCode;
        this.currentKeyLabel = ITranskeyCommon.getKeyLabel(this.keypadView.keyPadType, index);

        int i = this.resources.getIdentifier(this.currentKeyLabel, ResourceTypes.decode(""), this.context.getPackageName());
        drawKeyButtons(i, key);
    }

    /**
     * Dispatches one key event by code. Most paths end with sound, vibration and a button refresh,
     * then auto-finish when maxLengthReached is set and the input exactly fills maxLength. The -5
     * and -10 paths return early and skip vibration, and -9 and refused -4 keys return before
     * anything else.
     */
    @Override
    public void onKey(KeypadKey key) {
        if (key.keyCode == -9) {
            // 배경 터치는 처리하지 않는다.
            return;
        }
        // -8 removes the newest key and notifies with input(1); unlike BackSpace, it does not
        // lower currentIndex.
        if (key.keyCode == -8) {
            deleteLastChar();
            if (this.actionListenerEx != null) {
                this.actionListenerEx.input(1);
            }
            if (this.lengthListener != null) {
                this.lengthListener.onLengthChanged(this.sessionState.inputLength);
            }
        } else if (key.keyCode == -6) {
            handleShiftKey();
        } else if (key.keyCode == -5) {

            // With maxLengthReached set, -5 clears all input and reports input(2); otherwise it
            // completes the session, subject to the minimum length.
            if (maxLengthReached) {

                if (this.alertToast != null) {
                    this.alertToast.cancel();
                }
                ClearAllData();
                updateButtonClickable();

                if (this.actionListenerEx != null) {
                    this.currentIndex += 1;
                    this.actionListenerEx.input(2);
                }

                if (this.lengthListener != null) {
                    this.lengthListener.onLengthChanged(this.sessionState.inputLength);
                }
            } else {
                // 최소길이 처리
                if ((this.sessionState.minLength <= 0) || (this.sessionState.inputLength >= this.sessionState.minLength)) {
                    startFadeAnimation(this.keypadContainer);
                    finishWithError(null);
                } else {
                    // 최소 길이 미달
                    if (!useCustomMinAlert) {
                        showMinLengthAlert();
                    } else {
                        if (this.callbackListener != null) {
                            this.callbackListener.minTextSizeCallback();
                        }
                    }
                }

            }
            playKeySound(key);
            return;
        } else if (key.keyCode == -10) {
            finishWithCancel(null);
            return;
        } else if (key.keyCode == -1) {

            // 키패드를 새로 만들지 않고 키 배치만 다시 한다.
            this.keypadNeedsRebuild = true;

            // Without sequential keys, the same type is reshuffled in place. With them, types 5
            // and 6 switch to 7 and types 7 and 8 switch to 5; other types change nothing and
            // leave keypadNeedsRebuild set for the next build.
            if (!this.sessionState.sequentialKey) {
                showKeypadType(this.keypadView.keyPadType);
            } else {
                if (this.keypadView.keyPadType == 5 || this.keypadView.keyPadType == 6) {
                    showKeypadType(7);
                } else if (this.keypadView.keyPadType == 7 || this.keypadView.keyPadType == 8) {
                    showKeypadType(5);
                }
            }
        } else if (key.keyCode == -2) {

            // With symbols disabled, a dialog replaces the switch to keypad 9; its message falls
            // back to a decoded default when disableSymbolMessage is empty.
            if (this.sessionState.disableSymbol) {

                // 특수문자 입력 불가 알림 메시지를 표시한다.
                {
                    String msg = ResourceTypes.decode("");

                    if ((this.sessionState.disableSymbolMessage != null) && (this.sessionState.disableSymbolMessage.length() > 0)) {
                        msg = this.sessionState.disableSymbolMessage;
                    }

                    String confirmLabel = ResourceTypes.decode("");
                    switch (this.sessionState.language) {
                        case 0:
                            confirmLabel = ResourceTypes.decode("");
                            break;
                        case 2:
                            confirmLabel = ResourceTypes.decode("");
                    }

                    boolean bAlterTitle = false;

                    if ((this.alertTitle != null) && (this.alertTitle.length() > 0)) {
                        bAlterTitle = true;
                    }
                    AlertDialog.Builder builder;
                    builder = new TransKeyAlertDialog(this.context);
                    if (bAlterTitle) {
                        builder = builder.setTitle(this.alertTitle).setMessage(msg);
                        builder.setPositiveButton(confirmLabel, (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                    } else {
                        builder = builder.setTitle(msg);
                        builder.setPositiveButton(confirmLabel, (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                    }
                }

            } else {
                // Remembers the current type so -3 can return to it; pressing -2 on keypad 9
                // itself does nothing.
                if (this.keypadView.keyPadType != 9) {
                    this.sessionState.previousKeypadType = this.keypadView.keyPadType;
                    showKeypadType(9);
                }
            }
        } else if (key.keyCode == -3) {
            // 이전 키패드로 돌아간다.
            if (this.sessionState.previousKeypadType == 0) {
                this.sessionState.previousKeypadType = 5;
            }
            showKeypadType(this.sessionState.previousKeypadType);
        } else {
            if ((this.sessionState.disableSpace) && (key.keyCode == -4)) {
                // 공백 입력 불가 옵션인 경우 스페이스바 입력 무시
                return;
            }

            // Listeners hear only about keys that appendKeyInput accepted.
            boolean result = appendKeyInput(key);
            if (result && (this.actionListenerEx != null)) {
                this.currentIndex += 1;
                this.actionListenerEx.input(0);
            }
            if (result && (this.lengthListener != null)) {
                this.lengthListener.onLengthChanged(this.sessionState.inputLength);
            }
        }

        playKeySound(key);
        vibrateIfEnabled();
        updateButtonClickable();

        // 최대 길이에 도달하면 자동으로 입력을 완료한다.
        if ((!maxLengthReached) || (this.sessionState.maxLength != this.sessionState.inputLength)) {
            return;
        }

        startFadeAnimation(this.keypadContainer);
        finishWithError(null);
    }

    /**
     * Delegates to the keypad view, which must already exist.
     */
    public void setCompleteBtnHide(boolean text) {
        this.keypadView.setCompleteBtnHide(text);
    }

    public void setCustomNaviImagePrefix(String pathname) {
        if ((pathname == null) || (pathname.length() == 0)) {
            this.naviImagePrefix = "";
        } else {
            // Stores the given path followed by a decoded suffix; null or empty clears the prefix.
            this.naviImagePrefix = new StringBuilder().insert(0, pathname).append(ResourceTypes.decode("")).toString();
        }
    }

    public void setCustumNaviImagePrefix(String pathname) {
        setCustomNaviImagePrefix(pathname);
    }

    /**
     * Stores the extra popup height. Any non-zero value moves the bubble down by that many pixels
     * and turns off the popup on keypad type 4.
     */
    public void setHeightOnKeypress(int height) {
        Logger.debug(ResourceTypes.decode(""), new StringBuilder().insert(0, ResourceTypes.decode("")).append(height).append(ResourceTypes.decode("")).append(this).toString());
        this.heightOnKeypress = height;
    }

    /**
     * Replaces the hint and max-length message in the current session, so init must have run.
     */
    public void setOption(String hint, String maxLengthMessage) {
        this.sessionState.hint = hint;
        this.sessionState.maxLengthMessage = maxLengthMessage;
        updateButtonClickable();
    }

    public void setReArrangeKeapad(boolean rearrangeKeypad) {
        setReArrangeKeypad(rearrangeKeypad);
    }

    /**
     * Stored and applied at once; showKeypadType applies it again on each build.
     */
    public void setReArrangeKeypad(boolean rearrangeKeypad) {
        this.reArrangeKeypad = rearrangeKeypad;
        TransKeyUtils.setReArrangeKeypad(this.context, rearrangeKeypad);
    }

    /**
     * Replaces the cipher's key; showKeypad generates a new one only when the key is null or
     * empty.
     */
    public void setSecureKey(byte[] secureKey) {
        this.transKeyCipher.setSecureKey(secureKey);
    }

    public void setTransKeyListener(ITransKeyActionListener listener) {
        this.actionListener = listener;
    }

    public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
        this.callbackListener = listener;
    }

    public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
        this.actionListenerEx = listener;
    }

    public void setTransKeyListenerLength(ITransKeyLengthListener listener) {
        this.lengthListener = listener;
    }

    /**
     * Opens a fresh input session on the given keypad. It generates a secure key if none is set,
     * slides the container in and shows it, clears earlier input, builds the keypad and refreshes
     * the space key. Clearing comes before the build so the new keypad starts empty.
     */
    public void showKeypad(int keypadType) {
        this.lastKeypadType = keypadType;
        byte[] secureKey = this.transKeyCipher.getSecureKey();
        if ((secureKey == null) || ((secureKey != null) && (secureKey.length == 0))) {
            this.transKeyCipher.generateSecureKey();
        }
        startFadeOutAnimation(this.keypadContainer);
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(View.VISIBLE);
        }
        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.VISIBLE);
        }
        ClearAllData();
        showKeypadType(keypadType);
        updateButtonClickable();
    }

    /**
     * Same as showKeypad(int), but first sets currentIndex to the caller's index, which later keys
     * then move up or down.
     */
    public void showKeypad(int keypadType, int index) {
        if (this.keypadView != null)
            Logger.debug("TransKeyCtrl", new StringBuilder().insert(0, (this.keypadView.keyPadType == 4) ? ResourceTypes.decode("") : ResourceTypes.decode("")).append(this.keypadView).toString());
        this.lastKeypadType = keypadType;
        this.currentIndex = index;
        byte[] secureKey = this.transKeyCipher.getSecureKey();
        if ((secureKey == null) || ((secureKey != null) && (secureKey.length == 0))) {
            this.transKeyCipher.generateSecureKey();
        }
        startFadeOutAnimation(this.keypadContainer);
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(View.VISIBLE);
        }
        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.VISIBLE);
        }
        ClearAllData();
        showKeypadType(keypadType);
        updateButtonClickable();
    }

    /**
     * Rebuilds the last keypad type after a rotation, and only when a keypad is showing. Input is
     * not cleared, so typed keys survive, and no slide animation runs.
     */
    public void showKeypad_changeOrientation() {
        fillMaxLengthFlags(true);
        if (isShown()) {
            byte[] secureKey = this.transKeyCipher.getSecureKey();
            if ((secureKey == null) || ((secureKey != null) && (secureKey.length == 0))) {
                this.transKeyCipher.generateSecureKey();
            }
            if (this.keypadContainer != null) {
                this.keypadContainer.setVisibility(View.VISIBLE);
            }
            showKeypadType(this.lastKeypadType);
            updateButtonClickable();
        }
    }

    /**
     * Shift handling: 5 goes to 6 and 7 goes to 8. From 6 or 8 without the shift option, it
     * returns to 5 or 7. With the option, the first press on 6 turns on the lock and rebuilds 6,
     * and the next press turns it off and returns to 5. 8 and 7 behave the same except that
     * sessionState.shiftOn is not changed. Other types ignore shift.
     */
    private void handleShiftKey() {
        switch (this.keypadView.keyPadType) {
            case 5:
                showKeypadType(6);
                break;
            case 6:
                if (this.sessionState.useShiftOption == true) {
                    if (shiftPressed == false) {
                        shiftPressed = true;
                        this.sessionState.shiftOn = true;
                        showKeypadType(6);
                    } else {
                        shiftPressed = false;
                        this.sessionState.shiftOn = false;
                        showKeypadType(5);
                    }
                } else {
                    showKeypadType(5);
                }
                break;
            case 7:
                showKeypadType(8);
                break;
            case 8:
                if (this.sessionState.useShiftOption == true) {
                    if (shiftPressed == false) {
                        shiftPressed = true;
                        showKeypadType(8);
                    } else {
                        shiftPressed = false;
                        showKeypadType(7);
                    }
                } else {
                    showKeypadType(7);
                }
                break;
        }
    }

    /**
     * Vibrates for vibrationMillis (default 50) at vibrationAmplitude (default -1), only when
     * vibration is enabled.
     */
    private void vibrateIfEnabled() {
        if (!this.sessionState.useVibration) {
            return;
        }
        // for haptic
        Utils.vibrate(context, this.sessionState.vibrationMillis,
                this.sessionState.vibrationAmplitude);
    }

    /**
     * Parses hex two characters per byte: "1aFF" gives 0x1A and 0xFF, which is -1 as a byte. An
     * odd length throws StringIndexOutOfBoundsException at the last pair, and a non-hex character
     * contributes Character.digit's -1 to the value.
     */
    public byte[] toByteArray(String s) {
        int length = s.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int value = (Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16);
            bytes[i / 2] = (byte) value;
        }
        return bytes;
    }
}
