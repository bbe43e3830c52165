/*
 * Supplies the Cast framework's options: sessions launch the receiver app named by
 * google_cast_receiver_app_id, and the launch options let an Android TV receiver take the session.
 */
package com.valtavan.valtavan.cast.google;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.valtavan.valtavan.R;

import java.util.List;

public class GoogleCastOptionsProvider implements OptionsProvider {
  @Override
  public CastOptions getCastOptions(Context context) {
    LaunchOptions launchOptions = new LaunchOptions.Builder()
      .setAndroidReceiverCompatible(true)
      .build();
    Log.d("ValtaVan", "cast options created");
    return new CastOptions.Builder()
      .setLaunchOptions(launchOptions)
      .setReceiverApplicationId(context.getString(R.string.google_cast_receiver_app_id))
      .build();
  }

  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    // Returning null adds no extra session providers, so only the default Cast session provider is
    // used.
    return null;
  }
}
