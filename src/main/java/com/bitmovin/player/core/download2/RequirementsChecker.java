/*
 * Declares one check that reports whether some requirement currently holds.
 */
package com.bitmovin.player.core.download2;

public interface RequirementsChecker {
    boolean isSatisfied();
}
