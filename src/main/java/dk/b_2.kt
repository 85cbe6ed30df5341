package dk

import bk.Events

/** The SDK's conversation updater (androidx.lifecycle.k0_2 case 14): its events, and a(owner, id) the update's key. */
class b_2(@JvmField val d: Events) {
    companion object {
        @JvmStatic
        fun a(owner: b_2, conversationId: String): Any? = conversationId
    }
}
