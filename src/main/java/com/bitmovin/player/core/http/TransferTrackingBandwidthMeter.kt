/*
 * Presents a BandwidthMeter and a TransferListener as one object. The estimate, event-listener
 * registration and getTransferListener go to the wrapped meter, and the four transfer callbacks go
 * only to the separate listener. getTransferListener returns the meter's own listener, not this
 * object. So sources given that listener report to the meter but not the separate listener, and
 * callbacks sent to this object reach the listener but not the meter.
 */
package com.bitmovin.player.core.http

import android.os.Handler
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.DataSpec
import com.bitmovin.media3.datasource.TransferListener
import com.bitmovin.media3.exoplayer.upstream.BandwidthMeter

class TransferTrackingBandwidthMeter(
    private val bandwidthMeter: BandwidthMeter,
    private val transferListener: TransferListener,
) : BandwidthMeter, TransferListener {

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) =
        bandwidthMeter.addEventListener(eventHandler, eventListener)

    override fun getBitrateEstimate(): Long = bandwidthMeter.bitrateEstimate

    override fun getTransferListener(): TransferListener? = bandwidthMeter.transferListener

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) =
        transferListener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        transferListener.onTransferEnd(source, dataSpec, isNetwork)

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        transferListener.onTransferInitializing(source, dataSpec, isNetwork)

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        transferListener.onTransferStart(source, dataSpec, isNetwork)

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) =
        bandwidthMeter.removeEventListener(eventListener)
}
