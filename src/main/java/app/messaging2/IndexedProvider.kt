/*
 * Maps an integer kind, fixed at construction, to a value built anew on every invoke call, so one
 * class backs many distinct zero-argument functions. Kinds 0 to 24 each select a branch, and any
 * other kind falls to the default.
 */
package app.messaging2

import app.dto.LocaleSerializer
import app.model2.ModelSerializer
import config.Constants
import defaults.DefaultState
import locals.PrimaryLocal
import locals.SecondaryLocal
import messaging.screen.Conversation
import messaging.screen.ConversationSerializer
import messaging.screen.ConversationsList
import messaging.screen.MessagingScreen
import messaging.screen.MostRecentActiveConversation
import messaging.screen.MostRecentActiveConversationSerializer
import messaging.screen.NewConversation
import messaging.screen.NewConversationSerializer
import messaging.screen.OnExitAction
import mh.a_2
import mh.g_2
import qh.d_2
import qh.s0_2
import unnamed.IndexedHolder

/** Produces the value selected by [kind]. */
class IndexedProvider(@JvmField val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> IndexedHolder(10)
    1 -> IndexedHolder(9)
    2 -> Unit
    // Kinds 3 and 4 read the local, discard it and return null.
    3 -> {
      PrimaryLocal.local
      null
    }
    4 -> {
      SecondaryLocal.local
      null
    }
    5 -> IndexedHolder(11)
    // Kind 6 passes the screen's four subtypes and four serializers as parallel arrays in matching
    // order; reordering one array without the other mismatches them.
    6 -> g_2("zendesk.android.messaging.MessagingScreen", MessagingScreen::class, arrayOf(Conversation::class, ConversationsList::class, MostRecentActiveConversation::class, NewConversation::class), arrayOf(ConversationSerializer, a_2("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsList, arrayOf<Annotation>()), MostRecentActiveConversationSerializer, NewConversationSerializer), arrayOf<Annotation>())
    // Kinds 7, 10 and 11 produce the same serializer call and are interchangeable.
    7 -> OnExitAction.serializer()
    8 -> a_2("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsList, arrayOf<Annotation>())
    9 -> s0_2.e("zendesk.android.messaging.MessagingScreen.ExitAction", OnExitAction.values())
    10 -> OnExitAction.serializer()
    11 -> OnExitAction.serializer()
    12 -> IndexedHolder(12)
    13 -> IndexedHolder(12)
    14 -> {
      Constants.DEFAULT
      Unit
    }
    // Kind 15 never returns a value; invoking it always throws IllegalStateException.
    15 -> error("CompositionLocal LocalLifecycleOwner not present")
    16 -> DefaultState()
    17 -> {
      Constants.DEFAULT
      Unit
    }
    18 -> {
      Constants.DEFAULT
      Unit
    }
    19 -> IndexedHolder(13)
    20 -> d_2(ModelSerializer, 0)
    21 -> d_2(LocaleSerializer, 0)
    22 -> Unit
    23 -> Unit
    24 -> Unit
    else -> {
      Constants.DEFAULT
      Unit
    }
  }
}
