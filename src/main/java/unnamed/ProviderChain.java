/*
 * Resolves IP addresses to company and location data by asking an ordered list of IpInfoService
 * providers, each paired by index with a ProviderLimiter that gates calls and records how they
 * ended. lookupAsync answers bad, local and reserved addresses, a closed chain and unexpired cache
 * hits at once; otherwise callers for the same lowercased key share one future, served by a
 * LookupTask on a bounded pool. lookup merges provider results until one has a company name and
 * usable coordinates, and store and getCached keep results under a time limit. requestLocation
 * shares one running location lookup among callers, and close fails whatever is outstanding.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Looks up IP addresses through an ordered chain of providers, with per-provider rate limiting
 * and result caching.
 */
public final class ProviderChain implements AutoCloseable, CallbackChain {
    /**
     * Query order is list order; index i here matches limiters[i].
     */
    public final List<IpInfoService> providers;
    public final HttpsFetcher fetcher;

    /**
     * Guards every read and write of cache in store and getCached.
     */
    public final Object lock = new Object();
    public final UidCache cache;
    /**
     * One future per lowercased IP, so concurrent lookupAsync calls for the same address share a
     * single provider run; entries are removed with remove(key, value) so that a newer future
     * under the same key is left alone.
     */
    public final ConcurrentHashMap<String, CompletableFuture<DestinationAttribution>> inFlight;
    /**
     * Parallel to providers: limiters[i] decides whether providers.get(i) may be called now and
     * receives the outcome of each call.
     */
    public final ProviderLimiter[] limiters;

    /**
     * Holds the future of the location lookup now running, or null when none is running;
     * requestLocation and close swap it atomically.
     */
    public final AtomicReference<CompletableFuture<LocationFix>> pending;

    public final ThreadPoolExecutor executor;
    public final AtomicBoolean closed;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, used for complete hits; FAILURE_TTL is 60,000
     * ms, one minute, for everything else.
     */
    private static final long HIT_TTL = 24 * 60 * 60 * 1000L;
    private static final long FAILURE_TTL = 60 * 1000L;

    /**
     * Uses the default list of providers.
     */
    public ProviderChain() {
        // These four providers, in this order, are the chain; the byte passed to each is its own
        // constructor argument.
        List<IpInfoService> defaults = Collections.unmodifiableList(Arrays.asList(new IpInfoService[]{
                new IpInfoService((byte) 3), new IpInfoService((byte) 2),
                new IpInfoService((byte) 0), new IpInfoService((byte) 1)}));
        HttpsFetcher defaultFetcher = new HttpsFetcher((byte) 28);
        this.cache = new UidCache(64, 0.75F, true, (byte) 1);
        this.inFlight = new ConcurrentHashMap<>();
        this.pending = new AtomicReference<>();
        this.closed = new AtomicBoolean(false);
        if (defaults == null) {
            Checks.fail("providers must not be null");
            throw null;
        }
        int size = defaults.size();
        ArrayList<IpInfoService> copy = new ArrayList<>(size);
        // Copies entry by entry so a null provider fails with the index it sits at, and the stored
        // list cannot change after construction.
        for (int i = 0; i < defaults.size(); i++) {
            IpInfoService provider = defaults.get(i);
            if (provider == null) {
                Checks.fail(Texts.concat("providers must not contain null at index ", i));
                throw null;
            }
            copy.add(provider);
        }
        this.providers = Collections.unmodifiableList(copy);
        // One fresh limiter per provider, created after the copy so the array length equals the
        // provider count.
        this.limiters = new ProviderLimiter[this.providers.size()];
        for (int i = 0; i < this.limiters.length; i++) {
            this.limiters[i] = new ProviderLimiter();
        }
        this.fetcher = defaultFetcher;

        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(256);
        // Four threads at most with a queue of 256; once both are full, AbortPolicy makes execute
        // throw RejectedExecutionException, which requestLocation and lookupAsync turn into an
        // empty result.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, queue,
                new WorkerThreadFactory((byte) 0), new ThreadPoolExecutor.AbortPolicy());
        // Lets even the core threads exit after 60 seconds idle, so an unused chain holds no
        // threads.
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    /**
     * Stops the executor and fails any in-flight or pending lookups. Afterward, {@link #lookupAsync} reports
     * {@link DestinationAttribution#UNRESOLVED} to the callback immediately.
     * Idempotent.
     */
    @Override
    public final void close() {
        // The compare-and-set makes only the first close do the work; later calls return at once.
        if (closed.compareAndSet(false, true)) {
            // Interrupts running tasks and stops queued ones; those queued tasks never run, so
            // their futures are completed below rather than by the tasks.
            executor.shutdownNow();
            for (Map.Entry<String, CompletableFuture<DestinationAttribution>> e : inFlight.entrySet()) {
                // Removing first means a future is completed here only if it is still the one
                // registered, and its whenComplete callbacks then receive UNRESOLVED.
                if (inFlight.remove(e.getKey(), e.getValue())) {
                    e.getValue().complete(DestinationAttribution.UNRESOLVED);
                }
            }
            CompletableFuture<LocationFix> prev = pending.getAndSet(null);
            // If the running location task finishes later, its own complete call has no effect
            // because the future is already done.
            if (prev != null) prev.complete(null);
        }
    }

