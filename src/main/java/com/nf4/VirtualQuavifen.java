/*
 * Runs one waiting-queue check for a project and segment against the NF server and routes the
 * outcome to an AgentInterface. Start calls requestTicketEnter, which sends the enter request,
 * parses the "code:name=value&..." reply through parser into cookieData and currentCode, and
 * stores the user key and port in the Quavifen singleton. Start then either opens the waiting
 * WebView for continue and block codes or passes currentCode to CodeProcess, which calls the
 * matching agent callback. doAliveNotice hands this instance, the keys and the cookie's key, ip
 * and port to an AliveThread. runAliveNoticeCommand sends one alive notice and keeps the parsed
 * reply in aliveNoticeResponse, which aliveNoticeParser reads as the previous state on the next
 * call.
 */
package com.nf4;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;

import com.nf4.data.AliveNoticeResponse;
import com.nf4.data.Code;
import com.nf4.data.CookieData;
import com.nf4.data.UserInfo;
import com.nf4.data.VWRPage;

/**
 * One instance serves one project and segment key pair; openWebView registers it in the Quavifen
 * virtual map under that pair before the waiting view starts.
 */
public class VirtualQuavifen {
    /* serviceURL */
    private String serviceURL = "";
    /* waiting view end url */
    private String endURL = "";


    /* segmentID */
    private int segmentID = 0;

    /* segType */
    private int segType = 0;

    /* projectID */
    private int projectID = 0;

    /* projectKey */
    private String projectKey = "";

    /* segmentKey */
    private String segmentKey = "";

    /* main activity */
    private Activity pActivity = null;

    /* agentInterface */
    public AgentInterface agentInterface = null;

    /* cookie */
    private CookieData cookieData = null;

    /* vwrPage */
    private VWRPage vwrPage = null;

    /* current state code */
    private Code currentCode = Code.NONE;

    /* WebView Activity */
    private Activity webViewActivity = null;

    /* Alive Notice Response */
    private AliveNoticeResponse aliveNoticeResponse = new AliveNoticeResponse();



    private String awsAlbCookie = "";
    private String awsAlbCorsCookie = "";

    /* constructor */
    public VirtualQuavifen(String _serviceUrl, int _segType, int _projectID, String _projectKey, VWRPage _vwrPage, int _segmentID, String _segmentKey, AgentInterface wrapper, Activity _pActivity) {
        setServiceURL(_serviceUrl);
        setSegType(_segType);
        setProjectID(_projectID);
        setProjectKey(_projectKey);
        setVWRPage(_vwrPage);
        setSegmentID(_segmentID);
        setSegmentKey(_segmentKey);
        agentInterface = wrapper;
        // Gives the agent a back-reference to this instance; a null wrapper throws
        // NullPointerException here, after the earlier fields have already been set.
        agentInterface.vQuavifen = this;
        setActivity(_pActivity);
    }

    /**
     * Turns one alive-notice reply into a fresh AliveNoticeResponse and never throws, so the
     * caller always gets a non-null object even when the reply cannot be parsed.
     */
    private AliveNoticeResponse aliveNoticeParser(String result, String projectKey, String currentUrl, String segmentKey, Activity activity){
        AliveNoticeResponse response = new AliveNoticeResponse();
        try {
            CookieData newData = parser(result);
            // KEY_NOT_EXISTS is tested on the new reply, but KEY_DONE, INVALID_KEY and
            // LICENSE_OVER are tested on aliveNoticeResponse, which still holds the previous
            // notice's result at this point. In those cases only the new code is copied and the
            // singleton is not updated.
            if(newData.code == Code.KEY_NOT_EXISTS || aliveNoticeResponse.code == Code.KEY_DONE || aliveNoticeResponse.code == Code.INVALID_KEY  || aliveNoticeResponse.code == Code.LICENSE_OVER)
            {
                response.code = newData.code;
                return response;
            }
            else {
                response.code = newData.code;
                response.port = newData.port;
                response.host = newData.ip;
                response.ttl = newData.ttl;
                response.nnext = newData.nnext;
                response.nwait = newData.nwait;
                response.tps = newData.tps;
                // If the reply had no key pair and userInfo is null, this line throws, the catch
                // below swallows it, and setrtData is skipped while the fields copied above stay
                // set.
                response.key = newData.userInfo.userKey;
                Quavifen.getInstance().setrtData(projectKey, segmentKey, response.key, response.port);
            }

        } catch (Exception e) {
            // Parse failures, including the CodeException from parser, also end here, so the
            // response keeps whatever values AliveNoticeResponse starts with.
            e.printStackTrace();
        }
        return response;
    }

