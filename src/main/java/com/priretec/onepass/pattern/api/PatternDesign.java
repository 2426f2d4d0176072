/*
 * Holds the appearance and behaviour settings for the pattern registration and authentication
 * screens in one shared, lazily created instance. The first getInstance call builds it with a
 * Context: it fills the pattern label list with 24 default entries, then looks up drawable and
 * layout resource ids by name and copies the default set into the active logo, close-image and
 * layout fields. After that, callers change colours, sizes, typefaces, visibility flags, message
 * texts, limits and listeners through plain setters that do not validate their input, and view
 * code reads them back through the getters. initInstance drops the shared object, so the next
 * getInstance starts again from defaults. patternFinish passes completion on to a registered
 * PatternFinishListener.
 */
package com.priretec.onepass.pattern.api;

import android.content.Context;
import android.graphics.Typeface;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternFinishListener;
import com.priretec.onepass.pattern.PatternDescLookup;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;
import com.priretec.onepass.pattern.view.PatternAuthCustomView;
import com.priretec.onepass.pattern.view.PatternRegCustomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only creation inside getInstance is locked; every field is an ordinary unsynchronized field,
 * read and written directly by its getter and setter.
 */
public class PatternDesign {
    /**
     * Final with no initializer, so the constructor must assign it exactly once.
     */
    private final String CLASS_NAME;

    /**
     * Position constants: BOTTOM is 0 and TOP is 1, so the four sides plus NONE take the values 0
     * through 4. NONE is also the starting value of dialogAnimationStyle.
     */
    public static final int TOP = 1;

    public static final int BOTTOM = 0;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int NONE = 4;
    /**
     * WHITE and BLACK reuse 0 and 1, the same values as BOTTOM and TOP, so an int alone does not
     * say which group it came from; its meaning depends on the setter it is passed to.
     */
    public static final int WHITE = 0;
    public static final int BLACK = 1;

    /**
     * Plain int values for patternType; setPatternType does not check its argument against them.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GETLAYOUT = -1;

    /**
     * The shared instance, created under the class lock in getInstance and reset to null by
     * initInstance.
     */
    private static PatternDesign mInstance;

    /**
     * Starts at 0, which equals TYPE_DEFAULT, until setPatternType is called.
     */
    private int patternType;

    /**
     * Starts at 0, the value of WHITE, until the setter runs.
     */
    private int statusbarTextColor;

    public int getStatusbarTextColor() {
        return statusbarTextColor;
    }

    public void setStatusbarTextColor(int statusbarTextColor) {
        this.statusbarTextColor = statusbarTextColor;
    }

    private String mSvcName;
    public String getSvcName() {
        // Null is replaced by an empty string and stored, so this getter never returns null, even
        // right after setSvcName(null).
        if(mSvcName == null){
            mSvcName="";
        }
        return mSvcName;
    }
    public void setSvcName(String svcName) {
        mSvcName = svcName;
    }

    /**
     * A string that is null until setCloseResId is called; it is kept apart from the int
     * imageClose field.
     */
    private String mResId;
    public String getCloseResId() {
        return mResId;
    }
    public void setCloseResId(String name) {
        mResId = name;
    }
    //------------------------------------------------------------------------------------
    // Resource
    //------------------------------------------------------------------------------------
    private int imageLogoRes;
    /**
     * The default ids are resolved in init and copied into the active fields; each one is 0 if
     * getIdentifier found no resource with that name.
     */
    private int defaultLogoRes;

    private int imageClose;
    private int defaultImgClose;

    private int regLayout;
    private int defaultRegLayout;

    private int authLayout;
    private int defaultAuthLayout;

    private int shinhanLogoRes;
    private int shinhanImgClose;
    private int shinhanRegLayout;
    private int shinhanAuthLayout;

    /**
     * Held by reference and null until a setter supplies them; this class never creates these
     * views.
     */
    private PatternAuthCustomView mAuthCustomView;
    private PatternRegCustomView mRegCustomView;

