/*
 * A LinearLayout that hosts a secure on-screen keypad, stores each key press as a 16-byte block
 * encrypted by TransKeyCipher, and shows only key images, blank text placeholders or mask images
 * in place of the input. Key events arrive from the current KeypadBase through onKey and
 * onDrawPopup. onKey dispatches to handleCharacter, handleBackspace, handleShift or showKeypad,
 * and FetchComplete then refreshes the hint, the clear button and the space key. Input state lives
 * in the shared KeypadOptions object (encryptedInput, inputLength, dummyInput and the keypad
 * types), so a view built again by copyFromData can redraw earlier input. Done, cancel and error
 * results reach ITransKeyActionListener as an Intent filled by setIntentData; init must run first
 * because every other method relies on the views and resources it resolves.
 */
package com.quarira.transkey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.EccEncryptor;
import com.quarira.transkey.crypto.RsaEncryptor;
import com.quarira.transkey.sha.KeyedHash;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.Logger;
import com.quarira.transkey.util.RandomBytesGenerator;
import com.quarira.transkey.util.StringDecoder;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Acts as the click listener for the done, cancel and clear buttons and as the
 * IKeypadActionListener for the keypad views it creates.
 */
public class TransKeyView extends LinearLayout implements View.OnClickListener, IKeypadActionListener {
	private static final String TAG = "";
	private static final String LOG_TAG = "";
	// Keyboard variables
	KeypadOptions transkeyViewData;
	/**
	 * Encrypts each 16-byte key block, decrypts stored blocks in DisplayImage, and supplies the
	 * secure key and encrypted timestamp that setIntentData adds to the result.
	 */
	TransKeyCipher transkeyCipher;
	ITransKeyLengthListener listenerLength;
	ITransKeyActionListener listener;
	ITransKeyActionListenerEx listenerEx;

	Context mContext;
	/**
	 * The keypad that currently takes input. showKeypad replaces it, and most handlers read its
	 * keyPadType, scale and keys, so it must be non-null once init has finished.
	 */
	private KeypadBase curKeyPad;
	/**
	 * Cache of keypad views indexed by keypad type minus 5, so types 5 to 9 use slots 0 to 4.
	 * showKeypad fills a slot the first time its type is shown.
	 */
	private KeypadBase normalKeypad[];
	/**
	 * Popup backgrounds loaded by getPopupRes or getPopupRes_land: the number popup serves keypad
	 * type 4 and the left, middle and right ones serve the other keypads in TouchZoomDown.
	 */
	private Drawable m_dNumberPopup;
	private Drawable m_dLeftQuertyPopup;
	private Drawable m_dMidQuertyPopup;
	private Drawable m_dRightQuertyPopup;
	/**
	 * Holds the magnified key popups. TouchZoomDown adds child views to it and TouchZoomUp hides
	 * them.
	 */
	private RelativeLayout keypadBalloon;
	/**
	 * scaledDensity, used to turn option values into pixels; for example, a line3Padding of 10 at
	 * a density of 3.0 becomes 30 pixels.
	 */
	private float m_iScale;
	/**
	 * Row that mirrors the input: one image or text view per entered character, plus the cursor
	 * views at the end when the cursor is enabled.
	 */
	private LinearLayout imageKeyContainer;
	private HorizontalScrollView keyscrollView;
	private FrameLayout keypadContainer;
	Resources resources;
	private EditText editText;
	/**
	 * Text size the edit field has in the layout, read before the configured size is applied. It
	 * is the base for placeholder text sizes.
	 */
	private float inputTextSize;
	private ImageButton m_btnClearAll = null;
	private int soundid;
	private SoundPool sound_pool;
	/**
	 * Optional view showing a larger image of the last key entered; every use checks it for null
	 * except reloadLastInput.
	 */
	private ImageView m_lastInputView;
	/**
	 * Resource label of the last character key touched. TouchZoomDown sets it and uses it to pick
	 * the image in the popup.
	 */
	String lastKeyName;

	ImageButton m_buttonDone = null;
	ImageButton m_buttonCancel = null;

	/**
	 * Image resource prefixes indexed in DisplayImage: slot 0 for lowercase letters, 1 for
	 * uppercase, 2 for digits and for key indexes 10 to 20, and 3 for other symbols.
	 */
	static String[] KEY_PRE_STRING_INPUT = { StringDecoder.decode(""), LabelStrings.decode(""),
			StringDecoder.decode(""), LabelStrings.decode(""), StringDecoder.decode("") };
	/**
	 * Resource name of the mask image that replaces hidden characters; the plain cursor also uses
	 * it to size its invisible companion view.
	 */
	static String KEY_PRE_STRING_INPUT_PASSWORD = "";
	static String COMMON_INPUT_CURSOR = "";

	/**
	 * Window supplied through setWindow. getStatusBarHeight reads it, and onDrawPopup calls that
	 * on every popup, so it must be set before keys are touched.
	 */
	Window kWindow = null;
	int m_iStatusBarHeight = 0;
	boolean m_isGetStatusBar = false;
	String m_CustomNaviLastInputImage_Prefix = "";
	/**
	 * Scale for the keypad in landscape. showKeypad sets it to 0.7 when scaleLandscapeKeypad is
	 * on, and setKeypadScale applies it.
	 */
	private float landKeypadScale = 1.0f;
	/**
	 * Shift-lock state, kept in step with transkeyViewData.upperFixMode. While true,
	 * handleCharacter leaves the uppercase keypad on screen after each key.
	 */
	public boolean m_isUpperFixMode = false;
	boolean m_useClearButton = true;
	protected String lastImageStr = null;
	/**
	 * Seconds before threadTask runs after an input; addImage and addText multiply it by 1000 for
	 * postDelayed.
	 */
	protected int m_hideTimerDelay = 2;
	/**
	 * When true, each key block gets 14 random padding bytes, so two presses of the same key
	 * encrypt to different blocks.
	 */
	boolean m_SameKeyEncryptEnable = true;
	boolean m_UseNumpadCancelBtn = false;
	String popupTitleMsg = "";
	boolean bDisableButtonEffect = false;
	private boolean m_useCustomCursor = false;
	private String cipherPadding = "";
	/**
	 * True until the first cursor is added. With a custom cursor, only that first cursor gets
	 * WRAP_CONTENT layout params.
	 */
	private boolean bFirstCursor = true;
	private String rsaPubKey = "";
	private String eccPubKey = "";
	private int statusBarHeight = 0;
	private int m_line3Padding = 0;
	int m_topPadding = 0;
	int m_highestTopPadding = 0;
	/**
	 * One toast reused for the min and max length messages, so a new message replaces the text of
	 * one already shown.
	 */
	Toast m_toast = null;
	private final String passwordChar = "";
	/**
	 * Package-private; copyFromData is the public way in. currentKeypadType is reset to the
	 * configured keypadType before init draws the first keypad.
	 */
	TransKeyView(Context context, TransKeyCipher cipher, KeypadOptions viewData) {
		super(context);
		viewData.currentKeypadType = viewData.keypadType;
		init(cipher, viewData, null);
	}

