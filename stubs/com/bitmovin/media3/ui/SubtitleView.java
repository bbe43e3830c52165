// Stand-in for the player's media engine (a Media3 build, not served here): the view that shows the
// subtitle cues; this stand-in's engine renders none, so it stays empty.
package com.bitmovin.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SubtitleView extends FrameLayout {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
