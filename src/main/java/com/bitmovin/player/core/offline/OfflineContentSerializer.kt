/*
 * Turns OfflineContent into bytes and back. serialize builds an OfflineContentRecord, writes it as
 * JSON with the lenient format, and passes the bytes through OfflinePayloadEncoder; deserialize
 * undoes these steps in reverse order. When the DRM config is a WidevineConfig, its prepare
 * callbacks are wrapped and stored in the record next to the resource identifier callback through
 * OfflineDrmMapper. On read, only the resource identifier callback is passed to the rebuilt
 * OfflineContent.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.json.JsonFormats
import com.bitmovin.player.core.persistence.DrmCallbackWrapper
import com.bitmovin.player.core.persistence.DrmCallbacks
import com.bitmovin.player.core.persistence.OfflineContentRecord
import com.bitmovin.player.core.persistence.OfflineDrmMapper
import com.bitmovin.player.core.persistence.OfflinePayloadEncoder
import com.bitmovin.player.core.persistence.OfflineResourceCallbacks
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal object OfflineContentSerializer {
internal fun serialize(
    content: OfflineContent
): ByteArray {
    val json = JsonFormats.INSTANCE.lenientJson
    val data = createContentRecord(content)

    // toByteArray uses UTF-8, which matches the decodeToString call in deserialize.
    val bytes = json.encodeToString(data).toByteArray()

    return OfflinePayloadEncoder.encode(bytes)
}

/**
 * Reads back what serialize wrote: the encoder is undone, then the record's JSON is parsed.
 */
internal fun deserialize(
    bytes: ByteArray
): OfflineContent {
    val record = JsonFormats.INSTANCE.lenientJson.decodeFromString<OfflineContentRecord>(OfflinePayloadEncoder.decode(bytes).decodeToString())
    val callbacks = OfflineDrmMapper.unmap(record.callbacks)
    return OfflineContent(record.contentId, record.rootFolder, record.sourceConfig, callbacks.resourceIdentifierCallback)
}
}

// The record's leading parameter keeps its default value.
private fun createContentRecord(
    content: OfflineContent
) = OfflineContentRecord(
    contentId = content.contentID,
    rootFolder = content.rootFolder,
    sourceConfig = content.sourceConfig,
    callbacks = OfflineDrmMapper.map(createDrmCallbacks(content))
)

/**
 * Collects the callbacks that are stored with the record.
 */
private fun createDrmCallbacks(content: OfflineContent): OfflineResourceCallbacks {
    val resourceIdentifierCallback = content.resourceIdentifierCallback
    // When the DRM config is missing or is not a WidevineConfig, the safe cast yields null, so
    // both callbacks are null.
    val drmCallbacks = DrmCallbacks(
        (content.sourceConfig.drmConfig as? WidevineConfig)?.prepareMessageCallback,
        (content.sourceConfig.drmConfig as? WidevineConfig)?.prepareLicenseCallback
    )
    val drmCallbackWrapper = DrmCallbackWrapper(drmCallbacks)

    return OfflineResourceCallbacks(resourceIdentifierCallback, drmCallbackWrapper)
}
