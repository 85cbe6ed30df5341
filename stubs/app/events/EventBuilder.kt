// Stand-in for the Firebase transport runtime's event builder, with the fields the uploader sets.
package app.events

import app.transport.PayloadBytes
import app.transport.TransportEvent

class EventBuilder(private val kind: Int) {
    var metadata: MutableMap<String, String>? = null
    var eventMillis: Long? = null
    var uptimeMillis: Long? = null
    var transportName: String? = null
    var payload: PayloadBytes? = null

    fun build(): TransportEvent = TransportEvent(transportName!!, payload!!, eventMillis!!, uptimeMillis!!, metadata ?: HashMap())
}
