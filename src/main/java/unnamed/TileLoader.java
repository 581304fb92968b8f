/*
 * Loads map tiles for a zoom and x/y position by checking an in-memory bitmap cache, then tile
 * files in the disk cache, then the network; the memory and disk stages try the active provider
 * before the others, and network fetches start at the source's current rotation index. A network
 * tile is accepted only after header and body checks, decoded to a 256x256 bitmap, written to disk
 * and put in memory under a provider-specific key, after which the attached map view gets the
 * attribution and is asked to redraw. The cancelled flag is checked before and after slow steps so
 * that a cancelled loader stores and reports nothing further. Failures are kept in failedUntil
 * with a retry time, and the rotation index lives in the TileSource under its lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draroza.map.TrafficMapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tile loader with a two-tier cache:
 *
 * - An LRU bitmap cache keeps recently loaded tiles in memory.
 * - A disk tile cache stores image bytes, which are reused for up to one week.
 *
 * Tiles that could not be loaded are remembered with a time ten seconds ahead.
 */
public final class TileLoader {

    public final DiskCache diskCache;
    public final BitmapLruCache memoryCache;
    public final TileSource source;
    public final ConcurrentHashMap.KeySetView<String, Boolean> loadingTiles = ConcurrentHashMap.newKeySet();
    /**
     * Maps a request key to the time in milliseconds after which that tile may be tried again.
     */
    public final ConcurrentHashMap<String, Long> failedUntil = new ConcurrentHashMap<>();
    /**
     * Counts tiles delivered through onTileLoaded, whether they came from disk or network.
     */
    public final AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Once true, requests return early and loaded tiles are dropped instead of cached or reported.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public static final AtomicInteger fileCounter = new AtomicInteger(0);

    /**
     * Read into a local before use, because another thread may replace it between the check and
     * the call.
     */
    public volatile AnimationCore listener;

    /**
     * Holds the attribution of the provider that supplied the latest tile, starting with the
     * active provider's.
     */
    public volatile String attribution;

    public final ExecutorService executor;

    public TileLoader(TileSource source, DiskCache diskCache,
                      int maxBitmapMemoryBytes, MapOptions unused, AnimationCore listener) {
        this.source = source;
        this.diskCache = diskCache;
        this.listener = listener;
        this.attribution = source.currentProvider().attributionText;

        // The size passed to the cache is at least 262144, so zero or negative input still gives a
        // positive size.
        this.memoryCache = new BitmapLruCache(Math.max(262144, maxBitmapMemoryBytes));
        this.executor = Executors.newFixedThreadPool(4, new NamedThreadFactory((byte) 1));
    }

