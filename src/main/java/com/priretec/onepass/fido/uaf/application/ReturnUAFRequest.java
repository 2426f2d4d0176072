/*
 * Carries the result returned for a UAF request: a status code, the request text, op, an optional
 * lifetime and a custom challenge version. parse builds it from JSON and maps syntax errors to a
 * plain Exception, while toJSON writes it back through GJson.gson. lifetimeMillis is stored as a
 * Long so it can be absent, and the getter hides that by reporting zero.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.uaf.metadata.StatusReport;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.StringDecoder;

public class ReturnUAFRequest {

   private String customChallengeVersion;
   private Long lifetimeMillis;
   private String op;
   /**
    * A primitive long, so it reads as 0 when the JSON has no status code.
    */
   private long statusCode;
   private String uafRequest;

   public static ReturnUAFRequest parse( String jsonEncodeString )
         throws Exception {
      ReturnUAFRequest res = null;

      try {
         res = GJson.gson.fromJson( jsonEncodeString,
               ReturnUAFRequest.class );
      } catch( JsonSyntaxException ex ) {
         // The JsonSyntaxException is dropped and only the decoded message is kept.
         throw new Exception( StringDecoder.decode( (Object) "" ) );
      }

      return res;
   }

   public String getCustomChallengeVersion() {
      return this.customChallengeVersion;
   }

   /**
    * Converts an absent lifetime to 0; for JSON without lifetimeMillis the field stays null and
    * this returns 0, while a value of 30000 is returned as 30000.
    */
   public long getLifetimeMillis() {
      return this.lifetimeMillis == null ? 0 : this.lifetimeMillis.longValue();
   }

   public String getUafRequest() {
      return this.uafRequest;
   }

   public void setStatusCode( long rtrnUAFRqst ) {
      this.statusCode = rtrnUAFRqst;
   }

   public void setCustomChallengeVersion( String clg ) {
      this.customChallengeVersion = clg;
   }

   public String getOp() {
      return this.op;
   }

   public void setOp( String puhSt ) {
      this.op = puhSt;
   }

   public long getStatusCode() {
      return this.statusCode;
   }

   public String toJSON() {
      return GJson.gson.toJson( this );
   }

   /**
    * Boxes the argument, so after any call the field is non-null and toString no longer prints
    * "null" for it.
    */
   public void setLifetimeMillis( long lifetimeMillis ) {
      this.lifetimeMillis = Long.valueOf( lifetimeMillis );
   }

   public void setUafRequest( String tmRqst ) {
      this.uafRequest = tmRqst;
   }

   /**
    * Order is statusCode, uafRequest, op, lifetimeMillis; the lifetime comes from the raw field,
    * so an unset value prints as "null", not as the 0 the getter reports.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append( StatusReport.decodeString( (Object) "" ) );
      sb.append( this.statusCode );
      sb.append( StringDecoder.decode( (Object) "" ) );
      sb.append( this.uafRequest );
      sb.append( StatusReport.decodeString( (Object) "" ) );
      sb.append( this.op );
      sb.append( StringDecoder.decode( (Object) "" ) );
      sb.append( this.lifetimeMillis );
      sb.append( StatusReport.decodeString( (Object) "" ) );
      return sb.toString();
   }
}
