/*
 * Runs a secure on-screen keypad inside a dialog and turns each key press into an encrypted
 * 16-byte block instead of plain text. init reads the configuration extras into a DialogState and
 * a TransKeyCipher; showKeypad then calls show(), which runs onCreate to bind views and onStart to
 * build the KeypadViewDialog. The keypad reports presses through onKey, which appends ciphertext
 * to state.cipherData and one random character to state.dummyData, while the input row shows only
 * images, masked views and a cursor. Finishing dismisses the dialog and passes a result Intent to
 * the ITransKeyActionListener through done or cancel, so setTransKeyListener and init must both
 * run before showKeypad.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.CipherHelper;
import com.quarira.transkey.sha.HmacUtil;
import com.quarira.transkey.sha.ResourceNames;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.Dlog;
import com.quarira.transkey.util.IntegrityChecker;
import com.quarira.transkey.util.Logger;
import com.quarira.transkey.util.RandomBytesGenerator;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

/**
 * Acts as the click listener for the clear button and as the IKeypadActionListener that every
 * KeypadViewDialog it builds reports key presses and popup draws to.
 */
public class TransKeyDialog extends Dialog implements View.OnClickListener, IKeypadActionListener {

    private static final String logTag = "TransKeyCtrl";

    /**
     * addKeyImages reads indexes 0 to 3 and builds a drawable name from the prefix plus a number:
     * 0 for lowercase letters, 1 for uppercase letters, 2 for digits and some symbols, 3 for the
     * remaining symbols.
     */
    static String[] resourcePrefixes = {

        Dlog.decode(""), ResourceNames.decode(""), Dlog.decode(""), ResourceNames.decode(""), Dlog.decode("")

    };
    /**
     * Name of the drawable used as the masking dot and as the invisible cursor placeholder; every
     * lookup resolves it by name in the host package at run time.
     */
    static String inputPasswordResName = "transkey_input_password";

    DialogListener dialogListener;

    ITransKeyCallbackListener callbackListener;

    KeypadViewDialog keypadDialog;

    Resources resources;

    /**
     * Keypad layout type passed to showKeypad; onCreate picks the dialog layout from it (type 4 or
     * any other) and onStart builds the first keypad from it.
     */
    int keypadType;
    // init values
    int hideTimerDelay = 2;
    /**
     * Shift lock flag, used only when state.useShiftOption is set: while it is false, handleKey
     * returns from a shifted keypad (6 or 8) to its base keypad (5 or 7) after one character.
     */
    boolean shiftOn = false;
    /**
     * Passed to TransKeyUtils.setReArrangeKeypad each time a keypad is built, so a later setter
     * call affects the next keypad shown.
     */
    boolean rearrangeKeypad = true;
    private View cancelButton = null;
    /**
     * Applied to the cancel navigation button in onCreate; setCancelNaviBtnEnable may run before
     * the button exists.
     */
    private boolean cancelEnabled = false;
    private View completeButton = null;
    /**
     * Applied to the complete navigation button in onCreate; when both flags are false the
     * buttons' container is hidden.
     */
    private boolean completeEnabled = false;
    private final String className = this.getClass().getSimpleName();
    private final int keypadWidthLarge = 600;
    private final int keypadWidthSmall = 300;
    /**
     * Holds a dp cap for the keypad width; initFromIntent loads it from mTK_Dialog_Keypad_Width,
     * and showKeypad(int, int) clamps it and uses it as the largest automatic width.
     */
    private int keypadHeight = 0;
    /**
     * When true, bytes 2 to 15 of every key block are random, so pressing the same key twice gives
     * different ciphertext; when false those bytes stay zero.
     */
    boolean sameKeyEncrypt = true;//mTK_SameKeyEncrypt 적용시키기 위한 변수, 기본 true
    /**
     * When it is non-null and non-empty, fillResultIntent adds the RSA-wrapped result extras;
     * initFromIntent may set it to null.
     */
    private String rsaPublicKey = "";

    private Context context;
    private SoundPool soundPool;
    private int soundId;

    private LinearLayout keyLayout;
    private EditText inputField;
    private HorizontalScrollView scrollView;
    private float density;
    private float textSize;
    private Handler handler = new Handler();
    /**
     * Posted after each visible input and removed before every repost, so at most one hide is
     * pending at a time.
     */
    private Runnable hideRunnable = new HideKeypadRunnable(this);
    ImageButton closeButton = null;
    private FrameLayout keypadContainer;
    private String alertTitle = "";
    private View.OnClickListener cancelClickListener = new CancelClickListener(this);
    private View.OnClickListener completeClickListener = new CompleteClickListener(this);
    String cachedLabel = null;
    String cachedText = null;
    String cachedHint = null;

    private TransKeyCipher cipher;

    /**
     * Null until initFromIntent runs; nearly every input and layout method reads it without a null
     * check, which is why init must come first.
     */
    private DialogState state = null;

    ITransKeyActionListener actionListener;

    private final String emptyString = "";
    int inputLengthCount = 0;
    int minLength = 0;
    /**
     * Reused by handleKey for the max-length message, and cancelled when the clear button is
     * pressed.
     */
    Toast toast = null;

    ITransKeyLengthListener lengthListener;

    ITransKeyActionListenerEx actionListenerEx;

    /**
     * Keypad width in pixels; showKeypad sets it and onStart passes it to the keypad and, as a
     * fallback, to the dialog background width.
     */
    int keypadWidthPx = 0;

    boolean showCursor;

    boolean showClearButton = true;

    /**
     * Set to true just before dismiss on the completion, cancel and back paths; finishWithMessage
     * clears the input only when it is true, and showKeypad resets it after show.
     */
    private boolean finishing = false; // dismiss 로 인한 finish 여부

    /**
     * When init sees this flag, it sets FLAG_SECURE on the host Activity window.
     */
    boolean preventCapture = false;

    public TransKeyDialog(Context context) {
        super(context);
        this.context = context; // 외부에서 받은 컨텍스트를 멤버 변수에 저장
        this.resources = context.getResources();
        // scaledDensity, not density, is used later to turn the margin extras into pixels and to
        // space masked characters three units apart.
        this.density = context.getResources().getDisplayMetrics().scaledDensity;

    }


    /**
     * Gets a printable ASCII character: nextInt(93) gives 0 to 92, and adding 33 gives codes 33 to
     * 125, so n = 0 gives '!' and n = 92 gives '}'. If the SecureRandom algorithm is missing, it
     * logs the error and returns char 0, which is still appended to the dummy data.
     */
    private char randomChar(final int keyType) {
        char v;
        try {
            SecureRandom random = SecureRandom.getInstance(Dlog.decode(""));
            int n = random.nextInt(93);
            v = (char) (n + 33);
        } catch (NoSuchAlgorithmException e) {
            Logger.log(ResourceNames.decode(""), e.getStackTrace().toString());
            return (char) 0;
        }
        return v;
    }

    /**
     * Static, so all dialogs share it; initFromIntent overwrites it from mTK_use_dummy_string, and
     * it may become null when that extra is absent.
     */
    protected static String dummyString = "";

    /**
     * Supplies the device key hash that fillResultIntent signs when state.deviceHashMode is 1.
     */
    private String getDummyText() {
        return ITranskeyCommon.getDeviceKeyHash(context);
    }

