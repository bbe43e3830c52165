/*
 * Wraps single calls to Android platform APIs and ViewPager2 in a stateless object: four methods
 * return fresh request or config builders, one sets a bitmap decode option, and one forwards
 * attribute data to a pager. No state is shared and no call order is needed. The object does no
 * API-level check, so callers must confirm the device has these classes before calling.
 */
package coil3.size

import android.adservices.measurement.WebTriggerParams
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.adservices.signals.UpdateSignalsRequest
import android.adservices.topics.GetTopicsRequest
import android.content.Context
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.net.Uri
import android.util.AttributeSet
import android.webkit.TracingConfig
import androidx.viewpager2.widget.ViewPager2

/**
 * Outlined constructor calls and member accesses for platform and library APIs.
 */
public object ExternalSyntheticApiModelOutline0 {
    public fun newWebTriggerRegistrationRequestBuilder(
        webTriggerParams: List<WebTriggerParams>,
        destination: Uri,
    ): WebTriggerRegistrationRequest.Builder {
        // The list and destination pass through unchanged, and the caller must still call build on
        // the returned builder.
        return WebTriggerRegistrationRequest.Builder(webTriggerParams, destination)
    }

    public fun newUpdateSignalsRequestBuilder(updateUri: Uri): UpdateSignalsRequest.Builder {
        return UpdateSignalsRequest.Builder(updateUri)
    }

    public fun newGetTopicsRequestBuilder(): GetTopicsRequest.Builder {
        return GetTopicsRequest.Builder()
    }

    public fun newTracingConfigBuilder(): TracingConfig.Builder {
        return TracingConfig.Builder()
    }

    public fun doNothing() {
    }

    public fun setInPreferredColorSpace(
        options: BitmapFactory.Options,
        inPreferredColorSpace: ColorSpace?,
    ) {
        // A null color space is stored as given rather than skipped.
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    public fun saveAttributeDataForStyleable(
        receiver: ViewPager2,
        context: Context,
        attrs: IntArray,
        attrsSet: AttributeSet?,
        t: TypedArray,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // All six arguments are forwarded in the same order, and the pager does the work on
        // itself.
        receiver.saveAttributeDataForStyleable(context, attrs, attrsSet, t, defStyleAttr, defStyleRes)
    }

    public fun doNothingAgain() {
    }

}
