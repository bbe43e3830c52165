package com.iab.omid.library.dailymotion.walking.async;

/**
 * <b>Purpose:</b> Task that resets the stored JSONObject to null.
 * <br>
 * {@link d_2#doInBackground(Object...)} is performed on a non UI thread.
 */
public class d_2 extends b_2 {

    public d_2(b_2.b_3 dataSource)
    {
        super(dataSource);
    }

    @Override
    protected String doInBackground(Object... objects) {
        // There is no onPostExecute override here, so the listener is still notified after the
        // reset.
        b.a(null);
        return null;
    }
}
