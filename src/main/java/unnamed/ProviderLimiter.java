package unnamed;

/**
 * Backoff for one provider. After a failure the provider rests for a time that doubles per
 * consecutive failure (2 s up to 5 min); after 8 failures in a row it is disabled. reserve()
 * returns the attempt's time (distinct per attempt), or -1 while resting or disabled; release()
 * ends an attempt without counting it and frees the provider from any rest, recordFailure()
 * counts it.
 */
public final class ProviderLimiter {
    private static final long MAX_BACKOFF_MS = 5 * 60_000L;
    private static final int MAX_FAILURES = 8;

    public boolean disabled;
    public long lastAttempt = -1L;
    public long nextAllowed;
    public int failureCount;

    public final synchronized long reserve(long now) {
        if (disabled || now < nextAllowed) {
            return -1L;
        }
        lastAttempt = Math.max(now, lastAttempt + 1);
        return lastAttempt;
    }

    public final synchronized void release(long attempt, long now) {
        if (attempt == lastAttempt) {
            nextAllowed = 0L;
        }
    }

    public final synchronized void recordFailure(long attempt, long now) {
        failureCount++;
        if (failureCount >= MAX_FAILURES) {
            disabled = true;
        }
        nextAllowed = Math.max(nextAllowed, now + Math.min(MAX_BACKOFF_MS, 1_000L << Math.min(failureCount, 20)));
    }
}
