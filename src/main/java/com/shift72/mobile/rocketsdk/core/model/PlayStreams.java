package com.shift72.mobile.rocketsdk.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The streams that a play session may play, as the streams service answers them.
 */
public final class PlayStreams implements Serializable {
  public ArrayList<Stream> streams;

  public static final class Stream implements Serializable {
    public String url;
    public String type;
  }
}
