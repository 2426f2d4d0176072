/*
 * Groups the authenticators of one verification type for display. The constructor records the type
 * and picks a background image resource. The addVendorInfo overloads append vendor entries, and
 * optionally matching authenticator entries, to two parallel lists that are created on first use.
 * The position-based readers getItem, getAuthItem and getCount index into those lists, and clear
 * empties them without discarding them. Both lists start null, so the readers depend on at least
 * one add having happened.
 */
package com.priretec.onepass.struct;

import android.content.Context;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.OPCommonUtil;
import com.priretec.onepass.context.CheckRegistrationStatusContext;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.fido.uaf.protocol.TrustedFacets;

import java.util.ArrayList;

public class AuthenticatorListItems {
    private final static String CLASS_NAME = "AuthenticatorListItems";
    /**
     * The application context is used only to look up the image resource; when it is null,
     * backImage stays 0.
     */
    private Context mContextApp;
    public String type;
    public int backImage;
    /**
     * Holds the vendor entries. Either addVendorInfo overload creates it lazily, and getItem and
     * getCount read it.
     */
    public ArrayList<AuthenticatorVendorInfo> arrVendor = null;
    /**
     * Holds the authenticator entries and is filled only by the two-argument addVendorInfo. Its
     * positions line up with arrVendor only when every entry was added through that overload.
     */
    public ArrayList<AuthenticatorInfo> arrAuth;

    public AuthenticatorListItems(String type, Context context) {
        OnePassLogger.d(CLASS_NAME, "AuthenticatorListItems", CheckRegistrationStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, "AuthenticatorListItems", TrustedFacets.decode("") + type);
        this.type = type;
        this.mContextApp = context;
        // Runs after mContextApp is assigned, because the resource lookup needs the context.
        loadBackImage(type);
        OnePassLogger.d(CLASS_NAME, "AuthenticatorListItems", CheckRegistrationStatusContext.decode(""));
    }

    private void loadBackImage(String type) {
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode("") + type);
        // Without a context no lookup happens, and backImage keeps the int default of 0.
        if (mContextApp == null) {
            OnePassLogger.w(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
        } else {
            // background image resource for each authenticator type
            switch (type) {
                // Codes that share an image are grouped as fall-through cases; for example, "2",
                // "2048" and "131072" all take this lookup. A null type would throw
                // NullPointerException at the string switch.
                case "2":
                case "2048":
                case "131072":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "4":
                case "32768":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "8":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "16":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "64":
                case "4096":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "256":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
                case "512":
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;

                case "128":
                case "65536":
                case "32":
                // Any code not listed above falls to this lookup, together with "128", "65536" and
                // "32".
                default:
                    backImage = OPCommonUtil.getResourceId(TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""), mContextApp);
                    break;
            }

        }
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
    }

    /**
     * Adds only a vendor entry and leaves arrAuth untouched, so after the two overloads are mixed
     * the lists can differ in length. A null info is still added.
     */
    public void addVendorInfo(AuthenticatorVendorInfo info) {
        if (arrVendor == null) {
            arrVendor = new ArrayList<AuthenticatorVendorInfo>();
        }
        arrVendor.add(info);
    }

    public void addVendorInfo(AuthenticatorVendorInfo info, AuthenticatorInfo authInfo) {
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
        // If either value is null nothing is added. This keeps the two lists the same length as
        // long as only this overload is used.
        if (info == null || authInfo == null) {
            OnePassLogger.w(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
        } else {
            if (arrVendor == null) {
                arrVendor = new ArrayList<AuthenticatorVendorInfo>();
            }
            arrVendor.add(info);

            if (arrAuth == null) {
                arrAuth = new ArrayList<AuthenticatorInfo>();
            }
            arrAuth.add(authInfo);
        }
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), CheckRegistrationStatusContext.decode(""));
    }

    /**
     * Empties both lists but keeps them, so getCount returns 0 afterwards instead of failing.
     */
    public void clear() {
        if (arrAuth != null) {
            arrAuth.clear();
        }
        if (arrVendor != null) {
            arrVendor.clear();
        }
    }

    public AuthenticatorVendorInfo getItem(int position) {
        // Returns null only when the list has not been created. Otherwise position goes straight
        // to ArrayList.get and must be in 0..size-1, or IndexOutOfBoundsException is thrown.
        if (arrVendor == null || arrVendor.size() < 0) {
            return null;
        } else {
            return arrVendor.get(position);
        }
    }

    /**
     * Follows the same contract as getItem, but over arrAuth, which exists only after a call to
     * the two-argument addVendorInfo.
     */
    public AuthenticatorInfo getAuthItem(int position) {
        if (arrAuth != null && arrAuth.size() >= 0) {
            return arrAuth.get(position);
        } else {
            return null;
        }
    }

    /**
     * Reads arrVendor without a null check, so some addVendorInfo call must already have created
     * the list. After clear it returns 0.
     */
    public int getCount() {
        return arrVendor.size();
    }
}
