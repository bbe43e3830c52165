package com.iab.omid.library.dailymotion.walking.async;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * <p>Base class for the JSON tasks of this package. Each task works on a shared
 * {@link b_3}, held in the {@link b_2#b} instance variable.</p>
 */
public abstract class b_2 extends AsyncTask<Object, Void, String> {

    /**
     * Shared by all tasks on one source; subclasses read and replace its JSON on a worker thread.
     */
    protected final b_3 b;
    private a_2 a;

    public b_2(final b_3 dataSource)
    {
        super();
        this.b = dataSource;
    }

    /**
     * Sets the {@link a_2} that this task notifies with itself once it has finished.
     */
    public void a(final a_2 listener)
    {
        this.a = listener;
    }

    @Override
    protected void onPostExecute(final String result) {
        // Read once so the check and the call use the same listener; this runs on the UI thread.
        final a_2 listener = a;
        if (listener != null) {
            listener.a(this);
        }
    }

    /**
     * An AsyncTask can run only once; a second call throws IllegalStateException.
     */
    public void a(final ThreadPoolExecutor threadPoolExecutor) {
        executeOnExecutor(threadPoolExecutor);
    }

    /**
     * Holds the JSON state the tasks read and write.
     */
    public static interface b_3 {
        /**
         * @return the stored JSONObject
         */
        public JSONObject a();

        /**
         * <p>Replaces the stored JSONObject with the provided one.</p>
         *
         * @param data the JSONObject to store
         */
        public void a(final JSONObject data);
    }

    /**
     * Notified via {@link a_2#a(b_2)} with the task as the argument once it has finished.
     */
    public static interface a_2 {
        public void a(b_2 task);
    }
}
