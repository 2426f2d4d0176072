/*
 * Drives an on-screen secure keypad: it reads options and key material from an Intent, builds or
 * rearranges a KeypadBase inside the caller's frame, and gets each key press back through
 * IKeypadActionListener.onKey. A pressed character is not stored as text. addKeyInput encrypts a
 * 16-byte block describing it through TransKeyCipher, appends the block to options.cipherBytes and
 * adds only a random printable placeholder to options.inputText, while the navigation strip shows
 * a key image that is later swapped for a mask image. KeypadOptions is the shared state for
 * lengths, cipher blocks and display switches, so an init overload must run before showKeypad
 * builds the keypad that delivers keys. On done or cancel, finishKeypad hides the frame, and
 * fillIntentResult packs hex cipher data, HMAC values and the secure key into an Intent for
 * ITransKeyActionListener.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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

import androidx.appcompat.app.AppCompatActivity;

import com.quarira.transkey.crypto.CipherHelper;
import com.quarira.transkey.crypto.LogStrings;
import com.quarira.transkey.sha.HmacUtil;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.IntegrityChecker;
import com.quarira.transkey.util.Logger;
import com.quarira.transkey.util.RandomBytesGenerator;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Acts both as the click listener for the clear button and as the keypad view's action listener.
 * One instance serves the Activity window resolved from the Context in the constructor.
 */
