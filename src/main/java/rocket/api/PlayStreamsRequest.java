/*
 * Fetches the playable streams for a session with an authenticated GET and returns them parsed as
 * PlayStreams under the result name "play_info". The connection is built here rather than through
 * HttpTransport.post, but it reuses the transport's user agent and readResponse and maps I/O
 * failures the same way. A non-2xx status throws a RocketSdkError whose message comes from the
 * JSON error body or, failing that, the raw body text.
 */
package rocket.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.shift72.mobile.rocketsdk.core.error.InternetConnectivityError;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.core.model.ApiErrorResponse;
import com.shift72.mobile.rocketsdk.core.model.PlayStreams;
import com.shift72.mobile.rocketsdk.core.model.SessionInfo;

import http.HttpResponse2;
import rocket.task.ApiRequest;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class PlayStreamsRequest extends ApiRequest {

  public final RocketApi api;
  public final String baseUrl;

  public final String authToken;

  public PlayStreamsRequest(RocketApi api, String baseUrl, String authToken) {
    super("play_info");
    this.api = api;
    this.baseUrl = baseUrl;
    this.authToken = authToken;
  }

  @Override
  public Serializable execute(Object... params) throws RocketSdkError {
    // The session info is the first argument.
    var sessionInfo = (SessionInfo) params[0];
    // The session info value is appended directly after the path.
    var url = baseUrl + "/services/playback/streams" + sessionInfo.value;
    HttpResponse2 response;
    var transport = api.transport;
    var token = authToken;

    HttpURLConnection httpURLConnection = null;
    try {
      // No request method or output is set, so this is a GET, sent only when readResponse asks for
      // the status.
      httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
      httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("X-AUTH-TOKEN", token);
      httpURLConnection.setRequestProperty("User-Agent", transport.userAgent);

      response = HttpTransport.readResponse(httpURLConnection);

    } catch (MalformedURLException e) {
      throw new RocketSdkError(2000, e.getMessage(), e);

    } catch (IOException e) {
      if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
        throw new InternetConnectivityError(e.getMessage(), e);
      } else {
        throw new RocketSdkError(1100, e.getMessage(), e);
      }
    } finally {
      // The body has been fully read by this point, so the parsing below works on the copied
      // bytes.
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
    }

    var gson = new Gson();

    if (response.statusCode >= 200 && response.statusCode < 300) {
      return gson.fromJson(new String(response.body), PlayStreams.class);
    }

    ApiErrorResponse apiErrorResponse = null;
    try {
      apiErrorResponse = gson.fromJson(new String(response.body), ApiErrorResponse.class);
    } catch (JsonSyntaxException ex) {
      // An error body that is not JSON, like an empty one, is kept as raw text together with the
      // status below.
    }
    // Gson returns null rather than throwing for an empty body, so this fallback keeps getMessage
    // below from running on null.
    if (apiErrorResponse == null) {
      apiErrorResponse = new ApiErrorResponse(response.statusCode, new String(response.body));
    }

    int errorCode;

    // Map the HTTP status to an SDK error code.
    switch (response.statusCode) {
      case 401:
        errorCode = 2500;
        break;
      case 403:
        errorCode = 2510;
        break;

      default:
        // The default branch never sees 403, so 404 to 499 give 2900, while 400, 402 and any 5xx
        // such as 500 give 2980.
        if (response.statusCode >= 403 && response.statusCode < 500) {
          errorCode = 2900;
        } else {
          errorCode = 2980;
        }
    }

    throw new RocketSdkError(
        errorCode,
        apiErrorResponse.getMessage(),
        new Exception(
            String.format("Error code: %d Message: %s", response.statusCode, response.message)));
  }
}
