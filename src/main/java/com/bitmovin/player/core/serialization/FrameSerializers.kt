/*
 * ID3 text-information and URL-link frames are written through their surrogates, with
 * Id3Frame.TYPE added as the frame type. Reading rebuilds each frame from its id, description and
 * value or URL, and leaves that type aside.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame

internal object TextInformationFrameSerializer : SurrogateSerializer<TextInformationFrame, TextInformationFrameSurrogate>(
    TextInformationFrameSurrogate.serializer(),
    { TextInformationFrameSurrogate(it.description, it.value, it.id, Id3Frame.TYPE) },
    { TextInformationFrame(id = it.id, description = it.description, value = it.value) },
)

internal object UrlLinkFrameSerializer : SurrogateSerializer<UrlLinkFrame, UrlLinkFrameSurrogate>(
    UrlLinkFrameSurrogate.serializer(),
    { UrlLinkFrameSurrogate(it.description, it.url, it.id, Id3Frame.TYPE) },
    { UrlLinkFrame(id = it.id, description = it.description, url = it.url) },
)
