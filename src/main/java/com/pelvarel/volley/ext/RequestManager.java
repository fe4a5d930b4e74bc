package com.pelvarel.volley.ext;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.caldroid.R;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Holds the app's one Volley queue. Every request added here is tagged with the app name, the tag
 * BaseActivity passes to cancelPendingRequests.
 */
public class RequestManager {

    private static RequestQueue sRequestQueue;
    private static Object sRequestTag;

    /**
     * Settings of the queue: the response cache folder (inside the app's cache dir), its size in
     * bytes, and the number of network threads.
     */
    public static class Config {
        private final String mCacheDir;
        private final int mCacheSizeBytes;
        private final int mThreadPoolSize;

        public Config(String cacheDir, int cacheSizeBytes, int threadPoolSize) {
            mCacheDir = cacheDir;
            mCacheSizeBytes = cacheSizeBytes;
            mThreadPoolSize = threadPoolSize;
        }
    }

    /**
     * Builds and starts the queue; a queue from an earlier call is stopped. Also installs a
     * process-wide cookie store when there is none, so the server's session cookie goes back with
     * the next request (HttpURLConnection reads CookieHandler.getDefault()).
     */
    public static synchronized void initializeWith(Context context, Config config) {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        if (sRequestQueue != null) {
            sRequestQueue.stop();
        }
        File cacheDir = new File(context.getCacheDir(), config.mCacheDir);
        // A blank in a URL (a name in a filter) goes out as %20, as Android's HTTP stack sends it.
        sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir, config.mCacheSizeBytes),
                new BasicNetwork(new HurlStack(url -> url.replace(" ", "%20"))), config.mThreadPoolSize);
        sRequestQueue.start();
        // The same string BaseActivity reads when it cancels.
        sRequestTag = context.getResources().getString(R.string.app_name);
    }

    public static void addRequest(Request<?> request) {
        request.setTag(sRequestTag);
        sRequestQueue.add(request);
    }

    /**
     * Cancels every queued or running request carrying the tag; their listeners get nothing.
     */
    public static void cancelPendingRequests(Object tag) {
        if (sRequestQueue != null) {
            sRequestQueue.cancelAll(tag);
        }
    }
}
