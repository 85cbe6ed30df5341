package plugin

import app.events.ConversationEvent

/** Told, on the main dispatcher, of each event the messaging session dispatches. */
fun interface PluginEventListener {
    fun onEvent(event: ConversationEvent)
}
