package com.bitmovin.player.reactnative;

/** Wrapper for generated package-level resource classes. Should only be used by generated code. */
public final class R {
  private R() {}

  /** This package's generated resource class. Should only be used by generated code. */
  public static final class drawable {
    public static int media_back = 0x7f0803a9;
    public static int media_forward = 0x7f0803aa;
    public static int media_pause = 0x7f0803ab;
    public static int media_play = 0x7f0803ac;

    private drawable() {}
  }

  /** This package's generated resource class. Should only be used by generated code. */
  public static final class string {
    public static int pip_action_pause = 0x7f130242;
    public static int pip_action_play = 0x7f130243;
    public static int pip_action_seek_backward = 0x7f130244;
    public static int pip_action_seek_forward = 0x7f130245;

    private string() {}
  }
}
