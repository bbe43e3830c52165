// Stand-in for androidx.media3 (not served here): the HTTP error of a data source, with the response's status.
package androidx.media3.datasource;

import java.io.IOException;

public interface HttpDataSource {
    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;
        public final String responseMessage;

        public InvalidResponseCodeException(int responseCode, String responseMessage) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }
    }
}
