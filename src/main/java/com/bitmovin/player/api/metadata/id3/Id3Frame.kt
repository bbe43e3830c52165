package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/**
 * An ID3 frame, named by its frame id.
 */
interface Id3Frame : Metadata.Entry {
    val id: String

    companion object {
        const val TYPE = "ID3"
    }
}
