/*
 * Sorts authenticator vendor entries into one AuthenticatorListItems bucket per verification type
 * and lets callers walk the buckets in a fixed order. Vendor data from the server is registered
 * first, by AAID, with addServerVendorInfo. addAuthenticator then looks up each authenticator by
 * its AAID and files the pair through addAuthenticatorInfo, which maps alias codes onto a
 * canonical bucket and creates that bucket on first use. getFirstItems and getNextItems share the
 * cursor currentPos, step through arrType and return only buckets that exist. clearItems empties
 * the buckets but keeps them, and the server map is never cleared here.
 */
package com.priretec.onepass.struct;

import android.content.Context;

import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 인증 방식별 인증기 정보 관리 클래스.
 */
public class AuthenticatorTypeList {
    /**
     * Verification type codes, compared as strings against
     * AuthenticatorVendorInfo.verificationType. Codes not in arrType are aliases that are folded
     * into a canonical bucket.
     */
    public static final String FINGER = "2";
    public static final String PASSCODE = "4";
    public static final String VOICE = "8";
    public static final String FACE = "16";
    public static final String FACE_OEZ = "8192";
    public static final String LOCATION = "32";
    public static final String EYE = "64";
    public static final String PATTERN = "128";
    public static final String HAND = "256";
    public static final String SPASSFINGER = "2048";
    public static final String PRESENCE = "1";
    public static final String ALL = "1024";
    public static final String NONE = "512";
    public static final String SPASSEYE = "4096";
    public static final String PATTERN_PRIVATE_CERTIFICATE = "65536";
    public static final String FINGER_PRIVATE_CERTIFICATE = "";
    public static final String PASSCODE_PRIVATE_CERTIFICATE = "32768";
    public static final String PASSCODE_BIOCERT = "16384";
    /**
     * Index into arrType of the next type that getNextItems will examine. It ranges from 0 to
     * arrType.length, and reaching the end means iteration is finished.
     */
    private int currentPos = 0;
    /**
     * Lists the canonical types in the order getNextItems returns their buckets and
     * getAuthTypeCount counts them. Alias codes are absent because their entries live in these
     * buckets.
     */
    private String[] arrType = {FINGER,
            PASSCODE,
            VOICE,
            FACE,
            LOCATION,
            EYE,
            PATTERN,
            HAND,
            NONE};
    /**
     * One bucket per canonical type, each null until the first entry of that type arrives. The
     * fields are package-private, so other classes in this package can reach them directly.
     */
    AuthenticatorListItems itemsFingerprint = null;
    AuthenticatorListItems itemsPasscode = null;
    AuthenticatorListItems itemsVoiceprint = null;
    AuthenticatorListItems itemsFaceprint = null;
    AuthenticatorListItems itemsLocation = null;
    AuthenticatorListItems itemsEyeprint = null;
    AuthenticatorListItems itemsPattern = null;
    AuthenticatorListItems itemsHandprint = null;
    AuthenticatorListItems itemsNone = null;
    private Context mAppContext;
    /**
     * Server vendor entries keyed by AAID; a later entry with the same AAID replaces the earlier
     * one.
     */
    private HashMap<String, AuthenticatorVendorInfo> infoVendorFromServer = new HashMap<String, AuthenticatorVendorInfo>();

    public AuthenticatorTypeList(Context context) {
        currentPos = 0;
        this.mAppContext = context;
    }

