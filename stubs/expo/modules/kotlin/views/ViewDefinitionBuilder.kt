// Stand-in for Expo modules core (not served here): a module's view, its props and its hooks.
package expo.modules.kotlin.views

import android.view.View

class ViewDefinitionBuilder<T : View>(val viewClass: Class<T>) {
  val events = mutableListOf<String>()
  val props = mutableMapOf<String, (T, Any?) -> Unit>()
  var onViewDidUpdateProps: ((T) -> Unit)? = null
  var onViewDestroys: ((T) -> Unit)? = null

  fun Events(vararg names: String) {
    events.addAll(names)
  }

  @Suppress("UNCHECKED_CAST")
  fun <P> Prop(name: String, body: (view: T, prop: P) -> Unit) {
    props[name] = { view, value -> body(view, value as P) }
  }

  fun OnViewDidUpdateProps(body: (view: T) -> Unit) {
    onViewDidUpdateProps = body
  }

  fun OnViewDestroys(body: (view: T) -> Unit) {
    onViewDestroys = body
  }
}
