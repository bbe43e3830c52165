/*
 * Plays one TrackedLinearAd with callbacks for completion and failure, and offers resume, pause, a
 * skip that returns a boolean result, and disposal.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.ads3.TrackedLinearAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface AdPlayback extends Disposable {
    void play(TrackedLinearAd ad, Function0<Double> onFinished, Function1<AdPlayResult, Unit> onError);

    void resume();

    void pause();

    boolean skip();
}
