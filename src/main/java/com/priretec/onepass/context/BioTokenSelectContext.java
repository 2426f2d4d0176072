/*
 * Request payload for the bioTokenSelect command, with the fields of the bioTokenSave request plus
 * a nonce. Gson serializes every field by name, so the fixed command and secureChannelVersion
 * values appear in all output. toJSON yields one object, toJSONArray a one-element array holding
 * it, and getObject the Gson tree.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.gson.JsonArray;

public class BioTokenSelectContext implements CommonContext {
   private String command = "bioTokenSelect";
   private String secureToken;
   private String tokenSN;
   private String devicePuk;
   private String secureChannelVersion = "1";
   private String packageNm;
   private String nonce;

   public BioTokenSelectContext() {
   }

   public String getCommand() {
      return this.command;
   }

   public String getDevicePuk() {
      return this.devicePuk;
   }

   public String getNonce() {
      return this.nonce;
   }

   /**
    * Returns a Gson JsonElement typed as Object, so callers need a cast to use it as a tree.
    */
   public Object getObject() {
      return OPGson.gson.toJsonTree(this);
   }

   public String getPackageNm() {
      return this.packageNm;
   }

   public String getSecureChannelVersion() {
      return this.secureChannelVersion;
   }

   public String getSecureToken() {
      return this.secureToken;
   }

   public String getTokenSN() {
      return this.tokenSN;
   }

   // The command is fixed and cannot be changed
   public void setCommand(String command) {
   }

   public void setDevicePuk(String devicePuk) {
      this.devicePuk = devicePuk;
   }

   public void setNonce(String nonce) {
      this.nonce = nonce;
   }

   public void setPackageNm(String packageNm) {
      this.packageNm = packageNm;
   }

   // The secure channel version is fixed and cannot be changed
   public void setSecureChannelVersion(String secureChannelVersion) {
   }

   public void setSecureToken(String secureToken) {
      this.secureToken = secureToken;
   }

   public void setTokenSN(String tokenSN) {
      this.tokenSN = tokenSN;
   }

   public String toJSON() {
      return OPGson.gson.toJson(this);
   }

   /**
    * Wraps the toJsonTree result in a JsonArray, so the output has the form [{...}].
    */
   public String toJSONArray() throws OPException {
      JsonArray jarry = new JsonArray();
      jarry.add(OPGson.gson.toJsonTree(this));
      return jarry.toString();
   }
}
