package com.pritadex.internal.storage

/**
 * How an item is kept: the access control it was written under and when it was written.
 */
data class StorageMetadata(
  val accessControl: String,
  val timestamp: Long,
)

/**
 * The outcome of a write, or an item as read; value and metadata are null when there is no item.
 */
data class StorageResult(
  val backend: String,
  val metadata: StorageMetadata?,
  val value: String? = null,
)
