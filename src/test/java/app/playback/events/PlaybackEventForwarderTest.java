/*
 * Tests how the forwarder routes errors and track changes to the Rocket delegate, the player
 * listener and the playback controller. All three record into one shared list, so each assertion
 * checks which calls happened and also their order across the three. takeCalls empties the list
 * between steps.
 */
package app.playback.events;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.shift72.mobile.rocketsdk.core.RocketDelegate;
import com.shift72.mobile.rocketsdk.core.error.RocketPlayErrorBase;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.player.RocketPlayerListener;

import controller.PlaybackController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventForwarderTest {
    /** The calls on the player, the delegate and the listener, in order. */
    private final List<String> calls = new ArrayList<>();
    /**
     * The lambda stands in for the player's release, so destroying the controller shows up as
     * "release".
     */
    private final PlaybackController player = new PlaybackController(() -> calls.add("release"));
    private final PlaybackEventForwarder forwarder =
            new PlaybackEventForwarder(record(RocketDelegate.class), record(RocketPlayerListener.class), player);

    /** Records each call as its name and first argument (an error as its code and message). */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Methods without arguments get an empty first word, and trim then drops the trailing
            // space, giving "onPlaying".
            Object first = args == null ? "" : args[0];
            if (first instanceof RocketSdkError) {
                // An SDK error is recorded as its code and message, for example "onFatalError 2999
                // unexpected".
                first = ((RocketSdkError) first).getRocketErrorCode() + " " + ((RocketSdkError) first).getMessage();
            } else if (first instanceof RocketPlayErrorBase) {
                // A play error is recorded as its own code and then its throwable's code, for
                // example "onPlaybackError 4500 4500".
                first = ((RocketPlayErrorBase) first).getRocketErrorCode() + " "
                        + ((RocketPlayErrorBase) first).retrieveThrowable().getRocketErrorCode();
            }
            calls.add((method.getName() + " " + first).trim());
            // Every method of both recorded interfaces returns void, so null is always an
            // acceptable result.
            return null;
        });
    }

    private List<String> takeCalls() {
        // The list is copied before it is cleared, so the returned list survives the clear.
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    @Test
    public void authorizationErrorsDestroyThePlayerAndOthersAbortThroughTheListener() {
        // Codes 2500 and 2510 release the player and then abort as an authorization error, with no
        // fatal error; 2999 reports a fatal error first, then releases, then aborts.
        forwarder.onError(new RocketSdkError(2500, "expired", null));
        assertEquals(List.of("release", "onAuthorizationErrorPlaybackAborted"), takeCalls());
        forwarder.onError(new RocketSdkError(2510, "forbidden", null));
        assertEquals(List.of("release", "onAuthorizationErrorPlaybackAborted"), takeCalls());
        forwarder.onError(new RocketSdkError(2999, "unexpected", null));
        assertEquals(List.of("onFatalError 2999 unexpected", "release", "onErrorPlaybackAborted"), takeCalls());
    }

    @Test
    public void playerErrorsMapToRocketCodes() {
        // Each pair maps a Media3 error code to a Rocket code, which is read as the second word of
        // the first recorded call.
        int[][] mapped = {{1001, 4100}, {1002, 4000}, {2000, 4400}, {2003, 4200}, {6000, 4300}, {7000, 4999}};
        for (int[] codes : mapped) {
            forwarder.onPlayerError(new PlaybackException("failed", null, codes[0]));
            assertEquals(codes[1], Integer.parseInt(takeCalls().get(0).split(" ")[1]));
        }
        // Code 6004 produces no call at all.
        forwarder.onPlayerError(new PlaybackException("failed", null, 6004));
        assertEquals(List.of(), takeCalls());
    }

    @Test
    public void drmResponseErrorsReachTheDelegateOrAbort() {
        // The HTTP code travels as the cause: 450 and 451 reach the delegate directly, without
        // release or fatal error.
        forwarder.onDrmSessionManagerError(0, null, new Exception(new HttpDataSource.InvalidResponseCodeException(450, "Too Many Devices")));
        assertEquals(List.of("onTooManyDevicesPlaybackAborted"), takeCalls());
        forwarder.onDrmSessionManagerError(0, null, new Exception(new HttpDataSource.InvalidResponseCodeException(451, "Too Many Streams")));
        assertEquals(List.of("onTooManyConcurrentStreamsPlaybackAborted"), takeCalls());
        // Any other HTTP code becomes 3200 with the message "HTTP code 403: Forbidden", while a
        // failure that is not HTTP becomes 3999 with its own message.
        forwarder.onDrmSessionManagerError(0, null, new Exception(new HttpDataSource.InvalidResponseCodeException(403, "Forbidden")));
        assertEquals(List.of("onFatalError 3200 HTTP code 403: Forbidden", "release", "onErrorPlaybackAborted"), takeCalls());
        forwarder.onDrmSessionManagerError(0, null, new Exception("no keys"));
        assertEquals(List.of("onFatalError 3999 no keys", "release", "onErrorPlaybackAborted"), takeCalls());
    }

    @Test
    public void loadErrorsReachOnPlaybackErrorUnlessCanceledOrAnAd() {
        forwarder.onLoadError(0, null, null, null, new IOException("timeout"), false);
        assertEquals(List.of("onPlaybackError 4500 4500"), takeCalls());
        // An ad load failure adds nothing, which the next assertion checks together with the
        // canceled load.
        forwarder.onLoadError(0, null, null, null, new AdsMediaSource.AdLoadException(null), false);
        forwarder.onLoadError(0, null, null, null, new IOException("canceled"), true);
        assertEquals(List.of("onPlayerEvent Load Canceled"), takeCalls());
    }

    @Test
    public void theSelectedVideoTrackBitrateReachesTheTracker() {
        // The second of the two formats is selected, so its 2,500,000 becomes the selected
        // bitrate.
        forwarder.onTracksChanged(new Tracks(new Tracks.Group(C.TRACK_TYPE_VIDEO,
                new Format[] {new Format(800000), new Format(2500000)}, new boolean[] {false, true})));
        assertEquals(2500000, player.bitrateTracker.selectedVideoBitrate);
        // A seek resets the current bitrate to the selected one.
        forwarder.onPositionDiscontinuity(null, null, Player.DISCONTINUITY_REASON_SEEK);
        assertEquals(2500000, player.bitrateTracker.currentBitrate);
    }
}
