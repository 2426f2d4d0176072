/*
 * Parses a JSON report of component versions into strings plus one integer policy data version.
 * Every key is optional: absent strings become empty and the policy data version becomes 0. The
 * four per-module versions behind the deprecated getters are read only when the core module
 * version is empty, and are all forced to empty when a core version is present, so a caller sees
 * either the core version or the separate module versions. Only unparsable text given to the
 * String constructor throws.
 */
package com.eltenor.appiron.suite.result.info;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleInfo {
    private String suiteVersion;
    private String coreModuleVersion;
    private String policyModuleVersion;
    private String blackAppModuleVersion;
    private String osModuleVersion;
    private String remoteModuleVersion;
    /**
     * The only numeric field; zero when its key is absent or unreadable.
     */
    private int policyDataVersion;

    /**
     * Returned by toString; under the JSONObject constructor it is that object's serialization.
     */
    private String rawJson;

    /**
     * Initialize a ModuleInfo object with a JSON format String
     * @param rawJson The JSON data that the wrapped object can be parsed out of
     */
    public ModuleInfo(String rawJson) {
        this.rawJson = rawJson;
        JSONObject jsonData;
        try {
            // Invalid JSON stops construction with a RuntimeException; after this point no lookup
            // can throw, since each one has its own fallback.
            jsonData = new JSONObject(rawJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            suiteVersion = jsonData.getString(SuiteServiceException.decodeText(""));
        } catch (JSONException e) {
            suiteVersion = "";
        }

        try {
            coreModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
        } catch (JSONException e) {
            // Set to empty on failure so the test below compares against a definite value rather
            // than null.
            coreModuleVersion = "";
        }

        // Example: a report whose core version is a non-empty string takes the else branch, and
        // all four module versions come out empty even if their keys exist; a report without it
        // reads each of them separately.
        if("".equals(coreModuleVersion)){
            try {
                policyModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                policyModuleVersion = "";
            }

            try {
                blackAppModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                blackAppModuleVersion = "";
            }

            try {
                osModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                osModuleVersion = "";
            }

            try {
                remoteModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                remoteModuleVersion = "";
            }
        } else {
            policyModuleVersion = "";
            blackAppModuleVersion = "";
            osModuleVersion = "";
            remoteModuleVersion = "";
        }

        try {
            // The catch gives 0 whenever this lookup fails, whether the key is absent or its value
            // cannot be read as an integer.
            policyDataVersion = jsonData.getInt(SuiteServiceException.decodeText(""));
        }catch (JSONException e){
            policyDataVersion = 0;
        }
    }

    /**
     * Follows the same rules as the String constructor on an already parsed object, so it never
     * throws JSONException; a null argument fails on the first line.
     */
    public ModuleInfo(JSONObject jsonData){
        this.rawJson = jsonData.toString();
        try {
            this.suiteVersion = jsonData.getString(SuiteServiceException.decodeText(""));
        } catch (JSONException e) {
            this.suiteVersion = "";
        }
        try {
            this.coreModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
        } catch (JSONException e) {
            this.coreModuleVersion = "";
        }

        if("".equals(coreModuleVersion)){
            try {
                this.policyModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                this.policyModuleVersion = "";
            }

            try {
                this.blackAppModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                this.blackAppModuleVersion = "";
            }

            try {
                this.osModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                this.osModuleVersion = "";
            }

            try {
                this.remoteModuleVersion = jsonData.getString(SuiteServiceException.decodeText(""));
            } catch (JSONException e) {
                this.remoteModuleVersion = "";
            }
        } else {
            this.policyModuleVersion = "";
            this.blackAppModuleVersion = "";
            this.osModuleVersion = "";
            this.remoteModuleVersion = "";
        }

        try {
            this.policyDataVersion = jsonData.getInt(SuiteServiceException.decodeText(""));
        }catch (JSONException e){
            this.policyDataVersion = 0;
        }
    }

    /**
     * Empty whenever a core module version was present; see the branch in the constructors.
     */
    @Deprecated
    public String getBlackAppModuleVersion() {
        return blackAppModuleVersion;
    }

    public String getCoreModuleVersion() {
        return coreModuleVersion;
    }

    @Deprecated
    public String getOsModuleVersion() {
        return osModuleVersion;
    }

    public int getPolicyDataVersion() {
        return policyDataVersion;
    }

    @Deprecated
    public String getPolicyModuleVersion() {
        return policyModuleVersion;
    }

    @Deprecated
    public String getRemoteModuleVersion() {
        return remoteModuleVersion;
    }

    /**
     * Empty string rather than null when its key is absent.
     */
    public String getSuiteVersion() {
        return suiteVersion;
    }

    @Override
    public String toString() {
        return rawJson;
    }
}
