/*
 * Hosts the WebView that shows the waiting page for one project and segment pair, and turns what
 * that page reports into a result code. onCreate reads the project key, segment key, URL and
 * segment type from the intent, looks up the matching VirtualQuavifen, writes a JSON cookie for
 * the page's origin and then loads the URL. The page reports back through console messages:
 * process() reads an integer code from each one, records block flags and finishes the activity on
 * finish codes. Back press, lost network or a finish code all lead to finish(), and onDestroy then
 * hands `code` and the last message to ProcessManager, tears down the WebView and clears the
 * cookie store.
 */
package com.nf4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.libstc.R;
import com.nf4.data.Code;
import com.nf4.data.CookieData;

public class AgentWebViewActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance: setCookie writes into it and onDestroy empties
     * it.
     */
    public static CookieManager cm = CookieManager.getInstance();
    private int layoutId;
    private int webviewId;
    /**
     * Result handed to ProcessManager in onDestroy; it stays 0 if no message, back press or
     * network check ever sets it.
     */
    private int code;
    /**
     * Last console message accepted while canReceiveMessage was true; it is passed to
     * ProcessManager along with `code`.
     */
    private String message;
    private boolean isAirplaneMode = false;
    /**
     * Cleared by setWebViewErrorState so that console messages arriving after a back press can no
     * longer overwrite `code`.
     */
    private boolean canReceiveMessage = true;

    private String projectkey = "";
    private String segmentkey = "";

    private String connectURL = "";
    private String segType = "";

    /**
     * Set by process() and read by onBackPressed to choose the result code.
     */
    public boolean isblocked = false;
    public boolean isipblocked = false;

    private VirtualQuavifen vQuavifen;
    private WebView webView;

    /**
     * Backslashes are doubled first, so the backslashes added by the later replacements are not
     * doubled again; for example `a"b` becomes `a\"b` and a line break becomes the two characters
     * `\n`. Only guideText, title and name pass through here.
     */
    private String escapeSpecialCharacters(String data) {
        return data.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
    }

    private void printWebViewCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        vQuavifen.agentInterface.nfLog("WebView Cookies for " + url + ": " + cookies);
    }

    /**
     * Reads the first space-separated token as an integer code; for example "42 done" yields code
     * 42. A message made only of spaces splits into zero tokens and returns early, and a
     * non-numeric first token throws NumberFormatException, which is swallowed so `code` keeps its
     * earlier value.
     */
    private void process() {
        String[] tokens = null;
        try {
            if (message == null || message.isEmpty()) {
                return;
            }

            tokens = message.split(" ");

            if (tokens.length == 0) {
                return;
            }
            // The parsed value stays in `code` even when it is not a finish code, so onDestroy
            // reports it unless a back press or a network loss overwrites it later.
            code = Integer.parseInt(tokens[0]);
            vQuavifen.agentInterface.nfLog("Process Received WebView Code : " + message);

            if (code == Code.SERVERSIDE_BLOCK.getValue()) {
                isblocked = true;
            } else if (code == Code.SERVERSIDE_IP_BLOCK.getValue()) {
                isipblocked = true;
            }

            // finish() only starts teardown; the code is delivered later, from onDestroy.
            if (Code.isFinishCode(code)) {
                finish();
            }
        } catch (NumberFormatException e) {
            // console messages that do not start with a code are ignored
        }
    }

    /**
     * Builds the JSON value of the quavifen_webview_data cookie and stores it for the page's
     * origin. Booleans and numbers are written unquoted; other fields are quoted strings.
     */
    private String setCookie(WebView webView, String WebViewUrl, CookieData cookie, int projectID, String projectKey, String serviceUri, String segmentkey, String segType, Activity activity) {

        String stName1 = "quavifen_webview_data";
        String stValue = "";

        // The three flags become the literal text true or false so they appear unquoted, as JSON
        // booleans, in the cookie value.
        String followingWaitYN;
        String waitCancelYN;
        String waitTimeDisplayYN;
        if(cookie.vwrPage.followingWaitYN){
            followingWaitYN = "true"; //following
        }else{
            followingWaitYN = "false"; //initial
        }

        if(cookie.vwrPage.waitCancelYN){
            waitCancelYN = "true"; //use
        } else {
            waitCancelYN = "false"; //not use
        }

        if(cookie.vwrPage.waitTimeDisplayYN){
            waitTimeDisplayYN = "true"; //use
        } else {
            waitTimeDisplayYN = "false"; //not use
        }

        // Built by string concatenation: numeric fields are inserted bare, projectId is quoted
        // although it is an int, key falls back to an empty string when userInfo is null, and
        // retcode carries the numeric value of cookie.code.
        stValue = "{ \"guideText\": \"" + escapeSpecialCharacters(cookie.vwrPage.guideText) + "\"," +
                "\"imagePath\": \"" + cookie.vwrPage.imagePath + "\"," +
                "\"logoImagePath\": \"" +  cookie.vwrPage.logoImagePath + "\"," +
                "\"followingWaitYn\":" + followingWaitYN + "," +
                "\"segmentKey\": \"" + segmentkey + "\"," +
                "\"projectId\": \"" + projectID + "\"," +
                "\"tenantNFUrl\": \"" + Quavifen.getInstance().getNFURL() + "\"," +
                "\"customerServiceDomain\": \"" + cookie.serviceDomain + "\"," +
                "\"nnext\": " + cookie.nnext +
                ",\"nwait\": " + cookie.nwait +
                ",\"ip\": \"" + cookie.ip + "\"," +
                "\"ttl\": " + cookie.ttl +
                ",\"port\": " + cookie.port +
                ",\"tps\": " + cookie.tps +
                ",\"key\": \"" + (cookie.userInfo != null ? cookie.userInfo.userKey : "") + "\"," +
                "\"retcode\": \"" + cookie.code.getValue() + "\"," +
                "\"title\": \"" + escapeSpecialCharacters(cookie.vwrPage.title) + "\"," +
                "\"waitCancelYn\":" + waitCancelYN + "," +
                "\"waitTimeDisplayYn\":" + waitTimeDisplayYN + "," +
                "\"name\": \"" + escapeSpecialCharacters(cookie.vwrPage.name) + "\"," +
                "\"segmentType\": \"" + segType + "\"," +
                "\"eumUrl\": \"" + Quavifen.getInstance().getEumUrl() + "\"," +
                "\"settingUrl\": \"" + Quavifen.getInstance().getSettingURL() + "\"}";

        AgentWebViewActivity.cm.setAcceptCookie(true);
        Uri uri = Uri.parse(WebViewUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String keyUrl = scheme + "://" +host;
        vQuavifen.agentInterface.nfLog("keyUrl: " + keyUrl);
        AgentWebViewActivity.cm.setCookie(keyUrl, stName1 + "=" + stValue);
        // Load balancer cookies held in Connection are copied to the NF URL only when they are
        // non-empty.
        if(!Connection.awsAlbCookie.equals("")){
            AgentWebViewActivity.cm.setCookie(Quavifen.getInstance().getNFURL(), Connection.awsAlbCookie);
        }
        if(!Connection.awsAlbCorsCookie.equals("")) {
            AgentWebViewActivity.cm.setCookie(Quavifen.getInstance().getNFURL(), Connection.awsAlbCorsCookie);
        }
        // Flushing here, in onCreate, runs before loadUrl, so the cookies are stored before the
        // page's first request.
        AgentWebViewActivity.cm.flush();

        return stValue;
    }

    /**
     * Loads a blank page and swaps in a plain WebChromeClient so the onConsoleMessage override set
     * in onCreate stops firing; canReceiveMessage is cleared as a second guard.
     */
    private void setWebViewErrorState() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setWebChromeClient(new WebChromeClient());
            webView.destroyDrawingCache();

            canReceiveMessage = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The page is silenced first, so no late console message can replace the code chosen
        // below.
        setWebViewErrorState();

        vQuavifen.agentInterface.nfLog("webview back press");

        // The block flags take precedence: 301 if a block was seen, else 302 if an IP block was
        // seen, otherwise 499.
        if(isblocked){
            code = 301;
        } else if(isipblocked){
            code = 302;
        } else{
            code = 499;
        }

        finish();
        super.onBackPressed();
    }

    /**
     * vQuavifen is looked up from the intent keys and is used by every nfLog call below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_QuavifenWebView);

        projectkey = getIntent().getStringExtra("projectKey");
        segmentkey = getIntent().getStringExtra("segmentKey");
        connectURL = getIntent().getStringExtra("URL");
        segType = getIntent().getStringExtra("segType");

        // Every nfLog call in this activity goes through this instance, so the lookup has to
        // succeed before anything else runs.
        vQuavifen = Quavifen.getInstance().getVirtualMap(projectkey, segmentkey);

        vQuavifen.agentInterface.nfLog("get intent data");

        layoutId = R.layout.quavifen_webview_layout;
        setContentView(layoutId);

        webviewId = R.id.netfunnelwebView;
        webView = (WebView)findViewById(webviewId);

         vQuavifen.agentInterface.nfLog("find webview id");

        // Written before loadUrl so the cookie is already in the store when the page loads.
        String cookieString = setCookie(webView, connectURL, vQuavifen.getCookie(), vQuavifen.getProjectID(), vQuavifen.getProjectKey(), vQuavifen.getServiceURL(), vQuavifen.getSegmentKey(), segType, vQuavifen.getActivity());

        vQuavifen.agentInterface.nfLog(cookieString);
        vQuavifen.agentInterface.nfLog("make webview cookie");

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        vQuavifen.agentInterface.nfLog("webview setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE");

        // Remote debugging of web contents follows the app's debuggable flag, so it is on only for
        // debuggable builds.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);
        vQuavifen.agentInterface.nfLog("webview setWebContentsDebuggingEnabled(" + debuggable + ")");

        webView.getSettings().setAllowContentAccess(true);
        vQuavifen.agentInterface.nfLog("webview setAllowContentAccess(true)");

        webView.getSettings().setJavaScriptEnabled(true);
        vQuavifen.agentInterface.nfLog("webview setJavaScriptEnabled(true);");

        webView.getSettings().setLoadWithOverviewMode(true);
        vQuavifen.agentInterface.nfLog("webview setLoadWithOverviewMode(true)");

        webView.getSettings().setUseWideViewPort(true);
        vQuavifen.agentInterface.nfLog("webview setUseWideViewPort(true)");

        AgentWebViewActivity webViewActivity = this;
        // SSL errors are logged and then left to the default handling; each request URL is logged,
        // and returning null for favicon requests lets the WebView load them itself.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError (WebView view, final SslErrorHandler handler, SslError error){
                webViewActivity.vQuavifen.agentInterface.nfLog("ssl error");
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("QuaviFen", "(QuaviFen) Request: " + request.getUrl());

                if (request.getUrl().getPath().endsWith("/favicon.ico")) {
                    return null;
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
        // Every console message first triggers a connectivity check; when the check fails, code
        // becomes 1001 and the activity finishes, whatever the message says.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                webViewActivity.vQuavifen.agentInterface.nfLog("ConsoleMessage: " + consoleMessage.message());

                if (!Quavifen.checkInternet(webViewActivity.vQuavifen.getActivity(), 0)) {
                    webViewActivity.vQuavifen.agentInterface.nfLog("onConsoleMessage: Network is Not Connected.");
                    webViewActivity.code = 1001;

                    webViewActivity.finish();
                    return super.onConsoleMessage(consoleMessage);
                }

                // A message is recorded and parsed only until setWebViewErrorState clears this
                // flag.
                if (webViewActivity.canReceiveMessage) {
                    webViewActivity.message = consoleMessage.message();
                    webViewActivity.process();
                }

                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.loadUrl(connectURL);
        printWebViewCookies(connectURL);
        vQuavifen.agentInterface.nfLog("Call LoadURL WebView connectURL=" + connectURL);
    }

    @Override
    protected void onDestroy() {
        // Called before teardown so ProcessManager receives the final code and message while
        // vQuavifen is still reachable.
        ProcessManager.getInstance().executeProcess(this, code, message, vQuavifen);

        // The WebView is detached from its parent, stopped, cleared and blanked before destroy()
        // is called.
        if(webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }

            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        // All cookies in the app's WebView store are removed, not only the ones setCookie wrote.
        AgentWebViewActivity.cm.removeAllCookies(null);
        AgentWebViewActivity.cm.removeSessionCookies(null);
        AgentWebViewActivity.cm.flush();

        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onPause");

        // pauseTimers pauses timers for every WebView in the process, and onResume resumes them.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onResume");

        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        vQuavifen.agentInterface.nfLog("WebViewLifeCycle: onStop");
    }
}
