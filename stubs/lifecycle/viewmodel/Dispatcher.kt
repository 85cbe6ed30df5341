// Stand-in for the Flutter engine's BasicMessageChannel under the short name the Pigeon set-up code uses;
// the last argument (a default-argument mask of the compiled call) is ignored. The shrunk name also serves media3's
// audio routing listener: its handler, sink listener and player holder.
package lifecycle.viewmodel

import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.BasicMessageChannel
import q4.HandlerQueue

class Dispatcher(messenger: MessageSender, name: String, codec: MessageCodec<Any?>, taskQueue: HandlerQueue?, mask: Int) :
    BasicMessageChannel<Any?>(messenger, name, codec, taskQueue) {
    @JvmField
    var handler: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var holder: Any? = null
}
