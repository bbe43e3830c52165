package http;

/**
 * An HTTP response as read: status code, status message and body bytes.
 */
public final class HttpResponse2 {
  public final int statusCode;
  public final String message;
  public final byte[] body;

  public HttpResponse2(int statusCode, String message, byte[] body) {
    this.statusCode = statusCode;
    this.message = message;
    this.body = body;
  }
}
