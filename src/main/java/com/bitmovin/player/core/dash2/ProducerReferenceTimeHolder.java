/*
 * Exposes a representation's ProducerReferenceTime, which may be null.
 */
package com.bitmovin.player.core.dash2;

public interface ProducerReferenceTimeHolder {
    ProducerReferenceTime getReferenceTime();
}
