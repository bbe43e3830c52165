/*
 * A single shared LoggingEventConfig that sorts player events into error, warning, info and debug
 * levels under the tag "BitmovinPlayerView". The four lists are fixed in the static block when the
 * class loads, and the getters return those same lists. Every instance compares equal and shares
 * one hash code, so equality depends only on type.
 */
package com.bitmovin.player.ui.web.logging;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.logging.LoggingEventConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PlayerViewLoggingConfig implements LoggingEventConfig {
   public static final PlayerViewLoggingConfig INSTANCE = new PlayerViewLoggingConfig();
   private static final String tag = "BitmovinPlayerView";
   private static final List errorEvents;
   private static final List warningEvents;
   private static final List infoEvents;
   private static final List debugEvents;

   private PlayerViewLoggingConfig() {
   }

   public String getTag() {
      return tag;
   }

   public List getErrorEvents() {
      return errorEvents;
   }

   public List getWarningEvents() {
      return warningEvents;
   }

   public List getInfoEvents() {
      return infoEvents;
   }

   public List getDebugEvents() {
      return debugEvents;
   }

   public String toString() {
      return "PlayerViewLoggingEventConfig";
   }

   /**
    * A constant keeps hashCode consistent with equals, which treats all PlayerViewLoggingConfig
    * objects as equal.
    */
   public int hashCode() {
      return -1298341056;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any other PlayerViewLoggingConfig returns true; null or other types return false
         // because instanceof fails.
         return !(other instanceof PlayerViewLoggingConfig) ? false : true;
      }
   }


static {
      errorEvents = CollectionsKt.listOf(Reflection.getOrCreateKotlinClass(PlayerEvent.Error.class));
      warningEvents = CollectionsKt.listOf(Reflection.getOrCreateKotlinClass(PlayerEvent.Warning.class));
      // Info covers fullscreen, picture-in-picture and scaling-mode changes, ten event classes in
      // total.
      infoEvents = CollectionsKt.listOf(new KClass[]{
    Reflection.getOrCreateKotlinClass(PlayerEvent.FullscreenDisabled.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.FullscreenEnabled.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.FullscreenEnter.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.FullscreenExit.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.PictureInPictureAvailabilityChanged.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.PictureInPictureEnter.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.PictureInPictureEntered.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.PictureInPictureExit.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.PictureInPictureExited.class),
    Reflection.getOrCreateKotlinClass(PlayerEvent.ScalingModeChanged.class)
      });
      // No event is logged at debug level; the list is empty rather than null.
      debugEvents = CollectionsKt.emptyList();
   }
}
