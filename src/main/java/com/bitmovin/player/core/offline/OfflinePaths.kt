/*
 * Derives every on-disk location of one offline content item from its root folder and content ID.
 * All files sit directly in the folder rootFolder/contentID, except the VTT file, which is inside
 * the thumb subfolder.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.offline.OfflineContent
import java.io.File

private const val dataFileName = "data"
private const val wctnFileName = ".wctn"
private const val ctnFileName = ".ctn"
private const val contentDataFolderSuffix = "-data"
private const val stateFileName = "state"
private const val drmFileName = ".drm"
private const val thumbnailDirectoryName = "thumb"
/**
 * Resolves to "thumb.vtt", so the full VTT path ends in thumb/thumb.vtt.
 */
private const val thumbnailVttFileName = "$thumbnailDirectoryName.vtt"

/**
 * File joins the two parts with the platform separator. For root "/x" and ID "abc" the result is
 * "/x/abc".
 */
internal fun getContentPath(content: OfflineContent): String = File(content.rootFolder, content.contentID).path

internal fun getDataFile(content: OfflineContent) = File(getContentPath(content), dataFileName)

internal fun getWctnFile(content: OfflineContent) = File(getContentPath(content), wctnFileName)

internal fun getCtnFile(content: OfflineContent) = File(getContentPath(content), ctnFileName)

/**
 * For content ID "abc" the name is "abc-data", which gives rootFolder/abc/abc-data.
 */
internal fun getContentDataFile(content: OfflineContent) =
    File(getContentPath(content), content.contentID + contentDataFolderSuffix)

internal fun getStateFile(content: OfflineContent) = File(getContentPath(content), stateFileName)

internal fun getDrmFile(content: OfflineContent) = File(getContentPath(content), drmFileName)

internal fun getThumbnailDirectory(content: OfflineContent) =
    File(getContentPath(content), thumbnailDirectoryName)

internal fun getThumbnailVttFile(content: OfflineContent) =
    File(getThumbnailDirectory(content), thumbnailVttFileName)
