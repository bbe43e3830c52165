package com.dailymotion.player.android.sdk;

public final class R {
  private R() {}

  public static final class bool {
    public static int dm_sdk_player_android_sdk_is_tablet_device = 0x7f050003;

    private bool() {}
  }

  public static final class id {
    public static int fullscreenDialogRootContainer = 0x7f0a01cb;

    private id() {}
  }

  public static final class layout {
    public static int dm_sdk_fragment_dialog_fullscreen_player_webview = 0x7f0d0057;

    private layout() {}
  }
}
