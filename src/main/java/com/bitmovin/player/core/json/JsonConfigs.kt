/*
 * Builds and hands out four kotlinx.serialization Json instances, each tied to its own
 * SerializersModule: one for source configs, one for offline content, one for player and source
 * events plus everything registered with them, and one for cast source options. Each instance is
 * built lazily on first access through its accessor, so the large event module costs nothing until
 * the player Json is first requested. Each create function passes the Json builder to a module
 * function, which installs the serializers and applies the same three settings: write defaults,
 * use the "jvmType" discriminator, and skip unknown keys. Assigning a module replaces the
 * builder's module outright, so a Json instance can only handle types registered in its own
 * module. The private registerPolymorphic helper attaches one subclass serializer to several base
 * classes at once, and the event module relies on it heavily.
 */
package com.bitmovin.player.core.json

import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.HlsConfig
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.LoadErrorFallbackConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.ads2.DefaultBitmovinAdBreak as DefaultAdBreak
import com.bitmovin.player.core.ads2.DefaultAdData
import com.bitmovin.player.core.ads3.DefaultLinearAd
import com.bitmovin.player.core.ads3.DefaultOverlayAd
import com.bitmovin.player.core.ads3.AdConfigBase
import com.bitmovin.player.core.ads3.TrackedAd
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import com.bitmovin.player.core.ima.BaseImaAdBreakConfig
import com.bitmovin.player.core.ima.ImaAdData
import com.bitmovin.player.core.interstitial.InterstitialBitmovinAdBreak
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.serialization.*
import com.bitmovin.player.core.source2.Source2
import com.bitmovin.player.core.source2.SourceBase
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlin.reflect.KClass

/**
 * Being a Kotlin object, this is initialised once per class loader, and all callers share its
 * lazily created Json fields.
 */
object JsonConfigs {
    /**
     * Uses the default synchronized lazy mode, so concurrent first callers block until one thread
     * finishes createPlayerJson, and then all of them see the same instance. If creation throws,
     * the value stays unset and the next access runs the initializer again.
     */
    private val playerJson: Json by lazy { createPlayerJson() }
    /**
     * The four fields initialise independently, so using offlineJson or cafJson never builds the
     * much larger player event module.
     */
    private val offlineJson: Json by lazy { createOfflineJson() }
    private val sourceConfigJson: Json by lazy { createSourceConfigJson() }
    private val cafJson: Json by lazy { createCafJson() }

    @JvmStatic fun cafOptionsJson(): Json = cafJson

    @JvmStatic fun sourceConfigJson(): Json = sourceConfigJson

    /**
     * Offline content has to be serialized through this instance, because only offlineModule
     * registers OfflineContentSerializer.
     */
    @JvmStatic fun offlineJson(): Json = offlineJson

    fun playerJson(): Json = playerJson

    /**
     * Json { } starts from the library defaults in a JsonBuilder, lets the module function
     * overwrite settings on it, and then freezes the result into an immutable Json.
     */
    private fun createSourceConfigJson() = Json {
        sourceConfigModule(this)
    }

    private fun createCafJson() = Json {
        cafOptionsModule(this)
    }

    private fun createOfflineJson() = Json {
        offlineModule(this)
    }

    /**
     * The first call to playerJson() runs this, so that one call pays for the whole event
     * registration in playerEventModule.
     */
    private fun createPlayerJson() = Json {
        playerEventModule(this)
    }

