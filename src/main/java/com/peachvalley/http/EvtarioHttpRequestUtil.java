/*
 * Sends GET requests to the hospital server. Each public method only gives a path and its query
 * pairs to request. request builds the URL, reads and parses the body on a shared pool thread, and
 * then hands code, msg and body to deliver, which posts the callback to the main thread. Instances
 * share the pool but each has its own main-thread handler.
 */
package com.peachvalley.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One method per request to the hospital server. Requests run off the main thread; the answer
 * comes back on it: onSuccess with the whole body when its "code" is 0, else onFailure with the
 * body's code and msg, or -1 and the error when the server can't be reached.
 */
public class EvtarioHttpRequestUtil {

    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    /**
     * The pool is static and cached, so all instances share it. An idle thread is reused, and a
     * new one is started when concurrent requests find none free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever pool thread
     * finished the request.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept or used.
     */
    public EvtarioHttpRequestUtil(Context context) {
    }

    public void getPaymentList(int type, int pageIndex, int pageSize, String token, HttpRequestListener listener) {
        // The int arguments become decimal text through String.valueOf in request, e.g. pageIndex
        // 2 gives page_index=2.
        request("/payment/list", listener, "type", type, "page_index", pageIndex, "page_size", pageSize, "token", token);
    }

    public void getPaymentListV2(int type, int pageIndex, int pageSize, String token, HttpRequestListener listener) {
        request("/payment/list_v2", listener, "type", type, "page_index", pageIndex, "page_size", pageSize, "token", token);
    }

    public void getHealthRecordList(int pageIndex, int pageSize, String personId, HttpRequestListener listener) {
        request("/health/records", listener, "page_index", pageIndex, "page_size", pageSize, "person_id", personId);
    }

    public void getHealthDetail(String id, String type, HttpRequestListener listener) {
        request("/health/detail", listener, "id", id, "type", type);
    }

    public void getPaymentChannel(String dealSrc, String cardId, HttpRequestListener listener) {
        request("/payment/channels", listener, "deal_src", dealSrc, "card_id", cardId);
    }

    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode, HttpRequestListener listener) {
        // Any null argument here, such as confirmCode, is left out of the URL entirely rather than
        // sent as "null".
        request("/payment/pay", listener, "order_id", orderId, "channel_id", channelId, "channel_type", channelType,
                "deal_src", dealSrc, "cost", cost, "confirm_code", confirmCode);
    }

    public void getPaymentResult(String orderId, HttpRequestListener listener) {
        request("/payment/result", listener, "order_id", orderId);
    }

    public void getRegistrationPeople(HttpRequestListener listener) {
        // With no pairs, the URL is just the server address followed by the path.
        request("/person/list", listener);
    }

    public void getDefaultRegistrationCard(HttpRequestListener listener) {
        request("/card/default", listener);
    }

    public void setDefaultRegistrationCard(String cardId, HttpRequestListener listener) {
        request("/card/set_default", listener, "card_id", cardId);
    }

    /**
     * @param params name, value pairs; null values are left out
     */
    private void request(String path, final HttpRequestListener listener, Object... params) {
        // The path is joined to the server URL as plain text, so each path needs its leading "/".
        Uri.Builder builder = Uri.parse(SystemFunction.getServerUrl() + path).buildUpon();
        // params is read as name, value pairs. An odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException on the calling thread, before anything is sent.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                // Names must be Strings because of the cast. appendQueryParameter percent-encodes
                // both name and value.
                builder.appendQueryParameter((String) params[i], String.valueOf(params[i + 1]));
            }
        }
        final String url = builder.build().toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                // body stays null when the failure happens before the read; only a code of 0 ever
                // passes body on.
                String body = null;
                try {
                    body = get(url);
                    // A body that isn't a JSON object ends in the catch below.
                    JSONObject json = JSONObject.parseObject(body);
                    // getIntValue gives 0 when "code" is missing, so a JSON object without a code
                    // is delivered as a success.
                    code = json.getIntValue("code");
                    message = json.getString("msg");
                } catch (Exception e) {
                    Logger.e(TAG, url + ": " + e.getMessage());
                    // -1 covers timeouts, refused connections and HTTP error statuses, because
                    // getInputStream throws for those.
                    code = -1;
                    // valueOf turns a null exception message into the text "null".
                    message = String.valueOf(e.getMessage());
                }
                // Reached exactly once per request, so the listener hears about each request once.
                deliver(listener, code, message, body);
            }
        });
    }

    /**
     * The listener must not be null. The boolean that onFailure returns is ignored here.
     */
    private void deliver(final HttpRequestListener listener, final int code, final String message, final String body) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    listener.onSuccess(body);
                } else {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 10000 ms. A slow server therefore fails with code -1 after at most
        // about 10 s per phase.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever the response headers say.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // try-with-resources has already closed the stream when this finally releases the
            // connection.
            connection.disconnect();
        }
    }
}
