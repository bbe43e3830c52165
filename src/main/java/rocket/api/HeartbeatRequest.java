/*
 * Sends a license heartbeat for a play session as an empty POST and returns the result named
 * "postHeartbeat". A 2xx status returns true, while 401, 403 and 451 throw RocketSdkError codes
 * 2500, 2510 and 3510 carrying the server's message.
 */
package rocket.api;

import com.google.gson.Gson;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.core.model.ApiErrorResponse;

import http.HttpResponse2;
import rocket.task.ApiRequest;

import java.io.Serializable;

public final class HeartbeatRequest extends ApiRequest {
  public final RocketApi api;
  public final String baseUrl;
  public final String sessionId;

  public HeartbeatRequest(RocketApi api, String baseUrl, String sessionId) {
    super("postHeartbeat");
    this.api = api;
    this.baseUrl = baseUrl;
    this.sessionId = sessionId;
  }

  @Override
  public Serializable execute(Object... params) throws RocketSdkError {
    String url = baseUrl + "/services/license/heartbeat";
    HttpResponse2 response = api.transport.post(url, sessionId, "");

    var gson = new Gson();

    if (response.statusCode >= 200 && response.statusCode < 300) {
      return true;
    }

    // The error body is parsed as JSON before the switch so that its message is ready for the
    // thrown error.
    var apiErrorResponse = gson.fromJson(new String(response.body), ApiErrorResponse.class);

    int errorCode;

    // Only these statuses fail the heartbeat; any other status is treated as success.
    switch (response.statusCode) {
      case 401:
        errorCode = 2500;
        break;
      case 403:
        errorCode = 2510;
        break;
      case 451:
        errorCode = 3510;
        break;

      default:
        return true;
    }

    // The cause records the HTTP status and reason phrase, for example "Error code: 403 Message:
    // Forbidden".
    throw new RocketSdkError(
        errorCode,
        apiErrorResponse.getMessage(),
        new Exception(
            String.format("Error code: %d Message: %s", response.statusCode, response.message)));
  }
}
