/*
 * Extends the Media3 default track selector with per-key codec priority maps for audio and video,
 * an optional listener for tracks that can't join an adaptive selection, emsg track filtering and
 * per-source parameter overrides. The constructor builds base parameters from the player config,
 * and it builds a video adaptation resolver when the config has a video adaptation. On each
 * selection the superclass picks tracks first. Then selectTracks gives each audio or video
 * selection of the player's own type the matching resolver. The codec maps start null, so they are
 * only safe to read or change after the matching set method has supplied them.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;
import android.util.Pair;

import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.common.Timeline;
import com.bitmovin.media3.exoplayer.ExoPlaybackException;
import com.bitmovin.media3.exoplayer.source.MediaSource;
import com.bitmovin.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.bitmovin.media3.exoplayer.trackselection.ExoTrackSelection;
import com.bitmovin.media3.exoplayer.trackselection.MappingTrackSelector;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.media.video.quality.VideoAdaptation;
import com.bitmovin.player.core.exoplayer.PeriodUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdaptiveTrackSelector extends DefaultTrackSelector {
    private BitmovinTrackSelection.AdaptationResolver audioAdaptationListener;
    /**
     * Keyed lists of audio codec priorities, null until setAudioCodecPriorities is called; put and
     * remove change the supplied map in place, so that map must be mutable.
     */
    private Map<String, List> audioCodecPriorities;
    private AdaptationListener listener;
    /**
     * Optional; while null, getParameters returns the superclass parameters unchanged.
     */
    private TrackParametersOverride parametersOverride;
    private Map<String, List> videoCodecPriorities;
    private BitmovinTrackSelection.AdaptationResolver videoAdaptationListener;

    public interface AdaptationListener {
        void onTrackNotSupported(String str, Format format);
    }

    /**
     * Without a video adaptation in the config the video resolver stays null, and selectTracks
     * then hands that null to video selections.
     */
    public AdaptiveTrackSelector(Context context, ExoTrackSelection.Factory factory, PlayerConfig playerConfig) {
        super(context, createParameters(playerConfig), factory);
        VideoAdaptation videoAdaptation = playerConfig.getAdaptationConfig().getVideoAdaptation();
        if (videoAdaptation != null) {
            this.videoAdaptationListener = new VideoAdaptationResolver(videoAdaptation);
        }
    }

    private static DefaultTrackSelector.Parameters createParameters(PlayerConfig playerConfig) {
        Boolean enableMainContentDecodingDuringAds = playerConfig.getTweaksConfig().getEnableMainContentDecodingDuringAds();
        // Invalidation on renderer capability changes stays allowed unless the tweak is exactly
        // TRUE; a null tweak gives !false, so it is allowed.
        return DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT.buildUpon().setAllowInvalidateSelectionsOnRendererCapabilitiesChange(!Boolean.TRUE.equals(enableMainContentDecodingDuringAds)).build();
    }

    public void setAdaptationListener(AdaptationListener adaptationListener) {
        this.listener = adaptationListener;
    }

    public void setVideoCodecPriorities(Map<String, List> map) {
        this.videoCodecPriorities = map;
    }

    /**
     * Throws NullPointerException unless setVideoCodecPriorities ran first; the new list is only
     * read at the next track selection.
     */
    public void putVideoCodecPriorities(String key, List priorities) {
        this.videoCodecPriorities.put(key, priorities);
    }

    public void removeVideoCodecPriorities(String key) {
        this.videoCodecPriorities.remove(key);
    }

    public void setParametersOverride(TrackParametersOverride trackParametersOverride) {
        this.parametersOverride = trackParametersOverride;
    }

    @Override
    protected List getVideoCodecPriorities(String str) {
        // An absent key yields an empty list rather than null, so that key simply gets no
        // priorities.
        List list = this.videoCodecPriorities.get(str);
        return list != null ? list : Collections.emptyList();
    }

    @Override
    protected void onTrackNotSupportedForAdaptation(String str, Format format) {
        // Copied into a local so the null check and the call see the same listener; the event is
        // dropped when no listener is set.
        AdaptationListener adaptationListener = this.listener;
        if (adaptationListener != null) {
            adaptationListener.onTrackNotSupported(str, format);
        }
    }

    @Override
    protected Pair selectTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int[][][] iArr, int[] iArr2, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean bool) throws ExoPlaybackException {
        Pair selectTracks = super.selectTracks(mappedTrackInfo, iArr, iArr2, mediaPeriodId, timeline, bool);
        // Resolvers are attached only when the flag is false; when it is true the superclass
        // result is returned untouched.
        if (!bool.booleanValue()) {
            int i = 0;
            while (true) {
                ExoTrackSelection[] exoTrackSelectionArr = (ExoTrackSelection[]) selectTracks.second;
                if (i < exoTrackSelectionArr.length) {
                    // Entries may be null or of another selection class; only selections of the
                    // player's own class take a resolver.
                    if (exoTrackSelectionArr[i] instanceof BitmovinTrackSelection) {
                        int rendererType = mappedTrackInfo.getRendererType(i);
                        // Renderer type 1 is Media3's audio track type and 2 its video type; any
                        // other renderer type gets no resolver.
                        if (rendererType == 1) {
                            ((BitmovinTrackSelection) exoTrackSelectionArr[i]).setAdaptationResolver(this.audioAdaptationListener);
                        } else if (rendererType == 2) {
                            ((BitmovinTrackSelection) exoTrackSelectionArr[i]).setAdaptationResolver(this.videoAdaptationListener);
                        }
                    }
                    i++;
                } else {
                    return selectTracks;
                }
            }
        } else {
            return selectTracks;
        }
    }

    @Override
    protected boolean shouldExcludeOtherTrack(Format format, String str, String str2) {
        String emsgBaseId = getEmsgBaseId(format);
        // An emsg track is excluded only when its base id matches neither given id: for id
        // "v1:emsg", ids "v1" and "a1" keep it, while "v2" and "a1" exclude it; tracks that are
        // not emsg are never excluded here.
        return (emsgBaseId == null || emsgBaseId.equals(str) || emsgBaseId.equals(str2)) ? false : true;
    }

    public void setAudioCodecPriorities(Map<String, List> map) {
        this.audioCodecPriorities = map;
    }

    public void putAudioCodecPriorities(String key, List priorities) {
        this.audioCodecPriorities.put(key, priorities);
    }

    public void removeAudioCodecPriorities(String key) {
        this.audioCodecPriorities.remove(key);
    }

    /**
     * Public wrapper for the protected invalidate, which asks the player to run track selection
     * again; changing the priority maps does not call it by itself.
     */
    public void invalidateTrackSelection() {
        super.invalidate();
    }

    // For an emsg track with an id ending in ":emsg", returns the id without that suffix.
    private static String getEmsgBaseId(Format format) {
        String id = format.id;
        if (!"application/x-emsg".equals(format.sampleMimeType) || id == null || !id.endsWith(":emsg")) {
            return null;
        }
        // 5 is the length of ":emsg", so "v1:emsg" (length 7) gives substring(0, 2), which is
        // "v1".
        return id.substring(0, id.length() - 5);
    }

    @Override
    protected List getAudioCodecPriorities(String str) {
        List list = this.audioCodecPriorities.get(str);
        return list != null ? list : Collections.emptyList();
    }

    @Override
    protected DefaultTrackSelector.Parameters getParameters(MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        DefaultTrackSelector.Parameters parameters = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        // With no source id or no override set, the superclass parameters are used as they are.
        String sourceId = PeriodUtils.getSourceId(timeline, mediaPeriodId);
        return (sourceId == null || this.parametersOverride == null) ? parameters : this.parametersOverride.applyOverrides(parameters, sourceId, mediaPeriodId, mappedTrackInfo);
    }
}