    /**
     * Returns the cached bitmap for the active provider. If the active provider
     * does not yet have this tile, the other providers are checked in order.
     */
    public final Bitmap getCachedTile(int zoom, int x, int y) {
        MapTileProvider current = source.currentProvider();
        // Keys include the provider id, so one tile from two providers occupies two separate
        // entries.
        String activeKey = tileKey(zoom, x, y, current.id);
        Bitmap bitmap = memoryCache.get(activeKey);
        if (bitmap != null) {
            return bitmap;
        }

        List<MapTileProvider> providers = source.providers;
        // Any other provider's copy is accepted so a tile can still be drawn; the first hit in
        // list order wins.
        for (int i = 0; i < providers.size(); i++) {
            MapTileProvider provider = providers.get(i);
            if (provider.id.equals(current.id)) {
                continue;
            }
            bitmap = memoryCache.get(tileKey(zoom, x, y, provider.id));
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    public final void requestTile(int zoom, int x, int y, String key) {
        if (cancelled.get()) {
            return;
        }
        // A tile already in memory from any provider ends the request.
        if (getCachedTile(zoom, x, y) != null) {
            return;
        }
        MapTileProvider provider = source.currentProvider();
        // On success loadFromDisk has already delivered the tile, so there is nothing left to do.
        if (loadFromDisk(provider, zoom, x, y, key)) {
            return;
        }

        List<MapTileProvider> providers = source.providers;
        for (int i = 0; i < providers.size(); i++) {
            MapTileProvider fallback = providers.get(i);
            if (!fallback.id.equals(provider.id)
                    && loadFromDisk(fallback, zoom, x, y, key)) {
                return;
            }
        }

        // Checked again because the disk lookups take time during which the loader may have been
        // cancelled.
        if (cancelled.get()) {
            return;
        }

        TileResult result = fetchTile(zoom, x, y);
        if (cancelled.get()) {
            return;
        }
        // Null means every provider was rejected or the coordinate was invalid, and the key is
        // recorded as failed.
        if (result == null) {
            markFailed(key);
            return;
        }

        byte[] imageBytes = result.bytes.clone();
        Bitmap decoded = decodeTile(imageBytes);
        if (decoded == null) {
            markFailed(key);
            return;
        }

        // The disk write runs before delivery and returns quietly on any write problem, so the
        // tile is still shown when it could not be stored.
        storeOnDisk(zoom, x, y, result.id, imageBytes);
        onTileLoaded(zoom, x, y, key, result.id, result.attribution, decoded);
    }

    /**
     * Attempts all configured tile providers in rotated order and returns the
     * first valid image response.
     */
    private TileResult fetchTile(int zoom, int x, int y) {
        TileSource ts = source;
        // An invalid coordinate returns null without contacting any provider or touching the
        // rotation index.
        if (!MapTileProvider.isValidTileCoordinate(zoom, x, y)) {
            return null;
        }
        int n = ts.providers.size();
        int startIndex;
        // The start index is read under the source's lock while the loop runs unlocked;
        // updateCurrentIndex later receives this same start value.
        synchronized (ts.lock) {
            startIndex = ts.currentIndex;
        }
        int[] tried = new int[n];
        int triedCount = 0;

        for (int j = 0; j < n; j++) {
            // The order wraps around: with 3 providers and start 2, the order is 2, 0, 1.
            int i = (startIndex + j) % n;
            MapTileProvider p = ts.providers.get(i);
            List<String> subs = p.subdomains;
            if (!MapTileProvider.isValidTileCoordinate(zoom, x, y)) {
                throw new IllegalArgumentException("Invalid tile coordinate z=" + zoom + ", x="
                        + x + ", y=" + y);
            }

            String url = p.urlTemplate
                    .replace("{z}", Integer.toString(zoom))
                    .replace("{x}", Integer.toString(x))
                    .replace("{y}", Integer.toString(y));
            // floorMod keeps the index non-negative, and for a fixed subdomain list the same tile
            // maps to the same subdomain; x=3, y=5, zoom=4 with 3 subdomains gives 12 mod 3, index
            // 0.
            if (p.usesSubdomains) {
                url = url.replace("{s}", subs.get(
                        Math.floorMod(x + y + zoom, subs.size())));
            }

            HttpResponse resp = null;
            try {
                resp = ts.fetcher.fetch(url,
                        TileSource.headers);
            } catch (Exception e) {
                // I/O errors count as a failed provider; anything else propagates.
                if (!(e instanceof IOException)) {
                    throw (RuntimeException) e;
                }
            }
            // getHeader looks up the exact name; the loop below repeats the check
            // case-insensitively over every header name.
            if (resp == null || resp.statusCode != 200 || resp.getHeader("x-blocked") != null) {
                // tried lists rejected provider indexes in order, and triedCount counts them.
                tried[triedCount++] = i;
                continue;
            }

            boolean blockedHeaderSeen = false;
            for (String headerName : resp.headers.keySet()) {
                if (headerName != null && "x-blocked".equals(headerName.toLowerCase(Locale.ROOT))) {
                    blockedHeaderSeen = true;
                    break;
                }
            }
            if (blockedHeaderSeen) {
                tried[triedCount++] = i;
                continue;
            }

            String contentType = resp.getHeader("Content-Type");
            if (contentType == null) {
                tried[triedCount++] = i;
                continue;
            }
            contentType = contentType.trim().toLowerCase(Locale.ROOT);
            if (!contentType.startsWith("image/")) {
                tried[triedCount++] = i;
                continue;
            }

            // Parameters such as a charset are cut off before the length check, so "image/" or
            // "image/;x" alone is rejected.
            int semi = contentType.indexOf(';');
            if (semi >= 0) {
                contentType = contentType.substring(0, semi).trim();
            }

            if (contentType.length() <= "image/".length()) {
                tried[triedCount++] = i;
                continue;
            }

            String etag = resp.getHeader("ETag");
            if (etag != null) {
                etag = etag.trim().toLowerCase(Locale.ROOT);
                // A weak-validator prefix is removed before the prefix test, so both W/"wm-1" and
                // wm-1 are rejected.
                if (etag.startsWith("w/")) {
                    etag = etag.substring(2).trim();
                }

                if (etag.startsWith("\"wm-") || etag.startsWith("wm-")) {
                    tried[triedCount++] = i;
                    continue;
                }
            }
            byte[] body = resp.body;
            // A zero-length body is checked as the shared EMPTY_BODY; otherwise a copy is checked
            // and a separate copy is returned.
            if (!SharedUtils.isValidImage(body.length == 0 ? HttpResponse.EMPTY_BODY : body.clone())) {
                tried[triedCount++] = i;
                continue;
            }

            // On success the source receives the start, the rejected indexes and the winning
            // index; after the loop, -1 stands for no winner.
            ts.updateCurrentIndex(startIndex, tried, triedCount, i);
            return new TileResult(
                    p.id,
                    p.attributionText,
                    body.length == 0 ? HttpResponse.EMPTY_BODY : body.clone()
            );
        }

        ts.updateCurrentIndex(startIndex, tried, triedCount, -1);
        return null;
    }

    /**
     * Writes the tile bytes to a temporary file in the disk cache and renames
     * it into place.
     */
    private void storeOnDisk(int zoom, int x, int y, String providerId, byte[] bytes) {
        DiskCache cache = diskCache;
        File root = cache.root;
        // Without a disk cache root or with an invalid coordinate nothing is written.
        if (root == null || !MapTileProvider.isValidTileCoordinate(zoom, x, y)) {
            return;
        }
        String dirName = DiskCache.directoryName(providerId);
        // Bodies that fail the image check or exceed 20971520 bytes are not cached.
        if (dirName == null || !SharedUtils.isValidImage(bytes) || bytes.length > 20971520L) {
            return;
        }
        File temp = null;
        try {
            // A root path that exists as a regular file blocks every write.
            if (root.exists() && !root.isDirectory()) {
                return;
            }
            File target = cache.tileFile(zoom, x, y, dirName);
            File parent = target.getParentFile();
            // mkdirs can fail when another thread created the directory first, so isDirectory is
            // checked again before giving up.
            if (parent == null || !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
                return;
            }
            // The shared counter plus nanoTime gives each write its own temp name, so concurrent
            // writers of one tile never share a file.
            temp = new File(parent,
                    y + ".img.tmp." + DiskCache.tempCounter.incrementAndGet() + "." + System.nanoTime());
            try (FileOutputStream stream = new FileOutputStream(temp)) {
                stream.write(bytes);
                stream.flush();
            }
            long now = System.currentTimeMillis();
            temp.setLastModified(now);
            boolean renamed = temp.renameTo(target);
            // If the first rename fails, replace an existing target and try once more.
            if (!renamed && target.exists() && target.delete() ? !temp.renameTo(target) : !renamed) {
                return;
            }
            // Reached only after a successful rename, so the modified time is set on the file now
            // in place.
            target.setLastModified(now);
            // Trimming runs after 16 writes or more than 20971520 pending bytes; these counters
            // are not reset in this method.
            long pendingBytes = cache.bytesSinceTrim.addAndGet(bytes.length);
            if (cache.writesSinceTrim.incrementAndGet() >= 16 || pendingBytes > 20971520L) {
                cache.trim();
            }
        } catch (IOException | SecurityException ignored) {
        } finally {
            // Deletes the temp file left behind by an exception or a failed rename; after a
            // successful rename it no longer exists.
            if (temp != null && temp.exists()) {
                DiskCache.deleteQuietly(temp);
            }
        }
    }

    public final void onTileLoaded(int zoom, int x, int y, String key,
                                   String providerId, String attribution, Bitmap bitmap) {
        if (cancelled.get()) {
            return;
        }
        // A delivered tile clears its failure record.
        failedUntil.remove(key);
        // Cached under the key of the provider that supplied it, which need not be the active one.
        memoryCache.put(tileKey(zoom, x, y, providerId), bitmap);
        this.attribution = attribution;
        loadCount.incrementAndGet();
        AnimationCore cb = listener;
        if (cb != null && !cancelled.get()) {
            // The listener's view is cast to TrafficMapView, and postInvalidate allows the redraw
            // request from a worker thread.
            TrafficMapView mapView = (TrafficMapView) cb.view;
            mapView.setAttributionText(attribution);
            mapView.postInvalidate();
        }
    }

    /**
     * Records when a failed tile may be retried, keeping at most 256 entries.
     */
    public final void markFailed(String key) {
        long now = System.currentTimeMillis();
        // At 256 entries expired ones are removed first; if too many remain, the whole map is
        // cleared so it stays bounded.
        if (failedUntil.size() >= 256) {
            for (String k : failedUntil.keySet()) {
                Long v = failedUntil.get(k);
                // The two-argument remove deletes only an unchanged value, so a retry time written
                // meanwhile by another thread is kept.
                if (v != null && v <= now) failedUntil.remove(k, v);
            }
            if (failedUntil.size() >= 256) failedUntil.clear();
        }
        failedUntil.put(key, now + 10000L);
    }

    public static String tileKey(int zoom, int x, int y, String providerId) {
        // Provider "p1", zoom 3, x 4 and y 2 give "p1/3/4/2".
        return providerId + "/" + zoom + "/" + x + "/" + y;
    }

    /**
     * Tries to populate a tile from the disk cache before hitting the network.
     * Entries older than a week, of the wrong size or not a valid image are deleted.
     */
    public final boolean loadFromDisk(MapTileProvider provider, int zoom, int x, int y,
                                      String key) {
        String id = provider.id;
        DiskCache cache = diskCache;
        File root = cache.root;
        byte[] cached = null;
        if (root != null && MapTileProvider.isValidTileCoordinate(zoom, x, y)) {
            String dirName = DiskCache.directoryName(id);
            if (dirName != null) {
                try {
                    File file = cache.tileFile(zoom, x, y, dirName);
                    if (file.isFile()) {
                        long now = System.currentTimeMillis();
                        long lastModified = file.lastModified();
                        // File.lastModified returns 0 when the time is unknown, which counts as
                        // expired; files modified within 604800000 ms (seven days) qualify.
                        if (lastModified > 0L && now - lastModified <= 604800000L) {
                            long length = file.length();
                            // Files under 100 bytes or over 2097152 bytes are deleted without
                            // being read.
                            if (length >= 100L && length <= 2097152L) {
                                byte[] read = DiskCache.readFully(file, (int) length);
                                if (!SharedUtils.isValidImage(read)) {
                                    DiskCache.deleteQuietly(file);
                                } else {
                                    // Touching the file on a hit restarts its age, so tiles in use
                                    // stay within the age limit.
                                    file.setLastModified(now);
                                    cached = read;
                                }
                            } else {
                                DiskCache.deleteQuietly(file);
                            }
                        } else {
                            DiskCache.deleteQuietly(file);
                        }
                    }
                } catch (IOException | SecurityException ignored) {
                }
            }
        }
        if (cached != null) {
            Bitmap decoded = decodeTile(cached);
            // A file that passes the image check but fails decoding stays on disk and counts as a
            // miss.
            if (decoded != null) {
                onTileLoaded(zoom, x, y, key, provider.id, provider.attributionText, decoded);
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes cached/network bytes into a bitmap and accepts only 256x256 tiles.
     */
    public static Bitmap decodeTile(byte[] body) {
        // Reject suspiciously small bodies early
        if (body.length < 100) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled false keeps pixels at the image's own size, so the 256x256 check sees the real
        // dimensions.
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length, opts);
        if (bitmap == null) {
            return null;
        }

        if (bitmap.getWidth() != 256
                || bitmap.getHeight() != 256) {
            // A bitmap of the wrong size is recycled at once because no caller receives it.
            bitmap.recycle();
            return null;
        }

        return bitmap;
    }

}
