// Stand-in for media3's player component listener (ExoPlayer, compiled into the app; its AAR is not on this
// class path) under its shrunk name: [b] reaches the player, whose analytics collector [PlayerCore.t] and
// listener set [PlayerCore.n] take the first-frame event.
package app.dispatch3

class f0_2(@JvmField val b: Owner) {
    class Owner(@JvmField val a: PlayerCore)

    class PlayerCore {
        @JvmField
        val t = Collector()

        /** The current video output. */
        @JvmField
        var U: Any? = null

        @JvmField
        val n = Listeners()
    }

    class Collector {
        val sent = mutableListOf<Pair<Int, Any>>()
        private var serial = 0

        /** The next event time's serial. */
        fun M(): Int = serial++

        fun N(serial: Int, event: Int, payload: Any) {
            sent.add(event to payload)
        }
    }

    class Listeners {
        val sent = mutableListOf<Int>()

        fun e(event: Int, listenerEvent: Any) {
            sent.add(event)
        }
    }
}
