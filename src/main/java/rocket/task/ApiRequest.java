/*
 * Base for named API calls: execute does the work, and asCallable wraps it so AsyncTasks keys its
 * result by name.
 */
package rocket.task;

import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;

import java.io.Serializable;
import java.util.concurrent.Callable;

public abstract class ApiRequest {
  public final String name;

  public ApiRequest(String name) {
    this.name = name;
  }

  public abstract Serializable execute(Object... params) throws RocketSdkError;

  public final Callable asCallable(Object... params) {
    // execute runs only when the callable is called, on the executor thread.
    return () ->  new RequestResult(name, execute(params));
  }
}
