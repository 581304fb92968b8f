package unnamed;

import java.util.Locale;

/** The map's colours: the tile tint, the route and marker palettes, and colour arithmetic. */
public final class MapColors {
    /** Tints the gray base tiles toward the map's navy background (#060E1F). */
    public static final float[] colorMatrix = {
            0.30F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.34F, 0.0F, 0.0F, 6.0F,
            0.0F, 0.0F, 0.42F, 0.0F, 18.0F,
            0.0F, 0.0F, 0.0F, 1.0F, 0.0F};

    public static final int[] linePalette = {
            0xFF7DD3FC, 0xFFA78BFA, 0xFFF472B6, 0xFFFBBF24, 0xFF34D399, 0xFFFB923C, 0xFF60A5FA, 0xFFE879F9};
    public static final int[] fillPalette = {
            0xFF0EA5E9, 0xFF7C3AED, 0xFFDB2777, 0xFFD97706, 0xFF059669, 0xFFEA580C, 0xFF2563EB, 0xFFC026D3};
    public static final int[] outlinePalette = {
            0xFFE0F2FE, 0xFFEDE9FE, 0xFFFCE7F3, 0xFFFEF3C7, 0xFFD1FAE5, 0xFFFFEDD5, 0xFFDBEAFE, 0xFFFAE8FF};

    /** FNV-1a of the trimmed, lower-cased label, so one name always gets one colour. */
    public static int stableHash(String label) {
        String s = label == null ? "" : label.trim().toLowerCase(Locale.ROOT);
        int hash = 0x811c9dc5;
        for (int i = 0; i < s.length(); i++) {
            hash ^= s.charAt(i);
            hash *= 0x01000193;
        }
        return hash;
    }

    public static int paletteIndex(String label) {
        return Math.floorMod(stableHash(label), linePalette.length);
    }

    /** The colour's RGB with the alpha replaced, clamped to 0..255. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /** Moves each channel of color the fraction (0..1) of the way toward target. */
    public static int blendColor(int color, float fraction, int target) {
        float t = Math.max(0.0F, Math.min(1.0F, fraction));
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int from = (color >>> shift) & 0xFF;
            int to = (target >>> shift) & 0xFF;
            result |= Math.round(from + (to - from) * t) << shift;
        }
        return result;
    }

    /** Mixes a seed and an index into well-spread bits (MurmurHash3's finaliser). */
    public static int mixBits(int seed, int index) {
        int h = seed + index * 0x9E3779B9;
        h ^= h >>> 16;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        h *= 0xC2B2AE35;
        h ^= h >>> 16;
        return h;
    }
}
