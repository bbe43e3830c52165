package com.bitmovin.player.core.ima

import com.bitmovin.vastclient.internal.xml.XmlElement

/**
 * Writes an XML element tree as an XML document.
 */
internal interface XmlWriter {
    fun toXml(xmlElement: XmlElement): String
}
