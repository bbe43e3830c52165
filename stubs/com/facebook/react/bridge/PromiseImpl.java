// Stand-in for React Native's bridge (not served here): records how the promise was settled.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile String outcome;

    @Override
    public void resolve(Object value) {
        settle("resolve " + Arguments.toJson(value));
    }

    @Override
    public void reject(String code, String message) {
        settle("reject " + code + " " + message);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message);
    }

    private synchronized void settle(String result) {
        if (outcome == null) {
            outcome = result;
            settled.countDown();
        }
    }

    public boolean isSettled() {
        return outcome != null;
    }

    /** "resolve <JSON>", "reject <code> <message>", or null while pending. */
    public String getOutcome() {
        return outcome;
    }

    public boolean await(long millis) throws InterruptedException {
        return settled.await(millis, TimeUnit.MILLISECONDS);
    }
}