    /**
     * Keeps the hint and the clear button in step with the input length: an empty input shows the
     * gray hint and hides the clear button, while any input clears the hint and shows the button.
     * Both views are null-checked, so this also works before bindViews.
     */
    private void updateInputHint() {

        if (state.inputLength == 0) {

            if (inputField != null) {
                inputField.setHint(state.hint);
                inputField.setVisibility(View.VISIBLE);
                inputField.setHintTextColor(Color.GRAY);
            }
            if (closeButton != null && showClearButton) {
                closeButton.setVisibility(View.INVISIBLE);
            }

        } else {
            if (inputField != null) {
                inputField.setHint("");
            }
            if (closeButton != null && showClearButton) {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        // Below the maximum length, updateDoneKeyState takes its branch that makes the done key
        // clickable again.
        if (state.maxLength > state.inputLength) {
            updateDoneKeyState();
        }
    }

    private void showKeypadType(int type) {
        showKeypadDialog(type, keypadWidthPx);
    }

    /**
     * Builds a new KeypadViewDialog for the given type and puts it into the keypad container. The
     * integrity check runs first and must return a non-negative result; a negative result reports
     * cancel to the listener with the code in mTK_errorMessage, shows a toast and leaves the
     * current keypad unchanged.
     */
    private void showKeypadDialog(int type, int widthPx) {

        IntegrityChecker checkResult = new IntegrityChecker(context.getApplicationContext(), state.integrityKey);
        int result = checkResult.check();

        if (result < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage", ResourceNames.decode("") + result);
            actionListener.cancel(intent);
            Toast toast = Toast.makeText(context, Dlog.decode("") + result, Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        TransKeyUtils.setReArrangeKeypad(context, rearrangeKeypad);

        // The old keypad is hidden before it is replaced, so if no new keypad is built below, it
        // stays hidden only in the type-4 branch.
        if (keypadDialog != null) {
            keypadDialog.setVisibility(View.INVISIBLE);
        }
        // Type 4 uses a shorter constructor with 2 as its second argument and without minLength,
        // disableSymbol, shift or keypadOption; unlike the other types, it leaves
        // state.currentKeypadType unchanged.
        if (type == 4) {
            keypadDialog = new KeypadViewDialog(context, 4, 2, state.inputLength, state.sequentialKey, widthPx, state.playButtonSound, state.buttonEventListenerType, state.keypadTopMargin, state.keypadHighestTopMargin, state.useTalkBack, state.supportSpeakPassword, state.language);
            keypadDialog.setActionListener(this);
            // Only types 4 and 5 record the keypad's label buffer in state.keyLabelArray[0].
            state.keyLabelArray[0] = keypadDialog.keyLabelBuffer;
        } else {
            if (type == 5) {
                keypadDialog = new KeypadViewDialog(context, 5, 5, state.inputLength, state.sequentialKey, minLength, state.keypadTopMargin, state.keypadHighestTopMargin, state.disableSymbol, widthPx, state.playButtonSound, state.buttonEventListenerType, state.useTalkBack, state.supportSpeakPassword, shiftOn, state.language, state.keypadOption);
                keypadDialog.setActionListener(this);
                state.keyLabelArray[0] = keypadDialog.keyLabelBuffer;
            } else if (type == 6) {
                keypadDialog = new KeypadViewDialog(context, 6, 5, state.inputLength, state.sequentialKey, minLength, state.keypadTopMargin, state.keypadHighestTopMargin, state.disableSymbol, widthPx, state.playButtonSound, state.buttonEventListenerType, state.useTalkBack, state.supportSpeakPassword, shiftOn, state.language, state.keypadOption);
                keypadDialog.setActionListener(this);
            } else if (type == 7) {
                keypadDialog = new KeypadViewDialog(context, 7, 5, state.inputLength, state.sequentialKey, minLength, state.keypadTopMargin, state.keypadHighestTopMargin, state.disableSymbol, widthPx, state.playButtonSound, state.buttonEventListenerType, state.useTalkBack, state.supportSpeakPassword, shiftOn, state.language, state.keypadOption);
                keypadDialog.setActionListener(this);
            } else if (type == 8) {
                keypadDialog = new KeypadViewDialog(context, 8, 5, state.inputLength, state.sequentialKey, minLength, state.keypadTopMargin, state.keypadHighestTopMargin, state.disableSymbol, widthPx, state.playButtonSound, state.buttonEventListenerType, state.useTalkBack, state.supportSpeakPassword, shiftOn, state.language, state.keypadOption);
                keypadDialog.setActionListener(this);
            } else if (type == 9) {
                keypadDialog = new KeypadViewDialog(context, 9, 5, state.inputLength, state.sequentialKey, minLength, state.keypadTopMargin, state.keypadHighestTopMargin, state.disableSymbol, widthPx, state.playButtonSound, state.buttonEventListenerType, state.useTalkBack, state.supportSpeakPassword, shiftOn, state.language, state.keypadOption);
                keypadDialog.setActionListener(this);
            }
            // For a type outside 5 to 9, no branch above runs, so the existing keypadDialog is
            // shown again and its own type is recorded.
            keypadDialog.setVisibility(View.VISIBLE);
            state.currentKeypadType = keypadDialog.keypadType;
        }

        if (keypadContainer != null) {
            // Removing every view first keeps exactly one keypad attached, so a type switch
            // replaces the old keypad.
            keypadContainer.removeAllViews();
            keypadContainer.addView(keypadDialog);
        }
    }

    /**
     * Creates a pool with at most five streams on the music stream and loads the click sound by
     * resource name. When the resource is missing, getIdentifier returns 0, soundId stays 0 and
     * playKeySound does nothing.
     */
    private void initSoundPool(Context context) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        int resId = this.context.getResources().getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
        if (resId != 0) {
            soundId = soundPool.load(context, resId, 1);

        }
    }

    /**
     * Fills the result Intent from the encrypted input. A non-empty state.dummyData means at least
     * one key was accepted, because handleKey and removeLastChar change the dummy data and
     * cipherData together. The else branch sends empty values and a length of 0, but always
     * includes the secure key.
     */
    private void fillResultIntent(Intent intent) {
        if (state.dummyData.length() > 0) {
            String encryptedTemp = TransKeyCipher.asHexString(state.cipherData);
            intent.putExtra("mTK_cipherData", encryptedTemp);
            byte[] secureKey = cipher.getSecureKey();
            // The HMAC is taken over the lowercase hex of the ciphertext and keyed with the secure
            // key, with 16 passed as its length argument; its hex is placed in front of the
            // ciphertext hex to form mTK_cipherDataEx.
            String hashResultData = TransKeyCipher.asHexString(HmacUtil.hmac(encryptedTemp.toLowerCase(), secureKey, 16));
            String hmacDestiData = hashResultData + encryptedTemp;
            intent.putExtra("mTK_cipherDataEx", hmacDestiData);
            // The RSA extras wrap the unpadded signed string, because the padding loop below runs
            // only after them.
            if (rsaPublicKey != null && !rsaPublicKey.equals(emptyString)) {
                String rsaKeyData = CipherHelper.encryptRsa(rsaPublicKey, hmacDestiData, secureKey);
                intent.putExtra("mTK_rsa_data_format", rsaKeyData);
                intent.putExtra("mTK_rsa_data_format_with_timestamp", ResourceNames.decode("") + cipher.getEncHexTimestamp() + rsaKeyData);
            }

            // 최대 길이까지 더미 블록으로 채운다
            if (state.inputLength > 0 && state.inputLength < state.maxLength) {
                // Pads the ciphertext to maxLength blocks. For example, maxLength 16 and
                // inputLength 3 add 13 blocks, so the padded hex covers 16 × 16 = 256 bytes, or
                // 512 hex characters. Padding runs only for a partial input: none is added at
                // inputLength 0 or at the maximum.
                int padCount = state.maxLength - state.inputLength;
                for (int i = 0; i < padCount; i++) {
                    byte[] dummyArray = new byte[16];
                    // A padding block starts with two zero bytes, while a key block starts with
                    // keypadType + 1 and keyCode + 1 (keyCode 0 or higher, or the fixed values 6
                    // and 37 for keyCode -4), so it never matches a real key block.
                    dummyArray[0] = 0;
                    dummyArray[1] = 0;
                    if (state.randomPadding) {
                        RandomBytesGenerator generator = RandomBytesGenerator.getInstance();
                        byte[] randomBytes = new byte[14];
                        generator.nextBytes(randomBytes);
                        System.arraycopy(randomBytes, 0, dummyArray, 2, 14);
                    } else {
                        System.arraycopy(new byte[14], 0, dummyArray, 2, 14);
                    }
                    // Each padding block is encrypted with the same cipher as the real key blocks
                    // and appended as hex, so the padded string grows by 32 hex characters per
                    // block.
                    String tempString = Utils.byteArrayToHex(cipher.encryptData(dummyArray, 16));
                    encryptedTemp = encryptedTemp + tempString;
                }
            }

            // A second HMAC is computed over the padded string, separate from the one in
            // mTK_cipherDataEx, so each form carries its own signature.
            String paddedHash = TransKeyCipher.asHexString(HmacUtil.hmac(encryptedTemp.toLowerCase(), secureKey, 16));
            intent.putExtra("mTK_cipherDataExPadding", paddedHash + encryptedTemp);

            intent.putExtra("mTK_dummyData", state.dummyData);
            intent.putExtra("mTK_secureKey", cipher.getSecureKey());
            intent.putExtra("mTK_dataLength", state.inputLength);
            // mTK_secureData joins a decoded prefix with the hex secure key and the hex unpadded
            // ciphertext; the timestamped form adds another prefix and the cipher's encrypted hex
            // timestamp in front.
            String secureDataCommon = Dlog.decode("") + TransKeyCipher.asHexString(cipher.getSecureKey()) + TransKeyCipher.asHexString(state.cipherData);

            intent.putExtra("mTK_secureData", secureDataCommon);
            intent.putExtra("mTK_secureDataWithTimestamp", ResourceNames.decode("") + cipher.getEncHexTimestamp() + secureDataCommon);

            // With device hash mode 1, the device key hash and its HMAC-prefixed form are added,
            // signed the same way as the ciphertext.
            if (state.deviceHashMode == 1) {
                String deviceKeyHash = getDummyText();
                String hash = TransKeyCipher.asHexString(HmacUtil.hmac(deviceKeyHash.toLowerCase(), secureKey, 16));
                String hashWithDummy = hash + deviceKeyHash;
                intent.putExtra("", deviceKeyHash);
                intent.putExtra("", hashWithDummy);
                return;
            }
        } else {
            intent.putExtra("mTK_cipherData", "");
            intent.putExtra("mTK_secureKey", cipher.getSecureKey());
            intent.putExtra("mTK_dummyData", "");
            intent.putExtra("mTK_dataLength", 0);
            intent.putExtra("mTK_secureData", "");
            intent.putExtra("mTK_secureDataWithTimestamp", "");
            intent.putExtra("mTK_cipherDataEx", "");
            if (state.deviceHashMode == 1) {
                byte[] secureKeyByte2 = cipher.getSecureKey();
                String destiData2 = getDummyText();
                String hashResultData2 = TransKeyCipher.asHexString(HmacUtil.hmac(destiData2.toLowerCase(), secureKeyByte2, 16));
                String hmacDestiDataWithDummy2 = hashResultData2 + destiData2;
                intent.putExtra("", destiData2);
                intent.putExtra("", hmacDestiDataWithDummy2);
            }
        }
    }

    /**
     * Draws the cursor as a pair: a 2-pixel-wide KeySeparatorView followed by an invisible dot
     * image that takes the width of one character. removeSeparator removes exactly this pair.
     */
    private void addDummyImage(LinearLayout layout, Context context) {

        KeySeparatorView sepView = new KeySeparatorView(context);
        sepView.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(sepView);

        int dummyInputImageId = this.context.getResources().getIdentifier(TransKeyDialog.inputPasswordResName, Dlog.decode(""), this.context.getPackageName());
        Drawable dummyDrawable = this.context.getResources().getDrawable(dummyInputImageId);
        ImageView dummyImageView = new ImageView(context);

        dummyImageView.setImageDrawable(dummyDrawable);
        if (state.editCharReduceRate > 0) {

            // Size follows intrinsic size × (100 − rate) / 100 × key padding; for a 40 px
            // drawable, rate 40 and padding 1.0, that is 40 × 60 / 100 × 1.0 = 24 px.
            int width = (int) (dummyDrawable.getIntrinsicWidth() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());
            int height = (int) (dummyDrawable.getIntrinsicHeight() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());

            // An image taller than the input field is scaled so its height becomes 75% of the
            // field, keeping its aspect ratio: with a 40 px field and a 60 px image, the ratio is
            // 30 / 60 = 0.5, so both sides are halved.
            if (height > inputField.getHeight()) {
                float ratio = (float) (inputField.getHeight() * 0.75 / height);
                width = (int) (width * ratio);
                height = (int) (height * ratio);
            }

            LinearLayout.LayoutParams imgViewLayoutParam = new LinearLayout.LayoutParams(width, height);
            dummyImageView.setLayoutParams(imgViewLayoutParam);
        }
        dummyImageView.setVisibility(View.INVISIBLE);
        layout.addView(dummyImageView);
    }

    /**
     * Shows the image of a typed key. It first calls manualHide so the previously visible
     * character is masked (input types 2 and 4), then appends the new image and schedules it to be
     * hidden.
     */
    private void addKeyImage(final KeypadKey key) {
        manualHide();

        int keyCode = key.keyCode;
        int resId = context.getResources().getIdentifier(ITranskeyCommon.getKeyLabel(keypadDialog.keypadType, keyCode), ResourceNames.decode(""), context.getPackageName());
        Drawable keyDrawable = context.getResources().getDrawable(resId);
        // 입력 형태 3 에서는 일정 개수 이상 입력되면 점 이미지로 표시
        if (state.inputType == 3 && keyLayout != null && keyLayout.getChildCount() >= state.plainCharCount) {
            int dotImageId = context.getResources().getIdentifier(TransKeyDialog.inputPasswordResName, Dlog.decode(""), context.getPackageName());
            keyDrawable = context.getResources().getDrawable(dotImageId);
        }

        // The cursor pair is removed before the new image is added and re-added after it, so the
        // cursor always stays at the end of the row.
        if (state.showCursor) {
            removeSeparator(keyLayout);
        }

        ImageView image;
        image = new ClickableKeyImageView(this, context);


        if (state.editCharReduceRate > 0) {
            int width = (int) (keyDrawable.getIntrinsicWidth() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());
            int height = (int) (keyDrawable.getIntrinsicHeight() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());

            if (height > inputField.getHeight()) {
                float ratio = (float) (inputField.getHeight() * 0.75 / height);
                width = (int) (width * ratio);
                height = (int) (height * ratio);
            }

            LinearLayout.LayoutParams imgViewLayoutParam = new LinearLayout.LayoutParams(width, height);
            image.setLayoutParams(imgViewLayoutParam);
        }

        image.setImageDrawable(keyDrawable);
        keyLayout.addView(image);

        // With hideImmediately on, the new image is masked at once; otherwise the hide timer
        // restarts. Input type 4 never starts the timer, so there a character is masked only by
        // the next key press.
        if (state.hideImmediately) {
            manualHide();

        } else {
            handler.removeCallbacks(hideRunnable);
            if (state.inputType != 4) {
                handler.postDelayed(hideRunnable, hideTimerDelay * 1000);
            }
        }

        if (state.showCursor) {
            addDummyImage(keyLayout, context);
        }
    }


    /**
     * Cancel path: stops the hide timer, hides the clear button and calls actionListener.cancel,
     * adding the error extras only for a non-empty message. The input is cleared only when a
     * dismiss set finishing first.
     */
    private void finishWithMessage(final String message) {

        if (state.showCursor) {
            removeSeparator(keyLayout);
        }
        handler.removeCallbacks(hideRunnable);

        if (closeButton != null && showClearButton) {
            closeButton.setVisibility(View.INVISIBLE);
        }

        if (actionListener != null) {

            Intent intent = new Intent();

            if (message != null && message.length() > 0) {
                intent.putExtra("mTK_error", 0);
                intent.putExtra("mTK_errorMessage", message);
            }

            actionListener.cancel(intent);
        }

        if (finishing) {
            clearAllData();
        }
    }

    /**
     * Removes the first KeySeparatorView and the view that follows it, which is the invisible
     * placeholder added by addDummyImage. The next child is read before any removal, and
     * getChildAt returns null past the end, so a separator in last place is removed alone. Returns
     * whether a separator was found, which manualHide uses to decide whether to restore the
     * cursor.
     */
    private boolean removeSeparator(LinearLayout sourceLayout) {
        int childCount = sourceLayout.getChildCount();
        View child;
        View child2;

        for (int i = 0; i < childCount; ++i) {
            child = sourceLayout.getChildAt(i);
            child2 = sourceLayout.getChildAt(i + 1);
            if (child instanceof KeySeparatorView) {
                sourceLayout.removeView(child);

                if (child2 != null) {
                    sourceLayout.removeView(child2);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Handles a character key and returns false when it is rejected. Input keys are keyCode 0 or
     * higher and -4; negative control keys fall through to the shift check below, which restores
     * the base keypad after a one-shot shift.
     */
    private boolean handleKey(final KeypadKey key) {
        if (key.keyCode >= 0 || key.keyCode == -4) {

            // At the maximum length the key is dropped; the toast appears only when a non-empty
            // maxLengthMessage exists, and the toast object is reused so repeated presses update
            // its text.
            if (state.maxLength <= state.inputLength) {

                if (state.maxLengthMessage == null) {
                    return false;
                } else if (state.maxLengthMessage.length() == 0) {
                    return false;
                }

                if (toast != null) {
                    toast.setText(state.maxLengthMessage);
                } else {
                    toast = Toast.makeText(context, state.maxLengthMessage, Toast.LENGTH_LONG);
                }

                // Moves the toast up by one tenth of the keypad height; a keypad 500 px tall gives
                // a y offset of −50.
                int gap = (keypadDialog.layoutHelper.keypadHeight / 10);

                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0 - gap);
                toast.show();

                return false;
            }

            byte[] keyString = new byte[16];

            // Plaintext block layout: byte 0 is keypadType + 1 and byte 1 is keyCode + 1, so key 3
            // on keypad 5 gives 6 and 4. addKeyImages reverses this by subtracting 1 from each
            // byte.
            keyString[0] = (byte) (keypadDialog.keypadType + 1);
            keyString[1] = (byte) (key.keyCode + 1);

            if (sameKeyEncrypt) {
                RandomBytesGenerator generator = RandomBytesGenerator.getInstance();
                byte[] randomBytes = new byte[14];
                generator.nextBytes(randomBytes);
                System.arraycopy(randomBytes, 0, keyString, 2, 14);
            }

            // keyCode -4 overrides the first two bytes with 6 and 37 after the random fill, so its
            // random tail is kept.
            if (key.keyCode == -4) {
                keyString[0] = 6;
                keyString[1] = 37;
            }

            byte[] cnvrtAciiPadBytes;
            try {
                cnvrtAciiPadBytes = cipher.encryptData(keyString, 16);
            } catch (Exception e1) {
                completeWithMessage(e1.getMessage());
                Logger.log(ResourceNames.decode(""), e1.getStackTrace().toString());
                return false;
            }
            try {
                if (state.inputLength > 0) {
                    // The new buffer holds (inputLength + 1) × 16 bytes, for example 48 bytes when
                    // two keys are already stored. Each encrypted block must be exactly 16 bytes;
                    // a longer one makes the copy throw, and any failure ends the session through
                    // completeWithMessage.
                    byte[] resultBytes = new byte[(state.inputLength + 1) * 16];
                    System.arraycopy(state.cipherData, 0, resultBytes, 0, state.cipherData.length);
                    System.arraycopy(cnvrtAciiPadBytes, 0, resultBytes, state.cipherData.length, cnvrtAciiPadBytes.length);
                    state.cipherData = resultBytes;
                } else {
                    state.cipherData = cnvrtAciiPadBytes;
                }

                // The length is increased only after cipherData has grown, so inputLength × 16
                // always equals the size of cipherData.
                state.inputLength++;

            } catch (Exception e) {
                completeWithMessage(e.getMessage());
                Logger.log(ResourceNames.decode(""), e.getStackTrace().toString());
                return false;
            }

            logKeyEvent(key);

            char ch = randomChar(key.keyCode);

            // One random character is added per accepted key, so the length of dummyData tracks
            // inputLength; fillResultIntent and removeLastChar rely on this.
            state.dummyData = state.dummyData + ch;

            // After validation only input type 1 reaches the masked-text path; types 0, 2, 3 and 4
            // show key images.
            if (state.inputType != 0 && state.inputType != 2 && state.inputType != 3 && state.inputType != 4) {
                addMaskedChar(key);
            } else {
                addKeyImage(key);
            }
        }

        // Without a shift lock, a shifted keypad (6 or 8) returns to its base (5 or 7) after any
        // key, including control keys that reach this point.
        if (state.useShiftOption && !shiftOn) {

            if (keypadDialog.keypadType == 6) {
                showKeypadType(5);

            } else if (keypadDialog.keypadType == 8) {
                showKeypadType(7);
            }
        }

        return true;
    }

    /**
     * Runs from onCreate after bindViews. It stores the field's original text size before the hint
     * size is applied, because masked characters are sized from that stored value.
     */
    private void resetInputView() {
        clearAllData();
        textSize = inputField.getTextSize();

        Utils.setTextSizeFromString(inputField, state.hintTextSize);

        if (state.dummyData.length() > 0) {
            if (state.inputType != 0 && state.inputType != 2 && state.inputType != 3 && state.inputType != 4) {
                addTextPlaceholders();

            } else {
                addKeyImages();
            }
        }

        // The keypad stays hidden here; onStart builds or shows it.
        if (keypadDialog != null) {
            keypadDialog.setVisibility(View.INVISIBLE);
        }
        if (state.playButtonSound) {
            initSoundPool(context);
        }
    }

    /**
     * Shows an alert when input is shorter than the minimum. The OK label has a default, replaced
     * only for languages 0 and 2; the message is minLengthMessage when non-empty, or else the
     * minimum length followed by a built-in text.
     */
    private void showHintDialog() {
        String okText = ResourceNames.decode("");

        int langType = state.language;
        switch (langType) {
            case 0:
                okText = ResourceNames.decode("");
                break;
            case 2:
                okText = Dlog.decode("");
                break;
        }

        String defaultMsg = state.minLength + Dlog.decode("");
        String msg;
        if (state.minLengthMessage != null && state.minLengthMessage.length() > 0) {
            msg = state.minLengthMessage;
        } else {
            msg = defaultMsg;
        }
        TransKeyAlertDialog dialog = new TransKeyAlertDialog(context);
        dialog.setTitle(alertTitle).setMessage(msg).setPositiveButton(okText, (di, i) -> di.dismiss()).show();
    }

    /**
     * Adds one empty KeyCharTextView for each dummy character and then the cursor pair when
     * enabled. Each view is sized like addMaskedChar: a stored text size of 48 with rate 40 and
     * padding 1.0 gives 48 × 60 / 100 = 28.8.
     */
    private void addTextPlaceholders() {
        if (state.dummyData.length() > 0) {
            for (int i = 0; i < state.dummyData.length(); i++) {
                TextView placeholder = new KeyCharTextView(this, context);
                placeholder.setText("");
                placeholder.setTextColor(Color.BLACK);

                float tempSize = textSize;

                if (state.editCharReduceRate > 0) {
                    tempSize = tempSize * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding();
                }
                placeholder.setTextSize(tempSize);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.rightMargin = (int) (density * 3.0f);

                placeholder.setLayoutParams(layoutParams);
                keyLayout.addView(placeholder);
            }

            if (state.showCursor) {
                addDummyImage(keyLayout, context);
            }
        }
    }

    /**
     * Rebuilds the row of key images from stored ciphertext by decrypting each 16-byte block. For
     * input types 2 and 3, only the last entry shows its real key and all earlier entries show the
     * dot. The 16-byte buffer is reused, and each pass overwrites it fully.
     */
    private void addKeyImages() {

        byte[] cnvrtAciiPadBytes = new byte[16];

        if (state.inputLength > 0) {
            for (int i = 0; i < state.inputLength; i++) {
                int resId;

                // 입력 형태 2, 3 에서는 마지막 입력만 실제 키 이미지로 표시
                if ((state.inputType != 2 && state.inputType != 3) || i == state.inputLength - 1) {
                    System.arraycopy(state.cipherData, i * 16, cnvrtAciiPadBytes, 0, 16);
                    byte[] decryptData = cipher.decryptData(cnvrtAciiPadBytes, 16);
                    byte key0Bytes = decryptData[0];
                    byte key1Bytes = decryptData[1];
                    // Reverses the +1 offsets from handleKey: bytes 6 and 4 mean keypad 5 and
                    // table index 3, so the cell comes from keyCodesType5[3].
                    int key1 = key1Bytes - 1;

                    int cellData;
                    switch (key0Bytes - 1) {
                        case 4:
                            cellData = TransKeyActivity.keyCodesType4[key1];
                            break;
                        case 5:
                            cellData = TransKeyActivity.keyCodesType5[key1];
                            break;
                        case 6:
                            cellData = TransKeyActivity.keyCodesType6[key1];
                            break;
                        case 7:
                            cellData = TransKeyActivity.keyCodesType7[key1];
                            break;
                        case 8:
                            cellData = TransKeyActivity.keyCodesType8[key1];
                            break;
                        case 9:
                            cellData = TransKeyActivity.keyCodesType9[key1];
                            break;
                        default:
                            cellData = 0;
                            break;
                    }
                    // The table value is decoded by DEC_WORD into a character, whose class chooses
                    // the prefix. A lowercase 'c' gives prefix 0 with number 2, an uppercase
                    // letter gives prefix 1 with its offset from 'A', a digit gives prefix 2 with
                    // the table index, and a space uses a fixed resource name.
                    int cell = (char) TransKeyCipher.DEC_WORD(cellData);
                    String resName;
                    String resPrefix;
                    if (Character.isLowerCase((char) cell)) {
                        resName = resourcePrefixes[0] + (cell - 'a');
                    } else if (Character.isUpperCase((char) cell)) {
                        resName = resourcePrefixes[1] + (cell - 'A');
                    } else if (Character.isDigit((char) cell)) {
                        resName = resourcePrefixes[2] + key1;
                    } else if (Character.isSpace((char) cell)) {
                        resName = ResourceNames.decode("");
                    } else {
                        // For other characters, indexes 10 to 20 use prefix 2 as they are. Index
                        // 21 or higher is rebased to key1Bytes − 12, which is index − 11, so index
                        // 25 (byte 26) becomes 14 under prefix 3. Indexes below 10 use prefix 3
                        // unchanged.
                        if (key1 >= 10 && key1 < 21) {
                            resPrefix = resourcePrefixes[2];
                        } else {
                            if (key1 >= 21) {
                                key1 = key1Bytes - 12;
                            }
                            resPrefix = resourcePrefixes[3];
                        }

                        resName = resPrefix + key1;
                    }
                    resId = context.getResources().getIdentifier(resName, Dlog.decode(""), context.getPackageName());
                } else {
                    resId = context.getResources().getIdentifier(TransKeyDialog.inputPasswordResName, Dlog.decode(""), context.getPackageName());
                }
                Drawable keyDrawable = context.getResources().getDrawable(resId);

                ImageView image;

                image = new DigitKeyImageView(this, context);

                if (state.editCharReduceRate > 0) {
                    LinearLayout.LayoutParams imgViewLayoutParam = new LinearLayout.LayoutParams((int) (keyDrawable.getIntrinsicWidth() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding()),
                        (int) (keyDrawable.getIntrinsicHeight() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding()));

                    image.setLayoutParams(imgViewLayoutParam);
                }

                image.setImageDrawable(keyDrawable);
                keyLayout.addView(image);
            }
        }
    }

    /**
     * Finds the input row, field, scroll view, clear button and keypad container by resource name,
     * because only names are known at this point. The clear button is wired or hidden only when
     * its name resolves to an id.
     */
    private void bindViews() {

        String resId = ResourceNames.decode("");
        int findId = resources.getIdentifier(resId, Dlog.decode(""), context.getPackageName());
        keyLayout = (LinearLayout) findViewById(findId);

        resId = ResourceNames.decode("");
        findId = resources.getIdentifier(resId, Dlog.decode(""), context.getPackageName());
        inputField = (EditText) findViewById(findId);

        resId = ResourceNames.decode("");
        findId = resources.getIdentifier(resId, Dlog.decode(""), context.getPackageName());

        scrollView = (HorizontalScrollView) findViewById(findId);

        findId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
        closeButton = (ImageButton) findViewById(findId);
        if (findId != 0) {
            if (closeButton != null && showClearButton) {
                closeButton.setOnClickListener(this);
            }
            if (!showClearButton) {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
                // clear 버튼이 없으면 입력 영역 좌우 여백을 준다
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                // 8 dp is converted with the display metrics, so a density of 2.0 gives 16 px on
                // each side of the scroll view.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                marginLayoutParams.setMargins(margin, 0, margin, 0);
            }
        }
        keypadContainer = (FrameLayout) findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));

    }

    /**
     * Plays the click only when the ringer mode is normal, sound is enabled and the sample loaded,
     * at full volume on both channels, once, at normal speed.
     */
    private void playKeySound(KeypadKey key) {

        AudioManager audioManager = (AudioManager) context.getSystemService(ResourceNames.decode(""));
        int mode = audioManager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_NORMAL && state.playButtonSound && soundId != 0) {

            soundPool.play(soundId, 1, 1, 0, 0, 1);

        }
    }

    /**
     * Keeps the newest part of the row in view after a deletion.
     */
    final void scrollToEnd() {
        scrollView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Switches between base and shifted keypads. With useShiftOption on, the first shift on keypad
     * 5 opens 6 for one character, shift on 6 sets the lock and rebuilds 6, and a third press
     * clears the lock and returns to 5; keypads 7 and 8 work the same way. Without the option, 6
     * always returns to 5 and 8 to 7. Types 4 and 9 are ignored.
     */
    private void toggleShift() {
        switch (keypadDialog.keypadType) {
            case 5:
                showKeypadType(6);
                break;

            case 6:
                if (state.useShiftOption) {
                    if (!shiftOn) {
                        shiftOn = true;
                        state.shiftOn = shiftOn;
                        showKeypadType(6);
                    } else {
                        shiftOn = false;
                        state.shiftOn = shiftOn;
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
                if (state.useShiftOption) {
                    if (!shiftOn) {
                        shiftOn = true;
                        state.shiftOn = shiftOn;
                        showKeypadType(8);
                    } else {
                        shiftOn = false;
                        state.shiftOn = shiftOn;
                        showKeypadType(7);
                    }

                } else {
                    showKeypadType(7);
                }
                break;
        }
    }

    /**
     * The done key is made unclickable exactly at the maximum length, except on keypad type 4,
     * where it stays clickable; both objects are null-checked, so this is safe to call before the
     * keypad exists.
     */
    private void updateDoneKeyState() {
        if (keypadDialog != null && state != null) {
            if (keypadDialog.keypadType != 4 && state.maxLength == state.inputLength) {
                // 최대 길이에 도달하면 완료 키를 비활성화
                KeypadKey doneKey = keypadDialog.findDoneKey();
                if (doneKey != null) {
                    doneKey.setClickable(false);
                }
            } else {
                KeypadKey doneKey = keypadDialog.findDoneKey();
                if (doneKey != null) {
                    doneKey.setClickable(true);
                }
            }
        }
    }

    /**
     * Loads and validates the configuration. DialogState is built from the extras, and
     * requireNonNull throws when the Intent has none. The cipher is created here, so setSecureKey,
     * getSecureKey and every show path depend on this running first.
     */
    private void initFromIntent(Intent intent) {

        state = new DialogState(Objects.requireNonNull(intent.getExtras()));

        cipher = new TransKeyCipher(intent.getStringExtra("mTK_cryptAlgorithm"));
        // The secure key is derived through PBKDF from the key extra, two further byte-array
        // extras and the mTK_Pbkdf_initalVector count, which defaults to 0.
        cipher.setSecureKeyWithPBKDF(intent.getByteArrayExtra("mTK_secureKey"), intent.getByteArrayExtra(""), intent.getByteArrayExtra(""), intent.getIntExtra("mTK_Pbkdf_initalVector", 0));

        int keyboardType = intent.getIntExtra("mTK_keypadType", 5);

        int inputType = intent.getIntExtra("mTK_inputType", 0);
        int maxLength = intent.getIntExtra("mTK_maxLength", 16);
        int minLength = intent.getIntExtra("mTK_minLength", 0);

        String label = intent.getStringExtra("mTK_label");

        boolean isDisableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false);

        String customDisableSymbolMesg = intent.getStringExtra("mTK_disableSymbolMessage");

        boolean isDisableSpace = intent.getBooleanExtra("mTK_disableSpace", false);

        boolean useSequencialky = intent.getBooleanExtra("mTK_sequencialkey", false);

        boolean showCursor = intent.getBooleanExtra("mTK_showCursor", false);

        rsaPublicKey = intent.getStringExtra("mTK_rsa_public_key");

        // validity check
        maxLength = (maxLength > 0) ? (maxLength) : 16;
        minLength = (minLength < 0) ? 0 : minLength;
        inputType = ((inputType == 0) || (inputType == 1) || (inputType == 2) || (inputType == 3) || (inputType == 4)) ? inputType : 0;

        label = (label == null) ? "" : label;

        int deviceHashMode = intent.getIntExtra("", 0);

        deviceHashMode = (deviceHashMode != 1) ? 0 : deviceHashMode;

        String keypadHint = intent.getStringExtra("mTK_setHint");
        String keypadHintTextSize = TransKeyUtils.toStringSize(intent.getExtras().get("mTK_setHintTextSize"));

        String maxLengthMesg = intent.getStringExtra("mTK_maxLengthMessage");

        String minLengthMesg = intent.getStringExtra("mTK_minLengthMessage");

        // A missing hint is replaced by a built-in default string.
        keypadHint = (keypadHint == null) ? "\ubcf4\uc548\uc785\ub825\ud544\ub4dc\uc785\ub2c8\ub2e4." : keypadHint;

        int paddingX = intent.getIntExtra("mTK_SetKeypadMargin", 0);
        int paddingTop = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
        int paddingTopMax = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
        final float scale = this.density;

        // Margins arrive in scaled units; at a scaledDensity of 2.0, a margin of 10 becomes 20 px.
        paddingX = (int) (paddingX * scale);
        paddingTop = (int) (paddingTop * scale);
        paddingTopMax = (int) (paddingTopMax * scale);

        int textSizeReduce = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
        // The reduce rate defaults to 40 and must be between 30 and 100; anything else becomes 30,
        // so 20 becomes 30 while 50 is kept.
        textSizeReduce = (textSizeReduce >= 30 && textSizeReduce <= 100) ? textSizeReduce : 30;

        boolean useClickSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
        int viewType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);

        boolean useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
        boolean needSpeakFlag = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);

        boolean useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);

        int langType = intent.getIntExtra("mTK_Language", 0);
        boolean showClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);
        this.preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);
        this.hideTimerDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);
        // The default width cap is 300 for keypad type 4 and 600 otherwise; showKeypad(int, int)
        // clamps it later.
        this.keypadHeight = intent.getIntExtra("mTK_Dialog_Keypad_Width", keyboardType == 4 ? keypadWidthSmall : keypadWidthLarge);
        this.sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);

        dummyString = intent.getStringExtra("mTK_use_dummy_string");

        this.alertTitle = intent.getStringExtra("mTK_alertdialog_title");
        state.alertDialogTitle = this.alertTitle;

        // set members with validated value
        state.keypadType = keyboardType;
        // State fields not assigned below, such as integrityKey, plainCharCount and
        // hideImmediately, keep the values the DialogState constructor gave them.
        state.inputType = inputType;
        state.label = label;
        state.currentKeypadType = keyboardType;

        state.maxLength = maxLength;
        state.minLength = minLength;
        state.deviceHashMode = deviceHashMode;
        state.disableSymbol = isDisableSymbol;
        state.disableSpace = isDisableSpace;
        state.sequentialKey = useSequencialky;

        state.hint = keypadHint;
        state.hintTextSize = keypadHintTextSize;

        state.maxLengthMessage = maxLengthMesg;
        state.minLengthMessage = minLengthMesg;
        state.keypadMargin = paddingX;
        state.keypadTopMargin = paddingTop;
        state.keypadHighestTopMargin = paddingTopMax;
        state.editCharReduceRate = textSizeReduce;
        state.showCursor = showCursor;
        state.disableSymbolMessage = customDisableSymbolMesg;
        state.playButtonSound = useClickSound;
        state.buttonEventListenerType = viewType;
        state.useTalkBack = useTalkBack;
        state.supportSpeakPassword = needSpeakFlag;
        state.useShiftOption = useShiftOption;

        state.language = langType;
        state.useClearButton = showClearButton;

        this.minLength = state.keypadMargin;
        this.showClearButton = state.useClearButton;

        // On a first call, keyLayout is still null, so this only resets cipherData, inputLength
        // and dummyData, and updateInputHint skips the missing views.
        clearAllData(); // for view

        if (inputField != null) {
            textSize = inputField.getTextSize();
            Utils.setTextSizeFromString(inputField, state.hintTextSize);
        }
        if (state.dummyData.length() > 0) {
            if (state.inputType != 0 && state.inputType != 2 && state.inputType != 3 && state.inputType != 4) {
                addTextPlaceholders();

            } else {
                addKeyImages();
            }
        }
        if (closeButton != null && this.showClearButton) {
            closeButton.setOnClickListener(this);
        }
        if (!this.showClearButton) {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
        }

        if (keypadDialog != null) {
            keypadDialog.setVisibility(View.INVISIBLE);
        }
        if (state.playButtonSound) {
            initSoundPool(context);
        }
    }

    /**
     * Adds an empty text view for an input type 1 character. Its size follows the same formula as
     * the placeholders: a stored size of 48 with rate 40 and padding 1.0 gives 28.8. The hide
     * timer restarts unless hideImmediately is set or the input type is 4.
     */
    private void addMaskedChar(final KeypadKey key) {

        if (state.showCursor) {

            removeSeparator(keyLayout);
        }

        TextView tv = new MaskTextView2(this, context);

        tv.setText("");
        tv.setTextColor(Color.BLACK);
        float tempSize = textSize;

        tv.setTextSize(state.editCharReduceRate > 0 ? tempSize * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding() : tempSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.rightMargin = (int) (density * 3.0f);

        tv.setLayoutParams(layoutParams);
        keyLayout.addView(tv);

        if (state.showCursor) {
            addDummyImage(keyLayout, context);
        }

        if (!state.hideImmediately) {
            handler.removeCallbacks(hideRunnable);
            if (state.inputType != 4) {
                handler.postDelayed(hideRunnable, hideTimerDelay * 1000);
            }
        }
    }

    /**
     * Done path: removes the cursor, masks the last character, stops the timer and sends a filled
     * result Intent through actionListener.done. Unlike finishWithMessage, it leaves the stored
     * input in place. handleKey and removeLastChar also use it to end the session when encryption
     * or copying fails.
     */
    private void completeWithMessage(final String message) {
        if (state.showCursor) {
            removeSeparator(keyLayout);
        }
        manualHide();
        handler.removeCallbacks(hideRunnable);

        if (closeButton != null && showClearButton) {
            closeButton.setVisibility(View.INVISIBLE);
        }

        if (actionListener != null) {

            Intent intent = new Intent();

            if (message != null && message.length() > 0) {
                intent.putExtra("mTK_error", 0);
                intent.putExtra("mTK_errorMessage", message);
            }

            fillResultIntent(intent);

            actionListener.done(intent);
        }
    }

    private void vibrate() {
        if (state.useVibration) {
            Utils.vibrate(context, state.vibrateDuration, state.vibrateAmplitude);
        }
    }

    /**
     * Masks the last visible character for input types 2 and 4 only, by replacing the last view
     * with the dot image once the row holds more than plainCharCount views. The cursor pair is
     * removed first so that the last child is the newest character.
     */
    final void manualHide() {
        if (state.inputType == 2 || state.inputType == 4) {
            boolean removed = false;

            if (state.showCursor) {
                removed = removeSeparator(keyLayout);
            }
            int childCount = 0;
            if (keyLayout != null) {
                childCount = keyLayout.getChildCount();
            }
            if (childCount > state.plainCharCount) {
                if (keyLayout != null) {
                    keyLayout.removeViewAt(childCount - 1);
                }
                // 마지막 입력 이미지를 점 이미지로 교체
                int cancelMimgResId = context.getResources().getIdentifier(TransKeyDialog.inputPasswordResName, ResourceNames.decode(""), context.getPackageName());
                Drawable cancelMimg = context.getResources().getDrawable(cancelMimgResId);
                ImageView image = new KeyImageButtonView(this, context);

                if (state.editCharReduceRate > 0) {
                    int width = (int) (cancelMimg.getIntrinsicWidth() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());
                    int height = (int) (cancelMimg.getIntrinsicHeight() * (100 - state.editCharReduceRate) / 100f * keypadDialog.getKeyPadding());
                    if (height > inputField.getHeight()) {
                        float ratio = (float) (inputField.getHeight() * 0.75 / height);
                        width = (int) (width * ratio);
                        height = (int) (height * ratio);
                    }
                    LinearLayout.LayoutParams imgViewLayoutParam = new LinearLayout.LayoutParams(width, height);
                    image.setLayoutParams(imgViewLayoutParam);
                }
                image.setImageDrawable(cancelMimg);
                // After one view is removed, childCount − 1 views remain, so inserting at index
                // childCount − 1 places the dot at the end, where the removed view was.
                if (state.inputType == 4) {
                    if (childCount >= 1) {
                        keyLayout.addView(image, childCount - 1);
                    }
                } else {
                    keyLayout.addView(image);
                }

                // The cursor is put back only if it was removed above, so the row never gains a
                // second cursor pair.
                if (state.showCursor && removed) {
                    addDummyImage(keyLayout, context);
                }
            }
        }
    }

    /**
     * Deletes the last character from both the view and the data. The cursor pair is taken off
     * before the last view is removed and restored afterwards, and an empty row with the cursor
     * enabled just gets the cursor back.
     */
    private void removeLastChar() {

        if (state.inputType != 0 && state.inputType != 2 && state.inputType != 3 && state.inputType != 4) {
            handler.removeCallbacks(hideRunnable);
            if (state.showCursor) {
                removeSeparator(keyLayout);
            }

            int childCount = keyLayout.getChildCount();

            if (childCount > 0) {
                keyLayout.removeViewAt(childCount - 1);

                if (state.showCursor) {
                    addDummyImage(keyLayout, context);
                }

                scrollToEnd();

            } else if (childCount == 0 && state.showCursor) {
                addDummyImage(keyLayout, context);
            }

        } else {

            handler.removeCallbacks(hideRunnable);

            if (state.showCursor) {
                removeSeparator(keyLayout);
            }

            int childCount = keyLayout.getChildCount();

            if (childCount > 0) {
                keyLayout.removeViewAt(childCount - 1);

                if (state.showCursor) {
                    addDummyImage(keyLayout, context);
                }

                scrollToEnd();

            } else if (childCount == 0 && state.showCursor) {
                addDummyImage(keyLayout, context);
            }

        }
        // The data is trimmed only when dummy data exists, so pressing backspace on an empty input
        // changes only the view.
        if (state.dummyData.length() > 0) {
            try {

                if (state.inputLength > 1) {
                    // Drops the last 16-byte block: three stored keys, or 48 bytes, become 32
                    // bytes with inputLength 2, and a single key resets cipherData to null and the
                    // length to 0.
                    byte[] resultBytes = new byte[(state.inputLength - 1) * 16];
                    System.arraycopy(state.cipherData, 0, resultBytes, 0, (state.inputLength - 1) * 16);
                    state.cipherData = resultBytes;
                    state.inputLength--;
                } else {
                    state.cipherData = null;
                    state.inputLength = 0;
                }
            } catch (Exception e) {
                completeWithMessage(e.getMessage());
                Logger.log(Dlog.decode(""), e.getStackTrace().toString());
                return;
            }

            // The last dummy character is dropped along with the last block, which keeps its
            // length equal to inputLength.
            state.dummyData = state.dummyData.substring(0, state.dummyData.length() - 1);

        }
    }

    private void logKeyEvent(KeypadKey key) {
        boolean playSound = state.playButtonSound;
    }


    /**
     * Removes every view from the row, including the cursor pair, resets cipherData, the length
     * and the dummy data, then shows the hint. state must already exist.
     */
    public void clearAllData() {

        if (keyLayout != null && keyLayout.getChildCount() > 0) {
            // 비우고 다시 시작한다.
            keyLayout.removeAllViews();
        }

        state.cipherData = null;
        state.inputLength = 0;
        state.dummyData = "";

        updateInputHint();
    }

    /**
     * Returns true without calling super, so no text from the dialog's views is added to
     * accessibility events.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    /**
     * Ends the session from outside: marks it finishing and dismisses, then reports done with the
     * result data on success, or cancel with the input cleared otherwise.
     */
    public void finishTransKey(boolean success) {

        updateInputHint();

        finishing = true;
        this.dismiss();

        if (success) {
            completeWithMessage((String) null);
            return;
        }

        finishWithMessage((String) null);
    }

    public int getInputLength() {
        return state.inputLength;
    }

    public byte[] getSecureKey() {
        return cipher.getSecureKey();
    }

    /**
     * Must run before showKeypad. With preventCapture on, the context must be an Activity, because
     * its window is cast and given FLAG_SECURE.
     */
    public void init(Intent intent) {

        initFromIntent(intent);

        if (preventCapture) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    public boolean isShowKeypad() {
        return this.isShowing();
    }

    /**
     * Reports whether the keypad view itself is shown; false before any keypad has been built.
     */
    public boolean isShown() {
        if (keypadDialog != null) {
            return keypadDialog.isShown();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Dialog's back handling runs first, then the same cancel path as the keypad's cancel key.
        super.onBackPressed();

        if (state.showCursor) {
            removeSeparator(keyLayout);
        }

        finishing = true;
        this.dismiss();
        finishWithMessage((String) null);
    }

    // clear 버튼 클릭 시 입력 영역을 비운다
    @Override
    public void onClick(View view) {
        // Acts only when both the action listener and the clear button exist. After clearing, the
        // cursor is restored and the listeners receive input code 2 and a length of 0.
        if (actionListener != null && closeButton != null) {
            if (view.getId() == closeButton.getId()) {

                if (toast != null) {
                    toast.cancel();
                }

                handler.removeCallbacks(hideRunnable);
                clearAllData();

                resumeCursor();
                updateInputHint();
                if (actionListenerEx != null) {
                    actionListenerEx.input(2);
                }
                if (lengthListener != null) {

                    lengthListener.onLengthChanged(state.inputLength);
                }
            }

        }
    }

    /**
     * Runs on the first show(). It inflates the layout chosen by keypadType, binds views, prepares
     * the input row and generates a secure key if none was derived or set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int layoutId = resources.getIdentifier(ResourceNames.decode(keypadType == 4 ? "" : ""), Dlog.decode(""), context.getPackageName());
        setContentView(layoutId);

        int keypadBgResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
        View dialogBackground = findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
        dialogBackground.setBackgroundResource(keypadBgResId);

        bindViews();
        resetInputView();

        // A missing or empty secure key is generated here, so ciphertext produced later always has
        // a key to be signed and reported with.
        byte[] secureKey = cipher.getSecureKey();
        if ((secureKey == null) || (secureKey.length == 0)) {
            cipher.generateSecureKey();
        }

        cancelButton = findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
        if (cancelButton != null) {
            cancelButton.setEnabled(cancelEnabled);
            if (!cancelEnabled) {
                cancelButton.setVisibility(View.INVISIBLE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelButton.setOnClickListener(cancelClickListener);
        }

        completeButton = findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
        if (completeButton != null) {
            completeButton.setEnabled(completeEnabled);

            if (!completeEnabled) {
                completeButton.setVisibility(View.INVISIBLE);
            } else {
                completeButton.setVisibility(View.VISIBLE);
            }
            completeButton.setOnClickListener(completeClickListener);
        }

        // When both navigation buttons are disabled, their container is removed from layout.
        if (!completeEnabled && !cancelEnabled) {
            RelativeLayout rl = (RelativeLayout) findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
            if (rl != null) {
                rl.setVisibility(View.GONE);
            }
        }

        // 언어별 완료/취소 버튼 배경
        switch (state.language) {
            case 1:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 2:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 3:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 4:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 5:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 6:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 7:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 8:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 9:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 10:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 11:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 12:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 13:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
            case 14:
                if (completeButton != null) {
                    int okBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    completeButton.setBackgroundResource(okBtnResId);
                }
                if (cancelButton != null) {
                    int cancelBtnResId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
                    cancelButton.setBackgroundResource(cancelBtnResId);
                }
                break;
        }

        int id = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
        // The listener receives the dialog and a view found by resource name once setup is
        // complete.
        if (dialogListener != null) {
            dialogListener.onDialogCreated(this, this.findViewById(id));
        }
    }

    @Override
    public void onDrawPopup(KeypadKey key) {
        Logger.log(logTag, Dlog.decode(""));
    }

    /**
     * Routes a key by its code. -8 deletes the last character, -6 toggles shift, -5 completes, -10
     * cancels, -1 rebuilds or switches keypad families, -2 opens the symbol keypad, -3 returns
     * from it, and every other code is treated as input.
     */
    @Override
    public void onKey(final KeypadKey key) {

        Logger.log(className, ResourceNames.decode(""));

        if (key.keyCode == -8) {

            removeLastChar();
            if (actionListenerEx != null) {
                actionListenerEx.input(1);
            }
            if (lengthListener != null) {

                lengthListener.onLengthChanged(state.inputLength);
            }

        } else if (key.keyCode == -6) {
            toggleShift();

        } else if (key.keyCode == -5) {
            // 최소 길이에 도달하지 않았으면 안내 후 종료하지 않는다
            if (state.minLength > 0 && state.inputLength < state.minLength) {
                showHintDialog();
                return;
            }
            if (state.showCursor) {
                removeSeparator(keyLayout);
            }

            // The dialog is dismissed before the result is sent, and the return after the sound
            // skips vibration and the hint refresh.
            finishing = true;
            this.dismiss();
            completeWithMessage((String) null);
            playKeySound(key);
            return;

        } else if (key.keyCode == -10) {
            if (state.showCursor) {
                removeSeparator(keyLayout);
            }

            finishing = true;
            this.dismiss();
            finishWithMessage((String) null);
            return;

        } else if (key.keyCode == -1) {
            // Without sequentialKey, the current keypad type is rebuilt. With it, the 5 and 6
            // family switches to 7, and the 7 and 8 family switches to 5.
            if (!state.sequentialKey) {

                showKeypadType(keypadDialog.keypadType);
            } else {
                if (keypadDialog.keypadType == 5 || keypadDialog.keypadType == 6) {
                    showKeypadType(7);
                } else if (keypadDialog.keypadType == 7 || keypadDialog.keypadType == 8) {
                    showKeypadType(5);
                }
            }
        } else if (key.keyCode == -2) {
            if (state.disableSymbol) {
                String okText = Dlog.decode("");
                switch (state.language) {
                    case 0:
                        okText = Dlog.decode("");
                        break;
                    case 2:
                        okText = ResourceNames.decode("");
                        break;
                }
                String defaultMsg = ResourceNames.decode("");
                String msg;
                if (state.disableSymbolMessage != null && state.disableSymbolMessage.length() > 0) {
                    msg = state.disableSymbolMessage;
                } else {
                    msg = defaultMsg;
                }
                new TransKeyAlertDialog(context).setTitle(alertTitle).setMessage(msg).setPositiveButton(okText, (di, which) -> di.dismiss()).show();
            } else {
                if (keypadDialog.keypadType != 9) {
                    // The current type is remembered so that code -3 can return to it; pressing
                    // the symbol key on keypad 9 does nothing.
                    state.previousKeypadType = keypadDialog.keypadType;
                    showKeypadType(9);
                }
            }

        } else if (key.keyCode == -3) {
            // When no previous type is recorded, the keypad returns to type 5.
            if (state.previousKeypadType == 0) {
                state.previousKeypadType = 5;
            }
            showKeypadType(state.previousKeypadType);

        } else {

            // With disableSpace on, a space press returns before sound and vibration.
            if (state.disableSpace && key.keyCode == -4)
                return;

            if (handleKey(key)) {
                if (actionListenerEx != null) {
                    actionListenerEx.input(0);
                }

                // 누적 입력 길이를 전달하는 부분.
                if (lengthListener != null) {
                    lengthListener.onLengthChanged(state.inputLength);
                }
            }
        }

        // Every branch that does not return ends with the click sound, vibration and a hint
        // refresh.
        playKeySound(key);

        vibrate();

        updateInputHint();
    }

    /**
     * Runs on each show(). It clears any earlier input, so a reopened dialog starts empty, then
     * builds the keypad and sizes the dialog background to match it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (keypadDialog != null) {
            this.keypadDialog.setVisibility(View.VISIBLE);
        }

        clearAllData();

        showKeypadDialog(keypadType, keypadWidthPx);

        // A positive value from getScaleRatio sets the background width to that value plus two
        // radius dimensions: 900 with a radius of 12 gives 924. Otherwise keypadWidthPx is used.
        int keypadWidth = (int) this.keypadDialog.getScaleRatio();
        if (keypadWidth > 0) {
            int bgId = resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName());
            int dRadius = (int) resources.getDimension(bgId);
            View dialogBackground = findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
            FrameLayout.LayoutParams dialogParam = new FrameLayout.LayoutParams((int) this.keypadDialog.getScaleRatio() + dRadius * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogBackground.setLayoutParams(dialogParam);
        } else {
            View dialogBackground = findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
            dialogBackground.setLayoutParams(new FrameLayout.LayoutParams(keypadWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView tv = (TextView) findViewById(resources.getIdentifier(ResourceNames.decode(""), Dlog.decode(""), context.getPackageName()));
        if (tv != null) {
            tv.setText(this.state.label);
        }
        this.resumeCursor();
        this.updateInputHint();
        // When the keypad reports that the keyboard is not enabled, the input is cleared again.
        if (!keypadDialog.isKeyboardEnabled()) {

            clearAllData();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes the cursor pair so that input views can be changed without the cursor in the middle.
     */
    public void pauseCursor() {
        if (state.showCursor) {
            removeSeparator(keyLayout);
        }
    }

    /**
     * Adds a cursor pair without checking for an existing one, so it should follow a removal or a
     * cleared row.
     */
    public void resumeCursor() {
        if (state.showCursor) {
            addDummyImage(keyLayout, context);
        }
    }

    /**
     * Stores the flag for onCreate and enables or disables a button that is already bound;
     * visibility changes only in onCreate.
     */
    public void setCancelNaviBtnEnable(boolean enable) {

        cancelEnabled = enable;
        if (cancelButton != null) {
            cancelButton.setEnabled(enable);
        }
    }

    public void setCompleteNaviBtnEnable(boolean enable) {

        completeEnabled = enable;

        if (completeButton != null) {
            completeButton.setEnabled(enable);
        }
    }

    public void setReArrangeKeapad(boolean rearrangeKeyFlag) {
        this.rearrangeKeypad = rearrangeKeyFlag;
        TransKeyUtils.setReArrangeKeypad(context, rearrangeKeyFlag);
    }

    /**
     * Replaces the key in the cipher created by init, so it must not be called before init.
     */
    public void setSecureKey(byte[] secureKey) {
        cipher.setSecureKey(secureKey);
    }

    public void setTransKeyDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    public void setTransKeyListener(ITransKeyActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTransKeyListenerCallback(ITransKeyCallbackListener callback) {
        this.callbackListener = callback;
    }

    public void setTransKeyListenerEx(ITransKeyActionListenerEx actionListener) {
        actionListenerEx = actionListener;
    }

    public void setTransKeyListenerLength(ITransKeyLengthListener lengthListener) {
        this.lengthListener = lengthListener;
    }

    /**
     * Sets the keypad width according to unit: 0 takes spValue as pixels, 1 converts it from dp,
     * and any other value keeps an existing width or computes 90% of the screen width (as
     * converted by Utils.convertPixelsToDp) capped at 300 for type 4 and 600 otherwise. If the
     * conversion gives 360, 90% is 324, which is under the 600 cap, so 324 is converted back to
     * pixels; for type 4 the 300 cap applies.
     */
    public void showKeypad(int keypadType, float spValue, int unit) {
        IntegrityChecker checkResult = new IntegrityChecker(context.getApplicationContext(), this.state.integrityKey);
        int result = checkResult.check();

        if (result < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage", Dlog.decode("") + result);
            actionListener.cancel(intent);
            Toast toast = Toast.makeText(context, ResourceNames.decode("") + result, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        byte[] secureKey = cipher.getSecureKey();
        if ((secureKey == null) || (secureKey.length == 0)) {
            cipher.generateSecureKey();
        }
        Display display = ((WindowManager) context.getSystemService(Dlog.decode(""))).getDefaultDisplay();

        this.keypadType = keypadType;

        switch (unit) {
            case 0:
                keypadWidthPx = (int) spValue;
                break;
            case 1:
                keypadWidthPx = (int) Utils.convertDpToPixel(spValue, context);
                break;
            default:
                int expectedMarginDp = this.keypadType == 4 ? keypadWidthSmall : keypadWidthLarge;

                if (keypadWidthPx == 0) {
                    final int screenWidth = display.getWidth();

                    float getSPValue = Utils.convertPixelsToDp(screenWidth, context) * 0.9f;
                    if (getSPValue > expectedMarginDp) {
                        getSPValue = expectedMarginDp;
                    }

                    keypadWidthPx = (int) (Utils.convertDpToPixel(getSPValue, context));
                }
                break;
        }

        // show() runs onCreate on the first call and onStart each time; finishing is reset
        // afterwards so that a later cancel does not clear the new session's input.
        this.show();

        this.finishing = false;
    }

    /**
     * Uses keypadWidth as a pixel width when it is non-zero. Otherwise it clamps the stored cap to
     * 200–400 for type 4 and to 500–1000 for other types, for example 150 becomes 200 and 1200
     * becomes 1000, and uses 90% of the screen width up to that cap.
     */
    public void showKeypad(int keypadType, int keypadWidth) {
        IntegrityChecker checkResult = new IntegrityChecker(context.getApplicationContext(), this.state.integrityKey);
        int result = checkResult.check();

        if (result < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage", ResourceNames.decode("") + result);
            actionListener.cancel(intent);
            Toast toast = Toast.makeText(context, Dlog.decode("") + result, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        byte[] secureKey = cipher.getSecureKey();
        if ((secureKey == null) || (secureKey.length == 0)) {
            cipher.generateSecureKey();
        }

        Display display = ((WindowManager) context.getSystemService(ResourceNames.decode(""))).getDefaultDisplay();
        this.keypadType = keypadType;
        this.keypadWidthPx = keypadWidth;

        keypadHeight = keypadType == 4 ? (keypadHeight >= 400 ? 400 : (keypadHeight <= 200 ? 200 : keypadHeight)) : (keypadHeight >= 1000 ? 1000 : (keypadHeight <= 500 ? 500 : keypadHeight));
        Logger.log(className, Dlog.decode("") + keypadHeight);

        if (this.keypadWidthPx == 0) {

            ((WindowManager) context.getSystemService(ResourceNames.decode(""))).getDefaultDisplay().getRotation();
            final int screenWidth = display.getWidth();

            float getSPValue = Utils.convertPixelsToDp(screenWidth, context) * 0.9f;
            resources.getDisplayMetrics();

            // 화면 폭의 90% 를 쓰되 keypadHeight 를 넘지 않는다
            float maxWidth = keypadHeight;
            // If the screen conversion gives 400, 90% is 360; under a cap of 600, 360 is converted
            // to pixels, while for type 4 with a cap of 300 the result is 300.
            this.keypadWidthPx = (int) (Utils.convertDpToPixel(getSPValue > maxWidth ? maxWidth : getSPValue, context));
        }

        this.show();

        this.finishing = false;
    }

    /**
     * Parses hex two characters at a time into bytes, so "1f" gives (1 << 4) + 15 = 31. An odd
     * length makes the last charAt(i + 1) throw. A non-hex character yields −1 from
     * Character.digit and silently produces a wrong byte.
     */
    public byte[] toByteArray(String hexString) {

        int len = hexString.length();

        byte[] byteArray = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {

            byteArray[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }

        return byteArray;
    }

}
