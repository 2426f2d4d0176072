/*
 * Turns a result from the suite into readable fields, either by parsing a JSON result string or by
 * loading signed result files from a path. The string constructors call parseResult, which reads
 * the result code. When that code is 0, it also reads a token, a timestamp and a public key and
 * builds the SignedLicense; the header and expiry checks then run on it. The path constructors
 * build the SignedLicense directly and choose between file verification and directory loading. The
 * static helpers let outside code holding an instance reach the private public key and
 * parseDetails, for example the SignedLicense that receives this instance.
 */
package com.eltenor.appiron.suite.result;

import com.ai.suite.license.Base64Codecs;
import com.ai.suite.license.Scrambler;
import com.ai.suite.license.SignedLicense;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ClientInfo;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIronSuiteResult {
  private ModuleInfo moduleInfo;
  private long expDate;
  private int resultCode;
  private String encodedPublicKey;
  private long timestamp;
  private PublicKey publicKey;
  private String errorMessage;
  private ClientInfo clientInfo;
  private long date;
  private DetectResult detectResult;
  private String token;
  /**
   * Set by parseResult only when the result code is 0, and always set by the path constructors. It
   * stays null after a nonzero result, and getResultJson would then fail on it.
   */
  public SignedLicense resultData;

  /**
   * A nonzero result code only fills the error fields, with no header or expiry check.
   */
  public AppIronSuiteResult(String result) throws AppIronSuiteResultException {
    parseResult(result);

    if (this.resultCode == 0) {
      this.resultData.verifyHeader();
      this.resultData.checkExpiry();
    }
  }

  /**
   * This path skips parseResult, so resultCode keeps its default of 0. The constructor itself does
   * not assign token, publicKey or errorMessage.
   */
  public AppIronSuiteResult(String token, String resultPath) throws AppIronSuiteResultException, IOException {
    this.resultData = new SignedLicense(this, token, null);

    File file = new File(resultPath);
    // isFile is false both for directories and for paths that do not exist, so a missing path is
    // handed to loadDirectory.
    if (file.isFile())
      this.resultData.verifyFile(resultPath);
    else
      this.resultData.loadDirectory(resultPath);
    this.resultData.checkExpiry();
  }

  /**
   * Same as the two-argument path constructor, except that the expiry check runs only when
   * expiryCheck is true.
   */
  public AppIronSuiteResult(String token, String resultPath, boolean expiryCheck) throws AppIronSuiteResultException, IOException {
    this.resultData = new SignedLicense(this, token, null);

    File file = new File(resultPath);
    if (file.isFile())
      this.resultData.verifyFile(resultPath);
    else {
      this.resultData.loadDirectory(resultPath);
    }
    if (expiryCheck)
      this.resultData.checkExpiry();
  }

  /**
   * Same as the single-argument constructor, except that the expiry check runs only when
   * expiryCheck is true. The header is still verified whenever the code is 0.
   */
  public AppIronSuiteResult(String result, boolean expiryCheck) throws AppIronSuiteResultException {
    parseResult(result);

    if (this.resultCode == 0) {
      this.resultData.verifyHeader();
      if (expiryCheck) {
        this.resultData.checkExpiry();
      }
    }
  }

  /**
   * Static accessor to the private key field. It returns null when the key was never parsed, for
   * example after a nonzero result code.
   */
  public static PublicKey getPublicKey(AppIronSuiteResult result) {
    return result.publicKey;
  }

  /**
   * Reads two long values and three nested objects. A JSONException is rethrown unchecked, and any
   * fields assigned before the failure keep their new values.
   */
  private void parseDetails(String details) {
    try {
      JSONObject obj = new JSONObject(details);
      this.date = obj.getLong(Scrambler.unscramble(""));
      this.expDate = obj.getLong(SuiteServiceException.decodeText(""));

      JSONObject clientInfoObj = obj.getJSONObject(Scrambler.unscramble(""));
      this.clientInfo = new ClientInfo(clientInfoObj);

      JSONObject moduleInfoObj = obj.getJSONObject(SuiteServiceException.decodeText(""));
      this.moduleInfo = new ModuleInfo(moduleInfoObj);

      JSONObject detectObj = obj.getJSONObject(Scrambler.unscramble(""));
      this.detectResult = new DetectResult(detectObj);

    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static entry point that runs the private parseDetails on the given instance.
   */
  public static void parseResponse(AppIronSuiteResult result, String details) {
    result.parseDetails(details);
  }

  /**
   * Both branches read the result code first. A nonzero code is treated as an error response,
   * while 0 carries the token and the key.
   */
  private void parseResult(String result) throws AppIronSuiteResultException {
    try {
      JSONObject obj = new JSONObject(result);
      this.resultCode = obj.getInt(Scrambler.unscramble(""));
      if (this.resultCode != 0) {
        JSONObject clientObject = obj.getJSONObject(SuiteServiceException.decodeText(""));
        this.clientInfo = new ClientInfo(clientObject);
        try {
          // The module object is optional in an error response; when it is absent, moduleInfo is
          // set to null instead of failing the parse.
          JSONObject moduleObject = obj.getJSONObject(Scrambler.unscramble(""));
          this.moduleInfo = new ModuleInfo(moduleObject);
        } catch (JSONException e) {
          this.moduleInfo = null;
        }
        this.timestamp = obj.getLong(SuiteServiceException.decodeText(""));
        // milliseconds to seconds
        this.date = timestamp / 1000;
        this.errorMessage = obj.getString(Scrambler.unscramble(""));
      } else {
        this.token = obj.getString(SuiteServiceException.decodeText(""));
        this.timestamp = obj.getLong(Scrambler.unscramble(""));
        this.encodedPublicKey = obj.getString(SuiteServiceException.decodeText(""));

        // The SignedLicense must exist before the key is decoded, because it supplies the
        // algorithm name passed to KeyFactory.
        this.resultData = new SignedLicense(this, this.token, null);

        KeyFactory keyFactory = KeyFactory.getInstance(this.resultData.keyAlgorithm);
        // Uses the no-padding Base64 decoder, so the encoded key is expected without trailing
        // padding characters.
        byte[] keyBytes = Base64Codecs.getNoPaddingDecoder().decodeString(this.encodedPublicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        this.publicKey = keyFactory.generatePublic(x509KeySpec);
      }

    } catch (JSONException | NoSuchAlgorithmException e) {
      throw new AppIronSuiteResultException(3001);
    } catch (InvalidKeySpecException e) {
      throw new AppIronSuiteResultException(2001);
    }
  }

  public long getDate() {
    return date;
  }

  public DetectResult getDetectResult() {
    return detectResult;
  }

  public ClientInfo getClientInfo() {
    return clientInfo;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getToken() {
    return token;

  }

  /**
   * Throws NullPointerException when parseDetails has not run on this instance.
   */
  public boolean isDetected() {
    return detectResult.isDetected();
  }

  public int getResultCode() {
    return resultCode;
  }

  /**
   * Builds one JSON object holding an array with one entry per license content. Each entry pairs
   * the file at index i with the error at index i, so the three sequences must be at least equally
   * long.
   */
  public String getResultJson() {
    JSONObject obj = new JSONObject();
    JSONArray jsonArray = new JSONArray();

    for (int i = 0 ; i < this.resultData.getLicenseContents().size() ; i++) {
      JSONObject jo = new JSONObject();
      // A failed put is only printed, and the entry is still added to the array, possibly with a
      // field missing.
      try {
        jo.put(SuiteServiceException.decodeText(""), this.resultData.getLicenseFiles()[i]);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      try {
        jo.put(Scrambler.unscramble(""), this.resultData.getFileErrors().get(i));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      jsonArray.put(jo);
    }

    try {
      obj.put(SuiteServiceException.decodeText(""), jsonArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return obj.toString();
  }


  public long getExpDate() {
    return expDate;
  }

  public ModuleInfo getModuleInfo() {
    return moduleInfo;
  }
}
