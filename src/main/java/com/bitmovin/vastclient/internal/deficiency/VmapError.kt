/*
 * The codes of the VMAP standard, used as an AdErrorCode alongside VastError. Their numbers lie in
 * the 1000s, above VAST's 100 to 900, so a reported code shows which standard it belongs to.
 */
package com.bitmovin.vastclient.internal.deficiency

/**
 * The error codes of the VMAP standard.
 */
enum class VmapError(override val errorCode: Int, override val errorMessage: String) : AdErrorCode {
    VmapSchemaError(1000, "VMAP schema error"),
    VmapParsingError(1002, "VMAP parsing error"),
    AdBreakTypeNotSupportedError(1003, "AdBreak type not supported"),
    GeneralAdResponseDocumentError(1004, "General ad response document error"),
    AdResponseTemplateTypeNotSupportedError(1005, "Ad response template type not supported"),
    AdResponseRetrievalTimeoutError(1007, "Ad response document retrieval timeout"),
    /**
     * An Error.NetworkError that carries a VmapError reports it in place of the VAST timeout code.
     */
    AdResponseRetrievalError(1008, "Ad response document retrieval error"),
}
