package com.bitmovin.vastclient.xmlparsers

/**
 * Thrown when a string is no well-formed XML document.
 */
class XmlParseException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
