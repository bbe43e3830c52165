/*
 * Checks that Player.create throws LicenseKeyMissingException when neither the PlayerConfig nor
 * the test application's manifest supplies a key.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerFactoryTest {
    @Test
    fun aPlayerWithoutAKeyInItsConfigOrTheManifestIsRefused() {
        assertThrows(LicenseKeyMissingException::class.java) {
            Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
        }
    }
}
