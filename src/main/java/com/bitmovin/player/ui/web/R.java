package com.bitmovin.player.ui.web;

/** Wrapper for generated package-level resource classes. Should only be used by generated code. */
public final class R {
  private R() {}

  /** This package's generated resource class. Should only be used by generated code. */
  public static final class id {
    public static int ad_container = 0x7f0a005a;
    public static int bmp_content_frame = 0x7f0a0091;
    public static int bmp_shutter = 0x7f0a00b4;
    public static int poster_image = 0x7f0a02d6;

    private id() {}
  }

  /** This package's generated resource class. Should only be used by generated code. */
  public static final class layout {
    public static int view_bitmovin_player = 0x7f0d00ff;

    private layout() {}
  }
}
