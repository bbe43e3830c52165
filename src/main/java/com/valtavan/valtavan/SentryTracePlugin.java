/*
 * Persists a Sentry transaction's trace id and start time as a JSON string in the activity's
 * private preferences, and returns it to JavaScript through a Capacitor plugin call. The static
 * saveTransactionTrace writes the entry and getTraceId reads it back, so a save must come first or
 * the call is rejected.
 */
package com.valtavan.valtavan;

import android.content.Context;
import android.content.SharedPreferences;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.JSObject;
import com.getcapacitor.NativePlugin;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;

import io.sentry.ITransaction;

import org.json.JSONException;

@NativePlugin(name = "SentryTracePlugin")
public class SentryTracePlugin extends Plugin {
    static final String STORAGE_KEY = "init-trace";

    @PluginMethod
    public void getTraceId(final PluginCall call) {
        // Activity preferences are keyed by activity class, so this only finds an entry saved
        // through that same activity.
        SharedPreferences sharedPreferences = this.getActivity().getPreferences(Context.MODE_PRIVATE);
        try {
            call.resolve(
                    new JSObject(sharedPreferences.getString("init-trace", ""))
            );
        } catch (JSONException e) {
            // Nothing stored or the stored value is not valid JSON
            call.reject("no trace stored");
        }
    }

    public static void saveTransactionTrace(ITransaction transaction, BridgeActivity bridgeActivity, long startTimingMs) {
        // The start time is stored as text, so JavaScript receives a string, not a number.
        JSObject spanData = new JSObject()
                .put("traceId", transaction.toSentryTrace().getTraceId().toString())
                .put("startTimingMs", String.valueOf(startTimingMs));
        SharedPreferences sharedPref = bridgeActivity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(STORAGE_KEY, spanData.toString());
        editor.apply();
    }
}
