/*
 * Posts playback telemetry as JSON for a play session and reports whether the server answered with
 * a 2xx status.
 */
package rocket.api;

import com.google.gson.Gson;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.core.model.TelemetryInfo;

import rocket.task.ApiRequest;

import java.io.Serializable;

public final class TelemetryRequest extends ApiRequest {
  public final RocketApi api;
  public final String baseUrl;
  public final String sessionId;

  public TelemetryRequest(RocketApi api, String baseUrl, String sessionId) {
    super("postTelemerty");
    this.api = api;
    this.baseUrl = baseUrl;
    this.sessionId = sessionId;
  }

  @Override
  public Serializable execute(Object... params) throws RocketSdkError {
    // The telemetry info is the first argument.
    var telemetryInfo = (TelemetryInfo) params[0];

    var url = baseUrl + "/services/telemetry/v1/playback";
    // Gson serializes the whole TelemetryInfo object as the request body.
    var body = new Gson().toJson(telemetryInfo);
    var response = api.transport.post(url, sessionId, body);
    // Any HTTP status comes back as false rather than an error; only transport failures from post
    // throw.
    return response.statusCode >= 200 && response.statusCode < 300;
  }
}