    /**
     * Reports a finished provider call to its limiter from the flags the call left on settings:
     * noRetry hands the reservation back without counting a failure, a server or client error
     * counts one, and a clean call resets the failure count.
     */
    public final void release(ProviderLimiter limiter, long lastAttemptMillis, HttpSettings settings) {
        if (settings.noRetry) {
            limiter.release(lastAttemptMillis, System.currentTimeMillis());
            return;
        }
        if (settings.serverError || settings.clientError) {
            limiter.recordFailure(lastAttemptMillis, System.currentTimeMillis());
        } else {
            /*
             * Clear the failure count unless the limiter is disabled or another
             * attempt has started since this one.
             */
            synchronized (limiter) {
                // The reset is skipped when another reserve has changed lastAttempt since this
                // call began, so a slow success cannot wipe out a failure recorded by a newer
                // attempt.
                if (!limiter.disabled && lastAttemptMillis == limiter.lastAttempt) {
                    limiter.failureCount = 0;
                }
            }
        }
    }

    /**
     * Matches a 429 status or a rate-limit message.
     */
    public static final Pattern RATE_LIMIT_PATTERN = Pattern.compile(
            "(?i)(?:\\b(?:http|status|code|error)\\s*[:=]?\\s*429\\b|^429$|too\\s+many\\s+requests|rate[-\\s]?limit)"
    );

    /**
     * Decides whether a thrown call counts against the provider; rate limits release the
     * reservation instead, so the provider is not marked as failing for being throttled.
     */
    public final void recordFailure(ProviderLimiter limiter, long lastAttemptMillis, HttpSettings settings, Exception exception) {
        // A noRetry flag on settings already counts as rate limited, so the cause chain is not
        // searched.
        boolean rateLimited = settings.noRetry;
        if (!rateLimited) {
            /*
             * Look up to eight levels down the cause chain for a 429 status
             * or a message about rate limiting.
             */
            Throwable t = exception;
            // The depth cap of eight stops the walk on very deep or cyclic cause chains; for
            // example a wrapper whose cause has the message "HTTP 429" matches at depth 1.
            for (int depth = 0; t != null && depth < 8; depth++) {
                if (t instanceof RateLimitException rle && rle.statusCode == 429) {
                    rateLimited = true;
                    break;
                }
                String msg = t.getMessage();
                if (msg != null && RATE_LIMIT_PATTERN.matcher(msg).find()) {
                    rateLimited = true;
                    break;
                }
                t = t.getCause();
            }
        }
        if (rateLimited) {
            limiter.release(lastAttemptMillis, System.currentTimeMillis());
        } else {
            limiter.recordFailure(lastAttemptMillis, System.currentTimeMillis());
        }
    }

