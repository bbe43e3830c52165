/*
 * Static helpers over AdBreakSession: a null-safe check for an ad break state, and two copy
 * helpers that keep the session's ad break and ad item while replacing its state, either clearing
 * it or setting a new AdBreakState.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.core.ads.AdPlayerListener;

public abstract class AdBreakStateKt {
   public static final boolean getHasAdBreak(AdBreakSession session) {
      return hasAdBreakValue(session);
   }

   public static final AdBreakSession getReset(AdBreakSession session) {
      return clearCopy(session);
   }

   private static final boolean hasAdBreakValue(AdBreakSession session) {
      // A null session and a session whose state is null both count as having no ad break.
      return (session != null ? session.getAdBreakState() : null) != null;
   }

   private static final AdBreakSession clearCopy(AdBreakSession session) {
      // Unlike getHasAdBreak, this dereferences the session, so a null session throws.
      return session.copy(session.getAdBreak(), session.getAdItem(), null);
   }

   public static final AdBreakSession getWithAd(AdBreakSession session, Ad ad, AdPlayerListener adPlayerListener) {
      return withAdState(session, ad, adPlayerListener);
   }

   private static final AdBreakSession withAdState(AdBreakSession session, Ad ad, AdPlayerListener adPlayerListener) {
      return session.copy(session.getAdBreak(), session.getAdItem(), new AdBreakState(ad, adPlayerListener));
   }
}
