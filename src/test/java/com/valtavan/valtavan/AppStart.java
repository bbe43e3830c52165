/*
 * Runs as a standalone program. main runs the single JUnit test under Robolectric, which starts
 * the app, publishes two Cast receiver routes, and then answers standard-input lines until end of
 * input. Trace plug-in calls and trace lines are handled here, and every other line goes to
 * App.command. After each line, any messages the current Cast session sent since the last line are
 * printed. The exit status is 0 only if the test passed.
 */
package com.valtavan.valtavan;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouter;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import io.sentry.ITransaction;
import io.sentry.Sentry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The start: runs the app under Robolectric and answers the commands on standard input, one a
 * line, until its end (see README). It also plays two Google Cast receivers and the Capacitor
 * host of the older app's trace plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        // Running through JUnitCore applies the RobolectricTestRunner, so the Android environment
        // exists even when started from main.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        App app = App.start();
        System.out.println("started " + app.activity.getClass().getName());
        publishCastReceiver(app, "tv1", "Living Room TV", "ValtaVan");
        publishCastReceiver(app, "tv2", "Bedroom TV", "Chromecast");
        // Maps each Cast session by identity, not equals, to how many of its sent messages are
        // already printed, so each message is printed once.
        Map<CastSession, Integer> printed = new IdentityHashMap<>();
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SentryTracePlugin tracePlugin = new SentryTracePlugin();
        tracePlugin.load(bridge);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Blank lines and lines starting with # are skipped as comments.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                if (line.startsWith("SentryTracePlugin.getTraceId")) {
                    String data = line.substring("SentryTracePlugin.getTraceId".length()).trim();
                    // Any JSON after the method name is the call's data, and an empty rest becomes
                    // an empty object.
                    PluginCall call = new PluginCall(new JSObject(data.isEmpty() ? "{}" : data));
                    tracePlugin.getTraceId(call);
                    System.out.println(call.getResolved() != null ? "resolve " + call.getResolved()
                            : call.getRejected() != null ? "reject " + call.getRejected() : "pending");
                } else if (line.startsWith("trace ")) {
                    // The older app's host at its start: a transaction whose trace the plug-in keeps.
                    if (!Sentry.isEnabled()) {
                        // Sentry is set up only on the first trace line, sampling every
                        // transaction so each one has a trace to store.
                        Sentry.init(options -> {
                            options.setDsn("http://key@127.0.0.1:9/1");
                            options.setTracesSampleRate(1.0);
                        });
                    }
                    ITransaction transaction = Sentry.startTransaction("app start", "app.start");
                    // The text after "trace " is parsed as a long; a non-numeric value throws and
                    // is printed as an error line.
                    SentryTracePlugin.saveTransactionTrace(transaction, bridge, Long.parseLong(line.substring(6).trim()));
                    System.out.println("trace " + transaction.getSpanContext().getTraceId());
                } else {
                    app.command(line).forEach(System.out::println);
                }
                CastSession session = CastContext.getSharedInstance(app.activity).getSessionManager().getCurrentCastSession();
                if (session != null) {
                    int from = printed.getOrDefault(session, 0);
                    session.getSentMessages().subList(from, session.getSentMessages().size())
                            .forEach(message -> System.out.println("cast " + session.getRoute().getName() + " " + message));
                    printed.put(session, session.getSentMessages().size());
                }
            } catch (Exception e) {
                // An exception from one line is printed, and the loop goes on with the next.
                System.out.println("error " + e);
            }
            // Flushing after each line lets a driver reading standard output see each answer
            // before it sends the next command.
            System.out.flush();
        }
    }

    /** A Cast receiver on the network: the description tells which app its TV runs. */
    private static void publishCastReceiver(App app, String id, String name, String description) {
        // Besides live video and remote playback, the route carries the Cast category built from
        // the app's receiver id resource.
        MediaRouter.getInstance(app.activity).publishRoute(new MediaRouter.RouteInfo(id, name, description,
                MediaRouter.RouteInfo.DEVICE_TYPE_TV, Arrays.asList(MediaControlIntent.CATEGORY_LIVE_VIDEO,
                        MediaControlIntent.CATEGORY_REMOTE_PLAYBACK,
                        CastMediaControlIntent.categoryForCast(app.activity.getString(R.string.google_cast_receiver_app_id)))));
    }
}
