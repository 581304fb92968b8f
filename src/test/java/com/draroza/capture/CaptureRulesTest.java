package com.draroza.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;

import unnamed.AppLabelUtils;
import unnamed.DnsCache;
import unnamed.HostEntry;
import unnamed.HostLabel;
import unnamed.HostNameRegistry;
import unnamed.IpAddresses;
import unnamed.SniffUtils;
import unnamed.TcpSession;

/** The rules the forwarding rests on: names, addresses, the DNS cache, the host registry, windows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureRulesTest {

    private static String decode(String name) {
        byte[] bytes = ("xx" + name).getBytes(StandardCharsets.ISO_8859_1);
        return SniffUtils.decodeHostName(bytes, 2, bytes.length - 2);
    }

    @Test
    public void sniffedHostNamesAreValidatedAndLowerCased() {
        assertEquals("example.com", decode("Example.COM."));
        assertEquals("a-b_c.d1", decode("a-b_c.d1"));
        assertNull(decode(""));
        assertNull(decode("."));
        assertNull(decode(".example.com"));
        assertNull(decode("a..b"));
        assertNull(decode("exa mple.com"));
        assertNull(decode("example.com:443"));
        assertNull(decode("h\u00e9.com"));
        char[] longName = new char[254];
        Arrays.fill(longName, 'a');
        assertNull(decode(new String(longName)));
        assertEquals(253, decode(new String(longName, 0, 253)).length());
        // A length reaching past the buffer is refused, not read.
        assertNull(SniffUtils.decodeHostName(new byte[4], 2, 3));
    }

    @Test
    public void privateAddressesAreThoseThatNeverNameAPublicServer() {
        int[][] cases = {{10, 0, 0, 1, 1}, {172, 15, 255, 255, 0}, {172, 16, 0, 0, 1}, {172, 31, 255, 255, 1},
                {172, 32, 0, 0, 0}, {192, 168, 1, 1, 1}, {192, 169, 0, 1, 0}, {100, 63, 0, 1, 0}, {100, 64, 0, 1, 1},
                {100, 127, 0, 1, 1}, {100, 128, 0, 1, 0}, {169, 254, 1, 1, 1}, {127, 0, 0, 1, 1}, {0, 1, 2, 3, 1},
                {224, 0, 0, 1, 1}, {255, 255, 255, 255, 1}, {8, 8, 8, 8, 0}, {1, 1, 1, 1, 0}};
        for (int[] c : cases) {
            int ip = c[0] << 24 | c[1] << 16 | c[2] << 8 | c[3];
            assertEquals(IpAddresses.format(ip), c[4] == 1, IpAddresses.isPrivate(ip));
        }
        assertEquals("192.168.0.1", IpAddresses.format(0xC0A80001));
    }

    @Test
    public void dnsCacheKeysOnCanonicalLiteralsAndValidNames() {
        assertEquals("10.1.2.3", DnsCache.normalizeIp(" 10.1.2.03 "));
        assertNull(DnsCache.normalizeIp("1.2.3"));
        assertNull(DnsCache.normalizeIp("256.1.1.1"));
        assertNull(DnsCache.normalizeIp("1.2.3.-4"));
        assertNull(DnsCache.normalizeIp("example.com"));
        assertNull(DnsCache.normalizeIp("cafe"));
        assertEquals(DnsCache.normalizeIp("0:0:0:0:0:0:0:1"), DnsCache.normalizeIp("::1"));
        assertEquals("www.example.com", DnsCache.normalizeHost(" WWW.Example.com. "));
        assertNull(DnsCache.normalizeHost("1.2.3.4"));
        assertNull(DnsCache.normalizeHost("   "));
        assertNull(DnsCache.normalizeHost("bad host"));
    }

    @Test
    public void dnsAnswersAreKeptAtLeastAMinuteAndOnlyForAddresses() {
        DnsCache cache = new DnsCache();
        long now = 1_000_000L;
        cache.recordAnswer("Cdn.Example.com", "93.184.216.34", 5, now, 1);
        cache.recordAnswer("alias.example.com", "93.184.216.34", 600, now, 1);
        cache.recordAnswer("text.example.com", "93.184.216.35", 600, now, 16);
        cache.recordAnswer("bad name", "93.184.216.36", 600, now, 1);
        assertEquals(new LinkedHashSet<>(Arrays.asList("cdn.example.com", "alias.example.com")),
                cache.lookup("93.184.216.34", now + 59_000L).hostNames);
        assertNull(cache.lookup("93.184.216.35", now));
        assertNull(cache.lookup("93.184.216.36", now));
        assertNotNull(cache.lookup("93.184.216.34", now + 599_000L));
        assertNull(cache.lookup("93.184.216.34", now + 600_000L));
        for (int i = 0; i < 20; i++) {
            cache.recordAnswer("n" + i + ".example.com", "5.6.7.8", 60, now, 28);
        }
        assertEquals(DnsCache.MAX_NAMES, cache.lookup("5.6.7.8", now).hostNames.size());
    }

    @Test
    public void registryTakesUpNamesLearnedBeforeTheAddressAndPrefersSni() {
        HostNameRegistry registry = new HostNameRegistry();
        registry.pendingAliases.put("93.184.216.34", new LinkedHashSet<>(Arrays.asList("edge.cdn.net")));
        registry.register("93.184.216.34");
        assertEquals("edge.cdn.net", registry.hostFor("93.184.216.34"));
        registry.pendingSni.put("1.1.1.1", "one.one.one.one");
        registry.pendingAliases.put("1.1.1.1", new LinkedHashSet<>(Arrays.asList("dns.example")));
        registry.register("1.1.1.1");
        assertEquals("one.one.one.one", registry.hostFor("1.1.1.1"));
        registry.register("8.8.8.8");
        assertNull(registry.hostFor("8.8.8.8"));

        HostEntry entry = new HostEntry(new HostLabel("9.9.9.9", 1));
        assertTrue(HostNameRegistry.applySni(entry, "quad9.net"));
        assertFalse(HostNameRegistry.applySni(entry, "quad9.net"));
        LinkedHashSet<String> aliases = new LinkedHashSet<>();
        for (int i = 0; i < 20; i++) {
            aliases.add("n" + i + ".quad9.net");
        }
        assertTrue(HostNameRegistry.applyAliases(entry, aliases));
        assertEquals(16, entry.aliases.size());
        assertEquals("quad9.net", entry.label.text);
        assertFalse(HostNameRegistry.applyAliases(entry, aliases));
    }

    @Test
    public void advertisedWindowIsFreeBufferSpaceCappedAt65535() {
        TcpSession session = new TcpSession(null, null, 0L, 0L, 1L, 65535, 1380, 0L);
        assertEquals(65535, session.receiveWindow());
        session.pendingBytes = TcpSession.RECEIVE_BUFFER - 1000;
        assertEquals(1000, session.receiveWindow());
        session.pendingBytes = TcpSession.RECEIVE_BUFFER + 10;
        assertEquals(0, session.receiveWindow());
    }

    @Test
    public void appLabelsAreTrimmedCollapsedAndLowerCased() {
        assertEquals("foo bar", AppLabelUtils.normalizeLabel("  Foo\t\n Bar\u00a0 "));
        assertEquals("a b", AppLabelUtils.normalizeLabel("A\u0001\u0002B"));
        assertEquals("", AppLabelUtils.normalizeLabel(" \u2003 "));
        assertEquals("title", AppLabelUtils.normalizeLabel("TITLE"));
    }
}
