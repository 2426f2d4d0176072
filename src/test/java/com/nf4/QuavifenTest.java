package com.nf4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.nf4.data.VWRPage;
import com.nf4.server.QueueServer;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The waiting-room agent through its API, against the queue server's stand-in on this machine. The
 * waiting page's JavaScript doesn't run here: the tests do what it does, ask the server with the key
 * from the page's cookie and log the answer's code to the page's console.
 */
@RunWith(RobolectricTestRunner.class)
public class QuavifenTest {
    private QueueServer server;
    private Activity activity;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final List<String> logs = new CopyOnWriteArrayList<>();
    private final AgentInterface agent = new AgentInterface() {
        @Override public void onNetworkDisconnect() { events.add("network"); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onBlock() { events.add("block"); }
        @Override public void onIpBlock() { events.add("ipBlock"); }
        @Override public void onKeyError() { events.add("keyError"); }
        @Override public void nfLog(String message) { logs.add(message); }
    };

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(Quavifen.class, "instance_", null);
        server = new QueueServer("kpay", 1, "login");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(long timeoutMs) {
        String url = server.url();
        Quavifen.getInstance().InitQuavifen("K-pay", url + "/eum", url, url + "/settings", timeoutMs, activity);
        Quavifen.getInstance().NFStart("kpay", "login", agent);
    }

    /** The next callback; fails after 5 s. */
    private String next() throws InterruptedException {
        String event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("no callback", event);
        return event;
    }

    /** Someone else holds the one place, then the test starts to wait: the waiting page opens. */
    private ActivityController<AgentWebViewActivity> waitBehindOther() throws Exception {
        Connection.connectWithTimeoutNF(server.url() + "/ts.wseq?opcode=5101&sid=kpay&aid=login", "GET", 1000, null);
        start(2000);
        return openedPage();
    }

    private ActivityController<AgentWebViewActivity> openedPage() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the waiting page did not open", intent);
        return Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup();
    }

    /** What the page does each ttl: check its key and log the answer's code with the key. */
    private String check(AgentWebViewActivity page) throws Exception {
        String key = pageData(page).getString("key");
        String answer = Connection.connectWithTimeoutNF(server.url() + "/ts.wseq?opcode=5002&key=" + key, "GET", 1000, null);
        return answer.split(":")[0] + " " + key;
    }

    private static JSONObject pageData(AgentWebViewActivity page) throws Exception {
        WebView webView = page.findViewById(com.example.libstc.R.id.netfunnelwebView);
        String url = shadowOf(webView).getLastLoadedUrl();
        String cookie = AgentWebViewActivity.cm.getCookie(url);
        return new JSONObject(cookie.substring(cookie.indexOf('=') + 1));
    }

    private static void console(AgentWebViewActivity page, String message) {
        WebView webView = page.findViewById(com.example.libstc.R.id.netfunnelwebView);
        shadowOf(webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    }

    @Test
    public void entersAtOnceWhenPlaceIsFree() throws Exception {
        start(2000);
        assertEquals("success", next());
        assertTrue(logs.contains("QuaviFen Server Response Success"));
    }

    @Test
    public void waitsThenPassesWhenPlaceFrees() throws Exception {
        ActivityController<AgentWebViewActivity> controller = waitBehindOther();
        AgentWebViewActivity page = controller.get();
        assertEquals("201", check(page).split(" ")[0]);
        Connection.connectWithTimeoutNF(server.url() + "/ts.wseq?opcode=5004&key=kpay-login-1", "GET", 1000, null);
        console(page, check(page));
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("success", next());
    }

    @Test
    public void backPressWhileWaitingCancels() throws Exception {
        ActivityController<AgentWebViewActivity> controller = waitBehindOther();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertEquals("cancel", next());
    }

    @Test
    public void slowServerIsBypassed() throws Exception {
        server.setDelay(1500);
        start(300);
        assertEquals("success", next());
        assertTrue(logs.contains("Get QuaviFen Setting Failed. ByPass"));
    }

    /** A settings refetch that times out bypasses and is tried again; the earlier reply is not read again. */
    @Test
    public void slowSettingsRefetchIsBypassed() throws Exception {
        start(1000);
        assertEquals("success", next());
        Quavifen.getInstance().lastCollectSetting = 0;
        server.setDelay(1500);
        Quavifen.getInstance().NFStart("kpay", "login", agent);
        assertEquals("success", next());
        assertTrue(logs.contains("Get QuaviFen Setting Failed. ByPass"));
    }

    /** The network is lost when the ticket is asked for: the disconnect is reported, and no bypass follows. */
    @Test
    public void lostNetworkAtTheTicketIsNotBypassed() throws Exception {
        String url = server.url();
        Quavifen.getInstance().InitQuavifen("K-pay", url + "/eum", url, url + "/settings", 300, activity);
        server.setDelay(1000);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new VirtualQuavifen(url + "/login", 1, 1, "kpay", new VWRPage(), 1, "login", agent, activity).Start();
        assertEquals("network", next());
        assertNull(events.poll(1, TimeUnit.SECONDS));
    }

    /** The codes the page can end with, each to its callback; a block page stays until the user leaves. */
    @Test
    public void pageCodesEndTheWaitAsTheyMean() throws Exception {
        String[][] cases = {{"504", "keyError"}, {"502", "success"}, {"507", "success"}, {"301", "block"},
                {"302", "ipBlock"}, {"200", "network"}};
        for (String[] c : cases) {
            ReflectionHelpers.setStaticField(Quavifen.class, "instance_", null);
            ActivityController<AgentWebViewActivity> controller = waitBehindOther();
            if (c[1].equals("network")) {
                shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            }
            console(controller.get(), c[0] + " key");
            if (!controller.get().isFinishing()) {
                controller.get().onBackPressed();
            }
            controller.pause().stop().destroy();
            assertEquals(c[0], c[1], next());
        }
    }

    @Test
    public void blockedServerShowsTheBlockPage() throws Exception {
        server.setBlocked(true);
        start(2000);
        ActivityController<AgentWebViewActivity> controller = openedPage();
        assertEquals("301", pageData(controller.get()).getString("retcode"));
    }

    @Test
    public void unknownSegmentAndUninitialisedAgentAreBypassed() throws Exception {
        Quavifen.getInstance().NFStart("kpay", "login", agent);
        assertEquals("success", next());
        assertTrue(logs.contains("Not Init."));
        String url = server.url();
        Quavifen.getInstance().InitQuavifen("K-pay", url + "/eum", url, url + "/settings", 2000, activity);
        Quavifen.getInstance().NFStart("kpay", "payment", agent);
        assertEquals("success", next());
        assertTrue(logs.contains("Not Exists Segment. ByPass"));
    }

    @Test
    public void monitoringSendsMeasuredSpans() throws Exception {
        Quavifen.getInstance().InitEum(server.url() + "/eum", 2000, activity);
        Quavifen.getInstance().EUMCollectYN(true);
        try {
            Quavifen.getInstance().EUMBegin("pay");
            Quavifen.getInstance().EUMEnd("pay");
            for (int i = 0; i < 250 && server.eumRecords().isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals("pay", server.eumRecords().get(0).getString("key"));
        } finally {
            Quavifen.getInstance().EUMCollectYN(false);
        }
    }
}
