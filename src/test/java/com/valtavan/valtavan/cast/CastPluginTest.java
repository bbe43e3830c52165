/*
 * Drives the Cast plug-in through App commands against two kinds of device: a FakeRoku found by
 * scanning, and Google Cast TV routes published straight into MediaRouter. Each test starts an
 * App, sends "CastPlugin.<method> [args]" commands and compares the first reply line. The Roku
 * side is checked through the requests the fake recorded, and the Cast side through the current
 * session's sent messages. A FakeRoku is opened before every test and closed after it, so any test
 * can scan for it.
 */
package com.valtavan.valtavan.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.valtavan.valtavan.App;
import com.valtavan.valtavan.FakeRoku;
import com.valtavan.valtavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CastPluginTest {
    private FakeRoku roku;
    private App app;

    @Before
    public void setUp() throws Exception {
        // The name and the two ids given here come back later as the device name "Living Room
        // Roku" and the channels ["12","837"].
        roku = new FakeRoku("YN00AB123456", "Living Room Roku", "12", "837");
    }

    @After
    public void tearDown() throws Exception {
        roku.close();
    }

    private String call(String command) throws Exception {
        // App.command returns a list of reply lines, and each command here is checked by its first
        // line only.
        return app.command(command).get(0);
    }

    @Test
    public void scanListsTheRokuUnderItsFriendlyName() throws Exception {
        app = App.start();
        // Scanning itself resolves null; the devices it found are read separately through
        // getDevices.
        assertEquals("resolve null", call("CastPlugin.scanDevices []"));
        assertEquals("resolve {\"devices\":[{\"type\":\"ROKU\",\"id\":\"" + roku.usn + "\",\"name\":\"Living Room Roku\"}],\"tvAppRunning\":false}",
                call("CastPlugin.getDevices []"));
    }

    @Test
    public void getChannelsGivesTheRokuAppIds() throws Exception {
        app = App.start();
        call("CastPlugin.scanDevices []");
        assertEquals("resolve [\"12\",\"837\"]", call("CastPlugin.getChannels [\"" + roku.usn + "\"]"));
        // A device id the scan never found gives an empty list rather than a rejection.
        assertEquals("resolve []", call("CastPlugin.getChannels [\"unknown\"]"));
    }

    @Test
    public void playOnRokuPostsTheDeeplink() throws Exception {
        app = App.start();
        call("CastPlugin.scanDevices []");
        assertEquals("resolve null", call("CastPlugin.playOnDevice [{\"type\":\"ROKU\",\"deviceId\":\"" + roku.usn
                + "\",\"deeplinkURL\":\"launch/12?contentId=abc\",\"titleId\":\"tm1\"}]"));
        // The deeplinkURL is posted as the path, so "launch/12?contentId=abc" reaches the Roku as
        // POST /launch/12?contentId=abc.
        assertTrue(roku.requests.contains("POST /launch/12?contentId=abc"));
        // Without a deeplinkURL the request is rejected as invalid, and a device id that no scan
        // found is rejected for lack of a route.
        assertEquals("reject invalid-request Invalid parameters",
                call("CastPlugin.playOnDevice [{\"type\":\"ROKU\",\"deviceId\":\"" + roku.usn + "\"}]"));
        assertEquals("reject no route to cast to no route to cast to",
                call("CastPlugin.playOnDevice [{\"type\":\"ROKU\",\"deviceId\":\"other\",\"deeplinkURL\":\"launch/12\"}]"));
        // Closing the fake Roku after the scan makes the POST fail, so the rejection names the
        // device by its friendly name.
        roku.close();
        assertEquals("reject couldn't cast to Living Room Roku couldn't cast to Living Room Roku",
                call("CastPlugin.playOnDevice [{\"type\":\"ROKU\",\"deviceId\":\"" + roku.usn + "\",\"deeplinkURL\":\"launch/12\"}]"));
    }

    /**
     * Builds a TV route whose categories include the Cast category for this app's receiver id,
     * publishes it to the activity's MediaRouter, and returns it so a test can select it again
     * later.
     */
    private MediaRouter.RouteInfo publishTv(String id, String name, String description) {
        MediaRouter.RouteInfo route = new MediaRouter.RouteInfo(id, name, description, MediaRouter.RouteInfo.DEVICE_TYPE_TV,
                Arrays.asList(MediaControlIntent.CATEGORY_LIVE_VIDEO, MediaControlIntent.CATEGORY_REMOTE_PLAYBACK,
                        CastMediaControlIntent.categoryForCast(app.activity.getString(R.string.google_cast_receiver_app_id))));
        MediaRouter.getInstance(app.activity).publishRoute(route);
        return route;
    }

    @Test
    public void playOnGoogleCastSendsTheRequestToTheSelectedRoute() throws Exception {
        app = App.start();
        publishTv("tv1", "Living Room", "ValtaVan");
        MediaRouter.RouteInfo tv2 = publishTv("tv2", "Bedroom", "Chromecast");
        assertTrue(call("CastPlugin.getDevices []").contains("{\"type\":\"GOOGLE_CAST\",\"id\":\"tv1\",\"name\":\"Living Room\"}"));
        // With these two routes published, getDevices lists tv1 under its route name and reports
        // tvAppRunning as true.
        assertTrue(call("CastPlugin.getDevices []").endsWith("\"tvAppRunning\":true}"));

        String request = "{\"type\":\"GOOGLE_CAST\",\"deviceId\":\"%s\",\"titleId\":\"tm42\",\"seasonNumber\":2}";
        assertEquals("resolve null", call("CastPlugin.playOnDevice [" + String.format(request, "tv1") + "]"));
        CastSession session = CastContext.getSharedInstance(app.activity).getSessionManager().getCurrentCastSession();
        assertEquals("tv1", session.getRoute().getId());
        // The message goes out on the app's cast namespace and holds the request without its
        // deviceId; type, titleId and seasonNumber are kept.
        assertEquals(Arrays.asList("urn:x-cast:com.valtavan.valtavan {\"type\":\"GOOGLE_CAST\",\"titleId\":\"tm42\",\"seasonNumber\":2}"),
                session.getSentMessages());

        // the same route reuses the session; another route is switched to
        assertEquals("resolve null", call("CastPlugin.playOnDevice [" + String.format(request, "tv1") + "]"));
        // Playing to tv1 again reuses the same session, so its sent messages grow from one to two.
        assertEquals(2, session.getSentMessages().size());
        assertEquals("resolve null", call("CastPlugin.playOnDevice [" + String.format(request, "tv2") + "]"));
        session = CastContext.getSharedInstance(app.activity).getSessionManager().getCurrentCastSession();
        assertEquals("tv2", session.getRoute().getId());
        // Switching to tv2 gives a new current session, which has sent only this one request.
        assertEquals(1, session.getSentMessages().size());
        // a later connection to the route sends nothing again
        MediaRouter.getInstance(app.activity).unselect(MediaRouter.UNSELECT_REASON_ROUTE_CHANGED);
        tv2.select();
        // Idling the main looper runs the work posted by the reselection before the new session is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CastContext.getSharedInstance(app.activity).getSessionManager().getCurrentCastSession().getSentMessages().size());

        assertEquals("reject no route to cast to no route to cast to", call("CastPlugin.playOnDevice [" + String.format(request, "tv9") + "]"));
        assertEquals("reject invalid-request Invalid parameters", call("CastPlugin.playOnDevice [{\"type\":\"GOOGLE_CAST\",\"deviceId\":\"tv1\"}]"));
    }

    @Test
    public void playOnGoogleCastRejectsWhenCastIsUnavailable() throws Exception {
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        // Removing the Cast options provider key from the app's meta-data before App.start leaves
        // no CastContext to get, so playOnDevice rejects a Google Cast device.
        info.metaData.remove(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
        app = App.start();
        assertEquals("reject couldn't get a Cast Context couldn't get a Cast Context",
                call("CastPlugin.playOnDevice [{\"type\":\"GOOGLE_CAST\",\"deviceId\":\"tv1\",\"titleId\":\"tm42\"}]"));
    }
}
