package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Wraps text in Unicode direction marks and embeddings so it displays correctly inside a
 * left-to-right or right-to-left context.
 */
public final class BidiFormatter {

    public static final String LRM = "\u200e";
    /**
     * Shared instances, one for each context direction.
     */
    public static final BidiFormatter LTR_INSTANCE = new BidiFormatter(false /* LTR context */);
    public static final String RLM = "\u200f";
    public static final BidiFormatter RTL_INSTANCE = new BidiFormatter(true /* RTL context */);

    public final boolean isRtlContext;

    public BidiFormatter(
        boolean isRtlContext
    ) {
        this.isRtlContext = isRtlContext;   // True if the surrounding context is RTL; false for LTR.
    }

    /**
     * Determines the direction at the start of the text, taking explicit embeddings and
     * overrides (LRE, LRO, RLE, RLO, PDF) into account.
     *
     * @param text
     *     the text whose directionality is to be evaluated
     *
     * @return -1 for left-to-right, 1 for right-to-left, or 0 if it cannot be determined
     */
    public static int getEntryDirection(
        CharSequence text
    ) {
        BidiCharScanner scanner = new BidiCharScanner(text);
        scanner.position = 0;
        // dir stays 0 while the scan is at depth 0. It is set to the depth at the first character
        // that is neither L, R, AL, BN nor an explicit code and lies inside an embedding, or at
        // the first strong character inside one. Either of these ends the loop.
        int dir = 0;                        // Embedding depth at the first non-formatting character, once seen.
        int lastEmbeddingDir = 0;           // Direction of the most recent embedding or override.
        int isolateRunDepth = 0;            // Current embedding depth.

        while (scanner.position < scanner.length && dir == 0) {
            CharSequence scanned = scanner.text;
            scanner.currentChar = scanned.charAt(scanner.position);
            byte directionality;
            if (Character.isHighSurrogate(scanner.currentChar)) { // supplementary character
                int codePoint = Character.codePointAt(scanned, scanner.position);
                scanner.position = Character.charCount(codePoint) + scanner.position;
                directionality = Character.getDirectionality(codePoint);
            } else {
                ++scanner.position;
                char c = scanner.currentChar;
                // Characters below 0x700 use the precomputed table instead of
                // Character.getDirectionality.
                if (c < 0x700) { // cached directionality table
                    directionality = BidiCharScanner.DIRECTIONALITY[c];
                } else {
                    directionality = Character.getDirectionality(c);
                }
            }
            // These are the Java Character.DIRECTIONALITY_* values: 0 is L, 1 R, 2 AL, 9 BN, 14 to
            // 17 LRE, LRO, RLE, RLO, and 18 PDF.
            if (directionality != 0) {

                if (directionality == 1 || directionality == 2) { // R or AL

                    if (isolateRunDepth == 0) {
                        return 1;
                    }
                } else if (directionality == 9) { // boundary neutral
                    // Boundary neutrals are skipped without setting dir.
                    continue;
                } else {

                    switch (directionality) {
                        case 14:
                        case 15:                // LRE, LRO
                            ++isolateRunDepth;
                            lastEmbeddingDir = -1;
                            continue;
                        case 16:
                        case 17:                // RLE, RLO
                            ++isolateRunDepth;
                            lastEmbeddingDir = 1;
                            continue;
                        case 18:                // PDF
                            // An unmatched PDF drives the depth negative.
                            --isolateRunDepth;
                            lastEmbeddingDir = 0;
                            continue;
                        default:
                            break;
                    }
                }
            } else { // L

                if (isolateRunDepth == 0) {
                    return -1;
                }
            }
            dir = isolateRunDepth;
        }
        if (dir != 0) {
            // If no PDF followed the last embedding, that embedding decides the direction.
            // Otherwise walk back to find the embedding that opened level dir.
            if (lastEmbeddingDir != 0) {
                return lastEmbeddingDir;
            }
            // Walk back to the embedding that opened the first non-empty level.
            while (scanner.position > 0) {

                switch (scanner.previousDirectionality()) {
                    case 14:
                    case 15:         // LRE, LRO
                        if (dir == isolateRunDepth) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:         // RLE, RLO
                        if (dir == isolateRunDepth) {
                            return 1;
                        }
                        break;
                    case 18:         // PDF
                        ++isolateRunDepth;
                        continue;
                    default:
                        continue;
                }
                --isolateRunDepth;
            }
        }
        return 0;
    }

