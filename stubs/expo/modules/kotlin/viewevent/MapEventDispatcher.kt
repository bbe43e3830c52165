// Stand-in for Expo modules core (not served here): a view's event, named after its property, sent
// to JS with the view's tag.
package expo.modules.kotlin.viewevent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty
import org.json.JSONObject

class MapEventDispatcher {
  operator fun getValue(view: ExpoView, property: KProperty<*>) = ViewEventCallback(view, property.name)

  class ViewEventCallback(private val view: ExpoView, private val name: String) {
    operator fun invoke(payload: Map<String, Any?>) {
      view.appContext.reactContext?.getJSModule(RCTEventEmitter::class.java)
        ?.receiveEvent(view.id, name, Arguments.fromJson(JSONObject(payload)) as WritableMap)
    }
  }
}
