// Stand-in for Nitro modules (not served here): hands hybrid objects to the React Native host, each
// under its JS name, so that the host calls their methods by name the way JSI does. Arguments are
// converted from their JSON by the parameters' types, a suspending method settles the promise when
// it returns, and a thrown exception rejects it with the exception's class name as its code.
package com.margelo.nitro

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONTokener

class NitroModulesPackage(private val hybridObjects: Map<String, Any>) : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    hybridObjects.map { (name, hybridObject) -> HybridObjectModule(name, hybridObject) }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()

  private class HybridObjectModule(private val name: String, private val hybridObject: Any) : ReactInstanceManager.JSIModule {
    private val gson = Gson()

    override fun getName() = name

    override fun call(method: String, args: JSONArray, promise: Promise) {
      val target = hybridObject.javaClass.methods.firstOrNull { it.name == method }
        ?: throw IllegalArgumentException("no method $name.$method")
      val types = target.genericParameterTypes
      val suspending = types.isNotEmpty() && target.parameterTypes.last() == Continuation::class.java
      val json = JsonParser.parseString(args.toString()).asJsonArray
      val values = Array(if (suspending) types.size - 1 else types.size) { i ->
        if (i < json.size()) gson.fromJson<Any?>(json[i], types[i]) else null
      }
      CoroutineScope(Dispatchers.Main).launch {
        try {
          val result = if (suspending) invokeSuspending(target, values) else invoke(target, values)
          promise.resolve(if (result == Unit) null else Arguments.fromJson(JSONTokener(gson.toJson(result)).nextValue()))
        } catch (e: Exception) {
          promise.reject(e.javaClass.simpleName, e.message, e)
        }
      }
    }

    private fun invoke(target: Method, values: Array<Any?>, vararg continuation: Any?): Any? =
      try {
        target.invoke(hybridObject, *values, *continuation)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }

    private suspend fun invokeSuspending(target: Method, values: Array<Any?>): Any? =
      suspendCoroutineUninterceptedOrReturn { continuation -> invoke(target, values, continuation) }
  }
}