	@Override
	public void onClick(View v) {
		// All three buttons do nothing until a listener is set, including the clear button, whose
		// work does not itself use the listener.
		if (listener == null)
			return;

		// Clearing resets the ciphertext, the length and the dummy string together, since other
		// methods rely on all three agreeing. The pending hide timer is removed so it cannot act
		// on the views just removed.
		if (m_btnClearAll != null && v.getId() == m_btnClearAll.getId()) {
			if (m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			imageKeyContainer.removeAllViews();
			transkeyViewData.encryptedInput = null;
			transkeyViewData.inputLength = 0;
			transkeyViewData.dummyInput = "";
			if(m_toast != null) m_toast.cancel();
			handler.removeCallbacks(threadTask);
			resumeCursor();
			FetchComplete();

			// Input code -1 reports a clear. onKey reports 0 for a character, 1 for a backspace
			// and 2 for a clear on the auto-complete key.
			if(this.listenerEx != null) this.listenerEx.input(-1);
			if(this.listenerLength != null) this.listenerLength.onLengthChanged(transkeyViewData.inputLength);
		} else if (v.getId() == m_buttonDone.getId()) {
			// Done is refused with a message while the input is shorter than minLength. A
			// minLength of 0 turns the check off.
			if (transkeyViewData.minLength > 0 && transkeyViewData.inputLength < transkeyViewData.minLength) {
				showMinMessageDialog();
				return;
			}
			if (m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			Intent returnIntent = new Intent();
			// The result is built from the current state and sent through the listener's done
			// callback.
			setIntentData(returnIntent);
			listener.done(returnIntent);
		} else if (v.getId() == m_buttonCancel.getId()) {
			if (m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			Intent returnIntent = new Intent();
			// Cancel also sends the current encrypted input, not an empty result.
			setIntentData(returnIntent);
			listener.cancel(returnIntent);
		}
	}
	// onClick

	private Handler handler = new Handler();
	// Posted after each input; runs once the hide timer delay has passed
	private Runnable threadTask = new HideTimerTask(this);

	/**
	 * Scales the current keypad and moves it down by half the height it loses, so it stays centred
	 * where it was. Example: a measured height of 600 px at scale 0.7 loses 180 px, so Y moves
	 * down by 90.
	 */
	private void setKeypadScale() {
		// Measured before the scale is set so that the height is the unscaled one.
		curKeyPad.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float andKeyHeight = curKeyPad.getMeasuredHeight();
		curKeyPad.setScaleX(landKeypadScale);
		curKeyPad.setScaleY(landKeypadScale);
		
		float oy = curKeyPad.getY();
		// Only a keypad still at Y 0 is moved, so showing a cached keypad again does not shift it
		// a second time.
		if (oy == 0) {
			float tmpHeight = andKeyHeight * (1.0f - landKeypadScale);
			curKeyPad.setY(curKeyPad.getY() + tmpHeight / 2.0f);
			// The optional area above the keypad is scaled the same way, placed below the keypad's
			// shift plus half its own lost height, and lined up with the keypad's X.
			if (transkeyViewData.useKeypadTop) {
				int id = (getResources().getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), mContext.getPackageName()));
				View keypadTop = findViewById(id);
				keypadTop.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				float topHeight = keypadTop.getMeasuredHeight() * (1.0f - landKeypadScale);
				keypadTop.setScaleX(landKeypadScale);
				keypadTop.setScaleY(landKeypadScale);
				keypadTop.setY(tmpHeight + topHeight / 2.0f);
				keypadTop.setX(curKeyPad.getX());
			}
		}
	}

	/**
	 * Copies options into fields, inflates the layout for the screen size, builds the first
	 * keypad, and sets up the buttons, title, label, clear button and edit field. It then redraws
	 * saved input when the night mode still matches. keyId is passed only to the keypad factory
	 * for type 4.
	 */
	private void init(TransKeyCipher cipher, KeypadOptions viewData, StringBuffer keyId) {
		transkeyViewData = viewData;
		transkeyCipher = cipher;
		m_isUpperFixMode = viewData.upperFixMode;
		m_hideTimerDelay = viewData.hideTimerDelay;
		mContext = getContext();
		resources = getResources();

		String pkgName = mContext.getPackageName();
		int resourceId;

		// Status Bar Height
		resourceId = mContext.getResources().getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), LabelStrings.decode(""));
		// getIdentifier returns 0 when the resource is missing, so statusBarHeight then stays 0.
		if (resourceId > 0)
			statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);

		resourceId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		if (resourceId > 0)
			setBackgroundResource(resourceId);

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(StringDecoder.decode(""));

		int layoutId;
		KeypadLayoutHelper helper = new KeypadLayoutHelper();
		helper.init(mContext);
		// Extra-large screens get a different layout resource; everything later looks views up
		// inside whichever layout was inflated.
		boolean isExtraLarge = helper.isExtraLargeScreen();

		layoutId = resources.getIdentifier(LabelStrings.decode((
				isExtraLarge) ? ""
						: ""), StringDecoder.decode(""), pkgName);
		View layout = inflater.inflate(layoutId, null);
		addView(layout);

		m_useClearButton = this.transkeyViewData.useClearButton;
		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		// The three padding options are stored in pixels using the scaled density.
		m_line3Padding = (int) (this.transkeyViewData.line3Padding * m_iScale);
		m_topPadding = (int) (this.transkeyViewData.topPadding * m_iScale);
		m_highestTopPadding = (int) (this.transkeyViewData.highestTopPadding * m_iScale);
		m_UseNumpadCancelBtn = viewData.useNumpadCancelButton;
		m_SameKeyEncryptEnable = viewData.sameKeyEncryptEnable;
		keypadContainer = (FrameLayout) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));

		// Only the cache array is made here; showKeypad creates the keypad views in it when first
		// needed.
		normalKeypad = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle);

		popupTitleMsg = viewData.popupTitleMessage;
		bDisableButtonEffect = viewData.disableButtonEffect;
		m_useCustomCursor = viewData.useCustomCursor;
		rsaPubKey = viewData.rsaPublicKey;
		eccPubKey = viewData.eccPublicKey;


		int themeId = getThemeId();
		// getThemeId returns 0 when reflection fails, which matches none of these themes, so
		// fullScreen then keeps its configured value.
		if (	themeId == android.R.style.Theme_Black_NoTitleBar_Fullscreen
			|| 	themeId == android.R.style.Theme_NoTitleBar_Fullscreen
			|| 	themeId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
			|| 	themeId == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen
			|| 	themeId == android.R.style.Theme_Light_NoTitleBar_Fullscreen
		)	this.transkeyViewData.fullScreen = true;

		
		// Keypad type 4 is built directly and is not stored in normalKeypad. Other types go
		// through showKeypad, which fills the cache and sets curKeyPad.
		if (this.transkeyViewData.keypadType == 4) {
			getPopupRes();
			curKeyPad = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext, transkeyViewData, false,
					keyId);
			// In portrait, the configured horizontal scale is applied to the keypad.
			if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				curKeyPad.setScaleX(transkeyViewData.portraitScaleX);
			}
			curKeyPad.setKeypadActionListener(this);
			// The key arrangement is saved in the options so it can be reused when the view is
			// rebuilt.
			this.transkeyViewData.keyArrangements[0] = curKeyPad.keyArrangement;
			keypadContainer.addView(curKeyPad);
		} else {
			showKeypad(this.transkeyViewData.currentKeypadType);
		}
		// A landscape layout replaces the popup drawables loaded earlier with the ones from
		// getPopupRes_land.
		if (curKeyPad.isLandscapeLayout()) {
			getPopupRes_land();
		}
		((TextView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName)))
				.setText(transkeyViewData.titleText);

		// add secure keypad activity buttons
		// top area
		resourceId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);
		// The done button's background name is a base name plus a suffix chosen by languageType 1
		// to 14. Any other language, or a name with no resource, falls back to a default drawable.
		if (resourceId != 0) {
			m_buttonDone = (ImageButton) findViewById(resourceId);

			String imageBtnId = LabelStrings.decode("");
			switch (transkeyViewData.languageType) {
			case 1:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 2:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 3:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 4:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 5:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 6:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 7:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 8:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 9:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 10:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 11:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 12:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 13:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 14:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;

			}

			int buttonId = resources.getIdentifier(imageBtnId, StringDecoder.decode(""), pkgName);
			// getIdentifier returns 0 for a missing name, which triggers the fallback drawable.
			if (buttonId == 0) {
				buttonId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);
			}
			if (m_buttonDone != null) {
				m_buttonDone.setBackgroundResource(buttonId);
				m_buttonDone.setOnClickListener(this);
			}
		}

		// The cancel button uses the same language-suffix scheme and fallback as the done button.
		resourceId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);
		if (resourceId != 0) {
			m_buttonCancel = (ImageButton) findViewById(resourceId);

			String imageBtnId = LabelStrings.decode("");
			switch (transkeyViewData.languageType) {
			case 1:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 2:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 3:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 4:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 5:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 6:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 7:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 8:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 9:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 10:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 11:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 12:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;
			case 13:
				imageBtnId = imageBtnId + StringDecoder.decode("");
				break;
			case 14:
				imageBtnId = imageBtnId + LabelStrings.decode("");
				break;

			}
			int buttonId = resources.getIdentifier(imageBtnId, StringDecoder.decode(""), pkgName);
			if (buttonId == 0) {
				buttonId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);
			}
			if (m_buttonCancel != null) {
				m_buttonCancel.setBackgroundResource(buttonId);
				m_buttonCancel.setOnClickListener(this);
			}

		}

		// A non-empty labelText is shown as text. Otherwise a logo image is shown, with a language
		// suffix when languageType is not 0.
		if (this.transkeyViewData.labelText != null && !this.transkeyViewData.labelText.equals("")) {
			((TextView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName)))
					.setText(transkeyViewData.labelText);
		} else {
			int labelId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);

			String labelStr = LabelStrings.decode("");
			if (transkeyViewData.languageType != 0) {
				labelStr = labelStr + StringDecoder.decode("");
			}
			int logoId = resources.getIdentifier(labelStr, LabelStrings.decode(""), pkgName);
			ImageView logoImageView = (ImageView) findViewById(labelId);
			if (logoImageView != null) {
				logoImageView.setBackgroundResource(logoId);
				WindowManager wm = (WindowManager) mContext.getSystemService(StringDecoder.decode(""));
				Display dis = wm.getDefaultDisplay();
				int width = dis.getWidth();
				int lWidth;
				// The logo height is a share of screen width: 7 percent in landscape and 12
				// percent in portrait. Integer division runs first, so a width of 1080 gives 1080
				// / 100 = 10, and 10 * 12 = 120 px.
				if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					lWidth = width / 100 * 7;
				else
					lWidth = width / 100 * 12;

				logoImageView.setLayoutParams(new FrameLayout.LayoutParams(width, lWidth));

			}

		}
		

		// When the clear option is off the button is removed from layout with GONE; otherwise
		// FetchComplete later switches it between INVISIBLE and VISIBLE.
		resourceId = resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName);
		m_btnClearAll = (ImageButton) findViewById(resourceId);
		if (resourceId != 0) {
			if (m_useClearButton) {
				m_btnClearAll.setOnClickListener(this);
			} else {
				m_btnClearAll.setVisibility(View.GONE);
			}
		}

		editText = (EditText) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));
		// The layout's text size is read before setTextSizeFromString changes it, so placeholders
		// are sized from the original.
		inputTextSize = editText.getTextSize();
		Utils.setTextSizeFromString(editText, transkeyViewData.textSize);
		editText.setHintTextColor(Color.GRAY);
		m_lastInputView = (ImageView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));
		imageKeyContainer = (LinearLayout) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));
		keyscrollView = (HorizontalScrollView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));

		// Without a clear button, the scroll row gets 8 dp side margins instead.
		if (!m_useClearButton) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams();
			int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
					.getDisplayMetrics());
			mlp.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
		}

		Logger.log(TAG, LabelStrings.decode("") + transkeyViewData.naviType);

		// put images from before saved data
		if (transkeyViewData.dummyInput.length() > 0) {
			// getUIMode returns only the night-mode bits. If these differ from the mode saved with
			// the input, the input is thrown away instead of redrawn.
			if (transkeyViewData.uiMode == getUIMode(mContext)) {
				// Navi types 0, 2, 3 and 4 draw key images and are rebuilt from the ciphertext;
				// the other types draw blank text placeholders.
				if (transkeyViewData.naviType == 0
						|| transkeyViewData.naviType == 2
						|| transkeyViewData.naviType == 3
						|| transkeyViewData.naviType == 4) {
					DisplayImage();
				} else {
					displayText();
				}
			} else {
				if (transkeyViewData.uiMode == 0) {
					Logger.log(TAG, StringDecoder.decode(""));
				}
				Logger.log(TAG, LabelStrings.decode("") + transkeyViewData.uiMode + StringDecoder.decode("") + getUIMode(mContext));
				// CLEAR DATA

				transkeyViewData.uiMode = getUIMode(mContext);
				transkeyViewData.encryptedInput = null;
				transkeyViewData.inputLength = 0;
				transkeyViewData.dummyInput = "";
			}

		}

		// Any cursor is removed before resumeCursor adds one, so the row never has two.
		removeCursorView(imageKeyContainer);
		resumeCursor();


		this.FetchComplete();

		// The sound pool exists only when sound is enabled; playBtnEffectOnlyResSound checks the
		// same flag before using it.
		if(transkeyViewData.useSound) loadSound(mContext);
	}

	// init

	/*********************************************************
	 * Method - getThemeId() Return Title Activities Style, looked up
	 * through reflection
	 **********************************************************/
	private int getThemeId() {
		// Reads the activity theme id through reflection. Any exception prints a stack trace and
		// results in 0.
		try {
			Method method = Context.class.getMethod(LabelStrings.decode(""));
			method.setAccessible(true);
			return (Integer) method.invoke(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/*********************************************************
	 * Method - getUIMode()
	 **********************************************************/
	public static int getUIMode(Context kContext) {
		// Masking with UI_MODE_NIGHT_MASK drops the device-type bits of uiMode, so only a
		// night-mode change counts as a different mode.
		return (kContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
	}

	/**
	 * Returns a random printable ASCII character from 33 to 125, since nextInt(93) gives 0 to 92.
	 * If the algorithm is missing it returns char 0, which is still appended. Only the length of
	 * dummyInput is used in this class.
	 */
	private char createDummy() {
		char cDummyChar = 0;
		try {
			SecureRandom nsrDummyRandom = SecureRandom.getInstance(LabelStrings.decode(""));
			int iDummyInt = 33; // 33 ~ 125
			cDummyChar = (char) (iDummyInt + nsrDummyRandom.nextInt(93));
		} catch (NoSuchAlgorithmException e) {
			Logger.log(StringDecoder.decode(""), e.getStackTrace().toString());
		}
		return cDummyChar;
	}

	/**
	 * Rebuilds one blank placeholder per dummy character. Example size: inputTextSize 48, shrink
	 * 20 and scale rate 1.0 give 48 * 80 / 100 * 1.0 * 0.75 = 28.8.
	 */
	private void displayText() {
		if (transkeyViewData.dummyInput.length() > 0) {
			for (int i = 0; i < transkeyViewData.dummyInput.length(); i++) {
				TextView tv = new RestoredInputTextView(TransKeyView.this, getContext());
				tv.setText("");
				tv.setTextColor(Color.BLACK);

				float mTextSize = inputTextSize;
				if (transkeyViewData.imageShrinkPercent > 0) {
					mTextSize = (float) (mTextSize * (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate() * 0.75);
				}
				tv.setTextSize(mTextSize);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				params1.rightMargin = (int) (m_iScale * 2);
				params1.leftMargin = (int) (m_iScale * 2);
				tv.setLayoutParams(params1);
				imageKeyContainer.addView(tv);

				int resId = mContext.getResources().getIdentifier("", LabelStrings.decode(""),
						mContext.getPackageName());
				Drawable img = mContext.getResources().getDrawable(resId);
				if (this.m_lastInputView != null)
					this.m_lastInputView.setImageDrawable(img);
			}
			// A single cursor is added after all placeholders, at the end of the row.
			resumeCursor();
		}
	}

	/**
	 * Clears the balloon's background and loads the portrait popup drawables. The number popup is
	 * chosen by keypadStyle 0, 1 or 2, and the middle QWERTY popup has a second resource name as a
	 * fallback.
	 */
	private void getPopupRes() {
		String pkgName = mContext.getPackageName();
		int resId = 0;
		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		keypadBalloon = (RelativeLayout) findViewById(resId);
		if (keypadBalloon != null)
			keypadBalloon.setBackground(null);

		switch (transkeyViewData.keypadStyle) {
		case 0:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		case 1:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		case 2:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		}
		m_dNumberPopup = resources.getDrawable(resId);
		// The number popup is stretched only outside landscape, and only when numberPopupScale is
		// non-zero.
		if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			if (transkeyViewData.numberPopupScale != 0.0f) {
				m_dNumberPopup = resize(m_dNumberPopup);
			}
		}

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		m_dLeftQuertyPopup = resources.getDrawable(resId);

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);

		if (resId == 0) {
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		}
		m_dMidQuertyPopup = resources.getDrawable(resId);

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		m_dRightQuertyPopup = resources.getDrawable(resId);
	}

	/**
	 * Does the same as getPopupRes with the landscape resource names. init calls it after the
	 * first keypad is shown, so its drawables replace the portrait ones.
	 */
	private void getPopupRes_land() {
		String pkgName = mContext.getPackageName();
		int resId = 0;
		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		keypadBalloon = (RelativeLayout) findViewById(resId);
		if (keypadBalloon != null)
			keypadBalloon.setBackground(null);

		switch (transkeyViewData.keypadStyle) {
		case 0:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		case 1:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		case 2:
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
			break;
		}
		m_dNumberPopup = resources.getDrawable(resId);
		if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			if (transkeyViewData.numberPopupScale != 0.0f) {
				m_dNumberPopup = resize(m_dNumberPopup);
			}
		}

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		m_dLeftQuertyPopup = resources.getDrawable(resId);

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);

		if (resId == 0) {
			resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		}
		m_dMidQuertyPopup = resources.getDrawable(resId);

		resId = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), pkgName);
		m_dRightQuertyPopup = resources.getDrawable(resId);
	}

	// left popup support
	private Drawable resize(Drawable image) {
		// Only the height is scaled; the width is kept. Example: a 100x80 bitmap with
		// numberPopupScale 1.5 becomes 100x120. The drawable must be a BitmapDrawable, or the cast
		// throws.
		Bitmap b = ((BitmapDrawable) image).getBitmap();
		Bitmap bitmapResized = Bitmap.createScaledBitmap(b, b.getWidth(), Math.round(b.getHeight()
				* transkeyViewData.numberPopupScale), false);
		return new BitmapDrawable(getResources(), bitmapResized);
	}

	/**
	 * True when any child is a KeySeparatorView, which is the cursor class addCursorView inserts.
	 * A null container gives false.
	 */
	private boolean existCursorView(LinearLayout container) {
		boolean isCursor = false;
		if (container != null) {
			int childCount = container.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = container.getChildAt(i);
				if (v instanceof KeySeparatorView) {
					isCursor = true;
					break;
				}
			}
		}
		return isCursor;
	}

	private int getLeftSoftBarSize() {
		Rect rectangle = new Rect();
		// Returns the left edge of the visible window frame when the navigation-bar dimension
		// resource exists, and 0 otherwise. kWindow must be set first.
		kWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		Resources res = mContext.getResources();
		int resId = res.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), LabelStrings.decode(""));
		Logger.log("", StringDecoder.decode("") + res.getDimensionPixelSize(resId) + LabelStrings.decode("")
				+ rectangle.left);
		if (resId > 0) {
			return rectangle.left;
		}
		return 0;
	}

	/**
	 * Only navi types 2 and 4 mask input. addImage calls this before adding the new image, so it
	 * masks the character entered before. Because type 4 posts no hide timer, its newest character
	 * stays readable until the next key.
	 */
	final void ReplaceLastCharToAsterisk() {
		if (transkeyViewData.naviType == 2
				|| transkeyViewData.naviType == 4) {

			// The cursor views are removed first so the child count covers only input views.
			if (transkeyViewData.useCursor)
				removeCursorView(imageKeyContainer);

			int currentImageViewCounts = imageKeyContainer.getChildCount();
			// Masking starts once the row has more than maskThreshold inputs; a threshold of 0
			// masks every previous character.
			if (currentImageViewCounts > transkeyViewData.maskThreshold) {
				if (!(transkeyViewData.naviType == 4 && currentImageViewCounts < 1))
					imageKeyContainer.removeViewAt(currentImageViewCounts - 1);

				int resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringDecoder.decode(""), getContext().getPackageName());
				Drawable img = resources.getDrawable(resId);
				ImageView waterMark = new MaskedInputImageView(TransKeyView.this, getContext());
				Logger.log("", LabelStrings.decode("") + transkeyViewData.imageShrinkPercent);

				// Shrunk size = intrinsic * (100 - shrink) / 100 * scale rate. Example: 60 px,
				// shrink 25 and rate 1.2 give 54 px.
				if (transkeyViewData.imageShrinkPercent > 0) {
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (img.getIntrinsicWidth()
							* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()), (int) (img.getIntrinsicHeight()
							* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()));

					waterMark.setLayoutParams(params1);
				}
				waterMark.setImageDrawable(img);

				if (transkeyViewData.naviType == 4) {
					// insert before the last view that is still in the container
					if (currentImageViewCounts >= 1 )
						imageKeyContainer.addView(waterMark, currentImageViewCounts - 1); 
				} else {
					imageKeyContainer.addView(waterMark);
				}
				resumeCursor();
			}
		}
		// The key popup is hidden even when nothing is masked.
		TouchZoomUp();
		Logger.log("", StringDecoder.decode(""));
	}

	// Rebuilds the input images from the saved encrypted input
	private void DisplayImage() {
		byte[] getEnc = new byte[16];
		byte[] getDec;
		int resId;
		if (transkeyViewData.inputLength > 0) {
			String LabelString= null;
			for (int i = 0; i < transkeyViewData.inputLength; i++) {
				// Navi types 2 and 3 restore every character as the mask. Type 4 masks all but the
				// last, which is decrypted and drawn as its key image.
				if ((transkeyViewData.naviType == 2 || transkeyViewData.naviType == 3) && i != transkeyViewData.inputLength) {

					resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringDecoder.decode(""), getContext().getPackageName());

				} else if (transkeyViewData.naviType == 4 && i != transkeyViewData.inputLength - 1) {

					resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, LabelStrings.decode(""), getContext().getPackageName());

				} else {
					// encryptedInput must hold at least inputLength * 16 bytes; block i starts at
					// byte i * 16.
					System.arraycopy(transkeyViewData.encryptedInput, i * 16, getEnc, 0, 16);
					getDec = transkeyCipher.decryptData(getEnc, 16);
					int keyIndex = getDec[1] - 1;
					int keyWord;
					switch (getDec[0] - 1) {
					case 4:
						keyWord = TransKeyActivity.keyCodesType4[keyIndex];
						break;
					case 5:
						keyWord = TransKeyActivity.keyCodesType5[keyIndex];
						break;
					case 6:
						keyWord = TransKeyActivity.keyCodesType6[keyIndex];
						break;
					case 7:
						keyWord = TransKeyActivity.keyCodesType7[keyIndex];
						break;
					case 8:
						keyWord = TransKeyActivity.keyCodesType8[keyIndex];
						break;
					case 9:
						keyWord = TransKeyActivity.keyCodesType9[keyIndex];
						break;
					default:
						keyWord = 0;
						break;
					}// switch
					int charCode = (char) TransKeyCipher.DEC_WORD(keyWord);
					if (Character.isLowerCase((char) charCode)) {
						LabelString = KEY_PRE_STRING_INPUT[0] + (charCode - 'a');
					} else if (Character.isUpperCase((char) charCode)) {
						LabelString = KEY_PRE_STRING_INPUT[1] + (charCode - 'A');
					} else if (Character.isDigit((char) charCode)) {
						LabelString = KEY_PRE_STRING_INPUT[2] + keyIndex;
					} else if (Character.isWhitespace((char) charCode)) {
						LabelString = StringDecoder.decode("");
					} else if (keyIndex >= 10 && keyIndex < 21) {
						LabelString = KEY_PRE_STRING_INPUT[2] + keyIndex;
					} else {
						if (keyIndex >= 21) {
							keyIndex = getDec[1] - 12;
						}
						LabelString = KEY_PRE_STRING_INPUT[3] + keyIndex;
					}
					resId = resources.getIdentifier(LabelString, LabelStrings.decode(""), mContext.getPackageName());
				}// else
				Drawable img = resources.getDrawable(resId);
				// LabelString keeps the last decoded label, so masked entries reuse it or stay
				// null.
				lastImageStr = LabelString;
				ImageView waterMark = new RestoredInputImageView(TransKeyView.this, getContext());
				if (transkeyViewData.imageShrinkPercent > 0) {
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (img.getIntrinsicWidth()
							* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()), (int) (img.getIntrinsicHeight()
							* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()));
					waterMark.setLayoutParams(params1);
				}
				waterMark.setImageDrawable(img);
				imageKeyContainer.addView(waterMark);

				if (this.m_lastInputView != null) {
					resId = resources.getIdentifier((m_CustomNaviLastInputImage_Prefix + LabelString), StringDecoder.decode(""),
							mContext.getPackageName());
					// The last-input view changes only once a label has been decoded.
					if (LabelString != null)
						m_lastInputView.setImageDrawable(resources.getDrawable(resId));
				}
			}// for
			resumeCursor();
		}

	}// DisplayImage

	/**
	 * Error extras are added only for a non-empty message; the current input is attached either
	 * way before cancel is called.
	 */
	private void handleCancel(String errorMessage) {
		if (listener == null)
			return;

		Intent returnIntent = new Intent();

		if (errorMessage != null && errorMessage.length() > 0) {
			returnIntent.putExtra("", 0);
			returnIntent.putExtra("", errorMessage);
		}
		setIntentData(returnIntent);
		listener.cancel(returnIntent);
	}

	/**
	 * Removes the last visible input and one block of ciphertext. Both branches remove the pending
	 * hide timer and the cursor first. The text branch adds the cursor back itself, while the
	 * image branch uses resumeCursor, which does the same when the cursor is enabled.
	 */
	private void handleBackspace() {
		if (this.transkeyViewData.naviType != 0
				&& this.transkeyViewData.naviType != 2
				&& this.transkeyViewData.naviType != 3
				&& this.transkeyViewData.naviType != 4) {
			handler.removeCallbacks(threadTask);

			if (transkeyViewData.useCursor)
				removeCursorView(imageKeyContainer);
			int cnt = imageKeyContainer.getChildCount();

			if (cnt > 0) {
				imageKeyContainer.removeViewAt(cnt - 1);
				if (transkeyViewData.useCursor)
					addCursorView(imageKeyContainer);
				setScroll();
			} else {
				if (cnt == 0) {
					resumeCursor();
				}
			}
		} else {
			handler.removeCallbacks(threadTask);
			if (transkeyViewData.useCursor)
				removeCursorView(imageKeyContainer);
			int cnt = imageKeyContainer.getChildCount();
			if (cnt > 0) {
				imageKeyContainer.removeViewAt(cnt - 1);
				resumeCursor();
				setScroll();
			} else {
				if (cnt == 0) {
					resumeCursor();
				}
			}
		}

		// The data is shortened only while dummyInput is non-empty, so a backspace with no input
		// changes no stored data. Example: 3 entries of 48 bytes are copied down to 32 bytes; with
		// 1 entry the array becomes null.
		if (transkeyViewData.dummyInput.length() > 0) {
			try {
				if (transkeyViewData.inputLength > 1) {
					byte[] newEnc = new byte[(transkeyViewData.inputLength - 1) * 16];
					System.arraycopy(transkeyViewData.encryptedInput, 0, newEnc, 0, (transkeyViewData.inputLength - 1) * 16);
					transkeyViewData.encryptedInput = newEnc;
					transkeyViewData.inputLength--;
				} else {
					transkeyViewData.encryptedInput = null;
					transkeyViewData.inputLength = 0;
				}
			} catch (Exception e) {

				// A failure is reported through the done callback with the exception message, and
				// the dummy string is left as it was.
				handleClose(e.getMessage());
				Logger.log(StringDecoder.decode(""),
						e.getStackTrace().toString());
				return;
			}
			// One dummy character is dropped for each block removed, keeping its length equal to
			// inputLength.
			transkeyViewData.dummyInput = transkeyViewData.dummyInput.substring(0, transkeyViewData.dummyInput.length() - 1);
		}

		if (m_lastInputView != null)
			m_lastInputView.setImageDrawable(null);

	}// handleBackspace

	/**
	 * Switches keypad 5 to 6 and 7 to 8. From 6 or 8: with shift lock, the first press turns the
	 * lock on and stays uppercase, and the second turns it off and goes back to 5 or 7. Without
	 * shift lock it goes straight back. Key 33 is the shift key whose image and description
	 * change. Other types are left alone.
	 */
	private void handleShift() {
		Logger.log("", LabelStrings.decode(""));

		switch (curKeyPad.keyPadType) {
		case 5:
			showKeypad(6);
			break;
		case 6:
			if (transkeyViewData.useShiftLock) {
				if (!m_isUpperFixMode) {
					m_isUpperFixMode = true;
					transkeyViewData.upperFixMode = true;
					String shiftPress = StringDecoder.decode("");
					curKeyPad.keys[33].setContentDescription(LabelStrings.decode(""));
					Logger.log("", StringDecoder.decode(""));
					curKeyPad.setKeyImage(curKeyPad.keys[33], shiftPress, shiftPress
							+ LabelStrings.decode(""));

					showKeypad(6);
				} else {
					m_isUpperFixMode = false;
					transkeyViewData.upperFixMode = false;
					String shiftUnpress = StringDecoder.decode("");
					curKeyPad.keys[33]
							.setContentDescription(LabelStrings.decode(""));
					Logger.log("", StringDecoder.decode(""));
					curKeyPad.setKeyImage(curKeyPad.keys[33], shiftUnpress, shiftUnpress
							+ LabelStrings.decode(""));

					showKeypad(5);
				}
			} else {
				curKeyPad.keys[33]
						.setContentDescription(StringDecoder.decode(""));
				showKeypad(5);
			}
			break;
		case 7:
			showKeypad(8);
			break;
		case 8:
			if (transkeyViewData.useShiftLock) {
				if (!m_isUpperFixMode) {
					m_isUpperFixMode = true;
					transkeyViewData.upperFixMode = true;
					String shiftPress = LabelStrings.decode("");
					curKeyPad.keys[33]
							.setContentDescription(StringDecoder.decode(""));
					Logger.log("", LabelStrings.decode(""));
					curKeyPad.setKeyImage(curKeyPad.keys[33], shiftPress, shiftPress
							+ StringDecoder.decode(""));

					showKeypad(8);
				} else {
					m_isUpperFixMode = false;
					transkeyViewData.upperFixMode = false;
					String shiftUnpress = LabelStrings.decode("");
					curKeyPad.keys[33]
							.setContentDescription(StringDecoder.decode(""));
					Logger.log("", LabelStrings.decode(""));
					curKeyPad.setKeyImage(curKeyPad.keys[33], shiftUnpress, shiftUnpress
							+ StringDecoder.decode(""));

					showKeypad(7);
				}
			} else {
				curKeyPad.keys[33]
						.setContentDescription(LabelStrings.decode(""));
				showKeypad(7);
			}

			break;
		}

	}// handleShift

	/**
	 * Accepts key codes of 0 or more, and -4 for the space key. Other codes skip straight to the
	 * shift-lock check below.
	 */
	private void handleCharacter(KeypadKey key) {
		Logger.log("", StringDecoder.decode(""));

		if (key.keyCode >= 0 || key.keyCode == -4) {

			// At maxLength the key is dropped. A message is shown only when maxLengthMessage is
			// set; otherwise the key is dropped silently.
			if (transkeyViewData.maxLength <= transkeyViewData.inputLength) {

				if (transkeyViewData.maxLengthMessage == null || transkeyViewData.maxLengthMessage.length() == 0) {
					return;
				}
				showMaxMessage();
				TouchZoomUp();
				return;
			}

			byte[] inByte = new byte[16];

			// keypad type and key index, followed by random padding
			inByte[0] = (byte) (curKeyPad.keyPadType + 1);
			inByte[1] = (byte) (key.keyCode + 1);

			if (m_SameKeyEncryptEnable) {
				RandomBytesGenerator rbg = RandomBytesGenerator.getInstance();
				byte[] randomByte = new byte[14];
				rbg.nextBytes(randomByte);
				System.arraycopy(randomByte, 0, inByte, 2, 14);
			}

			// Space is always stored as bytes 6 and 37, which DisplayImage reads as keypad type 5,
			// index 36.
			if (key.keyCode == -4) {

				inByte[0] = 6;
				inByte[1] = 37;
			}

			byte[] encByte;
			try {
				encByte = transkeyCipher.encryptData(inByte, 16);
				// A new array one block longer is made and the new ciphertext is appended after
				// the existing blocks.
				if (transkeyViewData.inputLength > 0) {
					byte[] newEnc = new byte[(transkeyViewData.inputLength + 1) * 16];
					System.arraycopy(transkeyViewData.encryptedInput, 0, newEnc, 0, transkeyViewData.encryptedInput.length);
					System.arraycopy(encByte, 0, newEnc, transkeyViewData.encryptedInput.length, encByte.length);
					transkeyViewData.encryptedInput = newEnc;
				} else
					transkeyViewData.encryptedInput = encByte;

				transkeyViewData.inputLength++;
			} catch (Exception e) {
				handleClose(e.getMessage());
				Logger.log(LabelStrings.decode(""),
						e.getStackTrace().toString());
				return;
			}

			Logger.log("", StringDecoder.decode(""));
			if (key.keyCode != -4)
				playBtnEffectOnlyInternalSound(key);

			// One random character per key keeps dummyInput as long as inputLength.
			char cDummy = createDummy();
			transkeyViewData.dummyInput += cDummy;

			if (this.transkeyViewData.naviType == 0
					|| this.transkeyViewData.naviType == 2
					|| this.transkeyViewData.naviType == 3
					|| this.transkeyViewData.naviType == 4) {
				this.addImage(key);
			} else {
				this.addText();
			}
		}

		// Without a shift lock, one uppercase character sends the keypad back to lowercase.
		if (transkeyViewData.useShiftLock) {
			if (!m_isUpperFixMode) {
				if (curKeyPad.keyPadType == 6) {
					showKeypad(5);
				} else if (curKeyPad.keyPadType == 8) {
					showKeypad(7);
				}
			}
		}
	}// handleCharacter

	/**
	 * Like handleCancel, but the result goes to the done callback. The encryption and backspace
	 * paths use it to report errors.
	 */
	private void handleClose(String errorMessage) {
		if (listener == null)
			return;

		Intent returnIntent = new Intent();
		if (errorMessage != null && errorMessage.length() > 0) {
			returnIntent.putExtra("", 0);
			returnIntent.putExtra("", errorMessage);
		}
		setIntentData(returnIntent);
		listener.done(returnIntent);
	}

	/**
	 * Shows the magnified popup above a key. The key position is taken relative to the balloon, or
	 * to the keypad root, and with balloonRelative the Y position is measured from the status bar
	 * height. Keypad type 4 gets a popup the size of the key placed over it.
	 */
	public void TouchZoomDown(int resId, KeypadKey key) {
		if(key.keyCode >= 0) lastKeyName = ITranskeyCommon.getKeyLabel(curKeyPad.keyPadType, key.keyCode);
		int iKeyId = key.column;

		int[] keyLoc = new int[2];
		key.getLocationOnScreen(keyLoc);

		int[] keypadLoc = new int[2];
		if (transkeyViewData.balloonRelative) {
			keypadBalloon.getLocationOnScreen(keypadLoc);
		} else {
			curKeyPad.keypadRoot.getLocationOnScreen(keypadLoc);
		}

		int keypadLocX = keyLoc[0] - keypadLoc[0];
		int keypadLocY = keyLoc[1] - (transkeyViewData.balloonRelative ? statusBarHeight : keypadLoc[1]);

		int keyWidth = (int) (key.getWidth() * curKeyPad.getScaleX());
		int keyHeight = (int) (key.getHeight() * curKeyPad.getScaleY());

		if (curKeyPad.keyPadType == 4) {
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
			rp.setMargins(keypadLocX, keypadLocY, 0, 0);

			View singleKey = new View(mContext);
			singleKey.setBackground(m_dNumberPopup);
			keypadBalloon.addView(singleKey, rp);
		} else {
			Drawable m_keyImage = null;

			// keys on the left and right edges get a popup that stays inside the keypad
			int extraWidth = (int) (keyWidth * 0.625);
			int mipmapWidth = keyWidth + extraWidth;
			int mipmapHeight = (int)(keyHeight * ( mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !curKeyPad.isLandscapeLayout() ? 2.0 : 3.3));
			int mipmapTopGap = (int) (keypadLocY - mipmapHeight * 0.7);

			switch (iKeyId) {
			case 0:
				m_keyImage = m_dLeftQuertyPopup;
				break;
			case 10:
				m_keyImage = m_dRightQuertyPopup;
				keypadLocX = keypadLocX - extraWidth;
				break;
			default:
				m_keyImage = m_dMidQuertyPopup;
				keypadLocX = keypadLocX - extraWidth / 2;
				break;
			}

			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(mipmapWidth, mipmapHeight);
			rp.setMargins(keypadLocX, mipmapTopGap, 0, 0);

			View singleKey = new View(mContext);
			singleKey.setBackground(m_keyImage);
			keypadBalloon.addView(singleKey, rp);

			int buttonWidth = 0;
			int buttonHeight = 0;
			double topRatio = 0;
			// The character image is 70 x 30 percent of the popup in portrait and 40 x 25 percent
			// in landscape. It is centred horizontally and moved down 20 or 40 percent of the free
			// height; continuing the example, that is 113x90 at left gap 24 and top offset 21.
			if( mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !curKeyPad.isLandscapeLayout() ) {
				buttonWidth = (int) (mipmapWidth * 0.7);
				buttonHeight = (int) (mipmapHeight * 0.3);
				topRatio = 0.2;
			} else {
				buttonWidth = (int) (mipmapWidth * 0.4);
				buttonHeight = (int) (mipmapHeight * 0.25);
				// In landscape, the edge columns move the character image a quarter of the extra
				// width further toward the keypad edge.
				if (key.column == 0) {
					keypadLocX = keypadLocX - extraWidth / 4;
				} else if (key.column == 10) {
					keypadLocX = keypadLocX + extraWidth / 4;
				}
				topRatio = 0.4;
			}
			int leftGap = (mipmapWidth - buttonWidth) / 2;
			int topGap = (mipmapHeight - buttonHeight) / 2;

			rp = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
			rp.setMargins(keypadLocX + leftGap, mipmapTopGap + (int) (topGap * topRatio), 0, 0);
			Button button = new Button(mContext);

			int charResId = mContext.getResources().getIdentifier(
					lastKeyName, LabelStrings.decode(""), mContext.getPackageName());
			button.setBackground(mContext.getResources().getDrawable(charResId));
			keypadBalloon.addView(button, rp);
		}
	}

	/**
	 * Popups are only made invisible, not removed, so the balloon's child views keep adding up
	 * across key presses.
	 */
	public void TouchZoomUp() {
		if (keypadBalloon != null) {
			int count = keypadBalloon.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = keypadBalloon.getChildAt(i);
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Masks the previous character, then adds an image for the new key. Navi type 3 shows the mask
	 * instead once the row holds visibleImageLimit children.
	 */
	private void addImage(KeypadKey key) {
		ReplaceLastCharToAsterisk();
		int iKeyId = key.keyCode;
		int resId;
		String LabelStr = ITranskeyCommon.getKeyLabel(curKeyPad.keyPadType, iKeyId);
		resId = resources.getIdentifier(LabelStr, LabelStrings.decode(""), getContext().getPackageName());
		Drawable img = resources.getDrawable(resId);
		if (transkeyViewData.naviType == 3 && this.imageKeyContainer != null
				&& this.imageKeyContainer.getChildCount() >= transkeyViewData.visibleImageLimit) {
			resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringDecoder.decode(""), getContext().getPackageName());
			img = resources.getDrawable(resId);
		}
		if (transkeyViewData.useCursor)
			removeCursorView(imageKeyContainer);

		ImageView touchedView = new InputImageView(TransKeyView.this, getContext());

		if (transkeyViewData.imageShrinkPercent > 0) {
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (img.getIntrinsicWidth()
					* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()), (int) (img.getIntrinsicHeight()
					* (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate()));

			touchedView.setLayoutParams(params1);
		}
		touchedView.setImageDrawable(img);
		imageKeyContainer.addView(touchedView);

		lastImageStr = LabelStr;
		// The enlarged last-key image uses the custom prefix and is skipped when no resource has
		// that name.
		if (this.m_lastInputView != null) {
			Drawable lastIcon = null;
			resId = resources.getIdentifier((m_CustomNaviLastInputImage_Prefix + LabelStr), LabelStrings.decode(""), getContext().getPackageName());
			if (resId != 0) {
				lastIcon = resources.getDrawable(resId);
			}
			if (lastIcon != null)
				this.m_lastInputView.setImageDrawable(lastIcon);
		}

		// With hideImmediately, masking happens right after the image is added. Otherwise the hide
		// timer restarts, except in navi type 4, which masks only on the next key.
		if (transkeyViewData.hideImmediately) {
			this.ReplaceLastCharToAsterisk();
		} else {
			handler.removeCallbacks(threadTask);
			if(transkeyViewData.naviType != 4) {
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
			}
		}
		resumeCursor();
	}// addImage

	/**
	 * Adds a blank text placeholder for a key, sized like those in displayText, then updates the
	 * last-input view and restarts the hide timer.
	 */
	private void addText() {
		Logger.log("", StringDecoder.decode(""));
		if (transkeyViewData.useCursor)
			removeCursorView(imageKeyContainer);

		TextView tv = new InputTextView(TransKeyView.this, getContext());
		tv.setText("");
		tv.setTextColor(Color.BLACK);

		float mTextSize = inputTextSize;
		if (transkeyViewData.imageShrinkPercent > 0) {
			mTextSize = (float) (mTextSize * (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate() * 0.75);
		}
		tv.setTextSize(mTextSize);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params1.rightMargin = (int) (m_iScale * 2);
		params1.leftMargin = (int) (m_iScale * 2);
		tv.setLayoutParams(params1);

		imageKeyContainer.addView(tv);

		int resId = mContext.getResources().getIdentifier("", LabelStrings.decode(""), mContext.getPackageName());
		Drawable img = mContext.getResources().getDrawable(resId);

		if (this.m_lastInputView != null)
			this.m_lastInputView.setImageDrawable(img);

		resumeCursor();

		TouchZoomUp();
		if (!transkeyViewData.hideImmediately) {
			handler.removeCallbacks(threadTask);
			if(transkeyViewData.naviType != 4) {
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
			}
		}
	}// addText

	/**
	 * Puts keypad type 5 to 9 on screen: it builds the cached view the first time and calls
	 * reArrangeKey on later visits. It then swaps curKeyPad, applies the landscape or portrait
	 * scale and records the type. Other types return before curKeyPad changes.
	 */
	private void showKeypad(int keyPadType) {
		Logger.log("", LabelStrings.decode("") + keyPadType);
		getPopupRes();
		int prevKeyPad = transkeyViewData.keypadStyle;

		transkeyViewData.keypadType = keyPadType;
		
		switch (keyPadType) {
		case 5:
			if (normalKeypad[0] == null) {
				normalKeypad[0] = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext,
						transkeyViewData, false, null);
				normalKeypad[0].setKeypadActionListener(this);
				// Only the arrangement of keypad 5 is saved to keyArrangements[0].
				transkeyViewData.keyArrangements[0] = normalKeypad[0].keyArrangement;
			} else {
				normalKeypad[0].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[0]);
			break;

		case 6:
			if (normalKeypad[1] == null) {
				normalKeypad[1] = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext,
						transkeyViewData, false, null);
				normalKeypad[1].setKeypadActionListener(this);
			} else {
				normalKeypad[1].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[1]);
			break;

		case 7:
			if (normalKeypad[2] == null) {
				normalKeypad[2] = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext,
						transkeyViewData, false, null);
				normalKeypad[2].setKeypadActionListener(this);
			} else {
				normalKeypad[2].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[2]);
			break;

		case 8:
			if (normalKeypad[3] == null) {
				normalKeypad[3] = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext,
						transkeyViewData, false, null);
				normalKeypad[3].setKeypadActionListener(this);
			} else {
				normalKeypad[3].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[3]);
			break;

		case 9:
			if (normalKeypad[4] == null) {
				normalKeypad[4] = TransKeyUtils.getKeypadView(transkeyViewData.keypadStyle, mContext,
						transkeyViewData, false, null);
				normalKeypad[4].setKeypadActionListener(this);
			} else {
				normalKeypad[4].reArrangeKey();
			}
			// On the special keypad, key 33 gets its own accessibility description.
			normalKeypad[4].keys[33].setContentDescription(StringDecoder.decode(""));
			keypadContainer.removeAllViews();

			keypadContainer.addView(normalKeypad[4]);
			break;

		default:
			return;
		}

		// The old keypad is hidden as well as taken out of the container, since cached views are
		// reused.
		if (curKeyPad != null) {
			curKeyPad.setVisibility(View.INVISIBLE);
		}
		curKeyPad = normalKeypad[keyPadType - 5];
		curKeyPad.setVisibility(View.VISIBLE);
		// The landscape scale is set to 0.7 only when scaleLandscapeKeypad is on and the device is
		// in landscape.
		if(transkeyViewData.scaleLandscapeKeypad && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landKeypadScale = 0.7f;
			setKeypadScale();
		}
		// keep the portrait scale when the keypad type changes
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			curKeyPad.setScaleX(transkeyViewData.portraitScaleX);
			if (transkeyViewData.useKeypadTop) {
				int id = (getResources().getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), mContext.getPackageName()));
				View top = findViewById(id);
				top.setScaleX(transkeyViewData.portraitScaleX);
				top.setX(curKeyPad.getX());
			}
		}
		// Recording the type lets a rebuilt view open on the same keypad.
		transkeyViewData.currentKeypadType = curKeyPad.keyPadType;
		FetchComplete();
	}

	// Limit length > input length
	private void showMaxMessage() {
		// Shows the length message as a toast or a dialog. The toast is raised by a tenth of the
		// keypad height; for example, a keypadHeight of 800 moves it up 80 px.
		if (transkeyViewData.maxMessageAsToast) {
			String maxMsg = transkeyViewData.minLength + StringDecoder.decode("");
			if (transkeyViewData.maxLengthMessage != null && transkeyViewData.maxLengthMessage.length() > 0)
				maxMsg = transkeyViewData.maxLengthMessage;

			if (m_toast != null) {
				m_toast.setText(maxMsg);
			} else {
				Context context = mContext;
				int duration = Toast.LENGTH_LONG;

				m_toast = Toast.makeText(context, maxMsg, duration);

			}

			int sensorGap = (curKeyPad.layoutInfo.keypadHeight/10);  // 10 % of the keypad height

			m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0-sensorGap);
			m_toast.show();
		}
		else {
			String maxMsg = transkeyViewData.minLength + LabelStrings.decode("");
			if (transkeyViewData.maxLengthMessage != null)
				maxMsg = transkeyViewData.maxLengthMessage;
			String okString = StringDecoder.decode("");
			// Languages 0 and 2 get their own OK label; any other language keeps the default.
			switch (transkeyViewData.languageType) {
			case 0:
				okString = StringDecoder.decode("");
				break;
			case 2:
				okString = LabelStrings.decode("");
				break;
			}
			// With a popup title set, the message goes in the dialog body; otherwise the message
			// itself is the title.
			if (popupTitleMsg != null && popupTitleMsg.length() > 0) {
				new TransKeyAlertDialog(mContext).setTitle(popupTitleMsg).setMessage(maxMsg)
						.setPositiveButton(okString, new StringTable(this)).show();

			} else {
				new TransKeyAlertDialog(mContext).setTitle(maxMsg).setPositiveButton(okString, new MaxMessageDialogListener(this))
						.show();
			}
		}
	}

	/**
	 * Works like showMaxMessage for the minimum length. Done, finishTransKey and auto-complete all
	 * show it when the input is too short.
	 */
	private void showMinMessageDialog() {
		if (transkeyViewData.minMessageAsToast) {
			String minMsg = transkeyViewData.minLength + LabelStrings.decode("");
			if (transkeyViewData.minLengthMessage != null && transkeyViewData.minLengthMessage.length() > 0)
				minMsg = transkeyViewData.minLengthMessage;

			if (m_toast != null) {
				m_toast.setText(minMsg);
			} else {
				Context context = mContext;
				int duration = Toast.LENGTH_LONG;

				m_toast = Toast.makeText(context, minMsg, duration);

			}

			int sensorGap = (curKeyPad.layoutInfo.keypadHeight/10);  // 10 % of the keypad height

			m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0-sensorGap);
			m_toast.show();
			return;
		} else {
			String minMsg = transkeyViewData.minLength + StringDecoder.decode("");
			if (transkeyViewData.minLengthMessage != null && transkeyViewData.minLengthMessage.length() > 0)
				minMsg = transkeyViewData.minLengthMessage;
			String okString = LabelStrings.decode("");
			switch (transkeyViewData.languageType) {
			case 0:
				okString = LabelStrings.decode("");
				break;
			case 2:
				okString = StringDecoder.decode("");
				break;
			}
			if (popupTitleMsg != null && popupTitleMsg.length() > 0) {
				new TransKeyAlertDialog(mContext).setTitle(popupTitleMsg).setMessage(minMsg)
						.setPositiveButton(okString, (dialog, which) -> dialog.dismiss()).show();

			} else {
				new TransKeyAlertDialog(mContext).setTitle(minMsg)
						.setPositiveButton(okString, (dialog, which) -> dialog.dismiss()).show();
			}

		}
	}

	private void vibrate() {
		if (transkeyViewData.useVibrate) {
			Utils.vibrate(mContext, transkeyViewData.vibrateTime, transkeyViewData.vibrateStrength);
		}

	}

	private void loadSound(Context context) {
		// The pool plays up to 5 sounds at once. soundid stays 0 when the sound resource is
		// missing, and playback then skips it.
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int snd_id = resources.getIdentifier(StringDecoder.decode(""), LabelStrings.decode(""), context.getPackageName());
		if (snd_id != 0)
			soundid = sound_pool.load(context, snd_id, 1);
	}
	
	private void playBtnEffectOnlyInternalSound(KeypadKey key) {
		if (!transkeyViewData.useSound) {
			Logger.log("", StringDecoder.decode(""));
		}
	}// play

	public void playBtnEffectOnlyResSound() {
		if (transkeyViewData.useSound) {
			AudioManager am = (AudioManager) mContext.getSystemService(LabelStrings.decode(""));
			// The click sound plays only in normal ringer mode, so silent and vibrate modes stay
			// quiet.
			if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				Logger.log("", StringDecoder.decode(""));
				if (soundid != 0)
					sound_pool.play(soundid, 1, 1, 0, 0, 1);
			}
		}// sound
	}// play

	/*****************************************************************
	 * 
	 * Public Methods
	 * 
	 *****************************************************************/

	public int getInputLength() {
		return transkeyViewData.inputLength;
	}// method

	public String getUniqueID() {
		return ITranskeyCommon.getDeviceKeyHash(mContext);
	}

	/**
	 * Fills the result intent. For non-empty input, returnEnc is the hex of a 16-byte keyed hash,
	 * made with the secure key over the lowercase ciphertext hex, followed by that hex. RSA and
	 * ECC copies of returnEnc are added when their public keys are set.
	 */
	public void setIntentData(Intent returnIntent) {
		// Toast dismiss
		if (m_toast != null)
			m_toast.cancel();

		if (transkeyViewData.dummyInput.length() > 0) {
			String encIndex = TransKeyCipher.asHexString(transkeyViewData.encryptedInput);
			returnIntent.putExtra("", encIndex);
			byte[] newKey = transkeyCipher.getSecureKey();
			String seedEnc = TransKeyCipher.asHexString(KeyedHash.hash(encIndex.toLowerCase(),
					newKey, 16));
			String returnEnc = seedEnc + encIndex;
			returnIntent.putExtra("", returnEnc);

			if (rsaPubKey != null && !rsaPubKey.equals("")) {
				String rsaEnc = RsaEncryptor.encrypt(rsaPubKey, returnEnc,
						newKey);
				returnIntent.putExtra("", rsaEnc);
				returnIntent.putExtra("", LabelStrings.decode("")
						+ transkeyCipher.getEncHexTimestamp() + rsaEnc);
			}

			if (eccPubKey != null && !eccPubKey.equals("")) {
				String eccEnc = EccEncryptor.encrypt(eccPubKey, returnEnc,
						newKey);
				returnIntent.putExtra("", eccEnc);
			}

			// pad the encrypted input up to the maximum length
			if (transkeyViewData.inputLength > 0 && transkeyViewData.inputLength < transkeyViewData.maxLength) {
				int loopCnt = transkeyViewData.maxLength - transkeyViewData.inputLength;
				for (int i = 0; i < loopCnt; i++) {
					byte[] inByte = new byte[16];
					inByte[0] = 0;
					inByte[1] = 0;
					if (m_SameKeyEncryptEnable) {
						RandomBytesGenerator rbg = RandomBytesGenerator.getInstance();
						byte[] randomByte = new byte[14];
						rbg.nextBytes(randomByte);
						System.arraycopy(randomByte, 0, inByte, 2, 14);
					} else {
						byte[] tmpbyte = new byte[14];
						System.arraycopy(tmpbyte, 0, inByte, 2, 14);
					}
					byte[] encByte = transkeyCipher.encryptData(inByte, 16);
					String tmpReturnEnc = Utils.byteArrayToHex(encByte);
					encIndex += tmpReturnEnc;
				}
			}
			// The keyed hash is computed again over the padded hex, so this value's prefix covers
			// the filler blocks too.
			byte[] enc = KeyedHash.hash(encIndex.toLowerCase(), newKey, 16);
			seedEnc = TransKeyCipher.asHexString(enc);
			String encindex_cipher = seedEnc + encIndex;

			returnIntent.putExtra("", encindex_cipher);

			// The mask string has one character per entered key.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < transkeyViewData.dummyInput.length(); i++) {
				sb.append(StringDecoder.decode(""));
			}
			// security
			returnIntent.putExtra("", (sb.length() != 0) ? sb.toString() : "");
			returnIntent.putExtra("", transkeyCipher.getSecureKey());
			returnIntent.putExtra("", transkeyViewData.inputLength);
			String returnValue = LabelStrings.decode("")
					+ TransKeyCipher.asHexString(transkeyCipher.getSecureKey()) + TransKeyCipher.asHexString(transkeyViewData.encryptedInput);
			returnIntent.putExtra("", returnValue);
			returnIntent.putExtra("", StringDecoder.decode("") + transkeyCipher.getEncHexTimestamp() + returnValue);

			if (transkeyViewData.uniqueIdMode == 1) {
				String uid = getUniqueID();
				byte[] newTmpEnc = KeyedHash.hash(uid.toLowerCase(), newKey, 16);
				String newEnc = TransKeyCipher.asHexString(newTmpEnc);
				newEnc = newEnc + uid;
				returnIntent.putExtra("", uid);
				returnIntent.putExtra("", newEnc);
			}
		} else {
			// With no input, the same result slots are filled with empty strings and a length of
			// 0, and the secure key is still included.
			returnIntent.putExtra("", "");
			returnIntent.putExtra("", transkeyCipher.getSecureKey());
			returnIntent.putExtra("", "");
			returnIntent.putExtra("", 0);
			returnIntent.putExtra("", "");
			returnIntent.putExtra("", "");
			returnIntent.putExtra("", "");

			// Unique-id mode 1 adds the device id and its keyed hash followed by the id, in both
			// branches.
			if (transkeyViewData.uniqueIdMode == 1) {
				byte[] newKey = transkeyCipher.getSecureKey();
				String uid = getUniqueID();
				byte[] newTmpEnc = KeyedHash.hash(uid.toLowerCase(), newKey, 16);
				String newEnc = TransKeyCipher.asHexString(newTmpEnc);
				newEnc = newEnc + uid;
				returnIntent.putExtra("", uid);
				returnIntent.putExtra("", newEnc);
			}

		}
	}// method

	public void setInfoMessage(String message) {
		String pkgName = mContext.getPackageName();
		TextView infoText = (TextView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));
		if (infoText != null) {
			infoText.setText(message);
		}
	}

	public void setNoticeMessage(String message) {
		String pkgName = mContext.getPackageName();
		TextView noticeText = (TextView) findViewById(resources.getIdentifier(LabelStrings.decode(""), StringDecoder.decode(""), pkgName));
		if (noticeText != null) {
			noticeText.setText(message);
		}
	}

	public void setTransKeyListener(ITransKeyActionListener listener) {
		this.listener = listener;

	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.listenerEx = listener;

	}

	public void setTransKeyListenerLength(ITransKeyLengthListener listener) {
		this.listenerLength = listener;
	}

	/**
	 * Shows the enlarged image for a saved label using the current custom prefix; m_lastInputView
	 * must exist.
	 */
	public void reloadLastInput(String lastInputStr) {
		if (lastInputStr != null) {
			this.lastImageStr = lastInputStr;
			int resId = resources.getIdentifier((m_CustomNaviLastInputImage_Prefix + lastImageStr), StringDecoder.decode(""), mContext.getPackageName());
			if (this.lastImageStr != null) {
				m_lastInputView.setImageDrawable(resources.getDrawable(resId));
			}
		}
	}

	public void setCustumNaviImagePrefix(String prefix) {
		this.setCustomNaviImagePrefix(prefix);
	}

	public void setCustomNaviImagePrefix(String prefix) {
		// A non-empty prefix gets a separator added after it; null or empty clears it.
		m_CustomNaviLastInputImage_Prefix = (prefix != null && prefix.length() != 0) ? prefix + LabelStrings.decode("") : "";
	}

	/**
	 * Lets the host close the keypad: done or cancel is sent only when minLength is met, and
	 * otherwise the minimum message is shown.
	 */
	public void finishTransKey(boolean isDone) {
		if (isDone) {
			if (transkeyViewData.minLength > 0 && transkeyViewData.inputLength < transkeyViewData.minLength) {
				showMinMessageDialog();
			} else {
				handleClose(null);
			}
		} else {
			if (transkeyViewData.minLength > 0 && transkeyViewData.inputLength < transkeyViewData.minLength) {
				showMinMessageDialog();

			} else {
				handleCancel(null);
			}
		}
		this.FetchComplete();
	}// method

	public void setWindow(Window currentWindow) {
		this.kWindow = currentWindow;
	}// method

	public void getStatusBarHeight() {
		Rect rectangle = new Rect();
		// The top of the visible window frame is taken as the status bar height; kWindow must be
		// set first.
		kWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		m_iStatusBarHeight = rectangle.top;
	}

	final void setScroll() {
		// Scrolling to the right end keeps the newest input and the cursor in view.
		keyscrollView.fullScroll(View.FOCUS_RIGHT);

	}

	/**
	 * Makes the space key unclickable once the input reaches maxLength, except on keypad type 4,
	 * and clickable otherwise.
	 */
	private void setSpaceKeyClickable(){
		if ( this.curKeyPad != null && this.transkeyViewData != null) {
			if ( this.curKeyPad.keyPadType != 4 &&
					this.transkeyViewData.maxLength == this.transkeyViewData.inputLength ) { 
				KeypadKey space = this.curKeyPad.getSpaceKey();
				if (space != null) space.setClickable(false);
			}
			else {
				KeypadKey space = this.curKeyPad.getSpaceKey();
				if (space != null) space.setClickable(true);
			}
		}
	}
	
	/**
	 * Updates the UI for the current length: with no input the hint shows and the clear button is
	 * hidden; otherwise the hint is cleared and the clear button shown.
	 */
	public void FetchComplete() {
		if (0 == transkeyViewData.inputLength) {
			if(this.editText != null) {
				Utils.setTextSizeFromString(this.editText, transkeyViewData.textSize);
				this.editText.setHintTextColor(Color.GRAY);
				this.editText.setHint(transkeyViewData.hintText);
			}

			if (m_btnClearAll != null && m_useClearButton)
				m_btnClearAll.setVisibility(View.INVISIBLE);
		} else {
			if(this.editText != null) this.editText.setHint("");
			if (m_btnClearAll != null && m_useClearButton)
				m_btnClearAll.setVisibility(View.VISIBLE);
		}

		if(transkeyViewData.maxLength > transkeyViewData.inputLength) {
			setSpaceKeyClickable();
		}
	}

	@Override
	public void onDrawPopup(KeypadKey key) {
		// Any earlier popup is hidden before the checks, so a key at full length leaves no popup
		// on screen.
		this.getStatusBarHeight();
		Logger.log("", StringDecoder.decode("") + this.m_iStatusBarHeight);
		this.TouchZoomUp();
		
		if (key == null || transkeyViewData.maxLength <= transkeyViewData.inputLength) {
			return;
		}
		
		int iKeyId = key.keyCode;
		int resId;
		String LabelStr = ITranskeyCommon.getKeyLabel(curKeyPad.keyPadType, iKeyId);
		resId = resources.getIdentifier(LabelStr, LabelStrings.decode(""), getContext().getPackageName());
		this.TouchZoomDown(resId, key);
	}

	@Override
	public void onKey(KeypadKey key) {
		if (key.keyCode == -9)	return;

		// press sound/vibrator
		this.playBtnEffectOnlyResSound();
		this.vibrate();

		if (key.keyCode == -8) {
			this.handleBackspace();
			if (this.listenerEx != null) this.listenerEx.input(1);
			if (this.listenerLength != null) this.listenerLength.onLengthChanged(transkeyViewData.inputLength);
		} else if (key.keyCode == -6) {
			this.handleShift();
		} else if (key.keyCode == -5) {
			// In auto-complete mode the -5 key clears the input instead of finishing, because
			// finishing happens on its own once maxLength is reached.
			if (this.transkeyViewData.autoComplete) {
				if (m_lastInputView != null)
					m_lastInputView.setImageDrawable(null);
				imageKeyContainer.removeAllViews();
				transkeyViewData.encryptedInput = null;
				transkeyViewData.inputLength = 0;
				transkeyViewData.dummyInput = "";
				if(m_toast != null) m_toast.cancel();
				handler.removeCallbacks(threadTask);
				resumeCursor();
				this.FetchComplete();
				
				if (this.listenerEx != null) this.listenerEx.input(2);
				if (this.listenerLength != null) this.listenerLength.onLengthChanged(transkeyViewData.inputLength);
				return;
			} else {
				if (this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
					this.showMinMessageDialog();
				} else {
					this.handleClose(null);
				}
				Logger.log("", LabelStrings.decode(""));
				return;
			}
		} else if (key.keyCode == -10) {
			this.handleCancel(null);	// cancel callback
			return;
		} else if (key.keyCode == -1) {
			// Without the alphabet toggle, the same keypad type is shown again.
			if (!this.transkeyViewData.useAlphabetToggle) {
				this.showKeypad(this.curKeyPad.keyPadType);
			} else if (this.curKeyPad.keyPadType == 5 || this.curKeyPad.keyPadType == 6) {
				this.showKeypad(7);
			} else if (this.curKeyPad.keyPadType == 7 || this.curKeyPad.keyPadType == 8) {
				this.showKeypad(5);
			}
		} else if (key.keyCode == -2) {
			if (this.transkeyViewData.disableSpecialKeypad) {
				String okString = LabelStrings.decode("");
				switch (this.transkeyViewData.languageType) {
				case 0:
					okString = LabelStrings.decode("");
					break;
				case 2:
					okString = StringDecoder.decode("");
					break;
				}
				String message = StringDecoder.decode("");
				if (this.transkeyViewData.specialKeypadMessage != null && this.transkeyViewData.specialKeypadMessage.length() > 0)
					message = this.transkeyViewData.specialKeypadMessage;
				AlertDialog.Builder builder;
				DialogInterface.OnClickListener dismissListener;
				if (popupTitleMsg != null && popupTitleMsg.length() > 0) {
					builder = new TransKeyAlertDialog(mContext).setTitle(popupTitleMsg).setMessage(message);
					dismissListener = (dialog, which) -> dialog.dismiss();
				} else {
					builder = new TransKeyAlertDialog(mContext).setTitle(message);
					dismissListener = (dialog, which) -> dialog.dismiss();
				}
				builder.setPositiveButton(okString, dismissListener).show();
			} else {
				Logger.log("", StringDecoder.decode("") + this.transkeyViewData.disableSpecialKeypad);
				if (this.curKeyPad.keyPadType != 9) {
					// The keypad type is saved so -3 can return to it; a saved 0 later falls back
					// to type 5.
					this.transkeyViewData.previousKeypadType = this.curKeyPad.keyPadType;
					this.showKeypad(9);
				}
			}
		} else if (key.keyCode == -3) {
			if (!this.transkeyViewData.disableSpecialKeypad) {
				if (this.transkeyViewData.previousKeypadType == 0) {
					this.transkeyViewData.previousKeypadType = 5;
				}
				this.showKeypad(this.transkeyViewData.previousKeypadType);
			}
		} else {
			// When disableSpaceKey is set, the space key is dropped before any data changes.
			if (this.transkeyViewData.disableSpaceKey && key.keyCode == -4) {
				return;
			}
			this.handleCharacter(key);
			if (this.listenerEx != null) {
				this.listenerEx.input(0);
			}
			if (this.listenerLength != null) {
				this.listenerLength.onLengthChanged(transkeyViewData.inputLength);
			}
		}

		Logger.log("", LabelStrings.decode(""));
		FetchComplete();

		// Auto-complete finishes once the input reaches maxLength, still checking minLength first.
		if (this.transkeyViewData.autoComplete && this.transkeyViewData.maxLength == this.transkeyViewData.inputLength) {
			if (this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
				this.showMinMessageDialog();
			} else {
				this.handleClose(null);
			}
			Logger.log("", StringDecoder.decode(""));
		}
	}


	public void resumeCursor() {
		if (transkeyViewData.useCursor) {
			addCursorView(imageKeyContainer);
		}
	}

	/**
	 * Removes the first cursor view found and the view right after it, which is the invisible
	 * companion addCursorView adds after a plain cursor. Returns whether a cursor was found.
	 */
	private boolean removeCursorView(LinearLayout container) {
		int childCount = container.getChildCount();
		for (int i = 0; i < childCount; ) {
			View v = container.getChildAt(i);
			i++;
			View separator = container.getChildAt(i);
			if (v instanceof KeySeparatorView) {
				container.removeView(v);
				if (separator != null)
					container.removeView(separator);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the cursor to the end of the row. A plain cursor is a 2 px separator followed by an
	 * invisible image sized from the mask image. A custom cursor uses its own drawable, scaled to
	 * the same shrink as input images.
	 */
	private void addCursorView(LinearLayout container) {

		View cursor = new KeySeparatorView(mContext);
		ImageView targetView = new ImageView(mContext);
		LinearLayout.LayoutParams cursorParam = null;
		if (bFirstCursor && m_useCustomCursor) {
			cursorParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			cursor.setLayoutParams(cursorParam);

		} else if (!m_useCustomCursor) {
			cursorParam = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
			cursor.setLayoutParams(cursorParam);
		}

		if (m_useCustomCursor) {
			((KeySeparatorView) cursor).isCustomCursor = true;

			int resImg = mContext.getResources().getIdentifier(COMMON_INPUT_CURSOR, LabelStrings.decode(""), mContext.getPackageName());
			Drawable resId = mContext.getResources().getDrawable(resImg);
			cursor.setBackgroundDrawable(resId);

			if (transkeyViewData.imageShrinkPercent > 0) {
				int targetWithd = (int) (resId.getIntrinsicWidth() * (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate());
				int targetheight = (int) (resId.getIntrinsicHeight() * (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate());
				int textEditHeight = editText.getHeight();
				// A cursor taller than the edit field is scaled to 75 percent of its height.
				// Example: target 120 and field 100 give a ratio of 0.625, so the cursor becomes
				// 75 px high.
				if ( (targetheight > textEditHeight) && (textEditHeight != 0) ) {
					float ratioH = (float) (textEditHeight*0.75/targetheight);
					targetWithd = (int)(targetWithd*ratioH);
					targetheight = (int)(targetheight*ratioH);
				}
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(targetWithd, targetheight);
				cursor.setLayoutParams(params1);
			}
		} else {
			((KeySeparatorView) cursor).isCustomCursor = false;

			int resImg = mContext.getResources().getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringDecoder.decode(""), mContext.getPackageName());
			Drawable resId = mContext.getResources().getDrawable(resImg);
			targetView.setImageDrawable(resId);

			if (transkeyViewData.imageShrinkPercent > 0) {
				int targetWithd = 2;
				int targetheight = (int) (resId.getIntrinsicHeight() * (100 - transkeyViewData.imageShrinkPercent) / 100.0F * curKeyPad.getScaleRate());
				int textEditHeight = editText.getHeight();
				if ((targetheight > textEditHeight) && (textEditHeight != 0)) {
					// if custom image is bigger than height of edittextview, image should be modified.
					float ratioH = (float) (textEditHeight * 0.75 / targetheight);
					targetheight = (int) (targetheight * ratioH);
				}
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(targetWithd, targetheight);
				cursor.setLayoutParams(params1);
				targetView.setLayoutParams(params1);
			}
			targetView.setVisibility(View.INVISIBLE);
		}

		container.addView(cursor);

		if (!m_useCustomCursor) {
			container.addView(targetView);
		}

		bFirstCursor = false;
	}

	/**
	 * Rebuilds a view from saved options, which lets earlier input be redrawn. The Serializable
	 * must be a KeypadOptions, or the cast throws.
	 */
	public static TransKeyView copyFromData(Context ctx, TransKeyCipher cipher, Serializable mTransKeyViewData) {
		TransKeyView transkeyView = new TransKeyView(ctx, cipher, (KeypadOptions) mTransKeyViewData);
		return transkeyView;
	}
}// TK