    /**
     * Files a vendor entry without an authenticator. info and its verificationType must be
     * non-null, because a string switch on null throws NullPointerException. Each bucket is built
     * with its canonical code; for example, "2048" lands in a bucket created with FINGER, so the
     * bucket's background image follows the canonical type.
     */
    public void addAuthenticatorInfo(AuthenticatorVendorInfo info) {
        AuthenticatorListItems items;
        switch (info.verificationType) {
            case FINGER:
            case SPASSFINGER:
            case "131072":
                if (itemsFingerprint == null) {
                    itemsFingerprint = new AuthenticatorListItems(FINGER, mAppContext);
                }
                items = itemsFingerprint;
                break;
            case PASSCODE:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            // PASSCODE_BIOCERT and PASSCODE_PRIVATE_CERTIFICATE share the passcode bucket with
            // PASSCODE.
            case PASSCODE_BIOCERT:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            case PASSCODE_PRIVATE_CERTIFICATE:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            case VOICE:
                if (itemsVoiceprint == null) {
                    itemsVoiceprint = new AuthenticatorListItems(VOICE, mAppContext);
                }
                items = itemsVoiceprint;
                break;
            case FACE:
                if (itemsFaceprint == null) {
                    itemsFaceprint = new AuthenticatorListItems(FACE, mAppContext);
                }
                items = itemsFaceprint;
                break;
            case LOCATION:
                if (itemsLocation == null) {
                    itemsLocation = new AuthenticatorListItems(LOCATION, mAppContext);
                }
                items = itemsLocation;
                break;
            case EYE:
                if (itemsEyeprint == null) {
                    itemsEyeprint = new AuthenticatorListItems(EYE, mAppContext);
                }
                items = itemsEyeprint;
                break;
            case SPASSEYE:
                if (itemsEyeprint == null) {
                    itemsEyeprint = new AuthenticatorListItems(EYE, mAppContext);
                }
                items = itemsEyeprint;
                break;
            case PATTERN:
                if (itemsPattern == null) {
                    itemsPattern = new AuthenticatorListItems(PATTERN, mAppContext);
                }
                items = itemsPattern;
                break;
            case PATTERN_PRIVATE_CERTIFICATE:
                if (itemsPattern == null) {
                    itemsPattern = new AuthenticatorListItems(PATTERN, mAppContext);
                }
                items = itemsPattern;
                break;
            case HAND:
                if (itemsHandprint == null) {
                    itemsHandprint = new AuthenticatorListItems(HAND, mAppContext);
                }
                items = itemsHandprint;
                break;
            case NONE:
                if (itemsNone == null) {
                    itemsNone = new AuthenticatorListItems(NONE, mAppContext);
                }
                items = itemsNone;
                break;
            // Unknown codes are dropped without notice. In this overload that includes FACE_OEZ,
            // which has no case here.
            default:
                items = null;
                break;
        }

        if (items != null) {
            items.addVendorInfo(info);
        }
    }

    /**
     * Uses the same grouping as the one-argument overload but also stores authInfo in the bucket,
     * and here FACE_OEZ goes to the face bucket. The bucket ignores the pair if either value is
     * null, although the bucket itself is still created.
     */
    public void addAuthenticatorInfo(AuthenticatorVendorInfo info, AuthenticatorInfo authInfo) {
        AuthenticatorListItems items;
        switch (info.verificationType) {
            case FINGER:
            case SPASSFINGER:
            case "131072":
                if (itemsFingerprint == null) {
                    itemsFingerprint = new AuthenticatorListItems(FINGER, mAppContext);
                }
                items = itemsFingerprint;
                break;
            case PASSCODE_BIOCERT:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            case PASSCODE_PRIVATE_CERTIFICATE:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            case PASSCODE:
                if (itemsPasscode == null) {
                    itemsPasscode = new AuthenticatorListItems(PASSCODE, mAppContext);
                }
                items = itemsPasscode;
                break;
            case VOICE:
                if (itemsVoiceprint == null) {
                    itemsVoiceprint = new AuthenticatorListItems(VOICE, mAppContext);
                }
                items = itemsVoiceprint;
                break;
            case FACE_OEZ:
                if (itemsFaceprint == null) {
                    itemsFaceprint = new AuthenticatorListItems(FACE, mAppContext);
                }
                items = itemsFaceprint;
                break;
            case FACE:
                if (itemsFaceprint == null) {
                    itemsFaceprint = new AuthenticatorListItems(FACE, mAppContext);
                }
                items = itemsFaceprint;
                break;
            case LOCATION:
                if (itemsLocation == null) {
                    itemsLocation = new AuthenticatorListItems(LOCATION, mAppContext);
                }
                items = itemsLocation;
                break;
            case EYE:
                if (itemsEyeprint == null) {
                    itemsEyeprint = new AuthenticatorListItems(EYE, mAppContext);
                }
                items = itemsEyeprint;
                break;
            case SPASSEYE:
                if (itemsEyeprint == null) {
                    itemsEyeprint = new AuthenticatorListItems(EYE, mAppContext);
                }
                items = itemsEyeprint;
                break;
            case PATTERN:
                if (itemsPattern == null) {
                    itemsPattern = new AuthenticatorListItems(PATTERN, mAppContext);
                }
                items = itemsPattern;
                break;
            case PATTERN_PRIVATE_CERTIFICATE:
                if (itemsPattern == null) {
                    itemsPattern = new AuthenticatorListItems(PATTERN, mAppContext);
                }
                items = itemsPattern;
                break;
            case HAND:
                if (itemsHandprint == null) {
                    itemsHandprint = new AuthenticatorListItems(HAND, mAppContext);
                }
                items = itemsHandprint;
                break;
            case NONE:
                if (itemsNone == null) {
                    itemsNone = new AuthenticatorListItems(NONE, mAppContext);
                }
                items = itemsNone;
                break;
            default:
                items = null;
                break;
        }

        if (items != null) {
            items.addVendorInfo(info, authInfo);
        }
    }

    /**
     * vendorInfo must be non-null. A null aaid is accepted, because HashMap allows a null key.
     */
    public void addServerVendorInfo(AuthenticatorVendorInfo vendorInfo) {
        infoVendorFromServer.put(vendorInfo.aaid, vendorInfo);
    }