    /**
     * Static but not final; dataMode copies MODE_DB's value when the object is built, so a later
     * change to these statics does not alter an existing dataMode.
     */
    public static int MODE_DB = 1;
    public static int MODE_FILE = 2;
    /**
     * Null until setiAuthenPatternFinish is called; patternFinish checks for null before it calls
     * the listener.
     */
    private PatternFinishListener iAuthenPatternFinish = null;
    public int getPatternType() {
        return patternType;
    }


    /**
     * Appends to whatever list patternList currently points to, which may be a list the caller
     * handed to setPatternList. If that list is fixed-size, as from Arrays.asList, the add throws
     * UnsupportedOperationException.
     */
    public void addPatternListString(String keypadLabel) {
        patternList.add(keypadLabel);
    }

    /**
     * Appends the entries in the iteration order of the given list; duplicates are kept because
     * nothing here checks for them.
     */
    public void addPatternListArray(List<String> keypadLabelList) {
        patternList.addAll(keypadLabelList);
    }

    /**
     * Also removes the 24 defaults; they come back only when a new instance is built after
     * initInstance.
     */
    public void clearPatternList() {
        patternList.clear();
    }

    public int getImageLogoRes() {
        return imageLogoRes;
    }

    /**
     * Overrides the default logo id that init resolved; the only way back to the default is to
     * rebuild the instance.
     */
    public void setImageLogoRes(int imageLogoRes) {
        this.imageLogoRes = imageLogoRes;
    }

    public int getImageClose(){
        return imageClose;
    }
    public void setImageClose(int imageClose) {
        this.imageClose = imageClose;
    }


    /**
     * Returns the layout id that init resolved by name, not the id passed to setRegistPatternView,
     * which is kept in regLayoutResId.
     */
    public int getRegLayout() {
        return regLayout;
    }

    /**
     * Likewise returns the id resolved in init; the id given to setAuthPatternView is kept in
     * authLayoutResId.
     */
    public int getAuthLayout() {
        return authLayout;
    }

    public PatternAuthCustomView getAuthCustomView() {
        return mAuthCustomView;
    }

    public void setAuthCustomView(PatternAuthCustomView authCustomView) {
        this.mAuthCustomView = authCustomView;
    }

    public PatternRegCustomView getRegCustomView() {
        return mRegCustomView;
    }

    public void setRegCustomView(PatternRegCustomView registCustomView) {
        this.mRegCustomView = registCustomView;
    }



    //------------------------------------------------------------------------------------
    // 색상 정보
    //------------------------------------------------------------------------------------

    private String mPrimaryColor;

    /**
     * Unlike the other colour strings, which start empty, this one stays null until
     * setPrimaryColor is called.
     */
    public String getPrimaryColor() {
        return mPrimaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        mPrimaryColor = primaryColor;
    }

    /**
     * These ids stay 0 until set; 0 is Android's null resource id, so it marks an id the caller
     * never supplied.
     */
    private int regLayoutResId = 0;
    private int authLayoutResId = 0;
    private int initCustomViewLayoutResId = 0;

    // 백그라운드 색
    private String bgColor = "";
    // 타이틀 배경색
    private String bgTitleColor = "";
    // 패턴 영역 배경색
    private String bgPatternColor = "";
    /**
     * The colour strings start as empty strings, not null, so readers can call string methods on
     * them without a null check.
     */
    private String pointColor = "";
    private String selectedColor = "";
    // 패턴 편집 중인 선 색
    private String lineColor = "";
    private String errorColor = "";
    /**
     * 0xFF is 255, fully opaque on the usual 0 to 255 alpha scale; the setters store any int
     * without clamping it.
     */
    private int lineAlpha = 0xFF;
    private int dotAlpha = 0xFF;

    //상단 여백 색상
    private String bgTopBlankColor = "";
    /**
     * A float that is 0.0f until setBgTopBlankColor sets it together with the colour.
     */
    private float bgTopBlankAlpha;