    /**
     * Queries the providers in order and merges their results, stopping once one has
     * both a company name and usable coordinates.
     *
     * @return the number of providers queried and the merged result or {@link DestinationAttribution#UNRESOLVED}
     */
    public final SpringAnimator lookup(String ip, String clientSource) {
        List<IpInfoService> providers = this.providers;
        int size = providers.size();
        int queried = 0;
        DestinationAttribution best = null;
        // Checks closed before each provider, so a close during the loop stops it after the
        // current call.
        for (int i = 0; i < size && !closed.get(); i++) {
            long now = System.currentTimeMillis();
            // A negative value means the limiter refuses this provider now, and it is skipped
            // without counting as queried; otherwise the value identifies this attempt to release
            // and recordFailure.
            long lastAttempt = limiters[i].reserve(now);
            if (lastAttempt < 0) {
                continue;
            }
            // Counts each provider actually called, including ones that throw or return nothing
            // useful.
            queried++;
            HttpSettings settings = new HttpSettings(fetcher);
            DestinationAttribution result;
            try {
                result = providers.get(i).lookupIp(ip, clientSource, settings);
                release(limiters[i], lastAttempt, settings);
            } catch (IOException | RuntimeException e) {
                recordFailure(limiters[i], lastAttempt, settings, e);
                continue;
            }
            // Results with a status other than 2, or null results, are ignored, though the call
            // already counted as a success for the limiter.
            if (result != null && result.status == 2) {
                String companyName = result.companyName;
                String country = result.country;
                String countryCode = result.countryCode;
                String region = result.region;
                String city = result.city;
                GeoPoint geoCoordinates = result.coordinates;
                // Normalises the fields: blanks become null, a company named "unknown" in any case
                // is dropped, and coordinates within 1e-6 of (0, 0) are discarded.
                companyName = trimToNull(companyName);
                if (companyName != null && "unknown".equals(companyName.toLowerCase(Locale.ROOT))) {
                    companyName = null;
                }
                GeoPoint coordinates = isZeroCoordinate(geoCoordinates) ? null : geoCoordinates;
                city = trimToNull(city);
                region = trimToNull(region);
                country = trimToNull(country);
                countryCode = trimToNull(countryCode);
                // trimToNull returns the same instance when nothing was trimmed, so reference
                // comparison detects whether any field changed, and a new object is built only
                // then.
                if (companyName != result.companyName || coordinates != geoCoordinates ||
                    city != result.city || region != result.region ||
                    country != result.country || countryCode != result.countryCode) {
                    result = new DestinationAttribution(companyName, result.rawOrg,
                        city, region, country, countryCode, coordinates, 2);
                }
                String rawOrg = result.rawOrg;
                // A result with no company name, no usable coordinates and no place names adds
                // nothing and is skipped.
                if (!hasCompanyName(result) && !hasUsableCoordinates(result) && !hasLocationInfo(result)) {
                    continue;
                }
                if (best == null) {
                    best = result;
                } else {
                    String bestRawOrg = best.rawOrg;
                    String mergedRawOrg;
                    String mergedCompanyName;
                    // The company name comes from best when it has one, otherwise from result;
                    // rawOrg follows the source of the name and falls back to the other result's
                    // value.
                    if (hasCompanyName(best)) {
                        mergedCompanyName = best.companyName;
                        mergedRawOrg = trimToNull(bestRawOrg);
                        if (mergedRawOrg == null) mergedRawOrg = trimToNull(rawOrg);
                    } else if (hasCompanyName(result)) {
                        mergedCompanyName = result.companyName;
                        mergedRawOrg = trimToNull(rawOrg);
                        if (mergedRawOrg == null) mergedRawOrg = trimToNull(bestRawOrg);
                    } else {
                        mergedCompanyName = null;
                        mergedRawOrg = trimToNull(bestRawOrg);
                        if (mergedRawOrg == null) mergedRawOrg = trimToNull(rawOrg);
                    }
                    // Computed before best may be replaced below, so the merge compares both
                    // results as they were.
                    boolean bestHasCoords = hasUsableCoordinates(best);
                    boolean resultHasCoords = hasUsableCoordinates(result);
                    boolean bestHasLoc = hasLocationInfo(best);
                    boolean resultHasLoc = hasLocationInfo(result);
                    // Location and coordinates come from whichever result has the better ones
                    if (!(bestHasCoords && bestHasLoc)) {
                        // Example: best has a city but no coordinates and result has coordinates
                        // and a country; bestHasCoords is false and resultHasCoords is true, so
                        // the place fields come from result. When best has coordinates but no
                        // place name, it is replaced only by a result that has both.
                        if (resultHasCoords && resultHasLoc || (!bestHasCoords && (resultHasCoords || score(result) > score(best)))) {
                            best = result;
                        }
                    }
                    // Rebuilds best with the merged company and rawOrg plus the place and
                    // coordinates of whichever result won above.
                    best = new DestinationAttribution(mergedCompanyName, mergedRawOrg,
                        best.city, best.region, best.country, best.countryCode,
                        best.coordinates, 2);
                }
                // Stops at the first merged result that has a company name and usable coordinates,
                // so later providers are not called.
                if (hasCompanyName(best) && hasUsableCoordinates(best)) {
                    return new SpringAnimator(queried, best);
                }
            }
        }
        // When no provider gave anything usable, or every one was skipped, the result is
        // UNRESOLVED with the count queried.
        if (best == null) {
            best = DestinationAttribution.UNRESOLVED;
        }
        return new SpringAnimator(queried, best);
    }

