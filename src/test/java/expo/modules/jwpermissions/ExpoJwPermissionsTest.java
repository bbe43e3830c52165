/*
 * Checks that getNotificationPermissionStatus follows Robolectric's notification setting,
 * resolving "denied" when notifications are off and "granted" when they are on.
 */
package expo.modules.jwpermissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.valtavan.valtavan.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpoJwPermissionsTest {
    @Test
    public void notificationPermissionStatusFollowsTheSetting() throws Exception {
        App app = App.start();
        NotificationManager notifications = app.activity.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        // The status comes back JSON-encoded, so the reply carries the word in quotes.
        assertEquals(java.util.List.of("resolve \"denied\""), app.command("ExpoJwPermissions.getNotificationPermissionStatus []"));
        shadowOf(notifications).setNotificationsEnabled(true);
        assertEquals(java.util.List.of("resolve \"granted\""), app.command("ExpoJwPermissions.getNotificationPermissionStatus []"));
    }
}
