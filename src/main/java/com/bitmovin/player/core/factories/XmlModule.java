/*
 * Creates a fresh XmlPullParserFactory on each get(). Factory.get() cannot declare checked
 * exceptions, so the checked XmlPullParserException is rethrown as an unchecked
 * IllegalStateException.
 */
package com.bitmovin.player.core.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Builds the XmlPullParserFactory for the source's XML manifests.
 */
public final class XmlModule implements Factory<XmlPullParserFactory> {


    private XmlModule() {

    }

    public static XmlModule create() {
        return new XmlModule();
    }

    @Override
    public XmlPullParserFactory get() {
        try {
            return XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            // The parser exception is kept as the cause, so its message and stack stay visible to
            // whoever catches this.
            throw new IllegalStateException(e);
        }
    }
}
