/*
 * Posts JSON to an HTTP endpoint with OkHttp and parses the reply into a JSONObject. Each postJson
 * overload and postJsonStrict goes through sendRequest, which can wrap the body under a named key
 * and can attach the account token. When the server rejects the token, sendRequest invalidates it
 * and retries once. postJson turns any exception into a reported null. postJsonStrict maps the
 * listed network and protocol exceptions to NoInternetException and lets others propagate.
 */
package com.renmenex.myshopi.helpers.network;

import com.renmenex.myshopi.account.common.AccountDataAccess;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import logging.reporting.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    public static JSONObject postJson(JSONObject object, String uri) {
        return postJson(object, uri, null);
    }

    public static JSONObject postJson(JSONObject object, String uri, String objectName) {
        return postJson(object, uri, objectName, false);
    }

    public static JSONObject postJson(JSONObject object, String uri, String objectName, boolean needToken) {
        try {
            return sendRequest(object, uri, objectName, needToken, true);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Other exceptions, including HttpStatusException and NoInternetException itself, propagate
     * unchanged.
     */
    public static JSONObject postJsonStrict(JSONObject object, String uri, String objectName, boolean needToken) throws Exception {
        try {
            return sendRequest(object, uri, objectName, needToken, true);
        } catch (TimeoutException | SocketTimeoutException | UnknownHostException | SSLException ignored) {
            //network error
        } catch (NoHttpResponseException ignored) {
            // server sent no response
        } catch (ConnectTimeoutException | SocketException ignored) {
            // timeout
        } catch (ClientProtocolException ignored) {
            // HTTP protocol error
        }

        // Reached only through one of the catch blocks above, because a successful send returns.
        throw new NoInternetException();
    }

    /**
     * retryOnExpiredToken is true on the first call and false on the retry, so at most two
     * requests are sent.
     */
    private static JSONObject sendRequest(JSONObject jsonObjectToSend, String uri, String objectName, boolean needToken, boolean retryOnExpiredToken) throws Exception {

        Request.Builder builder = new Request.Builder()
                .url(uri);

        JSONObject requestObject = jsonObjectToSend;
        // With objectName "order", a body {"a":1} is sent as {"order":{"a":1}}.
        if (objectName != null) {
            final JSONObject wrapped = new JSONObject();
            wrapped.put(objectName, jsonObjectToSend);
            requestObject = wrapped;
        }

        builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString()));

        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");

        // Because this header is set explicitly, OkHttp does not decompress the reply
        // transparently, so the 200 branch has to unzip it itself.
        builder.addHeader("Accept-Encoding", "gzip");

        // The header is added only when the account service reports a device token and the stored
        // token is not blank.
        if (needToken && App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            String token = AccountDataAccess.getToken();
            if (StringUtils.isNotBlank(token)) {
                builder.addHeader("token", token);
            }
        }

        Response response = execute(builder);

        // A 401, or a 500 whose body contains "expired token" in any letter case, triggers the
        // retry; peekBody leaves the body unconsumed, so a 500 without that text can still be read
        // into HttpStatusException.
        if (needToken && App.getInstance().getAppComponent().accountService().hasDeviceToken() && retryOnExpiredToken &&
                ((response.code() == 500 && response.peekBody(Long.MAX_VALUE).string().toLowerCase().contains("expired token"))
                        || response.code() == 401)) {
            response.close();
            AccountDataAccess.invalidateToken();
            return sendRequest(jsonObjectToSend, uri, objectName, true, false);
        } else if (response.code() == 504) {
            throw new NoInternetException();
        } else if (response.code() == 200) {
            String responseMessage;
            if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                InputStream inputStream = new GZIPInputStream(response.body().byteStream());
                responseMessage = readStream(inputStream);
            } else {
                responseMessage = response.body().string();
            }
            if (responseMessage == null)
                throw new Exception("Response message can not be null");

            return parseJson(responseMessage);
        } else
            throw new HttpStatusException(response);
    }

    /**
     * Appends a newline after every line read, so any non-empty result ends with \n; this does not
     * affect JSON parsing.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));

        StringBuilder builder = new StringBuilder();

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line).append("\n");
        }

        bufferedReader.close();

        return builder.toString();
    }

    /**
     * An object is tried first, and a top-level array like [1,2] becomes {"result":[1,2]}. Text
     * that is neither yields null, or NoInternetException when it matches isCaptivePortal.
     */
    private static JSONObject parseJson(String responseMessage) throws IllegalStateException, IOException, NoInternetException {
        JSONObject result;
        try {
            result = new JSONObject(responseMessage);

        } catch (JSONException e) {
            try {
                result = new JSONObject();
                result.put("result", new JSONArray(responseMessage));
            } catch (JSONException e1) {
                //no internet connection, bad format
                result = null;
                if (NetworkChecker.isCaptivePortal(responseMessage)) {
                    throw new NoInternetException();
                }
            }
        }
        return result;
    }

    /**
     * Builds a new OkHttpClient for each call, with 10 s connect and write timeouts and a 20 s
     * read timeout.
     */
    public static Response execute(Request.Builder builder) throws IOException, NoSuchAlgorithmException {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(builder.build()).execute();
    }

    /**
     * The message combines the status code and the body text; if reading the body fails, it
     * becomes "No message" and the error is reported.
     */
    private static class HttpStatusException extends Exception {
        private String message;

        public HttpStatusException(Response response) {
            try {
                message = "HTTP_Status : " + response.code() +
                        "\nMessage : " + ((response.body() != null) ? response.body().string() : "No message");
            } catch (Exception e) {
                message = "No message";
                ErrorReporter.report(e);
            }
        }

        @Override
        public String toString() {
            return message;
        }
    }

    /**
     * Signals lost connectivity; toString returns a fixed label.
     */
    public static class NoInternetException extends Exception {
        @Override
        public String toString() {
            return "InternetConnectionException";
        }
    }
}