    // Registers [kc] with [serializer] as a polymorphic subclass of each of the base classes [kcs]
    @Suppress("UNCHECKED_CAST")
    private fun registerPolymorphic(
        builder: SerializersModuleBuilder,
        kc: KClass<out Any>,
        serializer: KSerializer<out Any>,
        vararg kcs: KClass<out Any>,
    ) {
        // An empty kcs registers nothing. Each base gets its own polymorphic block, and the
        // library merges blocks for the same base, so repeated calls with different subclasses
        // under one base add to that base instead of replacing earlier entries.
        kcs.forEach { baseClass ->
            builder.polymorphic(baseClass as KClass<Any>) {
                // The casts remove the compile-time check that kc extends baseClass, which the
                // typed subclass() call would otherwise enforce, so callers must pass only bases
                // that kc really extends. Within one base, each subclass serializer's descriptor
                // serial name must be unique. Registering a class again under the same base with a
                // different serializer also makes the module builder throw.
                subclass(kc as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
    }

    private fun sourceConfigModule(
        jsonBuilder: JsonBuilder,
    ) {
        // Contextual entries live in a map keyed by class, so registering one class twice in this
        // module with a different serializer throws while the module is being built.
        val sourceModule = SerializersModule {
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(SourceLiveConfig::class, SourceLiveConfigSerializer)
            contextual(TargetSynchronizationConfig::class, TargetSynchronizationConfigSerializer)
            contextual(SourceNetworkConfig::class, SourceNetworkConfigSerializer)
            contextual(SourceAdaptationConfig::class, SourceAdaptationConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)

            contextual(SubtitleTrack::class, SubtitleTrackSerializer)

            // Lets a value declared as SourceConfig that is really an OfflineSourceConfig be
            // written with a "jvmType" key naming the subclass and read back as
            // OfflineSourceConfig. This applies only where
            // PolymorphicSerializer(SourceConfig::class) is used, not where the contextual
            // SourceConfigSerializer above is picked directly.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        // Assigning serializersModule replaces any module already on the builder rather than
        // merging with it, so everything this Json needs must be inside sourceModule.
        jsonBuilder.apply {
            serializersModule = sourceModule
            // Properties are written even when they equal their declared default, so the output
            // holds every field instead of only the fields changed from the default.
            encodeDefaults = true
            // Names the JSON key that holds a polymorphic value's serial name. When decoding a
            // polymorphic value, the object must carry this key with a registered serial name,
            // because none of these modules registers a default subclass and decoding would
            // otherwise fail.
            classDiscriminator = "jvmType"
            // Input keys that a serializer's descriptor does not name are skipped instead of
            // raising an error.
            ignoreUnknownKeys = true
        }
    }

    /**
     * Registers OfflineContent plus some of the source-config serializers. Each Json sees only its
     * own module, so any type that offline JSON reaches must be listed here even if
     * sourceConfigModule already lists it.
     */
    private fun offlineModule(
        jsonBuilder: JsonBuilder,
    ) {
        val offlineModule = SerializersModule {
            //region Offline dependencies
            contextual(OfflineContent::class, OfflineContentSerializer)
            // The offline Json knows only these six contextual types and the single polymorphic
            // link below.
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            //endregion

            polymorphic(SourceConfig::class) {
                // This is the same SourceConfig-to-OfflineSourceConfig link as in
                // sourceConfigModule, repeated here because the two modules share nothing.
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        // Uses the same settings as the other instances, so source configs from either instance
        // carry the discriminator under the same key and include default values.
        jsonBuilder.apply {
            serializersModule = offlineModule
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }

    /**
     * Builds the largest module. Every PlayerEvent and SourceEvent subclass gets a contextual
     * entry and polymorphic entries under Event and its own parent. Config, track, quality, ad,
     * metadata and source types are also registered contextually or polymorphically so that the
     * player Json can handle them.
     */
    private fun playerEventModule(
        jsonBuilder: JsonBuilder,
    ) {
        // The order of entries inside this block does not affect lookup. Entries are kept in maps
        // keyed by class, and PolymorphicSerializer resolves subclasses from the finished module
        // at encode time, so base entries may come before their subclasses.
        val playerModule = SerializersModule {
            // Player events
            contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
            // A contextual entry makes a value declared as exactly this event class use its
            // dedicated serializer, with no discriminator. The matching registerPolymorphic calls
            // further down cover values declared as Event or PlayerEvent.
            contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
            contextual(PlayerEvent.AdError::class, AdErrorSerializer)
            contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
            contextual(PlayerEvent.AdClicked::class, AdClickedSerializer)
            contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
            contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
            contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer)
            contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
            contextual(PlayerEvent.AdQuartile::class, AdQuartileSerializer)
            contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
            contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
            contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
            contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
            contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
            contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
            contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
            contextual(PlayerEvent.CastStart::class, CastStartSerializer)
            contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
            contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
            contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
            contextual(PlayerEvent.CueEnter::class, CueEnterSerializer)
            contextual(PlayerEvent.CueExit::class, CueExitSerializer)
            contextual(PlayerEvent.Destroy::class, DestroySerializer)
            contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer)
            contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
            // PlayerEvent.Error and SourceEvent.Error are distinct classes with distinct
            // serializers (PlayerErrorSerializer here, SourceErrorSerializer below). Both sit
            // under the shared Event base, so their descriptors must have different serial names.
            contextual(PlayerEvent.Error::class, PlayerErrorSerializer)
            contextual(PlayerEvent.Warning::class, PlayerWarningSerializer)
            contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
            contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
            contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
            contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
            contextual(PlayerEvent.Impression::class, ImpressionSerializer)
            contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer)
            // This is the event class nested in PlayerEvent. The top-level Metadata type from the
            // metadata package is registered separately with MetadataSerializer further down.
            contextual(PlayerEvent.Metadata::class, PlayerMetadataSerializer)
            contextual(PlayerEvent.Muted::class, MutedEventSerializer)
            contextual(
                PlayerEvent.PictureInPictureAvailabilityChanged::class,
                PictureInPictureAvailabilityChangedSerializer,
            )
            contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
            contextual(PlayerEvent.PictureInPictureEntered::class, PictureInPictureEnteredSerializer)
            contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
            contextual(PlayerEvent.PictureInPictureExited::class, PictureInPictureExitedSerializer)
            contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
            contextual(PlayerEvent.Active::class, ActiveSerializer)
            contextual(PlayerEvent.Inactive::class, InactiveSerializer)
            contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
            contextual(PlayerEvent.SourceRemoved::class, SourceRemovedSerializer)
            contextual(PlayerEvent.Play::class, PlaySerializer)
            contextual(PlayerEvent.Playing::class, PlayingSerializer)
            contextual(PlayerEvent.Paused::class, PausedSerializer)
            contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
            contextual(PlayerEvent.Ready::class, ReadySerializer)
            contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
            contextual(PlayerEvent.Seek::class, SeekSerializer)
            contextual(PlayerEvent.Seeked::class, SeekedSerializer)
            contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
            contextual(PlayerEvent.StallStarted::class, StallStartedSerializer)
            contextual(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
            contextual(PlayerEvent.TimeShift::class, TimeShiftSerializer)
            contextual(PlayerEvent.TimeShifted::class, TimeShiftedSerializer)
            contextual(PlayerEvent.Unmuted::class, UnmutedSerializer)
            contextual(
                PlayerEvent.VideoPlaybackQualityChanged::class,
                VideoPlaybackQualityChangedSerializer,
            )
            contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
            contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedSerializer)
            contextual(
                PlayerEvent.VrViewingDirectionChanged::class,
                VrViewingDirectionChangedSerializer,
            )
            contextual(
                PlayerEvent.VrViewingDirectionChange::class,
                VrViewingDirectionChangeSerializer,
            )
            contextual(
                PlayerEvent.ScalingModeChanged::class,
                ScalingModeChangedSerializer,
            )

            // Source events
            contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
            // Source events follow the same pattern as player events: a contextual entry here and
            // a polymorphic entry under Event and SourceEvent further down. A new source event
            // needs both entries to be usable either way.
            contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer)
            contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
            contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
            contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
            contextual(
                SourceEvent.AudioDownloadQualityChanged::class,
                AudioDownloadQualityChangedSerializer,
            )
            contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
            contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
            contextual(
                SourceEvent.AudioQualitiesChanged::class,
                AudioQualitiesChangedSerializer,
            )
            contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
            contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedSerializer)
            contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
            contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
            contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
            // This is the source-side counterpart of PlayerErrorSerializer; the two serial names
            // must not collide under Event.
            contextual(SourceEvent.Error::class, SourceErrorSerializer)
            contextual(SourceEvent.Warning::class, SourceWarningSerializer)
            contextual(SourceEvent.Load::class, LoadSerializer)
            contextual(SourceEvent.Loaded::class, LoadedSerializer)
            contextual(SourceEvent.Unloaded::class, UnloadedSerializer)
            contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
            contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
            contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
            contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
            contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
            contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
            contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
            contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
            contextual(
                SourceEvent.VideoDownloadQualityChanged::class,
                VideoDownloadQualityChangedSerializer,
            )
            contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityAdded::class, VideoQualityAddedSerializer)
            contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
            contextual(
                SourceEvent.VideoQualitiesChanged::class,
                VideoQualitiesChangedSerializer,
            )

            // Maps the abstract bases themselves to PolymorphicSerializer, so a @Contextual
            // property declared as Event, PlayerEvent or SourceEvent is written as an object with
            // a "jvmType" key naming the concrete event, followed by that event's fields. A
            // SourceEvent.Loaded held in an Event-declared property resolves through the Event
            // base. In a PlayerEvent-declared property it finds no entry, and encoding throws.
            contextual(Event::class, PolymorphicSerializer(Event::class))
            contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
            contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))

            // SourceBase also gets polymorphic entries under Source2 and Source further down, so
            // it can be written whether it is declared as the concrete class or as either of those
            // types.
            contextual(SourceBase::class, SourceBaseSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)

            contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
            // VideoQuality and AudioQuality have contextual entries here and are also the two
            // subclasses registered under Quality further down.
            contextual(VideoQuality::class, VideoQualitySerializer)
            contextual(AudioTrack::class, AudioTrackSerializer)
            contextual(Thumbnail::class, ThumbnailSerializer)
            contextual(ViewingDirection::class, ViewingDirectionSerializer)
            // These config types repeat entries from sourceConfigModule because the player Json
            // cannot consult that module.
            contextual(PlayerConfig::class, PlayerConfigSerializer)
            contextual(HlsConfig::class, HlsConfigSerializer)
            contextual(InterstitialsConfig::class, InterstitialsConfigSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(AudioQuality::class, AudioQualitySerializer)
            // Uri and Bitmap (below) are Android platform classes with no generated serializers,
            // so this Json handles them through these contextual entries.
            contextual(Uri::class, UriSerializer)
            contextual(StyleConfig::class, StyleConfigSerializer)
            contextual(PlaybackConfig::class, PlaybackConfigSerializer)
            contextual(LicensingConfig::class, LicensingConfigSerializer)
            contextual(DecoderConfig::class, DecoderConfigSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
            contextual(AdaptationConfig::class, AdaptationConfigSerializer)
            contextual(LiveConfig::class, LiveConfigSerializer)
            contextual(TweaksConfig::class, TweaksConfigSerializer)
            contextual(BufferConfig::class, BufferConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(SourceLiveConfig::class, SourceLiveConfigSerializer)
            contextual(
                TargetSynchronizationConfig::class,
                TargetSynchronizationConfigSerializer,
            )
            contextual(SourceNetworkConfig::class, SourceNetworkConfigSerializer)
            contextual(SourceAdaptationConfig::class, SourceAdaptationConfigSerializer)
            contextual(AdItem::class, AdItemSerializer)
            contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
            contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
            // ModelName and DeviceName get contextual entries for direct use and polymorphic
            // entries under DeviceDescription further down for values declared as the parent type.
            contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
            contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)

            // Follows the same three-part pattern as the event bases: the parent maps to
            // PolymorphicSerializer, each subclass has its own contextual entry, and a polymorphic
            // block below links them. A @Contextual LoadErrorFallbackConfig property holding an
            // HttpStatusCode is written with "jvmType" set to HttpStatusCodeSerializer's serial
            // name and decoded back through that same entry.
            contextual(LoadErrorFallbackConfig::class, PolymorphicSerializer(LoadErrorFallbackConfig::class))
            contextual(LoadErrorFallbackConfig.HttpStatusCode::class, HttpStatusCodeSerializer)
            contextual(LoadErrorFallbackConfig.Custom::class, CustomFallbackSerializer)

            // Uses the same arrangement. Without the BandwidthMeterType polymorphic block further
            // down, this PolymorphicSerializer would fail on every value because it would find no
            // registered subclass.
            contextual(BandwidthMeterType::class, PolymorphicSerializer(BandwidthMeterType::class))
            contextual(BandwidthMeterType.Default::class, DefaultBandwidthMeterSerializer)
            contextual(BandwidthMeterType.Experimental::class, ExperimentalBandwidthMeterSerializer)

            // The two estimation modes share this base, so their serializers must keep distinct
            // serial names for decoding to tell them apart.
            contextual(BandwidthEstimationMode::class, PolymorphicSerializer(BandwidthEstimationMode::class))
            contextual(BandwidthEstimationMode.SlidingPercentile::class, SlidingPercentileSerializer)
            contextual(BandwidthEstimationMode.ExponentialWeightedAverage::class, ExponentialWeightedAverageSerializer)

            contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(AdSource::class, AdSourceSerializer)
            contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
            contextual(Bitmap::class, BitmapSerializer)
            contextual(SeekPosition::class, SeekPositionSerializer)

            // Two classes here share the short name DefaultAdBreak. The ads3 class is written
            // fully qualified and uses DefaultAdBreakSerializer. The ads2 DefaultBitmovinAdBreak
            // is imported under the alias DefaultAdBreak and uses AdsDefaultAdBreakSerializer. In
            // this file the bare name always means the ads2 class.
            contextual(com.bitmovin.player.core.ads3.DefaultAdBreak::class, DefaultAdBreakSerializer)
            contextual(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
            contextual(DefaultAdBreak::class, AdsDefaultAdBreakSerializer)
            contextual(
                InterstitialBitmovinAdBreak::class,
                InterstitialBitmovinAdBreakSerializer,
            )

            contextual(AdTag::class, AdTagSerializer)
            contextual(AdConfigBase::class, AdConfigBaseSerializer)
            contextual(BaseImaAdBreakConfig::class, BaseImaAdBreakConfigSerializer)
            contextual(ImaAdData::class, ImaAdDataSerializer)

            // Linear and overlay ad implementations get contextual entries here, plus polymorphic
            // entries under Ad, LinearAd, OverlayAd and TrackedAd further down.
            contextual(DefaultLinearAd::class, DefaultLinearAdSerializer)
            contextual(InterstitialLinearAd::class, InterstitialLinearAdSerializer)
            contextual(DefaultOverlayAd::class, DefaultOverlayAdSerializer)

            contextual(AdSystem::class, AdSystemSerializer)
            contextual(Advertiser::class, AdvertiserSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(Creative::class, CreativeSerializer)
            contextual(UniversalAdId::class, UniversalAdIdSerializer)
            contextual(AdSurvey::class, AdSurveySerializer)

            contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)
            contextual(DrmData::class, DrmDataSerializer)

            // region Metadata dependencies
            contextual(ApicFrame::class, ApicFrameSerializer)
            // ID3 frames get contextual entries here for direct use and are also registered below
            // under both Metadata.Entry and Id3Frame.
            contextual(BinaryFrame::class, BinaryFrameSerializer)
            contextual(ChapterFrame::class, ChapterFrameSerializer)
            contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
            contextual(CommentFrame::class, CommentFrameSerializer)
            contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
            contextual(EventMessage::class, EventMessageSerializer)
            contextual(GeobFrame::class, GeobFrameSerializer)
            contextual(PrivFrame::class, PrivFrameSerializer)
            contextual(ScteMessage::class, ScteMessageSerializer)
            contextual(Metadata::class, MetadataSerializer)
            // endregion

            contextual(CastPayload::class, CastPayloadSerializer)
            contextual(LinearAdUiConfig::class, LinearAdUiConfigSerializer)

            polymorphic(Metadata.Entry::class) {
                // Non-ID3 metadata entries sit directly under Metadata.Entry. The nine ID3 frames
                // are added to the same base below through registerPolymorphic, and blocks for one
                // base merge, so all twelve subclasses end up under Metadata.Entry with serial
                // names that must all differ.
                subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                subclass(EventMessage::class, EventMessageSerializer)
                subclass(ScteMessage::class, ScteMessageSerializer)
            }

            // region Metadata ID3 frame dependencies
            registerPolymorphic(this, ApicFrame::class, ApicFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            // Each ID3 frame goes under two bases: Metadata.Entry for values declared as a general
            // metadata entry, and Id3Frame for values declared as a frame. Both lookups use the
            // same serializer object.
            registerPolymorphic(
                this,
                BinaryFrame::class,
                BinaryFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(
                this,
                ChapterFrame::class,
                ChapterFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(
                this,
                ChapterTocFrame::class,
                ChapterTocFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(
                this,
                CommentFrame::class,
                CommentFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(this, GeobFrame::class, GeobFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(this, PrivFrame::class, PrivFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            // TextInformationFrame and UrlLinkFrame have no contextual entry in this module,
            // unlike the frames above. Here they serialize only when declared as Metadata.Entry or
            // Id3Frame.
            registerPolymorphic(
                this,
                TextInformationFrame::class,
                TextInformationFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            registerPolymorphic(
                this,
                UrlLinkFrame::class,
                UrlLinkFrameSerializer,
                Metadata.Entry::class,
                Id3Frame::class,
            )
            // endregion

            polymorphic(DeviceDescription::class) {
                // A value declared as DeviceDescription is written with "jvmType" naming ModelName
                // or DeviceName. The two serializers' serial names must differ for decoding to
                // choose correctly.
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // Advertising
            registerPolymorphic(this, DefaultOverlayAd::class, DefaultOverlayAdSerializer, Ad::class, OverlayAd::class)
            // Linear ads go under Ad, LinearAd and TrackedAd, while the overlay ad in the previous
            // call goes only under Ad and OverlayAd. So an overlay ad held in a TrackedAd-declared
            // value has no entry and cannot be encoded.
            registerPolymorphic(
                this,
                DefaultLinearAd::class,
                DefaultLinearAdSerializer,
                Ad::class,
                LinearAd::class,
                TrackedAd::class,
            )
            // InterstitialLinearAd shares all three bases with DefaultLinearAd, so the serial
            // names of DefaultLinearAdSerializer and InterstitialLinearAdSerializer must differ.
            registerPolymorphic(
                this,
                InterstitialLinearAd::class,
                InterstitialLinearAdSerializer,
                Ad::class,
                LinearAd::class,
                TrackedAd::class,
            )
            // AdBreak ends up with four subclasses: the ads2, ads3 and interstitial breaks plus
            // DefaultImaAdBreak. AdConfig has those four plus AdConfigBase and
            // BaseImaAdBreakConfig, for six in all. Decoding either base reads "jvmType" to choose
            // among them.
            registerPolymorphic(
                this,
                DefaultAdBreak::class,
                AdsDefaultAdBreakSerializer,
                AdBreak::class,
                AdConfig::class,
            )
            // This is fully qualified because the bare DefaultAdBreak in this file is the aliased
            // ads2 class registered just above.
            registerPolymorphic(
                this,
                com.bitmovin.player.core.ads3.DefaultAdBreak::class,
                DefaultAdBreakSerializer,
                AdBreak::class,
                AdConfig::class,
            )
            registerPolymorphic(
                this,
                InterstitialBitmovinAdBreak::class,
                InterstitialBitmovinAdBreakSerializer,
                AdBreak::class,
                AdConfig::class,
            )
            // DefaultImaAdBreak is registered under eight bases, from the generic AdConfig and
            // AdBreak down to the IMA-specific types and BaseImaAdBreakConfig, so a value declared
            // as any of them can hold it.
            registerPolymorphic(
                this,
                DefaultImaAdBreak::class,
                DefaultImaAdBreakSerializer,
                AdConfig::class,
                AdBreak::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                ImaAdBreak::class,
                BaseImaAdBreakConfig::class,
            )
            // AdConfigBase goes only under AdConfig, so an AdConfigBase value declared as AdBreak
            // or as any IMA type has no polymorphic entry.
            registerPolymorphic(
                this,
                AdConfigBase::class,
                AdConfigBaseSerializer,
                AdConfig::class,
            )
            // BaseImaAdBreakConfig lists itself as a base, so a value declared as
            // BaseImaAdBreakConfig still gets a "jvmType" key. Under that base, it and
            // DefaultImaAdBreak are the two choices when decoding.
            registerPolymorphic(
                this,
                BaseImaAdBreakConfig::class,
                BaseImaAdBreakConfigSerializer,
                AdConfig::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                BaseImaAdBreakConfig::class,
            )

            // region Advertising custom data dependencies for serialization
            polymorphic(AdData::class) {
                // ImaAdData is registered under both AdData and, in the next block, VastAdData.
                subclass(ImaAdData::class, ImaAdDataSerializer)
            }

            polymorphic(VastAdData::class) {
                subclass(ImaAdData::class, ImaAdDataSerializer)
            }

            // This second block for AdData adds DefaultAdData next to ImaAdData rather than
            // replacing it. DefaultAdData is paired with VastAdDataSerializer, so that
            // serializer's serial name must differ from ImaAdDataSerializer's under AdData.
            polymorphic(AdData::class) {
                subclass(DefaultAdData::class, VastAdDataSerializer)
            }
            // endregion

            // region Source dependencies for serialization
            registerPolymorphic(this, SourceBase::class, SourceBaseSerializer, Source2::class, Source::class)
            // Repeats the SourceConfig link from the other modules, because each module stands
            // alone.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
            // endregion

            // region Quality dependencies
            polymorphic(Quality::class) {
                // These are the only two subclasses under Quality. Decoding a Quality-declared
                // value whose "jvmType" names anything else throws a SerializationException.
                subclass(AudioQuality::class, AudioQualitySerializer)
                subclass(VideoQuality::class, VideoQualitySerializer)
            }
            // endregion

            polymorphic(DeviceDescription::class) {
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // This block is what the contextual
            // PolymorphicSerializer(LoadErrorFallbackConfig::class) above consults. Both
            // subclasses reuse the same serializer objects as their contextual entries.
            polymorphic(LoadErrorFallbackConfig::class) {
                subclass(
                    LoadErrorFallbackConfig.HttpStatusCode::class,
                    HttpStatusCodeSerializer,
                )
                subclass(
                    LoadErrorFallbackConfig.Custom::class,
                    CustomFallbackSerializer,
                )
            }

            polymorphic(BandwidthMeterType::class) {
                subclass(BandwidthMeterType.Default::class, DefaultBandwidthMeterSerializer)
                subclass(BandwidthMeterType.Experimental::class, ExperimentalBandwidthMeterSerializer)
            }

            polymorphic(BandwidthEstimationMode::class) {
                subclass(BandwidthEstimationMode.SlidingPercentile::class, SlidingPercentileSerializer)
                subclass(
                    BandwidthEstimationMode.ExponentialWeightedAverage::class,
                    ExponentialWeightedAverageSerializer,
                )
            }

            // region Events
            registerPolymorphic(
                this,
                PlayerEvent.AdBreakStarted::class,
                AdBreakStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // Every PlayerEvent subclass is registered under both Event and PlayerEvent, reusing
            // the serializer from its contextual entry. The three ways of declaring a value
            // (concrete class, PlayerEvent, Event) therefore all encode through one serializer
            // object.
            registerPolymorphic(
                this,
                PlayerEvent.AdBreakFinished::class,
                AdBreakFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdError::class,
                AdErrorSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdStarted::class,
                AdStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdClicked::class,
                AdClickedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdFinished::class,
                AdFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdLinearityChanged::class,
                AdLinearityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdManifestLoad::class,
                AdManifestLoadSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdManifestLoaded::class,
                AdManifestLoadedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdQuartile::class,
                AdQuartileSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdScheduled::class,
                AdScheduledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AdSkipped::class,
                AdSkippedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.AudioPlaybackQualityChanged::class,
                AudioPlaybackQualityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastAvailable::class,
                CastAvailableSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastPaused::class,
                CastPausedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastPlaybackFinished::class,
                CastPlaybackFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastPlaying::class,
                CastPlayingSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastStarted::class,
                CastStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastStart::class,
                CastStartSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastStopped::class,
                CastStoppedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastTimeUpdated::class,
                CastTimeUpdatedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CastWaitingForDevice::class,
                CastWaitingForDeviceSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CueEnter::class,
                CueEnterSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.CueExit::class,
                CueExitSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Destroy::class,
                DestroySerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.DroppedVideoFrames::class,
                DroppedVideoFramesSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.DvrWindowExceeded::class,
                DvrWindowExceededSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // PlayerEvent.Error shares the Event base with SourceEvent.Error further down. If the
            // two serial names were equal, the module build would throw here.
            registerPolymorphic(
                this,
                PlayerEvent.Error::class,
                PlayerErrorSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Warning::class,
                PlayerWarningSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.FullscreenEnabled::class,
                FullscreenEnabledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.FullscreenDisabled::class,
                FullscreenDisabledSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.FullscreenEnter::class,
                FullscreenEnterSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.FullscreenExit::class,
                FullscreenExitSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Impression::class,
                ImpressionSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.LicenseValidated::class,
                LicenseValidatedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Metadata::class,
                PlayerMetadataSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Muted::class,
                MutedEventSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PictureInPictureAvailabilityChanged::class,
                PictureInPictureAvailabilityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PictureInPictureEnter::class,
                PictureInPictureEnterSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PictureInPictureEntered::class,
                PictureInPictureEnteredSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PictureInPictureExit::class,
                PictureInPictureExitSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PictureInPictureExited::class,
                PictureInPictureExitedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PlaybackFinished::class,
                PlaybackFinishedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Active::class,
                ActiveSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Inactive::class,
                InactiveSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.SourceAdded::class,
                SourceAddedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.SourceRemoved::class,
                SourceRemovedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Play::class,
                PlaySerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Playing::class,
                PlayingSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Paused::class,
                PausedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.PlaylistTransition::class,
                PlaylistTransitionSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Ready::class,
                ReadySerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.RenderFirstFrame::class,
                RenderFirstFrameSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Seek::class,
                SeekSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Seeked::class,
                SeekedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.StallEnded::class,
                StallEndedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.StallStarted::class,
                StallStartedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.TimeChanged::class,
                TimeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.TimeShift::class,
                TimeShiftSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.TimeShifted::class,
                TimeShiftedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.Unmuted::class,
                UnmutedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.VideoPlaybackQualityChanged::class,
                VideoPlaybackQualityChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.VideoSizeChanged::class,
                VideoSizeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.VrStereoChanged::class,
                VrStereoChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.VrViewingDirectionChanged::class,
                VrViewingDirectionChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.VrViewingDirectionChange::class,
                VrViewingDirectionChangeSerializer,
                Event::class,
                PlayerEvent::class,
            )
            registerPolymorphic(
                this,
                PlayerEvent.ScalingModeChanged::class,
                ScalingModeChangedSerializer,
                Event::class,
                PlayerEvent::class,
            )
            // Source events use SourceEvent as their second base. They share the Event base with
            // every player event above, so a serial name used in both families would make the
            // module build throw.
            registerPolymorphic(
                this,
                SourceEvent.AudioAdded::class,
                AudioAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioTrackAdded::class,
                AudioTrackAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioTrackChanged::class,
                AudioTrackChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioChanged::class,
                AudioChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioTracksChanged::class,
                AudioTracksChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioDownloadQualityChanged::class,
                AudioDownloadQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioQualityChanged::class,
                AudioQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioQualityAdded::class,
                AudioQualityAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioQualityRemoved::class,
                AudioQualityRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioQualitiesChanged::class,
                AudioQualitiesChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioRemoved::class,
                AudioRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.AudioTrackRemoved::class,
                AudioTrackRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.DownloadFinished::class,
                DownloadFinishedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.DrmDataParsed::class,
                DrmDataParsedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.DurationChanged::class,
                DurationChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            // This is the source-side error event, paired by base with PlayerEvent.Error above.
            registerPolymorphic(
                this,
                SourceEvent.Error::class,
                SourceErrorSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.Warning::class,
                SourceWarningSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.Load::class,
                LoadSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.Loaded::class,
                LoadedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.Unloaded::class,
                UnloadedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.MetadataParsed::class,
                MetadataParsedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleTrackAdded::class,
                SubtitleTrackAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleAdded::class,
                SubtitleAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleTrackChanged::class,
                SubtitleTrackChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleChanged::class,
                SubtitleChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleTrackRemoved::class,
                SubtitleTrackRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleRemoved::class,
                SubtitleRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.SubtitleTracksChanged::class,
                SubtitleTracksChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.VideoDownloadQualityChanged::class,
                VideoDownloadQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.VideoQualityChanged::class,
                VideoQualityChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.VideoQualityAdded::class,
                VideoQualityAddedSerializer,
                Event::class,
                SourceEvent::class,
            )
            registerPolymorphic(
                this,
                SourceEvent.VideoQualityRemoved::class,
                VideoQualityRemovedSerializer,
                Event::class,
                SourceEvent::class,
            )
            // This is the last source event. Any event type added to the contextual list above
            // also needs an entry in this sequence, or values declared as Event or SourceEvent
            // that hold it cannot be encoded.
            registerPolymorphic(
                this,
                SourceEvent.VideoQualitiesChanged::class,
                VideoQualitiesChangedSerializer,
                Event::class,
                SourceEvent::class,
            )
            // endregion
        }

        // The module assigned here is the only one the player Json sees, so a type registered only
        // in sourceConfigModule or offlineModule, such as OfflineContent, cannot be serialized
        // through this instance.
        jsonBuilder.apply {
            serializersModule = playerModule
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }

    /**
     * The smallest module: it registers only CafSourceOptions, contextually, so this Json handles
     * that type through CafSourceOptionsSerializer.
     */
    private fun cafOptionsModule(
        jsonBuilder: JsonBuilder,
    ) {
        val cafModule = SerializersModule {
            contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        }

        // This module has no polymorphic entries, so the discriminator key matters here only for
        // values that serializer encodes polymorphically, and any such encode finds no subclass.
        // The settings match the other three instances.
        jsonBuilder.apply {
            serializersModule = cafModule
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }
}
