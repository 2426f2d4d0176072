/*
 * Parses a license text made of three Base64 segments: a JSON header that picks the key and
 * signature algorithms, a payload handed to the suite result, and a signature. The verification
 * methods build a public key from the suite result, from Base64 key text, or from a file holding
 * such text, and check the signature over the text before the last '.'. loadDirectory tries each
 * file in a directory as a key, records one error string per file (empty on success) and fails
 * unless at least one file verifies. Failures surface as AppIronSuiteResultException codes.
 */
package com.ai.suite.license;

import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies and loads a signed license document
 */
public class SignedLicense
{
    private static final String EMPTY_STRING = "";
    public final AppIronSuiteResult suiteResult;
    public String licenseText;
    public byte[] signature;
    public String payload;
    public String decodedHeader;

    public String keyAlgorithm;

    public String signatureAlgorithm;

    public File[] licenseFiles;
    public List<String> licenseContents;
    public List<String> fileErrors;

    private SignedLicense(AppIronSuiteResult suiteResult, String licenseText) throws AppIronSuiteResultException
    {
        this.suiteResult = suiteResult;
        this.licenseText = licenseText;
        // Anything other than exactly three segments is rejected with 4001 before any decoding.
        String[] licenseSegments = licenseText.split(EncodedStringException.unscramble(""));
        if (licenseSegments.length != 3)
        {
            throw new AppIronSuiteResultException(4001);
        }
        Base64Codec decoder = Base64Codecs.getMimeDecoder();
        decodedHeader = new String(decoder.decodeString(licenseSegments[0]));
        // The header must be accepted before the payload is decoded, since it sets the algorithms
        // used later; rejection gives 1004.
        if (!parseHeader(decodedHeader))
        {
            throw new AppIronSuiteResultException(1004);
        }
        payload = new String(decoder.decodeString(licenseSegments[1]));
        signature = decoder.decodeString(licenseSegments[2]);
        AppIronSuiteResult.parseResponse(suiteResult, payload);
    }

    public SignedLicense(AppIronSuiteResult suiteResult, String licenseText, LicenseOptions licenseOptions) throws AppIronSuiteResultException
    {
        this(suiteResult, licenseText);
    }

    /**
     * Returns false if the first field does not match, the algorithm field has neither accepted
     * value, or the JSON is malformed or lacks a field (getString throws JSONException); on
     * success keyAlgorithm and signatureAlgorithm are set.
     */
    private boolean parseHeader(String header)
    {
        try
        {
            JSONObject headerObject = new JSONObject(header);
            if (headerObject.getString(TextCodec.decode(""))
                    .compareTo(EncodedStringException.unscramble("")) != 0)
            {
                return false;
            }
            if (headerObject.getString(TextCodec.decode("")).compareTo(EncodedStringException.unscramble("")) == 0)
            {
                keyAlgorithm = "RSA";
                signatureAlgorithm = "";
            }
            else if (headerObject.getString(TextCodec.decode("")).compareTo(EncodedStringException.unscramble("")) == 0)
            {
                signatureAlgorithm = "";
                keyAlgorithm = "";
            }
            else
            {
                return false;
            }
        }
        catch (JSONException ex)
        {
            return false;
        }
        return true;
    }

    public List<String> getLicenseContents()
    {
        return licenseContents;
    }

    /**
     * Verifies against the public key supplied by the suite result rather than one read from text.
     */
    public void verifyHeader() throws AppIronSuiteResultException
    {
        verifySignature(AppIronSuiteResult.getPublicKey(suiteResult));
    }

    /**
     * The file's contents are treated as Base64 key text and passed to verifyWithKey.
     */
    public void verifyFile(String signedLicenseFilePath) throws IOException, AppIronSuiteResultException
    {
        File file = new File(signedLicenseFilePath);
        TextCodec licenseFileReader = new TextCodec();
        String licenseContents = licenseFileReader.readFile(file.toString());
        verifyWithKey(licenseContents);
    }

    public List<String> getFileErrors()
    {
        return fileErrors;
    }

