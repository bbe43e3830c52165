/*
 * Builds the Media3 MediaSession around a MediaSessionPlayer; the default uses the plain Builder,
 * and the interface lets another construction be passed in.
 */
package com.bitmovin.player.media.session.timing

import android.content.Context
import com.bitmovin.media3.session.MediaSession

internal fun interface Media3MediaSessionFactory {
    fun createMediaSession(context: Context, playerWrapper: MediaSessionPlayer): MediaSession

    companion object {
        val default: Media3MediaSessionFactory = Media3MediaSessionFactory {
            context: Context,
            playerWrapper: MediaSessionPlayer,
            ->
            MediaSession.Builder(context, playerWrapper).build()
        }
    }
}
