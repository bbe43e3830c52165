/*
 * Turns a list of played ad breaks into one ReplaceContentDurationResult.
 */
package com.bitmovin.player.core.ads2;

import java.util.List;

public interface AdResolver {
   ReplaceContentDurationResult resolve(List<PlayedAdBreak> ads);
}
