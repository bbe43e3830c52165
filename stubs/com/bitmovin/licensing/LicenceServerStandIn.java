// Stand-in for the player core's licensing server (not reachable here): a local HTTP server on
// 127.0.0.1 that refuses every licence with HTTP 403 and {"status":"denied",...}, and records the
// request bodies it received.
package com.bitmovin.licensing;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LicenceServerStandIn implements AutoCloseable {
    private static final byte[] DENIED =
            "{\"status\":\"denied\",\"message\":\"The licence key is not valid.\"}".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private LicenceServerStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, DENIED.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(DENIED);
            }
        });
        server.start();
    }

    /** Starts the server on 127.0.0.1 at a free port. */
    public static LicenceServerStandIn start() throws IOException {
        return new LicenceServerStandIn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** The licensing URL to set as the system property bitmovin.licensing.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/licensing";
    }

    /** The bodies of the licence requests received so far. */
    public List<String> getRequests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
