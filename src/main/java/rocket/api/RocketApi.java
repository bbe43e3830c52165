/*
 * Holds the HTTP transport shared by the request classes.
 */
package rocket.api;

public final class RocketApi {
  public final HttpTransport transport;

  public RocketApi(HttpTransport transport) {
    this.transport = transport;
  }
}
