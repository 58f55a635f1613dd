/*
 * Both public methods go through execute. It opens an HttpURLConnection, sets the method and
 * headers, writes any body, then reads the status code and the response or error stream.
 * Exceptions are caught, so the caller always gets a response; after a failure buffer stays unset
 * (null) and json holds status 0 with the message.
 */
package com.ralnevio.common.http;

import com.ralnevio.common.utils.RegulaLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs the HTTP requests the core asks for. The response carries command 0 (executed), the body
 * in buffer and {"status": http code} in json; a request that fails before any answer gives
 * status 0 and the error text under "error".
 */
public class HttpRequestHelper {

    public static RequestResponseData executeGetHttpRequest(String url, Map<String, String> headers) {
        return execute("GET", url, null, headers);
    }

    public static RequestResponseData executePostHttpRequest(String url, byte[] body, Map<String, String> headers) {
        return execute("POST", url, body, headers);
    }

    private static RequestResponseData execute(String method, String url, byte[] body, Map<String, String> headers) {
        RequestResponseData response = new RequestResponseData();
        // command is 0 even when the request fails.
        response.command = 0;
        JSONObject status = new JSONObject();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            // Output is enabled only when there is a body. GET passes null, and a POST with a null
            // body sends none.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // This call sends the request and reads the status line. It throws when no answer
            // comes, which leads to status 0.
            int code = connection.getResponseCode();
            status.put("status", code);
            // For codes of 400 and up, getInputStream throws, so the body comes from
            // getErrorStream. That stream can be null, which gives an empty buffer.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.buffer = in == null ? new byte[0] : readAll(in);
        } catch (Exception e) {
            RegulaLog.d(e);
            try {
                // put replaces an existing key. If code 200 was already stored and reading the
                // body then throws, status ends up 0.
                status.put("status", 0);
                status.put("error", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        // json is built from status on both paths. getBytes uses the platform's default charset.
        response.json = status.toString().getBytes();
        return response;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream it was handed, so callers must not reuse it.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; each pass copies only the bytes actually
            // read.
            while ((read = input.read(buffer)) != -1)
                out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }
}
