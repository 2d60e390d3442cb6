/*
 * Stateless helper methods for Android screens, reached through the single INSTANCE object because
 * the constructor is private. They cover screen geometry, raw resource text loading with an
 * optional Gson parse into a given class, MD5 hex hashing, list joining, restarting a view
 * animation and checking for a connected network. loadJsonResource builds on readRawResource; the
 * other methods stand alone and keep no state between calls.
 */
package ru.torvevan;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

public final class AppUtils {

    /**
     * Computes the physical diagonal from pixel size and each axis's own DPI, e.g. 1080×1920 px at
     * 480 dpi on both axes gives 2.25 and 4.0 inches, so sqrt(2.25²+4.0²) ≈ 4.59.
     */
    public final double getDiagonalInches(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(windowManager, "activity.windowManager");
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float yInches = (float) metrics.heightPixels / metrics.ydpi;
        float xInches = (float) metrics.widthPixels / metrics.xdpi;
        return Math.sqrt(xInches * xInches + yInches * yInches);
    }

    /**
     * Multiplies dp by the display density and adds 0.5, returning the float untruncated, so 10 dp
     * at density 2.0 yields 20.5.
     */
    public final float dpToPx(Context context, int dp) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        Resources r = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(r, "context.resources");
        float px = dp * r.getDisplayMetrics().density + 0.5F;
        return px;
    }

    /**
     * Загружаем json из ресурса
     */
    public final <T> T loadJsonResource(Context context, int id, Class<T> clazz) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // The whole resource text is read first; after a read error, whatever was read so far
        // (possibly nothing) is what Gson parses.
        String jsonString = readRawResource(context, id);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(jsonString, clazz);
    }

    /**
     * Считаем md5
     */
    public final String md5Hex(String s) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(s, "s");
        try {
            // A missing MD5 algorithm is caught below and makes the method return an empty string.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = s.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            digest.update(bytes);
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            byte[] digestBytes = messageDigest;
            int length = messageDigest.length;

            for (int index = 0; index < length; ++index) {
                byte aMessageDigest = digestBytes[index];
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes "ff"
                // rather than a sign-extended "ffffffff".
                String h = Integer.toHexString(255 & aMessageDigest);

                // Single-digit values are left-padded, e.g. 0x0a becomes "0a", so the 16-byte
                // digest yields 32 hex characters.
                while (h.length() < 2) {
                    h = "0" + h;
                }
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(h, "Integer.toHexString(aMes\u2026eDigest.toInt() and 0xFF)");
                hexString.append(h);
            }
            String hex = hexString.toString();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(hex, "hexString.toString()");
            return hex;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public final String joinWith(List<String> list, String conjunction) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(conjunction, "conjunction");
        // The first flag puts the conjunction only between items: ["a","b","c"] with ", " gives
        // "a, b, c", one item gives itself, an empty list gives an empty string.
        boolean first = true;
        StringBuilder sb = new StringBuilder();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (first) {
                first = false;
            } else {
                sb.append(conjunction);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sb, "sb.append(conjunction)");
            }
            sb.append((String) item);
        }

        String joined = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(joined, "sb.toString()");
        return joined;
    }

    /**
     * Загружаем анимацию, делаем reset и запускаем на переданном в параметрах view
     *
     * @param tv      - вьюшка, для которой запускается анимация
     * @param animId  - id ресурса в котором описана анимация
     */
    public final void animateView(Context context, View tv, int animId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tv, "tv");
        Animation anim = AnimationUtils.loadAnimation(context, animId);
        // reset rewinds the loaded animation and clearAnimation stops whatever runs on the view,
        // so the new animation starts from its beginning.
        anim.reset();
        tv.clearAnimation();
        tv.startAnimation(anim);
    }

    /**
     * Проверяем подключение к сети
     */
    public final boolean isNetworkAvailable(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Anything other than a ConnectivityManager, including null, is treated as no manager and
        // the method reports no connection.
        if (!(service instanceof ConnectivityManager)) {
            service = null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) service;
        boolean isConnected = false;

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as unavailable.
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        return isConnected;

    }

    /**
     * Достаем строку из ресурса
     */
    public final String readRawResource(Context context, int resourceId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        String jsonString = "";
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            if (inputStream != null) {
                // readLine strips line terminators and each line is re-added with "\n", so line
                // endings come back as "\n" and non-empty text ends with one.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = reader.readLine()) != null) {
                    jsonString = jsonString + line + "\n";
                }
                inputStream.close();
                return jsonString;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (IOException ex) {
            return jsonString;
        }
        throw null;
    }

    private AppUtils() {
    }


    /**
     * The only instance, since the constructor is private.
     */
    public static final AppUtils INSTANCE = new AppUtils();
}
