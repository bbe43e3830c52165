// Stand-in for the player's media engine (a Media3 build, not served here): the base URLs that are
// excluded after errors. Nothing is excluded here, so the first URL is selected.
package com.bitmovin.media3.exoplayer.dash;

import androidx.annotation.Nullable;

import com.bitmovin.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.List;

public final class BaseUrlExclusionList {
    @Nullable
    public BaseUrl selectBaseUrl(List<BaseUrl> baseUrls) {
        return baseUrls.isEmpty() ? null : baseUrls.get(0);
    }
}
