package expo.modules.jwplayontv

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.InetAddress
import java.net.Socket
import java.util.Locale
import java.util.regex.Pattern

/**
 * Minimal plain-HTTP client that talks to a host over a raw socket.
 */
internal class HttpRequest(url: String) {
    companion object {
        /**
         * Only the scheme, host and an explicit port are matched. Because matches() needs the
         * whole string, a path after the optional trailing slash makes construction throw.
         */
        private val URL_PATTERN = Pattern.compile("http://([^:]+):([0-9]+)/?")
        private const val TAG = "ExpoJwPlayOnTv"

        fun getBody(responseWithHeaders: String?): String {
            if (responseWithHeaders == null) {
                return ""
            }
            val lines = responseWithHeaders.split("\n")
            var i = 0
            // Skip the headers, which end at the first blank line
            for (line in lines) {
                // i counts the lines consumed, the blank one included, so afterwards it indexes
                // the first body line. If there is no blank line, i reaches lines.size and the
                // body is empty. For example, "S\nA: b\n\nhi\n" splits into five lines, i ends at
                // 3, and the result is "hi\n\n".
                i++
                val trimmed = line.trim()

                if (trimmed.isEmpty()) {
                    break
                }
            }
            val b = StringBuilder()
            while (i < lines.size) {
                b.append(lines[i].trim())
                b.append("\n")
                i++
            }
            return b.toString()
        }
    }

    private val ip: InetAddress
    private val port: Int

    init {
        val lowerCaseUrl = url.lowercase(Locale.ROOT)
        val matcher = URL_PATTERN.matcher(lowerCaseUrl)

        if (matcher.matches()) {
            // The host is resolved once here, and every later request reuses this address.
            this.ip = InetAddress.getByName(matcher.group(1))
            this.port = matcher.group(2).toInt()
        } else {
            throw IllegalArgumentException("This class can only manage plain HTTP URLs")
        }
    }

    private fun exec(method: String, path: String): String? {
        var out: PrintStream? = null
        var sock: Socket? = null

        try {
            sock = Socket(ip, port)
            out = PrintStream(sock.getOutputStream())

            // Connection: close makes the server end the stream after it responds, and that end of
            // stream is what stops the readLine loop below.
            out.printf(
                Locale.ROOT,
                "%s %s HTTP/1.1\r\nHost: %s:%d\r\nConnection: close\r\n\r\n",
                method,
                path,
                ip.hostAddress,
                port
            )
            out.flush()

            val `in` = BufferedReader(InputStreamReader(sock.getInputStream()))
            val builder = StringBuilder()

            var line = `in`.readLine()
            while (line != null) {
                builder.append(line).append("\n")
                line = `in`.readLine()
            }
            return builder.toString()
        } catch (e: IOException) {
            Log.e(TAG, "Something wrong while connecting to $ip", e)
            return null
        } finally {
            out?.close()
            if (sock != null) {
                try {
                    sock.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Something wrong while closing socket from $ip", e)
                }
            }
        }
    }

    fun get(path: String): String? {
        return exec("GET", path)
    }

    fun postWithNoBody(path: String): String? {
        return exec("POST", path)
    }
}
