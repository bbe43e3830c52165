package com.bitmovin.vastclient.xmlparsers

import android.util.Xml
import com.bitmovin.vastclient.internal.xml.XmlAttribute
import com.bitmovin.vastclient.internal.xml.XmlElement
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parses an XML string with Android's pull parser into the tree of its root element. Names are
 * local names (namespace prefixes such as `vmap:` are dropped).
 */
internal class DefaultXmlStringParser : XmlStringParser {

    override fun parse(xmlString: String): XmlElement = try {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(StringReader(xmlString))
        parser.nextTag()
        readElement(parser)
    } catch (e: XmlPullParserException) {
        throw XmlParseException(e.message, e)
    } catch (e: IOException) {
        throw XmlParseException(e.message, e)
    }

    /** Reads the element whose start tag the parser is on, up to and including its end tag. */
    private fun readElement(parser: XmlPullParser): XmlElement {
        val name = parser.name
        val attributes = (0 until parser.attributeCount).map {
            XmlAttribute(parser.getAttributeName(it), parser.getAttributeValue(it))
        }
        val content = StringBuilder()
        val children = mutableListOf<XmlElement>()
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> children.add(readElement(parser))
                XmlPullParser.TEXT -> content.append(parser.text)
                XmlPullParser.END_TAG -> return XmlElement(name, attributes, content.toString().trim(), children)
                XmlPullParser.END_DOCUMENT -> throw XmlParseException("Unexpected end of document in <$name>")
            }
        }
    }
}
