package com.quavifen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.nf4.Connection;
import com.nf4.server.QueueServer;
import com.quavifen.api.eumplus.WebAppInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The older queue client and its page bridge, against the queue server's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class QuavifenApiTest {
    private QueueServer server;
    private String queue;

    /** Starts the queue's stand-in with one place and points the client's settings at it. */
    private void serve(String... segments) throws Exception {
        server = new QueueServer("kpay", 1, segments);
        queue = server.url() + "/ts.wseq?opcode=";
        System.setProperty("quavifen.host", "127.0.0.1");
        System.setProperty("quavifen.port", server.url().substring(server.url().lastIndexOf(':') + 1));
        Quavifen.GET().setProperty(null);
    }

    @After
    public void stopServer() {
        System.clearProperty("quavifen.host");
        System.clearProperty("quavifen.port");
        if (server != null) {
            server.stop();
        }
    }

    /** Someone holds the one place; BEGIN waits (Continue) until it is given back, then enters. */
    @Test
    public void beginWaitsThenEnters() throws Exception {
        serve("login");
        Connection.connectWithTimeoutNF(queue + "5101&sid=kpay&aid=login", "GET", 1000, null);
        List<Quavifen.EvnetCode> events = new CopyOnWriteArrayList<>();
        Quavifen.BEGIN("kpay", "login", (quavifen, code) -> {
            events.add(code);
            if (code == Quavifen.EvnetCode.Continue) {
                Connection.connectWithTimeoutNF(queue + "5004&key=kpay-login-1", "GET", 1000, null);
            }
        }, (Quavifen.Listener) null);
        for (int i = 0; i < 250 && !events.contains(Quavifen.EvnetCode.Success); i++) {
            Thread.sleep(20);
        }
        assertEquals(Quavifen.EvnetCode.Continue, events.get(0));
        assertEquals(Quavifen.EvnetCode.Success, events.get(events.size() - 1));
    }

    /** A BEGIN for other ids stops the wait of the first; the first ids can then BEGIN again. */
    @Test
    public void beginOnOtherIdsFreesTheFirst() throws Exception {
        serve("login", "pay");
        Connection.connectWithTimeoutNF(queue + "5101&sid=kpay&aid=login", "GET", 1000, null);
        List<Quavifen.EvnetCode> events = new CopyOnWriteArrayList<>();
        Quavifen.BEGIN("kpay", "login", (quavifen, code) -> events.add(code), (Quavifen.Listener) null);
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Quavifen.BEGIN("kpay", "pay", (quavifen, code) -> events.add(code), (Quavifen.Listener) null);
        Quavifen again = null;
        for (int i = 0; i < 100 && again == null; i++) {
            Thread.sleep(20);
            again = Quavifen.BEGIN("kpay", "login", (quavifen, code) -> events.add(code), (Quavifen.Listener) null);
        }
        assertNotNull(again);
        assertFalse(events.contains(Quavifen.EvnetCode.ExceptionCheckEnter));
    }

    @Test
    public void pageEventsAreRecorded() {
        new WebAppInterface(ApplicationProvider.getApplicationContext())
                .recordEvent("{\"rr\":\"/pay.json\",\"segmentation\":{\"LOG_ATTRIBUTE\":\"010000\"}}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppInsightor");
        String event = logs.get(logs.size() - 1).msg;
        assertTrue(event, event.contains("pay.json") && event.contains("\"LOG_ATTRIBUTE\":\"JSON\""));
    }
}
