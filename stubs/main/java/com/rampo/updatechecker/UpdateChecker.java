// Stand-in for UpdateChecker's com.rampo.updatechecker.UpdateChecker: compares the store page's version with the installed one.
package com.rampo.updatechecker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateChecker {
    /** System property: the store page URL, to which the app id is appended. */
    public static final String STORE_URL = "updatechecker.storeurl";
    private static final String DEFAULT_STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<]+?)\\s*<");
    private static final String MULTIPLE_APKS = "Varies with device";

    private static Context sContext;
    private static UpdateCheckerResult sResult;

    /** The context and result that the next start() uses. */
    public UpdateChecker(Context context, UpdateCheckerResult result) {
        sContext = context;
        sResult = result;
    }

    /**
     * Reads the store page in the background and tells the result on the main thread. This
     * stand-in leaves showing to the app: a newer version always gives foundUpdateAndShowIt.
     */
    public static void start(final String appId) {
        final Context context = sContext;
        final UpdateCheckerResult result = sResult;
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> mainThread.post(check(context, result, appId)), "UpdateChecker").start();
    }

    private static Runnable check(Context context, UpdateCheckerResult result, String appId) {
        String page;
        try {
            URL url = new URL(System.getProperty(STORE_URL, DEFAULT_STORE_URL) + URLEncoder.encode(appId, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) return result::returnAppUnpublished;
            if (status != HttpURLConnection.HTTP_OK) return result::returnStoreError;
            page = read(connection.getInputStream());
        } catch (IOException e) {
            return result::returnNetworkError;
        }
        Matcher matcher = VERSION.matcher(page);
        if (!matcher.find()) return result::returnStoreError;
        final String published = matcher.group(1);
        if (published.equals(MULTIPLE_APKS)) return result::returnMultipleApksPublished;
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return result::returnStoreError;
        }
        if (compare(published, installed) > 0) return () -> result.foundUpdateAndShowIt(published);
        return () -> result.returnUpToDate(published);
    }

    /** Compares dotted versions number by number; a missing number counts as 0. */
    private static int compare(String a, String b) {
        String[] left = a.split("\\D+");
        String[] right = (b == null ? "" : b).split("\\D+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) return Long.compare(l, r);
        }
        return 0;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