    /**
     * Returns the first location fix with usable coordinates, or null.
     */
    public final LocationFix lookupLocation() {
        List<IpInfoService> providers = this.providers;
        int size = providers.size();
        for (int i = 0; i < size && !closed.get(); i++) {
            long now = System.currentTimeMillis();
            // Uses the same reserve and report cycle as lookup, so location calls count toward
            // each provider's limits.
            long lastAttempt = limiters[i].reserve(now);
            if (lastAttempt < 0) {
                continue;
            }
            HttpSettings settings = new HttpSettings(fetcher);
            LocationFix result;
            try {
                result = providers.get(i).lookupLocation(settings);
                release(limiters[i], lastAttempt, settings);
            } catch (IOException | RuntimeException e) {
                recordFailure(limiters[i], lastAttempt, settings, e);
                continue;
            }
            // A fix with null or zero coordinates is skipped and the next provider is asked.
            if (result != null && result.coordinates != null && !isZeroCoordinate(result.coordinates)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Runs lookupLocation on the pool, or joins the run in progress through pending; completes with
     * null when no provider gives a location or the chain is closed.
     */
    @Override
    public final CompletableFuture<LocationFix> requestLocation() {
        CompletableFuture<LocationFix> future = new CompletableFuture<>();
        // Loops until it either installs its own future or finds one already running; if pending
        // turns null between the failed swap and the read, it tries again.
        while (!pending.compareAndSet(null, future)) {
            CompletableFuture<LocationFix> running = pending.get();
            if (running != null) {
                return running;
            }
        }
        try {
            if (closed.get()) {
                throw new RejectedExecutionException("closed");
            }
            executor.execute(() -> {
                LocationFix fix = null;
                try {
                    fix = lookupLocation();
                } finally {
                    // Clears pending only if it still holds this future, since close may already
                    // have cleared it; clearing before complete lets a caller woken by the result
                    // start a new request.
                    pending.compareAndSet(future, null);
                    // Runs in finally, so an exception from lookupLocation still completes the
                    // future, with null.
                    future.complete(fix);
                }
            });
        } catch (RejectedExecutionException ex) {
            // Rejection covers a closed chain, a shut-down pool and a full queue; each ends with
            // null and a cleared pending.
            pending.compareAndSet(future, null);
            future.complete(null);
        }
        return future;
    }

    /**
     * Looks up an IP asynchronously and delivers the result to the callback.
     * Failures come through as {@link DestinationAttribution#UNRESOLVED}.
     */
    public final void lookupAsync(String ip, String clientSource, Consumer<DestinationAttribution> callback) {
        DestinationAttribution immediate;
        // Invalid and reserved addresses resolve to UNRESOLVED and local ones to LOCAL_NETWORK
        // without any provider call or cache entry.
        if (!Preconditions.isIpAddress(ip)) {
            immediate = DestinationAttribution.UNRESOLVED;
        } else if (Preconditions.isLocalAddress(ip)) {
            immediate = DestinationAttribution.LOCAL_NETWORK;
        } else if (Preconditions.isReservedAddress(ip)) {
            immediate = DestinationAttribution.UNRESOLVED;
        } else {
            immediate = null;
        }
        if (immediate != null) {
            // The callback runs on the caller's thread here, and a RuntimeException it throws is
            // discarded so lookupAsync returns normally.
            try { callback.accept(immediate); } catch (RuntimeException e) { /* broken handler */ }
            return;
        }
        if (closed.get()) {
            try { callback.accept(DestinationAttribution.UNRESOLVED); } catch (RuntimeException e) { /* broken handler */ }
            return;
        }
        // Lowercasing makes mixed-case spellings of the same address, such as IPv6 hex digits,
        // share cache entries and in-flight futures.
        String key = ip.toLowerCase(Locale.ROOT);
        long now = System.currentTimeMillis();
        DestinationAttribution cached = getCached(key, now);
        if (cached != null) {
            try { callback.accept(cached); } catch (RuntimeException e) { /* broken handler */ }
            return;
        }

        ConcurrentHashMap<String, CompletableFuture<DestinationAttribution>> flights = inFlight;
        // A future already in flight is joined without starting another provider run.
        CompletableFuture<DestinationAttribution> existing = flights.get(key);

        if (existing != null) {
            existing.whenComplete(new ConsumerCallback(callback, (byte) 1));
            return;
        }
        CompletableFuture<DestinationAttribution> future = new CompletableFuture<>();
        // putIfAbsent settles the race between callers that both missed at get: exactly one
        // installs its future and the others attach to it.
        CompletableFuture<DestinationAttribution> raced = flights.putIfAbsent(key, future);

        if (raced != null) {
            raced.whenComplete(new ConsumerCallback(callback, (byte) 1));
        } else {
            future.whenComplete(new ConsumerCallback(callback, (byte) 1));
            try {
                // The task receives the future this call registered; on rejection the entry is
                // removed before the future is completed, so later callers do not join a dead
                // future.
                executor.execute(new LookupTask(this, key, ip, clientSource, future));
            } catch (RejectedExecutionException ex) {
                flights.remove(key, future);
                future.complete(DestinationAttribution.UNRESOLVED);
            }
        }
    }

    /**
     * Caches a result; complete resolutions are kept longer than other results.
     */
    public final void store(String ip, DestinationAttribution result, long now) {
        // A null result is cached as UNRESOLVED, so it expires after FAILURE_TTL.
        if (result == null) result = DestinationAttribution.UNRESOLVED;
        // Negative results are cached too, for a shorter time
        long ttl = (result != null && result.status == 2
                && hasCompanyName(result) && hasUsableCoordinates(result))
                ? HIT_TTL : FAILURE_TTL;
        // Overwrites any earlier entry for the same key, resetting its expiry to now + ttl.
        synchronized (lock) {
            cache.put(ip, new CacheEntry(result, now + ttl));
        }
    }

    /**
     * True when the result has a non-blank company name.
     */
    public static boolean hasCompanyName(DestinationAttribution r) {
        return trimToNull(r.companyName) != null;
    }

    /**
     * True when the result has coordinates that are not at (0, 0).
     */
    public static boolean hasUsableCoordinates(DestinationAttribution r) {
        return r.hasCoordinates() && !isZeroCoordinate(r.coordinates);
    }

    /**
     * True when the result names a city, region, country or country code.
     */
    public static boolean hasLocationInfo(DestinationAttribution r) {
        return trimToNull(r.city) != null || trimToNull(r.region) != null
            || trimToNull(r.country) != null || trimToNull(r.countryCode) != null;
    }

    /**
     * True for coordinates at or very near (0, 0).
     */
    public static boolean isZeroCoordinate(GeoPoint geo) {
        return geo != null
                && Math.abs(geo.latitude) < 1e-6
                && Math.abs(geo.longitude) < 1e-6;
    }

    /**
     * Trims whitespace and returns null if nothing remains. Returns the same string when already clean
     * so callers can compare by reference to detect changes.
     */
    public static String trimToNull(String value) {
        if (value == null) return null;
        int length = value.length();
        int start = 0;
        while (start < length) {
            char c = value.charAt(start);
            // A character is kept only if it is above the space character and not Java whitespace;
            // for example "  AS123 " becomes "AS123" and "   " gives null.
            if (c > ' ' && !Character.isWhitespace(c)) break;
            start++;
        }
        int end = length;
        while (end > start) {
            char c = value.charAt(end - 1);
            if (c > ' ' && !Character.isWhitespace(c)) break;
            end--;
        }
        if (start == end) return null;
        // Returns the original instance when neither end moved, which the reference checks in
        // lookup depend on.
        return start == 0 && end == length ? value : value.substring(start, end);
    }

    /**
     * Ranks place detail: city 4, region 2, country or country code 1, so city plus country scores
     * 5 and beats region plus country at 3; the maximum is 7.
     */
    public static int score(DestinationAttribution r) {
        return (trimToNull(r.city) != null ? 4 : 0) + (trimToNull(r.region) != null ? 2 : 0) + (trimToNull(r.country) != null || trimToNull(r.countryCode) != null ? 1 : 0);
    }

    public final DestinationAttribution getCached(String ip, long now) {
        // Shares lock with store so an expiry check and removal cannot interleave with a put for
        // the same key.
        synchronized (lock) {
            CacheEntry entry = (CacheEntry) cache.get(ip);
            if (entry == null) {
                return null;
            }
            // An entry counts as expired exactly at its expiry: a failure stored at time t with
            // expiry t + 60,000 misses when read at t + 60,000, and is removed on that read.
            if (now >= entry.expiry) {
                cache.remove(ip);
                return null;
            }
            return entry.value;
        }
    }
}
