/*
 * Each constant pairs a code of the VAST standard with its message. errorCode is the number sent
 * in the error macro, so the values have to match the standard.
 */
package com.bitmovin.vastclient.internal.deficiency

/**
 * The error codes of the VAST standard.
 */
enum class VastError(override val errorCode: Int, override val errorMessage: String) : AdErrorCode {
    XmlParsingError(100, "XML parsing error"),
    GeneralWrapperError(300, "General Wrapper error"),
    /**
     * Error.NetworkError reports this code for every fetch failure that carries no VMAP error.
     */
    WrapperErrorTimeout(301, "Timeout of VAST URI provided in Wrapper element, or of VAST URI provided in a subsequent Wrapper element"),
    WrapperErrorTooManyWrappers(302, "Wrapper limit reached"),
    /**
     * Error.NoAdsError uses this code when no other is given.
     */
    WrapperErrorNoVastResponse(303, "No VAST response after one or more Wrappers"),
    GeneralLinearError(400, "General Linear error"),
    FileNotFoundLinearError(401, "File not found"),
    TimeoutLinearError(402, "Timeout of MediaFile URI"),
    UnsupportedMediaFileLinearError(403, "Couldn't find MediaFile that is supported by this video player"),
    UndefinedError(900, "Undefined Error"),
}
