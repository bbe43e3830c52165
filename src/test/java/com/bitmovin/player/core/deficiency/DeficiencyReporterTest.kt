/*
 * Checks that DefaultSourceDeficiencyReporter turns each reported warning code into a
 * SourceEvent.Warning on the source emitter. The warnings must arrive in report order, each with a
 * message that DeficiencyMessageProvider builds from the application's resources.
 */
package com.bitmovin.player.core.deficiency

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.event.DefaultSourceEventEmitter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeficiencyReporterTest {
    @Test
    fun aReportedWarningReachesTheSourcesListenersWithTheMessageOfItsCode() {
        // The emitter posts through a main-looper handler, the same looper Robolectric runs the
        // test on.
        val emitter = DefaultSourceEventEmitter(Handler(Looper.getMainLooper()))
        val heard = mutableListOf<SourceEvent.Warning>()
        // Registering for the Warning class collects every warning the reporter emits through this
        // emitter.
        emitter.on(SourceEvent.Warning::class) { heard.add(it) }
        val reporter = DefaultSourceDeficiencyReporter(
            DefaultDeficiencyFactory(DeficiencyMessageProvider(RuntimeEnvironment.getApplication())),
            emitter,
        )

        // The third argument is appended to the code's message text, as the first expected message
        // shows.
        reporter.reportWarning(SourceWarningCode.UnsupportedCodecOrFormat, null, "http://127.0.0.1/subs.ttml")
        reporter.reportWarning(SourceWarningCode.IncorrectApiUsage, null)

        // Codes must arrive in the same order they were reported.
        assertEquals(
            listOf(SourceWarningCode.UnsupportedCodecOrFormat, SourceWarningCode.IncorrectApiUsage),
            heard.map { it.code },
        )
        // A code without a message resource gets an empty message.
        assertEquals(
            listOf("The codec or format is not supported: http://127.0.0.1/subs.ttml", ""),
            heard.map { it.message },
        )
    }
}