    private void openWebView() {
        try {
            agentInterface.nfLog("open waiting view start");
            // Registered before the activity starts, under the same project and segment keys that
            // are put into the intent extras.
            Quavifen.getInstance().setVirtualMap(getProjectKey(), getSegmentKey(), this);
            Intent intent = new Intent(pActivity, AgentWebViewActivity.class);
            intent.putExtra("projectKey", getProjectKey());
            intent.putExtra("segmentKey", getSegmentKey());
            intent.putExtra("URL", getVWRPage().vwrViewLink);
            // segType 1 maps to "normal"; every other value, including 0, maps to "section".
            intent.putExtra("segType", getSegType() == 1 ? "normal" : "section");

            pActivity.startActivity(intent);
            agentInterface.nfLog("open waiting view end");
        } catch (Exception e) {
            e.printStackTrace();
            agentInterface.nfLog("open waiting view exception. bypass");
            // Any failure while building or starting the intent, such as a null vwrPage when
            // reading vwrViewLink, falls back to byPass so the agent still gets a result.
            agentInterface.byPass();
        }
    }

    /* parses "code:name=value&name=value..."; stops at the first unknown name */
    private CookieData parser(String result) throws CodeException {
        CookieData newCookie = new CookieData();
        UserInfo newUserInfo = new UserInfo();
        int indexCode = result.indexOf(":");

        // An empty reply and a reply without a colon are both rejected as ERROR_SERVICE before any
        // splitting happens.
        if (result.isEmpty() || indexCode < 0) {
            throw new CodeException(Code.ERROR_SERVICE);
        }

        try {
            // Only the first two colon-separated parts are read, so a value containing a further
            // colon is cut there; for "5:port=8443&ttl=30" the code is Code.toEnum(5), port
            // becomes 8443 and ttl 30.
            String[] splitedStr = result.split(":");
            newCookie.code = Code.toEnum(Integer.parseInt(splitedStr[0]));
            String[] cookie_keyvalue = splitedStr[1].split("&");
            for (String str : cookie_keyvalue) {
                // A pair is split on every "=" and only subStr[1] is kept, so "key=a=b" stores
                // "a".
                String[] subStr = str.split("=");
                switch (subStr[0]) {
                    case "port":
                        newCookie.port = Integer.parseInt(subStr[1]);
                        break;
                    case "ip":
                        newCookie.ip = subStr[1];
                        break;
                    case "ttl":
                        newCookie.ttl = Integer.parseInt(subStr[1]);
                        break;
                    case "nnext":
                        newCookie.nnext = Integer.parseInt(subStr[1]);
                        break;
                    case "nwait":
                        newCookie.nwait = Integer.parseInt(subStr[1]);
                        break;
                    case "tps":
                        newCookie.tps = Float.parseFloat(subStr[1]);
                        break;
                    case "key":
                        newUserInfo.userKey = subStr[1];
                        // userInfo is attached only when a key pair appears in the reply;
                        // otherwise it keeps the value CookieData gives it.
                        newCookie.userInfo = newUserInfo;
                        break;
                    default:
                        // Returns what was parsed so far: for "1:port=80&x=2&ttl=5" port is 80 and
                        // ttl is never read.
                        return newCookie;
                }
            }
        } catch (NumberFormatException ex) {
            // Only number-format errors become ERROR_SERVICE; other runtime exceptions, such as an
            // index error from a pair without "=", reach the caller unchanged.
            throw new CodeException(Code.ERROR_SERVICE);
        }
        return newCookie;
    }

