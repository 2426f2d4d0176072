package com.eltenor.appiron.suite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListProxyCheckTest {

    /** The check list's HTTP method is a hidden string: nothing is sent and the answer is empty. */
    @Test
    public void blackListSendsNoRequest() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("listed".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            String answer = BlackList.getInstance(ApplicationProvider.getApplicationContext()).processCheckList(url, "{}");
            assertEquals("", answer);
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
        }
    }

    /** The local resolver answers; the DoH servers' URLs are hidden strings, so DoH answers nothing. */
    @Test
    public void proxyCheckResolvesLocallyOnly() {
        assertTrue(ProxyCheck.getLocalDnsIps("http://localhost/login").contains("127.0.0.1"));
        assertTrue(ProxyCheck.getPeerIpFromDoH("http://localhost/login").isEmpty());
        assertTrue(ProxyCheck.getCnamesFromDoH("localhost").isEmpty());
    }
}
