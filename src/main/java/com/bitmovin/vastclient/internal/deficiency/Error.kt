package com.bitmovin.vastclient.internal.deficiency

/**
 * Why a VAST or VMAP request failed, with the [adErrorCode] that is reported for it.
 */
sealed class Error {
    abstract val adErrorCode: AdErrorCode

    data class ParseError(val errorMessage: String, val errorCode: AdErrorCode) : Error() {
        override val adErrorCode: AdErrorCode get() = errorCode
    }

    /**
     * The document could not be fetched: [statusCode] is the HTTP status, 0 without a response.
     * A VAST URI that is unavailable is error 301; a VMAP request carries its [vmapError].
     */
    data class NetworkError(
        val errorMessage: String,
        val statusCode: Int,
        val vmapError: VmapError? = null,
    ) : Error() {
        override val adErrorCode: AdErrorCode get() = vmapError ?: VastError.WrapperErrorTimeout
    }

    data class TimeoutError(val errorCode: AdErrorCode) : Error() {
        override val adErrorCode: AdErrorCode get() = errorCode
    }

    /**
     * The response holds no ad to play; an empty VAST response is error 303.
     */
    data class NoAdsError(override val adErrorCode: VastError = VastError.WrapperErrorNoVastResponse) : Error()
}
