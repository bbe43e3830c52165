/*
 * Sends JSON POST requests tagged with a play session id and the device user agent, reading the
 * whole response into an HttpResponse2. I/O failures become RocketSdkError codes, and unresolvable
 * hosts become InternetConnectivityError; readResponse is also used by PlayStreamsRequest for its
 * own GET.
 */
package rocket.api;

import android.content.Context;

import com.shift72.mobile.rocketsdk.core.error.InternetConnectivityError;
import com.shift72.mobile.rocketsdk.core.error.RocketSdkError;
import com.shift72.mobile.rocketsdk.core.model.UserAgent;

import http.HttpResponse2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpTransport {
  public final String userAgent;

  public HttpTransport(Context context) {
    // Built once per transport and sent with every request, including those PlayStreamsRequest
    // builds itself.
    userAgent = UserAgent.from(context).value;
  }

  public HttpResponse2 post(String url, String sessionId, String payload) throws RocketSdkError {
    HttpURLConnection httpURLConnection = null;
    try {
      httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
      httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("x-play-session", sessionId);
      httpURLConnection.setRequestProperty("User-Agent", userAgent);
      httpURLConnection.setRequestMethod("POST");

      httpURLConnection.setDoOutput(true);
      // getBytes uses the platform default charset, which is UTF-8 on Android.
      // Closing the stream completes the request body before the response is read.
      try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
        outputStream.write(payload.getBytes());
      }

      return readResponse(httpURLConnection);

    } catch (ProtocolException ex) {
      throw new RocketSdkError(2600, ex.getMessage(), ex);

    } catch (MalformedURLException ex) {
      throw new RocketSdkError(2000, ex.getMessage(), ex);

    } catch (IOException ex) {
      // Host lookup failures are recognised only by this message text; every other I/O error
      // becomes code 1100.
      if (ex.getMessage() != null && ex.getMessage().contains("Unable to resolve host")) {
        throw new InternetConnectivityError(ex.getMessage(), ex);
      } else {
        throw new RocketSdkError(1100, ex.getMessage(), ex);
      }
    } finally {
      // Disconnecting after readResponse returns works because the body has already been copied
      // into memory.
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
    }
  }

  // Reads the error stream when the server provided one, otherwise the regular body.
  public static HttpResponse2 readResponse(HttpURLConnection response) throws IOException {
    // getResponseCode sends the request and waits for the status, so it comes before either stream
    // is read.
    int responseCode = response.getResponseCode();
    String responseMessage = response.getResponseMessage();

    InputStream errorStream = response.getErrorStream();
    // For a 4xx or 5xx status with no error body, getInputStream throws IOException, which post
    // reports as code 1100.
    try (InputStream body = errorStream != null ? errorStream : response.getInputStream()) {
      var buffer = new ByteArrayOutputStream();

      int read;
      byte[] data = new byte[1024];

      while ((read = body.read(data)) != -1) {
        buffer.write(data, 0, read);
      }

      return new HttpResponse2(responseCode, responseMessage, buffer.toByteArray());
    }
  }
}
