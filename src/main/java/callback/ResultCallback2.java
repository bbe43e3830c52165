package callback;

import android.os.Handler;

/**
 * Receives the reply of AsyncTasks on the main thread: the message's data Bundle holds "success",
 * each request's result under its name, or "error".
 */
public interface ResultCallback2 extends Handler.Callback {
}
