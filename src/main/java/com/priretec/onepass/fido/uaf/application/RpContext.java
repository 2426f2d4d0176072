/*
 * Holds relying-party context strings (device, user name, registration data, transaction text,
 * facet and trID) and converts them to and from JSON through GJson.gson. parse builds a new
 * instance and rethrows syntax failures as a plain Exception whose message comes from
 * AuthReq.decodeString. isEmpty tells whether any of the four payload fields were set.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.uaf.processor.AuthReq;
import com.priretec.onepass.gson.JsonSyntaxException;

public class RpContext {

   private String deviceId;
   private String facetId;
   private String registrationData;
   private String trID;
   private String transactionText;
   private String userName;

   /**
    * Parses straight into a new instance, so nothing is merged with an existing object.
    */
   public static RpContext parse( String jsonEncodeString ) throws Exception {
      RpContext res = null;

      try {
         res = GJson.gson.fromJson( jsonEncodeString, RpContext.class );
      } catch( JsonSyntaxException ex ) {
         throw new Exception( AuthReq.decodeString( (Object) "" ) );
      }

      return res;
   }

   public String toJSON() {
      return GJson.gson.toJson( this );
   }

   public void setRegistrationData( String registrationData ) {
      this.registrationData = registrationData;
   }

   public String getRegistrationData() {
      return this.registrationData;
   }

   public void setUserName( String userName ) {
      this.userName = userName;
   }

   public String getFacetId() {
      return this.facetId;
   }

   public void setDeviceId( String deviceId ) {
      this.deviceId = deviceId;
   }

   /**
    * facetId and trID are ignored, so an object carrying only those still reports empty.
    */
   public boolean isEmpty() {
      return this.deviceId == null && this.userName == null
            && this.registrationData == null
            && this.transactionText == null;
   }

   public String getTrID() {
      return trID;
   }

   public void setTrID( String id ) {
      this.trID = id;
   }

   public String getUserName() {
      return this.userName;
   }

   public void setTransactionText( String transactionText ) {
      this.transactionText = transactionText;
   }

   public String getTransactionText() {
      return this.transactionText;
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   public void setFacetId( String facetId ) {
      this.facetId = facetId;
   }
}