    /**
     * Returns true only when a reply arrived and parsed; on false, currentCode is NETWORK_FAILURE
     * or ERROR_SERVICE, which Start uses to decide whether to call CodeProcess.
     */
    private boolean requestTicketEnter() {
        String requestURL = "";
        String data = null;

        // The project key is sent as sid and the segment key as aid, appended as they are without
        // URL encoding.
        requestURL = Quavifen.getInstance().getNFURL() + "/ts.wseq?opcode=5101" + "&sid=" + getProjectKey() + "&aid=" + getSegmentKey();

        agentInterface.nfLog("request enter nf server start");

        try {
            // Runs on the calling thread with the timeout held by the singleton; data stays null
            // for this GET.
            String result = Connection.connectWithTimeoutNF(requestURL, "GET", Quavifen.getInstance().getFunctionTimout(), data);
            cookieData = parser(result);
            // Runs after parsing but before cookieData gets the page and domain; a reply without a
            // key pair skips it.
            if (cookieData.userInfo != null) {
                Quavifen.getInstance().setrtData(getProjectKey(), getSegmentKey(), cookieData.userInfo.userKey, cookieData.port);
            }
            // The page and service domain come from this instance, not from the server reply.
            cookieData.vwrPage = this.vwrPage;
            cookieData.serviceDomain = getServiceURL();
            // Set only after the reply parsed completely, so a failed request never leaves a
            // half-read code here; the catch block sets it instead.
            currentCode = cookieData.code;
            agentInterface.nfLog(result);
            agentInterface.nfLog("request nf server end");
            return true;
        } catch (Exception e) {
            // Any failure lands here. When offline, currentCode is set to NETWORK_FAILURE, so
            // Start does not run CodeProcess after the disconnect callback.
            if (Quavifen.checkInternet(getActivity(), 0) == false) {
                agentInterface.nfLog("Network Disconnected.");
                currentCode = Code.NETWORK_FAILURE;
                agentInterface.onNetworkDisconnect();
            } else {
                e.printStackTrace();
                agentInterface.nfLog("Network Error to Request QuaviFen Server. Set ByPass");
                currentCode = Code.ERROR_SERVICE;
            }
            return false;
        }
    }

