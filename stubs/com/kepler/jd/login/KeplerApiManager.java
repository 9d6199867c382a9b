// Stand-in for the JD Kepler SDK's entry point: init answers on the main thread, failure for an empty or
// placeholder ("YOUR_...") key, success otherwise; the answer is logged.
package com.kepler.jd.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {

    public static void asyncInitSdk(Application application, String appKey, String keySecret,
                                    AsyncInitListener listener) {
        boolean ok = appKey != null && !appKey.isEmpty() && !appKey.startsWith("YOUR_")
                && keySecret != null && !keySecret.isEmpty() && !keySecret.startsWith("YOUR_");
        Log.i("KeplerApiManager", "init " + (ok ? "success" : "failure: placeholder key"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        });
    }
}
