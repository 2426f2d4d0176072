/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as one string. The
 * static execute does the work: it appends params to the URL as a query string, opens the
 * connection with the given headers and timeout, reads all lines, and wraps failures in
 * CodeException with timeout, send or receive codes. The instance form collects URL, method,
 * headers and params through setters, then runs static execute on a one-thread executor so the
 * whole call can be bounded. The timeout is a static field, so setTimeout or clear on any instance
 * changes it for every Client and for excute.
 */
package com.quavifen.api.http;

import com.quavifen.api.Code;
import com.quavifen.api.CodeException;
import com.quavifen.api.DLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Client {
    private URL url_;
    private Method method_;
    private Map<String, String> heads_;
    private Map<String, String> params_;
    /**
     * Seconds, shared by all instances; zero or below means no overall wait limit and no connect
     * or read timeout.
     */
    private static int timeout_ = -1;
    private static int timer = 0;
    private static boolean connKill = false;
    private static volatile boolean connectiontimeoutFlag= false;
    private int port_;
    /**
     * Last body from the instance execute: empty string until then, and null when the server sent
     * an empty body.
     */
    private String response_;

    public Client() {
        super();
        url_ = null;
        method_ = Method.GET;
        heads_ = new HashMap<String, String>();
        params_ = new HashMap<String, String>();
        port_ = 80;
        response_ = "";
    }

    public static String GetParamMerge(String strURL, Map<String, String> param_map){
        if (param_map == null || param_map.isEmpty() == true){
            return strURL;
        }

        boolean first = true;
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, String> elem : param_map.entrySet()) {
            if (first)
                first = false;
            else
                builder.append("&");

            try {
                builder.append(URLEncoder.encode(elem.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(elem.getValue(), "UTF-8"));
            }catch(UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // A single pair with an empty key and value builds just "=", length 1, so the URL is left
        // unchanged in that case.
        if (builder.length() > 1){
            // A URL that already has a "?" gets "&" before the pairs rather than a second "?".
            if (strURL.contains("?") == true){
                strURL += "&";
            }
            else{
                strURL += "?";
            }

            strURL += builder.toString();
        }

        return strURL;
    }

    /**
     * Sends a GET with no extra headers or params and passes -1, so the connection itself has no
     * connect or read timeout. The outer wait uses getTimeout() seconds when positive. A timeout
     * interrupts the worker and throws ErrorSockSend, while a failure inside execute reaches the
     * caller wrapped in ExecutionException by Future.get.
     */
    public static String excute(final String url) throws Exception{
        DLog.d("[Execute][Start]" + Client.getTimeout() );

        ExecutorService executor = Executors.newSingleThreadExecutor();


        final Future<String> handler = executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return Client.execute(url, Method.GET, new HashMap<String, String>(), null, -1, 0);
            }
        });

        try {
            return Client.getTimeout() > 0 ? handler.get(Client.getTimeout(), TimeUnit.SECONDS) : handler.get();
        } catch (TimeoutException e) {
            handler.cancel(true);
            throw new CodeException( Code.ErrorSockSend, "ErrorSockSend");
        }  finally {
            // Runs on every path so the per-call executor's thread is released; each call creates
            // a fresh executor.
            executor.shutdownNow();
        }
    }

    public static String execute(
            String url, Method method, Map<String, String> heads, Map<String, String> params, int timeout, int port
    ) throws Exception{
        DLog.d("[Execute][Start]");

        String response = "";
        connectiontimeoutFlag = false;
        connKill = false;

        String m = "";

        // For both methods the params go into the query string and no request body is written
        // below; any other method leaves m empty and the params unmerged.
        if (method == Method.POST){
            m = "POST";
            url = GetParamMerge(url, params);
        }
        else if(method == Method.GET){
            m = "GET";
            url = GetParamMerge(url, params);
        }

        long Start_Time;
        InputStream inputStream;
        HttpURLConnection conn;
        try {

            java.net.URL u = new java.net.URL(url);
            DLog.d("[Execute][" + url + "]");

            DLog.d("[Execute] Make Connection");

            Start_Time = System.currentTimeMillis();
            System.out.println("start time :: "+Start_Time);

            conn = (HttpURLConnection)u.openConnection();
            // A negative timeout is clamped to 0, which HttpURLConnection treats as waiting
            // indefinitely; a timeout of 5 gives 5000 ms for both connect and read.
            conn.setReadTimeout(Math.max(timeout, 0)*1000);
            conn.setConnectTimeout(Math.max(timeout, 0)*1000);
            conn.setRequestMethod(m);
            conn.setDoOutput(method == Method.POST);
            conn.setDoInput(true);
            // These defaults are set before the caller's headers, so an entry in heads with the
            // same name replaces them.
            conn.setRequestProperty( "Accept-Charset", "UTF-8");
            conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            for (Map.Entry<String, String> entry : heads.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            DLog.d("[Execute] GetInputStream");
            // Sends the request and waits for the reply. An HTTP error status raises an
            // IOException here, which the catch below turns into ErrorSockSend like any other
            // non-timeout failure.
            inputStream = conn.getInputStream();

        } catch(SocketTimeoutException e) {
            DLog.d("[Excute][Error] " + e);
            throw new CodeException( Code.ErrorTimeout, e.getMessage());
        }
        catch (Exception e) {
            DLog.d("[Excute][Error] " + e);
            throw new CodeException( Code.ErrorSockSend, e.getMessage());
        }

        try {
            DLog.d("[Execute][ End ] result resp succ " + (System.currentTimeMillis() - Start_Time) + "ms");

            StringBuilder builder = new StringBuilder();
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String inputLine;

            // readLine drops line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((inputLine = inputReader.readLine()) != null) {
                builder.append(inputLine);
            }
            String bufferResult = builder.toString();

            // An empty body becomes null rather than "", which makes getResponse throw after the
            // instance execute.
            if (bufferResult.isEmpty()) {
                DLog.d("[Execute][ End ] result is empty");
                response = null;
            } else {
                response = bufferResult;
            }
        } catch (SocketTimeoutException e) {
            DLog.d("[Excute][Error] " + e);
            throw new CodeException(Code.ErrorTimeout, e.getMessage());
        } catch (Exception e) {
            DLog.d("[Execute][Error] " + e);
            throw new CodeException(Code.ErrorSockRecv, e.getMessage());
        } finally {
            // Once the stream is open, it is closed and the connection disconnected on every path,
            // including read failures.
            try {
                inputStream.close();
            } catch (IOException e) {
                DLog.d("[Execute][Error] " + e);
            }
            conn.disconnect();
        }

        return response;
    }

    public static int getTimeout() {
        return timeout_;
    }

    /**
     * Keys of length zero are ignored, and a repeated key replaces the earlier value.
     */
    public void addHead(String key, String value) {
        if(key.length() < 1) return;
        heads_.put(key, value);
    }

    public void addParam(String key, String value) {
        if(key.length() < 1) return;
        params_.put(key, value);
    }

    /**
     * Empties the URL object in place, so a URL passed to setURL is emptied for its other holders
     * too. The port is left as set, and resetting the static timeout affects all instances.
     */
    public void clear() {
        if(url_ != null) url_.clear();

        method_ = Method.GET;

        if(heads_ != null) heads_.clear();
        if(params_ != null) params_.clear();

        timeout_ = -1;
        response_ = "";
    }

    /**
     * setURL must be called first, because the worker reads url_ and a null one fails inside the
     * Future. timeout_ bounds both the connection timeouts and the overall wait, and the result is
     * also kept in response_.
     */
    public String execute() throws Exception {
        DLog.d("[Execute[Start]");

        ExecutorService executor = Executors.newSingleThreadExecutor();

        final Client client = this;

        final Future<String> handler = executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return Client.execute(client.url_.toString(), client.method_, client.heads_, client.params_, Client.timeout_, client.port_);
            }
        });


        try {
            response_ = Client.getTimeout() > 0 ? handler.get(Client.getTimeout(), TimeUnit.SECONDS) : handler.get();
        } catch (TimeoutException e) {
            handler.cancel(true);
            throw new CodeException( Code.ErrorSockSend, "ErrorSockSend");
        }  finally {
            executor.shutdownNow();
        }


        return response_;
    }

    public int getPort() {
        return port_;
    }

    /**
     * Returns "" before any execute, and throws only when the last execute got an empty body.
     */
    public String getResponse() throws IOException {
        if(response_ == null) throw new IOException("There's no response");
        else return response_;
    }


    public URL getURL() {
        return this.url_;
    }

    public void removeHead(String key) {
        if(key.length() < 1) return;
        heads_.remove(key);
    }

    public void removeParam(String key) {
        if(key.length() < 1) return;
        params_.remove(key);
    }

    public void setPort(int port) {
        port_ = port;
    }
    
    /**
     * Writes the static field, so the value applies to every Client.
     */
    public void setTimeout(int timeout) {
        Client.timeout_ = timeout;
    }

    public void setURL(URL url) {
        url_ = url;
    }

    public void setURL(String url) throws MalformedURLException {
        url_ = new URL(url);
    }
    
}
