package com.bitmovin.vastclient.internal.xml

/**
 * An element of a parsed XML document: its local [name], its [attributes], its text [content]
 * (trimmed, CDATA included) and its child elements in document order.
 */
data class XmlElement(
    val name: String,
    val attributes: List<XmlAttribute>,
    val content: String,
    val children: List<XmlElement>,
)

data class XmlAttribute(val name: String, val value: String)
