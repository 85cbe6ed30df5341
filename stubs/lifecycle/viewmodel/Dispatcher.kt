// Stand-in for the Flutter engine's BasicMessageChannel under the short name the Pigeon set-up code uses;
// the last argument (a default-argument mask of the compiled call) is ignored. The same short name serves
// Cronet's Java request's callback wrapper (its request, its UrlRequest.Callback and the posting of callbacks)
// and media3's audio routing listener (its handler, sink listener and player holder).
package lifecycle.viewmodel

import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.BasicMessageChannel
import q4.HandlerQueue

class Dispatcher(messenger: MessageSender, name: String, codec: MessageCodec<Any?>, taskQueue: HandlerQueue?, mask: Int) :
    BasicMessageChannel<Any?>(messenger, name, codec, taskQueue) {
    /** Sets the Pigeon handler of messages from Dart; null removes it. */
    fun setHandler(handler: MessageHandler<Any?>?) = setMessageHandler(handler)

    /** The Cronet request whose callbacks this posts. */
    @JvmField var connection: Any? = null

    /** The request's callback (`cronet.Listener`). */
    @JvmField var listener: Any? = null

    /** Runs a callback of the request. */
    fun post(callback: Runnable, name: String) = callback.run()

    /** Runs a callback of the request (the name the redirect uses). */
    fun execute(callback: Runnable, name: String) = post(callback, name)

    /** Runs the request's last callback. */
    fun postTerminal(callback: Runnable, name: String) = callback.run()

    @JvmField
    var handler: Any? = null

    @JvmField
    var holder: Any? = null

    /** As a component's module (app.inject's providers read it), the four values it binds. */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
}
