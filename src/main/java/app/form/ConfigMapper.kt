/*
 * Dispatches one single-argument function over an integer mode fixed at construction, so a single
 * class serves as many small callbacks. Some modes return the argument unchanged or Unit. Others
 * cast the argument to a mode-specific type and build, copy or mutate it, or read from it. Any
 * mode not listed returns whether the argument is null, so mode 29 with a null input yields true.
 * Each cast means a caller must pass the type that mode expects, or a ClassCastException is
 * thrown.
 */
package app.form

import config.Builder
import app.actions.e1_2
import callback.StoreCallback
import conversation.ConversationStore
import conversation.StoreAction
import extension.ContentState
import ui.conversation.extension.VelveLorConfig
import ui.conversation.extension.VelveLorState
import app.brilera.MessagingUIPersistence
import readers.ReaderUtils
import receipt.MessageState
import receipt.MessageStateBuilder
import rh.h_2
import messaging.serializers.AnySerializer
import messaging.serializers.DateSerializer
import u0.l
import java.io.FileReader
import java.util.Date

/** Single-argument callbacks of several screens, chosen by [mode]. */
class ConfigMapper(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Identity modes pass the argument straight through.
            0, 5, 15, 16, 17, 19, 25, 28 -> p1
            1 -> MessageState(MessageStateBuilder())
            // These modes ignore the argument and return Unit, acting as no-op callbacks.
            2, 3, 4, 8, 9, 10, 11, 12, 13, 21, 26 -> Unit
            6 -> StoreCallback(p1 as ConversationStore, 15)
            7 -> StoreAction(p1 as ConversationStore, 0)
            14 -> (p1 as MessagingUIPersistence).copy(composerText = "")
            18 -> {
                (p1 as h_2).c = true
                Unit
            }
            20 -> {
                // Notify every registered observer while holding the lock.
                synchronized(l.c) {
                    @Suppress("UNCHECKED_CAST")
                    val observers = l.i as List<(Any?) -> Unit>
                    // Other code that synchronizes on l.c is blocked until every element has been
                    // called. The list cast is unchecked, so a non-function element fails only
                    // when it is invoked.
                    for (index in 0 until observers.size) {
                        observers[index](p1)
                    }
                }
                Unit
            }
            // Sets four boolean fields on the h_2 argument. It then builds an e1_2 that registers
            // DateSerializer for Date and AnySerializer for Any, and stores its j() result in e.
            22 -> {
                val jsonBuilder = p1 as h_2
                jsonBuilder.a = true
                jsonBuilder.c = true
                jsonBuilder.b = false
                jsonBuilder.d = true
                val moduleBuilder = e1_2(16)
                moduleBuilder.q(Date::class, DateSerializer)
                moduleBuilder.q(Any::class, AnySerializer)
                jsonBuilder.e = moduleBuilder.j()
                Unit
            }
            // Back to idle with the numeric fields reset.
            23 -> (p1 as VelveLorState).copy(ContentState.IDLE, 0, 0, 0, 0, 0, 0, 0)
            24 -> VelveLorConfig(Builder())
            27 -> ReaderUtils.readAll(p1 as FileReader)
            else -> p1 == null
        }
    }
}
