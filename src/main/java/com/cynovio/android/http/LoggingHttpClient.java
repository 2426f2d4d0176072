package com.cynovio.android.http;

import com.cynovio.android.util.Validate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * Blocking HttpURLConnection client. Each stage throws its own IOException subclass (connect,
 * write, read) so callers can tell where a request failed.
 */
public class LoggingHttpClient {


    /**
     * Occurred failed to connect server.
     */
    public static class ConnectionException extends IOException {


        private static final long serialVersionUID = 7289528758219985652L;


        /**
         * ConnectionException exception constructor
         *
         * @param throwable
         *     the throwable
         */
        public ConnectionException(Throwable throwable) {
            // The message is copied from the cause. A null throwable fails here with
            // NullPointerException.
            super(throwable.getMessage(), throwable);
        }

    }


    /**
     * Occurred failed to read response.
     */
    public static class ResponseException extends IOException {


        private static final long serialVersionUID = 2412252602649771719L;


        /**
         * ResponseException exception constructor
         *
         * @param throwable
         *     the throwable
         */
        public ResponseException(Throwable throwable) {
            super(throwable.getMessage(), throwable);
        }

    }


    /**
     * Occurred failed to write body data.
     */
    public static class TransmissionException extends IOException {


        private static final long serialVersionUID = 5332300265208390959L;


        /**
         * TransmissionException exception constructor
         *
         * @param throwable
         *     the throwable
         */
        public TransmissionException(Throwable throwable) {
            super(throwable.getMessage(), throwable);
        }

    }


    /**
     * Executes the given {@code HttpRequest} in the blocking manner, and returns the result in the specified response type.
     *
     * @param httpRequest
     *     the request to be executed
     * @param responseType
     *     the type of response that want to be returned
     * @param <T>
     *     the type of response that want to be returned
     * @return the response of the request in the specified type
     * @throws ConnectionException
     *     if failed to connect server
     * @throws TransmissionException
     *     if failed to write body data
     * @throws ResponseException
     * if failed to read response
     */
    public static <T extends HttpResponse> T execute(HttpRequest httpRequest, Class<T> responseType) throws ConnectionException, TransmissionException, ResponseException {
        // The thread is checked first, so a call from the UI thread fails before the request is
        // even validated.
        Validate.runningNotOnUiThread(HttpClient.class.getCanonicalName() + "#execute(HttpRequest, Class<T>)"
                + " method should be called from the worker thread");
        Validate.notNull(httpRequest, "request cannot be null");

        HttpURLConnection urlConnection = null;

        // Order is connect, then write the body, then read the response. The connection is
        // disconnected in every case, including when a step throws.
        try {
            urlConnection = openConnection(httpRequest);
            writeRequestBody(urlConnection, httpRequest);
            return createResponse(urlConnection, responseType);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private static <T extends HttpResponse> T createResponse(HttpURLConnection urlConnection, Class<T> responseType) throws ResponseException {
        T instance = null;
        try {
            // responseType needs an accessible no-arg constructor. Otherwise this fails with an
            // unchecked IllegalStateException, not a ResponseException.
            instance = responseType.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        try {
            readResponse(urlConnection, instance);
        } catch (IOException e) {
            throw new ResponseException(e);
        }

        return instance;
    }


    private static HttpURLConnection openConnection(HttpRequest httpRequest) throws ConnectionException {
        try {
            // Any IOException during setup, including connect(), is reported as
            // ConnectionException.
            return openConnection(httpRequest.getUrl(), httpRequest.getConnectTimeout(), httpRequest.getReadTimeout(), httpRequest.getMethod(),
                    httpRequest.getHeaders());
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
    }


    private static HttpURLConnection openConnection(URL url, int connectTimeout, int readTimeout, String method, Map<String, String> headers) throws IOException {
        final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        urlConnection.setReadTimeout(readTimeout);
        urlConnection.setConnectTimeout(connectTimeout);
        urlConnection.setRequestMethod(method);
        urlConnection.setDoInput(true);

        // Output is enabled for the methods that send a body, POST and PUT, and it must be set
        // before connect() below.
        if ("POST".equals(method) || "PUT".equals(method)) {
            urlConnection.setDoOutput(true);
        }

        // Headers must be applied before connect(), since request properties cannot change once
        // connected. A null map sends no extra headers.
        if (headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // Connecting here makes connection failures surface as ConnectionException rather than
        // later, during the write or read.
        urlConnection.connect();

        return urlConnection;
    }


    private static <T extends HttpResponse> void readResponse(HttpURLConnection urlConnection, T response) throws IOException {
        String body = null;
        final int code = urlConnection.getResponseCode();
        final String message = urlConnection.getResponseMessage();

        // The body is read only for exactly 200. Any other status, including 201 or 204, still
        // sets code and message but leaves body null.
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream in = null;
            InputStreamReader inputReader = null;
            BufferedReader responseReader = null;

            try {
                in = urlConnection.getInputStream();
                if (in != null) {
                    // No charset is given, so the response is decoded with the platform default,
                    // while request bodies are always written as UTF-8.
                    inputReader = new InputStreamReader(in);
                    responseReader = new BufferedReader(inputReader);
                    StringBuilder builder = new StringBuilder();
                    int ch;
                    // The body is copied character by character, line terminators included.
                    while ((ch = responseReader.read()) != -1) {
                        builder.append((char) ch);
                    }

                    body = builder.toString();
                }
            } finally {
                // closeQuietly only logs close failures, so they never replace the read result or
                // its exception.
                closeQuietly(responseReader);
                closeQuietly(inputReader);
                closeQuietly(in);
            }
        }

        response.setCode(code);
        response.setMessage(message);
        response.setBody(body);
    }


    private static void writeBody(HttpURLConnection urlConnection, String body) throws IOException {
        OutputStream out = null;
        OutputStreamWriter outputWriter = null;
        BufferedWriter bufferedWriter = null;

        try {
            out = urlConnection.getOutputStream();
            if (out != null) {
                outputWriter = new OutputStreamWriter(out, "UTF-8");
                bufferedWriter = new BufferedWriter(outputWriter);
                bufferedWriter.write(body);
                bufferedWriter.flush();
            }
        } finally {
            closeQuietly(bufferedWriter);
            closeQuietly(outputWriter);
            closeQuietly(out);
        }
    }


    private static void writeRequestBody(HttpURLConnection urlConnection, HttpRequest httpRequest) throws TransmissionException {
        String requestBody = null;
        // A null body writes nothing, so the output stream is never requested.
        if ((requestBody = httpRequest.getBody()) != null) {
            try {
                writeBody(urlConnection, requestBody);
            } catch (IOException e) {
                throw new TransmissionException(e);
            }
        }
    }

}
