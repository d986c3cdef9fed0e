package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Builds every request that the app sends. When the system property {@code healthcard.server} is set
 * (for example {@code http://127.0.0.1:3008}), each request goes to that server, keeping the path and
 * query of the URL that the caller names. Each request carries the login token as its Authorization header.
 */
public class APIClient {

    public static final String SERVER_PROPERTY = "healthcard.server";
    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static Request getRequest(Context context, String url) {
        return newBuilder(context, url).build();
    }

    public static Request getPostRequest(Context context, String url, RequestBody body) {
        return newBuilder(context, url).post(body).build();
    }

    private static Request.Builder newBuilder(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url.trim()));
        String token = SharedPreference.getValue(context, Constants.KEY_AUTH);
        if (Utility.isValidString(token)) {
            builder.header(Constants.AUTHORIZATION, token);
        }
        return builder;
    }

    private static HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (!Utility.isValidString(server)) {
            return httpUrl;
        }
        HttpUrl serverUrl = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build();
    }

    /**
     * @return the object's members as a URL query: key=value pairs joined by '&amp;', each encoded
     */
    public static String buildQS(JSONObject jsonObject) {
        StringBuilder query = new StringBuilder();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(jsonObject.opt(key)), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                Utility.catchException(e);
            }
        }
        return query.toString();
    }
}
