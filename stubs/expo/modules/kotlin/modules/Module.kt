// Stand-in for Expo modules core (not served here): a module and the definition that names its
// functions and its view.
package expo.modules.kotlin.modules

import android.view.View
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ViewDefinitionBuilder
import kotlin.reflect.KClass

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionBuilder
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block)

class ModuleDefinitionBuilder {
  var name = ""
  val asyncFunctions = mutableMapOf<String, () -> Any?>()
  var view: ViewDefinitionBuilder<out View>? = null

  fun Name(name: String) {
    this.name = name
  }

  fun <R> AsyncFunction(name: String, body: () -> R) {
    asyncFunctions[name] = body
  }

  fun <T : View> View(viewClass: KClass<T>, body: ViewDefinitionBuilder<T>.() -> Unit) {
    view = ViewDefinitionBuilder(viewClass.java).apply(body)
  }
}