    // 폰트 색
    private String titleColor = "";
    private String contentColor = "";
    private String descColor = "";

    /**
     * Title and description sizes start at 15 and content sizes at 18; the auth and registration
     * content sizes are stored and set separately.
     */
    private float titleSize = 15.0f;
    private float contentSize = 18.0f;
    private float descSize = 15.0f;
    private float contentAuthSize = 18.0f;
    private float contentRegistSize = 18.0f;

    /**
     * The title starts bold and the other two start plain; the setters store null without
     * checking.
     */
    private Typeface titleStyle = Typeface.DEFAULT_BOLD;
    private Typeface contentStyle = Typeface.DEFAULT;
    private Typeface descStyle = Typeface.DEFAULT;

    // 레이아웃 요소 Visible/Gone
    private boolean bHideRegistTitle = false;
    /**
     * Every hide flag starts false, so each element counts as shown until a setter hides it.
     */
    private boolean bHideAuthTitle = false;
    private boolean bHideContent = false;
    private boolean bHideDesc = false;
    private boolean bHideRegistLogo = false;
    private boolean bHideAuthLogo = false;
    private boolean bHideClose = false;
    private boolean bHideLine = false;

    /**
     * Both sizes start at 100 and are stored as given, with no range check.
     */
    private int registLayoutSize = 100;
    private int authLayoutSize = 100;

    //------------------------------------------------------------------------------------
    // Pattern
    //------------------------------------------------------------------------------------
    private String imageLogoFile = "";

    /**
     * At most 5 wrong tries and a minimum pattern length of 3 by default; the setters also accept
     * 0 or negative values.
     */
    private int nMaxWrongCnt = 5;
    private int nMinPatternLength = 3;

    // 사용할 패턴 TextList
    private List<String> patternList = new ArrayList<String>();

    /**
     * The dialog animation starts as NONE (4), and the dialog flag starts hidden.
     */
    private int dialogAnimationStyle = NONE;
    private boolean bHideDialog = true;

    /**
     * True by default, so a new pattern may equal the old one unless setAllowSameNewPattern(false)
     * is called.
     */
    private boolean isAllowSameNewPattern = true;
    //------------------------------------------------------------------------------------
    // Variables
    //------------------------------------------------------------------------------------
    private int dataMode = MODE_DB;
    /**
     * 0 until setStandbyTimer is called; the value is stored as passed.
     */
    private int standbyTimer = 0;

    //------------------------------------------------------------------------------------
    // String
    //------------------------------------------------------------------------------------
    private String titleRegist = "";
    /**
     * All title, content and description texts start as empty strings and are replaced only
     * through their setters.
     */
    private String titleReregist = "";
    private String titleAuth = "";
    private String titleChange = "";
    private String titleReChange = "";

    private String contentRegist = "";
    private String contentReregist = "";
    private String contentAuth = "";
    private String contentChange = "";
    private String contentReChange = "";

    private String descFailRegist = "";
    private String descFailAuth = "";
    private String descRegistIncorrect = "";
    private String descFailLack = "";
    private String descAuthIncorrect = "";
    private String descFailMax = "";
    private String descNotRegist = "";
    private String descSimple = "";
    private String descSameNewPattern = "";
    /**
     * A font given as a string, kept apart from the three Typeface fields.
     */
    private String textFont ="";


    private boolean mEnableCustomView = false;

    /**
     * This initializer reads a constant declared just below it. That is legal because a static
     * final int constant is fixed before any instance field is set, so the mode starts at 4.
     */
    private int mCustomViewInitMode = VALUE_INIT_CUSTOMVIEW_REG_TRAN;
    private static final int VALUE_INIT_CUSTOMVIEW_REG_TRAN = 4;

    public int getDotSize() {
        return mDotSize;
    }
    public int getDotSizeActivated() {
        return mDotSizeActivated;
    }

