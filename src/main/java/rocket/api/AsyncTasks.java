/*
 * Runs API request callables off the main thread and delivers the outcome as one Message to a
 * Handler on the main looper. runAsync and invokeAllAndReply run several callables in parallel and
 * merge their results, while submitAndReply and callAndReply run a single one. Each callable must
 * return a RequestResult, whose value is put in the reply Bundle under its name next to a
 * "success" flag; on failure "error" holds a RocketSdkError.
 */
package rocket.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;

import callback.ResultCallback2;
import rocket.task.RequestResult;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncTasks {

  /**
   * Sizes the pool to one thread per callable so all of them run at once; with no callables
   * newFixedThreadPool throws IllegalArgumentException. The wait runs on a new thread, so the
   * caller never blocks.
   */
  public static void runAsync(ResultCallback2 callback, Callable... callables) {
    var executor = Executors.newFixedThreadPool(callables.length);

    Runnable runnable =
        () -> {
          try {
            invokeAllAndReply(callback, executor, callables);
          } finally {
            executor.shutdown();
          }
        };

    new Thread(runnable).start();
  }

  public static void invokeAllAndReply(
      Handler.Callback callback, ExecutorService executor, Callable<Object>[] callables) {
    var handler = new Handler(Looper.getMainLooper(), callback);
    var bundle = new Bundle();

    try {
      // invokeAll blocks until every callable has finished.
      var result = executor.invokeAll(Arrays.asList(callables));

      // Each task result is stored in the bundle under the request's name.
      for (var future : result) {
        // get rethrows a task's exception wrapped in ExecutionException, so the first failure in
        // list order ends the loop, and entries already put stay in the bundle.
        var requestResult = (RequestResult) future.get();
        bundle.putSerializable(requestResult.name, requestResult.value);
      }

      bundle.putBoolean("success", true);
    } catch (InterruptedException | ExecutionException ex) {
      // For an ExecutionException the cause is the task's own exception, such as a request's
      // RocketSdkError; any other cause, including null, is wrapped as code 2999.
      var cause = ex.getCause();
      bundle.putBoolean("success", false);
      bundle.putSerializable("data", null);

      if (cause instanceof RocketSdkError) {
        bundle.putSerializable("error", cause);
      } else {
        bundle.putSerializable(
            "error", new RocketSdkError(2999, "unexpected error api error", ex));
      }
    }

    Message msg = new Message();
    msg.setData(bundle);
    handler.sendMessage(msg);
  }

  public static void submitAndReply(Handler.Callback callback, Callable callable) {
    var executor = Executors.newSingleThreadExecutor();
    var handler = new Handler(Looper.getMainLooper(), callback);

    executor.submit(
        () -> {
          callAndReply(callable, handler);
        });
    executor.shutdown();
  }

  public static void callAndReply(Callable callable, Handler handler) {
    var bundle = new Bundle();

    try {
      var result = (RequestResult) callable.call();
      bundle.putSerializable(result.name, result.value);

      bundle.putBoolean("success", true);
    } catch (Exception error) {
      bundle.putBoolean("success", false);
      bundle.putSerializable("data", null);
      if (error instanceof RocketSdkError) {
        bundle.putSerializable("error", error);
      } else {
        bundle.putSerializable(
            "error", new RocketSdkError(2999, "unexpected error api error", error));
      }
    }

    Message msg = new Message();
    msg.setData(bundle);
    handler.sendMessage(msg);
  }
}
