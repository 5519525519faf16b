/*
 * Loads a Typeface for a key, returning a cached one when present and otherwise fetching font data
 * through FontMatcher, building the Typeface and caching it. Each outcome is a FontResult holding
 * either the Typeface or an int status. The executor, lock and waiting table are shared static
 * state; ResultDispatcher takes waiting callbacks out under the lock.
 */
package net.zenrorex.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Trace;

import app.support2.AppUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontProvider {

    public static final k.i_2 memoryCache = new k.i_2(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final k.j_2 waiting;

    static {
        CellHolder threadFactory = new CellHolder();

        // Zero core threads, one maximum and an unbounded queue run tasks one at a time, and the
        // idle worker ends after 10 seconds.
        executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        lock = new Object();
        waiting = new k.j_2(0);
    }

    /**
     * Joins each family's cacheKey with the weight, so keys a and b at weight 400 give
     * a-400;b-400.
     */
    public static String buildCacheKey(int weight, List families) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < families.size(); i++) {
            sb.append(((ClipCallback) families.get(i)).cacheKey);
            sb.append("-");
            sb.append(weight);
            if (i < families.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * str is the cache key, not built here; i is passed on to both Typeface builders.
     */
    public static FontResult getFontSync(String str, Context context, List list, int i) {
        k.i_2 lruCache = memoryCache;
        Trace.beginSection(AppUtils.truncateTo127("getFontSync"));
        try {
            Typeface typeface = (Typeface) lruCache.get(str);
            if (typeface != null) {
                return new FontResult(typeface);
            }
            try {
                ArticleHolder fetchResult = FontMatcher.fetchFonts(context, list);
                int resultCode = fetchResult.resultCode;
                // Starts at -3, so any resultCode other than 0 or 1 is reported as -3.
                int status = -3;
                List fonts = fetchResult.fonts;
                // 0 means usable; the first non-zero font status decides, negative ones become -3
                if (resultCode != 0) {
                    if (resultCode == 1) {
                        status = -2;
                    }
                } else {
                    PickupHeaderHolder[] fontInfos = (PickupHeaderHolder[]) fonts.get(0);
                    if (fontInfos != null && fontInfos.length != 0) {
                        status = 0;
                        // Statuses 0, 2, -1 stop at 2; statuses 0, -1 give -3; all zeros leave 0.
                        for (PickupHeaderHolder fontInfo : fontInfos) {
                            status = fontInfo.status;
                            if (status != 0) {
                                if (status >= 0) {
                                    break;
                                }
                                status = -3;
                                break;
                            }
                        }
                    } else {
                        status = 1;
                    }
                }
                if (status != 0) {
                    return new FontResult(status);
                }
                Typeface result;
                // More than one font list takes the fallback builder, timed in its own trace
                // section.
                if (fonts.size() > 1) {
                    ta.f_2 impl = c0.e_2.a;
                    Trace.beginSection(AppUtils.truncateTo127("TypefaceCompat.createFromFontInfoWithFallback"));
                    try {
                        result = c0.e_2.a.h(i, context, fonts);
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    result = c0.e_2.a(context, (PickupHeaderHolder[]) fonts.get(0), i);
                }
                // Only a built Typeface is cached, so a null build reports -3 and is fetched again
                // on the next call.
                if (result != null) {
                    lruCache.put(str, result);
                    return new FontResult(result);
                }
                return new FontResult(-3);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontResult(-1);
            }
        } finally {
            Trace.endSection();
        }
    }
}
