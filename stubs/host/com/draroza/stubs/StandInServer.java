// Stand-in for the web services the app calls: one HTTPS server on 127.0.0.1:443 that hands each
// request to the handler registered for its host (and optional path prefix). Runs and tests reach
// it through -Djdk.net.hosts.file (provider and tile hosts -> 127.0.0.1) and
// -Djavax.net.ssl.trustStore (its self-signed certificate), never through code.
package com.draroza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** "host" or "host/path-prefix" -> handler; the longest matching key wins. */
    public static final Map<String, HttpHandler> HANDLERS = new ConcurrentHashMap<>();
    /** Requests seen per "host/path". */
    public static final Map<String, AtomicInteger> HITS = new ConcurrentHashMap<>();
    private static HttpsServer server;

    static {
        GeoIpHandler geo = GeoIpHandler.fromResource("/stubs/geoip-ranges.tsv");
        for (String host : GeoIpHandler.PROVIDERS) {
            register(host, geo);
        }
        register("server.arcgisonline.com", new com.draroza.map.TileStandInHandler());
    }

    private static final String RUNNING = "draroza.standin.server";

    private StandInServer() {
    }

    /** Adds a handler, e.g. register("tile.openstreetmap.org", tiles). */
    public static void register(String hostAndPathPrefix, HttpHandler handler) {
        HANDLERS.put(hostAndPathPrefix.toLowerCase(Locale.ROOT), handler);
    }

    public static int hits(String hostAndPath) {
        AtomicInteger n = HITS.get(hostAndPath);
        return n == null ? 0 : n.get();
    }

    /** Starts the server once per process; waits while another process holds the port. */
    public static synchronized void start() throws Exception {
        // Each Robolectric sandbox loads its own copy of this class: the running server is kept in
        // the system properties, and a copy that doesn't own it stops it and binds the port anew.
        Object running = System.getProperties().get(RUNNING);
        if (server != null && running == server) {
            return;
        }
        if (running != null) {
            com.sun.net.httpserver.HttpServer.class.getMethod("stop", int.class).invoke(running, 0);
        }
        // The JDK's TLS server must set itself up with the JDK's own providers: the Conscrypt
        // provider Robolectric installs for the app can't handle some of its curve parameters.
        Provider[] providers = Security.getProviders();
        for (Provider p : providers) {
            if (p.getClass().getName().startsWith("org.conscrypt")) {
                Security.removeProvider(p.getName());
            }
        }
        try {
            server = create();
            Class.forName("sun.security.ssl.SSLSessionImpl", true, null);
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getClass().getName().startsWith("org.conscrypt")) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    private static HttpsServer create() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubs/standin-server.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443);
        HttpsServer server;
        for (int attempt = 0; ; attempt++) {
            try {
                server = HttpsServer.create(address, 64);
                break;
            } catch (BindException busy) {
                if (attempt >= 120) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StandInServer::dispatch);
        return server;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            HITS.computeIfAbsent(host + path, k -> new AtomicInteger()).incrementAndGet();
            HttpHandler best = null;
            int bestLength = -1;
            for (Map.Entry<String, HttpHandler> e : HANDLERS.entrySet()) {
                String key = e.getKey();
                if ((key.equals(host) || (host + path).startsWith(key) && key.startsWith(host + "/"))
                        && key.length() > bestLength) {
                    best = e.getValue();
                    bestLength = key.length();
                }
            }
            if (best == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                best.handle(exchange);
            }
        } finally {
            exchange.close();
        }
    }
}
