/*
 * Creates an ExpoDailymotionPlayer view through App commands and plays the part of its web page by
 * posting messages on the "dmpNativeBridge" interface. It checks the JavaScript the native side
 * evaluates, the events it emits, and how it replaces a player or gives up on one. Every test uses
 * view tag 7, which is why the expected events name 7.
 */
package expo.modules.dailymotionplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.valtavan.valtavan.App;
import com.valtavan.valtavan.ShadowPageWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpoDailymotionPlayerTest {
    private static final int TAG = 7;
    private App app;

    private WebView createPlayer(String props) throws Exception {
        app = App.start();
        app.command("view " + TAG + " ExpoDailymotionPlayer " + props);
        // The web view is set up through the main looper, so the looper is idled before the page
        // registered for the bridge is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowPageWebView.PAGES.get("dmpNativeBridge");
    }

    private String lastCommand(WebView page) {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void playerLoadsEachVideoAndReportsItsState() throws Exception {
        WebView page = createPlayer("{\"videoId\":\"x8abc\",\"playerId\":\"xpl1\"}");
        assertEquals("https://geo.dailymotion.com/player/xpl1.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(List.of(), app.command("page dmpNativeBridge postMessage {\"event\":\"player_ready\"}"));
        // Once the page posts player_ready, the native side sends load_content with the current
        // videoId; the ready message itself emits no event.
        assertEquals("window.postMessage({\"event\":\"load_content\",\"videoId\":\"x8abc\"}, \"*\")", lastCommand(page));

        app.command("props " + TAG + " {\"videoId\":\"x9def\"}");
        assertTrue(lastCommand(page).contains("\"videoId\":\"x9def\""));
        // A playing event is reported with the videoId last set through props, x9def, and with
        // isFullscreen false.
        assertEquals(List.of("event onStateChange 7 {\"name\":\"playing\",\"videoId\":\"x9def\",\"isFullscreen\":false}"),
                app.command("page dmpNativeBridge postMessage {\"event\":\"video_playing\"}"));
    }

    @Test
    public void aNewPlayerIdReplacesThePlayer() throws Exception {
        WebView first = createPlayer("{\"videoId\":\"x8abc\",\"playerId\":\"xpl1\"}");
        app.command("page dmpNativeBridge postMessage {\"event\":\"player_ready\"}");
        app.command("props " + TAG + " {\"playerId\":\"xpl2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A new playerId destroys the old web view and loads a fresh page for xpl2 under the same
        // bridge name.
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertEquals("https://geo.dailymotion.com/player/xpl2.html",
                shadowOf(ShadowPageWebView.PAGES.get("dmpNativeBridge")).getLastLoadedUrl());
    }

    @Test
    public void aPlayerNeverReadyIsTriedThreeTimesThenReportedToOnError() throws Exception {
        createPlayer("{\"videoId\":\"x8abc\",\"playerId\":\"xpl1\"}");
        for (int attempt = 0; attempt < 3; attempt++) {
            // Each 10-second idle outlasts one 10000 ms readiness wait with no player_ready, so
            // three idles use up all three attempts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(List.of("event onError 7 {\"message\":\"Dailymotion player setup failed after 3 attempts: "
                        + "Player xpl1 was not ready within 10000 ms\",\"videoId\":\"x8abc\",\"playerId\":\"xpl1\"}"),
                app.host.takeEvents());
    }
}
