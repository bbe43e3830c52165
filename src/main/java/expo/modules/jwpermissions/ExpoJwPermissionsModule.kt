/*
 * Reports to JavaScript, through one async function, whether this app may post notifications.
 */
package expo.modules.jwpermissions

import androidx.core.app.NotificationManagerCompat
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class ExpoJwPermissionsModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoJwPermissions")

    AsyncFunction("getNotificationPermissionStatus") {
      // With no React context there is nothing to query, so the answer is undetermined.
      val context = appContext.reactContext ?: return@AsyncFunction "undetermined"

      return@AsyncFunction if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "granted" else "denied"
    }
  }
}
