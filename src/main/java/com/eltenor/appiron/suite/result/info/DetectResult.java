/*
 * Holds the outcome of a set of device and app checks parsed from one JSON report: for each check
 * a list of findings or a code, plus a flag telling whether that check's entry was present. Both
 * constructors hand a JSONObject to parseFields, which reads every entry in its own try block, so
 * an absent or mistyped entry only resets that check to an empty list or zero and never stops the
 * rest. isDetected then treats any non-empty list, a non-zero integrity value, process code 1 or
 * the fake-location flag as an abnormal result. Lombok generates the public getters and the
 * private setters the parser uses.
 */
package com.eltenor.appiron.suite.result.info;

import android.os.Build;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectResult {
    /**
     * Each authority flag stays false unless its entry parsed; a true flag with an empty list
     * means the entry was present but listed nothing, while false means the entry was missing or
     * unreadable.
     */
    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean osAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> osList;

    /**
     * Read from its own top-level key, or -1 when that key is missing; isDetected treats only the
     * value 1 as a finding.
     */
    @Getter
    @Setter(AccessLevel.PRIVATE)
    private int processCode;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean blackAppAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> blackAppList;

    /**
     * Kept only as the object the hooked-class list is read from; it has no getter.
     */
    private JSONObject hookedClassJson;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean hookedClassAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> hookedClassList;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private int hookedClassProcessCode;

    private JSONObject hookedNativeJson;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean hookedNativeAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> hookedNativeList;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private int hookedNativeProcessCode;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean stubAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> stubAppList;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean remoteAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> remoteList;

    /**
     * Maps ABI names to lists of libraries; only the list under the device's first supported ABI
     * is read.
     */
    private JSONObject nativeLibJson;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean nativeLibIntegrityAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> nativeLibIntegrityList;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean emulatorAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> emulatorList;

    /**
     * Zero when absent; isDetected counts any other value as a finding.
     */
    @Getter
    @Setter(AccessLevel.PRIVATE)
    private int appIntegrity;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean appIntegrityAuthority;

    /**
     * True only when its entry is exactly the integer 1; any other value or a missing entry leaves
     * it false.
     */
    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean fakeLocation;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean proxyProfileAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> proxyProfileList;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private boolean proxyDoHAuthority;

    @Getter
    @Setter(AccessLevel.PRIVATE)
    private ArrayList<String> proxyDoHList;

    /**
     * The raw JSON this result was parsed from, which is returned by toString()
     */
    public String rawJson;

    /**
     * Initialize a DetectResult object with a JSON format String
     * @param rawJson The JSON data that the wrapped object can be parsed out of
     */
    public DetectResult(String rawJson) {
        this.rawJson = rawJson;
        // If the text is not valid JSON the constructor throws RuntimeException before parseFields
        // runs, so no partly built result is returned.
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(rawJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        parseFields(jsonData);
    }

    public DetectResult(JSONObject jsonData){
        this.rawJson = jsonData.toString();
        parseFields(jsonData);
    }

    /**
     * Each block writes only its own fields, so the blocks are independent of one another; every
     * failure path stores a fresh empty list, which keeps every list getter non-null for
     * isDetected.
     */
    private void parseFields(JSONObject jsonData){
        ArrayList<String> strList;

        // Parse blackAppList
        try {
            JSONArray jsonArray = jsonData.getJSONArray(DetectResult.decodeString(""));
            strList = parseStringList(jsonArray);
            setBlackAppList(strList);
            // The flag is set only after the list is stored, so an exception from getJSONArray
            // skips it and the flag keeps its default false.
            setBlackAppAuthority(true);
        } catch (JSONException e) {
            setBlackAppList(new ArrayList<>(0));
        }

        // Parse OS List
        try {
            JSONArray jsonArray = jsonData.getJSONArray(SuiteServiceException.decodeText(""));
            strList = parseStringList(jsonArray);
            setOsList(strList);
            setOsAuthority(true);
        } catch (JSONException e) {
            setOsList(new ArrayList<>(0));
        }

        // Parse stubAppList
        try {
            JSONArray jsonArray = jsonData.getJSONArray(DetectResult.decodeString(""));
            strList = parseStringList(jsonArray);
            setStubAppList(strList);
            setStubAuthority(true);
        } catch (JSONException e) {
            setStubAppList(new ArrayList<>(0));
        }

        // Parse remoteList
        try {
            JSONArray jsonArray = jsonData.getJSONArray(SuiteServiceException.decodeText(""));
            strList = parseStringList(jsonArray);
            setRemoteList(strList);
            setRemoteAuthority(true);
        } catch (JSONException e) {
            setRemoteList(new ArrayList<>(0));
        }

        // Parse emulatorList
        try {
            JSONArray jsonArray = jsonData.getJSONArray(DetectResult.decodeString(""));
            strList = parseStringList(jsonArray);
            setEmulatorList(strList);
            setEmulatorAuthority(true);
        } catch (JSONException e) {
            setEmulatorList(new ArrayList<>(0));
        }

        // Parse app integrity
        try {
            int integrity = jsonData.getInt(SuiteServiceException.decodeText(""));
            setAppIntegrity(integrity);
            setAppIntegrityAuthority(true);
        } catch (JSONException e) {
            setAppIntegrity(0);
        }

        // Parse hooked java class
        try {
            hookedClassJson = jsonData.getJSONObject(DetectResult.decodeString(""));
            // The code comes from the top-level object, not from hookedClassJson, and is stored
            // directly before the nested array is read; if that array is missing the catch resets
            // it to 0 together with the list.
            hookedClassProcessCode = jsonData.getInt(SuiteServiceException.decodeText(""));
            JSONArray subJsonArray = hookedClassJson.getJSONArray(decodeString(""));
            strList = parseStringList(subJsonArray);
            setHookedClassList(strList);
            setHookedClassAuthority(true);
        } catch (JSONException e) {
            setHookedClassList(new ArrayList<>(0));
            setHookedClassProcessCode(0);
        }

        // Parse hooked native function
        try {
            hookedNativeJson = jsonData.getJSONObject(SuiteServiceException.decodeText(""));
            // Same order as the hooked-class block: a missing nested array resets this already
            // stored code to 0.
            hookedNativeProcessCode = jsonData.getInt(DetectResult.decodeString(""));
            JSONArray subJsonArray = hookedNativeJson.getJSONArray(SuiteServiceException.decodeText(""));
            strList = parseStringList(subJsonArray);
            setHookedNativeList(strList);
            setHookedNativeAuthority(true);
        } catch (JSONException e) {
            setHookedNativeList(new ArrayList<>(0));
            setHookedNativeProcessCode(0);
        }

        // Parse Fake Location
        try {
            int fakeLocation = jsonData.getInt(DetectResult.decodeString(""));
            if (fakeLocation == 1) {
                setFakeLocation(true);
            }
        } catch (JSONException e) {
            setFakeLocation(false);
        }

        // Parse Process Code
        try {
            int processCode = jsonData.getInt(SuiteServiceException.decodeText(""));
            setProcessCode(processCode);
        } catch (JSONException e) {
            setProcessCode(-1);
        }

        // Parse native library integrity
        try {
            nativeLibJson = jsonData.getJSONObject(DetectResult.decodeString(""));
            // Build.SUPPORTED_ABIS[0] is the device's most preferred ABI, so a list filed under
            // any other ABI key is ignored and, with no list for the preferred one, the check
            // stays empty and unflagged.
            JSONArray subJsonArray = nativeLibJson.getJSONArray(Build.SUPPORTED_ABIS[0]);
            strList = parseStringList(subJsonArray);
            setNativeLibIntegrityList(strList);
            setNativeLibIntegrityAuthority(true);
        } catch (JSONException e) {
            setNativeLibIntegrityList(new ArrayList<>(0));
        }

        // Parse proxyProfile
        try {
            JSONArray subJsonArray = jsonData.getJSONArray(SuiteServiceException.decodeText(""));
            strList = parseStringList(subJsonArray);
            setProxyProfileList(strList);
            setProxyProfileAuthority(true);
        } catch (JSONException e) {
            setProxyProfileList(new ArrayList<>(0));
        }

        // Parse proxyDoH
        try {
            JSONArray subJsonArray = jsonData.getJSONArray(DetectResult.decodeString(""));
            strList = parseStringList(subJsonArray);
            setProxyDoHList(strList);
            setProxyDoHAuthority(true);
        } catch (JSONException e) {
            setProxyDoHList(new ArrayList<>(0));
        }

    }

    /**
     * Works on the copy made by toCharArray, so the argument itself is unchanged; the cast makes
     * any non-String argument fail with ClassCastException. For a three-character input the loop
     * XORs index 2 with 0x2b, index 1 with 0x58, then index 0 with 0x2b and stops. Since XOR
     * undoes itself, running the method on its own output gives back the input.
     */
    public static String decodeString(Object encodedStr) {
        char[] chs = ((String) encodedStr).toCharArray();

        // From the end: one char XOR 0x2b, the char before it XOR 0x58
        for (int i = chs.length - 1; i >= 0; i -= 2) {
            chs[i] = (char) (chs[i] ^ 0x2b);
            // Reached with i at 0 only for odd lengths, where index 0 has just had its 0x2b step;
            // breaking here keeps i-1 from being -1. Even lengths end through the loop condition
            // instead.
            if (i <= 0){
                break;
            }
            chs[i-1] = (char) (chs[i-1] ^ 0x58);
        }

        return new String(chs);
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String decodeText(String text) {
        return text;
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String iIiIiIiIII(String text) {
        return text;
    }

    /**
     * Copies elements in order and stops at the first one getString cannot return, handing back
     * only the elements before it rather than failing the whole check.
     */
    private ArrayList<String> parseStringList(JSONArray jsonArray){
        ArrayList<String> arrayList = new ArrayList<>(jsonArray.length());
        String tmpString;

        for(int index = 0; index < jsonArray.length(); index += 1){
            try {
                tmpString = jsonArray.getString(index);
                arrayList.add(tmpString);
            } catch (JSONException e){
                break;
            }
        }

        return arrayList;
    }

    /**
     * Check if the detector module detects anything abnormal.
     * @return Indicate no abnormal if it is false
     */
    public boolean isDetected(){
        // Returns at the first hit, so the order of the tests affects only how soon the answer is
        // found, not the answer itself.
        if(getProcessCode() == 1) return true;
        if(getOsList().size() > 0) return true;
        if(getBlackAppList().size() > 0) return true;
        if(getRemoteList().size() > 0) return true;
        if(getStubAppList().size() > 0) return true;
        if(getEmulatorList().size() > 0) return true;
        if(getAppIntegrity() != 0) return true;
        if(getHookedClassList().size() > 0) return true;
        if(getHookedNativeList().size() > 0) return true;
        if(getNativeLibIntegrityList().size() > 0) return true;
        if(isFakeLocation()) return true;
        if(getProxyProfileList().size() > 0) return true;
        if(getProxyDoHList().size() > 0) return true;
        return false;
    }

    @Override
    public String toString() {
        // Returns the JSON text kept at construction, not a rebuild from the parsed fields.
        return rawJson;
    }
}
