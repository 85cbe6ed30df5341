// Stand-in for the Firebase transport runtime's uploader's last step: when the backend may next be called.
package com.google.firebase.remoteconfig.internal

import app.eventstore.EventStore
import app.guard.CriticalSection
import app.transport.UploadContext

class c_2(private val owner: app.conversation2.ConversationRepository, private val nextRequestMillis: Long, private val context: UploadContext) : CriticalSection {
    override fun execute(): Any? {
        (owner.conversationKitStorage as EventStore).recordNextCallTime(context, (owner.proactiveMessagingStorage as app.clock.TimeSource).now() + nextRequestMillis)
        return null
    }
}
