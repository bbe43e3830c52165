/*
 * Holds one ad break's playout value as an immutable double, with value equality, hashing and a
 * readable toString.
 */
package com.bitmovin.player.core.ads4;

public final class AdBreakPlaybackResult {
    private final double playout;

    public AdBreakPlaybackResult(double playout) {
        this.playout = playout;
    }

    public final double getPlayout() {
        return this.playout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdBreakPlaybackResult)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode below.
        return Double.compare(this.playout, ((AdBreakPlaybackResult) obj).playout) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.playout);
    }

    @Override
    public String toString() {
        return "AdBreakPlaybackResult(playout=" + this.playout + ')';
    }
}
