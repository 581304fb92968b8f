/*
 * Covers destination attribution end to end. Traffic recorded in AccountingEngine goes through the
 * sink into ProviderChain, whose providers are asked over HTTPS against StandInServer, and the
 * answer comes back through DataPlanUpdater into the engine's snapshot. Further tests drive
 * ProviderChain directly to cover how partial answers are merged and how each provider's
 * ProviderLimiter backs off and releases. They also cover the answers given straight from the
 * address literal, sharing and caching of requests, and the own-location request.
 * StandInServer.hits counts requests per host and path, and most tests compare counts taken before
 * and after a lookup.
 */
package com.draroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draroza.stubs.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountingEngine;
import unnamed.DataPlanUpdater;
import unnamed.DestinationAttribution;
import unnamed.EngineSnapshot;
import unnamed.FlowRecord;
import unnamed.GeoPoint;
import unnamed.HttpSettings;
import unnamed.LocationFix;
import unnamed.ProviderChain;
import unnamed.ProviderLimiter;
import unnamed.RateLimitException;

/** Destinations are attributed through the engine's sink, the provider chain and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test, so provider hosts answer every lookup in this class.
        StandInServer.start();
    }

    @Test
    public void newDestinationIsAttributedThroughTheSinkAndReachesTheSnapshot() throws Exception {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        AccountingEngine engine = app.accountingEngine;
        List<EngineSnapshot> seen = new ArrayList<>();
        engine.listeners.add((Consumer) (Consumer<EngineSnapshot>) seen::add);

        // Counts are taken before recording, so the later checks measure only this lookup's
        // requests to the first and second providers.
        int asked = StandInServer.hits("ipwho.is/1.1.1.1");
        int askedNext = StandInServer.hits("ipinfo.io/1.1.1.1/json");
        // Two flows to one address, 120 bytes and 800 bytes, make a single entry whose snapshot
        // totals 920 bytes. Only the first flow carries a host name, and recordApp attaches the
        // app name to the same entry.
        engine.recordTraffic("1.1.1.1", 1, 120, "TCP", true, 443, "one.one.one.one", 1_000L);
        engine.recordTraffic("1.1.1.1", 2, 800, "TCP", false, 443, null, 2_000L);
        engine.recordApp("1.1.1.1", "Browser");
        // awaitAttribution polls the engine's entry under its lock; the main looper is idled
        // afterwards, before the snapshot is read.
        DestinationAttribution result = awaitAttribution(app, "1.1.1.1");

        assertEquals("Cloudflare", result.companyName);
        assertEquals("Sydney", result.city);
        assertEquals(new GeoPoint(-33.8688, 151.2093), result.coordinates);
        // The first provider had company and coordinates, so no other was asked.
        assertEquals(asked + 1, StandInServer.hits("ipwho.is/1.1.1.1"));
        assertEquals(askedNext, StandInServer.hits("ipinfo.io/1.1.1.1/json"));

        shadowOf(Looper.getMainLooper()).idle();
        FlowRecord flow = engine.getSnapshot().flows.get(0);
        assertEquals("Cloudflare", flow.attribution.getDisplayName());
        assertEquals(920L, engine.getSnapshot().sentBytes + engine.getSnapshot().receivedBytes);
        assertEquals(List.of("Browser"), new ArrayList<>(flow.appNames));
        // The last listener call received the very snapshot object the engine now returns.
        assertSame(engine.getSnapshot(), seen.get(seen.size() - 1));

        // The same attribution again changes nothing: no save, no notification.
        new DataPlanUpdater(engine, "1.1.1.1").accept(result);
        // Passing the entry's current attribution to DataPlanUpdater leaves deferredTaskQueue
        // unscheduled.
        assertFalse(app.deferredTaskQueue.scheduled);
        // An address the engine doesn't track is ignored.
        new DataPlanUpdater(engine, "9.9.9.9").accept(result);
        assertFalse(app.deferredTaskQueue.scheduled);
    }

    @Test
    public void partialAnswersOfTwoProvidersAreMerged() {
        // No single provider fills every field here: fields from the first two answers are
        // combined. Once company, city and coordinates are present, freeipapi.com is never asked.
        DestinationAttribution result = new ProviderChain().lookup("151.101.1.1", null).result;
        assertEquals("Fastly", result.companyName);
        assertEquals("San Francisco", result.city);
        assertEquals(new GeoPoint(37.7749, -122.4194), result.coordinates);
        assertEquals(0, StandInServer.hits("freeipapi.com/api/json/151.101.1.1"));
    }

    @Test
    public void failingProvidersAreSkippedA429FreesItsLimiterOthersBackOff() {
        ProviderChain chain = new ProviderChain();
        long now = System.currentTimeMillis();
        // For this address the first three providers fail in different ways and a later one
        // answers. Each index of chain.limiters matches that provider's place in the chain.
        DestinationAttribution result = chain.lookup("45.90.28.1", null).result;
        assertEquals("Zurich", result.city);
        assertEquals("NextDNS", result.companyName);
        ProviderLimiter[] limiters = chain.limiters;
        // ipwho.is answered 429: not a failure, the provider stays open.
        assertEquals(0, limiters[0].failureCount);
        // reserve gives a non-negative value when a request may go now and a negative one while
        // the provider rests. Just after the lookup, zero failures leave the first limiter open,
        // while one failure closes the second.
        assertTrue(limiters[0].reserve(now + 1) >= 0);
        // ipinfo.io answered 503 and freeipapi.com bad JSON: counted, the providers rest.
        assertEquals(1, limiters[1].failureCount);
        assertTrue(limiters[1].reserve(now + 1) < 0);
        assertEquals(1, limiters[2].failureCount);
        // An address no provider knows (404) is no failure.
        assertSame(DestinationAttribution.UNRESOLVED, chain.lookup("5.5.5.5", null).result);
        assertEquals(0, limiters[3].failureCount);
    }

    @Test
    public void limiterBacksOffDoublingThenDisablesAndA429FoundInTheCausesReleases() {
        ProviderLimiter limiter = new ProviderLimiter();
        // Back-off traced: a failure at 0 ms closes the limiter until 2,000 ms. A second failure
        // at 2,000 ms doubles the wait to 4,000 ms, so 5,999 is refused and 6,000 allowed.
        limiter.recordFailure(limiter.reserve(0L), 0L);
        assertTrue(limiter.reserve(1_999L) < 0);
        limiter.recordFailure(limiter.reserve(2_000L), 2_000L);
        assertTrue(limiter.reserve(5_999L) < 0);
        assertTrue(limiter.reserve(6_000L) >= 0);

        ProviderChain chain = new ProviderChain();
        ProviderLimiter open = new ProviderLimiter();
        long now = System.currentTimeMillis();
        // A 429 three causes deep, or named in a message, or flagged by the fetch: released, not counted.
        Exception deep = new IOException("a", new RuntimeException("b", new RateLimitException(429, "x", "quota")));
        chain.recordFailure(open, open.reserve(now), new HttpSettings(null), deep);
        chain.recordFailure(open, open.reserve(now), new HttpSettings(null), new IOException("HTTP 429 from upstream"));
        HttpSettings limited = new HttpSettings(null);
        limited.noRetry = true;
        chain.recordFailure(open, open.reserve(now), limited, new IOException("reset"));
        assertEquals(0, open.failureCount);
        // Only this plain reset, with no 429 anywhere and no noRetry flag, is counted as a
        // failure.
        chain.recordFailure(open, open.reserve(now), new HttpSettings(null), new IOException("reset"));
        assertEquals(1, open.failureCount);
        // A success clears the count; eight failures in a row disable the provider.
        open.nextAllowed = 0L;
        chain.release(open, open.reserve(now), new HttpSettings(null));
        assertEquals(0, open.failureCount);
        for (int i = 0; i < 8; i++) {
            // lastAttempt is reused as the reservation for each of the eight failures recorded at
            // time 0.
            open.recordFailure(open.lastAttempt, 0L);
        }
        assertTrue(open.disabled);
        // Unlike ordinary back-off, which ends, a disabled limiter refuses even at a far-future
        // time.
        assertTrue(open.reserve(Long.MAX_VALUE / 2) < 0);
    }

    @Test
    public void literalChecksAnswerAtOnceWithoutAskingAnyProvider() {
        ProviderChain chain = new ProviderChain();
        List<DestinationAttribution> results = new ArrayList<>();
        // Private and link-local addresses map to LOCAL_NETWORK, while the documentation-range,
        // multicast and non-IP strings map to UNRESOLVED. All six are answered on this thread,
        // since results is read right after the loop with no wait.
        for (String ip : new String[] {"192.168.1.10", "fe80::1", "10.0.0.1", "203.0.113.5", "224.0.0.1", "not-an-ip"}) {
            chain.lookupAsync(ip, null, results::add);
        }
        assertEquals(List.of(DestinationAttribution.LOCAL_NETWORK, DestinationAttribution.LOCAL_NETWORK,
                DestinationAttribution.LOCAL_NETWORK, DestinationAttribution.UNRESOLVED,
                DestinationAttribution.UNRESOLVED, DestinationAttribution.UNRESOLVED), results);
        // No request went out for the documentation-range address.
        assertEquals(0, StandInServer.hits("ipwho.is/203.0.113.5"));
    }

    @Test
    public void concurrentLookupsOfOneAddressShareOneRequestAndLaterOnesHitTheCache() throws Exception {
        ProviderChain chain = new ProviderChain();
        int before = StandInServer.hits("ipwho.is/8.8.8.8");
        // The two lookups run off this thread, hence the latch and the synchronized list. Both are
        // answered by a single HTTP request.
        CountDownLatch both = new CountDownLatch(2);
        List<DestinationAttribution> results = new ArrayList<>();
        Consumer<DestinationAttribution> collect = r -> {
            synchronized (results) {
                results.add(r);
            }
            both.countDown();
        };
        chain.lookupAsync("8.8.8.8", null, collect);
        chain.lookupAsync("8.8.8.8", null, collect);
        assertTrue(both.await(10, TimeUnit.SECONDS));
        // From the cache: answered at once, on this thread.
        chain.lookupAsync("8.8.8.8", null, results::add);
        // Three answers but only one request to the first provider; the third answer equals the
        // first.
        assertEquals(before + 1, StandInServer.hits("ipwho.is/8.8.8.8"));
        assertEquals("Google", results.get(2).companyName);
        assertEquals(results.get(0), results.get(2));
    }

    @Test
    public void completeResultsAreCachedForADayOthersForAMinute() {
        ProviderChain chain = new ProviderChain();
        DestinationAttribution full = new DestinationAttribution("Example", null, "Paris", null, null, "FR",
                new GeoPoint(48.85, 2.35), 2);
        // Cache lifetime depends on completeness. Entry a has company, city, country and
        // coordinates and lives 86,400,000 ms (one day), missing exactly at that instant. Entry b
        // has only a city and lives 60,000 ms.
        chain.store("a", full, 0L);
        chain.store("b", new DestinationAttribution(null, null, "Paris", null, null, null, null, 2), 0L);
        assertSame(full, chain.getCached("a", 86_399_999L));
        assertNull(chain.getCached("a", 86_400_000L));
        assertNotNull(chain.getCached("b", 59_999L));
        assertNull(chain.getCached("b", 60_000L));
        // The stale entry was dropped when read.
        assertNull(chain.getCached("b", 0L));
    }

    @Test
    public void ownLocationComesFromTheFirstProviderWithCoordinates() throws Exception {
        ProviderChain chain = new ProviderChain();
        // requestLocation returns a future; here the fix comes from provider 1 with point, place
        // label and country code.
        LocationFix fix = chain.requestLocation().get(10, TimeUnit.SECONDS);
        assertEquals(new GeoPoint(52.52, 13.405), fix.point);
        assertEquals("Berlin", fix.label);
        assertEquals("DE", fix.countryCode);
        assertEquals(1, fix.provider);
        // After close the future completes with null instead of asking a provider.
        chain.close();
        assertNull(chain.requestLocation().get(1, TimeUnit.SECONDS));
    }

    /** The entry's attribution once the lookup has run to its end (the update saved and notified). */
    static DestinationAttribution awaitAttribution(DraroZaApp app, String ip) throws InterruptedException {
        AccountingEngine engine = app.accountingEngine;
        // Status alone is not enough: the executor's completed count must also equal its task
        // count before the entry is returned.
        ThreadPoolExecutor lookups = app.attributionResolver.executor;
        for (int i = 0; i < 200; i++) {
            // entries is read under engine.lock, so an update being applied is not seen half done.
            synchronized (engine.lock) {
                DestinationAttribution a = engine.entries.get(ip).attribution;
                if (a.status != 1 && lookups.getCompletedTaskCount() == lookups.getTaskCount()) {
                    return a;
                }
            }
            // Polls every 50 ms up to 200 times, about ten seconds, before failing.
            Thread.sleep(50);
        }
        throw new AssertionError("no attribution for " + ip);
    }
}
