package controller;

/**
 * The bitrate of the selected video track and the bitrate that playback is at now.
 */
public final class BitrateTracker {
    public int selectedVideoBitrate;
    public int currentBitrate;

    public void setSelectedVideoBitrate(int bitrate) {
        selectedVideoBitrate = bitrate;
    }

    /** After a seek, playback restarts at the selected track's bitrate, or at 0. */
    public void resetCurrentBitrate(boolean toSelected) {
        currentBitrate = toSelected ? selectedVideoBitrate : 0;
    }
}
