// Stand-in for the Google Cast SDK (not served here): a receiver device.
package com.google.android.gms.cast;

public final class CastDevice {
}