    /* Code(e.code) Process */
    public void CodeProcess() {
        agentInterface.nfLog("CurrentCode: " + currentCode);
        // Each code leads to at most one agent callback; CONTINUE and CONTINUE_DEBUG only log.
        // Error, license, express, bypass and unknown codes call byPass, key problems call
        // onKeyError, and server blocks call onBlock or onIpBlock.
        switch (currentCode) {
            case NONE:
                agentInterface.nfLog("Code None. Set Bypass");
                agentInterface.byPass();
                break;
            case CONTINUE_DEBUG:
                agentInterface.nfLog("QuaviFen Server Response Debug Waiting");
                break;
            case SUCCESS:
                agentInterface.nfLog("QuaviFen Server Response Success");
                agentInterface.nfOnSuccess();
                break;
            case USER_CANCEL:
                agentInterface.nfLog("User Cancel");
                agentInterface.nfOnCancel();
                break;
            case ERROR_DATA:
                agentInterface.nfLog("QuaviFen Server Response Error Data. Set Bypass");
                agentInterface.byPass();
                break;
            case ERROR_SERVICE:
                agentInterface.nfLog("QuaviFen Server is Error. Set Bypass");
                agentInterface.byPass();
                break;
            case ERROR_SYSTEM:
                agentInterface.nfLog("QuaviFen Server Response Error System. Set Bypass");
                agentInterface.byPass();
                break;
            case SEG_NOT_EXISTS:
                agentInterface.nfLog("QuaviFen Server Response Segment Not Exist. Set Bypass");
                agentInterface.byPass();
                break;
            case KEY_NOT_EXISTS:
                agentInterface.nfLog("QuaviFen Server Response key Doesn't Exists Anymore. Set Cancel");
                agentInterface.onKeyError();
                break;
            case INTERNAL_SERVER_ERROR:
                agentInterface.nfLog("INTERNAL_SERVER_ERROR");
                // Connectivity is checked again at dispatch time: when offline the agent gets
                // onNetworkDisconnect, and when online it gets nfOnSuccess, so the user goes on as
                // if admitted.
                if (Quavifen.checkInternet(getActivity(), 0) == false) {
                    agentInterface.nfLog("Network Disconnected.");
                    agentInterface.onNetworkDisconnect();
                } else {
                    agentInterface.nfLog("Network Timeout. Set Bypass");
                    agentInterface.nfOnSuccess();
                }
                break;
            case KEY_DONE:
                agentInterface.nfLog("QuaviFen Server Response Key Expired. Set Cancel");
                agentInterface.onKeyError();
                break;
            case INVALID_KEY:
                agentInterface.nfLog("QuaviFen Server Response Key is invalid. Set Key Error");
                agentInterface.onKeyError();
                break;
            case LICENSE_OVER:
                agentInterface.nfLog("QuaviFen Server Response License Over. Set Bypass");
                agentInterface.byPass();
                break;
            case EXPRESS_NUMBER:
                agentInterface.nfLog("QuaviFen serServerver response express number. set bypass");
                agentInterface.byPass();
                break;
            case BYPASS:
                agentInterface.nfLog("QuaviFen Server response get bypass. set bypass");
                agentInterface.byPass();
                break;
            case SERVERSIDE_BLOCK:
                agentInterface.nfLog("QuaviFen Server Response Block");
                agentInterface.onBlock();
                break;
            case SERVERSIDE_IP_BLOCK:
                agentInterface.nfLog("QuaviFen Server Response IP Block");
                agentInterface.onIpBlock();
                break;
            case NETWORK_FAILURE:
                agentInterface.nfLog("Network Failure When the WebView Bakes a Request to the NF Server, Set onNetworkDisconnect");
                agentInterface.onNetworkDisconnect();
                break;
            case CONTINUE:
                agentInterface.nfLog("QuaviFen Server response waiting");
                break;
            default:
                agentInterface.nfLog("QuaviFen Server Unknown Response. Set Bypass");
                agentInterface.byPass();
        }
    }

    /* alive notice */
    protected void doAliveNotice(String projectKey, String currentUrl, String segmentKey, CookieData cookieData) {
        agentInterface.nfLog("start alive notice!!");
        // The thread is configured and started here, and this method returns without waiting for
        // it.
        AliveThread aliveThread = new AliveThread();
        aliveThread.setVQuavifen(this);
        aliveThread.setProjectKey(projectKey);
        aliveThread.setServiceURL(currentUrl);
        aliveThread.setSegmentKey(segmentKey);
        aliveThread.setCookie(cookieData);
        // Key, ip and port are passed only when the cookie carries a user key; otherwise the
        // thread starts with just the project, URL, segment and cookie. A null ip is passed as an
        // empty string, and the port passed is the cookie's port in every case.
        if (aliveThread.getCookie() != null && aliveThread.getCookie().userInfo != null
                && aliveThread.getCookie().userInfo.userKey != null) {
            aliveThread.setKey((aliveThread.getCookie().userInfo.userKey != null ? aliveThread.getCookie().userInfo.userKey : ""));
            aliveThread.setIp((aliveThread.getCookie().ip != null ? aliveThread.getCookie().ip : ""));
            aliveThread.setPort((aliveThread.getCookie().port != 443 ? aliveThread.getCookie().port : 443));
        }
        aliveThread.start();
    }

    public Activity getActivity() {
        return pActivity;
    }

    public AliveNoticeResponse getAliveNoticeResp() {
        // Never null: the field starts with an empty response and is only replaced by
        // aliveNoticeParser results, which are always new objects.
        return aliveNoticeResponse;
    }

    public String getAwsAlbCookie() {
        return awsAlbCookie;
    }

    public String getAwsAlbCorsCookie() {
        return awsAlbCorsCookie;
    }

    /**
     * @return the cookie
     */
    public CookieData getCookie() {
        return cookieData;
    }

    /**
     * @return the currentCode
     */
    public Code getCurrentCode() {
        return currentCode;
    }

    /**
     * @return the endURL
     */
    public String getEndURL() {
        return endURL;
    }

