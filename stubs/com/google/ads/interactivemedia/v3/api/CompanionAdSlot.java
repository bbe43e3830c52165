// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia, not served here): a view group that
// companion ads are shown in.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public interface CompanionAdSlot {
    ViewGroup getContainer();
}
