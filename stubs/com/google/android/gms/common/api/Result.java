// Stand-in for Google Play services' API results (not served here).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
