package com.bitmovin.vastclient

import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.macros.MacroReplacer
import com.bitmovin.vastclient.internal.network.DataSource
import com.bitmovin.vastclient.internal.network.DataSourceFactory
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An ad server on 127.0.0.1: answers each path with its document (after its delay, if any), others with 404, and keeps the requests. */
internal class VastServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}"
    val documents = mutableMapOf<String, String>()
    val requests = CopyOnWriteArrayList<String>()
    val delays = mutableMapOf<String, Long>()

    init {
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            Thread.sleep(delays[exchange.requestURI.path] ?: 0)
            val body = documents[exchange.requestURI.path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
    }

    fun close() = server.stop(0)
}

/** The VAST client's data sources as the player gives them: one HTTP GET per URL, a failure as a network error. */
internal object HttpDataSources : DataSourceFactory {
    override fun create(url: String) = object : DataSource {
        override suspend fun fetch(): Result<String, Error> = withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode >= 400) {
                    Err(Error.NetworkError(connection.responseMessage, connection.responseCode))
                } else {
                    Ok(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
                }
            } catch (e: IOException) {
                Err(Error.NetworkError(e.message ?: "Unknown error", 0))
            } finally {
                connection.disconnect()
            }
        }
    }
}

/** Sets [CACHEBUSTING] in VAST request URLs and [TIMESTAMP] in ad manifest URLs, as the player's macro replacer does. */
internal object FixedMacros : MacroReplacer {
    override fun replaceVast(url: String) = url.replace("[CACHEBUSTING]", "12345678")

    override fun replaceAdManifest(url: String) = url.replace("[TIMESTAMP]", "2026-12-16T13:30:00.000Z")
}

/** Requests the pings the VAST client asks for, with [ERRORCODE] set to the error's code, as the player's tracker does. */
internal object PingingTracker : VastTracker {
    override suspend fun trackError(url: String, error: VastError) {
        HttpDataSources.create(url.replace("[ERRORCODE]", error.errorCode.toString())).fetch()
    }

    override suspend fun trackEvent(url: String) {
        HttpDataSources.create(url).fetch()
    }
}
