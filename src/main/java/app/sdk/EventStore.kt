package app.sdk

import org.json.JSONObject

/** The session events and custom events of the messaging SDK kept for the next post. */
internal interface EventStorage {
    fun getEvents(): List<Event>
    fun getCustomEvents(): List<CustomEvent>
    fun saveEvents(events: List<Any?>)
    fun saveCustomEvents(events: List<Any?>)
}

/** A session event. */
internal typealias Event = SdkEvent

/** A session event, as SessionTracker names it. */
internal typealias Event3 = SdkEvent

/** An event the app logs by name. */
internal class CustomEvent(val name: String, val timestamp: Long = System.currentTimeMillis()) {
    fun toJson(): JSONObject = JSONObject().put("name", name).put("timestamp", timestamp)
}

/**
 * In memory; getEvents and getCustomEvents take the events out, and a failed post saves them back.
 */
internal class EventStore : EventStorage {
    private val events = ArrayList<Event>()
    private val customEvents = ArrayList<CustomEvent>()

    @Synchronized
    override fun getEvents(): List<Event> = ArrayList(events).also { events.clear() }

    @Synchronized
    override fun getCustomEvents(): List<CustomEvent> = ArrayList(customEvents).also { customEvents.clear() }

    @Synchronized
    override fun saveEvents(events: List<Any?>) {
        this.events.addAll(events.filterIsInstance<Event>())
    }

    fun saveSessionEvents(events: List<Any?>) = saveEvents(events)

    @Synchronized
    override fun saveCustomEvents(events: List<Any?>) {
        customEvents.addAll(events.filterIsInstance<CustomEvent>())
    }
}