    public void checkExpiry() throws AppIronSuiteResultException
    {
        // Time is taken in whole seconds, so an expiry equal to the current second still passes.
        long now = System.currentTimeMillis() / 1000;
        if (now > suiteResult.getExpDate())
        {
            throw new AppIronSuiteResultException(1002);
        }
    }

    /**
     * The key text is decoded from Base64 into X.509 key bytes; bad Base64 gives 5002 and an
     * unusable key spec gives 1003, while an unknown key algorithm is rethrown unchecked.
     */
    public void verifyWithKey(String keyContents) throws AppIronSuiteResultException
    {
        KeyFactory kf;
        try
        {
            kf = KeyFactory.getInstance(keyAlgorithm);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new RuntimeException(ex);
        }

        Base64Codec publicKeyDecoder = Base64Codecs.getNoPaddingDecoder();

        byte[] publicKeyBytes;
        try
        {
            publicKeyBytes = publicKeyDecoder.decodeString(keyContents);
        }
        catch (IllegalArgumentException ex)
        {
            throw new AppIronSuiteResultException(5002);
        }

        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey pubKey;
        try
        {
            pubKey = kf.generatePublic(publicKeySpec);
        }
        catch (InvalidKeySpecException ex)
        {
            throw new AppIronSuiteResultException(1003);
        }
        verifySignature(pubKey);
    }

    public void verifySignature(PublicKey publicKey) throws AppIronSuiteResultException
    {
        final Signature sig;
        // The signed bytes are everything before the last '.' (character 46), so the signature
        // segment itself is excluded.
        String signedData = licenseText.substring(0, licenseText.lastIndexOf(46));
        byte[] messageBytes = signedData.getBytes();
        boolean verified;
        try
        {
            // An unusable key gives 1006, a malformed signature 1005, and a valid but mismatched
            // signature 1001.
            sig = Signature.getInstance(signatureAlgorithm);
            sig.initVerify(publicKey);
            sig.update(messageBytes);
            verified = sig.verify(signature);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (InvalidKeyException ex)
        {
            throw new AppIronSuiteResultException(1006);
        }
        catch (SignatureException ex)
        {
            throw new AppIronSuiteResultException(1005);
        }
        if (!verified)
        {
            throw new AppIronSuiteResultException(1001);
        }
    }

    public File[] getLicenseFiles()
    {
        return licenseFiles;
    }

    /**
     * Every file is read first, so a read failure throws before any verification; the lists are
     * rebuilt on each call.
     */
    public void loadDirectory(String signedLicensesDirPath) throws IOException, AppIronSuiteResultException
    {
        File dir = new File(signedLicensesDirPath);
        licenseFiles = dir.listFiles();
        licenseContents = new ArrayList<>();
        fileErrors = new ArrayList<>();
        for (int i=0;i<licenseFiles.length;++i)
        {
            TextCodec licenseFileReader = new TextCodec();

            String licenseContent = licenseFileReader.readFile(licenseFiles[i].toString());
            licenseContents.add(licenseContent);
        }
        // Results are added in order, so fileErrors at index i belongs to licenseContents and
        // licenseFiles at i.
        for (int i=0;i<licenseContents.size();++i)
        {
            try
            {
                verifyWithKey(licenseContents.get(i));
                fileErrors.add("");
            }
            catch (Exception ex)
            {
                String errorString;
                if (ex instanceof AppIronSuiteResultException)
                {
                    errorString = ex.getMessage();
                }
                else
                {
                    // Errors from other exception types keep their class name along with the
                    // message.
                    errorString = ex.getClass() + TextCodec.decode("")+ex.getMessage();
                }
                fileErrors.add(errorString);
            }
        }
        boolean hasAtLeastOneEmptyString = false;
        for (int i=0;i<fileErrors.size();++i)
        {
            if (fileErrors.get(i).equals(""))
            {
                hasAtLeastOneEmptyString = true;
                break;
            }
        }
        // With no successful file, including an empty directory where fileErrors stays empty, the
        // load fails with 1007.
        if (!hasAtLeastOneEmptyString)
        {
            throw new AppIronSuiteResultException(1007);
        }
    }

    /**
     * Returns the raw license text as given, before any decoding.
     */
    @Override
    public String toString()
    {
        return licenseText;
    }
}