    /**
     * Must run after addServerVendorInfo has registered the matching AAID. An authenticator with
     * no AAID, or with no registered vendor, is skipped without notice. For example, if AAID "X"
     * was registered with verificationType "4", the pair is filed into the passcode bucket.
     */
    public void addAuthenticator(AuthenticatorInfo info) {
        String aaid = info.getAAID();
        if (aaid != null) {
            AuthenticatorVendorInfo vendor = infoVendorFromServer.get(aaid);
            if (vendor != null) {
                addAuthenticatorInfo(vendor, info);
            }
        }
    }

    /**
     * Resets the cursor without returning a bucket, so the next getNextItems call starts again
     * from FINGER.
     */
    public void setInitPos() {
        currentPos = 0;
    }

    public AuthenticatorListItems getFirstItems() {
        currentPos = 0;
        return getNextItems();
    }

    /**
     * Scans arrType from currentPos and advances the cursor past every type it examines, including
     * the one it returns. Example with only passcode and eye buckets: the first call checks FINGER
     * and PASSCODE, returns passcode and leaves the cursor at 2. The next call checks VOICE
     * through EYE, returns eye and leaves the cursor at 6. The third call reaches the end and
     * returns null with the cursor at 9. Later calls keep returning null until the cursor is
     * reset.
     */
    public AuthenticatorListItems getNextItems() {
        AuthenticatorListItems next = null;

        for (int i = currentPos; i < arrType.length; i++) {
            next = itemsForType(arrType[i]);
            // Incremented in step with i so that the next call resumes after this type.
            currentPos++;
            if (next != null)
                break;
        }

        return next;
    }

    /**
     * Returns the bucket that holds a type and accepts alias codes as well; any other code yields
     * null.
     */
    private AuthenticatorListItems itemsForType(String type) {
        AuthenticatorListItems items = null;
        switch (type) {
            case FINGER:
            case SPASSFINGER:
            case "131072":
                items = itemsFingerprint;
                break;
            case PASSCODE:
            case PASSCODE_PRIVATE_CERTIFICATE:
            case PASSCODE_BIOCERT:
                items = itemsPasscode;
                break;
            case VOICE:
                items = itemsVoiceprint;
                break;
            case FACE:
            case FACE_OEZ:
                items = itemsFaceprint;
                break;
            case LOCATION:
                items = itemsLocation;
                break;
            case EYE:
            case SPASSEYE:
                items = itemsEyeprint;
                break;
            case PATTERN:
            case PATTERN_PRIVATE_CERTIFICATE:
                items = itemsPattern;
                break;
            case HAND:
                items = itemsHandprint;
                break;
            case NONE:
                items = itemsNone;
                break;
        }

        return items;
    }

    /**
     * Returns null rather than an empty array when no server vendor has been registered. The order
     * of the AAIDs follows HashMap iteration and is not specified.
     */
    public String[] getAAIDList() {
        int size = infoVendorFromServer.size();
        if (size <= 0) {
            return null;
        }
        String[] aaids = new String[size];
        int pos = 0;
        Iterator it = infoVendorFromServer.entrySet().iterator();
        while (it.hasNext()) {
            // The key cast holds because the map is declared with String keys.
            Map.Entry pair = (Map.Entry) it.next();
            aaids[pos++] = (String) pair.getKey();
        }
        return aaids;
    }

    /**
     * Returns null when the AAID has not been registered.
     */
    public AuthenticatorVendorInfo getAuthenticatorInfo(String aaid) {
        return infoVendorFromServer.get(aaid);
    }

    /**
     * Counts the buckets that exist, whatever they contain, so buckets emptied by clearItems still
     * count. The result lies between 0 and 9, the length of arrType.
     */
    public int getAuthTypeCount() {
        int count = 0;

        for (int i = 0; i < arrType.length; i++) {
            if (itemsForType(arrType[i]) != null) {
                count++;
            }
        }

        return count;
    }



    /**
     * Empties each existing bucket but keeps it, so getNextItems and getAuthTypeCount still see
     * it. The cursor and the server vendor map are left unchanged.
     */
    public void clearItems() {
        if (itemsFingerprint != null) {
            itemsFingerprint.clear();
        }
        if (itemsPasscode != null) {
            itemsPasscode.clear();
        }
        if (itemsVoiceprint != null) {
            itemsVoiceprint.clear();
        }
        if (itemsFaceprint != null) {
            itemsFaceprint.clear();
        }
        if (itemsLocation != null) {
            itemsLocation.clear();
        }
        if (itemsEyeprint != null) {
            itemsEyeprint.clear();
        }
        if (itemsPattern != null) {
            itemsPattern.clear();
        }
        if (itemsHandprint != null) {
            itemsHandprint.clear();
        }
        if (itemsNone != null) {
            itemsNone.clear();
        }
    }
}
