package com.bitmovin.vastclient.internal

/** The stand-alone ads of a VAST response, resolved one at a time; null once none is left. */
internal interface AdBuffet {
    suspend fun next(): AdBundle?
}
