/*
 * Holds the request context strings (user, device, policy, transaction, channel binding, facet and
 * trID) and converts them to and from JSON through GJson.gson. parse builds a new instance from
 * JSON and turns a syntax failure into a plain Exception whose message comes from decodeString.
 * isEmpty reports whether any of the context-bearing fields were set.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.gson.JsonSyntaxException;

public class FidoContext {

    private String channelBinding;
    private String deviceID;
    private String facetId;
    private String policyID;
    private String trID;
    private String transactionText;
    private String userID;

    /**
     * Callers catching the thrown Exception see only the message text; the JsonSyntaxException is
     * not attached as its cause.
     */
    public static FidoContext parse(String jsonEncodeString) throws Exception {
        FidoContext res = null;
        try {
            res = GJson.gson.fromJson(jsonEncodeString, FidoContext.class);
        } catch (JsonSyntaxException ex) {
            throw new Exception(decodeString(""));
        }
        return res;
    }

    // XORs characters from the end, alternating between two keys
    public static String decodeString(Object encoded) {
        // The cast means a non-String argument fails with ClassCastException and a null one with
        // NullPointerException.
        char[] source = ((String)encoded).toCharArray();
        int length = source.length;
        char[] decoded = new char[length];

        // The key is picked by distance from the end, not from the start; for a three-character
        // input, indices 2 and 0 use the first key and index 1 the second.
        for(int index = length - 1; index >= 0; index -= 2) {
            decoded[index] = (char)(source[index] ^ 76);
            int previous = index - 1;
            // Reached only for odd lengths, when the loop has just handled index 0 and there is no
            // earlier character to pair with it.
            if(previous < 0) {
                break;
            }

            decoded[previous] = (char)(source[previous] ^ 43);
        }

        return new String(decoded);
    }

    public String getFacetId() {
        return facetId;
    }

    public void setChannelBinding(String binding) {
        channelBinding = binding;
    }

    public String toJSON() {
        return GJson.gson.toJson(this);
    }

    public void setTransactionText(String text) {
        transactionText = text;
    }

    public String getTransactionText() {
        return transactionText;
    }

    public void setFacetId(String id) {
        facetId = id;
    }

    /**
     * facetId and trID are not checked, so a context holding only those two still counts as empty.
     */
    public boolean isEmpty() {
        return (userID == null && deviceID == null && policyID == null
                && transactionText == null && channelBinding == null);
    }

    public String getPolicyID() {
        return policyID;
    }

    public void setPolicyID(String id) {
        policyID = id;
    }

    public String getChannelBinding() {
        return channelBinding;
    }

    public void setUserID(String id) {
        userID = id;
    }

    public String getTrID() {
        return trID;
    }

    public void setTrID(String trID) {
        this.trID = trID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public void setDeviceID(String id) {
        deviceID = id;
    }
}
