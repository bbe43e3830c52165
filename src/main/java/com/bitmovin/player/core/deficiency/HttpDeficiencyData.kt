package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.network.HttpResponse

/**
 * The HTTP response that made a request fail, with the exception that carried it.
 */
class HttpDeficiencyData(val httpResponse: HttpResponse, val exception: Throwable?) : DeficiencyData

/**
 * The exception behind a deficiency, when no HTTP response is known.
 */
class ExceptionDeficiencyData(val exception: Throwable?) : DeficiencyData
