/*
 * Keeps one shared instance behind a synchronized getInstance and rebuilds it only when the
 * caller's application context differs from the one it holds.
 */
package com.seldafen.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context, so a finishing activity can still toast.
 */
public final class ToastUtil {

    private static ToastUtil sInstance;

    private final Context mContext;

    private ToastUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ToastUtil getInstance(Context context) {
        // The comparison is by identity. A context from the same application reuses the instance,
        // and only a different application context replaces it.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ToastUtil(context);
        }
        return sInstance;
    }

    public void makeText(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void makeText(int resId) {
        // The resource is resolved with the stored application context.
        makeText(mContext.getString(resId));
    }
}
