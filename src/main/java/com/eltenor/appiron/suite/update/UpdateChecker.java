/*
 * Checks a remote server for a changed update index and, when it differs from the stored one,
 * downloads the suite's engine modules and reloads them. Factory methods build an instance whose
 * URL combiner gets its base URL from the suite name text. run() initializes the modules, fetches
 * the index by GET or POST, fetches the module list, and hands it to downloadModules, which writes
 * each changed module and then reloads the changed set. Every outcome goes to the listener as an
 * int code, 0 meaning up to date or updated. The stored index and app version info are written to
 * SharedPreferences only after downloadModules returns without throwing.
 */
package com.eltenor.appiron.suite.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ai.suite.license.DefaultUpdateCallback;
import com.ai.suite.license.ModuleVersions;
import com.ai.suite.license.SecureResult;
import com.ai.suite.license.SessionBase;
import com.ai.suite.license.SuiteCallback;
import com.ai.suite.license.TimeoutUpdateCallback;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.impl.UrlCombinerAppIron;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker implements Runnable {

    /**
     * Used for SharedPreferences, package info and obtaining the SuiteFile instance.
     */
    private final Context context;
    private final String suiteName;
    /**
     * Chosen by the constructor that ran; setListener can replace it, and it must be set before
     * run() reports a result.
     */
    private SuiteCallback listener;
    /**
     * Its concrete type decides in run() whether the index request is a GET or a POST.
     */
    private final UrlCombiner urlCombiner;
    private SuiteFile suiteFile;
    public final String logTag = "AppIronSuiteUpdate";
    /**
     * Body for the POST index request; set by setData and cleared in run() only after an index
     * response arrives, so a failed request keeps it for the next run.
     */
    private String postData;
    /**
     * Applied only by httpGet, as both connect and read timeout; httpPost and downloadModules set
     * no timeout.
     */
    private int timeoutMillis = 5000;

    /**
     * Keeps the 5000 ms default timeout and installs a DefaultUpdateCallback as listener.
     */
    private UpdateChecker(Context context, String suiteName, UrlCombiner urlCombiner) {
        this.suiteName = suiteName;
        this.context = context;
        this.urlCombiner = urlCombiner;
        this.listener = new DefaultUpdateCallback(this);
        this.suiteFile = SuiteFile.getInstance(context);
    }

    /**
     * Same as the other constructor, but stores the given timeout and installs a
     * TimeoutUpdateCallback.
     */
    private UpdateChecker(Context context, String suiteName, UrlCombiner urlCombiner, int timeoutMillis) {
        this.suiteName = suiteName;
        this.context = context;
        this.urlCombiner = urlCombiner;
        this.timeoutMillis = timeoutMillis;
        this.listener = new TimeoutUpdateCallback(this);
        this.suiteFile = SuiteFile.getInstance(context);
    }

    /**
     * A SessionBase is not a UrlCombinerAppIron, so a checker built here fetches the index with
     * httpPost and sends postData.
     */
    public static UpdateChecker getCloudChecker(Context context, String suiteName) throws SuiteServiceException {
        return new UpdateChecker(context, suiteName, new SessionBase(context, parseUrl(suiteName)));
    }

    /**
     * 앱아이론 Suite 엔진을 업데이트 하는 객체를 생성한다.
     *
     * @param context 앱아이론 엔진 업데이트를 시도하는 Application 의 Context
     * @param suiteName 사용할 앱아이론 Suite Name
     * @return 업데이트 객체
     */
    public static UpdateChecker newChecker(Context context, String suiteName) throws SuiteServiceException {
        // parseUrl throws SuiteServiceException when the suite name text holds no valid URL line,
        // so no checker is built in that case.
        return new UpdateChecker(context, suiteName, new UrlCombinerAppIron(context, parseUrl(suiteName)));
    }

    /**
     * HTTP 연결 타임아웃을 설정하여 앱아이론 updateChecker 객체를 생성한다.
     *
     * @param context 엔진 업데이트를 체크하는 App의 context
     * @param suiteName 사용할 엔진의 이름
     * @param timeoutMillis HTTP 연결 시 사용할 타임아웃시간 (ms단위)
     * @return UpdateChecker 업데이트 체크를 위한 객체
     */
    public static UpdateChecker newCheckerWithTimeout(Context context, String suiteName, int timeoutMillis) throws SuiteServiceException {
        return new UpdateChecker(context, suiteName, new UrlCombinerAppIron(context, parseUrl(suiteName)), timeoutMillis);
    }

    /**
     * 사용자가 직접 설정한 서버URL로 updateChecker 객체를 생성한다.
     *
     * @param context 엔진 업데이트를 체크하는 App의 context
     * @param suiteName 사용할 엔진의 이름
     * @param timeoutMillis HTTP 연결 시 사용할 타임아웃시간 (ms단위)
     * @param serverUrl 사용할 서버 URL (null 이면 엔진의 URL 사용)
     * @return UpdateChecker 업데이트 체크를 위한 객체
     */
    public static UpdateChecker newCheckerWithUrl(Context context, String suiteName, int timeoutMillis, String serverUrl) throws SuiteServiceException {
        // The suite name is parsed even when serverUrl is given, so an unparsable suite name still
        // throws here.
        UrlCombiner urlCombiner = null;
        String defaultUrl = parseUrl(suiteName);
        
        if (serverUrl == null)
            urlCombiner = new UrlCombinerAppIron(context, defaultUrl);
        else
            urlCombiner = new UrlCombinerAppIron(context, serverUrl);

        return new UpdateChecker(context, suiteName, urlCombiner, timeoutMillis);
    }
    
    /**
     * Walks the characters from the last one backwards in pairs: the later character of each pair
     * is XORed with 44 and the earlier one with 'E'. For length 3, index 2 gets 44, index 1 gets
     * 'E', then index 0 gets 44. An empty string returns empty, and a non-String argument fails
     * the cast. Applying it twice gives back the input, since XOR undoes itself.
     */
    public static String xorDecode(Object arg) {
        char[] charArray = ((String) arg).toCharArray();
        int i = charArray.length - 1;

        while (i >= 0) {
            char c = charArray[i];
            int i2 = i - 1;
            charArray[i] = (char) (c ^ 44);//문자열 XOR 복호화
            // Stops after the first character when the length is odd, so no index below 0 is
            // touched.
            if (i2 < 0) {
                break;
            }
            charArray[i2] = (char) (charArray[i2] ^ 'E');//문자열 XOR 복호화
            i = i2 - 1;
        }
        return String.valueOf(charArray);
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String parseUpdateUrl(String text) {
        return text;
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String iIiIiIiIII(String text) {
        return text;
    }

    /**
     * Reads the text line by line and takes the URL from the first line starting with the prefix,
     * by dropping that line's first nine characters. The search ends at that line, at the first
     * empty line or at the end of the text. A line after a blank line is therefore never examined.
     */
    private static String parseUrl(String data) throws SuiteServiceException {
        String updateUrl = null;
        BufferedReader reader = new BufferedReader(new StringReader(data));
        try {
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    if (line.startsWith(SuiteServiceException.decodeText(""))) {
                        updateUrl = line.substring(9);
                        break;
                    } else if (line.length() <= 0) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // If no matching line was found, updateUrl is still null when it is handed to
            // isValidUrl.
            if (!isValidUrl(updateUrl))
                throw new SuiteServiceException(11117, DetectResult.decodeString("") + updateUrl);
            return updateUrl;
        } catch (IOException e) {
            // A StringReader line read is the only IOException source here, reported with code
            // 10416.
            throw new SuiteServiceException(10416, SuiteServiceException.decodeText(""));
        }
    }

    /**
     * Returns the body of a 200 response with its lines joined without separators. For example, a
     * body "12\n" becomes "12", which run() can parse as an int. It returns null for any other
     * status or an IOException, and rethrows other Throwables after releasing the connection and
     * reader.
     */
    private String httpGet(URL url) {
        HttpURLConnection urlConnection = null;
        BufferedReader buffer = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            
            // 데이터 전송 시 타임아웃 설정
            urlConnection.setConnectTimeout(timeoutMillis);
            urlConnection.setReadTimeout(timeoutMillis);
            
            urlConnection.setRequestMethod(SuiteServiceException.decodeText(""));
            urlConnection.setUseCaches(false);
            // getResponseCode performs the request; any status other than 200 yields null without
            // reading the body.
            if (urlConnection.getResponseCode() == 200) {
                buffer = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), DetectResult.decodeString("")));
                StringBuffer sb = new StringBuffer();
                while (true) {
                    String line = buffer.readLine();
                    if (line != null) {
                        sb.append(line);
                    } else {
                        // The body is taken before the cleanup below, so closing the reader cannot
                        // affect the returned text.
                        String sb2 = sb.toString();
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        if (buffer != null) {
                            try {
                                buffer.close();
                            } catch (IOException e) {
                            }
                        }
                        return sb2;
                    }
                }
            } else {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
        } catch (IOException e2) {
            // The IOException message goes to the log and the caller only sees null.
            Log.e(logTag, e2.getMessage());
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
    }

    /**
     * Same return contract as httpGet: joined body on 200, otherwise null. A null data argument
     * sends no body.
     */
    private String httpPost(URL url, String data) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(SuiteServiceException.decodeText(""));
            urlConnection.setUseCaches(false);
            if (data != null) {
                // The writer is closed before getResponseCode, so the whole body has been sent
                // before the status is read.
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                writer.write(data);
                writer.flush();
                writer.close();
            }
            if (urlConnection.getResponseCode() == 200) {
                BufferedReader buffer = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), DetectResult.decodeString("")));
                StringBuffer sb = new StringBuffer();
                while (true) {
                    String line = buffer.readLine();
                    if (line != null) {
                        sb.append(line);
                    } else {
                        String sb2 = sb.toString();
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        return sb2;
                    }
                }
            } else {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            return null;
        } catch (Throwable th) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw th;
        }
    }

    /**
     * For each file type present in moduleVersions, it compares the server version with the last
     * known one and downloads only those that differ. The flags of written types are ORed
     * together; for instance, if flag() gave 1 and 4, combinedFlag would be 5. Those types are
     * reloaded in one call after the loop.
     */
    private void downloadModules(UrlCombiner urlCombiner, ModuleVersions moduleVersions) throws SuiteServiceException {
        SharedPreferences getPref = context.getSharedPreferences("appiron_suite_pref", 0);
        // Stored app version info; when it is non-empty and differs from the current one, every
        // lastVersion below becomes "" and so forces a download.
        String lastPackageName = getPref.getString("", "");
        String currentInfo = suiteFile.getSuiteModuleVersion();

        Log.d(logTag, SuiteServiceException.decodeText("") + currentInfo);

        HttpURLConnection urlConnection = null;
        try {
            byte combinedFlag = 0;
            // Installed versions from SuiteFile serve as defaults when no preference is stored for
            // a type.
            JSONObject currentObject = new JSONObject(currentInfo);
            for (SuiteFileType fileType : SuiteFileType.getAllTypes()) {
                SecureResult secureResult = moduleVersions.get(fileType);
                if (secureResult != null) {
                    if (fileType == SuiteFileType.INT_VERSIONED) {
                        // The default argument is evaluated even when the preference exists, so
                        // the JSON must contain this type's version name or a JSONException aborts
                        // the whole download.
                        String lastVersion = getPref.getString(fileType.getPrefKey(),
                                Integer.toString(currentObject.getInt(fileType.getVersionName())));
                        if (!lastPackageName.equals("") && !lastPackageName.equals(getVersionInfo())) {
                            Log.d(logTag, DetectResult.decodeString(""));
                            lastVersion = "";
                        }
                        Log.d(logTag, SuiteServiceException.decodeText("") +
                                secureResult.getVersion() + DetectResult.decodeString("") + lastVersion + SuiteServiceException.decodeText(""));
                        // Exact string equality decides whether to skip. An empty lastVersion
                        // matches only an empty server version.
                        if (secureResult.getVersion().compareTo(lastVersion) == 0) {
                            Log.d(logTag, DetectResult.decodeString(""));
                            continue;
                        }
                    } else {
                        String lastVersion = getPref.getString(fileType.getPrefKey(),
                                currentObject.getString(fileType.getVersionName()));
                        if (!lastPackageName.equals("") && !lastPackageName.equals(getVersionInfo())) {
                            Log.d(logTag, SuiteServiceException.decodeText(""));
                            lastVersion = "";
                        }
                        Log.d(logTag, DetectResult.decodeString("") +
                                secureResult.getVersion() + SuiteServiceException.decodeText("") + lastVersion + DetectResult.decodeString(""));
                        if (secureResult.getVersion().compareTo(lastVersion) == 0) {
                            Log.d(logTag, SuiteServiceException.decodeText(""));
                            continue;
                        }
                    }

                    URL url = urlCombiner.getFileUrl(secureResult);
                    Log.d(logTag, DetectResult.decodeString("") + url.toString());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod(SuiteServiceException.decodeText(""));
                    urlConnection.setUseCaches(false);

                    // A non-200 status throws before reloadSuiteModules, so modules already
                    // written in this call are not reloaded in this run. run() then reports 11115
                    // and keeps the old index, so the next run retries.
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream is = urlConnection.getInputStream();
                        suiteFile.writeNewFile(fileType, secureResult.getVersion(), secureResult.getFileName(), is);
                        combinedFlag |= fileType.flag();
                    } else {
                        Log.w(logTag, DetectResult.decodeString("") + url.toString());
                        throw new SuiteServiceException(url.toString());
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // Zero means nothing was downloaded, and no reload is attempted.
            if (combinedFlag != 0) {
                Log.d(logTag, SuiteServiceException.decodeText("") + combinedFlag);
                try {
                    // A reload failure is only printed; the call still returns normally and run()
                    // reports success.
                    suiteFile.reloadSuiteModules(suiteName, combinedFlag);
                } catch (SuiteServiceException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, DetectResult.decodeString("") + 0);
            }
        } catch (ProtocolException e2) {
            e2.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw new SuiteServiceException(e2.getMessage());
        } catch (JSONException e3) {
            e3.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw new SuiteServiceException(e3.getMessage());
        } catch (IOException e4) {
            e4.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw new SuiteServiceException(e4.getMessage());
        } catch (Throwable th) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw th;
        }
    }

    private static boolean isValidUrl(String urlText) {
        try {
            new URL(urlText).toURI();
            return true;
        } catch (MalformedURLException e) {
            return false;
        } catch (URISyntaxException e2) {
            return false;
        }
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Formats versionName and versionCode into one string. Stored in preferences, this string is
     * what detects an app update between runs.
     */
    public String getVersionInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(),0);
            return String.format(DetectResult.decodeString(""),info.versionName,info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up, and a missing package surfaces as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    public void setListener(SuiteCallback listener) {
        this.listener = listener;
    }

    /**
     * Codes sent to the listener are 0 for up to date or updated, 11117 for a failed or
     * non-numeric index, 11116 for a failed or unparsable module list, 11115 for a failed
     * download, and the exception's own code for a SuiteServiceException raised before
     * downloading.
     */
    @Override // java.lang.Runnable
    public void run() {

        String updateInfo;
        int lastUpdateIndex;
        String lastPackageName;
        int updateIndex;
        String updateUrl;
        SharedPreferences getPref = context.getSharedPreferences("appiron_suite_pref", 0);
        try {
            // Runs before any network request, so a module initialization failure reports its
            // error code without contacting the server.
            suiteFile.initSuiteModules(suiteName);

            Log.d(logTag, SuiteServiceException.decodeText("") + urlCombiner.getUpdateUrl());

            // 앱아이론 서버는 GET, 그 외의 서버는 POST 로 업데이트 인덱스를 조회한다
            URL updateIndexUrl = urlCombiner.getUpdateUrl();
            if (urlCombiner instanceof UrlCombinerAppIron) {
                updateInfo = httpGet(updateIndexUrl);
            } else {
                updateInfo = httpPost(updateIndexUrl, postData);
            }
            if (updateInfo == null) {
                listener.onResult(11117);
                Log.e(logTag, DetectResult.decodeString("") + urlCombiner.getUpdateUrl() + SuiteServiceException.decodeText(""));
                return;
            }
            postData = null;
            lastUpdateIndex = getPref.getInt("suite_update_index", 0);
            lastPackageName = getPref.getString("", "");
            // After an app version change the stored index counts as 0, so a server index of 0
            // still matches and skips the update.
            if (!lastPackageName.equals("") && !lastPackageName.equals(getVersionInfo())) {
                Log.d(logTag, DetectResult.decodeString(""));
                lastUpdateIndex = 0;
            }
            Log.d(logTag, SuiteServiceException.decodeText("") +
                    lastUpdateIndex + DetectResult.decodeString("") + updateInfo + SuiteServiceException.decodeText(""));
            try {
                // The index text is parsed without trimming, so a response like " 6" is
                // non-numeric and reports 11117. With a stored 5 and a response "5", the listener
                // gets 0 and nothing is downloaded.
                updateIndex = Integer.parseInt(updateInfo);
                if (lastUpdateIndex == updateIndex) {
                    listener.onResult(0);
                    return;
                }
                Log.d(logTag, SuiteServiceException.decodeText("") + updateInfo);

                Log.d(logTag, urlCombiner.getAbiUrl().toString());
                // The ABI URL response is the module list that ModuleVersions parses below.
                updateUrl = httpGet(urlCombiner.getAbiUrl());
                if (updateUrl == null) {
                    listener.onResult(11116);
                    Log.e(logTag, DetectResult.decodeString("") + urlCombiner.getAbiUrl() + SuiteServiceException.decodeText(""));
                    return;
                }
            } catch (NumberFormatException e) {
                listener.onResult(11117);
                Log.e(logTag, DetectResult.decodeString("") + updateInfo);
                return;
            }
        } catch (SuiteServiceException e2) {
            listener.onResult(e2.getErrorCode());
            Log.e(logTag, DetectResult.decodeString(""));
            return;
        }
        Log.d(logTag, DetectResult.decodeString("") + updateUrl);
        try {
            // An unparsable module list reports 11116, the same code as a failed fetch.
            ModuleVersions moduleVersions = new ModuleVersions(updateUrl);
            try {
                downloadModules(urlCombiner, moduleVersions);
                // The new index and version info are committed only after every download
                // succeeded, so any failure leaves the old values and the next run repeats the
                // check.
                getPref.edit().putInt("suite_update_index", updateIndex).commit();
                getPref.edit().putString("", getVersionInfo()).commit();
                listener.onResult(0);
            } catch (SuiteServiceException e3) {
                listener.onResult(11115);
                e3.printStackTrace();
            }
        } catch (JSONException e4) {
            listener.onResult(11116);
            e4.printStackTrace();
        }
    }

    /**
     * Only sent when the URL combiner is not a UrlCombinerAppIron, and must be set before run() to
     * be included.
     */
    public void setData(String data) {
        postData = data;
    }
}
