/*
 * Loads the Sentry trace plug-in into a Robolectric BridgeActivity and calls getTraceId before and
 * after a transaction trace is saved. With nothing saved, the call is rejected with "no trace
 * stored". After saveTransactionTrace, it resolves with the transaction's trace id and the start
 * timing as text.
 */
package com.valtavan.valtavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.PluginCall;

import io.sentry.ITransaction;
import io.sentry.Sentry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the Capacitor host of the older app: it loads the plug-in into its activity and calls it. */
@RunWith(RobolectricTestRunner.class)
public class SentryTracePluginTest {
    @After
    public void tearDown() {
        // Sentry keeps its hub in static state, so closing it stops the init in this test from
        // carrying into later tests.
        Sentry.close();
    }

    @Test
    public void getTraceIdReturnsTheSavedTransactionTrace() throws Exception {
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SentryTracePlugin plugin = new SentryTracePlugin();
        plugin.load(activity);

        PluginCall nothingStored = new PluginCall();
        plugin.getTraceId(nothingStored);
        assertNull(nothingStored.getResolved());
        assertEquals("no trace stored", nothingStored.getRejected());

        Sentry.init(options -> {
            options.setDsn("http://key@127.0.0.1:9/1");
            options.setTracesSampleRate(1.0);
        });
        ITransaction transaction = Sentry.startTransaction("app start", "app.start");
        SentryTracePlugin.saveTransactionTrace(transaction, activity, 1500);
        PluginCall call = new PluginCall();
        plugin.getTraceId(call);
        assertEquals(transaction.getSpanContext().getTraceId().toString(), call.getResolved().getString("traceId"));
        // The 1500 passed to saveTransactionTrace comes back as the string "1500", not as a
        // number.
        assertEquals("1500", call.getResolved().getString("startTimingMs"));
    }
}
