/*
 * Pairs a request's name with its value, which AsyncTasks stores in the reply bundle.
 */
package rocket.task;

import java.io.Serializable;

public final class RequestResult {
  public final String name;
  public final Serializable value;

  public RequestResult(String name, Serializable value) {
    this.name = name;
    this.value = value;
  }
}
