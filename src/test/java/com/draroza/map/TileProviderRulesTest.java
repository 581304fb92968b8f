/*
 * Checks MapTileProvider's built-in list, the constructor's trimming and template rules, where
 * each bad template must throw IllegalArgumentException naming the broken rule, and the tile
 * coordinate bounds. DiskCache runs on a temporary directory: tile paths per provider, then trim()
 * removing expired files first and, while the total is still too large, the oldest.
 */
package com.draroza.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import unnamed.DiskCache;
import unnamed.MapTileProvider;

/** The tile providers' URL rules and the disk tile cache's layout and trimming. */
public class TileProviderRulesTest {
    @Test
    public void providersAreTheTwoGrayBasesWithValidatedTemplates() {
        assertEquals(2, MapTileProvider.providers.size());
        MapTileProvider light = (MapTileProvider) MapTileProvider.providers.get(0);
        assertEquals("esri_light_gray_base", light.id);
        // Format 2 is the {y}-before-{x} order, as the template's ending shows.
        assertEquals(2, light.urlFormat);
        assertTrue(light.urlTemplate.endsWith("/World_Light_Gray_Base/MapServer/tile/{z}/{y}/{x}"));

        // Every string, each subdomain included, is trimmed, so the result equals a provider built
        // from the trimmed values.
        MapTileProvider trimmed = new MapTileProvider("  s ", " https://{s}.t.example/{z}/{x}/{y}.png ", 1, " A ",
                Arrays.asList(" a ", "b"));
        assertEquals("s", trimmed.id);
        assertEquals(Arrays.asList("a", "b"), trimmed.subdomains);
        assertTrue(trimmed.usesSubdomains);
        assertEquals(new MapTileProvider("s", "https://{s}.t.example/{z}/{x}/{y}.png", 1, "A", Arrays.asList("a", "b")),
                trimmed);

        rejects("https://t.example/{z}/{y}/{x}.png", 1, "ZXY format requires {x} before {y}");
        rejects("https://t.example/{z}/{x}/{y}.png", 2, "ZYX format requires {y} before {x}");
        rejects("ftp://t.example/{z}/{x}/{y}.png", 1, "must start with https:// or http://");
        rejects("https://t.example/{z}/{x}.png", 1, "must contain {z}, {x}, and {y}");
        // The four-argument constructor gives no subdomains, so a {s} template is refused.
        rejects("https://{s}.t.example/{z}/{x}/{y}.png", 1, "contains {s} but subdomains list is empty");

        // At zoom 3 each index runs from 0 to 2³ − 1 = 7; negatives fail, and 22 is the highest
        // zoom accepted.
        assertTrue(MapTileProvider.isValidTileCoordinate(3, 7, 0));
        assertFalse(MapTileProvider.isValidTileCoordinate(3, 8, 0));
        assertFalse(MapTileProvider.isValidTileCoordinate(3, 0, -1));
        assertTrue(MapTileProvider.isValidTileCoordinate(22, (1 << 22) - 1, 0));
        assertFalse(MapTileProvider.isValidTileCoordinate(23, 0, 0));
    }

    private static void rejects(String template, int format, String message) {
        try {
            new MapTileProvider("p", template, format, "A");
            fail("accepted " + template);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void diskCacheKeepsTilesPerProviderAndTrimsExpiredThenOldest() throws IOException {
        File root = Files.createTempDirectory("tiles").toFile();
        DiskCache cache = new DiskCache(root);
        // Provider id, then the three numbers in the order given, as nested directories ending in
        // a .img file.
        assertEquals(new File(root, "esri_dark_gray_base/3/5/2.img"), cache.tileFile(3, 5, 2, "esri_dark_gray_base"));
        assertEquals("esri_dark_gray_base", DiskCache.directoryName("esri_dark_gray_base"));
        // A path-like id gets no directory name.
        assertEquals(null, DiskCache.directoryName("../x"));

        long now = System.currentTimeMillis();
        // One minute past the maximum age.
        File expired = write(cache.tileFile(1, 0, 0, "p"), 200, now - DiskCache.MAX_AGE_MILLIS - 60000L);
        File fresh = write(cache.tileFile(1, 1, 0, "p"), 200, now);
        assertArrayEquals(new byte[200], DiskCache.readFully(fresh, 200));
        // Counters set as if writes had happened; trim resets both to zero.
        cache.writesSinceTrim.set(16);
        cache.bytesSinceTrim.set(400L);
        cache.trim();
        assertFalse(expired.exists());
        assertTrue(fresh.exists());
        assertEquals(0, cache.writesSinceTrim.get());
        assertEquals(0L, cache.bytesSinceTrim.get());

        // Over the size limit the oldest files go first.
        int big = (int) (DiskCache.MAX_TOTAL_BYTES / 2);
        // Two half-limit files plus the 200-byte fresh one exceed the limit by 200 bytes, so
        // removing the older one, 3 s old, brings the total under and the newer and fresh files
        // stay.
        File older = write(cache.tileFile(2, 0, 0, "p"), big, now - 3000L);
        File newer = write(cache.tileFile(2, 1, 0, "p"), big, now - 1000L);
        cache.trim();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(fresh.exists());
    }

    private static File write(File file, int length, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        // trim orders by modification time, so a refused timestamp must fail the test here.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
