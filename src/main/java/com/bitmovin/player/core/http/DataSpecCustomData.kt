/*
 * Immutable holder for the HTTP request type attached to a DataSpec as custom data. Equality and
 * hash depend only on that type, so two instances with the same type are interchangeable.
 */
package com.bitmovin.player.core.http

import com.bitmovin.player.api.network.HttpRequestType

internal class DataSpecCustomData(val httpRequestType: HttpRequestType) {
    /**
     * Returns a new instance rather than changing this one.
     */
    fun withRequestType(httpRequestType: HttpRequestType): DataSpecCustomData {
        return DataSpecCustomData(httpRequestType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSpecCustomData) return false

        if (httpRequestType != other.httpRequestType) return false

        return true
    }

    override fun hashCode(): Int {
        return httpRequestType.hashCode()
    }

    override fun toString(): String {
        return "DataSpecCustomData(httpRequestType=$httpRequestType)"
    }
}
