/*
 * Keeps the process-wide state that sits behind the NFStart and NFStop entry points and the EUM
 * timing calls. InitQuavifen must succeed first. nfStart then checks connectivity and refreshes
 * the project/segment list from the settings URL at most every five minutes. It matches the
 * requested project and segment, and doNF starts a VirtualQuavifen for it on a background thread.
 * Each map is keyed "projectKey_segmentKey" and guarded by its own fair lock. The rtData map is
 * filled on a successful entry (by ProcessManager) and emptied by NFStop, which sends the key back
 * to the server. The virtual and EUM time maps are read once: each read removes the entry.
 */
package com.nf4;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.util.Log;

import com.nf4.data.Project;
import com.nf4.data.Segment;
import com.nf4.data.VWRPage;
import com.nf4.data.rtData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class Quavifen {
    private boolean isAlreadyInit_;

    public String appName_;

    private static Quavifen instance_;
    private String apiURL_;
    private String nfURL_;
    private String settingURL_;
    private long fntout_;
    private Activity activity_;
    private String type_;

    /**
     * Rebuilt by parsingProjectDetailsJson and keyed by projectKey. Each Project holds both its
     * normal and its section segments in one segments map keyed by segmentKey.
     */
    private HashMap<String, Project> projectMap_;
    /**
     * Holds at most one issued key per project_segment. getrtData removes the entry, so each
     * stored key can be returned to the server only once.
     */
    private HashMap<String, rtData> rtDataMap;
    private ReentrantLock rtDataMtx;
    private HashMap<String, VirtualQuavifen> virtualMap;
    private ReentrantLock virtualMtx;

    /**
     * Holds project_segment keys that have started within the last roughly 500 ms. doNF uses it to
     * drop repeated start requests for the same segment.
     */
    private HashSet<String> workingSet;
    private ReentrantLock workingMtx;

    /**
     * Time in milliseconds of the last settings fetch. A value of 0 forces a fetch on the next
     * nfStart, and a failed fetch resets it to 0.
     */
    long lastCollectSetting;

    /**
     * Start times recorded by EUMBegin, keyed by the caller's key, and removed again when EUMEnd
     * reads them.
     */
    private HashMap<String, Long> eumTimeMap;
    private ReentrantLock eumTimeMtx;

    /**
     * Carries the settings response from the fetch thread to the thread waiting in getSetting. It
     * is reset to "" before each fetch.
     */
    private AtomicReference<String> respSetting = new AtomicReference<>("");


    /**
     * Defaults apply until InitQuavifen and a settings response replace them. The 3000 is in
     * milliseconds, and type_ stays "ON_PREM" until productType is parsed.
     */
    private Quavifen() {
        this.isAlreadyInit_ = false;
        this.appName_ = "";
        this.apiURL_ = "";
        this.nfURL_ = "";
        this.settingURL_ = "";
        this.fntout_ = 3000;
        this.activity_ = null;
        this.type_ = "ON_PREM";

        this.projectMap_ = new HashMap<>();
        this.rtDataMap = new HashMap<>();
        // Every lock is created fair (true), so waiting threads get it in arrival order.
        this.rtDataMtx = new ReentrantLock(true);
        this.virtualMap = new HashMap<>();
        this.virtualMtx = new ReentrantLock(true);

        this.workingSet = new HashSet<>();
        this.workingMtx = new ReentrantLock(true);

        lastCollectSetting = 0;

        this.eumTimeMap = new HashMap<>();
        this.eumTimeMtx = new ReentrantLock(true);
    }

    /**
     * Runs the settings request on its own thread and waits up to fntout_ milliseconds for it. If
     * a response arrived, it is parsed into projectMap_. An empty or unparseable response, or an
     * interrupted wait, gives false.
     */
    public boolean getSetting() {
        Thread threadGetSetting = new Thread(new Runnable() {
            @Override
            public void run() {
                String rcvMsg = Connection.connectWithTimeoutNF(settingURL_, "GET", fntout_, null);
                respSetting.set(rcvMsg);
            }
        });
        try {
            respSetting.set("");
            threadGetSetting.start();
            // join returns after fntout_ ms even if the request is still running. The response is
            // then still "", so the call reports failure.
            threadGetSetting.join(fntout_);
            String rcvMsg = respSetting.get();
            if (rcvMsg != "") {
                return parsingProjectDetailsJson(rcvMsg);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs isNetworkAvailable on a one-thread executor and waits at most one second for it. A
     * timeout or any exception counts as offline. shutdown in finally releases the executor but
     * does not interrupt a probe still running.
     */
    public static boolean checkInternetConnection() {
        Log.d("NetworkUtils", "Start: " + System.currentTimeMillis());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> future = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return isNetworkAvailable();
            }
        });

        boolean result = false;
        try {
            result = future.get(1, TimeUnit.SECONDS);

            return result;
        } catch (Exception e) {
            return false;
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Sends HEAD requests to the listed addresses in order and stops at the first answer in the
     * 200–399 range. A status outside that range moves on to the next address. An IOException from
     * any address ends the whole check with false.
     */
    public static boolean isNetworkAvailable() {
        String[] testUrls = {
                "https://reqbin.com/echo/get/json",
                "http://www.google.com",
                "http://www.cloudflare.com",
                "https://httpbin.org/get",
                "https://postman-echo.com/get",
                "http://www.quad9.net"
        };

        for (String urlString : testUrls) {
            try {
                URL url = new URL(urlString);
                HttpURLConnection urlConnect = (HttpURLConnection) url.openConnection();
                try {
                    urlConnect.setRequestMethod("HEAD");
                    int code = urlConnect.getResponseCode();
                    if (200 <= code && code <= 399) {
                        return true;
                    }
                } finally {
                    urlConnect.disconnect();
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    public static Quavifen getInstance() {
        if (instance_ == null)
            instance_ = new Quavifen();
        return instance_;
    }

    public static String removeHttpProtocols(String input) {
        return input.replace("https://", "").replace("http://", "");
    }

    /**
     * True only if a running process whose name equals this app's package name has foreground
     * importance. A missing ActivityManager or process list counts as not in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAirplaneModeOn(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * With no active network the result is WifiOnly != 0, so nfStart, which passes 0, treats that
     * as disconnected. When a network is present, only Wi-Fi, cellular or Ethernet transport
     * counts as connected.
     */
    public static boolean checkInternet(Activity activity, int WifiOnly) {
        boolean isConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return WifiOnly != 0;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return false;
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                isConnected = true;
            }
        }

        return isConnected;
    }

    public boolean InitEum(String eumURL, long timeout, Activity activity) {
        EUMManager.getInstance().Init(eumURL, timeout, activity);
        return true;
    }

    /**
     * Works only once. After a successful call, later calls return true and change nothing. A null
     * activity returns false and leaves the object uninitialised, so a later call can still
     * succeed.
     */
    public boolean InitQuavifen(String appName_, String apiURL_, String nfURL_, String settingURL_, long fntout_,
            Activity activity_) {
        if (this.isAlreadyInit_) {
            return true;
        }
        if (activity_ == null) {
            this.isAlreadyInit_ = false;
            return false;
        }
        this.isAlreadyInit_ = true;
        this.appName_ = appName_;
        this.apiURL_ = apiURL_;
        this.nfURL_ = nfURL_;
        this.settingURL_ = settingURL_;
        this.fntout_ = fntout_;
        this.activity_ = activity_;
        return true;
    }

    /**
     * Returns false when a precondition fails: not initialised, no activity, no network, or the
     * settings fetch failed. It returns true otherwise, even when a missing project or segment
     * makes it bypass. The callback always hears the outcome through nfLog plus one of byPass,
     * onNetworkDisconnect, or the VirtualQuavifen started by doNF.
     */
    private boolean nfStart(String projectKey, String segmentKey, int segmentType, AgentInterface callback) {
        if (!this.isAlreadyInit_) {
            callback.nfLog("Not Init.");
            callback.byPass();
            return false;
        }

        if (this.activity_ == null) {
            // Clearing the flag makes every later call bypass until InitQuavifen succeeds again.
            this.isAlreadyInit_ = false;
            callback.nfLog("Activity is Null, ByPass");
            callback.byPass();
            return false;
        }

        if (!checkInternet(this.activity_, 0)) {
            callback.nfLog("Network Disconnected.");
            callback.onNetworkDisconnect();
            return false;
        }

        // Refreshes after more than 300000 ms (5 minutes). For example, with the last fetch at
        // 1,000,000, a call at 1,200,000 skips the fetch and one at 1,300,001 fetches again. The
        // stamp is set before fetching.
        if (lastCollectSetting + 300000 < System.currentTimeMillis()) {
            lastCollectSetting = System.currentTimeMillis();
            boolean getSettingRet = getSetting();
            // Connectivity is checked again after the fetch, so a fetch that failed because the
            // connection dropped is reported as a disconnect rather than as a bypass.
            if (!checkInternet(this.activity_, 0)) {
                callback.nfLog("Network Disconnected.");
                callback.onNetworkDisconnect();
                return false;
            }
            if (!getSettingRet) {
                // Clearing the stamp makes the next call retry the fetch at once instead of
                // waiting five minutes.
                lastCollectSetting = 0;
                callback.nfLog("Get QuaviFen Setting Failed. ByPass");
                callback.byPass();
                return false;
            }
        }

        // The project map is also empty when parsing failed before any project was added.
        if (this.projectMap_.size() == 0) {
            callback.nfLog("No Project List. ByPass");
            callback.byPass();
            return true;
        }

        final String loggingMessage;
        if (this.projectMap_.containsKey(projectKey)) {
            Project project = projectMap_.get(projectKey);
            if (project.segments.containsKey(segmentKey)) {
                Segment segment = project.segments.get(segmentKey);
                // A segment of type 1 (normal) accepts only a normal start. Any other segment type
                // accepts only a section start (2), and a section start uses startUrl.
                if (segment.segmentType == 1) {
                    if (segmentType == 1) {
                        this.doNF(segment.normalUrl, project.projectId, project.projectKey, segment.segmentId, segment.segmentKey, 1, segment.vwrPage, callback);
                        return true;
                    } else
                        loggingMessage = "Segment Key Error, This is Not Normal Type Segment. ByPass";
                } else if (segmentType == 2) {
                    this.doNF(segment.startUrl, project.projectId, project.projectKey, segment.segmentId, segment.segmentKey, 2, segment.vwrPage, callback);
                    return true;
                } else
                    loggingMessage = "Segment Key Error, This is Not Section Type Segment. ByPass";
            } else
                loggingMessage = "Not Exists Segment. ByPass";
        } else
            loggingMessage = "Not Exists Project. ByPass";


        callback.nfLog(loggingMessage);
        callback.byPass();

        // Reaching here means a project or segment lookup failed. It still returns true because
        // the call itself was valid.
        return true;

    }

    public boolean NFStart(String projectKey, String segmentKey, AgentInterface callback) {
        return this.nfStart(projectKey, segmentKey, 1, callback);
    }

    public boolean NFStartSection(String projectKey, String segmentKey, AgentInterface callback) {
        return this.nfStart(projectKey, segmentKey, 2, callback);
    }

    /**
     * Takes out the stored key for this segment and returns it to the server. It returns false
     * when no key is stored, for example after an earlier stop or after a success that had only
     * one token. It has the same body as NFStopSection.
     */
    public boolean NFStop(String projectKey, String segmentKey) {
        rtData rtDataPick = this.getrtData(projectKey, segmentKey);
        if (rtDataPick == null)
            return false;
        this.returnKey(rtDataPick);
        return true;
    }

    public boolean NFStopSection(String projectKey, String segmentKey) {
        rtData rtDataPick = this.getrtData(projectKey, segmentKey);
        if (rtDataPick == null)
            return false;
        this.returnKey(rtDataPick);
        return true;
    }


    /**
     * Removing a key that is not present does nothing.
     */
    public void removeWorking(String projectKey, String segmentKey) {
        String workingKey = projectKey + "_" + segmentKey;
        try {
            workingMtx.lock();
            if (this.workingSet.contains(workingKey))
                this.workingSet.remove(workingKey);
        } finally {
            workingMtx.unlock();
        }
    }

    /**
     * Test-and-set under one lock. The first caller for a key adds it and gets false, and callers
     * after that get true until removeWorking runs.
     */
    public boolean checkWorking(String projectKey, String segmentKey) {
        String workingKey = projectKey + "_" + segmentKey;

        boolean isWorking = false;
        try {
            workingMtx.lock();
            if (this.workingSet.contains(workingKey))
                isWorking = true;
            else
                this.workingSet.add(workingKey);
        } finally {
            workingMtx.unlock();
        }
        return isWorking;
    }

    /**
     * The first call for a segment starts a VirtualQuavifen on a new thread. Repeats while the key
     * is in workingSet are ignored. Every call, repeat or not, schedules removal of the key after
     * 500 ms. For example, calls at 0 ms and 300 ms start only one instance, and a call at 600 ms
     * starts another.
     */
    public void doNF(String segmentURL, final int projectId, final String projectKey, final int segmentId, final String segmentKey, final int segType, VWRPage vwrPage, final AgentInterface callback) {
        if (!checkWorking(projectKey, segmentKey)) {
            final VWRPage segVwr = vwrPage;
            final String segmentURL_ = segmentURL;


            // The VirtualQuavifen is built and started off the caller's thread, so "do nf action"
            // may be logged before Start runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (segVwr != null) {

                        VirtualQuavifen vnf1 = new VirtualQuavifen(segmentURL_, segType, projectId, projectKey, segVwr, segmentId, segmentKey, callback, activity_);

                        vnf1.Start();

                    } else {
                        callback.nfLog("VWR is Null, ByPass");
                        callback.byPass();
                    }

                }
            }).start();
            callback.nfLog("do nf action");
        }

        // Clears the busy mark 500 ms later so the same segment can be started again. An interrupt
        // cuts the wait short but still clears the mark.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                removeWorking(projectKey, segmentKey);
            }
        }).start();
    }

    public long getFunctionTimout() {
        return this.fntout_;
    }

    public String getEumUrl() {
        return this.apiURL_;
    }

    public String getNFURL() {
        return this.nfURL_;
    }

    public String getSettingURL() {
        return this.settingURL_;
    }

    /**
     * Returns the stored instance and removes it in one step, so a second call for the same key
     * gets null.
     */
    public VirtualQuavifen getVirtualMap(String projectKey, String segmentKey) {
        String key = projectKey + "_" + segmentKey;

        VirtualQuavifen ret = null;
        try {
            virtualMtx.lock();
            ret = this.virtualMap.get(key);
            this.virtualMap.remove(key);
        } finally {
            virtualMtx.unlock();
        }
        return ret;
    }

    /**
     * Stores the instance for this project_segment, replacing any earlier one under the same key.
     */
    public void setVirtualMap(String projectKey, String segmentKey, VirtualQuavifen vnf) {
        String key = projectKey + "_" + segmentKey;

        try {
            virtualMtx.lock();
            this.virtualMap.put(key, vnf);
        } finally {
            virtualMtx.unlock();
        }
    }


    /**
     * For an existing entry only the key changes and the first port is kept. A new entry stores
     * both the key and the port.
     */
    public void setrtData(String projectKey, String segmentKey, String key, int port) {
        String mapKey = projectKey + "_" + segmentKey;
        try {
            rtDataMtx.lock();
            rtData rtDataPick = this.rtDataMap.get(mapKey);
            if (rtDataPick != null)
                rtDataPick.key = key;
            else
                this.rtDataMap.put(mapKey, new rtData(key, port));
        } finally {
            rtDataMtx.unlock();
        }
    }

    /**
     * Take-and-remove under the lock, so two concurrent stops cannot both get the same key.
     */
    public rtData getrtData(String projectKey, String segmentKey) {
        String key = projectKey + "_" + segmentKey;
        rtData ret = null;
        try {
            rtDataMtx.lock();
            if (rtDataMap.containsKey(key)) {
                ret = this.rtDataMap.get(key);
                this.rtDataMap.remove(key);
            }
        } finally {
            rtDataMtx.unlock();
        }
        return ret;
    }

    /**
     * Fire-and-forget: the request runs on its own thread and the response is not read. For
     * example, nfURL_ "host", port 0 and key "k1" give "host:0/ts.wseq?opcode=5004&key=k1".
     */
    public void returnKey(final rtData rtDataPick) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = nfURL_ + ":" + rtDataPick.port + "/ts.wseq?" + "opcode=5004&key=" + rtDataPick.key;
                String resp = Connection.connectWithTimeoutNF(url, "GET", fntout_, null);

            }
        }).start();
    }

    /**
     * Falls back to the current time when no start was recorded, which makes the measured duration
     * about zero. A recorded start is removed once it is read.
     */
    private long getTime(String key) {
        long start;

        start = System.currentTimeMillis();

        try {
            eumTimeMtx.lock();
            if (eumTimeMap.containsKey(key)) {
                start = eumTimeMap.get(key);
                eumTimeMap.remove(key);
            }
        } finally {
            eumTimeMtx.unlock();
        }

        return start;
    }

    private void setTime(String key) {
        try {
            eumTimeMtx.lock();
            eumTimeMap.put(key, System.currentTimeMillis());
        } finally {
            eumTimeMtx.unlock();
        }
    }

    /**
     * Records a start time only while EUM collection is on, and always returns true.
     */
    public boolean EUMBegin(String key) {
        if (EUMManager.getInstance().getUseYN()) {
            setTime(key);
        }
        return true;
    }

    public void EUMCollectYN(boolean UseYN) {
        EUMManager.getInstance().setUseYN(UseYN);
    }

    /**
     * If collection was off at EUMBegin but on now, getTime finds no start and uses the current
     * time.
     */
    public boolean EUMEnd(String key) {
        if (EUMManager.getInstance().getUseYN()) {
            long start = getTime(key);
            EUMManager.getInstance().SendEumData(start, key);
        }
        return true;
    }

    /**
     * Any key that is missing or has the wrong type throws inside the try and makes the method
     * return false. Because the map is cleared first, projects added before the failure stay in
     * it, while the failing project is dropped.
     */
    public boolean parsingProjectDetailsJson(String resp) {
        try {
            this.projectMap_.clear();

            JSONObject jsonObject = new JSONObject(resp);
            int statusCode = jsonObject.getInt("statusCode");
            String message = jsonObject.getString("status");
            String productType = jsonObject.getString("productType");
            // productType is stored before the data array is read, so it stays updated even when
            // parsing fails later.
            this.type_ = productType;
            JSONArray array = jsonObject.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                Project project = new Project();
                JSONObject temp = array.getJSONObject(i);
                project.projectId = temp.getInt("id");
                project.projectName = temp.getString("projectName");
                project.projectKey = temp.getString("projectKey");
                project.csDomain = removeHttpProtocols(temp.getString("customerServiceDomain"));
                JSONArray segmentArray = temp.getJSONArray("segments");
                for (int j = 0; j < segmentArray.length(); j++) {
                    Segment segment = new Segment();
                    JSONObject segmentTemp = segmentArray.getJSONObject(j);
                    segment.segmentId = segmentTemp.getInt("id");
                    segment.segmentName = segmentTemp.getString("segmentName");
                    segment.segmentKey = segmentTemp.getString("segmentKey");
                    segment.segmentType = 1;
                    JSONArray segmentUriTemp = segmentTemp.getJSONArray("uris");
                    // Each uri entry overwrites segmentId and normalUrl, so the last entry wins.
                    // With an empty uris array, segmentId stays the segment's own id and normalUrl
                    // is not set.
                    for (int k = 0; k < segmentUriTemp.length(); k++) {
                        JSONObject uriTemp = segmentUriTemp.getJSONObject(k);
                        segment.segmentId = uriTemp.getInt("id");
                        segment.normalUrl = removeHttpProtocols(uriTemp.getString("path"));
                    }
                    VWRPage vwrPage = new VWRPage();
                    JSONObject vwrTemp = segmentTemp.getJSONObject("vwrPage");
                    vwrPage.id = vwrTemp.getInt("id");
                    vwrPage.logoImagePath = vwrTemp.getString("logoImagePath");
                    vwrPage.title = vwrTemp.getString("title");
                    vwrPage.followingWaitYN = vwrTemp.getBoolean("followingWaitYn");
                    vwrPage.guideText = vwrTemp.getString("guideText");
                    vwrPage.imagePath = vwrTemp.getString("imagePath");
                    vwrPage.waitCancelYN = vwrTemp.getBoolean("waitCancelYn");
                    vwrPage.waitTimeDisplayYN = vwrTemp.getBoolean("waitTimeDisplayYn");
                    vwrPage.name = vwrTemp.getString("name");
                    vwrPage.vwrViewLink = vwrTemp.getString("vwrViewLink");
                    segment.vwrPage = vwrPage;
                    project.segments.put(segment.segmentKey, segment);
                }

                Log.d("ProjectDetail", project.toString());
                int projectId = project.projectId;


                JSONArray sectionSegmentArray = temp.getJSONArray("sectionSegments");
                for (int j = 0; j < sectionSegmentArray.length(); j++) {
                    Segment segment = new Segment();
                    JSONObject segmentTemp = sectionSegmentArray.getJSONObject(j);
                    segment.segmentId = segmentTemp.getInt("id");
                    segment.segmentName = segmentTemp.getString("segmentName");
                    segment.segmentKey = segmentTemp.getString("segmentKey");
                    segment.startUrl = removeHttpProtocols(segmentTemp.getString("startUri"));
                    segment.endUrl = removeHttpProtocols(segmentTemp.getString("endUri"));
                    segment.segmentType = 2;

                    VWRPage vwrPage = new VWRPage();
                    JSONObject vwrTemp = segmentTemp.getJSONObject("vwrPage");
                    vwrPage.id = vwrTemp.getInt("id");
                    vwrPage.logoImagePath = vwrTemp.getString("logoImagePath");
                    vwrPage.title = vwrTemp.getString("title");
                    vwrPage.followingWaitYN = vwrTemp.getBoolean("followingWaitYn");
                    vwrPage.guideText = vwrTemp.getString("guideText");
                    vwrPage.imagePath = vwrTemp.getString("imagePath");
                    vwrPage.waitCancelYN = vwrTemp.getBoolean("waitCancelYn");
                    vwrPage.waitTimeDisplayYN = vwrTemp.getBoolean("waitTimeDisplayYn");
                    vwrPage.name = vwrTemp.getString("name");
                    vwrPage.vwrViewLink = vwrTemp.getString("vwrViewLink");
                    segment.vwrPage = vwrPage;

                    // Section segments share the segments map with normal ones. A section whose
                    // segmentKey matches a normal segment's key replaces that normal segment.
                    project.segments.put(segment.segmentKey, segment);
                }
                this.projectMap_.put(project.projectKey, project);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
