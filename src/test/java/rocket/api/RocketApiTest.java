/*
 * Runs the Rocket API requests against a local JDK HttpServer that records every request and
 * answers from a per-path reply table. It checks the request lines, the parsed results, and the
 * RocketSdkError code each HTTP status becomes. Requests are built on a RocketApi over an
 * HttpTransport and the server's base URL. The last test also sends them through AsyncTasks and
 * reads the Bundle handed to a callback on the main looper. Each test gets its own server, started
 * before it and stopped after it.
 */
package rocket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Looper;

import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.core.model.PlayStreams;
import com.shift72.mobile.rocketsdk.core.model.SessionInfo;
import com.shift72.mobile.rocketsdk.core.model.TelemetryInfo;
import com.sun.net.httpserver.HttpServer;
import com.valtavan.valtavan.App;

import callback.ResultCallback2;
import rocket.task.ApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RocketApiTest {
    private static final String STREAMS = "{\"streams\":[{\"url\":\"http://127.0.0.1/f-1.mpd\",\"type\":\"dash\"}]}";

    private HttpServer server;
    private String baseUrl;
    private RocketApi api;
    /** Each request as "METHOD uri | x-play-session | X-AUTH-TOKEN | User-Agent | body". */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The reply to each path, as "status body". */
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl is read back from the bound address
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            var headers = exchange.getRequestHeaders();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | " + headers.getFirst("x-play-session")
                    + " | " + headers.getFirst("X-AUTH-TOKEN") + " | " + headers.getFirst("User-Agent") + " | "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Replies are looked up by path alone, so a query string never changes the choice. An
            // unset path gets "200 ", which splits into status 200 and an empty body.
            String[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), "200 ").split(" ", 2);
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which is how an empty reply is
            // sent.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        api = new RocketApi(new HttpTransport(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns the code of the RocketSdkError that executing the request throws, and fails the test
     * if the request returns normally. The return 0 after fail is never reached, since fail
     * throws.
     */
    private int errorCode(ApiRequest request, Object... params) {
        try {
            request.execute(params);
        } catch (RocketSdkError error) {
            return error.getRocketErrorCode();
        }
        fail("no error");
        return 0;
    }

    @Test
    public void heartbeatPostsTheSessionAndRefusalsGiveTheirCodes() throws Exception {
        var heartbeat = new HeartbeatRequest(api, baseUrl, "s-1");
        assertEquals(true, heartbeat.execute());
        // A heartbeat sends the session id in x-play-session, no auth token, and an empty body.
        assertEquals("POST /services/license/heartbeat | s-1 | null | " + api.transport.userAgent + " | ", requests.get(0));
        assertTrue(api.transport.userAgent.startsWith("com.valtavan.valtavan/"));

        // Refusals map to codes as 401 to 2500, 403 to 2510 and 451 to 3510, while a 404 still
        // counts as a successful heartbeat.
        for (int[] statusAndCode : new int[][] {{401, 2500}, {403, 2510}, {451, 3510}}) {
            replies.put("/services/license/heartbeat", statusAndCode[0] + " {\"message\":\"refused\"}");
            assertEquals(statusAndCode[1], errorCode(heartbeat));
        }
        replies.put("/services/license/heartbeat", "404 {\"message\":\"not found\"}");
        assertEquals(true, heartbeat.execute());
    }

    @Test
    public void playStreamsGetsTheParsedStreamsWithTheAuthToken() throws Exception {
        replies.put("/services/playback/streams/f-1", "200 " + STREAMS);
        // The SessionInfo path, query included, is appended to the streams endpoint, so
        // "/f-1?device=android" becomes /services/playback/streams/f-1?device=android.
        var streams = (PlayStreams) new PlayStreamsRequest(api, baseUrl, "token-1").execute(new SessionInfo("/f-1?device=android"));
        assertEquals("http://127.0.0.1/f-1.mpd", streams.streams.get(0).url);
        // Here the token travels in X-AUTH-TOKEN, and no play session header is sent.
        assertEquals("GET /services/playback/streams/f-1?device=android | null | token-1 | " + api.transport.userAgent + " | ",
                requests.get(0));
    }

    @Test
    public void playStreamsErrorsGiveTheirCodes() {
        var request = new PlayStreamsRequest(api, baseUrl, "token-1");
        // For streams, 404 gives 2900 and 500 gives 2980, besides the same 2500 and 2510 that the
        // heartbeat gives.
        for (int[] statusAndCode : new int[][] {{401, 2500}, {403, 2510}, {404, 2900}, {500, 2980}}) {
            replies.put("/services/playback/streams/f-1", statusAndCode[0] + " {\"message\":\"no\"}");
            assertEquals(statusAndCode[1], errorCode(request, new SessionInfo("/f-1")));
        }
        replies.put("/services/playback/streams/f-1", "404 Not Found");
        try {
            request.execute(new SessionInfo("/f-1"));
            fail("no error");
        } catch (RocketSdkError error) {
            // When the body is not JSON, the error message is the body text itself.
            assertEquals("Not Found", error.getMessage());
        }
    }

    @Test
    public void telemetryPostsTheJsonAndTellsWhetherItWasTaken() throws Exception {
        var telemetry = new TelemetryRequest(api, baseUrl, "s-1");
        assertEquals(true, telemetry.execute(new TelemetryInfo("play", 1000, 2500000)));
        assertEquals("POST /services/telemetry/v1/playback | s-1 | null | " + api.transport.userAgent
                + " | {\"event\":\"play\",\"position_ms\":1000,\"bitrate\":2500000}", requests.get(0));
        replies.put("/services/telemetry/v1/playback", "500 {\"message\":\"down\"}");
        // A server error makes telemetry return false rather than throw.
        assertEquals(false, telemetry.execute(new TelemetryInfo("play", 1000, 2500000)));
    }

    @Test
    public void asyncTasksReplyOnTheMainLooperUnderTheRequestNames() {
        replies.put("/services/playback/streams/f-1", "200 " + STREAMS);
        List<Bundle> replied = new CopyOnWriteArrayList<>();
        ResultCallback2 callback = message -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            // The callback checks that it runs on the main looper and records each reply's data
            // Bundle.
            return replied.add(message.getData());
        };
        AsyncTasks.runAsync(callback, new HeartbeatRequest(api, baseUrl, "s-1").asCallable(),
                new PlayStreamsRequest(api, baseUrl, "token-1").asCallable(new SessionInfo("/f-1")));
        // Two callables given to one runAsync produce a single reply that holds each result under
        // its own key: postHeartbeat for the heartbeat and play_info for the streams.
        assertTrue(App.runUntil(() -> replied.size() == 1, 10_000));
        Bundle bundle = replied.get(0);
        assertTrue(bundle.getBoolean("success"));
        assertEquals(true, bundle.getSerializable("postHeartbeat"));
        assertEquals("dash", ((PlayStreams) bundle.getSerializable("play_info")).streams.get(0).type);

        replies.put("/services/license/heartbeat", "403 {\"message\":\"refused\"}");
        AsyncTasks.submitAndReply(callback, new HeartbeatRequest(api, baseUrl, "s-1").asCallable());
        assertTrue(App.runUntil(() -> replied.size() == 2, 10_000));
        assertFalse(replied.get(1).getBoolean("success"));
        // A refused request is reported as success false, with the RocketSdkError in the "error"
        // entry; submitAndReply and runAsync both do this for a 403.
        assertEquals(2510, ((RocketSdkError) replied.get(1).getSerializable("error")).getRocketErrorCode());

        AsyncTasks.runAsync(callback, new HeartbeatRequest(api, baseUrl, "s-1").asCallable());
        assertTrue(App.runUntil(() -> replied.size() == 3, 10_000));
        assertFalse(replied.get(2).getBoolean("success"));
        assertEquals(2510, ((RocketSdkError) replied.get(2).getSerializable("error")).getRocketErrorCode());
    }
}
