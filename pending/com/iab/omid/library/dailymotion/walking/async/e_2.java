/*
 * Serializes a JSON object in the background step and, on completion, hands the text to each
 * matching ad session through that session's a(...) call; unlike f_2, it neither reads nor updates
 * the data source.
 */
package com.iab.omid.library.dailymotion.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e_2 extends com.iab.omid.library.dailymotion.walking.async.a_2 {

    public e_2(final b_2.b_3 dataSource, final HashSet<String> contexts, final JSONObject delta, final long timestamp) {
        super(dataSource, contexts, delta, timestamp);
    }

    @Override
    protected String doInBackground(final Object... params) {
        return d.toString();
    }

    @Override
    protected void onPostExecute(final String text) {
        // Delivery runs before the inherited post-execute step, so sessions have the text before
        // that step's completion handling.
        b(text);
        super.onPostExecute(text);
    }

    // Forwards the JSON to each ad session whose key is in this task's set.
    private void b(final String json) {
        final com.iab.omid.library.dailymotion.internal.c_2 instance = com.iab.omid.library.dailymotion.internal.c_2.c();
        // With no singleton, nothing is delivered.
        if (instance != null) {
            for (final com.iab.omid.library.dailymotion.adsession.a_2 session : instance.b()) {
                if (c.contains(session.c())) {
                    session.d().a(json, e);
                }
            }
        }
    }

}