public class TransKeyCtrl implements View.OnClickListener,
    IKeypadActionListener
{

    private static final String EMPTY = "";
    static String blankImageName = "";
    /**
     * Name of the mask image that replaces typed key images and also serves as the invisible
     * cursor guide in image-separator mode.
     */
    static String keyImageName = "";
	// resource name prefixes for key images (lower, upper, digit, symbol, ...)
	static String[] labelPrefixes = new String[] { 
		LogStrings.get(""),
		ResourceStrings.get(""),
		LogStrings.get(""),
		ResourceStrings.get(""),
		LogStrings.get("")
    };
    /**
     * Pixel text size of the edit field, read in initFromIntent before the hint size is applied.
     * addKeyImage and addNavKeysFromInput scale it down for placeholder text views.
     */
    private float textSize;
    private RelativeLayout keypadLayout;
    private View editParent;
	private Drawable rightEdgeBackground;
	private LinearLayout.LayoutParams sepLayoutParams;
    /**
     * 암화키 암호화 객체
     */
    private TransKeyCipher cipher;
    /**
     * 사용자 지정 콜백 리스너
     */
    ITransKeyActionListener actionListener;
    private SoundPool soundPool;
	private Drawable leftEdgeBackground;
    private Drawable highlightBackground;
    // navigation layout
    LinearLayout navLayout;
    /**
     * Built in initFromIntent from the Intent extras and then changed throughout: it holds the
     * running cipherBytes, currentLength and masked inputText as well as the display switches, so
     * nearly every method needs it to be non-null.
     */
    private KeypadOptions options;
    /**
     * Optional preview of the pressed key's image, null unless an init overload supplies it; each
     * use checks it for null first.
     */
    private ImageView feedbackImage;
    private int highlightAnimRes;
    ITransKeyCallbackListener callbackListener;
    // framelayout for keypad(transkey)
    private FrameLayout keypadFrame;
    /**
     * 요청된 키패드 타입
     */
    private int requestedKeypadType;
    /**
     * 사용자 지정 콜백 리스너 with index
     */
    ITransKeyActionListenerEx actionListenerEx;
    // for swipe feature
    private HorizontalScrollView navScrollView;
    private Animation keypadAnimation;
    /**
     * Current keypad view. applyKeypadType replaces or rearranges it, and its keyContainer
     * receives the press overlays that removeOverlays wipes.
     */
    private KeypadBase keypadView;
	/**
	 * The four balloon drawables are loaded per keypad by loadKeypadImages and chosen by key
	 * column in drawKeyOverlay; keypadBackground also backs the flat overlay used for keypad type
	 * 4.
	 */
	private Drawable normalKeyBackground;
	private Drawable keypadBackground;
    EditText editText;
    /**
     * 입력 길이 변경 콜백 리스너
     */
    ITransKeyLengthListener lengthListener;
    /**
     * Pool sample id set by initSound. It stays 0 when the sound resource is missing, and
     * playKeySound is then silent.
     */
    private int soundId;
    private final String tag = getClass().getSimpleName();
    /**
     * Posts addNavKeyRunnable on the main thread so that a just-typed key image is replaced by the
     * mask image after options.delaySeconds. The delete and clear paths remove the pending
     * callback first, so a stale mask does not land on a different view.
     */
    private final Handler handler = new Handler();
    final KeypadTouchListener touchListener = new KeypadTouchListener(this);
    private final Runnable addNavKeyRunnable = () -> addNavKey();
    /**
     * Input position reported to actionListenerEx. It goes up after each accepted key, down on
     * backspace, and back to 0 on a full clear; showKeypad(int, int) seeds it.
     */
    private int currentIdx = 0;
    /**
     * Read from the system dimension in initFromIntent. drawKeyOverlay subtracts it from the
     * screen Y when overlays are placed relative to keypadLayout (scaleRootPosition).
     */
    private int statusBarHeight = 0;
    private boolean keypadChanged = false;
    private String naviImagePrefix = "";
    private String keyLabelText = "";
    // set when the keypad must be rebuilt on the next request
    private boolean keypadFlag = false;
    private Window window = null;
    private Toast toast = null;
    private ImageButton clearButton = null;
    /**
     * Lock for toggle types 6 and 8. While it is false, addKeyInput drops back to 5 or 7 after one
     * character. toggleKeypadKey flips it on a repeated toggle press, and finishTransKey resets
     * it.
     */
    private boolean toggleState = false;
    /**
     * Scale reported by the keypad view after each applyKeypadType. It multiplies every nav image,
     * separator and placeholder text size computation.
     */
    private float scaleRate = 0.0F;
    /**
     * Local copy of the rearrange switch. applyKeypadType pushes it to TransKeyUtils on every
     * build, so the value finishTransKey writes there (true) lasts only until the next keypad is
     * built.
     */
    private boolean reArrangeKeypad = true;
    /**
     * 최대 입력 제한 처리 여부
     */
    private boolean useMaxLengthCallback = false;
    /**
     * Copied from options in initFromIntent. When true, a done below minLength calls
     * callbackListener.minTextSizeCallback instead of showDialog.
     */
    private boolean useMinLengthCallback = false;
    /**
     * True until addSeparator has run once. With a background separator, the wrap-content params
     * are chosen only on that first call, and later calls reuse sepLayoutParams as left.
     */
    private boolean firstLayoutPass = true;
    /**
     * Taken from scaleRate the first time a nav key image is sized. Images added later keep that
     * size even if a keypad change alters scaleRate.
     */
    private float sizeFactor = 0.0F;
    private boolean[] keyStates = new boolean[5];
    /**
     * Set by setHeightOnKeypress. When it is non-zero, drawKeyOverlay draws nothing for keypad
     * type 4.
     */
    private int heightOnKeypress = 0;
    /**
     * Height of the nav layout captured in addSeparator. It is used as the background separator
     * height when the scaled height computes to 0.
     */
    private int separatorHeight = 0;
    private int lastIndex = 0;
	private final String blankText;
	/** 하위 뷰에 이벤트 발생여부 */
	private boolean onTouchEnabled;
	/**
	 * Result of IntegrityChecker.check from initFromIntent. A negative value makes the next
	 * applyKeypadType cancel the session instead of showing the keypad.
	 */
	private int integrityResult;
	private final int baseValue;
	private final int initialValue;
    Context context;
    private Resources resources;
    private float scaledDensity;

	/**
	 * Needs a Context that TransKeyUtils.unwrapActivity can resolve to an Activity, because the
	 * window is taken here. Views and options are bound later by an init overload.
	 */
	public TransKeyCtrl(Context context) {
        blankText = "";
        onTouchEnabled = false;
        this.integrityResult = 0;
        this.baseValue = 0;
        this.initialValue = 1;

        this.context = context;
        this.resources = context.getResources();
    	window = TransKeyUtils.unwrapActivity(this.context).getWindow();

        // Turns option offsets and text margins into pixels; for example, an offsetY of 10 at
        // density 3.0 becomes 30 px.
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }
    
    // used to generate random char in hiding input
    private char randomChar(int seed) {
    	// Adds one printable character per key, so inputText's length stays equal to the number of
    	// stored cipher blocks; deleteLastKey and the getCipherData methods rely on that length.
    	return (char)(RandomBytesGenerator.getInstance().nextInt(93) + 33);	// ascii : 33 - 125
    }

    private int getHeightOnKeypress() {
    	return this.heightOnKeypress;
    }
    
    /**
     * Stretches only the height by options.backgroundHeightScale and keeps the width, with no
     * filtering. A 1080x600 bitmap with scale 1.2 becomes 1080x720. The drawable must be a
     * BitmapDrawable or the cast fails.
     */
    private Drawable scaleDrawable(Drawable drawable) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
		Bitmap bitmap = bitmapDrawable.getBitmap();

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int nheight = Math.round(height * options.backgroundHeightScale);
		
		Bitmap rscBmp = Bitmap.createScaledBitmap(
                bitmap, width, nheight, false);
		
		return new BitmapDrawable(resources, rscBmp);
    }

	/** 디바이스 키 값 */
    private String getDeviceKeyHash() {
    	return ITranskeyCommon.getDeviceKeyHash(context);
    }

    /**
     * Makes the space key clickable for keypad type 4, or whenever input is below maxLength. It
     * does nothing before both a keypad and options exist, or when the view has no space key.
     */
    private void updateKeyClickable() {
		if (this.keypadView == null || options == null) return;
    	KeypadKey kb = this.keypadView.getSpaceKey();
    	if (kb != null) {
    		kb.setClickable((this.keypadView.keyPadType == 4 ||
					options.maxLength != options.currentLength));
		}
    }

    /**
     * Shrinks the keypad around its centre. If the keypad still sits at Y 0, it moves it down by
     * half the lost height, which brings its bottom edge back to where it was. Example: a measured
     * height of 600 with factor 0.7 loses 180 px, so Y grows by 90. A background view found by
     * resource id is scaled by the same factor.
     */
    private void scaleKeypad(float factor) {
		this.keypadView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		float keypadHeight = this.keypadView.getMeasuredHeight();
		this.keypadView.setScaleX(factor);
		this.keypadView.setScaleY(factor);
		if (this.keypadView.getY() == 0) {
			float shrinkRatio = 1.0f - factor;
			float keypadShrink = keypadHeight * shrinkRatio;
			this.keypadView.setY(this.keypadView.getY() + keypadShrink / 2.0f);
			
			int id = context.getResources().getIdentifier(LogStrings.get(""), ResourceStrings.get(""), context.getPackageName());
			View backgroundView = TransKeyUtils.unwrapActivity(context).findViewById(id);
			if (backgroundView != null) {
				backgroundView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				float backgroundViewHeight = backgroundView.getMeasuredHeight();
				backgroundView.setScaleX(factor);
				backgroundView.setScaleY(factor);
				// Continuing the example, a 700 px background is placed at 180 + 700 * 0.3 / 2 =
				// 285 and aligned horizontally with the keypad.
				backgroundView.setY(keypadShrink + backgroundViewHeight * shrinkRatio / 2.0f);
				backgroundView.setX(this.keypadView.getX());
			}
		}
	}
    
	/**
	 * Central build step used by showKeypad, orientation changes, toggles, and the language, info
	 * and back keys. It checks the stored integrity result, records the type, reuses or recreates
	 * the KeypadBase, reloads the images for that keypad, swaps the view into keypadFrame and then
	 * applies landscape or portrait scaling.
	 */
	private void applyKeypadType(int keypadType) {
		// integrity verification failed
		if (integrityResult < 0) {
			// A failed check ends the session through the cancel route. actionListener must
			// already be set, because it is called directly here.
			Intent intent = new Intent();
			intent.putExtra("", ResourceStrings.get("") + integrityResult);
			actionListener.cancel(intent);
			finishKeypad(LogStrings.get("") + integrityResult);
			Toast.makeText(context, ResourceStrings.get("") + integrityResult, Toast.LENGTH_LONG).show();
			return;
		}
		
		// Reopens the touch gate in case animateOut closed it during an earlier hide.
		setOnTouchEnable(true);
		
    	this.requestedKeypadType = keypadType;			// current request
        options.keypadType = keypadType;

    	// Hiding first keeps the old layout from being seen while it is replaced or reshuffled.
    	if (keypadView != null) {
    		this.keypadView.setVisibility(View.INVISIBLE);
    	}
    	TransKeyUtils.setReArrangeKeypad(context, reArrangeKeypad);				// variable set
    	
    	// The existing view is reshuffled in place only when a flag request is pending, keepLayout
    	// is off and the type is not 4. A first call, keepLayout, type 4 or a plain request
    	// recycles the old view's bitmaps and builds a new one.
    	if (keypadView != null && keypadFlag && !options.keepLayout && keypadType != 4) {
    		this.keypadView.reArrangeKey();
    	} else {
    		recycle(this.keypadView);
    		keypadView = TransKeyUtils.getKeypadView(options.imageMode, context, options, keypadFlag, null);
    		this.keypadView.keyPadType = keypadType;
    		this.keypadView.setKeypadActionListener(this);
    	}
    	
    	// With scaleRootPosition, overlays go into the caller's keypadLayout instead of the view's
    	// own container, which changes the reference point drawKeyOverlay measures from.
    	if(options.scaleRootPosition) {
    		this.keypadView.keyContainer = keypadLayout;
    	}

		// Loaded after the view exists, because the image names depend on its isLandscapeLayout
		// result.
		loadKeypadImages();

		scaleRate = this.keypadView.getScaleRate();
    	
    	// Clearing the frame first leaves it holding exactly one keypad.
    	keypadFrame.removeAllViews();
    	keypadFrame.addView(this.keypadView);
		// Sends TYPE_VIEW_FOCUSED (0x0008) for the first key so accessibility services announce
		// the keypad, unless suppressFocusEvent is set.
		if (!options.suppressFocusEvent)
			this.keypadView.keys[0].sendAccessibilityEvent(0x0008);
    	keypadFlag = false;										// flag reset
        this.keypadView.setVisibility(View.VISIBLE);						// invisible state release

		// Landscape scaling to 0.7 is opt-in and skipped for type 4. Otherwise any earlier scaling
		// of the background view is undone, and in portrait only the width is scaled by
		// portraitScale.
		if(options.landscapeScale &&
				context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
				this.keypadView.keyPadType != 4) {
			scaleKeypad(0.7f);
		} else {
			try {
				int id = context.getResources().getIdentifier(LogStrings.get(""), ResourceStrings.get(""), context.getPackageName());
				View backgroundView = TransKeyUtils.unwrapActivity(context).findViewById(id);
				if(backgroundView != null) {
					backgroundView.setScaleX(1.0f);
					backgroundView.setScaleY(1.0f);
					backgroundView.setY(0);
					backgroundView.setX(0);

					if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
							options.portraitScale != 1.0f) {
						this.keypadView.setScaleX(options.portraitScale);
						backgroundView.setScaleX(options.portraitScale);

						backgroundView.setX(this.keypadView.getX());
					}
				}
			} catch (Exception ignored) {
			}
		}
		
		Logger.log("", LogStrings.get("") + keypadType + ResourceStrings.get("") + this.keypadView);
    }
    
    /**
     * Hide the keypad and send the key data to the listener.
     * @param mode 0 : cancel, 1 : done
     */
    private void finishKeypad(int mode, String msg) {
    	if (this.keypadView != null) Logger.log("", LogStrings.get("") + this.keypadView.keyPadType + ResourceStrings.get("") + mode + LogStrings.get("") + this.keypadView);
        // Cancel hides the keypad; done hides it unless keepOnDone keeps it up for more input. The
        // listener below is notified in both modes either way.
        if(mode == 0 || (mode == 1 && !options.keepOnDone)) {
        	// The slide-out runs only if the frame is on screen; animateOut also closes the touch
        	// gate.
        	if (keypadFrame.getVisibility() == View.VISIBLE) {
        		animateOut(keypadFrame);
    		}
        	
        	// With keepKeypadVisible the frame stays laid out while the session still ends.
        	if(!options.keepKeypadVisible) {
        		keypadFrame.setVisibility(View.GONE);
        	}
    	    
    	    // image hiding
        	if(feedbackImage != null) {
		       	feedbackImage.setImageDrawable(null);
        	}
    	    
            if (clearButton != null && options.clearButtonVisible) {
            	clearButton.setVisibility(View.INVISIBLE);
            }
            
            // Drops any press overlay still in the container.
            if(keypadView != null && keypadView.keyContainer != null)
            	keypadView.keyContainer.removeAllViews();
        }
        
        // if client interface is set response to action listener
		if( actionListener != null ) {
            Intent i =new  Intent();
    			
    		// A non-empty message marks an abnormal end, such as an encryption failure passed
    		// through doneWith. The code and text travel along with the normal result extras.
    		if( msg != null && msg.length() > 0) {
    			i.putExtra("", 0);
    			i.putExtra("", msg);
    		}
            
    		// Result data is filled for both done and cancel, so a cancel Intent still carries
    		// whatever was typed.
    		fillIntentResult(i);
    		
    		if( mode == 1 ) {
    			actionListener.done(i);
    		} else {
    			actionListener.cancel(i);
    		}
        }
    }

    /**
     * Shorthand for the cancel path.
     */
    private void finishKeypad(String msg) {
    	finishKeypad(0, msg);
    }
    
    /**
     * Creates a pool of up to five streams and loads the click sample if the named raw resource
     * exists. A missing resource leaves soundId at 0, and no sample is loaded.
     */
    private void initSound(Context ctx) {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);    	
		int soundId = context.getResources().getIdentifier(ResourceStrings.get(""), LogStrings.get(""), ctx.getPackageName());
		if (soundId != 0)
			this.soundId = soundPool.load(ctx, soundId, 1);
    }
    
   	/**
   	 * Binds all session state from the launching Intent. It is reached through an init overload
   	 * after the views have been assigned.
   	 */
   	private void initFromIntent(Intent intent) { 	
		setAllKeyStates(true);
		
		if(this.editText != null) {
			// The edit field's parent carries the spoken length description written by
			// setEditLayoutContentDescription.
			editParent = (View) editText.getParent();
		}
		
		int resourceId = context.getResources().getIdentifier(ResourceStrings.get(""), LogStrings.get(""), ResourceStrings.get(""));
		// getIdentifier returns 0 for an unknown name, and the height then stays 0.
		if(resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
			
		// initialize cipher class
		cipher = new TransKeyCipher(intent.getStringExtra(""));
		cipher.setSecureKeyWithPBKDF(intent.getByteArrayExtra(""),
				intent.getByteArrayExtra(""),
				intent.getByteArrayExtra(""),
				intent.getIntExtra("", 0));
		
		options = new KeypadOptions(intent.getExtras());
		
		useMaxLengthCallback = options.useMaxLengthCallback;
		useMinLengthCallback = options.useMinLengthCallback;
		
		// 잘못된 입력값 보정
		if(options.maxLength <= 0) options.maxLength = 16;
		// A negative minLength becomes 0, which turns off the minimum check in done and onKey;
		// just above, a non-positive maxLength becomes 16.
		if(options.minLength < 0) options.minLength = 0;
		
        // Any keypadMode outside 0..4 falls back to 0. The mode later picks between text
        // placeholders (mode 1) and key images (modes 0, 2, 3 and 4).
        switch(options.keypadMode) {
        	case 0:
        	case 1:
        	case 2:
        	case 3:
        	case 4:
        		break;
        	default:
        		options.keypadMode = 0;
        }
        
        if(options.saltSeed == null) options.saltSeed = "";
        
        // Any value other than 1 disables the device-hash extras in fillIntentResult.
        options.extraMode = intent.getIntExtra("", 0);  
        if(options.extraMode != 1) {
        	options.extraMode = 0;		// disabled
        }

		// Converted once to pixels; for example, offsetBottom 20 at scaledDensity 2.0 becomes 40.
		options.offsetX = (int)(options.offsetX * scaledDensity);
		options.offsetY = (int)(options.offsetY * scaledDensity);
		options.offsetBottom = (int)(options.offsetBottom * scaledDensity);

		// scalePercent is the share of a key image's intrinsic size removed in the nav strip. The
		// default is 40, and any value outside 30..100 is forced to 30. At 40, a 100 px image with
		// scaleRate 1.5 shows as 100 * 60 / 100 * 1.5 = 90 px.
		options.scalePercent = intent.getIntExtra("", 40);

		if (options.scalePercent < 30 || options.scalePercent > 100) options.scalePercent = 30;
        
        if(clearButton != null) clearButton.setOnClickListener(this);
        // Without a clear button, the scroll strip gets 8 dp margins on both sides instead.
        if(!options.showClearButton) {
      		if(clearButton != null) {
      			clearButton.setVisibility(View.GONE);
      		}
      		
      		if(navScrollView != null) {
      			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navScrollView.getLayoutParams();
      			
     			int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
     			params.setMargins(offset, 0, offset, 0);
     		}
        }

		// clean old data
        clearAllData();
        
        // textSize is read before the hint size is applied, so placeholders scale from the field's
        // own size. Any existing text is deleted, which leaves cipherBytes as the only record of
        // input.
        if (editText != null) {
            textSize = editText.getTextSize();
            
            Utils.setTextSizeFromString(editText, options.hintTextSize);
            editText.setHintTextColor(Color.GRAY);
            
        	Editable text = editText.getText();
            int count = text.length();
            if (count > 0) text.delete(0, count);
        }
        
        // set fullscreen option
        int id = getThemeId();

        // Any of the five platform fullscreen themes marks the options as fullscreen. getThemeId
        // returns 0 when its reflective call fails, and 0 matches none of them.
        if(id == android.R.style.Theme_Black_NoTitleBar_Fullscreen
        		|| id == android.R.style.Theme_NoTitleBar_Fullscreen
        		|| id == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        		|| id == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen
        		|| id == android.R.style.Theme_Light_NoTitleBar_Fullscreen ) {

        	options.isFullscreen = true;
        }

        // re-edit input text field
        if (options.inputText.length() > 0) {
        	// Mode 1 rebuilds text placeholders; the other modes rebuild key images from the
        	// stored blocks.
        	if (options.keypadMode != 0
        		    && options.keypadMode != 2
        		    && options.keypadMode != 4
        		    && options.keypadMode != 3){
        		addNavKeysFromInput();
        	} else {
        		addKeyImagesFromInput();
			}
        }
        
		// Both views stay hidden until showKeypad makes them visible.
		if(this.keypadView != null)
			this.keypadView.setVisibility(View.INVISIBLE);

		if(keypadFrame != null)
			keypadFrame.setVisibility(View.INVISIBLE);
		
		if(options.playSound) {
			initSound(this.context);
		}

		// Runs on every init; its result is acted on in applyKeypadType rather than here.
		integrityResult = new IntegrityChecker(context.getApplicationContext(), options.integrityKey).check();

		String logMessage;
		// FLAG_SECURE on the Activity window keeps its contents out of screenshots and non-secure
		// displays.
		if (options != null && options.fullScreenWindow) {
			TransKeyUtils.unwrapActivity(this.context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE
			);
			logMessage = LogStrings.get("");
		} else {
			logMessage = ResourceStrings.get("");
		}
		Logger.logInfo("", logMessage);
		setEditLayoutContentDescription();
   	} 
   	
   	/**
   	 * Hands the view tree to RecycleUtils.recursiveRecycle and then requests a garbage collection.
   	 * applyKeypadType calls it on the outgoing keypad, and clearAllData calls it on the emptied
   	 * nav strip.
   	 */
   	private void recycle(View root) {
    	RecycleUtils.recursiveRecycle(root);
    	System.gc();
    }
    
    /**
     * Slides the frame up from one full height below over 300 ms. It is skipped when animation is
     * off or the keypad is kept visible; in that case showKeypad's own setOnTouchEnable call opens
     * the gate.
     */
    private void animateIn(ViewGroup layout) {
    	if(options == null || !options.useAnimation || options.keepKeypadVisible) return;
    	
    	this.setOnTouchEnable(true);
    	
		AnimationSet aSet = new AnimationSet(true);
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		aSet.addAnimation(animation);
		layout.startAnimation(aSet);
    }
    
    // adjust separator position 
    private void addSeparator(LinearLayout ll, Context ctx) { 
    	// Appends the cursor to the nav strip: a KeySeparatorView, plus an invisible guide
    	// ImageView when image separators are used; removeSeparatorFrom later takes the pair out
    	// together. Nothing happens without an edit field.
    	if (this.editText == null) return;
    	
    	float height = editText.getHeight();
    	if( height == 0 ) {
			// layout is not measured yet, retry later
    		new DelayedLayoutTask(this).start();
    		return;
    	}

        KeySeparatorView separator = new KeySeparatorView(ctx);
    	ImageView imageView = new ImageView(ctx);

    	if(firstLayoutPass && options.useBackgroundSeparator) {
    		// default layout for background separator
    		sepLayoutParams = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.WRAP_CONTENT, 
    				ViewGroup.LayoutParams.MATCH_PARENT);
    	} else if( !options.useBackgroundSeparator ) {
    		sepLayoutParams = new LinearLayout.LayoutParams(
					2,
    				ViewGroup.LayoutParams.MATCH_PARENT);
    	}
    	separator.setLayoutParams(sepLayoutParams);
    	
		if ( options.useBackgroundSeparator ) {
	    	separator.fullHeight = true;
			// getDrawable throws Resources.NotFoundException when the named image is missing, so
			// blankImageName must name a real drawable.
			int id = ctx.getResources().getIdentifier(blankImageName, ResourceStrings.get(""), ctx.getPackageName());
			Drawable background = ctx.getResources().getDrawable(id);
			separator.setBackgroundDrawable(background);
			if (options.scalePercent > 0) {
				// Worked example: intrinsic height 100, scalePercent 40 and scaleRate 1.5 give 100
				// * 60 / 100 * 1.5 = 90.
				int sepPosionY = (int)(background.getIntrinsicHeight() * (100 - options.scalePercent) / 100.0F * scaleRate);
				
				// separator height is set maximum 0.65 ratio
				float sepHeight = sepPosionY;
				// The clamp reduces to about 0.65 of the edit field's height. For a field 50 px
				// tall, 90 exceeds 30, so the height becomes (int)(50 * 0.65 / 90 * 90) = 32.
				if( sepHeight > (height - 20) ) {
					if (height != 0) 
						sepPosionY = (int)((float)(height * 0.65 / sepPosionY) * sepHeight);
				}
				
				separatorHeight = ll.getHeight();
				LinearLayout.LayoutParams layoutParams = 
					new LinearLayout.LayoutParams( 
						2,
						sepPosionY == 0 ? separatorHeight : sepPosionY);
		    	layoutParams.gravity = Gravity.CENTER;
		    	separator.setLayoutParams(layoutParams);
			}
		} else {			
    		// image separator
			separator.fullHeight = false;
	    	int id = this.context.getResources().getIdentifier(keyImageName, LogStrings.get(""),
	    		this.context.getPackageName());
	    	Drawable drawable = this.context.getResources().getDrawable(id);
	    	imageView.setImageDrawable(drawable);
	    	if (options.scalePercent > 0) {
		    	int sepPosionY = (int)(drawable.getIntrinsicHeight() * (100 - options.scalePercent) / 100.0F * scaleRate);

				// separator height is set maximum 0.65 ratio
				float sepHeight = sepPosionY;
				if( sepHeight > (height - 20) ) {
					if (height != 0) 
						sepPosionY = (int)((float)(height * 0.65 / sepPosionY) * sepHeight);
				}			
				
		    	LinearLayout.LayoutParams layoutParams = 
		    		new LinearLayout.LayoutParams( 2, sepPosionY );
		    	layoutParams.gravity = Gravity.CENTER;
		    	separator.setLayoutParams(layoutParams);
		    	imageView.setLayoutParams(layoutParams);
	    	}
	    	// The guide image only reserves space: it is sized like the separator but stays
	    	// invisible.
	    	imageView.setVisibility(View.INVISIBLE);
		}

    	// The separator goes in first and the guide image after it, which puts the guide directly
    	// behind its separator, where removeSeparatorFrom looks for it.
    	ll.addView(separator);
    	if( !options.useBackgroundSeparator ) ll.addView(imageView);

    	firstLayoutPass = false;
	}

    /**
     * 사용자 키 입력 시 오버레이(팝업) 처리
     * @param keyButton 오버레이 시도한 keyButton
     */
    private void drawKeyOverlay(KeypadKey keyButton) {
    	// The label is stored before any early return, and the cover image below is looked up by
    	// it. A negative code keeps the previous label.
    	if (keyButton.keyCode >= 0) {
    		keyLabelText = ITranskeyCommon.getKeyLabel(keypadView.keyPadType, keyButton.keyCode);
    	}

    	// A non-zero heightOnKeypress suppresses every overlay for type 4.
    	if(getHeightOnKeypress() != 0 && this.keypadView.keyPadType == 4) {
    		return;
    	}
		
    	int locations[] = new int[2];
    	keyButton.getLocationOnScreen(locations);

    	int keypadLocations[] = new int[2];

    	// Screen positions are made relative either to keypadLayout, with the status bar height
    	// taken off Y, or to the keypad's own root.
    	if(options.scaleRootPosition) {
    		keypadLayout.getLocationOnScreen(keypadLocations);
    	} else {
    		keypadView.keypadRoot.getLocationOnScreen(keypadLocations);
    	}

    	int x = locations[0] - keypadLocations[0];
    	int y = locations[1] - (options.scaleRootPosition ? statusBarHeight : keypadLocations[1]);

    	// Key size is multiplied by the keypad view's scale, so overlays match keys shrunk by
    	// scaleKeypad or portraitScale.
    	int measuredWidth = (int)(keyButton.getWidth() * this.keypadView.getScaleX());
    	int measuredHeight = (int)(keyButton.getHeight() * this.keypadView.getScaleY());

    	// Overlay styles are tried in order, and the first that applies returns: round ripple,
    	// then a colour tint on the key itself, then a flat overlay for type 4, then the balloon
    	// drawn below.
    	if( options.roundOverlay ) {
    		// The ripple is a centred square of the key's shorter side. For a 120 x 90 key it is
    		// 90 x 90, inset 15 px from the left.
    		int size = Math.min(measuredWidth, measuredHeight);
    		RelativeLayout.LayoutParams params = 
    			new RelativeLayout.LayoutParams(size, size);

    		params.setMargins(	x + (measuredWidth / 2 - size / 2), 
    							y + (measuredHeight / 2 - size / 2),
    							0, 
    							0);
    		
    		// ripple overlay draw
    		View overlay = new View(context);
       		overlay.setBackground(highlightBackground);
    		keypadView.keyContainer.addView(overlay, params);
    		Animation rippleAnim = AnimationUtils.loadAnimation(context, highlightAnimRes);
    		rippleAnim.setFillAfter(true);
    		overlay.startAnimation(rippleAnim);
    		return;
    	}

    	// tint overlay draw
    	if( options.keypadBackgroundTints != null ) {
	        int currentNightMode = context.getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK;

	        boolean isDarkMode = (currentNightMode == Configuration.UI_MODE_NIGHT_YES);

	        keyButton.setColorFilter(
        		new PorterDuffColorFilter(
        			options.keypadBackgroundTints[ isDarkMode ? 1 : 0 ],
        			PorterDuff.Mode.SRC_ATOP
        		 )
        	);
    		return;
    	}

    	if(this.keypadView.keyPadType == 4) {
    		RelativeLayout.LayoutParams params = 
    			new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
    		
    		params.setMargins(x, y, 0, 0);
    		View overlay = new View(context);
       		overlay.setBackground(keypadBackground);
    		keypadView.keyContainer.addView(overlay, params);

    		return;
    	}

	   	// Balloon geometry: the overlay is 1.625 times the key width and 2 (portrait) or 3.3
	   	// (landscape) times its height, and it is raised by 70 percent of that height. For a 100 x
	   	// 120 key in portrait: margin 62, width 162, height 240, top at y - 168.
	   	int margin = (int) (measuredWidth * 0.625);
    	int totalWidth = measuredWidth + margin;
    	boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE &&
				!this.keypadView.isLandscapeLayout();
    	int totalHeight = (int) (measuredHeight * (portrait ? 2.0 : 3.3));
    	double overlayHeight = totalHeight;

    	int offsetY = (int) (y - overlayHeight * 0.7);					// to show overlay on the top
    	
    	Drawable keyBackgroundImage;
    	// Column 0 uses normalKeyBackground with no shift. Column 10 uses rightEdgeBackground,
    	// shifted left by the whole margin so its right edge meets the key's. Any other column
    	// uses leftEdgeBackground, centred by a shift of half the margin (31 px in the example).
    	if(keyButton.column != 0) {
    		if (keyButton.column != 10){
    			keyBackgroundImage = leftEdgeBackground;
    			x -= margin / 2;
    		} else {
    			keyBackgroundImage = rightEdgeBackground;
    			x -= margin;
    		}
    	} else {
    		keyBackgroundImage = normalKeyBackground;
    	}
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(totalWidth, totalHeight);
	    params.setMargins(x, offsetY, 0, 0);

	    View overlay = new View(context);
   		overlay.setBackground(keyBackgroundImage);
	   	this.keypadView.keyContainer.addView(overlay, params);

		int backgroundWidth;
		int backgroundHeight;
		double topPaddingRatio;
		// The cover button showing the key label sits inside the balloon. In portrait it is 70 x
		// 30 percent of the balloon, placed 20 percent of the vertical slack from the top; in the
		// example it is 113 x 72 at x + 24, offsetY + 16.
		if (portrait){
			backgroundWidth = (int)(totalWidth * 0.7);
			backgroundHeight = (int)(overlayHeight * 0.3);
			topPaddingRatio = 0.20;
		}else{
			topPaddingRatio = 0.40;
			backgroundWidth = (int)(totalWidth * 0.4);
			backgroundHeight = (int)(overlayHeight * 0.25);
			// These landscape shifts happen after the balloon is placed, so only the cover moves,
			// a quarter margin further toward the outer side on the edge columns.
			if (keyButton.column == 0){
				x -= margin / 4;
			}else if (keyButton.column == 10){
				x += margin / 4;
			}
		}

	    int paddingX = (totalWidth - backgroundWidth) / 2;
	   	int paddingY = (totalHeight - backgroundHeight) / 2;

	   	RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(backgroundWidth, backgroundHeight);
	   	coverParams.setMargins(x + paddingX, offsetY + (int)(paddingY * topPaddingRatio), 0, 0);
	   	Button cover = new Button(context);		// Button for key hiding
	    // The lookup uses keyLabelText, which still holds the previous key's label when this key's
	    // code is negative.
	    int id = resources.getIdentifier(keyLabelText, LogStrings.get(""), context.getPackageName());
		cover.setBackground(resources.getDrawable(id));
	   	this.keypadView.keyContainer.addView(cover, coverParams);
    }
    
    private void setAllKeyStates(boolean state) {
		for (int i = 0; i < 5; i++) {
	    	keyStates[i] = state;
		}
    }
    
    private boolean isTouchEnabled() {
		return this.onTouchEnabled;
    }
    
    /**
     * Accepts a character exactly when Double.parseDouble can parse it on its own, which for a
     * single character means a decimal digit 0 to 9.
     */
    private boolean isDigit(char c) {
    	try {
			Double.parseDouble(Character.toString(c));
		} catch (NumberFormatException unused) {
			return false;
		}
    	return true;
    }

	private boolean hasSeparator(LinearLayout ll) {
        int count = ll.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = ll.getChildAt(i);
            if (v instanceof KeySeparatorView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records one key press. When input is full it rejects the press; otherwise it encrypts a
     * 16-byte block for it, appends that block to options.cipherBytes, adds a masking character
     * and the matching nav view, and on toggle keypads drops back to the base type. False means
     * nothing was stored. True is also returned for negative codes other than -4, which store
     * nothing.
     */
    private boolean addKeyInput(KeypadKey keyButton) throws NullPointerException {
		Logger.log(tag, LogStrings.get(""));

    	// The case when non-enable key is pressed or key event is not set.
		if ((keyButton.keyCode < 0) && (keyButton.keyCode != -4)) {
		    return true;
		}
    	// view the message if the length reaches the maximum length.
		if (options.maxLength <= options.currentLength) {
			if (options.maxLengthMessage == null) {
				return false;
			}
			if (options.maxLengthMessage.length() == 0) {
				return false;
			}
			if (!useMaxLengthCallback) {
				if (toast != null) {
					// toast already exists, change string value
					toast.setText(options.maxLengthMessage);
				} else {
					toast = Toast.makeText(context, options.maxLengthMessage, Toast.LENGTH_LONG);
				}

				// The Toast is raised by a tenth of the keypad height; a 500 px keypad gives an
				// offset of -50.
				int offsetY = -keypadView.layoutInfo.keypadHeight / 10;
				toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, offsetY);
				toast.show();
			} else{
				if (callbackListener != null) {
					callbackListener.maxTextSizeCallback();
				}
			}

			removeOverlays();
			return false;
		}
        
        // 입력 문자 삽입
        byte[] plainBytes = new byte[16];
        // Block layout: byte 0 is keyPadType + 1 and byte 1 is keyCode + 1. Bytes 2..15 stay zero
        // unless randomPadding fills them.
        plainBytes[0] = (byte) (keypadView.keyPadType + 1);
        plainBytes[1] = (byte) (keyButton.keyCode + 1);

		if (options.randomPadding) {
			RandomBytesGenerator generator = RandomBytesGenerator.getInstance();   
			byte[] randomBytes = new byte[14];
			generator.nextBytes(randomBytes);
			System.arraycopy(randomBytes, 0, plainBytes, 2, 14);
		}

        // special key
        if(keyButton.keyCode == -4) {
        	plainBytes[0] = 6;
        	plainBytes[1] = 37;
        }

		byte[] enc2;
		int currentLength;
		// A failure ends the session through doneWith with the exception message before any input
		// state changes.
		try {
			enc2 = cipher.encryptData(plainBytes, 16);
			currentLength = options.currentLength;
		} catch (Exception e3) {
			doneWith(e3.getMessage());
			Logger.log(ResourceStrings.get(""), Arrays.toString(e3.getStackTrace()));
			return false;
		}
		try {
			// Appends by copying into a new array sized for currentLength + 1 blocks. For example,
			// two stored blocks (32 bytes) plus the new one give 48. The first block simply
			// becomes the array.
			if (currentLength > 0) {
				byte[] tmp = new byte[(options.currentLength + 1) * 16];
				System.arraycopy(options.cipherBytes, 0, tmp, 0, options.cipherBytes.length);
				System.arraycopy(enc2, 0, tmp, options.cipherBytes.length, enc2.length);
				options.cipherBytes = tmp;
			} else {
				options.cipherBytes = enc2;
			}
			// currentLength counts blocks and goes up only after the array holds the new block.
			options.currentLength++;
		}  catch (Exception e3) {
			doneWith(e3.getMessage());
			Logger.log(ResourceStrings.get(""), Arrays.toString(e3.getStackTrace()));
			return false;
		}

		char codecChar = randomChar(keyButton.keyCode);
		options.inputText = options.inputText + codecChar;
		
        // Mode 1 adds a text placeholder; modes 0, 2, 3 and 4 show the key's image, which is
        // masked later.
        if (options.keypadMode != 0
        		&& options.keypadMode != 2
        		&& options.keypadMode != 4
        		&& options.keypadMode != 3) {
        	addKeyImage(keyButton);
        } else {
        	addKeyImageFromButton(keyButton);
        }
        
        // 토글 옵션 : return to the base keypad after one input
        if (options.toggleEnabled && !toggleState) {
			if (keypadView.keyPadType == 6){
				applyKeypadType(5);
			}else if (keypadView.keyPadType == 8){
				applyKeypadType(7);
			}
        }
        
        return true;
    }
    
    /**
     * Runs from the delayed runnable or directly. In modes 2 and 4 it replaces the newest nav view
     * with the mask image, but only once the strip holds more than keyCountLimit children. The
     * cursor is lifted first and put back only if one was present, and press overlays are cleared
     * in every mode.
     */
    private void addNavKey() {
       	if (options.keypadMode == 2 || options.keypadMode == 4) {
       		boolean hadSeparator = options.showCursor ? removeSeparatorFrom(navLayout) : false;
    	
       		int childCount = navLayout != null ? navLayout.getChildCount() : 0;
       		if (childCount > options.keyCountLimit) {
       			if (navLayout != null) {
       				navLayout.removeViewAt(childCount - 1);
       			}
       			int resId = context.getResources().getIdentifier(keyImageName, LogStrings.get(""), context.getPackageName());
       			Drawable drawable = context.getResources().getDrawable(resId);
       			ImageView iv = new NavKeyImageView(this, context);
       			if (sizeFactor == 0) sizeFactor = scaleRate;

       			if (options.scalePercent > 0) {
       				// Same scaling as elsewhere, then capped at 0.75 of the edit field's height. A
       				// 90 px image against a 60 px field gives ratio 0.5, so 90 x 90 becomes 45 x
       				// 45. An edit field must exist here.
       				int width = (int)(drawable.getIntrinsicWidth() * (100 - options.scalePercent) / 100.0F * sizeFactor);
       				int height = (int)(drawable.getIntrinsicHeight() * (100 - options.scalePercent) / 100.0F * sizeFactor);

       				// image height is set maximum 0.75 ratio of the edit text
       				float editHeight = editText.getHeight();
       				float heightF = height;
       				if( heightF > editHeight) {
       					float ratio = (float) (editHeight * 0.75 / height);
       					width = (int) (width * ratio);
       					height = (int) (ratio * heightF);
       				}
       				iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
       			}
       			iv.setImageDrawable(drawable);
       			if (options.keypadMode == 4){
       				childCount--;
       				navLayout.addView(iv, childCount);
       			}else{
       				navLayout.addView(iv);
       			}

       			if (options.showCursor && hadSeparator) {
       				addSeparator(navLayout, context);
       			}
       		}
       	}

        removeOverlays();
    }
    
    /**
     * Rebuilds the nav strip from stored cipher blocks. In mode 0 every block is decrypted to find
     * its key image; in modes 1 to 4 only the last block is, and earlier entries get the mask
     * image. The key type and code come from bytes 0 and 1, go through TransKeyActivity's per-type
     * tables and DEC_WORD into a character, and that character becomes an image resource name.
     */
    private void addKeyImagesFromInput() {
		byte[] tmpBuffer = new byte[16];
		if (options.currentLength <= 0) return;
		for (int i = 0; i < options.currentLength; i++) {
			int resourceId;
	        if ((options.keypadMode != 2
	        		&& options.keypadMode != 3
	        		&& options.keypadMode != 4
					&& options.keypadMode != 1)
					|| (i == options.currentLength - 1)) {	//for last input code
		        System.arraycopy(options.cipherBytes, i * 16, tmpBuffer, 0, 16);
		        byte[] dec2 = cipher.decryptData(tmpBuffer, 16);
		        byte keypadTypeByte = dec2[0];
		        byte keyCodeByte = dec2[1];
		        // Stored codes are one higher than key codes, so byte 1 = 3 means index 2.
		        int keyIndex = keyCodeByte - 1;

		        int keyCodeTemp;
		        // Stored types whose value minus one falls outside 4..9 get code 0.
		        switch (keypadTypeByte - 1) {
					case 4:
						keyCodeTemp = TransKeyActivity.keyCodesType4[keyIndex];
						break;
					case 5:
						keyCodeTemp = TransKeyActivity.keyCodesType5[keyIndex];
						break;
					case 6:
						keyCodeTemp = TransKeyActivity.keyCodesType6[keyIndex];
						break;
					case 7:
						keyCodeTemp = TransKeyActivity.keyCodesType7[keyIndex];
						break;
					case 8:
						keyCodeTemp = TransKeyActivity.keyCodesType8[keyIndex];
						break;
					case 9:
						keyCodeTemp = TransKeyActivity.keyCodesType9[keyIndex];
						break;
					default:
						keyCodeTemp = 0;
						break;
				}

                int currentKey = (char) TransKeyCipher.DEC_WORD(keyCodeTemp);
                char codecChar = (char)currentKey;
                String label;
				// Naming rules: lowercase letters use prefix 0 plus the offset from 'a' ('c' gives
				// 2), and uppercase letters prefix 1 plus the offset from 'A'. Digits and indexes
				// 10..20 use prefix 2 plus the index, and whitespace uses a fixed name. Anything
				// else uses prefix 3; indexes from 21 up are first shifted down by 11, so index 25
				// becomes 14.
				if (Character.isLowerCase(codecChar)) {
					label = labelPrefixes[0] + (currentKey - 'a');
				} else if (Character.isUpperCase(codecChar)) {
					label = labelPrefixes[1] + (currentKey - 'A');
				} else if (Character.isDigit(codecChar)) {
					label = labelPrefixes[2] + keyIndex;
				} else if (Character.isWhitespace(codecChar)) {
					label = ResourceStrings.get("");
				} else if (keyIndex >= 10 && keyIndex < 21) {
					label = labelPrefixes[2] + keyIndex;
				} else {
					if (keyIndex >= 21) {
						keyIndex = keyCodeByte - 12;
					}
					label = labelPrefixes[3] + keyIndex;
				}
                // Kept so the feedback lookup below uses the same name.
                keyLabelText = label;
                
				resourceId = context.getResources().getIdentifier(label,
						LogStrings.get(""), context.getPackageName());
		        
			} else {
				resourceId = context.getResources().getIdentifier(
						keyImageName, LogStrings.get(""),
						context.getPackageName());
			}

            Drawable drawable = context.getResources().getDrawable(resourceId);
            ImageView iv = new ByteCodec(this, context);

            if (options.scalePercent > 0) {
            	int width = (int)(drawable.getIntrinsicWidth() * (100 - options.scalePercent) / 100.0F * scaleRate);
            	int height = (int)(drawable.getIntrinsicHeight() * (100 - options.scalePercent) / 100.0F * scaleRate);
                iv.setLayoutParams(  new LinearLayout.LayoutParams( width, height) );
            }
            iv.setImageDrawable(drawable);
            navLayout.addView(iv);

            // feedback image set
            if( feedbackImage != null ) {
	            // Built only for logging; the lookup itself uses naviImagePrefix + keyLabelText.
	            String name = ResourceStrings.get("") + naviImagePrefix + ""
	   					+ LogStrings.get("") + context.getPackageName();
				Logger.log(ResourceStrings.get(""), name);
    	    	int id = context.getResources().getIdentifier( naviImagePrefix + keyLabelText, LogStrings.get(""), context.getPackageName() );
            	Drawable feedbackDrawable = context.getResources().getDrawable(id);
	            feedbackImage.setImageDrawable(feedbackDrawable);
	            feedbackImage.setFocusable(false);
            }
		}
	}

	/**
	 * Plays only when the option is on, the ringer is in normal mode (not silent or vibrate) and a
	 * sample was loaded.
	 */
	private void playKeySound() {
		if (options.playSound
				&& ((AudioManager) context.getSystemService(ResourceStrings.get(""))).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			Logger.log(LogStrings.get(""), ResourceStrings.get(""));
			if (soundId != 0) {
				soundPool.play(soundId, 1.0f, 1f, 0, 0, 1f);
			}
		}
    }

	/**
	 * Looks up the balloon and background drawables for the current keypad, adding a suffix when
	 * the view uses its landscape layout. getIdentifier returns 0 for unknown names and
	 * getDrawable(0) throws, so some lookups try other names: imageMode 2 retries without the
	 * suffix, and the left-edge image tries a second name and then, if loading still fails, a
	 * third.
	 */
	private void loadKeypadImages() {
		String suffix = this.keypadView.isLandscapeLayout() ? ResourceStrings.get("") : "";
		String packageName = context.getPackageName();

		// background image of keypad
		int id;
		if( options.imageMode == 2 ) {
			id = resources.getIdentifier(LogStrings.get("") + suffix, 
					ResourceStrings.get(""), packageName);
			if(id == 0) {
				id = resources.getIdentifier(LogStrings.get(""), 
						ResourceStrings.get(""), packageName);
			}
		} else {
			id = resources.getIdentifier(LogStrings.get("") + suffix, 
					ResourceStrings.get(""), packageName);	
		}

		keypadBackground = resources.getDrawable(id);

		// The background is stretched by scaleDrawable only outside landscape, and only with a
		// non-zero scale.
		if( resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && 
		    options.backgroundHeightScale != 0 ) {
			keypadBackground = scaleDrawable(keypadBackground);
		}
		
		// key (mid) background
		id = resources.getIdentifier(LogStrings.get("") + suffix, 
				ResourceStrings.get(""), packageName);
		normalKeyBackground = resources.getDrawable(id);

		// key (left) background
		id = resources.getIdentifier(LogStrings.get("") + suffix, 
				ResourceStrings.get(""), packageName);
		if(id == 0) {
			id = resources.getIdentifier(LogStrings.get("") + suffix, 
					ResourceStrings.get(""), packageName);
		}
		try {
			leftEdgeBackground = resources.getDrawable(id);
		} catch (Exception e) {
			id = resources.getIdentifier(LogStrings.get("") + suffix, 
					ResourceStrings.get(""), packageName);
			leftEdgeBackground = resources.getDrawable(id);
		}

		// key (right) background
		id = resources.getIdentifier(LogStrings.get("") + suffix, 
				ResourceStrings.get(""), packageName);    	
		rightEdgeBackground = resources.getDrawable(id);
		
		// Key Highlight Ripple Effect
		if( options.roundOverlay ) {
			id = resources.getIdentifier(LogStrings.get(""), 
					ResourceStrings.get(""), packageName);
			highlightBackground = resources.getDrawable(id);

			highlightAnimRes = resources.getIdentifier(LogStrings.get(""), 
					ResourceStrings.get(""), packageName);
			AnimationUtils.loadAnimation(context, highlightAnimRes);
		}
	}

    /**
     * EditText 설명/힌트 및 삭제 버튼 상태 갱신
     */
    private void clearEditText() {
    	if (editText != null) {
    		editText.setContentDescription(options.contentDescription);

    		editText.setHint(options.currentLength == 0 ? options.contentDescription : "");
    	}

		if (this.clearButton != null)
            this.clearButton.setVisibility(
				(options.currentLength > 0 && options.clearButtonVisible) ? View.VISIBLE : View.INVISIBLE);

		// Called only while input is below maxLength, so updateKeyClickable enables the space key;
		// at maxLength the key keeps its previous state.
		if (options.maxLength > options.currentLength) this.updateKeyClickable();
    }
    
    private void onKeyDownLog(KeypadKey keyButton) {
        if (!options.playSound) {
			Logger.log(ResourceStrings.get(""), LogStrings.get(""));
    	}
    }
    
    /**
     * navigation key layout을 끝으로 스크롤
     */
    final void scrollNavToEnd() {
    	navScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Reads the theme resource id through a no-argument Context method found by reflection. Any
     * failure is printed and yields 0.
     */
    private int getThemeId() {
		try {
			Method method = Context.class.getMethod(LogStrings.get(""));
			method.setAccessible(true);
			return (Integer) method.invoke(context);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
    }

    /**
     * Mode 1 counterpart of addKeyImagesFromInput: it adds one empty text view per masked
     * character, sized like addKeyImage's, then a single cursor at the end.
     */
    private void addNavKeysFromInput() {
        if (options.inputText.length() > 0) {
            for (int i = 0; i < options.inputText.length(); i++) {
                TextView navKey = new KeyTextView(this, context);
                navKey.setText("");
                navKey.setTextColor(Color.BLACK);

    	        float scaleTextSize = textSize;
		    	if (options.scalePercent > 0)
		    		scaleTextSize = (float)(scaleTextSize * (100 - options.scalePercent) / 100.0F * scaleRate * 0.75);
		    	navKey.setTextSize(scaleTextSize);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = (int) (scaledDensity * 3);
            	lp.gravity = Gravity.CENTER;
            	navKey.setLayoutParams(lp);
                navLayout.addView(navKey);
                
                int id = context.getResources().getIdentifier("", ResourceStrings.get(""), context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(id);
                
        		if( feedbackImage != null ) {
	               	feedbackImage.setImageDrawable(drawable);
	               	feedbackImage.setFocusable(false);
        		}
            }

            if (options.showCursor) {
            	addSeparator(navLayout, context);
            }
        }
    }
    
	/**
	 * Packs the result into the Intent. With input it adds the hex of cipherBytes; an HMAC of that
	 * lowercase hex, keyed with the secure key and prepended to it; optionally a salt-encrypted
	 * copy; the same HMAC-plus-hex after padding to maxLength; the masked text, key, length,
	 * key-plus-cipher hex and timestamped variants; and, with extraMode 1, a device hash with its
	 * own HMAC. Without input it writes empty values, length 0 and the secure key.
	 */
	private void fillIntentResult(Intent i) {
		if (options.inputText.length() > 0) {
			String encText = TransKeyCipher.asHexString(options.cipherBytes);
			i.putExtra("", encText);

			byte[] skey = cipher.getSecureKey();		
			
			String hash = TransKeyCipher.asHexString(HmacUtil.hmac(encText.toLowerCase(), skey, 0x10));
			String secretData = hash + encText;
	
			i.putExtra("", secretData);

			// The salted variants are added only when secretSalt is non-empty.
			if (options.secretSalt != null && !options.secretSalt.equals("")) {
				String encBase64Str = CipherHelper.encrypt(options.secretSalt, secretData, skey);
				i.putExtra("", encBase64Str);
				i.putExtra("", LogStrings.get("") + cipher.getEncHexTimestamp() + encBase64Str);
			}
			
			// add padding blocks up to the maximum length
			if (options.currentLength > 0 && options.currentLength < options.maxLength) {
				int count = options.maxLength - options.currentLength;
				for( int p = 0; p < count; p++) {
					byte[] resultEnc2 = new byte[16];
					resultEnc2[0] = 0;
					resultEnc2[1] = 0;

					if (options.randomPadding) {
						RandomBytesGenerator srand = RandomBytesGenerator.getInstance();   
						byte[] seed = new byte[14];
						srand.nextBytes(seed);
						System.arraycopy(seed, 0, resultEnc2, 2, 0x0e);
					} else {
						System.arraycopy(new byte[0x0e], 0, resultEnc2, 2, 0x0e);
					}
				
					String encEx = Utils.byteArrayToHex(cipher.encryptData(resultEnc2, 16));
					encText += encEx;
				}
			}

			// Only this padded value uses the recomputed hash; the earlier secretData extra keeps
			// the unpadded one.
			hash = TransKeyCipher.asHexString(HmacUtil.hmac(encText.toLowerCase(), skey, 0x10));
			i.putExtra("", hash + encText);  
			
			i.putExtra("", options.inputText);
			i.putExtra("", cipher.getSecureKey());
			i.putExtra("", options.currentLength); 
			
			// 암호키 + 암호화 데이터
			String encryptedValue = ResourceStrings.get("") + TransKeyCipher.asHexString(cipher.getSecureKey())
					+ TransKeyCipher.asHexString(options.cipherBytes);

			i.putExtra("", encryptedValue);   

			i.putExtra("", LogStrings.get("") + cipher.getEncHexTimestamp() + encryptedValue);
			
			// device hash
			if(options.extraMode == 1) {
				String deviceHash = getDeviceKeyHash();
				String deviceKeyHash = TransKeyCipher.asHexString(HmacUtil.hmac(deviceHash.toLowerCase(), skey, 0x10));			
				String deviceDatas = deviceKeyHash + deviceHash;
				
				i.putExtra("", deviceHash);   
				i.putExtra("", deviceDatas);   
		   }
		} else {
			i.putExtra("", "");
			i.putExtra("", cipher.getSecureKey());
			i.putExtra("", "");
			i.putExtra("", 0);			// input data length
			i.putExtra("", "");
			i.putExtra("", "");
			i.putExtra("", "");
			
			// device hash
			if(options.extraMode == 1) {
				byte[] skey = cipher.getSecureKey();			
				String deviceHash = getDeviceKeyHash();
				String deviceKeyHash = TransKeyCipher.asHexString(HmacUtil.hmac(deviceHash.toLowerCase(), skey, 0x10));			
				String deviceDatas = deviceKeyHash + deviceHash;
				
				i.putExtra("", deviceHash);   
				i.putExtra("", deviceDatas);   
			 }
		}
	}

	/**
	 * Closes the touch gate before anything else, so presses during the 300 ms slide down by the
	 * frame's own height are ignored. The slide is skipped under the same options as in animateIn.
	 */
	private void animateOut(ViewGroup layout) {
    	Logger.log(tag, LogStrings.get(""));
    	this.setOnTouchEnable(false);
    	
    	if (options.useAnimation && !options.keepKeypadVisible) {
			AnimationSet aSet = new AnimationSet(true);
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			animation.setDuration(300);
			aSet.addAnimation(animation);
			layout.startAnimation(aSet);
		}
	}

   /*
    * Default key image
    */
    private void addKeyImage(KeypadKey keyButton) {
    	// Mode 1 display: the cursor is lifted, an empty text view is appended as the placeholder,
    	// the cursor goes back after it, and overlays are cleared.
    	if(options.showCursor) {
    		removeSeparatorFrom(navLayout);
    	}

    	TextView kTextView = new KeyHintTextView(this, context);
		kTextView.setText("");
		kTextView.setTextColor(Color.BLACK);					// text color

		float scaleTextSize = textSize;
	    // With scalePercent 40 and scaleRate 1.5, a 48 px base gives 48 * 60 / 100 * 1.5 * 0.75 =
	    // 32.4.
	    kTextView.setTextSize(options.scalePercent > 0
	    		? (float)(scaleTextSize * (100 - options.scalePercent) / 100.0F * scaleRate * 0.75) : scaleTextSize);

		LinearLayout.LayoutParams lp = new 
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (scaledDensity * 3);
    	lp.gravity = Gravity.CENTER;
    	kTextView.setLayoutParams(lp);
    	
    	navLayout.addView(kTextView);
    	
    	int id = context.getResources().getIdentifier("", LogStrings.get(""), context.getPackageName());
    	Drawable drawable = context.getResources().getDrawable(id);
    	
    	if( feedbackImage != null ) {
           	feedbackImage.setImageDrawable(drawable);
           	feedbackImage.setFocusable(false);
    	}
    	
    	if (options.showCursor) {
    		addSeparator(navLayout, context);
        }
    	
    	removeOverlays();
    	
    	// key release timer
		if( !options.maskImmediately) {
			// Any pending mask is cancelled and restarted, so the delay counts from the newest
			// key; delaySeconds 2 gives 2000 ms.
			handler.removeCallbacks(addNavKeyRunnable);
			if(options.keypadMode != 4) 
				handler.postDelayed(addNavKeyRunnable, (options.delaySeconds * 1000));
		}
    }

    /**
     * Sends both normal completion and internal errors down the done branch of finishKeypad; a
     * non-null message adds the error extras.
     */
    private void doneWith(String msg) {
		finishKeypad(1, msg);
    }

	private boolean isActionBarShowing() {
		try {
			if (TransKeyUtils.unwrapActivity(context).getActionBar() != null &&
					TransKeyUtils.unwrapActivity(context).getActionBar().isShowing()) return true;
		} catch (Exception e) {
		}
		try {
			if (Class.forName(ResourceStrings.get("")) == null) return false;
			if (((AppCompatActivity) context).getSupportActionBar() != null &&
					((AppCompatActivity) context).getSupportActionBar().isShowing()) return true;
		} catch (Exception e) {
		}
		return false;
	}
    
    /**
     * Removes the first KeySeparatorView and the child right after it, where addSeparator's image
     * mode puts the guide image. The following child is read before the removal, so the indexes
     * stay valid. Returns whether a separator was found; a null layout returns false.
     */
    private boolean removeSeparatorFrom(LinearLayout layout) {
    	if (layout == null) return false;
    	int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layout.getChildAt(i);
            View g = layout.getChildAt(i + 1);
            
            if (v instanceof KeySeparatorView) {
                // remove separator
                layout.removeView(v);
				Logger.log(ResourceStrings.get(""), LogStrings.get(""));
                // remove guide image
                if (g != null) {
                	layout.removeView(g);
                	((ImageView)g).setImageDrawable(null);
					Logger.log(ResourceStrings.get(""), LogStrings.get(""));
                }
                return true;
            }
        }
        return false;
    }
    
    /** 사용자 설정 옵션에 의한 진동 발생시킨다 */
    private void vibrateIfEnabled() {
    	if (options.vibrateEnabled) {
    		Utils.vibrate(context, options.vibratePattern, options.vibrateDuration);
    	}
    }
    
    // removes key press overlays
    private void removeOverlays() {
    	// Every child of keyContainer is removed. With scaleRootPosition that container is the
    	// caller's keypadLayout, so anything else placed there goes as well.
    	if(this.keypadView != null && this.keypadView.keyContainer != null)
           	this.keypadView.keyContainer.removeAllViews();
    }
    
    /**
     * Minimum-length alert. The default text is minLength followed by a fixed string, replaced by
     * dialogMessage when that is set. dialogType 0 and 2 pick other button texts, and any other
     * type keeps the default. A non-empty dialogTitle moves the text into the message.
     */
    private void showDialog() {	
    	String dialogText = options.minLength + ResourceStrings.get("");
		
		if( options.dialogMessage != null && options.dialogMessage.length() > 0) {
			dialogText = options.dialogMessage;
		}
		
		String btnText = LogStrings.get("");
		if (options.dialogType != 0) {
			if (options.dialogType == 2) {
				btnText = ResourceStrings.get("");
			}
		} else {
			btnText = LogStrings.get("");
		}

		AlertDialog.Builder alertDialog;

        if (options.dialogTitle != null && options.dialogTitle.length() > 0) {
            alertDialog = new TransKeyAlertDialog(context).setTitle(options.dialogTitle)
                    .setMessage(dialogText);
        } else {
            alertDialog = new TransKeyAlertDialog(context).setTitle(dialogText);
        }
		alertDialog.setPositiveButton(btnText, (dialog, which) -> dialog.dismiss()).show();

		removeOverlays();
    }

    /**
     * Image display for modes 0, 2, 3 and 4. It first lets addNavKey mask the previous key if the
     * limit has been passed, then appends this key's label image (or, in mode 3 at keyCountLimit,
     * the mask image right away) and updates the feedback image. Masking is scheduled after
     * delaySeconds unless maskImmediately runs it now. Mode 4 schedules no timer, so its keys are
     * masked only by the leading addNavKey call of the next key.
     */
    private void addKeyImageFromButton(KeypadKey keyButton) {
		addNavKey();

		int keyCode = keyButton.keyCode;
		String name = ITranskeyCommon.getKeyLabel(keypadView.keyPadType, keyCode); 
		keyLabelText = name;

		int id = context.getResources().getIdentifier(name, ResourceStrings.get(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(id);
		
		if(options.keypadMode == 3
				&& navLayout != null
				&& navLayout.getChildCount() >= options.keyCountLimit) {
			id = context.getResources().getIdentifier(keyImageName, LogStrings.get(""), context.getPackageName());
			drawable = context.getResources().getDrawable(id);
		}
		
		if(options.showCursor) {
			removeSeparatorFrom(navLayout);
		}
		
		ImageView keyImageView = new PopupKeyView(this,context);
       
		// Sized only when an edit field exists, with the same 0.75 cap as in addNavKey.
		if(editText != null && options.scalePercent > 0) {
			if (sizeFactor == 0) sizeFactor = scaleRate;
        	int width = (int)(drawable.getIntrinsicWidth() * (100 - options.scalePercent) / 100.0F * sizeFactor);
        	int height = (int)(drawable.getIntrinsicHeight() * (100 - options.scalePercent) / 100.0F * sizeFactor);
        	
	    	// image height is set maximum 0.75 ratio of the edit text
	    	float editHeight = editText.getHeight();
	    	float heightF = height;
			if( heightF > editHeight) {
				float ratio = (float) (editHeight * 0.75 / height);
				width = (int) (width * ratio);
				height = (int) (ratio * heightF);
			}
			
			keyImageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		}
		keyImageView.setImageDrawable(drawable);
       	if(navLayout != null) 
       		navLayout.addView(keyImageView);

       	// feedback image set
    	if( feedbackImage != null ) {
    		int id2 = context.getResources().getIdentifier( naviImagePrefix + name,
    				ResourceStrings.get(""), context.getPackageName() );

            Drawable drawable2 = context.getResources().getDrawable(id2);

            feedbackImage.setImageDrawable(drawable2);
            feedbackImage.setFocusable(false);
    	}
    	   	
    	if ( options.maskImmediately ) {
    		addNavKey();
    	} else {
	    	// key release timer
    		handler.removeCallbacks(addNavKeyRunnable);
			if(options.keypadMode != 4) 
				handler.postDelayed(addNavKeyRunnable, (options.delaySeconds * 1000));
    	}
			
		// insert separator on next empty position
		if (options.showCursor) {
			addSeparator(navLayout, context);
		}
    }
    
    /*
     * Key/Image Management
     */  
    private void deleteLastKey() {
        // Modes 1 and 4 take this branch and modes 0, 2 and 3 the other. Both cancel the pending
        // mask, lift the cursor with its guide image, drop the last nav view, put the cursor back
        // and scroll to the end.
        if (options.keypadMode != 0
        		&& options.keypadMode != 2
        		&& options.keypadMode != 3) {
        	// key release timer
			handler.removeCallbacks(addNavKeyRunnable);

            if(options.showCursor)
            	removeSeparatorFrom(navLayout);

        	int childCount = navLayout.getChildCount();
           	if ( childCount > 0) {
           		navLayout.removeViewAt(childCount - 1);
           	
           		// add cursor back
           		if (options.showCursor) {
           			addSeparator(navLayout, context);
           		}
           		
           		scrollNavToEnd();

           	} else if(childCount == 0 && options.showCursor) {
           		addSeparator(navLayout, context);
           	}
           	
            System.gc();
        } else {
	    	// key release timer
			handler.removeCallbacks(addNavKeyRunnable);

            if(options.showCursor) {
            	removeSeparatorFrom(navLayout);
    		}
    		
    		int childCount = (navLayout != null ? navLayout.getChildCount() : 0);
       		if (childCount > 0) {
                navLayout.removeViewAt(childCount - 1);
                
                if (options.showCursor) {
                	addSeparator(navLayout, context);
                }
                
				scrollNavToEnd();

       		} else if(childCount == 0 && options.showCursor) {
       			addSeparator(navLayout, context);
       		} 
        }
        
   		// key value deletion
		if (options.inputText.length() > 0) {
			try {
				// Truncates to currentLength - 1 blocks by copying: 3 blocks (48 bytes) keep their
				// first 32. Removing the only block leaves cipherBytes null.
				if (options.currentLength > 1) {
					byte[] buf = new byte[(options.currentLength - 1) * 16];
					System.arraycopy(options.cipherBytes, 0, buf, 0, (options.currentLength - 1) * 16);
					options.cipherBytes = buf;
					options.currentLength--;
				} else {
					options.cipherBytes = null;
					options.currentLength = 0;
				}
			} catch (Exception e3) {
				doneWith(e3.getMessage());
				Logger.log(ResourceStrings.get(""), Arrays.toString(e3.getStackTrace()));
				return;
			}

			// delete last one character
			options.inputText = options.inputText.substring(0, options.inputText.length() - 1);
		}

		if(feedbackImage != null) 
	    	feedbackImage.setImageDrawable(null);	// image release
    }
    
    /**
     * Toggle key handling: 5 goes to 6, and 7 goes to 8. On 6 or 8 with toggleEnabled, the first
     * press stays on the type and locks toggleState, and the next press unlocks it and returns to
     * 5 or 7. Without toggleEnabled it returns directly. Other types ignore the key.
     */
    private void toggleKeypadKey() {
		switch (keypadView.keyPadType) {
			case 5:
				applyKeypadType(6);
				break;
			case 6:
				if(options.toggleEnabled) {
					if (!toggleState) {
						toggleState = true;
						options.toggled = true;
						applyKeypadType(6);
					} else {
						toggleState = false;
						options.toggled = false;
						applyKeypadType(5);
					}
				} else {
					applyKeypadType(5);
				}
				break;
			case 7:
				applyKeypadType(8);
				break;
			case 8:
				if(options.toggleEnabled) {
					if (!toggleState) {
						toggleState = true;
						options.toggled = true;
						applyKeypadType(8);
					} else {
						toggleState = false;
						options.toggled = false;
						applyKeypadType(7);
					}
				} else {
					applyKeypadType(7);
				}
				break;
			default:
				break;
		}
    }

	@Deprecated
	public void BackSpace() {
		backSpace();
	}

	@Deprecated
	public void ClearAllData() {
		clearAllData();
	}

	@Deprecated
	public boolean FinishTransKey(boolean clear) {
		return finishTransKey(clear);
	}

    /**
     * BackSpace button event
     */
	public void backSpace() {
		// Same sequence as the backspace branch of onKey, without the sound, vibration and final
		// field refresh.
		deleteLastKey();	
        if(this.actionListenerEx != null) {
        	currentIdx--;
    		this.actionListenerEx.input(1); 
    	}
        if(lengthListener != null) {
			lengthListener.onLengthChanged(options.currentLength);
        }
        setEditLayoutContentDescription();
	}

	/**
	 * 키패드 취소
	 */
	public void cancel() {
		// Does nothing while the keypad view is not shown. Otherwise it lifts the cursor and ends
		// through the cancel path, which still fills the result extras.
		if(!this.isShown()) return;
		 
		if(options.showCursor)
			removeSeparatorFrom(navLayout);		// separator backspace
		
		finishKeypad(null);
	}

	/**
	 * 모든 키 데이터 초기화
	 */
	public void clearAllData() {
        // The strip is emptied and recycled before the counters reset; options must already exist.
        if (navLayout != null && navLayout.getChildCount() > 0) {
            navLayout.removeAllViews();
            recycle(this.navLayout);
        }
        options.cipherBytes = null;
        options.currentLength = 0;
		options.inputText = "";
		clearEditText();
		setEditLayoutContentDescription();
	}

	/**
	 * 키패드 views들을 초기화 한다.
	 */
	public void clearKeypad() {
		recycle(keypadView);
	}

	/**
	 * Checks the minimum length first. Below minLength it alerts through showDialog or
	 * callbackListener and keeps the keypad open; otherwise it lifts the cursor and finishes with
	 * mode 1.
	 */
	public void done() {
		removeOverlays();
		
	    if (options.minLength > 0 && options.currentLength < options.minLength) {
	    	if(!useMinLengthCallback) showDialog();
	    	else {
	    		if (callbackListener != null) {
	    			callbackListener.minTextSizeCallback();
	    		}
	    	}
	    	
	    	return;
	    }
	    
	    if(options.showCursor)
	    	removeSeparatorFrom(navLayout);		// separator backspace
	    
	    doneWith(null);
	}

	/**
	 * 	키패드 완료
	 * @param clear true : done, false : cancel
	 */
	public boolean finishTransKey(boolean clear) {
		// Calls the two-argument form with no length validation.
		return finishTransKey(clear, false);
	}

	/**
	 * 	키패드 완료
	 * @param clear true : done, false : cancel
	 * @param validLen	최소길이를 충족했는지 검사 여부
	 * @return false일 경우는 최소 입력길이 조건 미만일 경우 실행되지 않음
	 */
	public boolean finishTransKey(boolean clear, boolean validLen) {
		removeOverlays();

    	// Validation here uses showDialog regardless of useMinLengthCallback.
    	if (validLen && (options.minLength > 0 && options.currentLength < options.minLength)) {
            showDialog();
            return false;
        }
        toggleState = false;

        if(options.showCursor)
        	removeSeparatorFrom(navLayout);		// separator backspace
		
		clearEditText();
		if (clear) {
			doneWith(null);
		} else {
			finishKeypad(null);
		}
		
		// Resets the shared rearrange switch for the next session without touching the local
		// reArrangeKeypad field, which applyKeypadType pushes again.
		TransKeyUtils.setReArrangeKeypad(this.context, true);

		return true;
	}
	
	/**
	 * 암호화된 키 데이터를 HexaDecimal data로 반환
	 */
	public String getCipherData() {
		// Returns null, not an empty string, when nothing was typed.
		String cipherData = null;
		
		if (options.inputText.length() > 0) {
			cipherData = TransKeyCipher.asHexString(options.cipherBytes); 
		}
		
		return cipherData;
	}

	/**
	 * mac + 암호화된 키 데이터를 HexaDecimal data로 반환
	 */
	public String getCipherDataEx() {
		// Returns the HMAC (over the lowercase hex, keyed by the secure key) followed by the hex
		// itself, or null when there is no input.
		StringBuffer sb = null;
		if(options.inputText.length() > 0) {
			String encText = TransKeyCipher.asHexString(options.cipherBytes);
			byte[] skey = cipher.getSecureKey();	
			String hash = TransKeyCipher.asHexString(HmacUtil.hmac(encText.toLowerCase(), skey, 0x10));
			sb = new StringBuffer();
			sb.append(hash);
			sb.append(encText);
		}
		
		return sb != null ? sb.toString() : null;
	}

	/**
	 * 최대 길이까지 랜덤 패딩 블록을 붙인 암호화 데이터 앞에 mac값을 붙여 반환
	 *
	 * @return mac + 입력값 + 패딩데이터, 입력값이 없으면 빈 문자열
	 */
	public String getCipherDataExWithPadding() {
		// Unlike fillIntentResult, padding here uses random filler whatever randomPadding says,
		// and empty input yields an empty string instead of null.
		StringBuilder sb = new StringBuilder();
		if(options.inputText.length() > 0) {
			StringBuilder sbHex = new StringBuilder();
			sbHex.append(TransKeyCipher.asHexString(options.cipherBytes));
			byte[] skey = cipher.getSecureKey();
			if (options.currentLength > 0 && options.currentLength < options.maxLength) {
				int max = options.maxLength;
				int inputted = options.currentLength;

				for( int p = 0; p < max - inputted; p++) {
					byte[] resultEnc2 = new byte[16];
					resultEnc2[0] = 0;
					resultEnc2[1] = 0;

					RandomBytesGenerator srand = RandomBytesGenerator.getInstance();
					byte[] seed = new byte[0x0e];
					srand.nextBytes(seed);
					System.arraycopy(seed, 0, resultEnc2, 2, 0x0e);

					String encEx = Utils.byteArrayToHex(cipher.encryptData(resultEnc2, 16));
					sbHex.append(encEx);
				}
			}
			sb.append(TransKeyCipher.asHexString(HmacUtil.hmac(sbHex.toString().toLowerCase(), skey, 0x10)));
			sb.append(sbHex);
		}
		
		return sb.toString();
	}

	/**
	 * 현재 입력 idx return
	 */
	public int getCurrentIdx() {
		return this.currentIdx;
	}

	/**
	 * 현재 키패드 높이 값 return
	 */
	public int getCurrentKeypadHeight() {
		// Returns 0 until a keypad with a panel exists.
		if( keypadView != null && keypadView.keypadPanel != null) {
			return keypadView.keypadPanel.getHeight();
		}
		
		return 0;
	}
 
	/**
	 * 입력된 키 데이터 길이를 return
	 */
	public int getInputLength() {
		return options.currentLength;
	}
	
	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}

	/**
	 * Looks up each view in the Activity by id; an id that is not found gives null for that view.
	 */
	public void init(Intent data, int frameId, int editId, int horizontalId, int navId, int deleteId, int keypadId) {
		Activity activity = TransKeyUtils.unwrapActivity(context);
		init(data, (FrameLayout) activity.findViewById(frameId), (EditText) activity.findViewById(editId),
				(HorizontalScrollView) activity.findViewById(horizontalId), (LinearLayout) activity.findViewById(navId),
				(ImageButton) activity.findViewById(deleteId), (RelativeLayout) activity.findViewById(keypadId));
	}

	/**
	 * 파라미터로 전달 받은 정보과 실제 레이아웃 정보를 초기화 한다
	 */
	public void init(Intent data, int frameId, int editId, int horizontalId, int navId, int deleteId, int keypadId, int feedbackImgId) {
		// feedbackImage is assigned before the shared init, so initFromIntent and later key
		// handling see it.
		this.feedbackImage = (ImageView) TransKeyUtils.unwrapActivity(context).findViewById(feedbackImgId);

		init(data, frameId, editId, horizontalId, navId, deleteId, keypadId);
	}
    
    /**
    * 파라미터로 전달 받은 정보과 실제 레이아웃 정보를 초기화 한다
    * 
    * @param data : 실행된 인텐트
    * @param keypadFrame : 키패드 출력 레이아웃
    * @param editText : 에디트 텍스트 뷰 
    * @param navScrollView : navigation 레이아웃을 포함한 scrollview
    * @param navLayout : navigation view
    * @param clearButton : 입력 전체 삭제 버튼
    * @param keypadLayout : 키패드 root 레이아웃
    */
	public void init(Intent data, FrameLayout keypadFrame, EditText editText,
					 HorizontalScrollView navScrollView, LinearLayout navLayout, ImageButton clearButton, RelativeLayout keypadLayout) {
        // Views are stored before initFromIntent, which reads editText, navScrollView and
        // clearButton.
        this.keypadFrame = keypadFrame;
        this.editText = editText;
        
        this.navLayout = navLayout;
		if (navLayout != null) {
			navLayout.setContentDescription(LogStrings.get(""));
		}
		this.navScrollView = navScrollView;
		if (navScrollView != null) {
			navScrollView.setContentDescription(ResourceStrings.get(""));
		}
        
        this.keypadLayout = keypadLayout;
        this.clearButton = clearButton;

        initFromIntent(data);
    }

	/**
	 * 보안키패드 init 
	 */
    public void init(Intent data, FrameLayout keypadFrame, EditText editText,
						HorizontalScrollView navScrollView, LinearLayout navLayout,
			  			ImageButton clearButton, RelativeLayout keypadLayout, ImageView feedbackImage) {
    	
    	this.feedbackImage = feedbackImage;
		init(data, keypadFrame, editText, navScrollView, navLayout, clearButton, keypadLayout);
	}

	/**
	 * init for webview
	 */
    public void init(Intent data, FrameLayout keypadFrame, RelativeLayout keypadLayout) {
    	// Only keypadFrame is bound here; the edit field and nav views keep whatever values they
    	// had.
    	this.keypadFrame = keypadFrame;
    	
        initFromIntent(data);
    }
    
	/**
	 * 숫자 문자열을 키 입력으로 처리한다
	 */
	public void inputTransKeyStr(String encKeyData) {
		// Feeds a digit string as key presses: digit d presses button d - 1 and '0' presses button
		// 9, so "10" presses buttons 0 and 9; other characters are skipped. It calls addKeyInput
		// directly, so there is no sound, vibration or overlay, and listeners get a single
		// input(3) afterwards.
		for(int i = 0; i < encKeyData.length(); i++) {
			char currentChar = encKeyData.charAt(i);
			if(isDigit(currentChar)) {
				int keyCode = Character.getNumericValue(currentChar) - 1;
				if(keyCode == -1) keyCode = 9;
				
				addKeyInput(this.keypadView.getKeyButtonAt(keyCode));
			} 
		}
		
		clearEditText();
		
        if( actionListenerEx != null ) {
        	actionListenerEx.input(3);
        }
        if( lengthListener != null) {
			lengthListener.onLengthChanged(options.currentLength);
        }
        setEditLayoutContentDescription();
	}

	/**
	 * 키패드  보여지는 상태 여부 반환
	 * @return  true : 보여지는 상태, false : 안보여지는 상태
	 */
	public boolean isShown() {
		// View.isShown is true only when the keypad view and each ancestor are visible and
		// attached to a window.
		if( keypadView != null ) {
			return keypadView.isShown();
		}
		
		return false;
	}
    
	@Override
    public void onClick(View view) {    	
		// Without an action listener, even the clear button does nothing.
		if(actionListener == null) return;

     	// Clear button: cancels the feedback image, the Toast and the pending mask, wipes all
     	// input, puts the cursor back, and reports input(2) with the index reset to 0.
     	if ((clearButton != null) && (view.getId() == this.clearButton.getId())) {
	       	if (feedbackImage != null) {
	       		feedbackImage.setImageDrawable(null);
	       	}
	     	if(toast != null) toast.cancel();
	     	
	       	// Key release timer
	       	handler.removeCallbacks(addNavKeyRunnable);
	       	clearAllData();
	       	resumeCursor();
	       	clearEditText();
	        if(this.actionListenerEx != null) {
	        	currentIdx = 0;
	        	this.actionListenerEx.input(2);
			}
	        if(lengthListener != null) {
				lengthListener.onLengthChanged(options.currentLength);
	        }
     	}
    }

	@Override
	public void onDrawPopup(KeypadKey keyButton) {
		// Ignored while the touch gate is closed. The previous overlay is removed before a new one
		// is drawn, and none is drawn once maxLength is reached.
		if (!isTouchEnabled()) return;

		removeOverlays();

		if (keyButton != null && options.maxLength > options.currentLength) {
			drawKeyOverlay(keyButton);
		}
	}

	@Override
	public void onKey(KeypadKey keyButton) {
		// Dispatches on keyCode: -9 is dropped, -8 deletes, -6 toggles, -5 completes (or clears
		// everything with autoComplete), -10 closes, -1 changes the layout, -2 shows key info or
		// switches to type 9, -3 returns to the previous type, and any other code goes to
		// addKeyInput. Sound, vibration and tint reset happen before dispatch. Branches that do
		// not return then refresh the field and, with autoComplete, finish once maxLength is
		// reached.
		if (!isTouchEnabled() || keyButton.keyCode == -9) return;

		playKeySound();
		vibrateIfEnabled();
		keyButton.clearColorFilter();

		if (keyButton.keyCode == -8) {
			// backspace key
			deleteLastKey();
			if (actionListenerEx != null) {
				currentIdx--;
				actionListenerEx.input(1);
			}
			if (lengthListener != null) {
				lengthListener.onLengthChanged(options.currentLength);
			}
			setEditLayoutContentDescription();
		} else if (keyButton.keyCode == -6) {
			toggleKeypadKey();
		} else if (keyButton.keyCode == -5) {
			// With autoComplete, which finishes on its own at maxLength, this key clears all input
			// instead of completing.
			if (options.autoComplete) {
				// clear all input
				if (feedbackImage != null) {
					feedbackImage.setImageDrawable(null);
				}
				if (toast != null) {
					toast.cancel();
				}
				handler.removeCallbacks(addNavKeyRunnable);
				clearAllData();
				resumeCursor();
				clearEditText();
				if (actionListenerEx != null) {
					currentIdx = 0;
					actionListenerEx.input(2);
				}
				if (lengthListener != null) {
					lengthListener.onLengthChanged(options.currentLength);
				}
				setEditLayoutContentDescription();
				return;
			}

			// Below minLength the keypad stays open, and the alert or callback follows
			// useMinLengthCallback.
			if (options.minLength > 0 && options.currentLength < options.minLength) {
				if (!useMinLengthCallback) {
					showDialog();
					return;
				}
				if (callbackListener != null) {
					callbackListener.minTextSizeCallback();
				}
				return;
			}

			if (options.showCursor)
				removeSeparatorFrom(navLayout);        // separator backspace

			doneWith(null);
			return;
		} else if (keyButton.keyCode == -10) {
			// close key
			if (options.showCursor)
				removeSeparatorFrom(navLayout);        // separator backspace

			finishKeypad(null);
			return;
		} else if (keyButton.keyCode == -1) {
			// language change key
			keypadFlag = true;
			// Without keepLayout, the same type is rebuilt with the flag set. With keepLayout, 5
			// or 6 go to 7, 7 or 8 go to 5, and other types stay as they are.
			if (!options.keepLayout) {
				applyKeypadType(keypadView.keyPadType);
			} else if (keypadView.keyPadType != 5 && keypadView.keyPadType != 6) {
				if (keypadView.keyPadType == 7 || keypadView.keyPadType == 8) {
					applyKeypadType(5);
				}
			} else {
				applyKeypadType(7);
			}
		} else if (keyButton.keyCode == -2) {
			if (options.showKeyInfoDialog) {
				String message = LogStrings.get("");
				if (options.keyInfoMessage != null && options.keyInfoMessage.length() > 0) {
					message = options.keyInfoMessage;
				}
				String btnText = ResourceStrings.get("");
				if (options.dialogType != 0) {
					if (options.dialogType == 2) {
						btnText = LogStrings.get("");
					}
				} else {
					btnText = ResourceStrings.get("");
				}
				// dialogTitle must be non-null here, because its length is read directly.
				int titleLength = options.dialogTitle.length();
				TransKeyAlertDialog dialog = new TransKeyAlertDialog(context);
				AlertDialog.Builder builder;
				if (titleLength > 0) {
					builder = dialog.setTitle(options.dialogTitle).setMessage(message);
				} else {
					builder = dialog.setTitle(message);
				}
				builder.setPositiveButton(btnText, (di, which) -> di.dismiss()).show();
			} else if (keypadView.keyPadType != 9) {
				options.previousKeypadType = keypadView.keyPadType;
				applyKeypadType(9);
			}
		} else if (keyButton.keyCode == -3) {
			// return to the previous keypad
			if (options.previousKeypadType == 0) {
				options.previousKeypadType = 5;
			}
			applyKeypadType(options.previousKeypadType);
		} else {
			if (options.blockSpecialKey && keyButton.keyCode == -4) {
				return;
			}
			// The index and listeners advance only on a true result, and true also covers ignored
			// negative codes.
			if (addKeyInput(keyButton)) {
				if (actionListenerEx != null) {
					currentIdx++;
					actionListenerEx.input(0);
				}
				if (lengthListener != null) {
					lengthListener.onLengthChanged(options.currentLength);
				}
			}
			setEditLayoutContentDescription();
		}

		// Runs after every branch that falls through, including deletes and type switches.
		clearEditText();

		// finish when maximum length is reached
		if (options.autoComplete && options.maxLength == options.currentLength) {
			if (options.showCursor)
				removeSeparatorFrom(navLayout);        // separator backspace

			doneWith(null);
		}
	}

	public void pauseCursor() {
		if (options.showCursor) {
			removeSeparatorFrom(navLayout);
		}
	}

	/**
	 * addSeparator does not check for an existing cursor, so this should follow pauseCursor or
	 * start from a strip without one.
	 */
	public void resumeCursor() {
		if (options.showCursor) {
			addSeparator(navLayout, context);
		}
	}

	public void setCompleteBtnHide(boolean hide) {
		keypadView.setCompleteBtnHide(hide);
	}
	
	/**
	 * Null or empty clears the prefix. Otherwise a fixed separator string from ResourceStrings is
	 * appended, and the result prefixes feedback image names.
	 */
	public void setCustomNaviImagePrefix(String prefix) {
		if (prefix == null || prefix.length() == 0) naviImagePrefix = "";
		else naviImagePrefix = prefix + ResourceStrings.get("");
	}

	public void setCustumNaviImagePrefix(String prefix) {
		setCustomNaviImagePrefix(prefix);
	}

	/**
	 * Spoken description for the edit area. With input it embeds currentLength and
	 * contentDescription; otherwise it uses contentDescription with a fixed suffix. Nothing
	 * happens without an edit field parent.
	 */
	public void setEditLayoutContentDescription() {
		if (this.editParent == null) return;

		if (options.currentLength > 0) {
			this.editParent.setContentDescription(
				LogStrings.get("") + options.currentLength + ResourceStrings.get("") + options.contentDescription + LogStrings.get(""));
		} else {
			this.editParent.setContentDescription(options.contentDescription + ResourceStrings.get(""));
		}
	}
    
    /**
	 * 키패드 오버레이 출력 여부를 판단할 높이값 설정
	 */
	public void setHeightOnKeypress( int heightOnKeypress ) {
		Logger.log(LogStrings.get(""), ResourceStrings.get("") + heightOnKeypress + LogStrings.get("") + this);
        this.heightOnKeypress = heightOnKeypress;
	}

	/**
	 * 하위 뷰에 이벤트 발생여부 설정
	 */
	public void setOnTouchEnable(Boolean onTouchEnabled) {
		// A null Boolean leaves the gate unchanged.
		if(onTouchEnabled != null) this.onTouchEnabled = onTouchEnabled;
    }
    
    /**
     * 입력 필드 설명과 최대 길이 초과 메시지를 설정함
     */
    public void setOption(String contentDescription, String maxLengthMessage) {
    	options.contentDescription = contentDescription;
    	options.maxLengthMessage = maxLengthMessage;
    	
    	// Applied at once, so the hint and description reflect the new text.
    	clearEditText();
    }
    
    public void setPadding(int l, int t, int r, int b) {
    	// keypadFrame must already be bound by an init overload.
    	this.keypadFrame.setPadding(l, t, r, b);
    }

	@Deprecated
	public void setReArrangeKeapad(boolean rearrange) {
		setReArrangeKeypad(rearrange);
	}

	public void setReArrangeKeypad(boolean rearrange) {
		this.reArrangeKeypad = rearrange;
		TransKeyUtils.setReArrangeKeypad(this.context, rearrange);
	}

	/**
	 * AES128 암/복호키 설정 
	 * 
	 * @param src 암/복호키 
	 */
	public void setSecureKey(byte[] src) {
		cipher.setSecureKey(src);
	}

	public void setTransKeyListener(ITransKeyActionListener listener){
		this.actionListener = listener;
	}
   	
   	/** 키 입력 중 콜백 이벤트 */  
	public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
		callbackListener = listener;
	}

   	/** 키 입력 중 콜백 이벤트 */  
	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.actionListenerEx = listener;
	}
	
	/** 입력 길이 변경 콜백 이벤트 */  
	public void setTransKeyListenerLength(ITransKeyLengthListener listener) {
		this.lengthListener = listener;
	}

	/**
	 * 보안키패드의 타입을 설정하여 보여줌 
	 *
	 * @param keypadType 호출할 키패드 타입
	 */
    public void showKeypad(int keypadType) {
		// Opening sequence: clear overlays and enable touches, create a secure key if the cipher
		// has none, reveal the frame with its slide-in, and wipe previous input. Then it builds
		// the requested type, refreshes the field and adds the cursor. Input from an earlier
		// session does not survive this call.
		removeOverlays();
		setOnTouchEnable(true);
		requestedKeypadType = keypadType;            // request

		// in case of no generated secure key generation
		byte[] secureKey = cipher.getSecureKey();
		if (secureKey == null || secureKey.length == 0) {
			cipher.generateSecureKey();
		}

		if (this.keypadFrame != null) {
			animateIn(this.keypadFrame);
			this.keypadFrame.setVisibility(View.VISIBLE);
		}
		if (this.keypadView != null) {
    		this.keypadView.setVisibility(View.VISIBLE);
		}
		clearAllData();

		applyKeypadType(keypadType);        // keypad 생성

		clearEditText();

		resumeCursor();
	}

	public void showKeypad(int keypadType, int index) {
		// Seeds currentIdx before the normal show sequence.
		currentIdx = index;
		showKeypad(keypadType);
	}

	/**
	 * Rebuilds the keypad after a configuration change without clearing input. It acts only while
	 * the keypad view is shown, and it reuses requestedKeypadType.
	 */
	public void showKeypad_changeOrientation() {
		setAllKeyStates(true);
			
		if (this.isShown()) {
			byte[] secureKey = cipher.getSecureKey();
			if(secureKey == null || secureKey.length == 0) {
				cipher.generateSecureKey();
			}

			if (keypadFrame != null) {
				keypadFrame.setVisibility(View.VISIBLE);
			}

			applyKeypadType(requestedKeypadType);		// view re-generate
			clearEditText();				// hint text & clearbutton check
		}
	}

	/**
	 * Parses hex in pairs, high digit first: "0aff" gives {0x0a, (byte) 0xff}. The string must
	 * have even length, since each step reads the character at i + 1.
	 */
	public byte[] toByteArray(String str) {
		int length = str.length();
		byte[] arr = new byte[length / 2];
		for(int i = 0; i < length; i += 2)
		{
			int first = Character.digit(str.charAt(i), 16) << 4;
			int second = Character.digit(str.charAt(i + 1), 16);
			arr[i / 2] = (byte) (first + second);
		}
		return arr;
	}
}
