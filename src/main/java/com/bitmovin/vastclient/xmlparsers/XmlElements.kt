package com.bitmovin.vastclient.xmlparsers

import com.bitmovin.vastclient.internal.xml.XmlElement

/** The value of the attribute [name]; an element without it is not valid here. */
internal fun XmlElement.getAttribute(name: String): String =
    getAttributeOrNull(name) ?: throw XmlParseException("<${this.name}> has no attribute $name")

internal fun XmlElement.getAttributeOrNull(name: String): String? = attributes.firstOrNull { it.name == name }?.value

/** The child elements named [name], in document order. */
internal fun XmlElement.getChildren(name: String): List<XmlElement> = children.filter { it.name == name }

internal fun XmlElement.getChild(name: String): XmlElement? = children.firstOrNull { it.name == name }
