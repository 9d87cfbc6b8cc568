package com.zaltatia.zhichacha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads a picture from a URL into an ImageView off the main thread.
 */
public class AsynImageLoader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The last URL asked for per view, so that an older, slower load doesn't replace a newer one.
    private static final Map<ImageView, String> latestUrls = Collections.synchronizedMap(new WeakHashMap<>());

    public AsynImageLoader() {
    }

    /**
     * Shows the placeholder at once, then downloads the URL on a new thread and shows the picture
     * on the main thread. On an empty URL or a failed load the placeholder stays.
     *
     * @param imageView  the view to fill
     * @param url        the picture's address
     * @param resId      the placeholder resource
     */
    public void showImageAsyn(final ImageView imageView, final String url, int resId) {
        imageView.setImageResource(resId);
        latestUrls.put(imageView, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            final Bitmap bitmap = loadBitmap(url);
            if (bitmap == null) {
                return;
            }
            //回到主线程显示
            mainHandler.post(() -> {
                if (url.equals(latestUrls.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }).start();
    }

    /**
     * Downloads and decodes the picture, or returns null.
     */
    private static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream is = connection.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
