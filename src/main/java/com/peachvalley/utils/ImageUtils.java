/*
 * Loads images into views. setAvatar shows the default resource at once and tags the view with the
 * url, then downloads and decodes on one background thread. The bitmap is posted back to the main
 * thread and set only if the view's tag still holds that url. setHospitalImage is setAvatar with
 * default_error as the placeholder.
 */
package com.peachvalley.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seldafen.R;
import com.seldafen.util.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs off the main thread; the view shows a placeholder until the image comes.
 */
public final class ImageUtils {

    /**
     * A single thread, so downloads run one at a time in the order they were asked for.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageUtils() {
    }

    public static void setHospitalImage(String url, ImageView view) {
        setAvatar(url, view, R.drawable.default_error);
    }

    public static void setAvatar(final String url, final ImageView view, int defaultRes) {
        view.setImageResource(defaultRes);
        // The tag is set even for an empty url. If the view earlier asked for url A and now gets
        // "", A's late result no longer matches the tag and is dropped.
        view.setTag(R.id.image_url, url);
        if (TextUtils.isEmpty(url)) {
            // With a null or empty url only the placeholder is shown.
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it can't decode, and the null check below
                    // then leaves the placeholder.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled view may have been given another url meanwhile.
                            if (bitmap != null && url.equals(view.getTag(R.id.image_url))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only logged, and the placeholder stays.
                    Logger.w("ImageUtils", "load failed: " + url + " " + e.getMessage());
                }
            }
        });
    }
}
