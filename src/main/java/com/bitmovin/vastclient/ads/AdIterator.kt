package com.bitmovin.vastclient.ads

/** Gives the outcomes of a list of ads one at a time; null once there are no more. */
internal interface AdIterator {
    suspend fun next(): AdOutcome?
}
