package com.bitmovin.vastclient.parsing;

import com.bitmovin.vastclient.internal.deficiency.VmapError;
import com.bitmovin.vastclient.internal.util.Result;
import com.bitmovin.vastclient.internal.vmap.model.VmapDocument;
import com.bitmovin.vastclient.internal.xml.XmlElement;

/**
 * Parser that translates a DOM representation of an XML element into a [Result].
 */
public interface XmlResultParser {
    /**
     * Takes an already-built XmlElement, such as XmlStringParser produces, not raw XML text.
     */
    Result<VmapDocument, VmapError> parse(XmlElement element);
}
