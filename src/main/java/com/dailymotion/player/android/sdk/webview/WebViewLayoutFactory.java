/*
 * Picks the shared phone or tablet web view layout strategy from a boolean resource.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import com.dailymotion.player.android.sdk.R;

public abstract class WebViewLayoutFactory {
   public static final WebViewLayoutStrategy getLayoutStrategy(Context context) {
      // A false resource value selects the phone strategy.
      return !context.getResources().getBoolean(R.bool.dm_sdk_player_android_sdk_is_tablet_device) ? (WebViewLayoutStrategy)PhoneLayoutStrategy.INSTANCE : (WebViewLayoutStrategy)TabletLayoutStrategy.INSTANCE;
   }
}
