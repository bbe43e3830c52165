/*
 * Syncs the data source with this task's JSON: the background step skips when utility check h is
 * true for this object against the stored one, else stores the object and returns its text, which
 * is then passed to each matching ad session's b(...) call.
 */
package com.iab.omid.library.dailymotion.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f_2 extends com.iab.omid.library.dailymotion.walking.async.a_2 {


    public f_2(final b_2.b_3 dataSource, final HashSet<String> contexts, final JSONObject data, final long timestamp) {
        super(dataSource, contexts, data, timestamp);
    }

    @Override
    protected String doInBackground(final Object... params) {
        // Returning null leaves the stored state unchanged and makes onPostExecute skip delivery.
        if (com.iab.omid.library.dailymotion.utils.c_2.h(d, b.a())) {
            return null;
        }

        b.a(d);

        return d.toString();
    }

    @Override
    protected void onPostExecute(final String text) {
        // Null from a skipped run counts as empty, yet the inherited step still runs.
        if (!TextUtils.isEmpty(text)) {
            b(text);
        }
        super.onPostExecute(text);
    }

    // Forwards the JSON to each ad session whose key is in this task's set.
    private void b(final String json) {
        final com.iab.omid.library.dailymotion.internal.c_2 instance = com.iab.omid.library.dailymotion.internal.c_2.c();
        if (instance != null) {
            for (final com.iab.omid.library.dailymotion.adsession.a_2 session : instance.b()) {
                if (c.contains(session.c())) {
                    session.d().b(json, e);
                }
            }
        }
    }
}
