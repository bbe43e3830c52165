// Stand-in for the Google Cast SDK (not served here): the queue of the media on the receiver.
// Plain: it holds no items.
package com.google.android.gms.cast.framework.media;

public class MediaQueue {
}
