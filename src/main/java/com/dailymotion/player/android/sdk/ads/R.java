package com.dailymotion.player.android.sdk.ads;

public final class R {
  private R() {}

  public static final class color {
    public static int dm_sdk_ads_controls_button_tint = 0x7f06009e;
    public static int dm_sdk_ads_controls_text_color = 0x7f06009f;

    private color() {}
  }

  public static final class dimen {
    public static int dm_sdk_ads_controls_fullscreen_button_size = 0x7f0700ec;
    public static int dm_sdk_ads_controls_play_pause_button_size = 0x7f0700ed;
    public static int dm_sdk_ads_controls_text_size = 0x7f0700ee;
    public static int dm_sdk_ads_controls_volume_button_size = 0x7f0700ef;

    private dimen() {}
  }

  public static final class drawable {
    public static int dm_sdk_ads_background_controls_gradient = 0x7f080213;
    public static int dm_sdk_ads_background_progress_bar = 0x7f080214;
    public static int dm_sdk_ads_ic_fullscreen_enter = 0x7f080215;
    public static int dm_sdk_ads_ic_fullscreen_exit = 0x7f080216;
    public static int dm_sdk_ads_ic_pause = 0x7f080217;
    public static int dm_sdk_ads_ic_play = 0x7f080218;
    public static int dm_sdk_ads_ic_volume = 0x7f080219;
    public static int dm_sdk_ads_ic_volume_muted = 0x7f08021a;

    private drawable() {}
  }

  public static final class id {
    public static int adControlsView = 0x7f0a0057;
    public static int adPodTextView = 0x7f0a0058;
    public static int countdownTextView = 0x7f0a013d;
    public static int playPauseButton = 0x7f0a02cf;
    public static int progressBar = 0x7f0a02d8;
    public static int toggleFullscreenButton = 0x7f0a0383;
    public static int toggleMuteButton = 0x7f0a0384;
    public static int videoView = 0x7f0a03f3;

    private id() {}
  }

  public static final class layout {
    public static int dm_sdk_ads_container_view = 0x7f0d0055;
    public static int dm_sdk_ads_controls_view = 0x7f0d0056;

    private layout() {}
  }

  public static final class raw {
    public static int license = 0x7f120005;
    public static int omid_validation_verification_script_v1 = 0x7f120010;
    public static int omsdk_v1 = 0x7f120011;

    private raw() {}
  }

  public static final class string {
    public static int dm_sdk_ads_countdown_text_format = 0x7f130109;
    public static int dm_sdk_ads_pod_text_format = 0x7f13010a;
    public static int dm_sdk_ads_toggle_fullscreen_enter_exit_button = 0x7f13010b;
    public static int dm_sdk_ads_toggle_mute_unmute_button = 0x7f13010c;
    public static int dm_sdk_ads_toggle_play_pause_button = 0x7f13010d;

    private string() {}
  }
}