    public int getProjectID() {
        return this.projectID;
    }

    /**
     * @return the projectKey
     */
    public String getProjectKey() {
        return projectKey;
    }

    /**
     * @return the segType
     */
    public int getSegType() {
        return segType;
    }

    public int getSegmentID() {
        return this.segmentID;
    }

    /**
     * @return the segmentKey
     */
    public String getSegmentKey() {
        return segmentKey;
    }

    public String getServiceURL() {
        return this.serviceURL;
    }

    /**
     * @return the vwrPage
     */
    public VWRPage getVWRPage() {
        return vwrPage;
    }

    public void Start() {
        // Entry point for one check; the enter request and the dispatch that follows both run
        // before this method returns.
        agentInterface.nfLog("quavifen check start");
        if (requestTicketEnter()) {
            // Waiting and block codes are handed to the waiting view. Every other code, and any
            // request failure other than a disconnect, goes through CodeProcess.
            if (currentCode == Code.CONTINUE || currentCode == Code.CONTINUE_DEBUG) {
                openWebView();
            } else if (currentCode == Code.SERVERSIDE_BLOCK || currentCode == Code.SERVERSIDE_IP_BLOCK) {
                openWebView();
            } else {
                CodeProcess();
            }
        } else if (currentCode != Code.NETWORK_FAILURE) {
            CodeProcess();
        }
    }

    /* alive notice Command To Server */
    protected AliveNoticeResponse runAliveNoticeCommand(int port, String key, String projectKey, String currentUrl, String segmentKey, Activity activity) throws NetworkErrorException {
        String requestUrl = null;
        String data = null;

        // The port is placed right after the NF URL, so for port 8443 the request is that URL
        // followed by ":8443/ts.wseq?opcode=5003&key=" and the key, which is not URL-encoded.
        requestUrl = Quavifen.getInstance().getNFURL() + ":" + port + "/ts.wseq?opcode=5003" + "&key=" + key;
        agentInterface.nfLog("alive notice (" + projectKey + " " + segmentKey + " " + port + ")");

        String result = Connection.connectWithTimeoutNF(requestUrl, "GET", Quavifen.getInstance().getFunctionTimout(), data);

        // An empty reply is reported as NetworkErrorException, and aliveNoticeResponse keeps its
        // previous value.
        if (result.isEmpty()) {
            throw new NetworkErrorException();
        }
        // Assigned only after aliveNoticeParser returns, because that method reads this field as
        // the previous notice's code; assigning first would make it compare the new reply with
        // itself.
        aliveNoticeResponse = aliveNoticeParser(result, projectKey, currentUrl, segmentKey, activity);

        return aliveNoticeResponse;
    }

    public void setActivity(Activity _pActivity) {
        this.pActivity = _pActivity;
    }

    public void setAwsAlbCookie(String awsAlbCookie) {
        this.awsAlbCookie = awsAlbCookie;
    }

    public void setAwsAlbCorsCookie(String awsAlbCorsCookie) {
        this.awsAlbCorsCookie = awsAlbCorsCookie;
    }

    public void setCookie(CookieData cookieData) {
        // requestTicketEnter also replaces this value on every successful enter reply.
        this.cookieData = cookieData;
    }

    /**
     * @param currentCode
     * the currentCode to set
     */
    public void setCurrentCode(Code currentCode) {
        this.currentCode = currentCode;
    }

    /**
     * @param endURL
     * the endURL to set
     */
    public void setEndURL(String endURL) {
        this.endURL = endURL;

    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    /**
     * @param projectKey
     * the projectKey to set
     */
    public void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }

    /**
     * @param segType
     * the segType to set
     */
    public void setSegType(int segType) {
        this.segType = segType;
    }

    public void setSegmentID(int iSegID) {
        this.segmentID = iSegID;
    }

    /**
     * @param segmentKey
     * the segmentKey to set
     */
    public void setSegmentKey(String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    /**
     * @param vwrPage
     * the vwrPage to set
     */
    public void setVWRPage(VWRPage vwrPage) {
        this.vwrPage = vwrPage;
    }

    public void setWebViewActivity(Activity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
}
