// Stand-in for Expo modules core (not served here): what a module and its views know of the app.
package expo.modules.kotlin

import android.app.Activity
import com.facebook.react.bridge.ReactContext

class AppContext(val reactContext: ReactContext?) {
  val currentActivity: Activity?
    get() = reactContext?.currentActivity
}
