// Stand-in for the Google Cast SDK (not served here): credentials handed to the receiver at launch.
package com.google.android.gms.cast;

public final class CredentialsData {
    private final String credentials;

    private CredentialsData(String credentials) {
        this.credentials = credentials;
    }

    public String getCredentials() {
        return credentials;
    }

    public static final class Builder {
        private String credentials;

        public Builder setCredentials(String credentials) {
            this.credentials = credentials;
            return this;
        }

        public CredentialsData build() {
            return new CredentialsData(credentials);
        }
    }
}
