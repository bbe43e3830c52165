package com.bitmovin.player.api.offline

/**
 * The app's callback that names the resources of offline content; it travels with the offline
 * source when it is Parcelable.
 */
interface ResourceIdentifierCallback
