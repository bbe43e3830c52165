/*
 * Serializes an XmlElement tree into an XML string whose declaration names UTF-8, using Android's
 * XmlPull serializer. toXml opens the document and recurses through writeElement. For each
 * element, writeElement writes its attributes, then any text content, then its children
 * depth-first, and closes the tag last.
 */
package com.bitmovin.player.core.ima

import android.util.Xml
import com.bitmovin.vastclient.internal.xml.XmlElement
import org.xmlpull.v1.XmlSerializer
import java.io.StringWriter

internal class VastXmlWriter : XmlWriter {

    override fun toXml(xmlElement: XmlElement): String = StringWriter().use { writer ->
        val serializer = Xml.newSerializer()
        serializer.setOutput(writer)
        // Passing null for standalone leaves that attribute out of the XML declaration.
        serializer.startDocument("UTF-8", null)
        writeElement(xmlElement, serializer)
        serializer.endDocument()
        writer.toString()
    }

    private fun writeElement(element: XmlElement, serializer: XmlSerializer) {
        serializer.startTag(null, element.name)
        element.attributes.forEach { serializer.attribute(null, it.name, it.value) }

        // Empty content is skipped, so no empty text node is written.
        if (element.content.isNotEmpty()) {
            serializer.text(element.content)
        }

        element.children.forEach { writeElement(it, serializer) }
        serializer.endTag(null, element.name)
    }
}