    /**
     * Both dot sizes and the line width are -1 until setDotSize or setLineWidth is called;
     * setDotSize always sets both dot sizes together.
     */
    private int mDotSize = -1;
    private int mDotSizeActivated = -1;
    private int mPathWidth = -1;

    /**
     * The show flag and the icon id have separate setters, so either one can be set without the
     * other.
     */
    private boolean mIsShowErrorIcon = false;
    private int mShowErrorIconResId = 0;

    public int getErrorIconImage() {
        return mShowErrorIconResId;
    }
    public boolean isShowErrorIcon() {
        return mIsShowErrorIcon;
    }

    public void enableCustomView(boolean bUse) {
        // Logs the new flag value, appended to a label, before storing it.
        OnePassLogger.i("", ObjectStringResolver.F((Object)""), PatternDescLookup.F("") + bUse);
        mEnableCustomView = bUse;
    }


    public boolean isEnableCustomView() {
        // Logs the current flag on every read, then returns it, so frequent callers produce a log
        // line each time.
        OnePassLogger.i("", ObjectStringResolver.F((Object)""), PatternDescLookup.F("") + mEnableCustomView);
        return mEnableCustomView;
    }

    /**
     * Called once from the constructor, after the pattern list is filled. All ids are resolved
     * first, then only the default set is copied into the active logo, close-image and layout
     * fields. A name that is not found yields 0, and that 0 becomes the active id.
     */
    private void init(Context context) {
        shinhanLogoRes = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);
        shinhanImgClose = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);
        shinhanRegLayout = getResourceId(ObjectStringResolver.F((Object)""),PatternDescLookup.F(""), context);
        shinhanAuthLayout = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);

        // default
        defaultLogoRes = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);
        defaultImgClose = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);
        defaultRegLayout = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);
        defaultAuthLayout = getResourceId(ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), context);

        // default setting
        imageLogoRes = defaultLogoRes;
        imageClose = defaultImgClose;
        regLayout = defaultRegLayout;
        authLayout = defaultAuthLayout;
    }

    /**
     * 리소스 ID 값 검색
     */
    private int getResourceId(String type, String name, Context context) {
        // getIdentifier takes the name first and the type second, the reverse of this method's
        // parameters. The lookup runs in the app's own package and returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Private, so instances come only from getInstance; the Context is used during construction
     * and is not kept in a field.
     */
    private PatternDesign(Context context) {
        CLASS_NAME="";

        // Builds 24 default labels, four on each of six rows.
        String[] defaultPatternList = {ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F(""),
                ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F(""),
                ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F(""),
                ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F(""),
                ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F(""),
                ObjectStringResolver.F((Object)""), PatternDescLookup.F(""), ObjectStringResolver.F((Object)""), PatternDescLookup.F("")};
        // Appends them in array order, so the list starts with exactly these 24 entries.
        Collections.addAll(patternList, defaultPatternList);

        // Runs after the list is filled; init changes only the resource id fields.
        init(context);

    }

    /**
     * The class lock ensures concurrent first calls create just one object. The Context matters
     * only on the call that creates it; later calls ignore their argument and return the existing
     * object with whatever settings it already has.
     */
    public static PatternDesign getInstance(Context context) {
        synchronized (PatternDesign.class) {
            if (mInstance == null) {
                mInstance = new PatternDesign(context);
            }
        }
        return mInstance;
    }


    /**
     * Clears the shared reference, so the next getInstance builds a new object with default
     * settings, the 24 default labels and freshly resolved ids. Callers that still hold the old
     * object keep using it, detached from the new one.
     */
    public static void initInstance() {
        mInstance = null;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    public PatternFinishListener getiAuthenPatternFinish() {
        return iAuthenPatternFinish;
    }

    public void setiAuthenPatternFinish(PatternFinishListener iAuthenPatternFinish) {
        this.iAuthenPatternFinish = iAuthenPatternFinish;
    }

    /**
     * Calls the registered listener if there is one; with none registered this does nothing.
     */
    public void patternFinish() {
        if (getiAuthenPatternFinish() != null) {
            getiAuthenPatternFinish().patternFinish();
        }
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgTitleColor() {
        return bgTitleColor;
    }

    public void setBgTitleColor(String bgTitleColor) {
        this.bgTitleColor = bgTitleColor;
    }

    public String getBgPatternColor() {
        return bgPatternColor;
    }

    public void setBgPatternColor(String bgPatternColor) {
        this.bgPatternColor = bgPatternColor;
    }

    public String getPointColor() {
        return pointColor;
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    /**
     * Named for the selected point, but it reads and writes the selectedColor field.
     */
    public String getSelPointColor() {
        return selectedColor;
    }

    public void setSelPointColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getErrorColor() {
        return errorColor;
    }

    public void setErrorColor(String errorColor) {
        this.errorColor = errorColor;
    }

    public int getLineAlpha() {
        return lineAlpha;
    }

    public void setLineAlpha(int lineAlpha) {
        this.lineAlpha = lineAlpha;
    }

    public int getDotAlpha() {
        return dotAlpha;
    }

    public void setDotAlpha(int dotAlpha) {
        this.dotAlpha = dotAlpha;
    }

    /**
     * Sets the normal and activated dot sizes in one call; there is no setter for only one of
     * them.
     */
    public void setDotSize(int dotSize, int dotSizeActivated) {
        mDotSize = dotSize;
        mDotSizeActivated = dotSizeActivated;
    }

    /**
     * The line width is stored in mPathWidth and stays -1 until setLineWidth is called.
     */
    public int getLineWidth() {
        return mPathWidth;
    }

    public void setLineWidth(int pathWidth) {
        mPathWidth = pathWidth;
    }
    public String getBgTopBlankColor() {
        return bgTopBlankColor;
    }


    public void setErrorIconImage(int imageResource) {
        mShowErrorIconResId = imageResource;
    }

    public void setShowErrorIcon(boolean iconImage) {
        mIsShowErrorIcon = iconImage;
    }


    /**
     * The colour string and its float alpha are always replaced together.
     */
    public void setBgTopBlankColor(String bgTopBlankColor, float bgTopBlankAlpha) {
        this.bgTopBlankColor = bgTopBlankColor;
        this.bgTopBlankAlpha = bgTopBlankAlpha;
    }


    public float getBgTopBlankAlpha() {
        return bgTopBlankAlpha;
    }


    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public float getDescSize() {
        return descSize;
    }

    public void setDescSize(float descSize) {
        this.descSize = descSize;
    }

    public float getContentAuthSize() {
        return contentAuthSize;
    }

    public void setContentAuthSize(float contentAuthSize) {
        this.contentAuthSize = contentAuthSize;
    }

    public float getContentRegistSize() {
        return contentRegistSize;
    }

    public void setContentRegistSize(float contentRegistSize) {
        this.contentRegistSize= contentRegistSize;
    }

    public Typeface getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(Typeface titleStyle) {
        this.titleStyle = titleStyle;
    }

    public Typeface getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(Typeface contentStyle) {
        this.contentStyle = contentStyle;
    }

    public Typeface getDescStyle() {
        return descStyle;
    }

    public void setDescStyle(Typeface descStyle) {
        this.descStyle = descStyle;
    }

    public boolean isHideRegistTitle() {
        return bHideRegistTitle;
    }

    public void setHideRegistTitle(boolean bHideRegistTitle) {
        this.bHideRegistTitle = bHideRegistTitle;
    }

    public boolean isHideAuthTitle() {
        return bHideAuthTitle;
    }

    public void setHideAuthTitle(boolean bHideAuthTitle) {
        this.bHideAuthTitle = bHideAuthTitle;
    }

    public boolean isHideContent() {
        return bHideContent;
    }

    public void setHideContent(boolean bHideContent) {
        this.bHideContent = bHideContent;
    }

    public boolean isHideDesc() {
        return bHideDesc;
    }

    public void setHideDesc(boolean bHideDesc) {
        this.bHideDesc = bHideDesc;
    }

    public boolean isHideRegistLogo() {
        return bHideRegistLogo;
    }

    public void setHideRegistLogo(boolean bHideRegistLogo) {
        this.bHideRegistLogo = bHideRegistLogo;
    }

    public boolean isHideAuthLogo() {
        return bHideAuthLogo;
    }

    public void setHideAuthLogo(boolean bHideAuthLogo) {
        this.bHideAuthLogo = bHideAuthLogo;
    }

    public boolean isHideClose() {
        return bHideClose;
    }

    public void setHideClose(boolean bHideClose) {
        this.bHideClose = bHideClose;
    }

    public boolean isHideLine() {
        return bHideLine;
    }

    public void setHideLine(boolean bHideLine) {
        this.bHideLine = bHideLine;
    }

    /**
     * Returns the caller-supplied auth layout id, or 0 if none was set; compare getAuthLayout,
     * which returns the id resolved in init.
     */
    public int getAuthPatternView() {
        return authLayoutResId;
    }

    public void setAuthPatternView(int authLayoutResId) {
        this.authLayoutResId = authLayoutResId;
    }

    /**
     * Private accessors, so this id can only be read or changed inside this class.
     */
    private int getInitCustomViewLayoutResId() {
        return initCustomViewLayoutResId;
    }

    private void setInitCustomViewLayoutResId(int totalCustomViewLayoutResId) {
        this.initCustomViewLayoutResId = totalCustomViewLayoutResId;
    }


    public int getRegistPatternView() {
        return regLayoutResId;
    }

    public void setRegistPatternView(int regLayoutResId) {
        this.regLayoutResId = regLayoutResId;
    }

    public int getRegistLayoutSize() {
        return registLayoutSize;
    }

    public void setRegistLayoutSize(int registLayoutSize) {
        this.registLayoutSize = registLayoutSize;
    }

    public int getAuthLayoutSize() {
        return authLayoutSize;
    }

    public void setAuthLayoutSize(int authLayoutSize) {
        this.authLayoutSize = authLayoutSize;
    }

    public String getImageLogoFile() {
        return imageLogoFile;
    }

    public void setImageLogoFile(String imageLogoFile) {
        this.imageLogoFile = imageLogoFile;
    }

    public int getMaxWrongCnt() {
        return nMaxWrongCnt;
    }

    public void setMaxWrongCnt(int nMaxWrongCnt) {
        this.nMaxWrongCnt = nMaxWrongCnt;
    }

    public int getMinPatternLength() {
        return nMinPatternLength;
    }

    public void setMinPatternLength(int nMinPatternLength) {
        this.nMinPatternLength = nMinPatternLength;
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes is seen by every other
     * reader of this instance.
     */
    public List<String> getPatternList() {
        return patternList;
    }

    /**
     * Stores the reference as given, so later add and clear calls change the caller's own list;
     * after a null argument, those calls throw NullPointerException.
     */
    public void setPatternList(List<String> patternList) {
        this.patternList = patternList;
    }

    public int getDataMode() {
        return dataMode;
    }

    /**
     * Stores any int; MODE_DB is the starting value.
     */
    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getStandbyTimer() {
        return standbyTimer;
    }

    public void setStandbyTimer(int timeout) {
        this.standbyTimer = timeout;
    }

    public String getTitleRegist() {
        return titleRegist;
    }

    public void setTitleRegist(String titleRegist) {
        this.titleRegist = titleRegist;
    }

    public String getTitleReregist() {
        return titleReregist;
    }

    public void setTitleReregist(String titleReregist) {
        this.titleReregist = titleReregist;
    }

    public String getTitleAuth() {
        return titleAuth;
    }

    public void setTitleAuth(String titleAuth) {
        this.titleAuth = titleAuth;
    }

    public String getTitleChange() {
        return titleChange;
    }

    public void setTitleChange(String titleChange) {
        this.titleChange = titleChange;
    }

    public String getTitleReChange() {
        return titleReChange;
    }

    public void setTitleReChange(String titleReChange) {
        this.titleReChange= titleReChange;
    }

    public String getContentRegist() {
        return contentRegist;
    }

    public void setContentRegist(String contentRegist) {
        this.contentRegist = contentRegist;
    }

    public String getContentReregist() {
        return contentReregist;
    }

    public void setContentReregist(String contentReregist) {
        this.contentReregist = contentReregist;
    }

    public String getContentAuth() {
        return contentAuth;
    }

    public void setContentAuth(String contentAuth) {
        this.contentAuth = contentAuth;
    }

    public String getContentChange() {
        return contentChange;
    }

    public void setContentChange(String contentChange) {
        this.contentChange= contentChange;
    }

    public String getContentReChange() {
        return contentReChange;
    }

    public void setContentReChange(String contentReChange) {
        this.contentReChange= contentReChange;
    }


    public String getDescFailRegist() {
        return descFailRegist;
    }

    public void setDescFailRegist(String descFailRegist) {
        this.descFailRegist = descFailRegist;
    }

    public String getDescFailAuth() {
        return descFailAuth;
    }

    public void setDescFailAuth(String descFailAuth) {
        this.descFailAuth = descFailAuth;
    }

    public String getDescRegistIncorrect() {
        return descRegistIncorrect;
    }

    public void setDescRegistIncorrect(String descRegistIncorrect) {
        this.descRegistIncorrect = descRegistIncorrect;
    }

    public String getDescFailLack() {
        return descFailLack;
    }

    public void setDescFailLack(String descFailLack) {
        this.descFailLack = descFailLack;
    }

    public String getDescAuthIncorrect() {
        return descAuthIncorrect;
    }

    public void setDescAuthIncorrect(String descAuthIncorrect) {
        this.descAuthIncorrect = descAuthIncorrect;
    }

    public String getDescFailMax() {
        return descFailMax;
    }

    public void setDescFailMax(String descFailMax) {
        this.descFailMax = descFailMax;
    }

    public String getDescNotRegist() {
        return descNotRegist;
    }

    public void setDescNotRegist(String descNotRegist) {
        this.descNotRegist = descNotRegist;
    }

    public String getDescSimple() {
        return descSimple;
    }

    public void setDescSimple(String descSimple) {
        this.descSimple = descSimple;
    }

    public String getDescSameNewPattern() {
        return descSameNewPattern;
    }

    public void setDescSameNewPattern(String descSameNewPattern) {
        this.descSameNewPattern = descSameNewPattern;
    }

    public String getTextFont() {
        return textFont;
    }

    public void setTextFont(String textFont) {
        this.textFont = textFont;
    }

    /**
     * Returns isAllowSameNewPattern, which is true unless it has been set to false.
     */
    public boolean getAllowSameNewPattern() {
        return isAllowSameNewPattern;
    }

    public void setAllowSameNewPattern(boolean isAllowSameNewPattern) {
        this.isAllowSameNewPattern = isAllowSameNewPattern;
    }

    /**
     * True by default, and stored as given by the setter.
     */
    public boolean isHideDialog() { return bHideDialog; }

    public void setHideDialog(boolean bHideDialog) { this.bHideDialog = bHideDialog; }

    public int getDialogAnimationStyle() { return dialogAnimationStyle; }

    public void setDialogAnimationStyle(int dialogAnimationStyle) { this.dialogAnimationStyle = dialogAnimationStyle; }

    /**
     * Private, so the custom-view init mode starts at 4 and can only be changed from inside this
     * class.
     */
    private int getCustomViewInitMode() { return mCustomViewInitMode; }

    private void setCustomViewInitMode(int mode) { this.mCustomViewInitMode = mode; }

}
