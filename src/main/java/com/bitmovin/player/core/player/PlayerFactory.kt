/*
 * Builds player instances. createPlayer resolves a license key, picks one of four dependency
 * components depending on whether casting and alternative playback are active, then takes the
 * player from that component and attaches the component to it. createAdvertisingPlayer follows the
 * same steps with a factory supplied by the caller, a fixed license value and an ad-specific
 * ExoPlayer config. The file also reads the license key from the manifest, maps tweaks to the
 * track types disabled in the background, and casts playlist sources to the internal type.
 */
package com.bitmovin.player.core.player

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bitmovin.media3.common.C
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.cast.isCastAvailable
import com.bitmovin.player.core.di.AdvertisingPlayerComponent
import com.bitmovin.player.core.di.AlternativePlaybackPlayerComponent
import com.bitmovin.player.core.di.CastAlternativePlaybackPlayerComponent
import com.bitmovin.player.core.di.CastPlayerComponent
import com.bitmovin.player.core.di.DefaultPlayerComponent
import com.bitmovin.player.core.exoplayer.ExoPlayerConfigFactory
import com.bitmovin.player.core.ima.AlternativePlayback
import com.bitmovin.player.core.source2.CodecCoordinator
import com.bitmovin.player.core.source2.Source2 as InternalSource
import com.bitmovin.player.core.source.LicenseKey

/**
 * With both tweak flags set, the result is the audio and video track types. With neither set, it
 * is an empty set.
 */
internal fun getBackgroundDisabledTrackTypes(config: TweaksConfig): Set<Int> {
    return buildBackgroundDisabledTrackTypes(config)
}

private fun buildBackgroundDisabledTrackTypes(config: TweaksConfig): Set<Int> {
    return buildSet {
        if (config.disableAudioTracksWhileInBackground) {
            add(C.TRACK_TYPE_AUDIO)
        }
        if (config.disableVideoTracksWhileInBackground) {
            add(C.TRACK_TYPE_VIDEO)
        }
    }
}

internal fun createPlayer(context: Context, playerConfig: PlayerConfig): Player {
    val applicationContext = context.applicationContext
    // Throws LicenseKeyMissingException before any component is built if neither the config nor
    // the manifest provides a key.
    val licenseKey = resolveLicenseKey(applicationContext, playerConfig)
    val license = LicenseKey(licenseKey)
    // Casting is used only when all three hold: cast is available, the cast manager is initialized
    // and the config enables cast.
    val shouldUseCastingPlayer = isCastAvailable(applicationContext) &&
        BitmovinCastManager.isInitialized() &&
        playerConfig.remoteControlConfig.isCastEnabled
    val shouldUseAlternativePlayback = AlternativePlayback.isEnabled()
    val exoPlayerConfig = ExoPlayerConfigFactory.create(playerConfig, isAdPlayer = false)

    // The branches cover all four combinations. For example, casting without alternative playback
    // gives CastPlayerComponent, and both together fall to the else branch.
    val playerComponent = when {
        !shouldUseCastingPlayer && !shouldUseAlternativePlayback -> DefaultPlayerComponent.factory()
            .create(applicationContext, playerConfig, license, exoPlayerConfig)

        shouldUseCastingPlayer && !shouldUseAlternativePlayback -> CastPlayerComponent
            .factory().create(applicationContext, playerConfig, license, exoPlayerConfig)

        !shouldUseCastingPlayer && shouldUseAlternativePlayback -> AlternativePlaybackPlayerComponent
            .factory().create(applicationContext, playerConfig, license, exoPlayerConfig)

        else -> CastAlternativePlaybackPlayerComponent
            .factory().create(applicationContext, playerConfig, license, exoPlayerConfig)
    }

    // The cast throws ClassCastException if the component supplies a player of another type.
    val player = playerComponent.getPlayer() as DefaultPlayer
    // The component is attached only after the player exists, because the player is taken from
    // that same component.
    player.attachComponents(playerComponent)

    return player
}

internal fun createAdvertisingPlayer(
    context: Context,
    playerConfig: PlayerConfig,
    codecCoordinator: CodecCoordinator,
    factory: AdvertisingPlayerComponent.Factory,
): Player {
    val applicationContext = context.applicationContext
    // The ad player skips resolveLicenseKey and gets a fixed license value.
    val license = LicenseKey("advertising")
    val exoPlayerConfig = ExoPlayerConfigFactory.create(playerConfig, isAdPlayer = true)

    val playerComponent = factory.create(
        applicationContext,
        playerConfig,
        license,
        exoPlayerConfig,
        codecCoordinator,
    )
    val player = playerComponent.getPlayer() as DefaultPlayer
    player.attachComponents(playerComponent)

    return player
}

internal fun PlaylistConfig.toInternalSources(): List<InternalSource> {
    // Each source is cast unchecked, so a source of any other type throws ClassCastException.
    return sources.map { it as InternalSource }
}

private fun resolveLicenseKey(context: Context, config: PlayerConfig): String {
    // The key in the config wins. The manifest is read only when it is null.
    return config.key ?: context.getLicenseKeyFromManifest() ?: throw LicenseKeyMissingException()
}

/**
 * runCatching turns any failure of the lookup into null, so callers see an absent key instead of
 * an exception.
 */
@Suppress("TooGenericExceptionCaught")
internal fun Context.getLicenseKeyFromManifest(): String? = runCatching {
    val applicationInfo =
        if (EnvironmentUtil.buildSdkInt >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.ApplicationInfoFlags.of(
                    PackageManager.GET_META_DATA.toLong(),
                ),
            )
        } else {
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA,
            )
        }

    // metaData is null when the application declares no meta-data entries, and the result is then
    // null.
    applicationInfo.metaData?.getString("BITMOVIN_PLAYER_LICENSE_KEY")
}.getOrNull()

/**
 * The player factory's functions under the name that their callers use.
 */
internal object PlayerFactory {
    // Delegates to the extension function, which can only be called as an extension.
    fun toInternalSources(playlistConfig: PlaylistConfig): List<InternalSource> = playlistConfig.toInternalSources()
}
