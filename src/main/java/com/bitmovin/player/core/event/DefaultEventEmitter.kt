package com.bitmovin.player.core.event

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The player's event emitter. Events reach listeners on the handler's thread: at once when emitted
 * there, otherwise posted to it. A listener of a class also hears the events of its subclasses.
 */
internal open class DefaultEventEmitter(private val handler: Handler) :
    EventEmitter2, PlayerEventEmitter, InternalEventEmitter, EventHub {

    /**
     * A listener, kept under the function or object it was registered with so that off finds it.
     */
    private class Registration(
        val eventClass: Class<*>,
        val key: Any,
        val once: Boolean,
        val deliver: (Event) -> Unit,
    )

    private val registrations = CopyOnWriteArrayList<Registration>()

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) =
        register(eventClass.java, action, false, action)

    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        register(eventClass, eventListener, false, eventListener::onEvent)

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) =
        register(eventClass.java, action, true, action)

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        register(eventClass, eventListener, true, eventListener::onEvent)

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        registrations.removeAll { it.key == action && it.eventClass == eventClass.java }
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        registrations.removeAll { it.key == action }
    }

    override fun <E : Event> off(eventListener: EventListener<in E>) {
        registrations.removeAll { it.key == eventListener }
    }

    override fun emit(event: Event) {
        if (Looper.myLooper() == handler.looper) {
            deliver(event)
        } else {
            handler.post { deliver(event) }
        }
    }

    private fun deliver(event: Event) {
        registrations.filter { it.eventClass.isInstance(event) }.forEach {
            // A `next` listener hears one event only, even when it emits another from inside.
            if (!it.once || registrations.remove(it)) it.deliver(event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : Event> register(eventClass: Class<E>, key: Any, once: Boolean, deliver: (E) -> Unit) {
        registrations.add(Registration(eventClass, key, once, deliver as (Event) -> Unit))
    }
}

/**
 * A source's event emitter: its own listeners hear its events first, then the player's emitter
 * that it is bound to.
 */
internal class DefaultSourceEventEmitter(handler: Handler) : DefaultEventEmitter(handler), EventEmitter3 {
    private var playerEventEmitter: EventEmitter? = null

    override fun setPlayerEventEmitter(playerEventEmitter: EventEmitter) {
        this.playerEventEmitter = playerEventEmitter
    }

    override fun emit(event: Event) {
        super.emit(event)
        playerEventEmitter?.emit(event)
    }
}
