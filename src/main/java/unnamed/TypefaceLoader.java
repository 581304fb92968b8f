/*
 * Resolves a Typeface for a font family name, first from a shared cache keyed by that name and
 * otherwise by fetching font entries, reducing the fetch result to a status code, and building and
 * caching a typeface only when that code is 0. A cache hit skips fetching entirely. Every outcome
 * is wrapped in a TypefaceResult holding either the typeface or the code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {

    public static final BoundedCache typefaceCache = new BoundedCache(16);
    /**
     * With no core threads and an unbounded queue, tasks run one at a time on at most one worker
     * thread, which ends after 10 seconds idle.
     */
    public static final ThreadPoolExecutor requestExecutor = new ThreadPoolExecutor(0, 1,
            10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new WorkerThreadFactory((byte) 0));
    public static final Object lock = new Object();
    public static final StateLock stateLock = new StateLock(0);

    static {
        requestExecutor.allowCoreThreadTimeOut(true);
    }

    public static TypefaceResult fetchTypeface(String userFontFamily, Context context, FontQuery request, int defaultTextStyle) {
        BoundedCache cache = typefaceCache;
        Typeface typeface = (Typeface) cache.get(userFontFamily);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        } else {
            int statusCode;
            TextDirectionHeuristic2 providerResult;
            try {
                providerResult = FontFetcher.fetch(context, request);
                // Status codes: -1 package not found, -2 fetch reported failure, 1 no fonts
                // returned, -3 a font with a negative code or no typeface built, otherwise the
                // first nonzero font code.
                if (providerResult.failed) {
                    statusCode = -2;
                } else {
                    FontEntry[] fontFamily = (FontEntry[]) providerResult.fonts;
                    if (fontFamily != null && fontFamily.length != 0) {
                        statusCode = 0;
                        // Only the first nonzero entry counts: codes [0, 3, -1] give status 3,
                        // while [0, -5, 2] give -3.
                        for (FontEntry font : fontFamily) {
                            int resultCode = font.resultCode;
                            if (resultCode != 0) {
                                if (resultCode < 0) {
                                    statusCode = -3;
                                    break;
                                }
                                statusCode = resultCode;
                                break;
                            }
                        }
                    } else {
                        statusCode = 1;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return new TypefaceResult(-1);
            }

            if (statusCode != 0) {
                return new TypefaceResult(statusCode);
            } else {
                Typeface typeface1 = TypefaceFactory.impl.createFromFonts(context, (FontEntry[]) providerResult.fonts, defaultTextStyle);
                if (typeface1 != null) {
                    cache.put(userFontFamily, typeface1);
                    return new TypefaceResult(typeface1);
                } else {
                    return new TypefaceResult(-3);
                }
            }
        }
    }

}
