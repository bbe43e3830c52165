package com.shift72.mobile.rocketsdk.core.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The User-Agent that the Rocket API requests send: the app, its version and the device.
 */
public final class UserAgent {
  public final String value;

  private UserAgent(String value) {
    this.value = value;
  }

  public static UserAgent from(Context context) {
    String version;
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = "0";
    }
    return new UserAgent(String.format("%s/%s (Linux; Android %s; %s)", context.getPackageName(),
        version, Build.VERSION.RELEASE, Build.MODEL));
  }
}