    /**
     * Determines the direction at the end of the text by scanning backwards, taking explicit
     * embeddings and overrides (LRE, LRO, RLE, RLO, PDF) into account.
     *
     * @param text
     *     the text whose directionality is to be evaluated
     *
     * @return -1 for left-to-right, 1 for right-to-left, or 0 if it cannot be determined
     */
    public static int getExitDirection(
        CharSequence text
    ) {
        BidiCharScanner scanner = new BidiCharScanner(text);
        // Scans backwards from the end.
        scanner.position = scanner.length;
        int embeddingLevel = 0;
        outer:
        while (true) {
            // Reset on each outer pass. entryDir records the level of the last non-formatting
            // character, and 0 means none has been found yet.
            int entryDir = embeddingLevel;  // Embedding level of the last non-formatting character seen.
            while (scanner.position > 0) {
                byte directionality = scanner.previousDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {          // boundary neutral
                            switch (directionality) {
                                case 14:
                                case 15: {              // LRE, LRO
                                    if (entryDir != embeddingLevel) {
                                        break;
                                    }
                                    return -1;
                                }
                                case 16:
                                case 17: {              // RLE, RLO
                                    if (entryDir == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                }
                                case 18: {              // PDF
                                    // Seen backwards, a PDF opens a level.
                                    ++embeddingLevel;
                                    continue;
                                }
                                default: {
                                    if (entryDir == 0) {
                                        continue outer;
                                    }
                                    continue;
                                }
                            }
                            // The initiator did not match entryDir, so its level closes.
                            --embeddingLevel;
                        }
                        continue;
                    }
                    // R or AL
                    if (embeddingLevel != 0) {
                        if (entryDir == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    // A strong character at level 0 decides the result directly.
                    return 1;
                }
                // L
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (entryDir == 0) {
                    continue outer;
                }
            }
            // Reached the start without a decision.
            return 0;
        }
    }

    public final SpannableStringBuilder unicodeWrap(
        CharSequence text
    ) {
        TextDirectionHeuristic2 heuristic = ContentPresets.defaultValue;

        // A null input returns null. Empty text gets no embedding and no marks.
        if (text == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(text, text.length());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TextDirectionHeuristic2 textDirectionHeuristic = isRtl ?
            ContentPresets.emptyPinned : ContentPresets.empty;
        boolean isRtl2 = textDirectionHeuristic.isRtl(text, text.length());
        String suffix = "";
        String prefix;
        // The prefix mark keeps the text's opening run from merging with the preceding text in the
        // context direction.
        if (!this.isRtlContext) { // LTR context
            if (isRtl2 || getEntryDirection(text) == 1) {
                prefix = LRM;
            } else {
                prefix = "";
            }
        } else { // RTL context
            if (!isRtl2 || getEntryDirection(text) == -1) {
                prefix = RLM;
            } else {
                prefix = "";
            }
        }
        builder.append(prefix);
        // Explicit embedding is used only when the text's overall direction differs from the
        // context.
        if (isRtl == this.isRtlContext) {
            builder.append(text);
        } else { // opposite to context, need explicit embedding mark
            builder.append(isRtl ? '\u202b' : '\u202a'); // RLE or LRE
            builder.append(text);
            builder.append('\u202c'); // PDF
        }
        TextDirectionHeuristic2 textDirectionHeuristic2 = isRtl ?
            ContentPresets.emptyPinned : ContentPresets.empty;
        boolean isRtl3 = textDirectionHeuristic2.isRtl(text, text.length());
        // The suffix mark keeps text that follows from being drawn into the wrapped text's
        // direction at its end.
        if (!this.isRtlContext) { // LTR context
            if (isRtl3 || getExitDirection(text) == 1) {
                suffix = LRM;
            }
        } else { // RTL context
            if (!isRtl3 || getExitDirection(text) == -1) {
                suffix = RLM;
            }
        }
        builder.append(suffix);
        return builder;
    }
}
