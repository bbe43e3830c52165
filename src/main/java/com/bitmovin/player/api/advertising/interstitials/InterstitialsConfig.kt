package com.bitmovin.player.api.advertising.interstitials

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

import com.bitmovin.player.api.advertising.interstitials.tracking.macro.InterstitialMacroValueProvider

/**
 * Interstitials configuration.
 *
 * This class is used to specify an optional custom attributes mapping handler and macro
 * value provider for the interstitials feature.
 *
 * @param customAttributesMapping An optional custom data mapping handler for mapping
 * custom attributes into the tracking registry.
 * @param macroValueProvider An optional macro value provider for the interstitials
 * feature.
 */
@Serializable
data class InterstitialsConfig(
    val customAttributesMapping: CustomAttributesMappingHandler? = null,
    val macroValueProvider: InterstitialMacroValueProvider? = null,
) : Parcelable {

    /**
     * Nothing written here needs special content flags, so zero is reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // Placeholder; the configuration's contents are not written to the parcel.
    }

    /**
     * Each setter returns this same builder so calls can be chained.
     */
    class Builder {
        /**
         * Fields not set through the setters keep the values taken from DEFAULT.
         */
        private var customAttributesMapping = DEFAULT.customAttributesMapping
        private var macroValueProvider = DEFAULT.macroValueProvider

        /**
         * Sets a custom attributes mapping handler for the interstitials feature.
         *
         * @param customDataMapping The custom attributes mapping handler to be used
         * for mapping custom attributes into the tracking registry.
         */
        fun setCustomAttributesMapping(customDataMapping: CustomAttributesMappingHandler): Builder = apply {
            customAttributesMapping = customDataMapping
        }

        /**
         * Sets a macro value provider for the interstitials feature.
         *
         * @param macroValueProvider The macro value provider to be used
         * for the tracking feature.
         */
        fun setMacroValueProvider(macroValueProvider: InterstitialMacroValueProvider): Builder = apply {
            this.macroValueProvider = macroValueProvider
        }

        /**
         * Builds the [InterstitialsConfig] instance.
         *
         * @return The built [InterstitialsConfig] instance.
         */
        fun build() = InterstitialsConfig(customAttributesMapping, macroValueProvider)
    }

    class Creator : Parcelable.Creator<InterstitialsConfig> {
        override fun createFromParcel(parcel: Parcel): InterstitialsConfig {
            // The contents are not parcelled; a default configuration is returned
            parcel.readInt()
            return InterstitialsConfig()
        }

        override fun newArray(size: Int): Array<InterstitialsConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialsConfig> = Creator()

        /**
         * The configuration without a mapping handler or macro value provider.
         */
        @JvmField
        val DEFAULT = InterstitialsConfig()
    }
}
