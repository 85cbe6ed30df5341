package app.model

/** Message actions under the names the merged dispatchers use. */
typealias ReplyItem = SumConversation
typealias BlockItem = LocationRequest
