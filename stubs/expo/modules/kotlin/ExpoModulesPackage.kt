// Stand-in for Expo modules core (not served here): hands the modules' definitions to the React
// Native host, each module as a native module that takes its async functions by name, and each
// module's view as a view manager under the module's name.
package expo.modules.kotlin

import android.view.View
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import expo.modules.kotlin.views.ViewDefinitionBuilder
import org.json.JSONArray

class ExpoModulesPackage(private vararg val modules: Module) : ReactPackage {
  private var definitions = emptyList<ModuleDefinitionBuilder>()

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val appContext = AppContext(reactContext)
    definitions = modules.map { module -> module.appContext = appContext; module.definition() }
    return definitions.map { definition ->
      object : ReactInstanceManager.JSIModule {
        override fun getName() = definition.name

        override fun call(method: String, args: JSONArray, promise: Promise) {
          val function = definition.asyncFunctions[method] ?: throw IllegalArgumentException("no function $name.$method")
          try {
            promise.resolve(function())
          } catch (e: Exception) {
            promise.reject(e.javaClass.simpleName, e.message, e)
          }
        }
      }
    }
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    modules.zip(definitions).mapNotNull { (module, definition) ->
      definition.view?.let { ViewManagerAdapter(definition.name, module.appContext, it) }
    }

  private class ViewManagerAdapter<T : View>(
    private val name: String,
    private val appContext: AppContext,
    private val definition: ViewDefinitionBuilder<T>,
  ) : ViewManager<T, Any?>() {
    override fun getName() = name

    override fun createViewInstance(reactContext: ThemedReactContext): T =
      definition.viewClass.getConstructor(android.content.Context::class.java, AppContext::class.java)
        .newInstance(reactContext, appContext)

    /** Sets each prop given, then runs the view's after-props hook once. */
    override fun updateProperties(view: T, props: ReadableMap) {
      for ((key, value) in props.toHashMap()) {
        definition.props[key]?.invoke(view, value)
      }
      definition.onViewDidUpdateProps?.invoke(view)
    }
  }
}
