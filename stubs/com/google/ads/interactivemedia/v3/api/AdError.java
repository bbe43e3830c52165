// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): an error of an ads
// request or of ad playback, with its type, code and message.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public int getErrorCodeNumber() {
        return errorCode.getErrorNumber();
    }

    public enum AdErrorType {
        LOAD,
        PLAY
    }

    public enum AdErrorCode {
        INTERNAL_ERROR(-1),
        VAST_LOAD_TIMEOUT(301),
        UNKNOWN_ERROR(900),
        FAILED_TO_REQUEST_ADS(1005);

        private final int errorNumber;

        AdErrorCode(int errorNumber) {
            this.errorNumber = errorNumber;
        }

        public int getErrorNumber() {
            return errorNumber;
        }
    }
}
