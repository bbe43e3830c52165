package com.bitmovin.vastclient.internal.deficiency

/**
 * An error code of the VAST or the VMAP standard, as it is sent in the [ERRORCODE] macro.
 */
interface AdErrorCode {
    val errorCode: Int
    val errorMessage: String
}
