// Stand-in for Google Play services' API results (not served here): the callback gets the result
// on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    private boolean canceled;

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!canceled) {
                callback.onResult(result);
            }
        });
    }

    /** A canceled result is not handed to its callback. */
    public void cancel() {
        canceled = true;
    }
}
