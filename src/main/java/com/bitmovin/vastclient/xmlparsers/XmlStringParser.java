package com.bitmovin.vastclient.xmlparsers;

import com.bitmovin.vastclient.internal.xml.XmlElement;

/**
 * Parsers conforming to this interface can convert XML strings
 * into its DOM representation.
 */
public interface XmlStringParser {
    /**
     * Shared entry point; the private Factory constructor makes this the only factory.
     */
    Factory FACTORY = Factory.instance;

    /**
     * Parses an XML string into its DOM representation.
     *
     * @param xmlString XML string to parse
     * @return DOM representation of the XML string
     */
    XmlElement parse(String xmlString);

    /**
     * Provides the default parser implementation.
     */
    public static final class Factory {
        static final XmlStringParser.Factory instance = new XmlStringParser.Factory();

        private Factory() {
        }

        /**
         * Each call builds a new DefaultXmlStringParser, so callers never share a parser instance.
         */
        public final XmlStringParser createParser() {
            return new DefaultXmlStringParser();
        }
    }
}
