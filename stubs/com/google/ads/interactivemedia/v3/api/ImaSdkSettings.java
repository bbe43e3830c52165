// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): the settings
// that the SDK is initialized with. Nothing of it is called yet.
package com.google.ads.interactivemedia.v3.api;

public interface ImaSdkSettings {
}
